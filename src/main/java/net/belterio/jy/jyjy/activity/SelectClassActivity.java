/*
 * Lets the user pick one or more classes, grouped by grade, and passes the choice on to
 * SendMsgActivity. getData reads the school id and starts LoadGroup, whose onPostExecute fills the
 * index-aligned lists gradeIds, gradeNames and classgradeIds, then sizes selectSate and
 * isAllSelect to match and refreshes MyAdapter. The adapter reads those lists directly to draw
 * grade rows and class rows. The click listeners set up in setView and getGroupView change the
 * flags and per-grade counts and then redraw. The next button turns every set flag into
 * comma-joined id and name strings for the intent.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.util.AlertUtil;

/**
 * 选择班级
 */
public class SelectClassActivity extends BaseActivity
{
    /**
     * Tag for the log line written in finish.
     */
    private static final String TAG = SelectClassActivity.class.getSimpleName();

    private ExpandableListView elClasses;

    private TextView ivSelectAll;

    private MyAdapter adapter;

    /**
     * State of the select-all button alone; only that button's listener flips it, and the
     * per-class and per-grade clicks leave it unchanged.
     */
    private boolean isSelectAll;

    private String schoolId;

    // 班级所在年级id
    private List<String> gradeIds = new ArrayList<String>();

    // 年级名称
    private List<String> gradeNames = new ArrayList<String>();

    /**
     * Classes of each grade, index-aligned with gradeIds and gradeNames, so group g of the list is
     * grade g.
     */
    private List<List<StuClassInfo>> classgradeIds = new ArrayList<List<StuClassInfo>>();

    /**
     * One flag array per grade, as long as that grade's class list; flag j true means class j of
     * that grade is selected.
     */
    private List<boolean[]> selectSate = new ArrayList<boolean[]>();

    /**
     * Number of selected classes per grade. It is empty until the load finishes, so the select-all
     * loops over it do nothing before then.
     */
    private int[] isAllSelect = new int[0];

    @Override
    protected void setMainView()
    {
        setContentView(R.layout.select_class);
    }

    @Override
    protected void initView()
    {
        elClasses = (ExpandableListView) findViewById(R.id.list);
        elClasses.setGroupIndicator(null);
        ivSelectAll = (TextView) findViewById(R.id.btn_select_all);
        // Registers this activity in the shared list; finish removes the last entry again.
        XxtApplication.needFinshActivityList.add(this);
    }

