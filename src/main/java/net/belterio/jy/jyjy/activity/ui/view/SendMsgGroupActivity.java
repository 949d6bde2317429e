/*
 * Android screen where the user picks which recipient groups of one group type a message goes to.
 * Each selected group is stored as a SendMsgUser row in a local database. On creation,
 * FindGroupListTask reads the stored rows for the type in the background and seeds selectHashMap
 * (group id to counted members). Only then does initData fetch the group list from the server
 * through LiveData and build the RecyclerView. Checking a row or the select-all box changes the
 * map, updates the complete button's count and inserts or deletes rows through AsyncTasks. The
 * complete button just closes the screen, since every change is already written.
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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.SendMsgGroupAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgGroupBinding;
import net.belterio.jy.jyjy.entity.GroupSetEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.user.SendMsgUser;

/**
 * Opened through actionStart, which supplies the "group" extra that becomes type and the "name"
 * extra shown in the class label.
 */
public class SendMsgGroupActivity extends BaseActivity {

    private ActivitySendMsgGroupBinding binding;
    private TextView contain_tv;

    private SendMsgGroupAdapter adapter;

    private List<SendMsgUser> msgUserList;
    private MsgDatabase myDatabase;

    /**
     * The adapter gets this same map, and the item listener replaces this reference with the map
     * the adapter passes back. Summing the values gives the number on the complete button, and
     * that sum is compared with totalCount to decide the select-all state.
     */
    private HashMap<Integer, Integer> selectHashMap = new HashMap<>();//key groupId value count
    /**
     * Replaced by the server's group list in initData. addAllDate later reassigns it to a filtered
     * copy without zero-member groups.
     */
    private List<GroupSetEntity.DataDTO.GroupListDTO> dataList = new ArrayList<>();


    /**
     * Sum of groupMemberNum over all server groups. It is reset before each sum, and zero disables
     * select-all.
     */
    private int totalCount;

