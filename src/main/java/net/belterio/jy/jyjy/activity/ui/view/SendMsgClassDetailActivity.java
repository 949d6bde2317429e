/*
 * Lets the user pick which parents or which teachers of one school class should receive a message,
 * and stores that choice as a SendMsgUser record in MsgDatabase. Startup is a chain: initUI reads
 * the intent extras and wires the clicks, then starts FindMsgUserByIdTask, which loads any saved
 * record off the main thread and restores fillByBackend and selectList before calling initData.
 * initData fetches the class member list, and initView plus initRecyclerView build the adapter on
 * top of it. selectList, fillByBackend and the adapter's notifyMemberList together hold the
 * selection. Tapping the complete label either deletes the saved record or replaces it, then opens
 * ClassMsgActivity.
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
import net.belterio.jy.jyjy.adapter.SendMsgClassParAdapter;
import net.belterio.jy.jyjy.adapter.SendMsgClassTeaAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgClassDetailBinding;
import net.belterio.jy.jyjy.entity.ParentListEntity;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;
import net.belterio.jy.jyjy.entity.TeacherListEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.user.SendMsgUser;

public class SendMsgClassDetailActivity extends BaseActivity {
    private ActivitySendMsgClassDetailBinding binding;
    private int schoolClassId;
    private String gradeName;
    private String type;
    private TextView contain_tv;

    /**
     * User ids that are checked now. The same list object is handed to the adapter, and the
     * reference is later replaced by whatever list the adapter reports back in
     * onCheckNumberListener.
     */
    private List<Integer> selectList = new ArrayList<>();
    /**
     * Size of the last successful member fetch; a selection of exactly this size counts as
     * select-all, e.g. 30 of 30 checked.
     */
    private int totalCount;
    private List<ParentListEntity.DataDTO> parent_dataList = new ArrayList<>();
    /**
     * Starting member list passed to the adapter constructor; later steps read and clear the
     * adapter's own notifyMemberList field rather than this one.
     */
    public List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList = new ArrayList<>();

    private List<TeacherListEntity.DataDTO> teacher_dataList = new ArrayList<>();
    private SendMsgClassParAdapter parentAdapter;
    private SendMsgClassTeaAdapter teacherAdapter;
    private MsgDatabase myDatabase;
    /**
     * True when the whole class is chosen; the record saved in that state carries an empty member
     * list and relies on this flag alone.
     */
    private boolean fillByBackend;
    /**
     * Saved record for this class and type, or null when none exists; filled by
     * FindMsgUserByIdTask and replaced on save.
     */
    private SendMsgUser sendMsgUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_msg_class_detail);
        // Must be set before initUI, because initUI starts the background task that reads from
        // this database.
        myDatabase = MsgDatabase.getInstance(this);
        initUI();
    }

    private void initUI() {
        TextView title_tv = binding.titleLayout.findViewById(R.id.tv_title);
        title_tv.setText(getString(R.string.please_choose));
        contain_tv = binding.titleLayout.findViewById(R.id.tv_complete);
        contain_tv.setText(getString(R.string.contain_bt));
        contain_tv.setVisibility(View.VISIBLE);

        // Falls back to -1 when the extra is missing. type is checked with equals() on nearly
        // every path, so callers must supply it; actionStart always puts all three extras.
        schoolClassId = getIntent().getIntExtra("schoolClassId", -1);
        gradeName = getIntent().getStringExtra("gradeName");
        type = getIntent().getStringExtra("type");

        // The school name comes from the MMKV store, or is blank when it has not been saved.
        binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name, ""));
        binding.classTv.setText(gradeName);
        // The listeners are wired before any data arrives; the select-all and complete handlers do
        // nothing until initRecyclerView has created an adapter.
        initClick();
        new FindMsgUserByIdTask(this).execute();
    }

    /**
     * Picks the endpoint by type, and any value other than the parent constant goes down the
     * teacher branch. The observers are tied to this activity's lifecycle. Only a non-null reply
     * whose code is "SUCCESS" moves on to initView, so a failed fetch leaves both adapters null
     * and the screen without a list.
     */
    private void initData() {
        if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
            ApiService.create(Api.class).getParentList(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), schoolClassId).observe(this, new androidx.lifecycle.Observer<ParentListEntity>() {
                @Override
                public void onChanged(ParentListEntity entity) {
                    if (entity != null) {
                        if (entity.getCode().equals("SUCCESS")) {
                            totalCount = entity.getData().size();
                            parent_dataList = entity.getData();
                            initView();
                        }
                    }
                }
            });
        } else {
            ApiService.create(Api.class).getTeacherList(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), schoolClassId).observe(this, new androidx.lifecycle.Observer<TeacherListEntity>() {
                @Override
                public void onChanged(TeacherListEntity entity) {
                    if (entity != null) {
                        if (entity.getCode().equals("SUCCESS")) {
                            teacher_dataList = entity.getData();
                            totalCount = entity.getData().size();
                            initView();
                        }
                    }
                }
            });
        }
    }

    /**
     * Merges the restored state with the freshly fetched list. With a full selection restored,
     * every fetched user id is added to selectList, so a class of 30 parents shows a count of 30
     * and the select-all box is checked. The hint bubble appears unless neverTipBtn has stored
     * false for msg_send_visibility.
     */
    private void initView() {
        if (fillByBackend) {
            if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
                parent_dataList.forEach(e -> {
                    selectList.add(e.getUserId());
                });
            } else if (type.equals(Constants.SCHOOL_CLASS_TEACHER)) {
                teacher_dataList.forEach(e -> {
                    selectList.add(e.getUserId());
                });
            }
            binding.allSelectCheckbox.setChecked(true);
            contain_tv.setText(String.format(getString(R.string.contain_number), selectList.size()));
            if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true)) {
                binding.bubblePopupWindow.setVisibility(View.VISIBLE);
            }
        } else {
            // A partial selection was already put into selectList by FindMsgUserByIdTask; only the
            // label and bubble need updating here.
            if (!selectList.isEmpty()) {
                contain_tv.setText(String.format(getString(R.string.contain_number), selectList.size()));
                if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true)) {
                    binding.bubblePopupWindow.setVisibility(View.VISIBLE);
                }
            }
        }

        // Builds the member details the adapter starts from. If the saved record lists members,
        // they are copied, including userType. If its list is empty and the whole class was
        // chosen, every fetched entry is used, without userType. With no saved record, nothing is
        // added.
        if (sendMsgUser != null) {
            List<SendMsgUser.notifyMemberDTO> notifyMemberList = sendMsgUser.getNotifyMemberList();
            if (!notifyMemberList.isEmpty()) {
                notifyMemberList.forEach(dto -> {
                    SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO dto1 = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                    dto1.setMobile(dto.getMobile());
                    dto1.setUname(dto.getUname());
                    dto1.setUserId(dto.getUserId());
                    dto1.setUsername(dto.getUsername());
                    dto1.setUserType(dto.getUserType());
                    this.notifyMemberList.add(dto1);
                });
            } else if (fillByBackend && type.equals(Constants.SCHOOL_CLASS_PARENT)) {
                parent_dataList.forEach(e -> {
                    SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO dto = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                    dto.setMobile(e.getMobile());
                    dto.setUname(e.getUname());
                    dto.setUserId(e.getUserId());
                    dto.setUsername(e.getUsername());
                    this.notifyMemberList.add(dto);
                });
            } else if (fillByBackend && type.equals(Constants.SCHOOL_CLASS_TEACHER)) {
                teacher_dataList.forEach(e -> {
                    SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO dto = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                    dto.setMobile(e.getMobile());
                    dto.setUname(e.getUname());
                    dto.setUserId(e.getUserId());
                    dto.setUsername(e.getUsername());
                    this.notifyMemberList.add(dto);
                });
            }
        }

        initRecyclerView();
    }


    /**
     * Both adapters get the shared selection and member lists. Their callback swaps in the
     * reported selection, updates the label, and sets select-all from the count. For example, with
     * totalCount 30, checking the thirtieth row sets fillByBackend to true, and unchecking any row
     * gives 29 and clears it.
     */
    private void initRecyclerView() {
        if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
            parentAdapter = new SendMsgClassParAdapter(this, parent_dataList, selectList, notifyMemberList);
            binding.parentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            binding.parentRecyclerview.setAdapter(parentAdapter);
            parentAdapter.setOnItemClickListener(new SendMsgClassParAdapter.OnItemClickListener() {
                @Override
                public void onCheckNumberListener(List<Integer> select) {
                    selectList = select;
                    set_containTv(selectList);
                    //如果选中数字等于总数则为全选
                    if (select.size() == totalCount) {
                        binding.allSelectCheckbox.setChecked(true);
                        fillByBackend = true;
                    } else {
                        fillByBackend = false;
                        binding.allSelectCheckbox.setChecked(false);
                    }
                }
            });
        } else {
            teacherAdapter = new SendMsgClassTeaAdapter(this, teacher_dataList, selectList, notifyMemberList);
            binding.parentRecyclerview.setLayoutManager(new LinearLayoutManager(this));
            // A zero change duration makes rebinding teacher rows after a check change happen
            // without a fade.
            binding.parentRecyclerview.getItemAnimator().setChangeDuration(0);
            binding.parentRecyclerview.setAdapter(teacherAdapter);
            teacherAdapter.setOnItemClickListener(new SendMsgClassTeaAdapter.OnItemClickListener() {
                @Override
                public void onCheckNumberListener(List<Integer> select) {
                    selectList = select;
                    set_containTv(selectList);
                    //如果选中数字等于总数则为全选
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

    /**
     * An empty selection restores the plain label and always hides the bubble. A non-empty one
     * shows the count, and shows the bubble only while the msg_send_visibility preference is still
     * true.
     */
    private void set_containTv(List<Integer> select) {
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
            public void onClick(View view) {
                // A CheckBox has already flipped its own state by the time onClick runs. When no
                // adapter exists yet, toggle() flips it back, so the box stays as it was until the
                // list loads.
                CheckBox allSelectCheckbox = (CheckBox) view;
                if (type.equals(Constants.SCHOOL_CLASS_PARENT) ? parentAdapter == null : teacherAdapter == null) {
                    allSelectCheckbox.toggle();
                    return;
                }
                // The selection is rebuilt from nothing on every tap, so checking the box never
                // duplicates ids or members, and unchecking it leaves both lists empty.
                selectList.clear();
                if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
                    parentAdapter.notifyMemberList.clear();
                } else {
                    teacherAdapter.notifyMemberList.clear();
                }
                if (allSelectCheckbox.isChecked()) {
                    fillByBackend = true;
                    if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
                        parent_dataList.forEach(e -> {
                            selectList.add(e.getUserId());
                        });
                    } else {
                        teacher_dataList.forEach(e -> {
                            selectList.add(e.getUserId());
                        });
                    }
                    // addAllDate fills the adapter's member list with every fetched entry, so that
                    // the saved allCount equals the class size.
                    addAllDate();
                } else {
                    fillByBackend = false;
                }
                if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
                    // Sets the adapter again after setAll_status so that every visible row is
                    // bound afresh with the new checked state.
                    parentAdapter.setAll_status(selectList, parentAdapter.notifyMemberList);
                    binding.parentRecyclerview.setAdapter(parentAdapter);
                } else {
                    teacherAdapter.setAll_status(selectList, teacherAdapter.notifyMemberList);
                    binding.parentRecyclerview.setAdapter(teacherAdapter);
                }
                set_containTv(selectList);
            }
        });

        contain_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                combineData();
            }
        });

        // Hides the bubble for now only; set_containTv and initView can show it again later.
        binding.closeBtn.setOnClickListener(view -> binding.bubblePopupWindow.setVisibility(View.GONE));

        binding.neverTipBtn.setOnClickListener(view -> {
            // Stores false permanently, so initView and set_containTv stop showing the bubble on
            // every later visit.
            MMKVTools.getInstance().setBoolean(KeyName.msg_send_visibility, false);
            binding.bubblePopupWindow.setVisibility(View.GONE);
        });
    }

    /**
     * Saves the parent choice. With no whole-class flag and no members chosen, the saved record
     * for this class is deleted instead. Otherwise a new record is built and handed to
     * InsertMsgUserTask, which replaces any older one.
     */
    private void parent_combine() {
        if (!fillByBackend && parentAdapter.notifyMemberList.isEmpty()) {
            new DeleteMsgUserTask(this, schoolClassId, type).execute();
        } else {
            sendMsgUser = new SendMsgUser();
            List<SendMsgUser.notifyMemberDTO> notifyMemberDTOList = new ArrayList<>();
            sendMsgUser.setFilledByBackend(fillByBackend);
            sendMsgUser.setGroupClassify(Constants.SCHOOL_CLASS);
            sendMsgUser.setNotifyMemberList(notifyMemberDTOList);
            sendMsgUser.setGroupDescription(gradeName);
            sendMsgUser.setGroupType(type);
            sendMsgUser.setGroupTypeId(schoolClassId);
            // This later call decides the stored group type, overriding the value set from type
            // two lines above.
            sendMsgUser.setGroupType(Constants.SCHOOL_CLASS_PARENT);
            // The count is the adapter's member list size; after select-all it holds every fetched
            // entry, e.g. 30, even though no members are copied below.
            sendMsgUser.setAllCount(parentAdapter.notifyMemberList.size());
            // Members are copied only for a partial choice; a whole-class record is saved with an
            // empty list, and initView rebuilds the members from the fetched list on reload.
            if (!fillByBackend) {
                parentAdapter.notifyMemberList.forEach(e -> {
                    SendMsgUser.notifyMemberDTO notifyMemberDTO = new SendMsgUser.notifyMemberDTO();
                    notifyMemberDTO.setMobile(e.getMobile());
                    notifyMemberDTO.setUname(e.getUname());
                    notifyMemberDTO.setUserId(e.getUserId());
                    notifyMemberDTO.setUsername(e.getUsername());
                    notifyMemberDTO.setUserType(e.getUserType());
                    notifyMemberDTO.setUserId(e.getUserId());
                    notifyMemberDTOList.add(notifyMemberDTO);
                });
            }

            sendMsgUser.setNotifyMemberList(notifyMemberDTOList);
            new InsertMsgUserTask(this, schoolClassId, sendMsgUser, type).execute();
        }
    }


    /**
     * Teacher version of parent_combine: it deletes the record when nothing is chosen, and
     * otherwise builds one with the teacher group type and its members when the choice is partial.
     */
    private void teacher_combine() {
        if (!fillByBackend && teacherAdapter.notifyMemberList.isEmpty()) {
            new DeleteMsgUserTask(this, schoolClassId, type).execute();
        } else {
            sendMsgUser = new SendMsgUser();
            List<SendMsgUser.notifyMemberDTO> notifyMemberDTOList = new ArrayList<>();
            sendMsgUser.setFilledByBackend(fillByBackend);
            sendMsgUser.setGroupClassify(Constants.SCHOOL_CLASS);
            sendMsgUser.setGroupDescription(gradeName);
            sendMsgUser.setGroupType(type);
            sendMsgUser.setGroupTypeId(schoolClassId);
            sendMsgUser.setGroupType(Constants.SCHOOL_CLASS_TEACHER);
            sendMsgUser.setAllCount(teacherAdapter.notifyMemberList.size());

            if (!fillByBackend) {
                teacherAdapter.notifyMemberList.forEach(e -> {
                    SendMsgUser.notifyMemberDTO notifyMemberDTO = new SendMsgUser.notifyMemberDTO();
                    notifyMemberDTO.setMobile(e.getMobile());
                    notifyMemberDTO.setUname(e.getUname());
                    notifyMemberDTO.setUserId(e.getUserId());
                    notifyMemberDTO.setUsername(e.getUsername());
                    notifyMemberDTO.setUserType(e.getUserType());
                    notifyMemberDTO.setUserId(e.getUserId());
                    notifyMemberDTOList.add(notifyMemberDTO);
                });
            }

            sendMsgUser.setNotifyMemberList(notifyMemberDTOList);
            new InsertMsgUserTask(this, schoolClassId, sendMsgUser, type).execute();
        }
    }


    /**
     * Converts each fetched entry into a member DTO and appends it to the current adapter's list.
     * userType is not set here. Callers clear the list first, so entries are not doubled.
     */
    private void addAllDate() {
        if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
            parent_dataList.forEach(e -> {
                SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO numberListDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                numberListDTO.setMobile(e.getMobile());
                numberListDTO.setUname(e.getUname());
                numberListDTO.setUserId(e.getUserId());
                numberListDTO.setUsername(e.getUsername());
                parentAdapter.notifyMemberList.add(numberListDTO);
            });
        } else {
            teacher_dataList.forEach(e -> {
                SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO numberListDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                numberListDTO.setMobile(e.getMobile());
                numberListDTO.setUname(e.getUname());
                numberListDTO.setUserId(e.getUserId());
                numberListDTO.setUsername(e.getUsername());
                teacherAdapter.notifyMemberList.add(numberListDTO);
            });
        }
    }

    /**
     * Ignores taps on the complete label until the list has loaded and the matching adapter
     * exists.
     */
    private void combineData() {
        if (type.equals(Constants.SCHOOL_CLASS_PARENT) ? parentAdapter == null : teacherAdapter == null) {
            return;
        }
        if (type.equals(Constants.SCHOOL_CLASS_PARENT)) {
            parent_combine();
        } else {
            teacher_combine();
        }

    }

    /**
     * Starts this screen with the class id, the grade name shown in the header, and the parent or
     * teacher type constant.
     */
    public static void actionStart(Context context, int schoolClassId, String gradeName, String type) {
        Intent intent = new Intent(context, SendMsgClassDetailActivity.class);
        intent.putExtra("schoolClassId", schoolClassId);
        intent.putExtra("gradeName", gradeName);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Loads the saved record by class id and type on a background thread, then applies it on the
     * main thread. A whole-class record only sets the flag, and initView adds the ids once the
     * list arrives. A partial one puts its saved user ids into selectList. initData runs whether
     * or not a record was found.
     */
    private static class FindMsgUserByIdTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgClassDetailActivity> activityWeakReference;

        FindMsgUserByIdTask(SendMsgClassDetailActivity context) {
            activityWeakReference = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgClassDetailActivity activity = activityWeakReference.get();
            activity.sendMsgUser = activity.myDatabase.sendMsgUserDao().getSendMsgById(activity.schoolClassId, activity.type);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SendMsgClassDetailActivity activity = activityWeakReference.get();
            if (activity.sendMsgUser != null) {
                if (activity.sendMsgUser.isFilledByBackend()) {
                    activity.fillByBackend = true;
                } else {
                    activity.fillByBackend = false;
                    if (!activity.sendMsgUser.getNotifyMemberList().isEmpty()) {
                        activity.sendMsgUser.getNotifyMemberList().forEach(e -> {
                            activity.selectList.add(e.getUserId());
                        });
                    }
                }
            }
            activity.initData();
        }
    }

    /**
     * Removes the saved record for this class and type, found through findClassMsgById with type
     * passed first. After that it closes SendMsgClassActivity and this screen, and opens
     * ClassMsgActivity.
     */
    private static class DeleteMsgUserTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgClassDetailActivity> activityWeakReference;
        private int schoolClassId;
        private String type;

        DeleteMsgUserTask(SendMsgClassDetailActivity activity, int schoolClassId, String type) {
            activityWeakReference = new WeakReference<>(activity);
            this.schoolClassId = schoolClassId;
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgClassDetailActivity activity = activityWeakReference.get();
            SendMsgUser sendMsgUser = activity.myDatabase.sendMsgUserDao().findClassMsgById(type, schoolClassId);
            if (sendMsgUser != null) {
                activity.myDatabase.sendMsgUserDao().deleteMsgDao(sendMsgUser);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            SendMsgClassDetailActivity activity = activityWeakReference.get();
            super.onPostExecute(aVoid);
            // ActivityUtils finishes the open SendMsgClassActivity before ClassMsgActivity is
            // started, so the user is not taken back to the class picker.
            ActivityUtils.finishActivity(SendMsgClassActivity.class);
            ClassMsgActivity.actionStart(activity);
            activity.finish();
        }
    }

    /**
     * Replaces the saved record: the existing one for the same class id and type is deleted before
     * the new one is inserted, so this path leaves at most one record per pair.
     */
    private static class InsertMsgUserTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgClassDetailActivity> activityWeakReference;
        private SendMsgUser sendMsgUser;
        private int schoolClassId;
        private String type;

        InsertMsgUserTask(SendMsgClassDetailActivity activity, int schoolClassId, SendMsgUser sendMsgUser, String type) {
            activityWeakReference = new WeakReference<>(activity);
            this.sendMsgUser = sendMsgUser;
            this.schoolClassId = schoolClassId;
            this.type = type;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgClassDetailActivity activity = activityWeakReference.get();
            SendMsgUser sendMsgById = activity.myDatabase.sendMsgUserDao().getSendMsgById(schoolClassId, type);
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
            SendMsgClassDetailActivity activity = activityWeakReference.get();
            // Skips the navigation when the activity is gone or already finishing. Unlike the
            // delete path, this path keeps this screen open beneath ClassMsgActivity.
            if (activity == null || activity.isFinishing()) return;
            ClassMsgActivity.actionStart(activity);
        }
    }
}
