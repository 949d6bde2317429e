/*
 * Shows a version-information screen: it inflates activity_version_info through data binding and
 * sets the included title bar's text to the setting_version_info string.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.databinding.ActivityVersionInfoBinding;

public class VersionInfo extends AppCompatActivity {
    private ActivityVersionInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_version_info);
        binding.includeLayout.tvTitle.setText(getString(R.string.setting_version_info));
    }
}
