/*
 * Lets the user choose to join as a parent or as a teacher. Tapping either row highlights it, dims
 * the other, and opens AuthenticationActivity with the matching type and the passcode flag
 * received through actionStart.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassIdentityBinding;

/**
 * 进入班级身份
 */
public class JoinClassIdentity extends BaseActivity {
    private ActivityJoinClassIdentityBinding binding;
    private Context context;

    /**
     * Passcode flag from the launch intent, false when absent. It is forwarded unchanged to
     * AuthenticationActivity.
     */
    private boolean isusePasscode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_class_identity);
        context = getApplicationContext();

        initUI();

        // Reading this after initUI works because the listeners only read the field when tapped,
        // which is after onCreate has returned.
        isusePasscode = getIntent().getBooleanExtra("isusePasscode",false);
    }

    private void initUI() {
        TextView title = binding.titleLayout.findViewById(R.id.tv_title);
        title.setText(getString(R.string.add_class));

        // The highlight is set before the next screen opens, and this screen is not finished, so
        // returning to it shows the last choice.
        binding.relParent.setOnClickListener(v -> {
            binding.relParent.setBackground(ContextCompat.getDrawable(JoinClassIdentity.this, R.drawable.background_linearlayout_green));
            binding.parentRadio.setBackground(ContextCompat.getDrawable(JoinClassIdentity.this, R.mipmap.checkbox_select));

            binding.relTeacher.setBackground(ContextCompat.getDrawable(JoinClassIdentity.this, R.drawable.background_linearlayout_white));
            binding.teacherRadio.setBackground(ContextCompat.getDrawable(JoinClassIdentity.this, R.mipmap.checkbox_unselect));

            AuthenticationActivity.actionStart(JoinClassIdentity.this, Constants.type_parent,isusePasscode);
        });

        // Mirrors the parent handler, with the backgrounds swapped and the teacher type passed.
        binding.relTeacher.setOnClickListener(v -> {
            binding.relParent.setBackground(ContextCompat.getDrawable(JoinClassIdentity.this, R.drawable.background_linearlayout_white));
            binding.parentRadio.setBackground(ContextCompat.getDrawable(JoinClassIdentity.this, R.mipmap.checkbox_unselect));

            binding.relTeacher.setBackground(ContextCompat.getDrawable(JoinClassIdentity.this, R.drawable.background_linearlayout_green));
            binding.teacherRadio.setBackground(ContextCompat.getDrawable(JoinClassIdentity.this, R.mipmap.checkbox_select));

            AuthenticationActivity.actionStart(JoinClassIdentity.this, Constants.type_teacher,isusePasscode);
        });
    }

    /**
     * The guide screen calls this with false after a teacher QR lookup.
     */
    public static void actionStart(Context context,boolean isusePasscode) {
        Intent intent = new Intent(context, JoinClassIdentity.class);
        intent.putExtra("isusePasscode",isusePasscode);
        context.startActivity(intent);
    }
}
