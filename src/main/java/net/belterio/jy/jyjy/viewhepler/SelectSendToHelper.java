/*
 * Shows a list of teachers for the current user and opens the message composer for the one tapped.
 * The constructor runs init, which fixes startType to 7, finds the ListView, attaches the adapter
 * and click listener, then starts GetDataTask. startType indexes both itemLayouts and sendType,
 * giving the teacher row layout and message type 6. The task fetches the member list and keeps
 * only members with a mobile number. It stores each one in infoStrList as an array of id,
 * position, name, masked mobile and an empty string, and the adapter renders those arrays. A tap
 * passes that row's name and id to SendMsgActivity.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.SendMsgActivity;
import net.belterio.jy.jyjy.adapter.CustomAdapterBase;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetTeacherListByClassidRet;
import net.belterio.jy.jyjy.model.MemberInfo;
import net.belterio.jy.jyjy.model.Result;

public class SelectSendToHelper {

    private BaseActivity context;
    private View rootView;

    private ListView lvSelectList;

    private MyAdapter adapter;
    /**
     * Index into itemLayouts and sendType that also chooses the request in GetDataTask; set only
     * to 7 here.
     */
    private int startType;
    private String titleName;
    private boolean isSelectAll;
    /**
     * One flag per row of infoStrList, 1 meaning selected; null until the first successful load,
     * then all zero.
     */
    private int[] selectItems;
    /**
     * Row layout per startType; positions match sendType, so both arrays must keep the same length
     * and order.
     */
    private int[] itemLayouts = new int[] { R.layout.select_class_list_item,
            R.layout.select_stu_list_item,

            R.layout.select_class_list_item,
            R.layout.select_stu_list_item,

            R.layout.select_class_teacher_list_item,
            R.layout.select_stu_list_item,

            R.layout.select_class_list_item_for_student, R.layout.select_teacher_layout };

    /**
     * Value passed to SendMsgActivity as start_type for each startType; at index 7 it is 6.
     */
    private static final int[] sendType = new int[] { 2, -1, 3, -1, 4, -1, 0, 6 };

    private String groupId = "";

    public SelectSendToHelper(BaseActivity context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        init();
    }

    /**
     * 初始化方法
     */
    private void init() {
        // Order matters: startType must be set before setView builds the adapter, whose
        // constructor reads itemLayouts[startType], and the list view must be found before setView
        // attaches to it.
        this.initParams();
        this.initView();
        this.setView();
        this.getData();
    }

    protected void initParams() {
        startType = 7;
    }

    protected void initView() {
        lvSelectList = (ListView) rootView.findViewById(R.id.list);
    }

    protected void setView() {

        adapter = new MyAdapter();
        lvSelectList.setAdapter(adapter);
        lvSelectList.setOnItemClickListener(onItemClickListener);
    }

    private int getSendMsgType() {
        return sendType[startType];
    }

    private String getGroupId() {
        int len = selectItems.length;

        for (int i = 0; i < len; i++) {
            if (selectItems[i] == 1) {
                return infoStrList.get(i)[0];
            }
        }

        return null;
    }

    protected void getData() {
        context.taskManager.addTask(new GetDataTask().execute(), 0);
    }

    /**
     * One String[] per shown member: id, position, name, masked mobile, empty string; element 0 is
     * never displayed and feeds send_ids.
     */
    private List<String[]> infoStrList = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    private class MyAdapter extends CustomAdapterBase {

        private ViewHolder viewHolder;

        private int seletorCheckedDrawId;
        private int seletorUncheckedDrawId;
        private int[] itemIds = new int[] { R.id.tv_1, R.id.tv_2, R.id.tv_3 };

        public MyAdapter() {
            // Checked and unchecked selector images that getView applies per row.
            seletorCheckedDrawId = itemLayouts[startType] == R.layout.select_stu_list_item ? R.drawable.check_ok2
                    : R.drawable.check_ok2;
            seletorUncheckedDrawId = itemLayouts[startType] == R.layout.select_stu_list_item ? R.drawable.check_off2
                    : R.drawable.check_off2;
        }

        @Override
        public int getCount() {
            // The row count follows infoStrList, which is filled in the same step that sizes
            // selectItems, so selectItems[position] in getView stays in range.
            return infoStrList.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // New rows inflate the layout for startType and cache their views in a ViewHolder kept
            // as the tag; recycled rows reuse it.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(itemLayouts[startType], null);
                viewHolder = new ViewHolder();

                viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
                viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
                viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);

                viewHolder.ivselector = (ImageView) convertView.findViewById(R.id.seletor);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // 是否显示##勾选+表头
            if (needCheck && isShowCheckBtnForClassStudents.get(position).equals("1")) {
            } else {
                // The selector image mirrors the row's flag in selectItems.
                if (selectItems[position] == 1) {
                    viewHolder.ivselector.setBackgroundResource(seletorCheckedDrawId);
                } else {
                    viewHolder.ivselector.setBackgroundResource(seletorUncheckedDrawId);
                }
            }

            // Element 0 is the id, so displayed fields start at 1 and at most three fit: a
            // five-element teacher row gives len 4, and i from 0 to 2 shows position, name and
            // masked mobile in tv_1 to tv_3.
            int len = infoStrList.get(position).length - 1;
            for (int i = 0; i < len && i < itemIds.length; i++) {
                // A field holding exactly one space hides its TextView; any other value, including
                // an empty string, is shown.
                if (checkStr(infoStrList.get(position)[i + 1])) {
                    viewHolder.getTextViewByIndex(i).setVisibility(View.GONE);
                } else {
                    viewHolder.getTextViewByIndex(i).setVisibility(View.VISIBLE);
                    viewHolder.getTextViewByIndex(i).setText(infoStrList.get(position)[i + 1]);
                }
            }
            return convertView;
        }

        private boolean checkStr(String src) {
            return src.equals(" ");
        }

        private class ViewHolder {
            public TextView tv1;
            public TextView tv2;
            public TextView tv3;
            public ImageView ivselector;

            /**
             * Indexes outside 0 to 2 return null; the loop in getView stops at itemIds.length to
             * stay inside that range.
             */
            public TextView getTextViewByIndex(int idx) {
                switch (idx) {
                    case 0:
                        return tv1;
                    case 1:
                        return tv2;
                    case 2:
                        return tv3;
                }

                return null;
            }
        }
    }

    private ArrayList<String> isShowCheckBtnForClassStudents = new ArrayList<>();
    private boolean needCheck = false;

    private class GetDataTask extends AsyncTask<Void, Void, Result> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            context.customWidgets.showProgressDialog("正在努力获取中，请稍候...");
        }

        @Override
        protected Result doInBackground(Void... params) {
            Result r = null;

            // Reads the userid directly, so a logged-in user is required when the task runs.
            String userId = XxtApplication.user.userid;
            // Only startType 7 makes a request; any other value hands null to onPostExecute.
            switch (startType) {
                case 7:
                    r = ServiceInterface.getTeacherListByClassid(context, userId, "", "YES");
                    break;
            }

            return r;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            // The progress dialog opened in onPreExecute is closed whether or not the reply
            // passes.
            context.customWidgets.hideProgressDialog();

            if (Result.checkResult(context, result, true)) {
                switch (startType) {
                    case 7:
                        for (MemberInfo line : ((GetTeacherListByClassidRet) result).memberlist) {

                            // Members without a mobile number are left out, so row positions don't
                            // match indices in memberlist.
                            if (line.mobile != null && line.mobile.length() != 0) {
                                infoStrList.add(new String[] { line.id, line.position, line.name,
                                        formatMobile(line.mobile), "" });
                                names.add(line.name);
                            }
                        }
                        break;
                }
                // Sized after the rows are added so each row has a flag, all 0, meaning nothing
                // selected.
                selectItems = new int[infoStrList.size()];

                adapter.notifyDataSetChanged();
            }
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Sends one recipient: the row's name (element 2), count 1, the type from sendType and
            // the id (element 0).
            context.startActivity(new Intent(context, SendMsgActivity.class)
                    .putExtra("send_names", infoStrList.get(position)[2]).putExtra("send_num", 1)
                    .putExtra("start_type", getSendMsgType())
                    .putExtra("send_ids", infoStrList.get(position)[0] + ""));
        }
    };

    // 手机号后4位用*号遮挡
    public String formatMobile(String mobile) {
        // Null or empty input yields an empty string.
        if (mobile == null || mobile.length() == 0) {
            return "";
        } else {
            // Keeps all but the last four characters and appends four asterisks, e.g. 12345678
            // becomes 1234****; input shorter than four characters makes substring throw.
            return mobile.substring(0, mobile.length() - 4) + "****";
        }
    }

    // 验证手机号码是否为空
    public String checkMobileNum(String mobile) {
        if (mobile == null || mobile.length() == 0) {
            return "1";// 表示手机号无效
        }

        return "0";
    }
}
