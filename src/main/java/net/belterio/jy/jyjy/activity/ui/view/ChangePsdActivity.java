/*
 * Lets a signed-in user change their password. The save button checks the two new entries and
 * sends the old and new passwords, hashed, to the update endpoint. The ClickProxy methods show or
 * mask each of the three password fields and keep the eye icon beside each one in step with its
 * text. Each of the three boolean fields holds the shown or masked state of one field, and only
 * its toggle method reads or flips it. On a SUCCESS reply the value stored under KeyName.psd is
 * deleted and the screen closes; any other reply is shown as a toast.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.tamsiree.rxkit.RxTool;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.GeneralDialog;
import net.belterio.jy.jyjy.databinding.ActivityChangePsdBinding;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class ChangePsdActivity extends BaseActivity {
    private ActivityChangePsdBinding binding;
    /**
     * All three flags start false, which matches fields that begin masked. Each toggle method
     * flips its own flag in the same branch that swaps the transformation method and icon, so
     * flag, text state and icon change together.
     */
    private boolean oldplayPsd; //原始密码是否可见
    private boolean newdisplayPsd; //新密码是否可见
    private boolean newplayPsdNext; //再次输入的新密码是否可见

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(ChangePsdActivity.this, R.layout.activity_change_psd);
        // Nothing in this class calls the ClickProxy methods directly, so they are reached through
        // this binding variable; the save button is wired separately in initUI.
        binding.setClickProxy(new ClickProxy());
        initUI();
    }

    private void initUI() {
        TextView title_tv =  binding.titleLayout.findViewById(R.id.tv_title);
        title_tv.setText(getString(R.string.change_password));
        binding.saveBtn.setOnClickListener(view->{
            // The keyboard is dismissed before any check, so it closes whichever branch runs
            // below.
            KeyboardUtils.hideSoftInput(this);
            //检测两次输入的新密码是否一致及格式是否正确
            if (!binding.newPsdEdit.getText().toString().equals(binding.newPsdEditTwice.getText().toString())){
                // The checks run in order: the two new entries must match, then the first must
                // pass CustomUtils.isPsd, and only then is a request sent. For example, abc123 and
                // abc124 stop here at the dialog and never reach the format test.
                GeneralDialog instance = GeneralDialog.getInstance();
                instance.showGeneralDialog(ChangePsdActivity.this, getString(R.string.dialog_psd_false), getString(R.string.contain_bt));
                // The positive button only cancels the dialog, so the user stays on this screen
                // with every entry unchanged.
                instance.setOnButtonClickListener(new GeneralDialog.OnButtonClickListener() {

                    @Override
                    public void onPositiveButtonClick(AlertDialog alertDialog) {
                        alertDialog.cancel();
                    }
                });
            }else if (!CustomUtils.isPsd(binding.newPsdEdit.getText().toString())){
                // The format is tested only on the first new-password field, because the branch
                // above has already shown that the second one equals it.
                CustomUtils.toPushToast(this, getString(R.string.password_wrong));
            }else {
                // The old password is hashed twice with the salt appended between passes,
                // MD5(MD5(old) + Constants.SALT), while the new password below is hashed once with
                // no salt.
                String originalPwd =RxTool.Md5((RxTool.Md5(binding.oldPsdEdit.getText().toString()))+ Constants.SALT);
                String modifyPwd = RxTool.Md5(binding.newPsdEdit.getText().toString());
                // The token is read from MMKV and is null when none is stored; the second argument
                // is an empty string. The reply arrives through an Observer tied to this
                // activity's lifecycle.
                ApiService.create(Api.class).getUpdatePwd(MMKVTools.getInstance().getString(KeyName.token, null),"",originalPwd,modifyPwd).observe(this, new Observer<SmaValidateEntity>() {
                    @Override
                    public void onChanged(SmaValidateEntity smaValidateEntity) {
                        // A null reply is ignored, so the screen stays open and shows no message.
                        if(smaValidateEntity!=null){
                            // Only the exact code string SUCCESS counts as success; any other code
                            // shows the server's message as a toast.
                            if(smaValidateEntity.getCode().equals("SUCCESS")){
                                // The locally saved value under KeyName.psd is removed before the
                                // screen closes.
                                MMKVTools.getInstance().deleteDataWithKey(KeyName.psd);
                                finish();
                            }else {
                                CustomUtils.toPushToast(ChangePsdActivity.this,smaValidateEntity.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 点击事件类
     */
    public class ClickProxy {
        /**
         * Each toggle returns at once while its field is empty, so an empty field never changes
         * its flag or its icon.
         */
        public void hideOldPsd(View view ){
            if (TextUtils.isEmpty(binding.oldPsdEdit.getText())){
                return;
            }
            if (oldplayPsd){ //当前显示密码
                oldplayPsd = false;
                binding.oldPsdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Glide.with(view.getContext()).load(R.mipmap.hide_password).into(binding.oldPsdImg);
                // After the swap the cursor is placed after the last character, for example at
                // index 6 for a six-character entry.
                binding.oldPsdEdit.setSelection(binding.oldPsdEdit.getText().length());
            }else {//当前隐藏密码
                oldplayPsd = true;
                binding.oldPsdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Glide.with(view.getContext()).load(R.mipmap.display_password).into(binding.oldPsdImg);
                binding.oldPsdEdit.setSelection(binding.oldPsdEdit.getText().length());
            }
        }

        /**
         * This is the same toggle as hideOldPsd, applied to the first new-password field and
         * driven by newdisplayPsd. Unlike hideOldPsd, it does not move the cursor.
         */
        public void hideNewPsd(View view ){
            if (TextUtils.isEmpty(binding.newPsdEdit.getText())){
                return;
            }
            if (newdisplayPsd){ //当前显示密码
                newdisplayPsd = false;
                binding.newPsdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Glide.with(view.getContext()).load(R.mipmap.hide_password).into(binding.newPsdImg);
            }else {//当前隐藏密码
                newdisplayPsd = true;
                binding.newPsdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Glide.with(view.getContext()).load(R.mipmap.display_password).into(binding.newPsdImg);
            }
        }
        /**
         * This is the same toggle again, applied to the confirmation field and driven by
         * newplayPsdNext and newPsdImgTwice.
         */
        public void hideNewPsdNext(View view ){
            if (TextUtils.isEmpty(binding.newPsdEditTwice.getText())){
                return;
            }
            if (newplayPsdNext){ //当前显示密码
                newplayPsdNext = false;
                binding.newPsdEditTwice.setTransformationMethod(PasswordTransformationMethod.getInstance());
                Glide.with(view.getContext()).load(R.mipmap.hide_password).into(binding.newPsdImgTwice);
            }else {//当前隐藏密码
                newplayPsdNext = true;
                binding.newPsdEditTwice.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                Glide.with(view.getContext()).load(R.mipmap.display_password).into(binding.newPsdImgTwice);
            }
        }

        /**
         * Each call returns a new listener. On any text change it checks all three fields, so one
         * listener keeps every icon correct: an eye icon shows only beside a non-empty field.
         * INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
         */
        public EditTextChangeListener editTextChangeListener(){
            return new EditTextChangeListener(){
                @Override
                public void afterTextChanged(Editable editable) {

                    if (!TextUtils.isEmpty(binding.oldPsdEdit.getText())){
                        binding.oldPsdImg.setVisibility(View.VISIBLE);
                    }else {
                        binding.oldPsdImg.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(binding.newPsdEdit.getText())){
                        binding.newPsdImg.setVisibility(View.VISIBLE);
                    }else {
                        binding.newPsdImg.setVisibility(View.INVISIBLE);
                    }
                    if (!TextUtils.isEmpty(binding.newPsdEditTwice.getText())){
                        binding.newPsdImgTwice.setVisibility(View.VISIBLE);
                    }else {
                        binding.newPsdImgTwice.setVisibility(View.INVISIBLE);
                    }
                }
            };
        }
    }
}
