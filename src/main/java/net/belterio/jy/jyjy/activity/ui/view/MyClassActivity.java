/*
 * Shows the signed-in user's class list and lets them join, leave or re-annotate classes. Each
 * resume re-runs initUI, which wires the title bar and requests the list with the token stored in
 * MMKV. Every successful load builds a fresh MyClassAdapter, and initClick then attaches the
 * adapter callbacks. Those callbacks send remark or exit requests, and each request that returns
 * SUCCESS calls initData again, so the list always reflects the server. Both back paths reopen
 * MainHomeActivity with fragment_flag 4 before closing this screen.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.adapter.MyClassAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivityMyClassBinding;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class MyClassActivity extends BaseActivity {

    private ActivityMyClassBinding binding;

    /**
     * Title bar's right-hand text view, reused as the "join" button; adapter callbacks toggle its
     * visibility.
     */
    private TextView join_class_tv;

    /**
     * Replaced on every successful load, and initClick must run after each replacement so the new
     * instance gets listeners.
     */
    private MyClassAdapter myClassAdapter;

    /**
     * Holds the class name from the most recent exit request in the edit dialog.
     */
    private String schoolClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_class);
        binding.setClickProxy(new ClickProxy());
        // Runs once per creation, unlike the list load, which repeats on every resume.
        MobclickAgent.onEvent(MyClassActivity.this, "Mine_My_Class_List_Appear");
    }

    public class ClickProxy {

        /**
         * Finishes after starting the guide, so this screen leaves the back stack and is rebuilt
         * on the next launch.
         */
        public void MyClassJoinActivityIntent(View view) {
            startActivity(new Intent(MyClassActivity.this, JoinClassGuideActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list after returning from other screens; repeated calls
        // replace the earlier listeners rather than adding more.
        initUI();
    }

    private void initUI() {
        TextView title_tv = binding.titleLayout.findViewById(R.id.tv_title);
        title_tv.setText(getString(R.string.personal_my_class));

        join_class_tv = binding.titleLayout.findViewById(R.id.tv_complete);
        join_class_tv.setVisibility(View.VISIBLE);
        join_class_tv.setText(getString(R.string.join));
        binding.titleLayout.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyClassActivity.this, MainHomeActivity.class);
                // Sends the same fragment_flag value of 4 as onBackPressed, then closes this
                // activity through ActivityUtils.
                intent.putExtra("fragment_flag", 4);
                startActivity(intent);
                ActivityUtils.finishActivity(MyClassActivity.this);
            }
        });
        initData();
        // The spinner is cleared at once, not when the request completes, because initData only
        // registers an observer and returns.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            initData();

            binding.swipeRefreshLayout.setRefreshing(false);
        });
        join_class_tv.setOnClickListener(view -> {
            MobclickAgent.onEvent(MyClassActivity.this, "Mine_MyClass_Join");

            JoinClassGuideActivity.actionStart(this);
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent1 = new Intent(MyClassActivity.this, MainHomeActivity.class);
        intent1.putExtra("fragment_flag", 4);
        startActivity(intent1);
        ActivityUtils.finishActivity(MyClassActivity.this);
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyClassActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes the stored token (null if none was saved) and an empty string. Only a non-null result
     * with code SUCCESS rebuilds the list; any other result leaves the previous list on screen.
     */
    private void initData() {
        ApiService.create(Api.class).getClassList(MMKVTools.getInstance().getString(KeyName.token, null), "").observe(this, entity -> {
            if (entity != null && entity.getCode().equals("SUCCESS")) {

                // The header message is hidden for an empty list and shown when there is at least
                // one class.
                if (entity.getData().isEmpty()) {
                    binding.titleMsgTv.setVisibility(View.GONE);
                } else {
                    binding.titleMsgTv.setVisibility(View.VISIBLE);
                }

                // A new layout manager and adapter are set on each load instead of updating the
                // existing adapter's data.
                binding.classRecyclerview.setLayoutManager(new LinearLayoutManager(this));
                binding.classRecyclerview.setHasFixedSize(true); // 提高RecyclerView 运行效率
                myClassAdapter = new MyClassAdapter(this, entity.getData());
                binding.classRecyclerview.setAdapter(myClassAdapter);
                initClick();
            }
        });
    }

    private void initClick() {
        myClassAdapter.setOnBtnClickListener(new MyClassAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClickListener(String schoolClassParentId, String parentInfo, String msg) {
                // Only the action whose label equals the localized "modify remark" string triggers
                // a request; every other msg value is ignored.
                if (msg.equals(getString(R.string.mod_remark))) {
                    MobclickAgent.onEvent(MyClassActivity.this.getApplicationContext(), "Mine_MyClass_Comment");

                    ApiService.create(Api.class).updateparentinfo(MMKVTools.getInstance().getString(KeyName.token, null), "", schoolClassParentId, parentInfo).observe(MyClassActivity.this, new Observer<SmaValidateEntity>() {
                        @Override
                        public void onChanged(SmaValidateEntity smaValidateEntity) {
                            // A null result shows a connection-failure toast, while a non-SUCCESS
                            // code is silently ignored.
                            if (smaValidateEntity != null) {
                                if (smaValidateEntity.getCode().equals("SUCCESS")) {
                                    initData();
                                }
                            } else {
                                Toast.makeText(MyClassActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void toBindListener(boolean title_show) {
                if (title_show) {
                    join_class_tv.setVisibility(View.VISIBLE);
                } else {
                    join_class_tv.setVisibility(View.INVISIBLE);
                }
            }
        });

        myClassAdapter.setEditDialogClickListener((schoolClassParentId, type, schoolId, schoolName, schoolClassName) -> {
            MobclickAgent.onEvent(MyClassActivity.this, "Mine_MyClass_Exit");

            this.schoolClassName = schoolClassName;
            LoginOutClassListener(schoolClassParentId, schoolName, schoolClassName, type);
        });
    }

    private void LoginOutClassListener(String schoolClassParentId, String schoolName, String schoolClassName, String type) {
        // Constants.type_parent selects the parent exit endpoint, and any other type goes to the
        // teacher endpoint. Both reload the list on SUCCESS and show a toast on a null result.
        if (type.equals(Constants.type_parent)) {
            ApiService.create(Api.class).parentexitclass(MMKVTools.getInstance().getString(KeyName.token, null), "", schoolClassParentId, schoolName, schoolClassName).observe(this, entity -> {
                if (entity != null) {
                    if (entity.getCode().equals("SUCCESS")) {
                        initData();
                    }
                } else {
                    Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            ApiService.create(Api.class).teacherexitclass(MMKVTools.getInstance().getString(KeyName.token, null), "", schoolClassParentId, schoolName, schoolClassName).observe(this, entity -> {
                if (entity != null) {
                    if (entity.getCode().equals("SUCCESS")) {
                        initData();
                    }
                } else {
                    Toast.makeText(this, "连接失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
