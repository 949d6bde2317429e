/*
 * Hosts the homework publishing form: it inflates the form layout into a frame and passes it to
 * PublishWorkHelper, which does the real work. If the intent carries an existing
 * PublishedHomeworkInfo, the helper is filled from it. onPause and onActivityResult are forwarded
 * to the helper. On pause, any homework voice clip that is playing is stopped.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.HomeworkVoicePlayClickListener;
import net.belterio.jy.jyjy.model.PublishedHomeworkInfo;
import net.belterio.jy.jyjy.viewhepler.PublishWorkHelper;

public class AddHomeworkActivity extends BaseActivity {
	private static final String TAG = AddHomeworkActivity.class.getSimpleName();
	/**
	 * onActivityResult passes every result to the helper unchanged, so only the helper reads these
	 * request codes.
	 */
	public static final int REQUEST_CODE_CAMERA = 1;
	public static final int REQUEST_CODE_PIC_LOCAL = 2;
	public static final int REQUEST_CODE_AUDIO_LOCAL = 3;
	// 填写作业的UI层
	private View mTabContent1;
	// 填写作业的主类
	private PublishWorkHelper mPublishWorkHelper;
	private FrameLayout mContainerFl;

	@Override
	protected void setMainView() {
		setContentView(R.layout.activity_add_homework);
	}

	@Override
	protected void initView() {
		mContainerFl = (FrameLayout) findViewById(R.id.work_fl_container);
		// Must run after mContainerFl is found, because the form view is added to that frame.
		getDataSpecial();

		int[] resIds = new int[] { R.id.back };
		View rootView = findViewById(R.id.homework_root_ll);
		CommApi.setViewsOnclick(rootView, resIds, this);
	}

	@Override
	protected void setView() {

	}

	@Override
	protected void getData() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Guarded in case the helper was never created before the activity is paused.
		if (mPublishWorkHelper != null) {
			mPublishWorkHelper.onPause();
		}

		// Playback state is static and shared across listeners, so a clip started from this screen
		// is stopped even when another listener started it.
		if (HomeworkVoicePlayClickListener.isPlaying && HomeworkVoicePlayClickListener.currentPlayListener != null) {
			// 停止语音播放
			HomeworkVoicePlayClickListener.currentPlayListener.stopPlayVoice();
		}
	}

	@Override
	public void onClick(View v) {
		Log.d(TAG, "v.getId()=" + v.getId());
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	private void getDataSpecial() {
		// The form is inflated without a parent and then added to the frame, so the frame's layout
		// params apply.
		mTabContent1 = LayoutInflater.from(this).inflate(R.layout.homework_publish_container, null);
		mContainerFl.addView(mTabContent1);
		mPublishWorkHelper = new PublishWorkHelper(this, mTabContent1);
		Intent intent = getIntent();
		// Without this extra, initData is never called and the helper keeps the state set by its
		// constructor.
		if (intent != null && intent.getSerializableExtra("published_homework_info") != null) {
			mPublishWorkHelper.initData((PublishedHomeworkInfo) intent.getSerializableExtra("published_homework_info"));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mPublishWorkHelper != null) {
			mPublishWorkHelper.onActivityResult(requestCode, resultCode, data);
		}
	}
}
