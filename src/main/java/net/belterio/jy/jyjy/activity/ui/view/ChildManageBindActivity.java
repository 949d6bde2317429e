/*
 * Lets a parent choose a class to bind a child to. The parent's classes are loaded into a list,
 * and tapping one opens ChildManageStuActivity with that class id. A line of text under the list
 * carries a clickable, colored segment that opens JoinClassGuideActivity. The class request starts
 * in initUI before the span is built, and its reply fills the list whenever it arrives.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.ChildJoinClassAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivityChildManageBindBinding;
import net.belterio.jy.jyjy.entity.ChildManageClassEntity;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

/**
 * 绑定孩子：选择班级*/
public class ChildManageBindActivity extends BaseActivity {
    private ActivityChildManageBindBinding binding;
    private ChildJoinClassAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ChildManageBindActivity.this, R.layout.activity_child_manage_bind);
        initUI();
    }

    private void initUI() {
        TextView title_tv =  binding.titleLayout.findViewById(R.id.tv_title);
        title_tv.setText(getString(R.string.go_bound_child));
        // The request starts first. The span setup below does not depend on its result, so the two
        // run independently.
        initData();
        //添加班级文案点击
        String AllContent=getString(R.string.join_class_tv);
        String subStringURL=getString(R.string.add_class);

        //要处理的String范围
        SpannableString spannableText = new SpannableString(AllContent);
        //可以交互的地方
        spannableText.setSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(@NonNull View view) {
                                      JoinClassGuideActivity.actionStart(ChildManageBindActivity.this);
                                  }
                              },AllContent.indexOf(subStringURL),AllContent.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //设置颜色
        spannableText.setSpan(new ForegroundColorSpan(getColor(R.color.color_17B9C5)),AllContent.indexOf(subStringURL),AllContent.length()-1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        binding.joinClassTv.setText(spannableText);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps, and the transparent
        // highlight color removes the tint shown while the text is pressed.
        binding.joinClassTv.setMovementMethod(LinkMovementMethod.getInstance());
        binding.joinClassTv.setHighlightColor(getColor(android.R.color.transparent));
    }

    private void initData() {
        // The token falls back to null when none is stored. On a null reply or any code other than
        // SUCCESS, the list stays empty and no message appears.
        ApiService.create(Api.class).listparentschoolclass(MMKVTools.getInstance().getString(KeyName.token, null),"").observe(this, new Observer<ChildManageClassEntity>() {
            @Override
            public void onChanged(ChildManageClassEntity childEntity) {
                if (childEntity!=null){
                    if (childEntity.getCode().equals("SUCCESS")){
                        binding.childRecyclerview.setLayoutManager(new LinearLayoutManager(ChildManageBindActivity.this));
                        binding.childRecyclerview.setHasFixedSize(true);
                        // This empty list is shared with the adapter. The click handler below
                        // clears it and hands it back to the adapter before leaving this screen.
                        List schoolNameList = new ArrayList<>();
                        adapter = new ChildJoinClassAdapter(ChildManageBindActivity.this, childEntity.getData(),schoolNameList);
                        binding.childRecyclerview.setAdapter(adapter);
                        adapter.setOnItemClickListener((view, position, schoolClassId) -> {
                            schoolNameList.clear();
                            adapter.setSchoolNameList(schoolNameList);
                            // notifyDataSetChanged redraws every row from the cleared list before
                            // the student screen opens for the chosen class id.
                            adapter.notifyDataSetChanged();
                            ChildManageStuActivity.actionStart(ChildManageBindActivity.this,schoolClassId);
                        });
                    }
                }
            }
        });
    }

    /**
     * This is the entry point that ChildManagerActivity calls. It needs only a Context and puts no
     * extras on the intent.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChildManageBindActivity.class);
        context.startActivity(intent);
    }
}
