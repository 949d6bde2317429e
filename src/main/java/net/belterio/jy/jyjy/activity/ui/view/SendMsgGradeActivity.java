/*
 * Lets the user pick which grades' parents will receive a message. Each time the screen resumes,
 * it reads the rows saved in the local message database and sums their counts per grade code into
 * selectHashMap. It then loads the grade list from the server and builds the list adapter.
 * Checking a grade, or select-all, writes one SendMsgUser row per class that has parents;
 * unchecking deletes those rows. Each change runs on a background AsyncTask, and after an insert
 * or single-grade delete, initAll_check redraws the selected count, the select-all box and the
 * next button from selectHashMap.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.SendMsgGradeAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.CommonDialog3;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgGradeBinding;
import net.belterio.jy.jyjy.entity.GradeMsgEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.user.SendMsgUser;

/**
 * 选择年级
 */
public class SendMsgGradeActivity extends BaseActivity {

    private static final String TAG = "SendMsgGradeActivity";
    private ActivitySendMsgGradeBinding binding;
    private SendMsgGradeAdapter adapter;
    /**
     * Maps grade code to the number of selected parents in that grade; a grade with nothing
     * selected has no key. Whether this map is empty decides if back asks for confirmation and if
     * next goes on.
     */
    private HashMap<String, Integer> selectHashMap = new HashMap<>();
    /**
     * Grade list from the last successful server response; initData replaces it on every resume
     * and addAllDate reassigns it to a filtered copy.
     */
    private List<GradeMsgEntity.DataDTO.SchoolGradeListDTO> dataList = new ArrayList<>();
    /**
     * Maps grade code to that grade's total parent count, as computed in initRecyclerView, and is
     * handed to the adapter.
     */
    private HashMap<String, Integer> allHashMap = new HashMap<>();
    /**
     * Sum of parentNum over every class of every grade; the selected count is compared with it to
     * decide the select-all state.
     */
    private int totalCount;
    /**
     * Accumulator held in a field because the lambdas below cannot reassign a local variable;
     * select-all and initAll_check reset it before use.
     */
    int count = 0;
    /**
     * Same lambda accumulator, used only for the per-grade totals in initRecyclerView.
     */
    private int count_number = 0;
    private MsgDatabase myDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send_msg_grade);
        myDatabase = MsgDatabase.getInstance(this);
        initUI();
    }

    private void initUI() {
        TextView textView = binding.titleLayout.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.grade_msg));
        // Shows the school name saved in MMKV, or an empty label if none is stored.
        binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name,""));
        initClick();
        ImageView back_btn = binding.titleLayout.findViewById(R.id.tv_back);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected the screen closes at once; otherwise a dialog asks first,
                // and its confirm callback also just finishes.
                if (selectHashMap.isEmpty()) {
                    finish();
                } else {
                    new XPopup.Builder(SendMsgGradeActivity.this).asCustom(new CommonDialog3(SendMsgGradeActivity.this, getString(R.string.tips), getString(R.string.tips_wrong)
                            , onItemClickListener)).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means changes made on the detail or edit screens appear on
        // return; the chain runs task, then initData, then initRecyclerView.
        new FindMsgUserByIdTask(this).execute();
    }

    CommonDialog3.OnItemClickListener onItemClickListener = () -> {
        finish();
    };

    private void initData() {
        // Reset needed because initData runs on every resume; without it the total would grow each
        // time the screen comes back.
        totalCount = 0;
        ApiService.create(Api.class).getGradeList(MMKVTools.getInstance().getString(KeyName.token, null)
                , MMKVTools.getInstance().getString(KeyName.organization_uid, "")).observe(this, gradeMsgEntity -> {
            if (gradeMsgEntity != null) {
                // Only a "SUCCESS" code is handled; any other result leaves the list as it was.
                if (gradeMsgEntity.getCode().equals("SUCCESS")) {
                    dataList = gradeMsgEntity.getData().getSchoolGradeList();
                    dataList.forEach(dataDTO -> {
                        dataDTO.getSchoolClassList().forEach(dataDTO1 -> {
                            // Example: grade A with classes of 30 and 25 parents plus grade B with
                            // one class of 40 gives totalCount 95.
                            totalCount += dataDTO1.getParentNum();
                        });
                    });
                    // With no parents in any grade, select-all cannot be used.
                    if (totalCount == 0) {
                        binding.allSelectCheckbox.setEnabled(false);
                    }
                    initRecyclerView();
                }
            }
        });
    }

    private void initClick() {
        binding.allSelectCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox checkBox = (CheckBox) view;
                // Before the server data arrives there is no adapter, so the click is undone.
                if (adapter == null) {
                    checkBox.setChecked(false);
                    return;
                }
                selectHashMap.clear();
                count = 0;
                if (checkBox.isChecked()) {
                    dataList.forEach(list -> {
                        // Skips grades with no classes or a zero allTotal; allTotal was filled in
                        // by initRecyclerView.
                        if (list.getSchoolClassList().size() == 0 || list.getAllTotal() == 0) {
                            return;
                        }
                        count = 0;
                        list.getSchoolClassList().forEach(classesDTO -> {
                            count += classesDTO.getParentNum();
                        });
                        selectHashMap.put(list.getGradeDcode(), count);
                    });
                    setContainTv(totalCount, true);
                    // Saves a row for every class with parents; the insert task's callback then
                    // recomputes the totals shown.
                    addAllDate();
                } else {
                    setContainTv(0, false);
                    // selectHashMap is already cleared above, so wiping the whole table keeps the
                    // database and the map in step.
                    new DeleteMsgUserAllTask(SendMsgGradeActivity.this).execute();
                }
                adapter.setAll_status(selectHashMap);
                // Setting the adapter again makes the list redraw with the new selection.
                binding.recyclerview.setAdapter(adapter);
            }
        });

        binding.nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectHashMap.isEmpty()) {
                    return;
                }
                EditMessageActivity.actionStart(SendMsgGradeActivity.this);
            }
        });
    }

    //添加所有年级数据
    private void addAllDate() {
        List<SendMsgUser> list = new ArrayList<>();
        dataList = dataList.stream().filter(gradeListDTO -> {
            return !(gradeListDTO.getSchoolClassList().size() == 0 || gradeListDTO.getAllTotal() == 0);
        }).collect(Collectors.toList());
        dataList.forEach(gradeListDTO -> {
            String name = gradeListDTO.getGradeDcode();
            gradeListDTO.getSchoolClassList().forEach(classesDTO -> {
                // Classes with no parents get no row, so they are never sent to.
                if (classesDTO.getParentNum() == 0) {
                    return;
                }
                SendMsgUser sendMsgUser = new SendMsgUser();
                ArrayList<SendMsgUser.notifyMemberDTO> notifyMemberList = new ArrayList<>();
                sendMsgUser.setFilledByBackend(true);
                sendMsgUser.setGroupClassify(Constants.SCHOOL_CLASS);
                sendMsgUser.setNotifyMemberList(notifyMemberList);
                // Description is the MMKV value stored under the grade code key (empty if absent),
                // followed by the class name.
                sendMsgUser.setGroupDescription(MMKVTools.getInstance().getString(name, "") + classesDTO.getName());
                sendMsgUser.setGroupType(Constants.SCHOOL_CLASS_PARENT);
                // The class id identifies the target group; allCount carries that class's parent
                // number.
                sendMsgUser.setGroupTypeId(classesDTO.getId());
                sendMsgUser.setAllCount(classesDTO.getParentNum());
                sendMsgUser.setGradeDcode(name);
                list.add(sendMsgUser);
            });
        });
        new InsertMsgUserAllTask(this, list).execute();
    }


    private void initRecyclerView() {

        // Works out each grade's parent total; with the example above, grade A gets allTotal 55
        // and grade B gets 40.
        dataList.forEach(gradeListDTO -> {
            count_number = 0;
            gradeListDTO.getSchoolClassList().forEach(classesDTO -> {
                count_number += classesDTO.getParentNum();
            });
            gradeListDTO.setAllTotal(count_number);
            binding.allSelectCheckbox.setChecked(count_number == totalCount&&totalCount!=0);
            allHashMap.put(gradeListDTO.getGradeDcode(), count_number);
            Log.d(TAG, "initRecyclerView: ");
        });


        adapter = new SendMsgGradeAdapter(this, dataList, selectHashMap, allHashMap);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(adapter);

        // Sets the select-all box, count and button from the selection loaded from the database,
        // overriding the box state set in the loop.
        initAll_check();

        adapter.setOnItemClickListener(new SendMsgGradeAdapter.OnItemClickListener() {
            @Override
            public void onCheckNumberListener(String name, int count) {
                if (count == 0) {
                    selectHashMap.remove(name);

                    // Removes that grade's rows in the background; the task then calls
                    // initAll_check.
                    new DeleteMsgUserTask(SendMsgGradeActivity.this, name).execute();

                } else {
                    // Example: checking grade A records 55 and queues one row for each of its two
                    // classes, with counts 30 and 25.
                    selectHashMap.put(name, count);
                    List<SendMsgUser> list = new ArrayList<>();
                    dataList.forEach(gradeListDTO -> {
                        if (gradeListDTO.getGradeDcode().equals(name)) {
                            gradeListDTO.getSchoolClassList().forEach(classesDTO -> {
                                if (classesDTO.getParentNum() == 0) {
                                    return;
                                }
                                SendMsgUser sendMsgUser = new SendMsgUser();
                                ArrayList<SendMsgUser.notifyMemberDTO> notifyMemberList = new ArrayList<>();
                                sendMsgUser.setFilledByBackend(true);
                                sendMsgUser.setGroupClassify(Constants.SCHOOL_CLASS);
                                sendMsgUser.setNotifyMemberList(notifyMemberList);
                                sendMsgUser.setGroupDescription(MMKVTools.getInstance().getString(name, "") + classesDTO.getName());
                                sendMsgUser.setGroupType(Constants.SCHOOL_CLASS_PARENT);
                                sendMsgUser.setGroupTypeId(classesDTO.getId());
                                sendMsgUser.setAllCount(classesDTO.getParentNum());
                                sendMsgUser.setGradeDcode(name);
                                list.add(sendMsgUser);
                            });
                        }
                    });
                    new InsertMsgUserAllTask(SendMsgGradeActivity.this, list).execute();
                }

            }

            @Override
            public void onclickListener(String name) {
                //打开二级页面
                SendMsgGradeDetailActivity.actionStart(SendMsgGradeActivity.this, name);
            }
        });

    }

    /**
     * When selected is true, the count is shown and the button uses the full colour. When false,
     * the count is hidden and the button uses the _50 colour.
     */
    private void setContainTv(int total, boolean selected) {
        if (selected) {
            binding.numberTv.setVisibility(View.VISIBLE);
            // people_number is formatted with the given total, for example 95.
            binding.numberTv.setText(String.format(getString(R.string.people_number), total));
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
        } else {
            binding.numberTv.setVisibility(View.INVISIBLE);
            binding.numberTv.setText(String.format(getString(R.string.people_number), total));
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
        }
    }


    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SendMsgGradeActivity.class));

    }

    /**
     * Reads every saved row off the main thread, then rebuilds selectHashMap from it on the main
     * thread.
     */
    private static class FindMsgUserByIdTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgGradeActivity> activityWeakReference;
        private List<SendMsgUser> msgUserList;
        /**
         * Per-grade accumulator held in a field so the lambda in onPostExecute can add to it.
         */
        private int count;

        FindMsgUserByIdTask(SendMsgGradeActivity context) {
            activityWeakReference = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGradeActivity activity = activityWeakReference.get();
            msgUserList = activity.myDatabase.sendMsgUserDao().getAllMsgUserList();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SendMsgGradeActivity activity = activityWeakReference.get();
            // Stops if the screen has gone or is closing, so no views are touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.selectHashMap.clear();
            // Groups rows by grade code and sums allCount; two grade A rows with 30 and 25 give an
            // entry of 55.
            msgUserList.stream()
                    .collect(Collectors.groupingBy(SendMsgUser::getGradeDcode))
                    .forEach((gradeDcode, sendMsgUsers) -> {
                        count = 0;
                        sendMsgUsers.forEach(sendMsgUser -> {
                            count += sendMsgUser.getAllCount();
                        });
                        activity.selectHashMap.put(gradeDcode, count);
                    });
            // initData runs only after the map is rebuilt, so the adapter and initAll_check see
            // the saved selection.
            activity.initData();
        }
    }

    /**
     * Inserts the given rows one by one; used both by select-all and by checking a single grade.
     */
    private static class InsertMsgUserAllTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgGradeActivity> activityWeakReference;
        private List<SendMsgUser> sendMsgUser;

        InsertMsgUserAllTask(SendMsgGradeActivity context, List<SendMsgUser> sendMsgUser) {
            activityWeakReference = new WeakReference<>(context);
            this.sendMsgUser = sendMsgUser;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGradeActivity activity = activityWeakReference.get();
            sendMsgUser.forEach(sendMsgUser2 -> {
                activity.myDatabase.sendMsgUserDao().insertMsgDao(sendMsgUser2);
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SendMsgGradeActivity activity = activityWeakReference.get();
            // Refreshes the count display once all rows are written.
            activity.initAll_check();
        }
    }

    /**
     * Sums all values in selectHashMap; select-all is checked only when that sum equals
     * totalCount, so 55 plus 40 against 95 checks it. An empty map unchecks it, hides the count
     * and fades the next button.
     */
    private void initAll_check() {
        count = 0;
        if (!selectHashMap.isEmpty()) {
            Object[] array = selectHashMap.keySet().toArray();
            for (int i = 0; i < array.length; i++) {
                count += selectHashMap.get(array[i]);
            }
            binding.allSelectCheckbox.setChecked(count == totalCount);
            binding.numberTv.setVisibility(View.VISIBLE);
            binding.numberTv.setText(String.format(getString(R.string.people_number), count));
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
        } else {
            binding.allSelectCheckbox.setChecked(false);
            binding.numberTv.setVisibility(View.INVISIBLE);
            binding.numberTv.setText(String.format(getString(R.string.people_number), 0));
            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));

        }

    }

    /**
     * Looks up the rows for one grade code and deletes each of them off the main thread.
     */
    private static class DeleteMsgUserTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgGradeActivity> activityWeakReference;
        private String gradeCode;

        DeleteMsgUserTask(SendMsgGradeActivity context, String gradeCode) {
            activityWeakReference = new WeakReference<>(context);
            this.gradeCode = gradeCode;

        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGradeActivity activity = activityWeakReference.get();
            List<SendMsgUser> sendMsgUserList = activity.myDatabase.sendMsgUserDao().getGradeUserList(gradeCode);
            if (!sendMsgUserList.isEmpty()) {
                sendMsgUserList.forEach(sendMsgUser -> {
                    activity.myDatabase.sendMsgUserDao().deleteMsgDao(sendMsgUser);
                });
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            SendMsgGradeActivity activity = activityWeakReference.get();
            // Refreshes the count display once the grade's rows are gone.
            activity.initAll_check();
        }
    }


    /**
     * Empties the whole table; it has no onPostExecute, since the caller has already reset the
     * display and cleared the map.
     */
    private static class DeleteMsgUserAllTask extends AsyncTask<Void, Void, Void> {
        private final WeakReference<SendMsgGradeActivity> activityWeakReference;

        DeleteMsgUserAllTask(SendMsgGradeActivity context) {
            activityWeakReference = new WeakReference<>(context);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            SendMsgGradeActivity activity = activityWeakReference.get();
            activity.myDatabase.sendMsgUserDao().deleteMsgAll();
            return null;
        }
    }


}
