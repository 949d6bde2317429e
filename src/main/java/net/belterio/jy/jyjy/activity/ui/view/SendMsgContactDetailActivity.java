/*
 * Lets the user pick teachers of one school class as message recipients and saves that choice to
 * the local message database. Startup runs in a fixed order: a background task reads this class's
 * saved record, its flag and member ids seed the selection, and only then is the teacher list
 * fetched and the list view built. Taps on rows or on the select-all box update selectList, the
 * adapter's recipient list and fillByBackend. The confirm button then either deletes the saved
 * record when nothing is picked or replaces it with the current choice, and closes the screen.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.ContainTeaAdapter;
import net.belterio.jy.jyjy.adapter.SendMsgClassParAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgContactDetailBinding;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;
import net.belterio.jy.jyjy.entity.TeacherListEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.user.SendMsgUser;

/**
 * 发短信-通讯录-班级-详细
 */
public class SendMsgContactDetailActivity extends BaseActivity {


    private ActivitySendMsgContactDetailBinding binding;
    private TextView contain_tv;
    private String gradeName;
    private int schoolClassId;
    /**
     * User ids currently checked. They are seeded from the saved record at startup and filled from
     * the whole list on select-all. Each row tap replaces this with the list the adapter reports.
     */
    private List<Integer> selectList = new ArrayList<>();
    private List<TeacherListEntity.DataDTO> dataList = new ArrayList<>();
    private ContainTeaAdapter adapter;
    /**
     * Size of the last fetched teacher list; a selection of exactly this size counts as the whole
     * class.
     */
    private int totalCount;
    /**
     * Recipient entries handed to the adapter when it is built. They are restored from the saved
     * record, or rebuilt from the fetched list for a whole-class save.
     */
    public List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList = new ArrayList<>();
    private MsgDatabase myDatabase;
    private SendMsgUser sendMsgUser;
    /**
     * True when the whole class is chosen. A save made in that state stores this flag with an
     * empty member list, and the members are rebuilt from the fetched list on the next visit.
     */
    private boolean fillByBackend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_msg_contact_detail);
        // Database handle used by the three background tasks below; it must be set before initUI
        // starts the first of them.
        myDatabase = MsgDatabase.getInstance(this);


        initUI();
    }



    private void initUI() {
        TextView tv_title = binding.titleLayout.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.please_choose));
        contain_tv = binding.titleLayout.findViewById(R.id.tv_complete);
        contain_tv.setText(getString(R.string.contain_bt));
        contain_tv.setVisibility(View.VISIBLE);
        // Falls back to -1 when the extra is missing; that value is still used as the class key
        // for the database lookup and the teacher request.
        schoolClassId = getIntent().getIntExtra("schoolClassId", -1);
        gradeName = getIntent().getStringExtra("gradeName");
        binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name, ""));
        binding.classTv.setText(gradeName);
        //初始化点击事件
        initClick();
        // The teacher list is requested only from this task's onPostExecute, so the saved
        // selection is in place before initView and the adapter use it.
        new FindMsgUserByIdTask(this).execute();

    }

    private void initData() {

        // The request carries the stored token and organization uid, and the result is observed
        // with this activity as lifecycle owner. A null result or any code other than "SUCCESS"
        // leaves the adapter null, which the click handlers check for.
        ApiService.create(Api.class).getTeacherList(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), schoolClassId)
                .observe(this, teacherListEntity -> {
                    if (teacherListEntity != null && teacherListEntity.getCode().equals("SUCCESS")) {
                        dataList = teacherListEntity.getData();
                        totalCount = teacherListEntity.getData().size();

                        initView();
                    }
                });

    }


    private void initView() {


        // The whole-class case starts with selectList empty, because the loading task adds no ids
        // for a whole-class record. Adding every fetched id here therefore creates no duplicates.
        if (fillByBackend) {
            dataList.forEach(i -> selectList.add(Integer.valueOf(i.getUserId())));
            binding.allSelectCheckbox.setChecked(true);
            contain_tv.setText(String.format(getString(R.string.contain_number), selectList.size()));

            // The tip bubble shows unless the never-show button has stored false; a missing value
            // counts as true.
            if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true)) {
                binding.bubblePopupWindow.setVisibility(View.VISIBLE);
            }
        } else {
            // For a partial save, the loading task has already added the ids, so only the label
            // and bubble need updating.
            if (!selectList.isEmpty()) {
                contain_tv.setText(String.format(getString(R.string.contain_number), selectList.size()));
                if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true)) {
                    binding.bubblePopupWindow.setVisibility(View.VISIBLE);
                }
            }
        }

        // Recipient entries are rebuilt only when a saved record exists; userType is not copied
        // here. Example: a saved list of 3 members gives 3 entries, while an empty saved list with
        // the whole-class flag gives one entry per fetched teacher.
        if (sendMsgUser != null) {
            List<SendMsgUser.notifyMemberDTO> notifyMemberListSaved = sendMsgUser.getNotifyMemberList();
            if (!notifyMemberListSaved.isEmpty()) {
                for (SendMsgUser.notifyMemberDTO save : notifyMemberListSaved) {
                    SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMemberListDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                    notifyMemberListDTO.setMobile(save.getMobile());
                    notifyMemberListDTO.setUname(save.getUname());
                    notifyMemberListDTO.setUserId(save.getUserId());
                    notifyMemberListDTO.setUsername(save.getUsername());
                    notifyMemberList.add(notifyMemberListDTO);
                }
            } else {
                if (fillByBackend) {
                    for (TeacherListEntity.DataDTO data : dataList) {
                        SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMemberListDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                        notifyMemberListDTO.setMobile(data.getMobile());
                        notifyMemberListDTO.setUname(data.getUname());
                        notifyMemberListDTO.setUserId(data.getUserId());
                        notifyMemberListDTO.setUsername(data.getUsername());
                        notifyMemberList.add(notifyMemberListDTO);
                    }
                }
            }
        }

        initRecyclerView();
    }


    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        // Built once per successful load from the three lists prepared above.
        adapter = new ContainTeaAdapter(this, dataList, selectList, notifyMemberList);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        //禁止刷新闪烁
        binding.recyclerview.getItemAnimator().setChangeDuration(0);
        binding.recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new SendMsgClassParAdapter.OnItemClickListener() {
            @Override
            public void onCheckNumberListener(List<Integer> select) {
                // The activity now holds the adapter's list, so the later select-all clear and the
                // confirm step act on that list.
                selectList = select;
                set_containTv(selectList);
                // Example: with 12 teachers, checking the 12th row ticks select-all and sets the
                // whole-class flag; unchecking any one row clears both.
                if (select.size() == totalCount) {
                    binding.allSelectCheckbox.setChecked(true);
                    fillByBackend = true;
                } else {
                    fillByBackend = false;
                    binding.allSelectCheckbox.setChecked(false);
                }
            }
        });
    }

    /**
     * 点击事件
     */
    private void initClick() {

        //全选
        binding.allSelectCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Before the teacher list has loaded there is nothing to select, so the box is
                // forced back to unchecked.
                if (adapter == null) {
                    checkBox.setChecked(false);
                    return;
                }

                // Both lists are emptied first, so select-all never duplicates entries and
                // unselect-all leaves none behind.
                selectList.clear();
                adapter.notifyMemberList.clear();
                //全选
                if (checkBox.isChecked()) {
                    dataList.forEach(i -> selectList.add(Integer.valueOf(i.getUserId())));
                    fillByBackend = true;
                    addAllDate();
                } else {
                    fillByBackend = false;
                }
                // Pushes the new state into the adapter, and re-setting the adapter redraws every
                // row.
                adapter.setAll_status(selectList, adapter.notifyMemberList);
                binding.recyclerview.setAdapter(adapter);
                set_containTv(selectList);
            }
        });
        //包含
        contain_tv.setOnClickListener(view -> {
            combineData();
        });
        //关闭气泡
        binding.closeBtn.setOnClickListener(view -> {
            binding.bubblePopupWindow.setVisibility(View.GONE);
        });
        //关闭气泡并永久不显示气泡
        binding.neverTipBtn.setOnClickListener(view -> {
            MMKVTools.getInstance().setBoolean(KeyName.msg_send_visibility, false);
            binding.bubblePopupWindow.setVisibility(View.GONE);
        });

    }

    /**
     * Runs when the confirm label is tapped; nothing happens before the teacher list has loaded.
     */
    private void combineData() {
        if (adapter == null) {
            return;
        }
        // With nothing picked and no whole-class flag, the saved record for this class is removed
        // and the screen closes.
        if (!fillByBackend && adapter.notifyMemberList.isEmpty()) {
            new DeleteMsgUserTask(this, schoolClassId).execute();
        } else {
            sendMsgUser = new SendMsgUser();
            List<SendMsgUser.notifyMemberDTO> notifyMemberList = new ArrayList<>();


            sendMsgUser.setFilledByBackend(fillByBackend);
            sendMsgUser.setGroupClassify(Constants.SCHOOL_CLASS);
            sendMsgUser.setGroupDescription(gradeName);
            sendMsgUser.setGroupType(Constants.SCHOOL_CLASS_TEACHER);
            sendMsgUser.setGroupTypeId(schoolClassId);
            // The count is the number of recipient entries in the adapter. It is taken even in the
            // whole-class case, where the member list saved below stays empty.
            sendMsgUser.setAllCount(adapter.notifyMemberList.size());

            // Members are copied only for a partial choice; a whole-class save relies on the flag
            // and the list fetched next time.
            if (!fillByBackend) {
                adapter.notifyMemberList.forEach(member -> {
                    SendMsgUser.notifyMemberDTO notifyMemberDTO = new SendMsgUser.notifyMemberDTO();
                    notifyMemberDTO.setMobile(member.getMobile());
                    notifyMemberDTO.setUname(member.getUname());
                    notifyMemberDTO.setUserId(member.getUserId());
                    notifyMemberDTO.setUsername(member.getUsername());
                    notifyMemberDTO.setUserType(member.getUserType());
                    notifyMemberDTO.setUserId(member.getUserId());
                    notifyMemberList.add(notifyMemberDTO);
                });
            }
            sendMsgUser.setNotifyMemberList(notifyMemberList);

            new InsertMsgUserTask(this, schoolClassId, sendMsgUser).execute();
        }
    }

    /**
     * Adds one recipient entry per fetched teacher to the adapter's list, without userType. Its
     * caller clears that list first, so entries are not doubled.
     */
    private void addAllDate() {
        dataList.forEach(data -> {
            SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMemberListDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
            notifyMemberListDTO.setMobile(data.getMobile());
            notifyMemberListDTO.setUname(data.getUname());
            notifyMemberListDTO.setUserId(data.getUserId());
            notifyMemberListDTO.setUsername(data.getUsername());
            adapter.notifyMemberList.add(notifyMemberListDTO);
        });
    }

    /**
     * 设置包含
     */
    private void set_containTv(List<Integer> selectList) {
        // An empty selection shows the plain label and hides the bubble. Otherwise the count goes
        // into the contain_number format, for example 5 for five checked rows.
        if (selectList.isEmpty()) {
            contain_tv.setText(getString(R.string.contain_bt));
            binding.bubblePopupWindow.setVisibility(View.GONE);
        } else {
            contain_tv.setText(String.format(getString(R.string.contain_number), selectList.size()));
            if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true))
                binding.bubblePopupWindow.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Starts this screen; initUI reads both extras back under the same keys.
     */
    public static void actionStart(Context context, int schoolClassId, String gradeName) {
        Intent intent = new Intent(context, SendMsgContactDetailActivity.class);
        intent.putExtra("schoolClassId", schoolClassId);
        intent.putExtra("gradeName", gradeName);
        context.startActivity(intent);
    }

    /**
     * Reads the saved record for this class and teacher group on a worker thread. On the main
     * thread it then sets the flag and seeds the ids, and starts initData.
     */
    private static class FindMsgUserByIdTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<SendMsgContactDetailActivity> activityWeakReference;

        FindMsgUserByIdTask(SendMsgContactDetailActivity context) {
            this.activityWeakReference = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgContactDetailActivity activity = activityWeakReference.get();
            // The record is looked up by class id together with the teacher group type, the same
            // key the insert task replaces.
            activity.sendMsgUser = activity.myDatabase.sendMsgUserDao().getSendMsgById(activity.schoolClassId, Constants.SCHOOL_CLASS_TEACHER);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SendMsgContactDetailActivity activity = activityWeakReference.get();
            // With no saved record the flag keeps its default false and the selection starts
            // empty.
            if (activity.sendMsgUser != null) {
                if (activity.sendMsgUser.isFilledByBackend()) {
                    activity.fillByBackend = true;
                } else {
                    activity.fillByBackend = false;
                    if (!activity.sendMsgUser.getNotifyMemberList().isEmpty()) {
                        // Ids are seeded only for a partial save; a whole-class save has them
                        // added in initView from the fetched list instead.
                        activity.sendMsgUser.getNotifyMemberList().forEach(i -> activity.selectList.add(Integer.valueOf(i.getUserId())));
                    }
                }
            }


            activity.initData();
        }
    }

    /**
     * Removes this class's saved teacher record on a worker thread, then closes the screen.
     */
    private static class DeleteMsgUserTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgContactDetailActivity> activityWeakReference;
        private int schoolClassId;

        DeleteMsgUserTask(SendMsgContactDetailActivity context, int schoolClassId) {
            this.activityWeakReference = new WeakReference<>(context);
            this.schoolClassId = schoolClassId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgContactDetailActivity activity = activityWeakReference.get();
            // Deletes the record only when one is found for this class and the teacher group type.
            SendMsgUser alreadyDate = activity.myDatabase.sendMsgUserDao().findClassMsgById(Constants.SCHOOL_CLASS_TEACHER, schoolClassId);
            if (alreadyDate != null) {
                activity.myDatabase.sendMsgUserDao().deleteMsgDao(alreadyDate);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            SendMsgContactDetailActivity activity = activityWeakReference.get();
            super.onPostExecute(aVoid);

            // The screen closes whether or not a record existed.
            activity.finish();

        }
    }

    /**
     * Replaces this class's saved teacher record on a worker thread, then closes the screen.
     */
    private static class InsertMsgUserTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgContactDetailActivity> activityWeakReference;
        private SendMsgUser sendMsgUser;
        private int schoolClassId;

        InsertMsgUserTask(SendMsgContactDetailActivity context, int schoolClassId, SendMsgUser sendMsgUser) {
            this.activityWeakReference = new WeakReference<>(context);
            this.sendMsgUser = sendMsgUser;
            this.schoolClassId = schoolClassId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgContactDetailActivity activity = activityWeakReference.get();
            // The old record is deleted before the insert, so the previous choice does not remain
            // alongside the new one.
            SendMsgUser sendMsgById = activity.myDatabase.sendMsgUserDao().getSendMsgById(schoolClassId, Constants.SCHOOL_CLASS_TEACHER);
            if (sendMsgById != null) {
                activity.myDatabase.sendMsgUserDao().deleteMsgDao(sendMsgById);
            }
            if (sendMsgUser != null) {
                activity.myDatabase.sendMsgUserDao().insertMsgDao(sendMsgUser);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SendMsgContactDetailActivity activity = activityWeakReference.get();

            // Closes the screen only if the activity is still referenced and not already
            // finishing.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
