/*
 * Shows three on/off switches for message alerts, reads each one from PreferenceUtils and inverts
 * one stored value per tap. No flag is kept on the screen itself: every tap writes the preference
 * and then redraws all three switches from what is stored. showSettings reads preferences, so
 * initParams must have run before setView calls it.
 */
package net.belterio.jy.jyjy.activity;

import android.view.View;
import android.widget.ImageView;

import com.easemob.chatuidemo.utils.PreferenceUtils;

import net.belterio.jy.jyjy.R;

/**
 * Message alert settings (SettingFragment "提醒设置"): whether new chat and push messages are
 * notified, and with sound and vibration. AliMessageReceiver reads the same three settings.
 */
public class ChatSettingActivity extends BaseActivity {
	private PreferenceUtils preferences;
	private ImageView mNotifyIv, mSoundIv, mVibrateIv;

	@Override
	protected void initParams() {
		preferences = PreferenceUtils.getInstance(context);
	}

	@Override
	protected void setMainView() {
		setContentView(R.layout.chat_setting_layout);
	}

	@Override
	protected void setView() {
		mNotifyIv = (ImageView) findViewById(R.id.iv_notify);
		mSoundIv = (ImageView) findViewById(R.id.iv_sound);
		mVibrateIv = (ImageView) findViewById(R.id.iv_vibrate);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.ll_notify).setOnClickListener(this);
		findViewById(R.id.ll_sound).setOnClickListener(this);
		findViewById(R.id.ll_vibrate).setOnClickListener(this);
		showSettings();
	}

	/**
	 * Redraws everything from the stored values, so after any toggle the screen shows exactly what
	 * the preferences now hold.
	 */
	private void showSettings() {
		boolean notify = preferences.getSettingMsgNotification();
		mNotifyIv.setImageResource(notify ? R.drawable.check_ok2 : R.drawable.check_off2);
		mSoundIv.setImageResource(preferences.getSettingMsgSound() ? R.drawable.check_ok2 : R.drawable.check_off2);
		mVibrateIv.setImageResource(preferences.getSettingMsgVibrate() ? R.drawable.check_ok2 : R.drawable.check_off2);
		// Sound and vibration only matter while messages are notified at all.
		findViewById(R.id.ll_sound).setVisibility(notify ? View.VISIBLE : View.GONE);
		findViewById(R.id.ll_vibrate).setVisibility(notify ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			// Returns rather than breaking, so a closing screen skips the redraw at the end of the
			// method.
			return;
		case R.id.ll_notify:
			// Reads the current stored value and writes its opposite. Turning notify off only
			// hides the sound and vibrate rows; their own stored values are left as they were and
			// show again when notify is turned back on.
			preferences.setSettingMsgNotification(!preferences.getSettingMsgNotification());
			break;
		case R.id.ll_sound:
			preferences.setSettingMsgSound(!preferences.getSettingMsgSound());
			break;
		case R.id.ll_vibrate:
			preferences.setSettingMsgVibrate(!preferences.getSettingMsgVibrate());
			break;
		}
		showSettings();
	}
}
