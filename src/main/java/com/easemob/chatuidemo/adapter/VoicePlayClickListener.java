package com.easemob.chatuidemo.adapter;

import android.media.MediaPlayer;
import android.view.View;

/**
 * Plays a chat voice message when its view is clicked; a click while it plays stops it. Only one
 * plays at a time: currentPlayListener is the one playing.
 */
public class VoicePlayClickListener implements View.OnClickListener {
	public static boolean isPlaying = false;
	public static VoicePlayClickListener currentPlayListener = null;

	private final String voicePath;
	private MediaPlayer mediaPlayer;

	public VoicePlayClickListener(String voicePath) {
		this.voicePath = voicePath;
	}

	@Override
	public void onClick(View v) {
		if (isPlaying && currentPlayListener == this) {
			stopPlayVoice();
			return;
		}
		if (isPlaying && currentPlayListener != null) {
			currentPlayListener.stopPlayVoice();
		}
		playVoice();
	}

	private void playVoice() {
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(voicePath);
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					stopPlayVoice();
				}
			});
			isPlaying = true;
			currentPlayListener = this;
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
			stopPlayVoice();
		}
	}

	public void stopPlayVoice() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (currentPlayListener == this) {
			isPlaying = false;
			currentPlayListener = null;
		}
	}
}
