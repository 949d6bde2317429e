/*
 * Backs a weekly timetable grid in which each time slot in mTimeList becomes six consecutive
 * adapter positions: the first shows the slot's name and start-end time, and the next five show
 * Monday through Friday lessons. getTimetableMap builds mTimetableInfoMap, keyed by position. It
 * first gives every position a new TimetableInfo, labelling lesson cells with their period and
 * weekday, then lays the lessons from mTimetableList over the cells whose labels match.
 * setOriginalMap snapshots that map, so getOriginalCourse can still return the earlier value after
 * setTimetableMap changes one cell. The isEdit flag only decides which edit and add icons a cell
 * shows, and refreshCourseDatas rebuilds both maps from a new list and redraws.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.model.CourseTimeInfo;
import net.belterio.jy.jyjy.model.TimetableInfo;

/**
 * Position p maps to row p / 6 of mTimeList and column p % 6, where column 0 is the time cell and
 * columns 1 to 5 are weekdays; e.g. position 14 is row 2, column 2, the third period on Tuesday.
 */
public class TimetableAdapter extends BaseAdapter {
    private static final String TAG = TimetableAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * When true, time cells show their edit icon and lesson cells show an add or edit icon; it is
     * read on every bind, so a change appears only when cells are bound again.
     */
    private boolean isEdit = false;
    /**
     * Height given to every inflated cell through AbsListView.LayoutParams.
     */
    private int mRowHeight;
    /**
     * One entry per grid row; its size sets getCount and the number of positions getTimetableMap
     * fills.
     */
    private List<CourseTimeInfo> mTimeList;
    /**
     * Flat list of lessons, each placed by its timehead and weekday strings rather than by its
     * index; may be null or empty.
     */
    private List<TimetableInfo> mTimetableList;
    /**
     * Keys and values are copied into a new map, but the TimetableInfo objects are shared, so
     * replacing a cell through setTimetableMap leaves this snapshot unchanged, while changing
     * fields of a shared object shows in both maps.
     */
    private HashMap<Integer, TimetableInfo> mOriginalMap = new HashMap<>();//保存修改前的原数据
    /**
     * After getTimetableMap it holds an entry for every position from 0 to getCount() - 1,
     * time-column positions included, so setViews can read any lesson cell in range.
     */
    private HashMap<Integer, TimetableInfo> mTimetableInfoMap = new HashMap<>();//存放整张课程表的数据

    /**
     * The order is required: getTimetableMap must fill mTimetableInfoMap before setOriginalMap
     * copies it, otherwise the snapshot would stay empty.
     */
    public TimetableAdapter(Context context, boolean isEdit, int rowHeight, List<CourseTimeInfo> timeList, List<TimetableInfo>
            timetableList) {
        this.mContext = context;
        this.isEdit = isEdit;
        this.mRowHeight = rowHeight;
        this.mTimeList = timeList;
        this.mTimetableList = timetableList;
        getTimetableMap();
        setOriginalMap();//保存原始数据
    }

    /**
     * Only stores the flag and does not call notifyDataSetChanged, so cells already on screen keep
     * their icons until they are bound again.
     */
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public int getCount() {
        // Example: 8 time slots give 48 positions, of which 0, 6, 12 ... 42 are time cells.
        return mTimeList.size() * 6;//每行为时间列加五天课程 获取到的时间数量*6
    }