    @Override
    protected void setView()
    {
        ivSelectAll.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // When on, clears every flag and count; otherwise sets every flag and gives each
                // grade a count equal to its array length, so each grade checkbox turns on as
                // well.
                if (isSelectAll)
                {
                    for (int i = 0; i < selectSate.size(); i++)
                    {
                        for (int j = 0; j < selectSate.get(i).length; j++)
                        {
                            selectSate.get(i)[j] = false;
                        }
                    }
                    for (int k = 0; k < isAllSelect.length; k++)
                    {
                        isAllSelect[k] = 0;
                    }
                }
                else
                {
                    for (int i = 0; i < selectSate.size(); i++)
                    {
                        for (int j = 0; j < selectSate.get(i).length; j++)
                        {
                            selectSate.get(i)[j] = true;
                        }
                    }
                    for (int k = 0; k < isAllSelect.length; k++)
                    {
                        // Relies on isAllSelect and selectSate having the same length, which holds
                        // because onPostExecute sizes both from the grade count.
                        isAllSelect[k] = selectSate.get(k).length;
                    }
                }
                adapter.notifyDataSetChanged();
                isSelectAll = !isSelectAll;
            }
        });
        adapter = new MyAdapter();
        elClasses.setAdapter(adapter);
        elClasses.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                    long id)
            {
                // The count is adjusted from the flag before it flips: a selected class lowers its
                // grade's count and an unselected one raises it. The clicked row's image changes
                // at once, and the notify then redraws the grade checkbox.
                if (selectSate.get(groupPosition)[childPosition])
                {
                    isAllSelect[groupPosition]--;
                    ((ImageView) v.findViewById(R.id.class_seletor)).setImageResource(R.drawable.check_off2);
                }
                else
                {
                    ((ImageView) v.findViewById(R.id.class_seletor)).setImageResource(R.drawable.check_ok2);
                    isAllSelect[groupPosition]++;
                }
                selectSate.get(groupPosition)[childPosition] = !selectSate.get(groupPosition)[childPosition];
                adapter.notifyDataSetChanged();
                // Returning true marks the click as handled.
                return true;
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                StringBuffer selectClassIdBuffer = new StringBuffer();
                StringBuffer selectclassnamesBuffer = new StringBuffer();
                int class_num = 0;
                // Walks grades, then classes, in list order, so ids and names come out in the same
                // order.
                for (int i = 0; i < selectSate.size(); i++)
                {
                    boolean[] selectClass = selectSate.get(i);
                    for (int j = 0; j < selectClass.length; j++)
                    {
                        if (selectClass[j])
                        {
                            class_num++;
                            selectClassIdBuffer.append(classgradeIds.get(i).get(j).id + ",");
                            // Each name is the grade name and the class name joined by a space,
                            // e.g. grade "G1" and class "C2" give "G1 C2".
                            selectclassnamesBuffer.append(classgradeIds.get(i).get(j).gradename + ' '
                                    + classgradeIds.get(i).get(j).name + ",");
                        }
                    }
                }
                // An empty id buffer means no flag is set, so the user is alerted and no activity
                // starts.
                if (selectClassIdBuffer.length() == 0)
                {
                    AlertUtil.show(context, "您还没有选择班级");
                    return;
                }
                Intent intent = new Intent(context, SendMsgActivity.class);
                intent.putExtra("start_type", 1);
                // Drops the trailing comma left by the loop: ids 12 and 15 build "12,15," and send
                // "12,15". The empty case already returned above, so the length is at least 2.
                intent.putExtra("send_ids", selectClassIdBuffer.subSequence(0, selectClassIdBuffer.length() - 1));
                intent.putExtra("school_id", schoolId);
                intent.putExtra("send_names", selectclassnamesBuffer.subSequence(0, selectclassnamesBuffer.length() - 1));
                intent.putExtra("send_num", class_num);// 班级个数
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getData()
    {
        schoolId = getIntent().getStringExtra("school_id");
        // The task uses schoolId, so the id is read before the task is added.
        taskManager.addTask(new LoadGroup().execute(), 0);
    }

    @Override
    public void finish()
    {
        super.finish();
        Log.d(TAG, "finish");
        // Removes the entry added in initView; the size check leaves an empty list alone.
        if (XxtApplication.needFinshActivityList.size() > 0)
        {
            XxtApplication.needFinshActivityList.remove(XxtApplication.needFinshActivityList.size() - 1);
        }
    }

    private class LoadGroup extends AsyncTask<Void, Void, GetCourseClassListByUidRet>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The dialog stays up until onPostExecute hides it.
            customWidgets.showProgressDialog("正在努力获取中，请稍候...");
        }

        @Override
        protected GetCourseClassListByUidRet doInBackground(Void... params)
        {
            // Runs off the main thread and fetches the class list for the current user in this
            // school.
            return ServiceInterface.getCourseClassListByUid(context, XxtApplication.user.userid, schoolId,
                    "PARENT_GROUP_MSG");
        }

        @Override
        protected void onPostExecute(GetCourseClassListByUidRet ret)
        {
            super.onPostExecute(ret);
            customWidgets.hideProgressDialog();
            // On a failed check nothing is grouped, so the lists stay empty and no grades are
            // shown.
            if (!Result.checkResult(context, ret, true))
            {
                return;
            }
            // 按年级分组：每遇到新年级，取出其后所有同年级班级
            boolean resolved = false;
            // When a grade is seen for the first time, every class of that grade from index i
            // onward is moved out of ret.classlist into one group. Example with [A1, B1, A2]: i=0
            // collects A1 and A2 into grade A, leaving [B1]; i then returns to 0 and collects B1
            // into grade B.
            for (int i = 0; i < ret.classlist.size(); i++)
            {
                resolved = false;
                for (int j = 0; j < gradeIds.size(); j++)
                {
                    if (gradeIds.get(j).equals(ret.classlist.get(i).gradeid))
                    {
                        resolved = true;
                        break;
                    }
                }
                if (!resolved)
                {
                    gradeIds.add(ret.classlist.get(i).gradeid);
                    gradeNames.add(ret.classlist.get(i).gradename);
                    List<StuClassInfo> tmp = new ArrayList<StuClassInfo>();
                    for (int k = i; k < ret.classlist.size(); k++)
                    {
                        if (ret.classlist.get(k).gradeid.equals(gradeIds.get(gradeIds.size() - 1)))
                        {
                            tmp.add(ret.classlist.get(k));
                            // Removing at k shifts the remaining items left, so k-- makes the loop
                            // look at the same index again.
                            ret.classlist.remove(k);
                            k--;
                        }
                    }
                    classgradeIds.add(tmp);
                    // The item at i was itself removed into tmp, so i-- makes the next pass look
                    // at the item that moved into slot i.
                    i--;
                }
            }
            for (int i = 0; i < classgradeIds.size(); i++)
            {
                // New boolean arrays start all false, so nothing is selected after a load.
                selectSate.add(new boolean[classgradeIds.get(i).size()]);
            }
            isAllSelect = new int[gradeIds.size()];
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * getChild and getGroup return null and every id is 0. The views are built straight from the
     * activity's lists by position.
     */
    private class MyAdapter extends BaseExpandableListAdapter
    {

        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return 0;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View v, ViewGroup parent)
        {
            View view = null;
            if (v == null)
            {
                // With no recycled view, a new row is inflated without a parent.
                view = LayoutInflater.from(context).inflate(R.layout.class_item, null);
            }
            else
            {
                view = v;
            }
            ((TextView) view.findViewById(R.id.tv_1)).setText(classgradeIds.get(groupPosition).get(childPosition).name
                    + "");
            // The image is set from the flag on every bind, because a reused view may still show
            // another class's state.
            if (!selectSate.get(groupPosition)[childPosition])
            {
                ((ImageView) view.findViewById(R.id.class_seletor)).setImageResource(R.drawable.check_off2);
            }
            else
            {
                ((ImageView) view.findViewById(R.id.class_seletor)).setImageResource(R.drawable.check_ok2);
            }
            return view;
        }

        @Override
        public int getChildrenCount(int groupPosition)
        {
            return classgradeIds.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition)
        {
            return null;
        }

        @Override
        public int getGroupCount()
        {
            // Zero before the load finishes, so the list starts empty.
            return gradeIds.size();
        }

        @Override
        public long getGroupId(int groupPosition)
        {
            return 0;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View v, ViewGroup parent)
        {
            View view = null;
            if (v == null)
            {
                view = LayoutInflater.from(context).inflate(R.layout.grade_item, null);
            }
            else
            {
                view = v;
            }
            ((TextView) view.findViewById(R.id.tv_1)).setText(gradeNames.get(groupPosition));
            // The listener is set again on each bind because a recycled view may have been bound
            // to another grade; index fixes the click to this one.
            final int index = groupPosition;
            view.findViewById(R.id.grade_seletor).setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // A grade with no classes ignores the click.
                    if (classgradeIds.get(index).size() == 0)
                    {
                        return;
                    }
                    // A full grade is cleared; any other count selects the whole grade. For
                    // example, with 3 classes and 1 selected, all 3 become selected and the count
                    // becomes 3.
                    if (isAllSelect[index] == classgradeIds.get(index).size())
                    {
                        isAllSelect[index] = 0;
                        for (int i = 0; i < selectSate.get(index).length; i++)
                        {
                            selectSate.get(index)[i] = false;
                        }
                    }
                    else
                    {
                        isAllSelect[index] = classgradeIds.get(index).size();
                        for (int i = 0; i < selectSate.get(index).length; i++)
                        {
                            selectSate.get(index)[i] = true;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });

            // Checked only when the count equals the class count. For example, 2 of 3 shows
            // unchecked, and a grade with no classes also shows unchecked because its count is 0.
            if (isAllSelect[groupPosition] == 0 || isAllSelect[groupPosition] != classgradeIds.get(groupPosition).size())
            {
                ((ImageView) view.findViewById(R.id.grade_seletor)).setImageResource(R.drawable.check_off2);
            }
            else
            {
                ((ImageView) view.findViewById(R.id.grade_seletor)).setImageResource(R.drawable.check_ok2);
            }
            return view;
        }

        @Override
        public boolean hasStableIds()
        {
            // All ids are 0, so none are reported as stable.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition)
        {
            return true;
        }

    }

}
