/*
 * Final step of joining a class: the user enters join details for the role passed in the intent
 * and submits them. The role and passcode flag come from intent extras, while the join method,
 * school, class name and class id come from values stored in MMKV. Teachers pick a course from a
 * list fetched for the stored school and grade, which sets courseIds; parents must fill in a
 * remark. On a SUCCESS response both join paths close the join screens, open
 * JoinClassSuccessActivity and finish; failures show the server message.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.EditSingleDialog;
import net.belterio.jy.jyjy.databinding.ActivityAuthenticationBinding;
import net.belterio.jy.jyjy.entity.CourseEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

/*
加入班级选择身份
 */
public class AuthenticationActivity extends BaseActivity {
    private ActivityAuthenticationBinding binding;
    /**
     * Role string from the intent; initUI sets it before initData installs the click handler that
     * branches on it.
     */
    private String type;
    private boolean isusePasscode;
    /**
     * Join method sent with each join request, chosen in initUI from the stored join type.
     */
    private String join_addWay;
    /**
     * Id of the picked course as text; only the picker sets it, and only teacherJoinClass sends
     * it.
     */
    private String courseIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authentication);
        initUI();
        initData();
    }

    private void initUI() {
        TextView titleTv = binding.titleLayout.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.identity));
        type = getIntent().getStringExtra("type");
        // Sets the layout's type variable to true for the parent role and false for any other
        // role.
        if (type.equals(Constants.type_parent))
            binding.setType(true);
        else {
            binding.setType(false);
        }
        isusePasscode = getIntent().getBooleanExtra("isusePasscode", false);
        binding.setUsePasscode(isusePasscode);
        //加入班级的类型
        if (MMKVTools.getInstance().getString(KeyName.join_class_type, "").equals(Constants.join_class_code)) {
            join_addWay = Constants.addWay_PASSCODE;
        } else if (MMKVTools.getInstance().getString(KeyName.join_class_type, "").equals(Constants.join_class_qr)) {
            join_addWay = Constants.qrCode;
            binding.rel3.setVisibility(View.GONE);
        }

        binding.schoolTv.setText(MMKVTools.getInstance().getString(KeyName.join_class_schoolName, ""));
        binding.classTv.setText(MMKVTools.getInstance().getString(KeyName.join_class_name, ""));

        // Tapping rel5 hides the keyboard and removes the class editor's cursor and focus before
        // the course list is fetched and the picker is shown.
        binding.rel5.setOnClickListener(view -> {
            binding.classEdit.setCursorVisible(false);
            binding.classEdit.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(binding.classEdit.getWindowToken(), 0);
            initCourseClass();
        });
        // Tapping the editor restores the cursor and focus and moves the caret to the end of the
        // existing text.
        binding.classEdit.setOnClickListener(view -> {
            binding.classEdit.setCursorVisible(true);
            binding.classEdit.requestFocus();
            binding.classEdit.setSelection(binding.classEdit.getText().length());
        });
    }

    private void initCourseClass() {
        // Courses are requested for the stored school id and grade code, and the token falls back
        // to null when none is stored.
        ApiService.create(Api.class).getlistcourse(MMKVTools.getInstance().getString(KeyName.token, null), "",
                MMKVTools.getInstance().getString(KeyName.schoolId, ""),
                MMKVTools.getInstance().getString(KeyName.join_gradedCode, "")
        ).observe(AuthenticationActivity.this, entity -> {
            if (entity != null) {
                if (entity.getCode().equals("SUCCESS")) {
                    // An empty course list shows a toast instead of an empty picker, while null
                    // and non-SUCCESS responses do nothing.
                    if (entity.getData().isEmpty())
                        CustomUtils.toPushToast(AuthenticationActivity.this, getString(R.string.course_null_add));
                    else {
                        initPopDialog(entity.getData());
                    }
                }
            }
        });
    }

    private void initPopDialog(List<CourseEntity.DataDTO> dataList) {
        // The picker shows names only, and a selection is mapped back to its id by matching the
        // name.
        List<String> list = new ArrayList<>();
        dataList.forEach(dataDTO -> {
            list.add(dataDTO.getName());
        });
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                Log.d("点击了", list.get(options1));
                binding.chooseCourse.setText(list.get(options1));
                // Because every entry is checked by name, when two courses share a name the id of
                // the last match is kept.
                dataList.forEach(dataDTO -> {
                    if (dataDTO.getName().equals(list.get(options1)))
                        courseIds = String.valueOf(dataDTO.getId());
                });
            }
        }).setTitleText(getString(R.string.course)).setTitleSize(17)
                .setTitleColor(getColor(R.color.black))
                .build();
        // With nothing chosen yet the first entry is preselected; otherwise the current name's
        // position is used, so a previously picked third course preselects index 2.
        if (TextUtils.isEmpty(binding.chooseCourse.getText()))
            pickerView.setSelectOptions(0);
        else {
            int index = list.indexOf(binding.chooseCourse.getText().toString());
            pickerView.setSelectOptions(index);
        }
        pickerView.setPicker(list);
        pickerView.show();
    }

    private void initData() {
        binding.boundChildBt.setOnClickListener(v -> {
            if (type.equals(Constants.type_parent)) {
                // The class-editor check applies only when join_addWay equals the code-join
                // constant, but a remark is always required for parents.
                if (TextUtils.isEmpty(binding.classEdit.getText()) && join_addWay.equals(Constants.join_class_code))
                    CustomUtils.toPushToast(AuthenticationActivity.this,getString(R.string.class_not_null));
                else if (TextUtils.isEmpty(binding.remarksEdit.getText()))
                    CustomUtils.toPushToast(AuthenticationActivity.this,getString(R.string.remark_null));
                else {
                    parentJoinClass();
                }
            } else {
                // Only the teacher role must pick a course; any other role that is not the parent
                // role goes straight to teacherJoinClass.
                if (type.equals(Constants.type_teacher) && TextUtils.isEmpty(binding.chooseCourse.getText()))
                    CustomUtils.toPushToast(AuthenticationActivity.this,getString(R.string.course_null));
                else {
                    teacherJoinClass();
                }
            }
        });
    }

    /*
    家长加入班级
     */
    private void parentJoinClass() {
        // Sends the join method, an empty third argument, the stored class id, the editor and
        // remark text as entered, and the stored school and class names.
        ApiService.create(Api.class).parentjoinclass(MMKVTools.getInstance().getString(KeyName.token, null),
                join_addWay, "", MMKVTools.getInstance().getString(KeyName.join_class_id, ""),
                binding.classEdit.getText().toString(), binding.remarksEdit.getText().toString(),
                MMKVTools.getInstance().getString(KeyName.join_class_schoolName, ""),
                MMKVTools.getInstance().getString(KeyName.join_class_name, "")
        ).observe(this, entity -> {
            if (entity != null) {
                if (entity.getCode().equals("SUCCESS")) {
                    // Closes the earlier join screens, and MyClassActivity if it is in the stack,
                    // so going back from the success screen skips them.
                    ActivityUtils.finishActivity(JoinClassGuideActivity.class);
                    ActivityUtils.finishActivity(JoinClassIdentity.class);
                    ActivityUtils.finishActivity(JoinClassSearchActivity.class);
                    if (ActivityUtils.isActivityExistsInStack(MyClassActivity.class)) {
                        ActivityUtils.finishActivity(MyClassActivity.class);
                    }
                    JoinClassSuccessActivity.actionStart(AuthenticationActivity.this, type);
                    finish();
                } else
                    CustomUtils.toPushToast(AuthenticationActivity.this, "" + entity.getMsg());
            }
        });
    }
    /*
    老师加入班级
     */
    private void teacherJoinClass() {
        // Same request shape as the parent join, except the course id from the picker takes the
        // place of the remark.
        ApiService.create(Api.class).teacherjoinclass(MMKVTools.getInstance().getString(KeyName.token, null),
                join_addWay, "", MMKVTools.getInstance().getString(KeyName.join_class_id, ""),
                binding.classEdit.getText().toString(), courseIds,
                MMKVTools.getInstance().getString(KeyName.join_class_schoolName, ""),
                MMKVTools.getInstance().getString(KeyName.join_class_name, "")
        ).observe(this, entity -> {
            if (entity != null) {
                if (entity.getCode().equals("SUCCESS")) {
                    ActivityUtils.finishActivity(JoinClassGuideActivity.class);
                    ActivityUtils.finishActivity(JoinClassIdentity.class);
                    ActivityUtils.finishActivity(JoinClassSearchActivity.class);
                    if (ActivityUtils.isActivityExistsInStack(MyClassActivity.class)) {
                        ActivityUtils.finishActivity(MyClassActivity.class);
                    }
                    JoinClassSuccessActivity.actionStart(AuthenticationActivity.this, type);
                    finish();
                } else {
                    // Teacher failures show the server message in a dialog with a single button,
                    // whereas parent failures use a toast.
                    new XPopup.Builder(AuthenticationActivity.this).
                            asCustom(new EditSingleDialog(AuthenticationActivity.this,
                                    "" + entity.getMsg(), getString(R.string.contain_bt))).show();
                }
            }
        });
    }

    /**
     * Both extras are read in initUI, and type must be supplied because initUI calls equals on it
     * directly.
     */
    public static void actionStart(Context context, String type, boolean isusePasscode) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("isusePasscode", isusePasscode);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
