/*
 * Lets the user pick which classes of one grade receive a parent notification, and remembers
 * earlier picks in a local database. Startup runs in a fixed order. initUI wires the clicks.
 * FindMsgUserByIdTask loads the grade's saved rows off the main thread and seeds selectHashMap.
 * Only then does initData fetch the school's grade list, after which initView and initRecyclerView
 * build the list. selectHashMap maps class id to parent count; the adapter hands its updated map
 * back through a click listener. Tapping the confirm text turns the adapter's notifyGroupList into
 * SendMsgUser rows, replaces the grade's stored rows with them and closes the screen.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.SendGradeDetailAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivitySendMsgGradeDetailBinding;
import net.belterio.jy.jyjy.entity.GradeMsgEntity;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.user.SendMsgUser;

public class SendMsgGradeDetailActivity extends BaseActivity {

  private ActivitySendMsgGradeDetailBinding binding;
  private TextView contain_tv;
  private String gradeDcode;
  /**
   * Classes of the chosen grade, set only when the server response contains a grade whose code
   * equals gradeDcode; the adapter that wraps it is also created only after that point.
   */
  private List<GradeMsgEntity.DataDTO.SchoolGradeListDTO.SchoolClassListDTO> dataList;
  private SendGradeDetailAdapter adapter;
  /**
   * Keys are class ids (groupTypeId for restored rows) and values are that class's parent count;
   * summing the values gives the number shown on the confirm text.
   */
  private HashMap<Integer, Integer> selectHashMap = new HashMap<>();  // 包含时;
  private HashMap<Integer, Integer> allHashMap = new HashMap<>();  // 记录数字;
  public List<SendAllMsgDto.NotifyGroupListDTO> notifyGroupList = new ArrayList<>();
  /**
   * count is the sum of the selected parent counts and totalCount is the sum of parentNum over
   * every class of the grade; when the two are equal the select-all box is shown checked.
   */
  private int count, totalCount;
  private MsgDatabase myDatabase;
  private List<SendMsgUser> sendMsgUserList = new ArrayList<>();
  /**
   * Classes with at least one parent, refilled when select-all is ticked and read by addAllDate.
   */
  private List<GradeMsgEntity.DataDTO.SchoolGradeListDTO.SchoolClassListDTO> new_data = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_send_msg_grade_detail);
    myDatabase = MsgDatabase.getInstance(this);
    initUI();
  }

  private void initUI() {
    TextView title_tv = binding.titleLayout.findViewById(R.id.tv_title);
    title_tv.setText(getString(R.string.please_choose));
    contain_tv = binding.titleLayout.findViewById(R.id.tv_complete);
    contain_tv.setText(getString(R.string.contain_bt));
    contain_tv.setVisibility(View.VISIBLE);
    // The grade code doubles as an MMKV key: the string stored under it is shown as the grade's
    // name and is later prefixed to each class name.
    gradeDcode = getIntent().getStringExtra("gradeDcode");
    binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.organization_uid_name, ""));
    binding.classTv.setText(MMKVTools.getInstance().getString(gradeDcode, ""));
    initClick();
    // The saved-selection lookup runs first because initData is only called from this task's
    // onPostExecute, so selectHashMap is already seeded when the list is built.
    new FindMsgUserByIdTask(SendMsgGradeDetailActivity.this, gradeDcode).execute();
  }

  private void initData() {
    Api service = ApiService.create(Api.class);
    LiveData<GradeMsgEntity> gradeList =
        service.getGradeList(
            MMKVTools.getInstance().getString(KeyName.token, null),
            MMKVTools.getInstance().getString(KeyName.organization_uid, ""));
    gradeList.observe(
        this,
        school -> {
          // A null value or any code other than SUCCESS leaves the screen without a list or
          // adapter.
          if (null != school && school.getCode().equals("SUCCESS")) {
            school.getData()
                .getSchoolGradeList()
                .forEach(
                    item -> {
                      // 获取本年级的数据;
                      if (item.getGradeDcode().equals(gradeDcode)) {
                        dataList = item.getSchoolClassList();
                        dataList.forEach(
                            classDTO -> {
                              // Example: classes with parentNum 30, 25 and 0 make totalCount 55.
                              allHashMap.put(
                                  classDTO.getId(), CustomUtils.isNullNumber(classDTO.getParentNum()));
                              totalCount += classDTO.getParentNum();
                            });
                      }
                    });
            // Runs once per observed response, after the matching grade, if any, has set dataList.
            initView();
          }
        });
  }

  private void initView() {
    // With restored picks {A:30, B:25} from the example above, count becomes 55, which equals
    // totalCount, so select-all shows checked and the text shows 55.
    if (!selectHashMap.isEmpty()) {
      for (Integer key : selectHashMap.keySet()) {
        count += selectHashMap.get(key);
      }
      binding.allSelectCheckbox.setChecked(count == totalCount);
      contain_tv.setText(String.format(getString(R.string.contain_number), count));
      if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true))
        binding.bubblePopupWindow.setVisibility(View.VISIBLE);
      // Rebuilds the restored rows as notification groups with empty member lists, so the adapter
      // starts with the same groups that were saved.
      sendMsgUserList.forEach(
          item -> {
            SendAllMsgDto.NotifyGroupListDTO notifyGroupListDTO =
                new SendAllMsgDto.NotifyGroupListDTO();
            ArrayList<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberListDTOS =
                new ArrayList<>();
            notifyGroupListDTO.setGradeDcode(item.getGradeDcode());
            notifyGroupListDTO.setFilledByBackend(item.isFilledByBackend());
            notifyGroupListDTO.setGroupDescription(item.getGroupDescription());
            notifyGroupListDTO.setGroupClassify(item.getGroupClassify());
            notifyGroupListDTO.setGroupType(item.getGroupType());
            notifyGroupListDTO.setGroupTypeId(item.getGroupTypeId());
            notifyGroupListDTO.setNotifyMemberList(notifyMemberListDTOS);
            notifyGroupListDTO.setAll_count(item.getAllCount());
            notifyGroupList.add(notifyGroupListDTO);
          });
    }
    initRecyclerView();
  }

  // 初始化列表;
  private void initRecyclerView() {
    adapter = new SendGradeDetailAdapter(this, gradeDcode, dataList, selectHashMap,notifyGroupList);
    binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerview.setAdapter(adapter);
    adapter.setOnItemClickListener(
        selectHash -> {
          // The adapter hands back its selection map; keeping it here lets the select-all box, the
          // count text and the later database save reflect taps in the list.
          selectHashMap = selectHash;
          set_containTv(selectHashMap);
        });
  }

  // 初始化点击;
  private void initClick() {
    binding.allSelectCheckbox.setOnClickListener(
        v -> {
          CheckBox checkbox = ((CheckBox) v);
          // Before the network data arrives there is nothing to select, so the tick is undone.
          if (adapter == null) {
            checkbox.setChecked(false);
            return;
          }
          selectHashMap.clear(); // 清空所有选择内容;
          adapter.notifyGroupList.clear();
          if (checkbox.isChecked()) {
            // Classes with zero parents are left out; in the example the selection becomes {A:30,
            // B:25} and the text shows totalCount, 55.
            new_data = dataList.stream().filter(item -> item.getParentNum() != 0).collect(Collectors.toList());
            new_data.forEach(
                items -> {
                  selectHashMap.put(items.getId(), items.getParentNum());
                });
            addAllDate();
            contain_tv.setText(String.format(getString(R.string.contain_number), totalCount));
            if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true))
              binding.bubblePopupWindow.setVisibility(View.VISIBLE);
          } else {
            contain_tv.setText(getString(R.string.contain_bt));
            binding.bubblePopupWindow.setVisibility(View.GONE);
          }
          // The adapter gets the rebuilt selection, and setting it on the RecyclerView again
          // redraws every row in its new checked state.
          adapter.setAll_status(selectHashMap, notifyGroupList);
          binding.recyclerview.setAdapter(adapter);
        });
    contain_tv.setOnClickListener(
        view -> {
          // 在这里组装需要返回给Msg页面的数据;
          if (adapter == null) return;
          // Without an adapter no list has been shown, so the tap is ignored above; otherwise the
          // selection is saved and the screen closes once the write finishes.
          combineData();
        });
    binding.closeBtn.setOnClickListener(
        view -> {
          binding.bubblePopupWindow.setVisibility(View.GONE);
        });
    binding.neverTipBtn.setOnClickListener(
        view -> {
          // Storing false hides the bubble on later visits too, because each place that shows it
          // reads this flag with true as the default.
          MMKVTools.getInstance().setBoolean(KeyName.msg_send_visibility, false);
          binding.bubblePopupWindow.setVisibility(View.GONE);
        });
  }

  /**
   * Each group in the adapter's notifyGroupList becomes one SendMsgUser tied to this grade, with
   * an empty member list and its all-count copied, so FindMsgUserByIdTask can restore it next
   * time.
   */
  private void combineData() {
    sendMsgUserList.clear();
    adapter.notifyGroupList.forEach(
        item -> {
          SendMsgUser sendMsgUser = new SendMsgUser();
          ArrayList<SendMsgUser.notifyMemberDTO> members = new ArrayList<>();
          sendMsgUser.setFilledByBackend(item.isFilledByBackend());
          sendMsgUser.setGroupClassify(item.getGroupClassify());
          sendMsgUser.setNotifyMemberList(members);
          sendMsgUser.setGroupDescription(item.getGroupDescription());
          sendMsgUser.setGradeDcode(gradeDcode);
          sendMsgUser.setGroupTypeId(item.getGroupTypeId());
          sendMsgUser.setGroupType(item.getGroupType());
          sendMsgUser.setAllCount(item.getAll_count());
          sendMsgUserList.add(sendMsgUser);
        });
    // 需要将所有的数据保存到数据库;
    new InsertMsgUserAllTask(SendMsgGradeDetailActivity.this, sendMsgUserList).execute();
  }

  /**
   * Runs the database writes off the main thread; holding the activity only through a
   * WeakReference means the task alone does not keep a finished screen in memory.
   */
  private static class InsertMsgUserAllTask extends AsyncTask<Void, Void, Void> {
    private final WeakReference<SendMsgGradeDetailActivity> activityWeakReference;
    private List<SendMsgUser> sendMsgUser;

    InsertMsgUserAllTask(SendMsgGradeDetailActivity context, List<SendMsgUser> sendMsgUser) {
      activityWeakReference = new WeakReference<>(context);
      this.sendMsgUser = sendMsgUser;
    }

    @Override
    protected Void doInBackground(Void... voids) {
      SendMsgGradeDetailActivity activity = activityWeakReference.get();
      // 先查询是否有存在的历史数据;
      List<SendMsgUser> list_grades =
          activity.myDatabase.sendMsgUserDao().getGradeDcodeList(activity.gradeDcode);
      // Rows already stored for this grade are deleted first, so earlier picks for the grade are
      // replaced rather than added to; an empty selection just removes them.
      if (!list_grades.isEmpty()) {
        // 删除历史数据;
        list_grades.forEach(
            item -> {
              activity.myDatabase.sendMsgUserDao().deleteMsgDao(item);
            });
      }
      // 插入最新数据;
      sendMsgUser.forEach(
          item -> {
            activity.myDatabase.sendMsgUserDao().insertMsgDao(item);
          });
      return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
      super.onPostExecute(unused);
      SendMsgGradeDetailActivity activity = activityWeakReference.get();
      // Refreshes the count text from the current selection just before the activity finishes.
      activity.set_containTv(activity.selectHashMap);
      activity.finish();
    }
  }

  // 全选;
  private void addAllDate() {
    // Adds one school-class parent group per class in new_data to the adapter's list. Each
    // description is the grade's stored name followed by the class name, and all_count is the
    // class's parent count. Its only caller has just cleared that list and refilled new_data.
    new_data.forEach(item -> {
      SendAllMsgDto.NotifyGroupListDTO notifyGroupListDTO = new SendAllMsgDto.NotifyGroupListDTO();
      ArrayList<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO>  notifyMemberListDTOS = new ArrayList<>();
      notifyGroupListDTO.setFilledByBackend(true);
      notifyGroupListDTO.setGroupClassify(Constants.SCHOOL_CLASS);
      notifyGroupListDTO.setNotifyMemberList(notifyMemberListDTOS);
      notifyGroupListDTO.setGroupDescription(MMKVTools.getInstance().getString(gradeDcode, "") + item.getName());
      notifyGroupListDTO.setGroupType(Constants.SCHOOL_CLASS_PARENT);
      notifyGroupListDTO.setGroupTypeId(item.getId());
      notifyGroupListDTO.setAll_count(item.getParentNum());
      adapter.notifyGroupList.add(notifyGroupListDTO);
    });
  }
  /**
   * Recomputes count from zero on each call and updates the select-all box, count text and bubble;
   * an empty map unticks select-all, restores the plain confirm text and hides the bubble.
   */
  private void set_containTv(HashMap<Integer, Integer> selectHashMap) {
    count = 0;
    if (!selectHashMap.isEmpty()) {
      for (Integer key : selectHashMap.keySet()) {
        count += selectHashMap.get(key);
      }
      binding.allSelectCheckbox.setChecked(count == totalCount);
      contain_tv.setText(String.format(getString(R.string.contain_number), count));
      if (MMKVTools.getInstance().getBoolean(KeyName.msg_send_visibility, true))
        binding.bubblePopupWindow.setVisibility(View.VISIBLE);
    } else {
      binding.allSelectCheckbox.setChecked(false);
      contain_tv.setText(getString(R.string.contain_bt));
      binding.bubblePopupWindow.setVisibility(View.GONE);
    }
  }

  /**
   * Loads the grade's saved SendMsgUser rows on a background thread; back on the main thread, each
   * row's groupTypeId and allCount seed selectHashMap before initData starts the network request.
   */
  private static class FindMsgUserByIdTask extends AsyncTask<Void, Void, Void> {
    private final WeakReference<SendMsgGradeDetailActivity> activityWeakReference;
    private String gradeDcode;

    FindMsgUserByIdTask(SendMsgGradeDetailActivity context, String gradeDcode) {
      activityWeakReference = new WeakReference<>(context);
      this.gradeDcode = gradeDcode;
    }

    @Override
    protected Void doInBackground(Void... voids) {
      SendMsgGradeDetailActivity activity = activityWeakReference.get();

      //      先查询是否有存在的历史数据;
      activity.sendMsgUserList =
          activity.myDatabase.sendMsgUserDao().getGradeUserList(gradeDcode);
      return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
      super.onPostExecute(unused);
      SendMsgGradeDetailActivity activity = activityWeakReference.get();
      if (!activity.sendMsgUserList.isEmpty()) {
        activity.sendMsgUserList.forEach(
            item -> {
              activity.selectHashMap.put(item.getGroupTypeId(), item.getAllCount());
            });
      }
      activity.initData();
    }
  }

  /**
   * Starts this screen for one grade, passing the code under the "gradeDcode" extra that initUI
   * reads.
   */
  public static void actionStart(Context context, String gradeDcode) {
    Intent intent = new Intent(context, SendMsgGradeDetailActivity.class);
    intent.putExtra("gradeDcode", gradeDcode);
    context.startActivity(intent);
  }
}
