/*
 * Plays one local voice file per instance and animates a speaker icon inside a TextView's
 * spannable text while it plays. onClick either stops whatever clip is playing or starts this one
 * through playVoice. playVoice prepares a MediaPlayer, sets the shared static isPlaying flag and
 * currentPlayListener, and posts the first animation tick. The handler then redraws the icon span
 * between start and end every 500 ms. Once isPlaying turns false, it draws the still icon and
 * stops posting. Because isPlaying and currentPlayListener are static, all instances share one
 * notion of what is playing.
 */
package net.belterio.jy.jyjy.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import java.io.File;

import net.belterio.jy.jyjy.R;

public class HomeworkVoicePlayClickListener
{

	/**
	 * Shared by every instance: set true when a clip starts, set false in stopPlayVoice, and read
	 * by both onClick and the animation handler.
	 */
	public static boolean isPlaying = false;
	public static HomeworkVoicePlayClickListener currentPlayListener = null;
	private static final int[] PLAYING_ICONS = { R.drawable.chatfrom_voice_playing_f1,
			R.drawable.chatfrom_voice_playing_f2, R.drawable.chatfrom_voice_playing_f3 };
	private AnimationDrawable voiceAnimation = null;
	MediaPlayer mediaPlayer = null;
	Activity activity;
	String voicePath;
	private TextView view;
	private SpannableString ss;
	private int start;

	private int end;
	/**
	 * Compared with the view's tag so the icon is drawn only while the view still shows this
	 * position.
	 */
	private int position;
	public HomeworkVoicePlayClickListener(Activity activity, String voicePath, TextView view, SpannableString ss,
			int start, int end, int position)
	{
		this.activity = activity;
		this.voicePath = voicePath;
		this.view = view;
		this.ss = ss;
		this.start = start;
		this.end = end;
		this.position = position;
	}

	public void stopPlayVoice()
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		isPlaying = false;
	}

	/**
	 * 播放语音
	 */
	public void playVoice(String filePath)
	{
		// A missing file makes the call do nothing: no player is created and isPlaying keeps its
		// value.
		boolean isExit = new File(filePath).exists();
		Log.d("test", "test. isExit=" + isExit);
		if (isExit == true)
		{
			AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
			mediaPlayer = new MediaPlayer();
			try
			{
				mediaPlayer.setDataSource(filePath);
				mediaPlayer.prepare();
				Log.d("test", "test. duration=" + mediaPlayer.getDuration());
				mediaPlayer.setOnCompletionListener(new OnCompletionListener()
				{

					@Override
					public void onCompletion(MediaPlayer mp)
					{
						// The player is released and nulled before stopPlayVoice, so that call
						// skips stop and release and only clears isPlaying. The next handler tick
						// then draws the still icon.
						mediaPlayer.release();
						mediaPlayer = null;
						stopPlayVoice(); // stop animation
					}

				});
				isPlaying = true;
				currentPlayListener = this;
				mediaPlayer.start();
				showAnimation();
			} catch (Exception e)
			{
				// On any setup failure the player is released and isPlaying is never set, so no
				// animation starts.
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}
	
	private void showAnimation()
	{
		// play voice, and start animation
		handler.sendEmptyMessage(0);
	}

	public void onClick()
	{
		Log.d("test", "test.isPlaying=" + isPlaying);
		// While any clip plays, a click with a non-empty path only stops the current clip and
		// starts nothing; the following click plays this one.
		if (isPlaying)
		{
			// 停止本次播放
			currentPlayListener.stopPlayVoice();

			// 判断语音地址存在与否
			if (voicePath != null && !"".equals(voicePath))
			{
				return;
			}
		}

		playVoice(voicePath);

	}

	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{

			Log.d("test", "position=" + position + "; tag=" + view.getTag());
			// The view's tag must be an Integer, or the cast or unboxing throws. When the view
			// shows another position, the handler keeps ticking every 500 ms while playing, without drawing.
			if (position == (Integer) view.getTag())
			{
				if (isPlaying)
				{

					// The frame index cycles with each tick: msg.what 0, 1, 2, 3, 4 picks icons 0,
					// 1, 2, 0, 1.
					ImageSpan imgSpan = new ImageSpan(activity, PLAYING_ICONS[msg.what % 3]);
					ss.setSpan(imgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					view.setText(ss);
					handler.sendEmptyMessageDelayed(msg.what + 1, 500);// 放音图片切换间隔
																		// 500ms
				}
				else
				{
					ImageSpan imgSpan = new ImageSpan(activity, R.drawable.chatfrom_voice_playing);
					ss.setSpan(imgSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					view.setText(ss);
				}

			}
			else if (isPlaying)
			{
				handler.sendEmptyMessageDelayed(msg.what + 1, 500);// 放音图片切换间隔 500ms
			}

		};
	};
}