    /**
     * Cell data is not exposed here; setViews reads mTimeList and mTimetableInfoMap directly, and
     * callers read cells through getOriginalCourse.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Every position reports the same id, 0.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout's own root parameters, so the row
            // height is set explicitly from mRowHeight right after.
            convertView = inflater.inflate(R.layout.timetable_item, null);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, mRowHeight);
            convertView.setLayoutParams(param);

            holder = new ViewHolder();
            holder.timeRl = (RelativeLayout) convertView.findViewById(R.id.timetable_item_time_rl);
            holder.timeEditIv = (ImageView) convertView.findViewById(R.id.timetable_item_time_edit_iv);
            holder.timeHeadTv = (TextView) convertView.findViewById(R.id.timetable_item_time_head_tv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.timetable_item_time_tv);

            holder.courseRl = (RelativeLayout) convertView.findViewById(R.id.timetable_item_course_rl);
            holder.courseSetIv = (ImageView) convertView.findViewById(R.id.timetable_item_course_set_iv); //课程中心设置按钮
            holder.courseEditRl = (RelativeLayout) convertView.findViewById(R.id.timetable_item_course_edit_rl);
            holder.courseTv = (TextView) convertView.findViewById(R.id.timetable_item_course_tv);
            holder.courseEditIv = (ImageView) convertView.findViewById(R.id.timetable_item_course_edit_iv); //课程编辑按钮
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setViews(holder, position);
        // Stored on every bind; the first time it is what lets the getTag call above find the
        // holder when this view comes back recycled.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * 显示数据
     *
     * @param holder
     * @param position
     */
    private void setViews(ViewHolder holder, int position) {
        // Every visibility is set explicitly in both branches because a recycled view may last
        // have shown the other kind of cell. Example: position 12 shows mTimeList.get(2).
        if (position % 6 == 0) { //时间
            holder.courseRl.setVisibility(View.GONE);
            holder.timeRl.setVisibility(View.VISIBLE);
            holder.timeHeadTv.setVisibility(View.VISIBLE);
            holder.timeTv.setVisibility(View.VISIBLE);
            CourseTimeInfo timeInfo = mTimeList.get(position / 6);
            holder.timeHeadTv.setText(timeInfo.timename);
            holder.timeTv.setText(timeInfo.starttime + "-" + timeInfo.endtime);
            if (isEdit) {
                holder.timeEditIv.setVisibility(View.VISIBLE);
            } else {
                holder.timeEditIv.setVisibility(View.GONE);
            }

        } else { //课程
            // The entry is either a placeholder from the first pass of getTimetableMap, a lesson
            // from mTimetableList, or a cell set through setTimetableMap.
            TimetableInfo info = mTimetableInfoMap.get(position);
            holder.timeRl.setVisibility(View.GONE);
            holder.courseRl.setVisibility(View.VISIBLE);
            holder.courseEditRl.setVisibility(View.VISIBLE);
            holder.courseTv.setVisibility(View.VISIBLE);

            holder.courseTv.setText(info.coursename);

            //显示加号
            if (isEdit) {
                // A null and an empty coursename are both treated as a free slot, which gets the
                // add button instead of the edit button.
                if (info.coursename == null || "".equals(info.coursename)) { // 该位置没有安排课程时显示添加按钮
                    holder.courseSetIv.setVisibility(View.VISIBLE);//显示加号按钮
                    holder.courseEditIv.setVisibility(View.GONE);//隐藏编辑按钮
                } else { // 该位置安排了课程时
                    holder.courseSetIv.setVisibility(View.GONE);//隐藏加号按钮
                    holder.courseEditIv.setVisibility(View.VISIBLE);//显示编辑按钮
                }
            } else {
                holder.courseSetIv.setVisibility(View.GONE);//隐藏加号按钮
                holder.courseEditIv.setVisibility(View.GONE);//隐藏编辑按钮
            }
        }
    }

    /**
     * 刷新课程数据
     *
     * @param timetablelist
     */
    public void refreshCourseDatas(List<TimetableInfo> timetablelist) {
        // Both logs call size(), so the new list and the current list must not be null here.
        Log.d(TAG, "timetablelist.size()2=" + timetablelist.size());
        Log.d(TAG, "mTimetableList.size()1=" + mTimetableList.size());
        // The reference is kept without copying. Rebuilding the map overwrites cells changed
        // through setTimetableMap, and resetting the snapshot makes the new data the baseline that
        // getOriginalCourse returns.
        mTimetableList = timetablelist;
        getTimetableMap();//获取课程表数据
        setOriginalMap();//保存原始数据
        notifyDataSetChanged();
    }

    //获取原始数据
    public TimetableInfo getOriginalCourse(int position) {
        // Returns the cell as it was at the last setOriginalMap call, or null if that position was
        // not in the map at that time.
        return mOriginalMap.get(position);
    }

    //保存原始数据
    public void setOriginalMap() {
        // Clearing first means the snapshot holds exactly the current keys rather than a merge
        // with older ones.
        mOriginalMap.clear();
        mOriginalMap.putAll(mTimetableInfoMap);
    }

