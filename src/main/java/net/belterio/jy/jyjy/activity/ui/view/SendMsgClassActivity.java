/*
 * Lets the user pick whole school classes as message recipients, counting either parents or
 * teachers according to the "type" extra, and keeps those picks as SendMsgUser rows in the local
 * MsgDatabase. On start, the stored picks for that type are read on a background task into
 * selectHashMap, and only then is the class list requested from the server, so the list and the
 * select-all checkbox can reflect earlier picks. The server's grades are flattened into one
 * ClassMsgDTO per class and their member counts summed into totalCount. Each check, uncheck or
 * select-all updates selectHashMap, the count on the title button and the bubble hint, and starts
 * a background task that inserts or deletes rows.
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
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.SendMsgClassAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgClassBinding;
import net.belterio.jy.jyjy.entity.ClassMsgDTO;
import net.belterio.jy.jyjy.entity.ClassMsgEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.user.SendMsgUser;

public class SendMsgClassActivity extends BaseActivity {

    private ActivitySendMsgClassBinding binding;
    private MsgDatabase myDatabase;
    /**
     * Group type passed by actionStart; parents are counted when it equals
     * Constants.SCHOOL_CLASS_PARENT and teachers for any other value. It is dereferenced with
     * equals throughout, so callers must supply it.
     */
    private String type;
    /**
     * Sum of parent or teacher counts, per type, across all listed classes; classes of 30 and 25
     * parents give 55.
     */
    private int totalCount;
    private TextView contain_tv;
    /**
     * Maps a class id to the number of members selected in it; the sum of its values is shown on
     * the title button and compared with totalCount to decide the select-all state.
     */
    private HashMap<Integer, Integer> selectHashMap = new HashMap<>();
    private List<ClassMsgDTO> dataList = new ArrayList<>();
    private SendMsgClassAdapter sendMsgClassAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_msg_class);
        myDatabase = MsgDatabase.getInstance(this);
        initUI();
    }

    private void initUI() {
        ((TextView) binding.titleLayout.findViewById(R.id.tv_title)).setText(getString(R.string.please_choose));
        // The title's complete button doubles as the confirm action: clicking it only finishes the
        // activity, because every pick has already been written to the database.
        contain_tv = binding.titleLayout.findViewById(R.id.tv_complete);
        contain_tv.setText(getString(R.string.contain_bt));
        contain_tv.setVisibility(View.VISIBLE);
        binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name, ""));
        // type is read before initClick and the lookup task, since both use it.
        type = getIntent().getStringExtra("type");
        initClick();
        // Stored picks are loaded first; initData is started from this task's onPostExecute, not
        // here, so the map is filled before the list is built.
        new FindMsgUserByIdTask(this).execute();

    }

    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context, SendMsgClassActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void initData() {
        // Token and organization id come from MMKV; a null response or any code other than SUCCESS
        // is ignored, so the list is never built in that case.
        ApiService.create(Api.class).getClassMsgList(
                MMKVTools.getInstance().getString(KeyName.token, null),
                MMKVTools.getInstance().getString(KeyName.organization_uid, "")).observe(this,
                entity -> {
                    if (entity != null) {
                        if (entity.getCode().equals("SUCCESS")) {
                            initDataList(entity.getData().getSchoolGradeList());
                        }
                    }
                });
    }

    private void initDataList(List<ClassMsgEntity.DataDTO.SchoolGradeListDTO> gradeList) {
        dataList.clear();
        // One DTO is produced per class across all grades, in grade order; two grades with 3 and 2
        // classes give five entries.
        for (int i = 0; i < gradeList.size(); i++) {
            for (int i1 = 0; i1 < gradeList.get(i).getSchoolClassList().size(); i1++) {
                ClassMsgDTO dto = new ClassMsgDTO();
                dto.setId(gradeList.get(i).getSchoolClassList().get(i1).getId());
                dto.setAlias(gradeList.get(i).getSchoolClassList().get(i1).getAlias());
                dto.setGroupClassify(gradeList.get(i).getSchoolClassList().get(i1).getGroupClassify());
                dto.setTeacherNum(CustomUtils.isNullNumber(gradeList.get(i).getSchoolClassList().get(i1).getTeacherNum()));
                dto.setParentNum(CustomUtils.isNullNumber(gradeList.get(i).getSchoolClassList().get(i1).getParentNum()));
                dto.setGradeDcode(gradeList.get(i).getGradeDcode());
                // The display name joins the grade label stored in MMKV under the grade's code
                // with the class name; with no stored label it is just the class name.
                dto.setGradeName(MMKVTools.getInstance().getString(gradeList.get(i).getGradeDcode(), "") + gradeList.get(i).getSchoolClassList().get(i1).getName());
                dataList.add(dto);
            }
        }
        // Only the member kind matching type is summed, and totalCount is added to here rather
        // than reset.
        if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
            dataList.forEach(dto -> totalCount += dto.getParentNum());
        } else {
            dataList.forEach(dto -> totalCount += dto.getTeacherNum());
        }
        initRecyclerView();

    }

    private void initRecyclerView() {
        // With no members of this kind in any class there is nothing to select, so select-all is
        // disabled.
        if (totalCount == 0) {
            binding.allSelectCheckbox.setEnabled(false);
        }
        sendMsgClassAdapter = new SendMsgClassAdapter(SendMsgClassActivity.this, dataList, type, selectHashMap);
        binding.classMsgRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.classMsgRecyclerview.setAdapter(sendMsgClassAdapter);
        // Restores select-all from the stored picks: checked only when the selected sum is
        // non-zero and equals totalCount, e.g. 55 of 55, and left unchecked for 30 of 55.
        if (!selectHashMap.isEmpty()) {
            int i = 0;
            for (Integer SchoolClassId : selectHashMap.keySet()) {
                i += selectHashMap.get(SchoolClassId);
            }
            binding.allSelectCheckbox.setChecked(i != 0 && totalCount != 0 && i == totalCount);

        }
        sendMsgClassAdapter.setOnItemClickListener(new SendMsgClassAdapter.OnItemClickListener() {
            @Override
            public void onclickListener(int SchoolClassId, String gradeName) {
                SendMsgClassDetailActivity.actionStart(SendMsgClassActivity.this, SchoolClassId, gradeName, type);
            }

            @Override
            public void onCheckNumberListener(HashMap<Integer, Integer> selectHashMap, int SchoolClassId, boolean check) {
                // The adapter's map replaces the activity's own, so later select-all clicks and
                // count updates work on the adapter's current state.
                SendMsgClassActivity.this.selectHashMap = selectHashMap;
                if (!SendMsgClassActivity.this.selectHashMap.isEmpty()) {
                    int i = 0;
                    for (Integer Id : SendMsgClassActivity.this.selectHashMap.keySet()) {
                        i += SendMsgClassActivity.this.selectHashMap.get(Id);

                    }
                    binding.allSelectCheckbox.setChecked(i != 0 && totalCount != 0 &&
                            i == totalCount);
                }
                set_containTv(selectHashMap);
                List<SendMsgUser> sendMsgUser = new ArrayList<>();
                // A check builds one SendMsgUser for the class whose id matches, with an empty
                // member list, filledByBackend set and the class's member count as allCount, then
                // inserts it; an uncheck deletes the stored row for that class and type.
                if (check) {
                    dataList.forEach(dto -> {
                        if (dto.getId() == SchoolClassId) {
                            SendMsgUser sendMsgUser1 = new SendMsgUser();
                            ArrayList<SendMsgUser.notifyMemberDTO> notifyMember = new ArrayList<>();
                            sendMsgUser1.setFilledByBackend(true);
                            sendMsgUser1.setGroupClassify(Constants.SCHOOL_CLASS);
                            sendMsgUser1.setGroupDescription(dto.getGradeName());
                            sendMsgUser1.setGroupType(type);
                            sendMsgUser1.setGroupTypeId(SchoolClassId);
                            if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
                                sendMsgUser1.setAllCount(dto.getParentNum());
                            } else {
                                sendMsgUser1.setAllCount(dto.getTeacherNum());
                            }
                            sendMsgUser1.setNotifyMemberList(notifyMember);
                            sendMsgUser.add(sendMsgUser1);
                        }
                    });
                    new InsertMsgUserAllTask(SendMsgClassActivity.this, sendMsgUser).execute();
                } else {
                    new DeleteMsgUserTask(SendMsgClassActivity.this, SchoolClassId, type).execute();
                }
            }
        });
    }

    /**
     * Sums the selected counts; zero restores the plain label and hides the bubble, otherwise the
     * count is formatted into the label, e.g. 55 selected members.
     */
    private void set_containTv(HashMap<Integer, Integer> selectHashMap) {
        int i = 0;
        for (Integer SchoolClassId : selectHashMap.keySet()) {
            i += selectHashMap.get(SchoolClassId);
        }
        if (i == 0) {
            contain_tv.setText(getString(R.string.contain_bt));
            binding.bubblePopupWindow.setVisibility(View.GONE);
        } else {
            contain_tv.setText(String.format(getString(R.string.contain_number), i));
            // Defaults to true, so the bubble keeps appearing until neverTipBtn stores false.
            if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility,true)) {
                binding.bubblePopupWindow.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initClick() {
        binding.allSelectCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // Clearing first means an uncheck leaves the map empty, which resets the title
                // button and every row.
                selectHashMap.clear();
                if (checkBox.isChecked()) {
                    if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
                        dataList.forEach(dto -> {
                            // Classes whose count CustomUtils.isNull reports as null are left out
                            // of the map.
                            if (!CustomUtils.isNull(dto.getParentNum())) {
                                selectHashMap.put(dto.getId(), dto.getParentNum());
                            }
                        });
                    } else {
                        dataList.forEach(dto -> {
                            if (!CustomUtils.isNull(dto.getTeacherNum())) {
                                selectHashMap.put(dto.getId(), dto.getTeacherNum());
                            }

                        });
                    }
                    addAllDate();
                } else {
                    // Unchecking removes every stored row of this type, not only the rows for
                    // classes in the list.
                    new DeleteMsgUserAllTask(SendMsgClassActivity.this, type).execute();
                }
                sendMsgClassAdapter.setAll_status(selectHashMap);
                // Setting the adapter again rebinds all rows so each row checkbox matches the new
                // map.
                binding.classMsgRecyclerview.setAdapter(sendMsgClassAdapter);
                set_containTv(selectHashMap);
            }
        });
        contain_tv.setOnClickListener(view -> finish());
        binding.closeBtn.setOnClickListener(view -> {
            binding.bubblePopupWindow.setVisibility(View.GONE);
        });
        // The choice is stored in MMKV, so the bubble also stays hidden on later visits.
        binding.neverTipBtn.setOnClickListener(view -> {
            MMKVTools.getInstance().setBoolean(KeyName.msg_send_visibility,false);
            binding.bubblePopupWindow.setVisibility(View.GONE);
        });
    }

    // Drops classes without members of the current type, then stores one entry per remaining class
    private void addAllDate() {
        // dataList itself is replaced by the filtered list, so later lookups by class id, such as
        // the one in onCheckNumberListener, no longer see classes with zero members.
        List<SendMsgUser> sendMsgUser = new ArrayList<>();
        if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
            dataList = dataList.stream().filter(dto -> dto.getParentNum() != 0).collect(Collectors.toList());
        } else {
            dataList = dataList.stream().filter(dto -> dto.getTeacherNum() != 0).collect(Collectors.toList());
        }
        dataList.forEach(dto -> {
            ArrayList<SendMsgUser.notifyMemberDTO> notifyMember = new ArrayList<>();
            SendMsgUser sendMsgUser1 = new SendMsgUser();
            sendMsgUser1.setFilledByBackend(true);
            sendMsgUser1.setGroupClassify(Constants.SCHOOL_CLASS);
            sendMsgUser1.setNotifyMemberList(notifyMember);
            sendMsgUser1.setGroupDescription(dto.getGradeName());
            sendMsgUser1.setGroupType(type);
            sendMsgUser1.setGroupTypeId(dto.getId());
            if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
                sendMsgUser1.setAllCount(dto.getParentNum());
            } else {
                sendMsgUser1.setAllCount(dto.getTeacherNum());
            }
            sendMsgUser.add(sendMsgUser1);
        });
        new InsertMsgUserAllTask(this, sendMsgUser).execute();
    }

    /**
     * Reads the stored rows for the activity's type off the main thread, then fills selectHashMap
     * and starts the server request on the main thread.
     */
    private static class FindMsgUserByIdTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgClassActivity> activityWeakReference;
        private List<SendMsgUser> msgUserList;

        FindMsgUserByIdTask(SendMsgClassActivity context) {
            this.activityWeakReference = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgClassActivity activity = activityWeakReference.get();
            if (activity == null) {
                return null;
            }
            msgUserList = activity.myDatabase.sendMsgUserDao().getSendMsgUserList(activity.type);
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            SendMsgClassActivity activity = activityWeakReference.get();
            // If the activity is gone or finishing, neither the map nor the network request is
            // touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Each stored row becomes an entry from its class id to its allCount; rows with the
            // same class id overwrite one another.
            msgUserList.forEach(sendMsgUser -> {
                activity.selectHashMap.put(sendMsgUser.getGroupTypeId(),
                        sendMsgUser.getAllCount());
            });
            activity.set_containTv(activity.selectHashMap);
            activity.initData();
        }
    }

    /**
     * Inserts the given rows one at a time off the main thread, using the database reference taken
     * in the constructor rather than going through the activity.
     */
    private static class InsertMsgUserAllTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgClassActivity> activityWeakReference;
        private List<SendMsgUser> sendMsgUser;
        private final MsgDatabase myDatabase;

        InsertMsgUserAllTask(SendMsgClassActivity context, List<SendMsgUser> sendMsgUser) {
            this.activityWeakReference = new WeakReference<>(context);
            this.sendMsgUser = sendMsgUser;
            this.myDatabase = context.myDatabase;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgClassActivity activity = activityWeakReference.get();
            sendMsgUser.forEach(sendMsgUser1 -> myDatabase.sendMsgUserDao().insertMsgDao(sendMsgUser1));
            return null;
        }
    }

    /**
     * Deletes, one by one, every stored row whose type matches the activity's type field, read at
     * run time from the activity.
     */
    private static class DeleteMsgUserAllTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgClassActivity> activityWeakReference;
        private String type;

        DeleteMsgUserAllTask(SendMsgClassActivity context, String type) {
            this.activityWeakReference = new WeakReference<>(context);
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgClassActivity activity = activityWeakReference.get();
            List<SendMsgUser> msgUserList = activity.myDatabase.sendMsgUserDao().getSendMsgUserList(activity.type);
            if (!msgUserList.isEmpty()) {
                msgUserList.forEach(sendMsgUser -> {
                    activity.myDatabase.sendMsgUserDao().deleteMsgDao(sendMsgUser);
                });
            }
            return null;
        }
    }

    /**
     * Looks up the stored row for one class id and type and deletes it; when no such row exists
     * nothing happens.
     */
    private static class DeleteMsgUserTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgClassActivity> activityWeakReference;
        private int SchoolClassId;
        private String type;

        DeleteMsgUserTask(SendMsgClassActivity context, int SchoolClassId, String type) {
            this.activityWeakReference = new WeakReference<>(context);
            this.SchoolClassId = SchoolClassId;
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgClassActivity activity = activityWeakReference.get();
            SendMsgUser findClassMsgById = activity.myDatabase.sendMsgUserDao().findClassMsgById(type, SchoolClassId);
            if (findClassMsgById != null) {
                activity.myDatabase.sendMsgUserDao().deleteMsgDao(findClassMsgById);
            }
            return null;
        }
    }
}
