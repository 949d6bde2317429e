/*
 * Lets the user choose which members of one group (a set, teacher or student group) should receive
 * a message, and saves that choice to the local database. The path runs onCreate, then initUI,
 * which reads the intent extras and starts FindMsgUserByIdTask to load any saved choice for the
 * same groupId and group. Its onPostExecute calls initData, which fetches the member list from the
 * API, then initView, which rebuilds the selection, then initRecyclerView, which binds the
 * adapter. selectList, the member lists and fillByBackend are shared by the adapters, click
 * handlers and tasks. Tapping the count button calls combineData, which saves or deletes the
 * record before moving on to GroupMsgActivity.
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

import com.blankj.utilcode.util.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.SendGroupDetailAdapter;
import net.belterio.jy.jyjy.adapter.SendGroupStuAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgGroupDetailBinding;
import net.belterio.jy.jyjy.entity.GroupMemEntity;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;
import net.belterio.jy.jyjy.entity.StuMemEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.user.SendMsgUser;

public class SendMsgGroupDetailActivity extends BaseActivity {


    private ActivitySendMsgGroupDetailBinding binding;
    private String groupMessageType;
    /**
     * Defaults to -50 when the extra is missing. Together with group, it is the key used to look
     * up, replace or delete the saved record.
     */
    private int groupId;
    private String name;
    private int groupTypeId;
    /**
     * Compared with the three Constants group values to decide which API call, member list,
     * adapter and field mapping are used.
     */
    private String group;
    private SendGroupDetailAdapter sendGroupDetailAdapter;
    /**
     * Ids of the ticked members. It is passed to the adapter, and the adapter callback may replace
     * this reference with the adapter's own list.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Members of a set or teacher group. Student groups use stu_dataList instead.
     */
    private List<GroupMemEntity.DataDTO> dataList = new ArrayList<>();
    private MsgDatabase myDatabase;
    /**
     * Size of the fetched member list. When the selection count equals it, the selection is
     * treated as the whole group.
     */
    private int totalCount;
    /**
     * Title-bar button that shows the selection count and also confirms the choice.
     */
    private TextView contain_tv;
    /**
     * True when the whole group is chosen. A record saved in this state carries an empty member
     * list and only the flag.
     */
    private boolean fillByBackend;
    /**
     * First holds the record loaded from the database, and is later replaced by the record built
     * for saving.
     */
    private SendMsgUser sendMsgUser;
    private String groupClassify;
    private String groupType;
    /**
     * Member details restored from the saved record or built from the fetched list. It is handed
     * to the adapter when the adapter is created.
     */
    public List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList = new ArrayList<>();
    private int click;
    private String title;
    private SendGroupStuAdapter sendGroupStuAdapter;
    private List<StuMemEntity.DataDTO> stu_dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_msg_group_detail);
        // Opened before initUI because the lookup task started there reads myDatabase.
        myDatabase = MsgDatabase.getInstance(this);
        initUI();
    }

    private void initUI() {
        TextView textView = binding.titleLayout.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.please_choose));
        contain_tv = binding.titleLayout.findViewById(R.id.tv_complete);
        contain_tv.setText(getString(R.string.contain_bt));
        contain_tv.setVisibility(View.VISIBLE);
        title = getIntent().getStringExtra("title");
        groupMessageType = getIntent().getStringExtra("groupMessageType");
        name = getIntent().getStringExtra("name");
        // -50 is the fallback when the caller passed no value.
        groupTypeId = getIntent().getIntExtra("groupTypeId", -50);
        group = getIntent().getStringExtra("group");
        groupId = getIntent().getIntExtra("groupId", -50);
        groupClassify = getIntent().getStringExtra("groupClassify");
        groupType = getIntent().getStringExtra("groupType");
        binding.schoolTv.setText(title);
        binding.classTv.setText(getIntent().getStringExtra("subtitle"));
        binding.classTv2.setText(name);
        initClick();
        // The database lookup runs first, and its onPostExecute calls initData. This way the
        // fetched list is applied only after fillByBackend and selectList have been restored.
        new FindMsgUserByIdTask(this).execute();
    }

    private void initData() {
        // Only these three group values are handled. Any other value loads nothing and creates no
        // adapter, so the checkbox and the confirm button return early.
        if (group.equals(Constants.group_set_messageType)) {
            // The token and organization uid come from MMKV. The result is observed with the
            // activity as owner, so the callback runs on the main thread.
            ApiService.create(Api.class).getGroupMemList(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), groupTypeId, groupMessageType).observe(this, groupMemEntity -> {
                // Only a response whose code is "SUCCESS" fills the list. Any other response
                // leaves the screen without rows.
                if (groupMemEntity != null && groupMemEntity.getCode().equals("SUCCESS")) {
                    dataList = groupMemEntity.getData();
                    totalCount = groupMemEntity.getData().size();
                    initView();
                }
            });
        } else if (group.equals(Constants.group_tea_messageType)) {
            // Teacher members come back in the same GroupMemEntity shape, so they share dataList
            // and its adapter.
            ApiService.create(Api.class).getTeaMemList(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), groupTypeId).observe(this, groupMemEntity -> {
                if (groupMemEntity != null && groupMemEntity.getCode().equals("SUCCESS")) {
                    dataList = groupMemEntity.getData();
                    totalCount = groupMemEntity.getData().size();
                    initView();
                }
            });
        } else if (group.equals(Constants.group_stu_messageType)) {
            // Student members use StuMemEntity items and are kept in stu_dataList.
            ApiService.create(Api.class).getStuMemList(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), groupTypeId).observe(this, stuMemEntity -> {
                if (stuMemEntity != null && stuMemEntity.getCode().equals("SUCCESS")) {
                    stu_dataList = stuMemEntity.getData();
                    totalCount = stuMemEntity.getData().size();
                    initView();
                }
            });
        }
    }

    private void initView() {
        // With a saved whole-group flag, every fetched id is selected. For example, 12 fetched
        // members put 12 ids in selectList, and the button shows 12.
        if (fillByBackend) {
            if (group.equals(Constants.group_set_messageType) || (group.equals(Constants.group_tea_messageType))){
                dataList.forEach(dataDTO -> {
                    selectList.add(dataDTO.getId());
                });
            }else if (group.equals(Constants.group_stu_messageType)){
                stu_dataList.forEach(dataDTO -> {
                    selectList.add(dataDTO.getId());
                });
            }
            binding.allSelectCheckbox.setChecked(true);
            contain_tv.setText(String.format(getString(R.string.contain_number), selectList.size()));
            // The hint bubble is shown unless the user chose never to see it again. The key
            // defaults to true.
            if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true)) {
                binding.bubblePopupWindow.setVisibility(View.VISIBLE);
            }
        } else {
            // For a partial choice, the ids were already seeded from the saved record by
            // FindMsgUserByIdTask, so only the label and hint need updating.
            if (!selectList.isEmpty()) {
                contain_tv.setText(String.format(getString(R.string.contain_number), selectList.size()));
                if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true)) {
                    binding.bubblePopupWindow.setVisibility(View.VISIBLE);
                }
            }
        }
        // Member details come from the saved list when it has entries. If that list is empty and
        // the group was saved as whole, they are rebuilt from the fetched list. With no saved
        // record, notifyMemberList stays empty.
        if (sendMsgUser != null) {
            List<SendMsgUser.notifyMemberDTO> notifyMemberList = sendMsgUser.getNotifyMemberList();
            if (!notifyMemberList.isEmpty()) {
                notifyMemberList.forEach(dto1 -> {
                    SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO dto = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                    dto.setMobile(dto1.getMobile());
                    dto.setUname(dto1.getUname());
                    dto.setUserId(dto1.getUserId());
                    dto.setUsername(dto1.getUsername());
                    this.notifyMemberList.add(dto);
                });
            }else if (fillByBackend && group.equals(Constants.group_set_messageType)){
                dataList.forEach(dto -> {
                    SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMemberListDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                    notifyMemberListDTO.setMobile(dto.getMobile());
                    notifyMemberListDTO.setUname(dto.getName());
                    notifyMemberListDTO.setUserId(dto.getId());
                    notifyMemberListDTO.setUsername(dto.getUsername());
                    this.notifyMemberList.add(notifyMemberListDTO);
                });
            }else if (fillByBackend && group.equals(Constants.group_tea_messageType)){
                dataList.forEach(dto -> {
                    SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMemberListDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                    notifyMemberListDTO.setMobile(dto.getMobile());
                    notifyMemberListDTO.setUname(dto.getName());
                    notifyMemberListDTO.setUserId(dto.getId());
                    notifyMemberListDTO.setUsername(dto.getUsername());
                    this.notifyMemberList.add(notifyMemberListDTO);
                });
            }else if (fillByBackend && group.equals(Constants.group_stu_messageType)){
                // Student items map phone to mobile and take userId rather than id.
                stu_dataList.forEach(dto -> {
                    SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMemberListDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                    notifyMemberListDTO.setMobile(dto.getPhone());
                    notifyMemberListDTO.setUname(dto.getUname());
                    notifyMemberListDTO.setUserId(dto.getUserId());
                    notifyMemberListDTO.setUsername(dto.getUsername());
                    this.notifyMemberList.add(notifyMemberListDTO);
                });
            }
        }
        // The adapter is built only after the lists and selection are ready, because it receives
        // them in its constructor.
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Set and teacher groups share SendGroupDetailAdapter. Every other group uses
        // SendGroupStuAdapter.
        if (group.equals(Constants.group_set_messageType) || (group.equals(Constants.group_tea_messageType))){
            sendGroupDetailAdapter = new SendGroupDetailAdapter(this, dataList, selectList, notifyMemberList);
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerview.setAdapter(sendGroupDetailAdapter);
            sendGroupDetailAdapter.setOnItemClickListener(new SendGroupDetailAdapter.OnItemClickListener() {
                @Override
                public void onCheckNumberListener(List<Integer> select) {
                    // The adapter reports its current selection, and the activity adopts that
                    // list. For example, ticking 5 of 5 members checks the select-all box and sets
                    // fillByBackend, while unticking one gives 4 ≠ 5 and clears both.
                    selectList = select;
                    set_containTv(selectList);
                    if (select.size() == totalCount) {
                        binding.allSelectCheckbox.setChecked(true);
                        fillByBackend = true;
                    } else {
                        fillByBackend = false;
                        binding.allSelectCheckbox.setChecked(false);
                    }
                }
            });
        }else {
            sendGroupStuAdapter = new SendGroupStuAdapter(this, stu_dataList, selectList, notifyMemberList);
            binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerview.setAdapter(sendGroupStuAdapter);
            sendGroupStuAdapter.setOnItemClickListener(new SendGroupStuAdapter.OnItemClickListener() {
                @Override
                public void onCheckNumberListener(List<Integer> select) {
                    selectList = select;
                    set_containTv(selectList);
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
    }

    private void set_containTv(List<Integer> select) {
        // An empty selection resets the label and always hides the hint, whatever the saved
        // preference is.
        if (select.isEmpty()) {
            contain_tv.setText(getString(R.string.contain_bt));
            binding.bubblePopupWindow.setVisibility(View.GONE);
        } else {
            contain_tv.setText(String.format(getString(R.string.contain_number), select.size()));
            if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true)) {
                binding.bubblePopupWindow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initClick() {
        binding.allSelectCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Until the member list has arrived, no adapter exists, so the tap is undone.
                if (sendGroupDetailAdapter == null && sendGroupStuAdapter == null) {
                    checkBox.setChecked(false);
                    return;
                }
                // Both the ids and the adapter's member details are cleared first. Unchecking
                // therefore leaves nothing selected, and checking refills both lists without
                // duplicates.
                selectList.clear();
                if (group.equals(Constants.group_set_messageType) || (group.equals(Constants.group_tea_messageType))){
                    sendGroupDetailAdapter.notifyMemberList.clear();
                }else {
                    sendGroupStuAdapter.notifyMemberList.clear();
                }
                if (checkBox.isChecked()) {
                    fillByBackend = true;

                    if (group.equals(Constants.group_set_messageType) || (group.equals(Constants.group_tea_messageType))){
                        dataList.forEach(dto -> {
                            selectList.add(dto.getId());
                        });
                    }else {
                        stu_dataList.forEach(dto -> {
                            selectList.add(dto.getId());
                        });
                    }
                    //获取全选的时候数据
                    addAllDate();
                } else {
                    fillByBackend = false;
                }
                if (group.equals(Constants.group_set_messageType) || (group.equals(Constants.group_tea_messageType))){
                    // Pushes the new selection into the adapter, then sets it on the RecyclerView
                    // again so the rows are bound afresh.
                    sendGroupDetailAdapter.setAll_status(selectList, sendGroupDetailAdapter.notifyMemberList);
                    binding.recyclerview.setAdapter(sendGroupDetailAdapter);
                }else {
                    sendGroupStuAdapter.setAll_status(selectList, sendGroupStuAdapter.notifyMemberList);
                    binding.recyclerview.setAdapter(sendGroupStuAdapter);
                }
                set_containTv(selectList);
            }
        });
        contain_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirms the selection and saves or deletes the record.
                combineData();
            }
        });
        //关闭提示
        binding.closeBtn.setOnClickListener(view -> {
            binding.bubblePopupWindow.setVisibility(View.GONE);
        });
        //点击不在提示
        binding.neverTipBtn.setOnClickListener(view -> {
            // Stored in MMKV, so initView and set_containTv no longer show the bubble from then
            // on.
            MMKVTools.getInstance().setBoolean(KeyName.msg_send_visibility, false);
            binding.bubblePopupWindow.setVisibility(View.GONE);
        });
    }

    /**
     * Writes into the adapter's notifyMemberList, not the activity field. The caller clears that
     * list first.
     */
    private void addAllDate() {
        if (group.equals(Constants.group_set_messageType) || (group.equals(Constants.group_tea_messageType))){
            dataList.forEach(dto -> {
                SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMemberListDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                notifyMemberListDTO.setMobile(dto.getMobile());
                notifyMemberListDTO.setUname(dto.getName());
                notifyMemberListDTO.setUserId(dto.getId());
                notifyMemberListDTO.setUsername(dto.getUsername());
                sendGroupDetailAdapter.notifyMemberList.add(notifyMemberListDTO);
            });
        }else {
            stu_dataList.forEach(dto -> {
                SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMemberListDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                // Students map phone to mobile and userId to the user id, the same as in initView.
                notifyMemberListDTO.setMobile(dto.getPhone());
                notifyMemberListDTO.setUname(dto.getUname());
                notifyMemberListDTO.setUserId(dto.getUserId());
                notifyMemberListDTO.setUsername(dto.getUsername());
                sendGroupStuAdapter.notifyMemberList.add(notifyMemberListDTO);
            });
        }
    }

    private void combineData() {
        // Before the list loads there is nothing to save, so the tap is ignored.
        if (sendGroupDetailAdapter == null && sendGroupStuAdapter == null) {
            return;
        }
        // Set and teacher groups are read from SendGroupDetailAdapter, and students from
        // SendGroupStuAdapter.
        if (group.equals(Constants.group_set_messageType) || (group.equals(Constants.group_tea_messageType))){
            set_combine();
        }else {
            stu_combine();
        }
    }

    private void set_combine() {
        // A partial choice with no members means nothing was picked. The saved record for this
        // group is then deleted instead of storing an empty one.
        if (!fillByBackend && sendGroupDetailAdapter.notifyMemberList.isEmpty()) {
            new DeleteMsgUserTask(this, groupId, group).execute();
        } else {
            // Builds a new record keyed by groupId and group. allCount is the size of the
            // adapter's member list. Member entries are copied only for a partial choice. For
            // example, 3 ticked members give allCount 3 and three entries.
            sendMsgUser = new SendMsgUser();
            List<SendMsgUser.notifyMemberDTO> data = new ArrayList<>();
            sendMsgUser.setFilledByBackend(fillByBackend);
            sendMsgUser.setGroupClassify(groupClassify);
            sendMsgUser.setNotifyMemberList(data);
            sendMsgUser.setGroupDescription(name);
            sendMsgUser.setGroupType(groupType);
            sendMsgUser.setGroupTypeId(groupTypeId);
            sendMsgUser.setGroupType(groupType);
            sendMsgUser.setGroup(group);
            sendMsgUser.setGroupId(groupId);
            sendMsgUser.setAllCount(sendGroupDetailAdapter.notifyMemberList.size());
            if (!fillByBackend) {
                sendGroupDetailAdapter.notifyMemberList.forEach(dto -> {
                    SendMsgUser.notifyMemberDTO dto1 = new SendMsgUser.notifyMemberDTO();
                    dto1.setMobile(dto.getMobile());
                    dto1.setUname(dto.getUname());
                    dto1.setUserId(dto.getUserId());
                    dto1.setUsername(dto.getUsername());
                    dto1.setUserType(dto.getUserType());
                    dto1.setUserId(dto.getUserId());
                    data.add(dto1);
                });
            }
            sendMsgUser.setNotifyMemberList(data);
            // Saving replaces any earlier record for the same key and then leaves this screen.
            new InsertMsgUserTask(this, groupId, sendMsgUser, group).execute();
        }
    }
    private void stu_combine() {
        // Same rule as set_combine: no whole-group flag and no members means the saved record is
        // deleted.
        if (!fillByBackend && sendGroupStuAdapter.notifyMemberList.isEmpty()) {
            new DeleteMsgUserTask(this, groupId, group).execute();
        } else {
            sendMsgUser = new SendMsgUser();
            List<SendMsgUser.notifyMemberDTO> data = new ArrayList<>();
            sendMsgUser.setFilledByBackend(fillByBackend);
            sendMsgUser.setGroupClassify(groupClassify);
            sendMsgUser.setNotifyMemberList(data);
            sendMsgUser.setGroupDescription(name);
            sendMsgUser.setGroupType(groupType);
            sendMsgUser.setGroupTypeId(groupTypeId);
            sendMsgUser.setGroupId(groupId);
            // Counted from the student adapter's member list. The field order differs from
            // set_combine, but the result is the same.
            sendMsgUser.setAllCount(sendGroupStuAdapter.notifyMemberList.size());
            sendMsgUser.setGroup(group);
            if (!fillByBackend) {
                sendGroupStuAdapter.notifyMemberList.forEach(dto -> {
                    SendMsgUser.notifyMemberDTO dto1 = new SendMsgUser.notifyMemberDTO();
                    dto1.setMobile(dto.getMobile());
                    dto1.setUname(dto.getUname());
                    dto1.setUserId(dto.getUserId());
                    dto1.setUsername(dto.getUsername());
                    dto1.setUserType(dto.getUserType());
                    dto1.setUserId(dto.getUserId());
                    data.add(dto1);
                });
            }
            sendMsgUser.setNotifyMemberList(data);
            new InsertMsgUserTask(this, groupId, sendMsgUser, group).execute();
        }
    }


    /**
     * Writes the chosen record on a background thread and then navigates away. It holds the
     * activity only weakly so that the activity itself is not kept alive by the task.
     */
    private static class InsertMsgUserTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgGroupDetailActivity> activityWeakReference;
        private int groupId;
        private SendMsgUser sendMsgUser;
        private String group;

        InsertMsgUserTask(SendMsgGroupDetailActivity context, int groupId, SendMsgUser sendMsgUser, String group) {
            activityWeakReference = new WeakReference<>(context);
            this.groupId = groupId;
            this.sendMsgUser = sendMsgUser;
            this.group = group;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGroupDetailActivity activity = activityWeakReference.get();
            // The record found for the same groupId and group is removed before the insert. Saving
            // again therefore replaces the choice instead of adding a second record beside it.
            SendMsgUser storedUser = activity.myDatabase.sendMsgUserDao().getGroupSetId(groupId, group);
            if (storedUser != null) {
                activity.myDatabase.sendMsgUserDao().deleteMsgDao(storedUser);
            }
            if (sendMsgUser != null) {
                activity.myDatabase.sendMsgUserDao().insertMsgDao(sendMsgUser);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SendMsgGroupDetailActivity activity = activityWeakReference.get();
            // If the activity is gone or finishing, the navigation is skipped.
            if (activity == null || activity.isFinishing()) {
                return;
            } else {
                // Closes the group list screen and this screen, then opens GroupMsgActivity.
                ActivityUtils.finishActivity(SendMsgGroupActivity.class);
                ActivityUtils.finishActivity(SendMsgGroupDetailActivity.class);
                GroupMsgActivity.actionStart(activity);
            }

        }
    }

    /**
     * Loads the saved choice for this groupId and group on a background thread. It then restores
     * the selection state on the main thread and starts the network fetch.
     */
    private static class FindMsgUserByIdTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgGroupDetailActivity> activityWeakReference;

        FindMsgUserByIdTask(SendMsgGroupDetailActivity context) {
            activityWeakReference = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGroupDetailActivity activity = activityWeakReference.get();
            // The field is written on the background thread and read in onPostExecute, which runs
            // after doInBackground has finished.
            activity.sendMsgUser = activity.myDatabase.sendMsgUserDao().getGroupSetId(activity.groupId, activity.group);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SendMsgGroupDetailActivity activity = activityWeakReference.get();
            if (activity.sendMsgUser != null) {
                // A whole-group record restores only the flag. A partial record adds each saved
                // userId to selectList, and initView then uses those ids for the count label.
                if (activity.sendMsgUser.isFilledByBackend()) {
                    activity.fillByBackend = true;
                } else {
                    activity.fillByBackend = false;
                    if (!activity.sendMsgUser.getNotifyMemberList().isEmpty()) {
                        activity.sendMsgUser.getNotifyMemberList().forEach(dto -> {
                            activity.selectList.add(dto.getUserId());
                        });
                    }
                }
            }
            // Called whether or not a record was found, so the member list is always fetched.
            activity.initData();
        }
    }

    /**
     * Removes the saved record for one group when the user confirms an empty selection, then
     * returns to GroupMsgActivity.
     */
    private static class DeleteMsgUserTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgGroupDetailActivity> activityWeakReference;
        private int groupId;
        private String group;

        DeleteMsgUserTask(SendMsgGroupDetailActivity context, int groupId, String group) {
            activityWeakReference = new WeakReference<>(context);
            this.groupId = groupId;
            this.group = group;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGroupDetailActivity activity = activityWeakReference.get();
            SendMsgUser storedUser = activity.myDatabase.sendMsgUserDao().getGroupSetId(groupId, group);
            if (storedUser != null) {
                activity.myDatabase.sendMsgUserDao().deleteMsgDao(storedUser);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            SendMsgGroupDetailActivity activity = activityWeakReference.get();
            super.onPostExecute(aVoid);
            // Closes the group list screen, opens GroupMsgActivity, and finishes this activity.
            ActivityUtils.finishActivity(SendMsgGroupActivity.class);
            GroupMsgActivity.actionStart(activity);
            activity.finish();

        }
    }


    /**
     * The extra keys here must match the ones read in initUI. Subtitle is only displayed in
     * classTv and is not kept in a field.
     */
    public static void actionStart(Context context, String groupMessageType, String name, int groupTypeId, String group, int groupId, String groupType, String groupClassify, String title, String subtitle) {
        Intent intent = new Intent(context, SendMsgGroupDetailActivity.class);
        intent.putExtra("groupMessageType", groupMessageType);
        intent.putExtra("name", name);
        intent.putExtra("groupTypeId", groupTypeId);
        intent.putExtra("group", group);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupType", groupType);
        intent.putExtra("groupClassify", groupClassify);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        context.startActivity(intent);
    }

}
