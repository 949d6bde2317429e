/*
 * Edits which courses a teacher teaches in a class. initUI reads the school, grade, teacher record
 * ID and current course names from the intent, then loads the grade's course list. Courses whose
 * names match are preselected and shown in a checkable list. The adapter reports the checked IDs
 * back into idList, and the save button sends that list to updateTeacherCourse, closing the screen
 * on success.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.JoinClassModClassAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.customview.EditSingleDialog;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassModClassBinding;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

/**
 * 修改任教班级
 */
public class JoinClassModClassActivity extends BaseActivity {
    private static final String TAG = "JoinClassModClassActivi";
    private ActivityJoinClassModClassBinding binding;

    private JoinClassModClassAdapter adapter;

    /**
     * Strings taken from the launch intent and passed back unchanged as request parameters.
     */
    private String schoolId,gradeDcode,schoolClassTeacherId;
    /**
     * Checked course IDs. The list is seeded from name matches, replaced by the adapter's list on
     * each change, and sent on save.
     */
    private List<Integer> idList = new ArrayList<>();
    /**
     * Course names the teacher already has. Names, not IDs, are the only link to the fetched
     * course list.
     */
    private List<String> courseNameList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_class_mod_class);

        initUI();
    }

    private void initUI() {
        TextView title = binding.titleLayout.findViewById(R.id.tv_title);
        title.setText(getString(R.string.mod_class));

        schoolId = getIntent().getStringExtra("schoolId");
        gradeDcode = getIntent().getStringExtra("gradeDcode");
        schoolClassTeacherId = getIntent().getStringExtra("schoolClassTeacherId");
        courseNameList = getIntent().getStringArrayListExtra("courseNameList");

        // Fetches the course list for this school and grade. Without a SUCCESS reply no adapter is
        // set, and the save button sees an empty idList.
        ApiService.create(Api.class).getlistcourse(MMKVTools.getInstance().getString(KeyName.token, null), "", schoolId, gradeDcode).observe(this, listCourseEntity -> {
            if (listCourseEntity!=null && listCourseEntity.getCode().equals("SUCCESS")) {
                listCourseEntity.getData().forEach(data -> {
                    // Matching is by exact name, so a course renamed on the server is not
                    // preselected, and duplicate names would each add their own ID.
                    if (courseNameList.contains(data.getName())) {
                        idList.add(Integer.valueOf(data.getId()));
                    }
                });
                // The adapter receives the full course list together with the preselected IDs.
                adapter = new JoinClassModClassAdapter(JoinClassModClassActivity.this, listCourseEntity.getData(), idList);
                binding.courseRecyclerview.setLayoutManager(new LinearLayoutManager(JoinClassModClassActivity.this));
                binding.courseRecyclerview.setHasFixedSize(true);
                binding.courseRecyclerview.setAdapter(adapter);
                adapter.setOnItemClickListener(new JoinClassModClassAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(List<Integer> courseIdList) {
                        // Assigns the adapter's list reference rather than merging into it, so
                        // idList holds whatever the adapter last reported.
                        idList = courseIdList;
                    }
                });
            }
        });

        binding.containBtn.setOnClickListener(v -> {
            // An empty selection is refused with a toast, and no request is made.
            if (!idList.isEmpty()) {
                // Unlike the other calls here, a missing token is sent as an empty string. Only
                // SUCCESS finishes the screen; other replies show the server's message in a
                // dialog.
                ApiService.create(Api.class).updateTeacherCourse(MMKVTools.getInstance().getString(KeyName.token, ""), "", schoolClassTeacherId, idList).observe(this, commonalityEntity -> {
                    if (commonalityEntity != null) {
                        if (commonalityEntity.getCode().equals("SUCCESS")) {
                            finish();
                        } else {
                            new XPopup.Builder(this).asCustom(new EditSingleDialog(this, commonalityEntity.getMsg(), getString(R.string.contain_bt))).show();
                        }
                    }
                });
            } else {
                CustomUtils.toPushToast(this, getString(R.string.course_not_set_null));
            }
        });
    }

    public static void actionStart(Context context, String schoolId, String gradeDcode, String schoolClassTeacherId, List<String> courseNameList) {
        Intent intent = new Intent(context, JoinClassModClassActivity.class);
        intent.putExtra("schoolId", schoolId);
        intent.putExtra("gradeDcode", gradeDcode);
        intent.putExtra("schoolClassTeacherId", schoolClassTeacherId);
        // The cast requires callers to pass an ArrayList; any other List type throws
        // ClassCastException here.
        intent.putStringArrayListExtra("courseNameList", (ArrayList<String>) courseNameList);
        context.startActivity(intent);
    }
}
