/*
 * Edits the user's nickname on the same pattern as the name screen. The field is filled from the
 * "text" extra, focused with the keyboard shown, and submitted from the title bar's complete
 * button. A text watcher updates the imgVisible layout variable and installs a matching-character
 * filter plus a 50-character limit. A "SUCCESS" response stores the value in MMKV under
 * KeyName.nickName and closes the screen. Any other response shows the server message and clears
 * the field.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivityChangeNickNameBinding;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class ChangeNickNameActivity extends BaseActivity {
    private ActivityChangeNickNameBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_nick_name);
        binding.setClickProxy(new ClickProxy());

        initUI();
    }


    public class ClickProxy {
        public EditTextChangeListener editTextChangeListener() {
            return new EditTextChangeListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Rebuilt on every text change, and setFilters replaces all of the field's
                    // filters, so filtering covers edits after a change has fired.
                    InputFilter filter =new InputFilter() {
                        Pattern emoji = Pattern.compile(
                                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                                Pattern.UNICODE_CASE |
                                        Pattern.CASE_INSENSITIVE);
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            Matcher emojiMatcher = emoji.matcher(source);
                            if (emojiMatcher.find()) {
                                CustomUtils.toPushToast(ChangeNickNameActivity.this,getString(R.string.name_materch));
                                return "";
                            }
                            return null;
                        }
                    };
                    // LengthFilter(50) trims any insert that would push the text past 50
                    // characters.
                    binding.nickNameEdit.setFilters(new InputFilter[]{
                            filter,new InputFilter.LengthFilter(50)});

                    // s.toString是变化后的值
                    if (TextUtils.isEmpty(s)) {
                        // Mirrors whether the field has text into imgVisible, which onClearText
                        // resets to false.
                        binding.setImgVisible(false);
                    } else {
                        binding.setImgVisible(true);
                    }


                }
            };
        }

        public void onClearText(View view) {
            binding.nickNameEdit.setText("");
            binding.setImgVisible(false);
        }
    }
    private void initUI() {
        TextView textView=binding.titleLayout.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.nickName_setting));

        // A missing or empty extra leaves the field blank.
        String nickName=getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(nickName)){
            binding.nickNameEdit.setText(nickName);
        }
        binding.nickNameEdit.requestFocus(); //请求焦点
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); //弹出

        TextView textView2=binding.titleLayout.findViewById(R.id.tv_complete);
        textView2.setVisibility(View.VISIBLE);
        textView2.setOnClickListener(view -> {
            // There is no local empty check, so whatever the field holds, including an empty
            // string, is sent with the stored token.
            ApiService.create(Api.class).getUpdateNickName(MMKVTools.getInstance().getString(KeyName.token,null),"", binding.nickNameEdit.getText().toString())
                    .observe(this,entity -> {
                        if (entity!=null){
                            if (entity.getCode().equals("SUCCESS")){
                                // Stores the submitted nickname locally only after the server
                                // reports "SUCCESS".
                                MMKVTools.getInstance().setString(KeyName.nickName,binding.nickNameEdit.getText().toString());
                                finish();
                            }else {
                                CustomUtils.toPushToast(ChangeNickNameActivity.this,entity.getMsg());
                                // A failed update empties the field, so the user types the
                                // nickname again.
                                binding.nickNameEdit.setText("");
                            }
                        }
            });
        });
    }
}
