/*
 * Lets the user pick school classes whose teachers will receive a message, and keeps those picks
 * in a local database table. On each resume, a background task loads the saved recipients into
 * selectHashMap (class id to teacher count). The class list is then fetched from the API,
 * flattened into dataList and shown in a RecyclerView whose adapter gets the same map. Checking a
 * class inserts a recipient row and unchecking deletes it, while the footer total and the next
 * button colour are recomputed from the map. Leaving with a non-empty selection asks for
 * confirmation first.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.SendMsgContactAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.CommonDialog3;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgContactBinding;
import net.belterio.jy.jyjy.entity.ClassMsgDTO;
import net.belterio.jy.jyjy.entity.GradeMsgEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.user.SendMsgUser;

public class SendMsgContactActivity extends BaseActivity {
    private ActivitySendMsgContactBinding binding;
    private MsgDatabase myDatabase;

    /**
     * Maps a group type id (here a class id) to its teacher count. The keys decide whether
     * anything is selected and the values are summed for the headcount. The map is rebuilt from
     * the database on every resume and replaced by the adapter's map on every check change.
     */
    private HashMap<Integer, Integer> selectHashMap = new HashMap<>();
    private List<ClassMsgDTO> classMsgList = new ArrayList<>();

    /**
     * One row per class across all grades, cleared and rebuilt on each fetch. It is also searched
     * by class id when a recipient row is built.
     */
    private List<ClassMsgDTO> dataList = new ArrayList<>();
    private SendMsgContactAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_msg_contact);
        myDatabase = MsgDatabase.getInstance(this);

        initUI();
    }

    private void initUI() {
        TextView title = binding.titleLayout.findViewById(R.id.tv_title);
        title.setText(getString(R.string.contain_teacher));
        ImageView backImg = binding.titleLayout.findViewById(R.id.tv_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the screen closes at once; otherwise a dialog is shown
                // whose confirm listener finishes the activity.
                if (selectHashMap.isEmpty()) {
                    finish();
                } else {
                    new XPopup.Builder(SendMsgContactActivity.this).asCustom(new CommonDialog3(SendMsgContactActivity.this,
                            getString(R.string.tips),
                            getString(R.string.tips_wrong),
                            onItemClickListener)).show();
                }
            }
        });
        binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name, ""));
        initClick();
    }

    /**
     * The confirm action only finishes the screen, so saved recipient rows stay in the database.
     */
    CommonDialog3.OnItemClickListener onItemClickListener = () -> {
        finish();
    };

    private void initClick() {
        binding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断选中集合不为空
                if (selectHashMap.isEmpty()) return;
                EditMessageActivity.actionStartName(SendMsgContactActivity.this, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the detail or edit screen reloads selections
        // from the database before the list is rebuilt.
        new FindMsgUserByIdTask(SendMsgContactActivity.this).execute();
    }

    private static class FindMsgUserByIdTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgContactActivity> activityWeakReference;
        private List<SendMsgUser> msgUserList;

        FindMsgUserByIdTask(SendMsgContactActivity context) {
            activityWeakReference = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Reads every saved recipient row on the background thread and keeps the list in the
            // task for onPostExecute.
            msgUserList = activityWeakReference.get().myDatabase.sendMsgUserDao().getAllMsgUserList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SendMsgContactActivity activity = activityWeakReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Clearing first makes the map mirror the table. Rows sharing a group type id
            // overwrite each other, so the last row's count wins.
            activity.selectHashMap.clear();
            msgUserList.forEach(item -> {
                activity.selectHashMap.put(item.getGroupTypeId(), item.getAllCount());
            });
            // The network fetch starts only after selections are loaded, so the adapter created
            // later receives the current map.
            activity.initData();
        }
    }

    private void initData() {
        // The response is observed with the activity as lifecycle owner. A null response or any
        // code other than "SUCCESS" leaves the shown list as it was.
        ApiService.create(Api.class).getTeacherList(MMKVTools.getInstance().getString(KeyName.token, null),
                        MMKVTools.getInstance().getString(KeyName.organization_uid, ""))
                .observe(this, data -> {
                    if (data != null && data.getCode().equals("SUCCESS")) {
                        List<GradeMsgEntity.DataDTO.SchoolGradeListDTO> list = data.getData().getSchoolGradeList();
                        initDataList(list);
                    }
                });
    }

    private void initDataList(List<GradeMsgEntity.DataDTO.SchoolGradeListDTO> list) {
        dataList.clear();
        // Each class in each grade becomes one row in grade order. For example, two grades with 3
        // and 2 classes give 5 rows.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getSchoolClassList().size(); j++) {
                ClassMsgDTO data = new ClassMsgDTO();
                data.setId(list.get(i).getSchoolClassList().get(j).getId());
                data.setAlias(list.get(i).getSchoolClassList().get(j).getAlias());
                data.setGroupClassify(list.get(i).getSchoolClassList().get(j).getGroupClassify());
                data.setTeacherNum(CustomUtils.isNullNumber(list.get(i).getSchoolClassList().get(j).getTeacherNum()));
                data.setGradeDcode(list.get(i).getGradeDcode());
                // The label is the string stored in MMKV under the grade code followed by the
                // class name. If that key is missing, only the class name is used.
                data.setGradeName(MMKVTools.getInstance().getString(list.get(i).getGradeDcode(), "") + list.get(i).getSchoolClassList().get(j).getName());
                dataList.add(data);
            }
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A new adapter is built each time the list is rebuilt, sharing dataList and the current
        // selectHashMap.
        adapter = new SendMsgContactAdapter(this, dataList, selectHashMap);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new SendMsgContactAdapter.OnItemClickListener() {
            @Override
            public void onclickListener(int classId, String classContain) {
                SendMsgContactDetailActivity.actionStart(SendMsgContactActivity.this, classId, classContain);
            }

            @Override
            public void onCheckNumberListener(HashMap<Integer, Integer> selectHash, int id, boolean isSelect) {
                // Adopting the adapter's map means the footer total and the back-button check see
                // the new selection.
                selectHashMap = selectHash;
                set_containTv();
                List<SendMsgUser> sendMsgUser = new ArrayList<>();
                // Selecting builds one class-teacher recipient row for the matching class id, with
                // an empty member list and allCount set to the teacher count, and inserts it.
                // Unselecting deletes the row found by that group type and id.
                if (isSelect) {
                    dataList.forEach(item -> {
                        if (item.getId() == id) {
                            SendMsgUser user = new SendMsgUser();
                            ArrayList<SendMsgUser.notifyMemberDTO> member = new ArrayList<>();
                            user.setFilledByBackend(true);
                            user.setGroupClassify(Constants.SCHOOL_CLASS);
                            user.setGroupDescription(item.getGradeName());
                            user.setGroupType(Constants.SCHOOL_CLASS_TEACHER);
                            user.setGroupTypeId(id);
                            user.setAllCount(item.getTeacherNum());
                            user.setNotifyMemberList(member);
                            sendMsgUser.add(user);
                        }
                    });
                    new InsertMsgUserAllTask(SendMsgContactActivity.this, sendMsgUser).execute();
                } else {
                    new DeleteMsgUserTask(SendMsgContactActivity.this, id).execute();
                }
            }
        });
        // Shows the footer for the selections loaded at resume, before any checkbox is touched.
        set_containTv();
    }

    private static class DeleteMsgUserTask extends AsyncTask<Void, Void, Void> {
        private int schoolClassId;
        private final WeakReference<SendMsgContactActivity> activityWeakReference;

        /**
         * 删除选中的班级
         *
         * @param context
         */
        DeleteMsgUserTask(SendMsgContactActivity context, int schoolClassId) {
            activityWeakReference = new WeakReference<>(context);
            this.schoolClassId = schoolClassId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgContactActivity activity = activityWeakReference.get();
            // The lookup is keyed by the class-teacher group type and the class id; if no row
            // matches, nothing is deleted.
            SendMsgUser sendMsgUser = activity.myDatabase.sendMsgUserDao().findClassMsgById(Constants.SCHOOL_CLASS_TEACHER, schoolClassId);
            if (sendMsgUser != null) {
                activity.myDatabase.sendMsgUserDao().deleteMsgDao(sendMsgUser);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Refreshes the footer once the deletion has finished.
            activityWeakReference.get().set_containTv();
        }
    }

    private void set_containTv() {
        // Sums the teacher counts of all selected classes. For example, {12→3, 15→4} shows 7 with
        // the full-colour button, while an empty map hides the count and uses the faded colour.
        if (!selectHashMap.isEmpty()) {
            int containNumber = 0;
            Set<Integer> keySet = selectHashMap.keySet();
            for (int j : keySet) {
                containNumber += selectHashMap.get(j);
            }
            binding.numberTv.setVisibility(View.VISIBLE);
            binding.numberTv.setText(String.format(getString(R.string.people_number), containNumber));
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
        } else {
            binding.numberTv.setVisibility(View.INVISIBLE);
            binding.numberTv.setText(String.format(getString(R.string.people_number), 0));
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
        }
    }

    private static class InsertMsgUserAllTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgContactActivity> activityWeakReference;
        private List<SendMsgUser> sendMsgUser;

        /**
         * 添加所有选中的班级
         *
         * @param context
         * @param sendMsgUser
         */
        InsertMsgUserAllTask(SendMsgContactActivity context, List<SendMsgUser> sendMsgUser) {
            activityWeakReference = new WeakReference<>(context);
            this.sendMsgUser = sendMsgUser;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgContactActivity activity = activityWeakReference.get();
            // Inserts the rows one by one on the background thread. There is no onPostExecute
            // because the footer was already updated in onCheckNumberListener.
            sendMsgUser.forEach(item -> {
                activity.myDatabase.sendMsgUserDao().insertMsgDao(item);
            });
            return null;
        }
    }

    /**
     * Starts the screen with no extras; all its state comes from the database, MMKV and the API.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, SendMsgContactActivity.class);
        context.startActivity(intent);
    }
}
