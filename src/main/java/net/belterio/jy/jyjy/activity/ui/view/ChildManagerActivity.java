/*
 * Lists the parent's bound children and lets the parent unbind a child or start binding a new one.
 * The list is fetched in every onResume, and a successful unbind calls the same load again, so the
 * list is rebuilt with a fresh adapter each time. Both the title-bar button and the adapter's
 * toCheckJoinClass callback fetch the parent's classes before going further. An empty class list
 * shows a JoinClassCenterPopView, whose join action opens JoinClassGuideActivity; otherwise
 * ChildManageBindActivity opens. Through toBindListener, the adapter also decides whether the
 * title-bar bind button stays visible.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.ChildListAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.customview.JoinClassCenterPopView;
import net.belterio.jy.jyjy.databinding.ActivityChildManagerBinding;
import net.belterio.jy.jyjy.entity.ChildEntity;
import net.belterio.jy.jyjy.entity.ChildManageClassEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

/**
 * 管理我的孩子列表*/
public class ChildManagerActivity extends BaseActivity {
    private ActivityChildManagerBinding binding;
    private ChildListAdapter childListAdapter;
    /**
     * The title-bar view is kept as a field so the adapter's toBindListener callback can change
     * its visibility after setup.
     */
    private TextView join_class_tv;

        @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ChildManagerActivity.this, R.layout.activity_child_manager);
        initUI();
        // This analytics event is recorded once each time the activity is created, not on each
        // resume.
        MobclickAgent.onEvent(this,"Mine_My_Children_List_Appear");
    }

    private void initUI() {
        TextView title_tv =  binding.titleLayout.findViewById(R.id.tv_title);
        title_tv.setText(getString(R.string.personal_child));

        // The title layout's complete slot is reused as the bind button and made visible. The
        // adapter may hide it again through toBindListener once the list loads.
        join_class_tv =  binding.titleLayout.findViewById(R.id.tv_complete);
        join_class_tv.setVisibility(View.VISIBLE);
        join_class_tv.setText(getString(R.string.to_bind));

        join_class_tv.setOnClickListener(view->{
            //绑定学生
            MobclickAgent.onEvent(this,"Mine_MyChildren_Bind");
            //判断班级列表是否为空 进入绑定学生页面 空：提示dialog
            ApiService.create(Api.class).listparentschoolclass(MMKVTools.getInstance().getString(KeyName.token, null),"").observe(this, new Observer<ChildManageClassEntity>() {
                @Override
                public void onChanged(ChildManageClassEntity childManageClassEntity) {
                    // A null reply or any code other than SUCCESS does nothing, so the tap has no
                    // visible effect.
                    if (childManageClassEntity!=null){
                        if (childManageClassEntity.getCode().equals("SUCCESS")){
                            // With no classes there is nothing to bind a child to, so the popup
                            // offers joining a class instead.
                            if (childManageClassEntity.getData().isEmpty()){
                                //显示提示内容
                                new XPopup.Builder(ChildManagerActivity.this).asCustom(new JoinClassCenterPopView(ChildManagerActivity.this,onClickListener)).show();
                            }else {
                                ChildManageBindActivity.actionStart(ChildManagerActivity.this );
                            }
                        }
                    }

                }
            });

        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refreshes the list each time the screen comes back
        // to the foreground, for example after the bind flow finishes.
        initData();
    }

    private void initData() {
        //请求网络，获取数据
        ApiService.create(Api.class).childlist(MMKVTools.getInstance().getString(KeyName.token, null),"").observe(this, new Observer<ChildEntity>() {
            @Override
            public void onChanged(ChildEntity childEntity) {
                // A null reply or any code other than SUCCESS leaves the list as it was, with no
                // message.
                if (childEntity!=null){
                    if (childEntity.getCode().equals("SUCCESS")){
                        // Each successful load creates a new layout manager and a new adapter, so
                        // the adapter's listener is set again on every load.
                        binding.childRecyclerview.setLayoutManager(new LinearLayoutManager(ChildManagerActivity.this));
                        binding.childRecyclerview.setHasFixedSize(true);
                        childListAdapter = new ChildListAdapter(ChildManagerActivity.this, childEntity.getData());
                        binding.childRecyclerview.setAdapter(childListAdapter);
                        childListAdapter.setonRemoveBindListener(new ChildListAdapter.OnItemCLickListener() {
                            @Override
                            public void onRemoveBindListener(String parentStudentId, String schoolClassId, String uname) {
                                //解除绑定
                                MobclickAgent.onEvent(getApplicationContext(),"Mine_MyChildren_Unbind");
                                // parentStudentId, schoolClassId and uname come from the adapter's
                                // row. They are passed in that order after the token and an empty
                                // string.
                                ApiService.create(Api.class).removebind(MMKVTools.getInstance().getString(KeyName.token, null),"",parentStudentId, schoolClassId, uname).observe(ChildManagerActivity.this, new Observer<SmaValidateEntity>() {
                                    @Override
                                    public void onChanged(SmaValidateEntity smaValidateEntity) {
                                        if(smaValidateEntity!=null){
                                            // On success, initData runs again, which fetches and
                                            // rebuilds the whole list; on failure, the server's
                                            // message is shown as a toast.
                                            if(smaValidateEntity.getCode().equals("SUCCESS")){
                                                //刷新数据
                                                initData();
                                            }else {
                                                CustomUtils.toPushToast(ChildManagerActivity.this,smaValidateEntity.getMsg().toString());
                                            }

                                        }
                                    }
                                });



                            }

                            // true shows the title bind button. false hides it with INVISIBLE, so
                            // the title bar keeps the button's space.
                            @Override
                            public void toBindListener(boolean b) {
                                //控制标题栏"去绑定"按钮是否显示
                                if(b){
                                    join_class_tv.setVisibility(View.VISIBLE);
                                }else {
                                    join_class_tv.setVisibility(View.INVISIBLE);
                                }
                            }

                            // Repeats the check done by the title button. It fetches the class
                            // list again instead of reusing an earlier result.
                            @Override
                            public void toCheckJoinClass() {
                                //判断班级列表是否为空 进入绑定学生页面 空：提示dialog
                                ApiService.create(Api.class).listparentschoolclass(MMKVTools.getInstance().getString(KeyName.token, null),"").observe(ChildManagerActivity.this, new Observer<ChildManageClassEntity>() {
                                    @Override
                                    public void onChanged(ChildManageClassEntity childManageClassEntity) {
                                        if (childManageClassEntity!=null){
                                            if (childManageClassEntity.getCode().equals("SUCCESS")){
                                                if (childManageClassEntity.getData().isEmpty()){
                                                    new XPopup.Builder(ChildManagerActivity.this).asCustom(new JoinClassCenterPopView(ChildManagerActivity.this,onClickListener)).show();
                                                }else {
                                                    ChildManageBindActivity.actionStart(ChildManagerActivity.this );
                                                }
                                            }
                                        }

                                    }
                                });

                            }
                        });
                    }
                }
            }
        });

    }
    //弹窗点击事件
    JoinClassCenterPopView.OnClickListener onClickListener = new JoinClassCenterPopView.OnClickListener() {
        // This field is set when the activity object is constructed, so it already exists before
        // any reply can show the popup. Joining opens the class guide, while the decline callback
        // below has an empty body.
        @Override
        public void joinClassListener() {
            JoinClassGuideActivity.actionStart(ChildManagerActivity.this);

        }

        @Override
        public void joinClassNotListener() {

        }
    };

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChildManagerActivity.class);
        // With CLEAR_TOP, if an instance of this activity is already in the task, the screens
        // above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
