/*
 * Collects complaint or suggestion text, with an optional phone entry, and submits it. A text
 * watcher keeps a running character count beside the editor. On submit, empty text is rejected
 * with a toast. Otherwise the stored token decides the endpoint: a signed-in request carries the
 * token and the stored organization id, while an anonymous one sends both as empty strings. Either
 * response is observed with this activity as lifecycle owner, and only a SUCCESS code closes the
 * screen.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.databinding.ActivityAdviceBinding;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class AdviceActivity extends BaseActivity {

    private ActivityAdviceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding is used here rather than data binding, and init relies on binding already
        // being set.
        binding=ActivityAdviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        TextView titleTv=binding.titleLayout.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.complaint_advice));
        binding.editEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length is read from the editor itself rather than from the callback
                // arguments, so the count reflects the full current text; for example, typing a
                // fifth character shows 5.
                int number=binding.editEdit.getText().length();
                binding.numberTv.setText(String.format(getString(R.string.number_tips),number));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.pushBtn.setOnClickListener(v -> {
            // Text made only of spaces counts as non-empty, because TextUtils.isEmpty checks only
            // the length.
            if (TextUtils.isEmpty(binding.editEdit.getText().toString()))
                CustomUtils.toPushToast(AdviceActivity.this,getString(R.string.advice_text));
            else {
                // Both checks are needed: a missing token and a token stored as an empty string
                // are both treated as signed out and take the anonymous branch.
                if(MMKVTools.getInstance().getString(KeyName.token,null)!=null&&
                        !TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token,null))){
                    // The organization id defaults to an empty string when none is stored, while
                    // the token is known to be non-empty at this point.
                    ApiService.create(Api.class).login_complaint(MMKVTools.getInstance().
                            getString(KeyName.token,null),MMKVTools.getInstance().
                            getString(KeyName.organization_uid,""),binding.editEdit.getText().toString(),
                            binding.phoneEt.getText().toString()
                    ).observe(this, new Observer<SmaValidateEntity>() {
                        @Override
                        public void onChanged(SmaValidateEntity smaValidateEntity) {
                            // A null response and any non-SUCCESS code both show the same network
                            // toast and keep the screen open, so the text stays in place for
                            // another try.
                            if(smaValidateEntity!=null){
                                if (smaValidateEntity.getCode().equals("SUCCESS")){
                                    CustomUtils.toPushToast(AdviceActivity.this,getString(R.string.advice_success));
                                    finish();
                                }else
                                    CustomUtils.toPushToast(AdviceActivity.this,getString(R.string.network));

                            }else
                                CustomUtils.toPushToast(AdviceActivity.this,getString(R.string.network));

                        }
                    });
                }else {
                    // The anonymous request sends the token and organization id as empty strings,
                    // and the advice text and phone entry as typed.
                    ApiService.create(Api.class).un_complaint("","",
                            binding.editEdit.getText().toString(),
                            binding.phoneEt.getText().toString()
                    ).observe(this, new Observer<SmaValidateEntity>() {
                        @Override
                        public void onChanged(SmaValidateEntity smaValidateEntity) {
                            // The result handling matches the signed-in branch: only SUCCESS shows
                            // the success toast and finishes.
                            if(smaValidateEntity!=null){
                                if (smaValidateEntity.getCode().equals("SUCCESS")){
                                    CustomUtils.toPushToast(AdviceActivity.this,getString(R.string.advice_success));
                                    finish();
                                }else
                                    CustomUtils.toPushToast(AdviceActivity.this,getString(R.string.network));

                            }else
                                CustomUtils.toPushToast(AdviceActivity.this,getString(R.string.network));

                        }
                    });
                }
            }

        });

    }
}