    //单个数据修改
    public void setTimetableMap(int position, TimetableInfo info) {
        // Leaves mOriginalMap alone, so getOriginalCourse(position) keeps returning the value from
        // before this change until the next setOriginalMap or refresh.
        mTimetableInfoMap.put(position, info);
        notifyDataSetChanged();
    }

    //设置课程表中每节课程的信息
    public void getTimetableMap() {
        // Must equal getCount so every displayed position gets an entry.
        int total = mTimeList.size() * 6;//总数为时间数量*6
        for (int i = 0; i < total; i++) {
            // Each position gets a new object, the time column included. The switch labels only
            // lesson positions 1-5, 7-11 ... 55-59, so the time column and any rows past the tenth
            // get no timehead or weekday here.
            TimetableInfo timetableInfo = new TimetableInfo();
            switch (i) {
                case 1:
                    timetableInfo.timehead = "第一节课";
                    timetableInfo.weekday = "星期一";
                    break;
                case 2:
                    timetableInfo.timehead = "第一节课";
                    timetableInfo.weekday = "星期二";
                    break;
                case 3:
                    timetableInfo.timehead = "第一节课";
                    timetableInfo.weekday = "星期三";
                    break;
                case 4:
                    timetableInfo.timehead = "第一节课";
                    timetableInfo.weekday = "星期四";
                    break;
                case 5:
                    timetableInfo.timehead = "第一节课";
                    timetableInfo.weekday = "星期五";
                    break;
                case 7:
                    timetableInfo.timehead = "第二节课";
                    timetableInfo.weekday = "星期一";
                    break;
                case 8:
                    timetableInfo.timehead = "第二节课";
                    timetableInfo.weekday = "星期二";
                    break;
                case 9:
                    timetableInfo.timehead = "第二节课";
                    timetableInfo.weekday = "星期三";
                    break;
                case 10:
                    timetableInfo.timehead = "第二节课";
                    timetableInfo.weekday = "星期四";
                    break;
                case 11:
                    timetableInfo.timehead = "第二节课";
                    timetableInfo.weekday = "星期五";
                    break;
                case 13:
                    timetableInfo.timehead = "第三节课";
                    timetableInfo.weekday = "星期一";
                    break;
                case 14:
                    timetableInfo.timehead = "第三节课";
                    timetableInfo.weekday = "星期二";
                    break;
                case 15:
                    timetableInfo.timehead = "第三节课";
                    timetableInfo.weekday = "星期三";
                    break;
                case 16:
                    timetableInfo.timehead = "第三节课";
                    timetableInfo.weekday = "星期四";
                    break;
                case 17:
                    timetableInfo.timehead = "第三节课";
                    timetableInfo.weekday = "星期五";
                    break;
                case 19:
                    timetableInfo.timehead = "第四节课";
                    timetableInfo.weekday = "星期一";
                    break;
                case 20:
                    timetableInfo.timehead = "第四节课";
                    timetableInfo.weekday = "星期二";
                    break;
                case 21:
                    timetableInfo.timehead = "第四节课";
                    timetableInfo.weekday = "星期三";
                    break;
                case 22:
                    timetableInfo.timehead = "第四节课";
                    timetableInfo.weekday = "星期四";
                    break;
                case 23:
                    timetableInfo.timehead = "第四节课";
                    timetableInfo.weekday = "星期五";
                    break;
                case 25:
                    timetableInfo.timehead = "第五节课";
                    timetableInfo.weekday = "星期一";
                    break;
                case 26:
                    timetableInfo.timehead = "第五节课";
                    timetableInfo.weekday = "星期二";
                    break;
                case 27:
                    timetableInfo.timehead = "第五节课";
                    timetableInfo.weekday = "星期三";
                    break;
                case 28:
                    timetableInfo.timehead = "第五节课";
                    timetableInfo.weekday = "星期四";
                    break;
                case 29:
                    timetableInfo.timehead = "第五节课";
                    timetableInfo.weekday = "星期五";
                    break;
                case 31:
                    timetableInfo.timehead = "第六节课";
                    timetableInfo.weekday = "星期一";
                    break;
                case 32:
                    timetableInfo.timehead = "第六节课";
                    timetableInfo.weekday = "星期二";
                    break;
                case 33:
                    timetableInfo.timehead = "第六节课";
                    timetableInfo.weekday = "星期三";
                    break;
                case 34:
                    timetableInfo.timehead = "第六节课";
                    timetableInfo.weekday = "星期四";
                    break;
                case 35:
                    timetableInfo.timehead = "第六节课";
                    timetableInfo.weekday = "星期五";
                    break;
                case 37:
                    timetableInfo.timehead = "第七节课";
                    timetableInfo.weekday = "星期一";
                    break;
                case 38:
                    timetableInfo.timehead = "第七节课";
                    timetableInfo.weekday = "星期二";
                    break;
                case 39:
                    timetableInfo.timehead = "第七节课";
                    timetableInfo.weekday = "星期三";
                    break;
                case 40:
                    timetableInfo.timehead = "第七节课";
                    timetableInfo.weekday = "星期四";
                    break;
                case 41:
                    timetableInfo.timehead = "第七节课";
                    timetableInfo.weekday = "星期五";
                    break;
                case 43:
                    timetableInfo.timehead = "第八节课";
                    timetableInfo.weekday = "星期一";
                    break;
                case 44:
                    timetableInfo.timehead = "第八节课";
                    timetableInfo.weekday = "星期二";
                    break;
                case 45:
                    timetableInfo.timehead = "第八节课";
                    timetableInfo.weekday = "星期三";
                    break;
                case 46:
                    timetableInfo.timehead = "第八节课";
                    timetableInfo.weekday = "星期四";
                    break;
                case 47:
                    timetableInfo.timehead = "第八节课";
                    timetableInfo.weekday = "星期五";
                    break;
                case 49:
                    timetableInfo.timehead = "第九节课";
                    timetableInfo.weekday = "星期一";
                    break;
                case 50:
                    timetableInfo.timehead = "第九节课";
                    timetableInfo.weekday = "星期二";
                    break;
                case 51:
                    timetableInfo.timehead = "第九节课";
                    timetableInfo.weekday = "星期三";
                    break;
                case 52:
                    timetableInfo.timehead = "第九节课";
                    timetableInfo.weekday = "星期四";
                    break;
                case 53:
                    timetableInfo.timehead = "第九节课";
                    timetableInfo.weekday = "星期五";
                    break;
                case 55:
                    timetableInfo.timehead = "第十节课";
                    timetableInfo.weekday = "星期一";
                    break;
                case 56:
                    timetableInfo.timehead = "第十节课";
                    timetableInfo.weekday = "星期二";
                    break;
                case 57:
                    timetableInfo.timehead = "第十节课";
                    timetableInfo.weekday = "星期三";
                    break;
                case 58:
                    timetableInfo.timehead = "第十节课";
                    timetableInfo.weekday = "星期四";
                    break;
                case 59:
                    timetableInfo.timehead = "第十节课";
                    timetableInfo.weekday = "星期五";
                    break;
            }
            // Overwrites the entry from any earlier build, so each rebuild starts from fresh cells
            // before lessons are laid on top.
            mTimetableInfoMap.put(i, timetableInfo);
        }
        // Second pass; a null or empty list leaves only the cells from the first pass.
        if (mTimetableList != null && mTimetableList.size() > 0) {
            int count = mTimetableList.size();
            Log.d(TAG, "count=" + count);
            // Each lesson goes to position period row * 6 + weekday column, matching the first
            // pass; e.g. 第三节课 on 星期二 goes to 2 * 6 + 2 = 14. A lesson whose strings match none of
            // these pairs is skipped, and when two lessons name the same slot the later one in the
            // list wins.
            for (int i = 0; i < count; i++) { //查询每节课的信息
                TimetableInfo timetableInfo = mTimetableList.get(i);
                Log.d(TAG, "timetableInfo=" + timetableInfo.coursename + ";" + timetableInfo.timehead + ";"
                        + timetableInfo.weekday);
                if ("第一节课".equals(timetableInfo.timehead)) {//第一节课的数据
                    if ("星期一".equals(timetableInfo.weekday)) {
                        // Stores the list's own object, not a copy, so mTimetableList,
                        // mTimetableInfoMap and, after setOriginalMap, mOriginalMap all refer to
                        // it.
                        mTimetableInfoMap.put(1, timetableInfo);
                    } else if ("星期二".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(2, timetableInfo);
                    } else if ("星期三".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(3, timetableInfo);
                    } else if ("星期四".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(4, timetableInfo);
                    } else if ("星期五".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(5, timetableInfo);
                    }
                } else if ("第二节课".equals(timetableInfo.timehead)) {//第二节课的数据
                    if ("星期一".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(7, timetableInfo);
                    } else if ("星期二".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(8, timetableInfo);
                    } else if ("星期三".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(9, timetableInfo);
                    } else if ("星期四".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(10, timetableInfo);
                    } else if ("星期五".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(11, timetableInfo);
                    }
                } else if ("第三节课".equals(timetableInfo.timehead)) {
                    if ("星期一".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(13, timetableInfo);
                    } else if ("星期二".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(14, timetableInfo);
                    } else if ("星期三".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(15, timetableInfo);
                    } else if ("星期四".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(16, timetableInfo);
                    } else if ("星期五".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(17, timetableInfo);
                    }
                } else if ("第四节课".equals(timetableInfo.timehead)) {
                    if ("星期一".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(19, timetableInfo);
                    } else if ("星期二".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(20, timetableInfo);
                    } else if ("星期三".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(21, timetableInfo);
                    } else if ("星期四".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(22, timetableInfo);
                    } else if ("星期五".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(23, timetableInfo);
                    }
                } else if ("第五节课".equals(timetableInfo.timehead)) {
                    if ("星期一".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(25, timetableInfo);
                    } else if ("星期二".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(26, timetableInfo);
                    } else if ("星期三".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(27, timetableInfo);
                    } else if ("星期四".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(28, timetableInfo);
                    } else if ("星期五".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(29, timetableInfo);
                    }
                } else if ("第六节课".equals(timetableInfo.timehead)) {
                    if ("星期一".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(31, timetableInfo);
                    } else if ("星期二".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(32, timetableInfo);
                    } else if ("星期三".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(33, timetableInfo);
                    } else if ("星期四".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(34, timetableInfo);
                    } else if ("星期五".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(35, timetableInfo);
                    }
                } else if ("第七节课".equals(timetableInfo.timehead)) {
                    if ("星期一".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(37, timetableInfo);
                    } else if ("星期二".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(38, timetableInfo);
                    } else if ("星期三".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(39, timetableInfo);
                    } else if ("星期四".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(40, timetableInfo);
                    } else if ("星期五".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(41, timetableInfo);
                    }
                } else if ("第八节课".equals(timetableInfo.timehead)) {
                    if ("星期一".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(43, timetableInfo);
                    } else if ("星期二".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(44, timetableInfo);
                    } else if ("星期三".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(45, timetableInfo);
                    } else if ("星期四".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(46, timetableInfo);
                    } else if ("星期五".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(47, timetableInfo);
                    }
                } else if ("第九节课".equals(timetableInfo.timehead)) {
                    if ("星期一".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(49, timetableInfo);
                    } else if ("星期二".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(50, timetableInfo);
                    } else if ("星期三".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(51, timetableInfo);
                    } else if ("星期四".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(52, timetableInfo);
                    } else if ("星期五".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(53, timetableInfo);
                    }
                } else if ("第十节课".equals(timetableInfo.timehead)) {
                    if ("星期一".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(55, timetableInfo);
                    } else if ("星期二".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(56, timetableInfo);
                    } else if ("星期三".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(57, timetableInfo);
                    } else if ("星期四".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(58, timetableInfo);
                    } else if ("星期五".equals(timetableInfo.weekday)) {
                        mTimetableInfoMap.put(59, timetableInfo);
                    }
                }
            }
        }
    }

    /**
     * Caches the child views of one inflated timetable_item; each cell holds both the time group
     * and the course group, and setViews hides whichever one the position does not use.
     */
    private static class ViewHolder {
        RelativeLayout timeRl;
        TextView timeHeadTv;
        TextView timeTv;
        ImageView timeEditIv;

        RelativeLayout courseRl;
        RelativeLayout courseEditRl;
        TextView courseTv;
        ImageView courseSetIv;//课程中心设置按钮
        ImageView courseEditIv;//课程中心编辑按钮
    }
}