    /**
     * Read from the "group" extra. It is the request parameter for the group list, the key for
     * stored rows, and it selects which tip text and never-show flag apply.
     */
    private String type;//教职工组别 学生其他分组


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // myDatabase must be set before initUI, because the task started there reads it on a
        // background thread.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_msg_group);
        myDatabase = MsgDatabase.getInstance(this);
        initUI();
    }


    private void initUI() {
        ((TextView) binding.titleLayout.findViewById(R.id.tv_title)).setText(getString(R.string.please_choose));
        contain_tv = binding.titleLayout.findViewById(R.id.tv_complete);
        contain_tv.setText(getString(R.string.contain_bt));
        contain_tv.setVisibility(View.VISIBLE);

        binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name, ""));
        binding.classTv.setText(getIntent().getStringExtra("name"));
        // type has to be assigned before tipsShowVisibility and FindGroupListTask, since both read
        // it.
        type = getIntent().getStringExtra("group");
        tipsShowVisibility();

        initClick();
        // Only the database read starts here; the network fetch is chained from the task's
        // onPostExecute, so stored selections are in the map before the list is built.
        new FindGroupListTask(this, type).execute();
    }

    private void initClick() {
        // The tip panel and the small tip icon swap visibility, so exactly one of them shows after
        // either click.
        binding.closeImg.setOnClickListener(view -> {
            binding.tipsConstraintlayout.setVisibility(View.GONE);
            binding.tipsImg2.setVisibility(View.VISIBLE);
        });

        binding.tipsImg2.setOnClickListener(view -> {
            binding.tipsConstraintlayout.setVisibility(View.VISIBLE);
            binding.tipsImg2.setVisibility(View.GONE);
        });

        // Remembers the choice separately for the teacher and student types. The group-set type
        // needs no flag because tipsShowVisibility always hides both views for it.
        binding.neverTipBtn.setOnClickListener(view -> {
            if (type.equals(Constants.group_tea_messageType)) {
                MMKVTools.getInstance().setBoolean(KeyName.tips_show_tea, false);
            } else if (type.equals(Constants.group_stu_messageType)) {
                MMKVTools.getInstance().setBoolean(KeyName.tips_show_stu, false);
            }
            binding.tipsConstraintlayout.setVisibility(View.GONE);
            binding.tipsImg2.setVisibility(View.VISIBLE);
        });

        binding.allSelectCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // The map is cleared first, so after this handler it is either fully rebuilt from
                // dataList or left empty.
                selectHashMap.clear();
                if (checkBox.isChecked()) {
                    dataList.forEach(i -> {
                        // Groups whose member count CustomUtils.isNull flags are left out of the
                        // map.
                        if (CustomUtils.isNull(i.getGroupMemberNum())) return;
                        selectHashMap.put(i.getId(), i.getGroupMemberNum());
                    });
                    addAllDate();
                } else {
                    // Unchecking removes every stored row of this type, not only the rows of the
                    // groups shown.
                    new DeleteMsgUserAllTask(SendMsgGroupActivity.this, type).execute();
                }
                adapter.setAll_status(selectHashMap);
                // Reattaching the adapter forces every row to redraw with the new check states.
                binding.recyclerview.setAdapter(adapter);

                set_containTv(selectHashMap);

            }
        });

        contain_tv.setOnClickListener(view -> {
            finish();
        });

        binding.closeBtn.setOnClickListener(view -> {
            binding.bubblePopupWindow.setVisibility(View.GONE);
        });


        binding.neverTipBtn2.setOnClickListener(view -> {
            // Turns the selection bubble off for good, across all group types, because the key
            // does not include type.
            MMKVTools.getInstance().setBoolean(KeyName.msg_send_visibility, false);
            binding.bubblePopupWindow.setVisibility(View.GONE);
        });
    }

    /**
     * Requests groups with the stored token, organization uid and type, and observes the result
     * for this activity's lifecycle. Only a "SUCCESS" code builds the list, so on any other code
     * the screen stays empty. Example: groups with 3, 5 and 0 members give totalCount 8.
     */
    private void initData() {
        totalCount = 0;
        Api apiService = ApiService.create(Api.class);
        LiveData<GroupSetEntity> groupSetList = apiService.getGroupSetList(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), type);
        groupSetList.observe(SendMsgGroupActivity.this, new Observer<GroupSetEntity>() {
            @Override
            public void onChanged(GroupSetEntity entity) {
                if (entity == null) return;
                if (entity.getCode().equals("SUCCESS")) {
                    dataList = entity.getData().getGroupList();
                    dataList.forEach(i -> {
                        totalCount += i.getGroupMemberNum();
                    });

                    // When every group is empty there is nothing to select, so select-all is
                    // disabled.
                    if (totalCount == 0)
                        binding.allSelectCheckbox.setEnabled(false);

                    initRecyclerView();
                }

            }
        });
    }

    /**
     * Builds one SendMsgUser per non-empty group, marked as filled by the backend, with an empty
     * member list and allCount set to the group's member count. The insert task then replaces any
     * stored row for the same group id and type.
     */
    private void addAllDate() {
        List<SendMsgUser> msgUserList = new ArrayList<>();
        // Example: groups A with 4 members and B with 0 leave only A in dataList, so only A is
        // written.
        dataList = dataList.stream().filter(i -> i.getGroupMemberNum() != 0).collect(Collectors.toList());
        dataList.forEach(i -> {
            ArrayList<SendMsgUser.notifyMemberDTO> list = new ArrayList<>();

            SendMsgUser sendMsgUser = new SendMsgUser();
            sendMsgUser.setFilledByBackend(true);
            sendMsgUser.setGroupClassify(i.getGroupClassify());
            sendMsgUser.setGroupDescription(i.getName());
            sendMsgUser.setGroupType(i.getGroupType());
            sendMsgUser.setGroupTypeId(i.getGroupTypeId());
            sendMsgUser.setNotifyMemberList(list);
            sendMsgUser.setGroupId(i.getId());
            sendMsgUser.setAllCount(i.getGroupMemberNum());
            sendMsgUser.setGroup(type);
            msgUserList.add(sendMsgUser);
        });
        new InsertMsgUserAllTask(this, msgUserList).execute();
    }

    private void initRecyclerView() {
        adapter = new SendMsgGroupAdapter(this, dataList, selectHashMap);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(adapter);
        // Restores the select-all state from the seeded map. Stored counts 3 + 5 = 8 against
        // totalCount 8 check the box; a totalCount of 0 never checks it.
        int i1 = 0;
        for (Integer key : selectHashMap.keySet()) {
            i1 += selectHashMap.get(key);
        }
        if (totalCount == i1 && totalCount != 0)
            binding.allSelectCheckbox.setChecked(true);

        // With no groups, the select-all row is hidden.
        if (dataList.size() == 0) {
            binding.selectLinearLayout.setVisibility(View.GONE);
        }

        adapter.setOnItemClickListener(new SendMsgGroupAdapter.OnItemClickListener() {
            @Override
            public void onclickListener(int index, String groupName, String webName, String groupClassify, String groupType, int groupId) {
                // Opens the detail screen for one group and passes the school and class labels as
                // they are currently displayed.
                SendMsgGroupDetailActivity.actionStart(SendMsgGroupActivity.this, webName, groupName, index, type, groupId, groupType, groupClassify, binding.schoolTv.getText().toString(), binding.classTv.getText().toString());
            }

            @Override
            public void onCheckNumberListener(HashMap<Integer, Integer> selectNumber, int id, boolean check) {
                selectHashMap = selectNumber;

                int i = 0;
                for (Integer key : selectHashMap.keySet()) {
                    i += selectHashMap.get(key);
                }
                // The box follows the per-row changes: it is checked only when the summed counts
                // reach a non-zero totalCount.
                binding.allSelectCheckbox.setChecked(totalCount == i && totalCount != 0);

                set_containTv(selectNumber);
                List<SendMsgUser> group = new ArrayList<>();
                if (check) {
                    dataList.forEach(e -> {
                        // Only the group whose id matches the changed row is turned into a stored
                        // row.
                        if (e.getId() == id) {
                            SendMsgUser sendMsgUser = new SendMsgUser();
                            ArrayList<SendMsgUser.notifyMemberDTO> list = new ArrayList<>();
                            sendMsgUser.setFilledByBackend(true);
                            sendMsgUser.setGroupClassify(e.getGroupClassify());
                            sendMsgUser.setGroupDescription(e.getName());
                            sendMsgUser.setGroupType(e.getGroupType());
                            sendMsgUser.setGroupTypeId(e.getGroupTypeId());
                            sendMsgUser.setNotifyMemberList(list);
                            sendMsgUser.setGroup(type);
                            sendMsgUser.setGroupId(e.getId());
                            sendMsgUser.setAllCount(e.getGroupMemberNum());
                            group.add(sendMsgUser);
                        }
                    });
                    new InsertMsgUserAllTask(SendMsgGroupActivity.this, group).execute();
                } else {
                    new DeleteMsgUserTask(SendMsgGroupActivity.this, id, type).execute();
                }


            }
        });
    }

    /**
     * Sums the selected counts. Zero restores the plain label and hides the bubble. Otherwise the
     * total is formatted into contain_number, and the bubble shows unless msg_send_visibility was
     * stored as false.
     */
    private void set_containTv(HashMap<Integer, Integer> selectNumber) {
        int total_number = 0;
        for (Integer key : selectNumber.keySet()) {
            int number = selectNumber.get(key);
            total_number += number;
        }
        if (total_number == 0) {
            contain_tv.setText(getString(R.string.contain_bt));
            binding.bubblePopupWindow.setVisibility(View.GONE);
        } else {
            contain_tv.setText(String.format(getString(R.string.contain_number), total_number));
            if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true)) {
                binding.bubblePopupWindow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the stored rows for a type off the main thread, then on the main thread seeds the map
     * with groupId to allCount, refreshes the button and starts initData. It holds the activity
     * only weakly, and onPostExecute returns early when the activity is gone or finishing.
     */
    private static class FindGroupListTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<SendMsgGroupActivity> activityWeakReference;

        private String type;

        FindGroupListTask(SendMsgGroupActivity context, String type) {
            activityWeakReference = new WeakReference<>(context);
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGroupActivity activity = activityWeakReference.get();
            // The result goes into the activity field and is read back in onPostExecute on the
            // main thread.
            activity.msgUserList = activity.myDatabase.sendMsgUserDao().getGroupUserList(type);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            SendMsgGroupActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.msgUserList.forEach(o -> {
                activity.selectHashMap.put(o.getGroupId(), o.getAllCount());
            });
            activity.set_containTv(activity.selectHashMap);

            activity.initData();
        }
    }

    /**
     * Writes each given row after deleting any stored row with the same group id and group type,
     * so repeated inserts for a group replace that row instead of adding another.
     */
    private static class InsertMsgUserAllTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<SendMsgGroupActivity> activityWeakReference;

        private List<SendMsgUser> sendMsgUser;

        InsertMsgUserAllTask(SendMsgGroupActivity context, List<SendMsgUser> sendMsgUser) {
            activityWeakReference = new WeakReference<>(context);
            this.sendMsgUser = sendMsgUser;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGroupActivity activity = activityWeakReference.get();
            sendMsgUser.forEach(i -> {

                SendMsgUser storedUser = activity.myDatabase.sendMsgUserDao().getGroupSetId(i.getGroupId(), i.getGroup());
                if (storedUser != null) {
                    activity.myDatabase.sendMsgUserDao().deleteMsgDao(storedUser);
                }
                activity.myDatabase.sendMsgUserDao().insertMsgDao(i);
            });

            return null;
        }
    }

    /**
     * Deletes the stored row matching the group id and type; when none exists, nothing changes.
     */
    private static class DeleteMsgUserTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<SendMsgGroupActivity> activityWeakReference;

        private int groupId;
        private String type;

        DeleteMsgUserTask(SendMsgGroupActivity context, int groupId, String type) {
            activityWeakReference = new WeakReference<>(context);
            this.groupId = groupId;
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGroupActivity activity = activityWeakReference.get();
            SendMsgUser storedUser = activity.myDatabase.sendMsgUserDao().getGroupSetId(groupId, type);
            if (storedUser != null)
                activity.myDatabase.sendMsgUserDao().deleteMsgDao(storedUser);
            return null;
        }
    }

    /**
     * Loads every stored row of the type and deletes them one by one; an empty result deletes
     * nothing.
     */
    private static class DeleteMsgUserAllTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<SendMsgGroupActivity> activityWeakReference;

        private String type;

        DeleteMsgUserAllTask(SendMsgGroupActivity context, String type) {
            activityWeakReference = new WeakReference<>(context);
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGroupActivity activity = activityWeakReference.get();
            List<SendMsgUser> list = activity.myDatabase.sendMsgUserDao().getGroupUserList(type);
            if (!list.isEmpty()) {
                list.forEach(e -> {
                    activity.myDatabase.sendMsgUserDao().deleteMsgDao(e);
                });
            }
            return null;
        }
    }

    /**
     * The group-set type hides both the tip panel and the icon. The teacher and student types show
     * the full panel unless their flag was stored as false (the default is true); if it was, they
     * show the small icon. Each of these two types also gets its own tip text. Any other type
     * leaves the layout's own visibility.
     */
    private void tipsShowVisibility() {
        if (type.equals(Constants.group_set_messageType)) {
            binding.tipsConstraintlayout.setVisibility(View.GONE);
            binding.tipsImg2.setVisibility(View.GONE);
        } else if (type.equals(Constants.group_tea_messageType)) {
            if (MMKVTools.getInstance().getBoolean(KeyName.tips_show_tea, true)) {
                binding.tipsConstraintlayout.setVisibility(View.VISIBLE);
                binding.tipsImg2.setVisibility(View.GONE);
            } else {
                binding.tipsConstraintlayout.setVisibility(View.GONE);
                binding.tipsImg2.setVisibility(View.VISIBLE);
            }

            binding.tipsTextTv.setText(getString(R.string.tips_text_tea));
        } else if (type.equals(Constants.group_stu_messageType)) {
            if (MMKVTools.getInstance().getBoolean(KeyName.tips_show_stu, true)) {
                binding.tipsConstraintlayout.setVisibility(View.VISIBLE);
                binding.tipsImg2.setVisibility(View.GONE);
            } else {
                binding.tipsConstraintlayout.setVisibility(View.GONE);
                binding.tipsImg2.setVisibility(View.VISIBLE);
            }
            binding.tipsTextTv.setText(getString(R.string.tips_text_stu));
        }

    }

    /**
     * "group" carries the group type and "name" the class label; initUI reads both.
     */
    public static void actionStart(Context context, String group, String name) {
        Intent intent = new Intent(context, SendMsgGroupActivity.class);
        intent.putExtra("group", group);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }
}
