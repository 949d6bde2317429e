/*
 * Shows the "recommend to friends" screen: the back button closes it, and the share button passes
 * the web base address, the app name and the recommendation text to ShareUtil.showShare. Both
 * clicks come to this activity's own onClick.
 */
package net.belterio.jy.jyjy.activity;

import android.view.View;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.Server;
import net.belterio.jy.jyjy.util.ShareUtil;

/**
 * "推荐给好友" (SettingFragment): recommends the app to friends through the system share sheet.
 */
public class ToFriendsActivity extends BaseActivity {

	@Override
	protected void setMainView() {
		setContentView(R.layout.to_friends_layout);
	}

	@Override
	protected void setView() {
		// Both views share this activity as their listener, so onClick tells them apart by view
		// id.
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.share_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.share_btn:
			// The two null arguments and the false flag go to ShareUtil as they are; only the
			// address, title and text come from this screen.
			ShareUtil.showShare(context, null, false, Server.URL_BASE_SERVER_FOR_WEB,
					getString(R.string.app_name), null, getString(R.string.to_friends_text));
			break;
		}
	}
}
