/*
 * Shows the list of courses to choose from when joining a class. onCreate binds the layout and
 * initUI sets the title and reads the "type" extra. initData then requests the course list using
 * the stored token, school id and grade code, and fills the RecyclerView when the reply reports
 * success. Other screens open it through actionStart, which places the type in the intent.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.JoinClassTeacherAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassTeaCourseBinding;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class JoinClassTeaCourseActivity extends BaseActivity {
    private ActivityJoinClassTeaCourseBinding binding;
    private String type;
    private JoinClassTeacherAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_class_tea_course);
        // DataBindingUtil returns the binding that initUI and initData both read, so it must exist
        // before they run.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_class_tea_course);
        initUI();
        initData();
    }

    private void initUI() {
        TextView tvTitle = (TextView) binding.titleLayout.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.add_class));
        type = getIntent().getStringExtra("type");
    }

    private void initData() {
        // The request sends the stored token (null if none), an empty string, and the stored
        // school id and grade code (empty if missing); the reply comes as LiveData observed with
        // this activity as owner.
        ApiService.create(Api.class).getlistcourse(MMKVTools.getInstance().getString(KeyName.token, null), "", MMKVTools.getInstance().getString(KeyName.schoolId, ""), MMKVTools.getInstance().getString(KeyName.join_gradedCode, ""))
                .observe(this, courseEntity -> {
                    // The list is built only on a "SUCCESS" code; a null reply or any other code
                    // leaves the screen empty with no message.
                    if (courseEntity != null && courseEntity.getCode().equals("SUCCESS")) {
                        adapter = new JoinClassTeacherAdapter(JoinClassTeaCourseActivity.this, courseEntity.getData());
                        binding.courseRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                        binding.courseRecyclerview.setHasFixedSize(true);
                        binding.courseRecyclerview.addItemDecoration(new DividerItemDecoration(JoinClassTeaCourseActivity.this, DividerItemDecoration.VERTICAL));
                        binding.courseRecyclerview.setAdapter(adapter);
                        // An item click only redraws every row; no data is changed here.
                        adapter.setOnItemClickListener((view, position) -> { adapter.notifyDataSetChanged(); });
                    }
                });
    }

    /**
     * The type given here is what initUI later reads back from the intent.
     */
    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context, JoinClassTeaCourseActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
