/*
 * Shows the joined-class confirmation and ends the join flow. On creation it hides the back arrow
 * and shows the child-binding button only for the parent type. It also deletes the MMKV keys that
 * the search and QR screens stored for the pending join. The layout's buttons call ClickProxy,
 * whose handlers open the next screen and finish this one.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivityJoinClassSuccessBinding;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class JoinClassSuccessActivity extends BaseActivity {
    private ActivityJoinClassSuccessBinding binding;
    private String type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_join_class_success);
        // The layout binds its button clicks to this proxy's methods, so it is set before initUI
        // runs.
        binding.setClickProxy(new ClickProxy());
        initUI();

    }

    private void initUI() {
        TextView tvTitle = binding.titleLayout.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.join_class_at_once));
        ImageView tvBack = binding.titleLayout.findViewById(R.id.tv_back);
        // Hidden but still taking space, so the title stays in place and there is no back arrow to
        // leave by.
        tvBack.setVisibility(View.INVISIBLE);
        type = getIntent().getStringExtra("type");
        // Needs the "type" extra from actionStart; equals is called on it, so it must not be null.
        if (type.equals(Constants.type_parent)) {
            binding.childBt.setVisibility(View.VISIBLE);
        }else {
            binding.childBt.setVisibility(View.GONE);
        }
        // Runs on every creation, so the pending-join keys are gone once this screen appears.
        clearInformationMMKV();
    }

    public static void actionStart(Context context, String type) {
        Intent intent = new Intent(context,JoinClassSuccessActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void clearInformationMMKV() {
        MMKVTools.getInstance().deleteDataWithKey(KeyName.join_class_type);
        MMKVTools.getInstance().deleteDataWithKey(KeyName.join_class_name);
        MMKVTools.getInstance().deleteDataWithKey(KeyName.join_class_id);
        MMKVTools.getInstance().deleteDataWithKey(KeyName.join_class_schoolName);
        MMKVTools.getInstance().deleteDataWithKey(KeyName.schoolId);
        MMKVTools.getInstance().deleteDataWithKey(KeyName.join_gradedCode);
        // Also drops the stored radio button position along with the join keys.
        MMKVTools.getInstance().deleteDataWithKey(KeyName.radio_button_position);
    }

    public class ClickProxy {
        public void MyClassActivityIntent(View view) {
            MyClassActivity.actionStart(view.getContext());
            // Finishing removes this page from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }

        public void ChildManageBindActivity(View view) {
            ChildManageBindActivity.actionStart(view.getContext());
            finish();
        }
    }
}
