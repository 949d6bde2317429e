/*
 * Final step of binding a child. The chosen class id is read from the launching intent, the
 * student name and identity fields are checked for text, and both are sent with the class id to
 * the bind endpoint. On success it opens BindStuSuccessActivity and closes this screen. A failure
 * reply shows its message in an EditBlueDialog popup, and a null reply shows a network-failure
 * toast.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.ChildJoinStuAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.customview.EditBlueDialog;
import net.belterio.jy.jyjy.databinding.ActivityChildManageStuBinding;
import net.belterio.jy.jyjy.entity.ChildManageStuEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity2;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class ChildManageStuActivity extends BaseActivity {
    private ActivityChildManageStuBinding binding;

    private List<ChildManageStuEntity.DataDTO> dataList = new ArrayList<>();
    private String schoolClassId;
    private ChildJoinStuAdapter adapter;
    private Map<String, Integer> hashMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ChildManageStuActivity.this, R.layout.activity_child_manage_stu);
        initUI();
    }

    private void initUI() {
        TextView title_tv =  binding.titleLayout.findViewById(R.id.tv_title);
        title_tv.setText(getString(R.string.go_bound_child));
        //获取schoolClassId值 班级id
        schoolClassId = getIntent().getStringExtra("schoolClassId");

        initData();
    }

    private void initData() {
        // The name is checked before the identity, so if both are empty only the name toast
        // appears; the request goes out only when both have text. TextUtils.isEmpty tests length
        // only, so input made only of spaces counts as filled.
        binding.containBt.setOnClickListener(view->{
            //提交学生姓名和身份信息，绑定到该班级

            if (TextUtils.isEmpty(binding.stuEdit.getText())){
                CustomUtils.toPushToast(ChildManageStuActivity.this,getString(R.string.stu_name_null));
            }else if (TextUtils.isEmpty(binding.identityEdit.getText())){
                CustomUtils.toPushToast(ChildManageStuActivity.this,getString(R.string.identity_null));
            }else {
                // The token falls back to null when none is stored, and the second argument is an
                // empty string.
                ApiService.create(Api.class).bindstudent(MMKVTools.getInstance().getString(KeyName.token, null),"",schoolClassId, binding.stuEdit.getText().toString(), binding.identityEdit.getText().toString()).observe(this, new Observer<SmaValidateEntity2>() {
                    @Override
                    public void onChanged(SmaValidateEntity2 smaValidateEntity2) {
                        if (smaValidateEntity2!=null){
                            if (smaValidateEntity2.getCode().equals("SUCCESS")){
                                BindStuSuccessActivity.actionStart(ChildManageStuActivity.this);
                                // Calling finish after starting the success screen removes this
                                // form from the back stack, so Back does not return to it.
                                finish();
                            }else {
                                new XPopup.Builder(ChildManageStuActivity.this).asCustom(new EditBlueDialog(ChildManageStuActivity.this,smaValidateEntity2.getMsg().toString())).show();
                            }

                        }else {
                            // A null reply is reported to the user as a network failure.
                            Toast.makeText(ChildManageStuActivity.this,"网络失败",Toast.LENGTH_SHORT).show();

                        }
                    }
                });
            }


        });

    }

    /**
     * Stores the class id under schoolClassId, the same key that initUI reads back.
     */
    public static void actionStart(Context context,String schoolClassId) {
        Intent intent = new Intent(context, ChildManageStuActivity.class);
        intent.putExtra("schoolClassId",schoolClassId);
        context.startActivity(intent);
    }
}
