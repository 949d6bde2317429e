/*
 * Edits the user's name. The field is filled from the "text" intent extra and focused with the
 * soft keyboard shown, and the title bar's complete button submits it. While the user types, a
 * watcher updates the imgVisible layout variable and installs input filters that block matching
 * characters and cap the length at 50. On a "SUCCESS" response the name is stored in MMKV under
 * KeyName.name and the screen closes. Otherwise the server message is shown and the field is
 * emptied.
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
import net.belterio.jy.jyjy.databinding.ActivityChangeNameBinding;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class ChangeNameActivity extends BaseActivity {

    private ActivityChangeNameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_name);
        binding.setClickProxy(new ClickProxy());

        initUI();
    }


    public class ClickProxy {
        public EditTextChangeListener editTextChangeListener() {
            return new EditTextChangeListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    // A new filter and pattern are built on every text change, and setFilters
                    // replaces the field's whole filter list, so filtering applies to edits made
                    // after a change has fired.
                    InputFilter filter =new InputFilter() {
                        Pattern emoji = Pattern.compile(
                                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                                Pattern.UNICODE_CASE |
                                        Pattern.CASE_INSENSITIVE);
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            Matcher emojiMatcher = emoji.matcher(source);
                            if (emojiMatcher.find()) {
                                CustomUtils.toPushToast(ChangeNameActivity.this,getString(R.string.name_materch));
                                return "";
                            }
                            return null;
                        }
                    };
                    // LengthFilter(50) trims any insert that would make the text longer than 50
                    // characters.
                    binding.nameEdit.setFilters(new InputFilter[]{
                            filter, new InputFilter.LengthFilter(50)});

                    // s.toString是变化后的值
                    if (TextUtils.isEmpty(s)) {
                        // Keeps imgVisible in step with whether the field has text. onClearText
                        // sets it to false along with emptying the field.
                        binding.setImgVisible(false);
                    } else {
                        binding.setImgVisible(true);
                    }


                }
            };
        }

        public void onClearText(View view) {
            binding.nameEdit.setText("");
            binding.setImgVisible(false);
        }
    }
    private void initUI() {
        TextView textView=binding.titleLayout.findViewById(R.id.tv_title);
        textView.setText(getString(R.string.change_name));

        // A missing or empty extra leaves the field blank.
        String name=getIntent().getStringExtra("text");
        if (!TextUtils.isEmpty(name)){
            binding.nameEdit.setText(name);
        }
        binding.nameEdit.setFocusable(true); //设置输入框可聚集
        binding.nameEdit.setFocusableInTouchMode(true);  //设置触摸聚焦
        binding.nameEdit.requestFocus(); //请求焦点
        // Forces the keyboard open as the screen starts, together with the focus request above.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE); //弹出
        TextView textView2=binding.titleLayout.findViewById(R.id.tv_complete);
        textView2.setVisibility(View.VISIBLE);
        textView2.setOnClickListener(view -> {
            // Blank names are rejected locally, and no request is made.
            if (TextUtils.isEmpty(binding.nameEdit.getText().toString())){
                CustomUtils.toPushToast(ChangeNameActivity.this,getString(R.string.name_wrong));
            }else {
                ApiService.create(Api.class).getUpdateName(MMKVTools.getInstance().getString(KeyName.token,null),"",
                        binding.nameEdit.getText().toString()).observe(this,entity -> {
                    if (entity!=null){
                        if (entity.getCode().equals("SUCCESS")){
                            MMKVTools.getInstance().setString(KeyName.name,binding.nameEdit.getText().toString());
                            finish();
                        }else {
                            CustomUtils.toPushToast(ChangeNameActivity.this,entity.getMsg());
                            // On a non-success response the field is emptied, so the user has to
                            // retype the name.
                            binding.nameEdit.setText("");
                        }
                    }
                });
            }
        });
    }
}
