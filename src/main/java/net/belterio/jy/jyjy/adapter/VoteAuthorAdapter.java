/*
 * Binds the user's own vote items into list rows that show a date, title, content and status
 * label, with a delete action offered only when the status is not the published label. getView
 * reuses inflated rows through a ViewHolder kept as the view tag, and reports delete and edit taps
 * to the ViewClickListener by row position. setContent is a separate path: it turns image and
 * audio markers embedded in text into placeholder ImageSpans, and swaps image placeholders for
 * loaded thumbnails unless setFlagBusy(true) was called. It then makes every marker clickable
 * through setSpanClickable. Tapping an image opens ShowBigImage; tapping audio runs
 * DownloadFileTask, which reuses a cached local file or downloads it before playVoice starts
 * playback.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ShowBigImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.HomeworkVoicePlayClickListener;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.model.GetMyVotesListByUserIdInfo;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageCacheUtils;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.MediaFileUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.download.DownloadFile;

public class VoteAuthorAdapter extends CustomAdapterBase{

	private static final String TAG = VoteAuthorAdapter.class.getSimpleName();
	private BaseActivity context;
	private List<GetMyVotesListByUserIdInfo> dataList;
	/**
	 * May be null; every tap handler checks it before calling.
	 */
	private ViewClickListener mViewClickListener;
	private AsyncImageLoader mAsyncImageLoader ;
	private DownloadFile downloadFile;
	/**
	 * Target width handed to the image loader for inline pictures; it is computed once, in the
	 * constructor.
	 */
	private int picWidth;
	/**
	 * While true, setContent only lays down placeholders and starts no image loads.
	 */
	private boolean isBusy = false;
	/**
	 * Holds the last audio download so that only one runs at a time; a new one starts only when
	 * TaskUtil reports this one finished.
	 */
	private AsyncTask<?, ?, ?> downloadFileTask;

	public VoteAuthorAdapter(BaseActivity context, List<GetMyVotesListByUserIdInfo> dataList, ViewClickListener viewClickListener) {
		this.context = context;
		this.dataList = dataList;
		this.mViewClickListener = viewClickListener;
		mAsyncImageLoader = AsyncImageLoader.getInstance();
		// Screen width in pixels minus a margin derived from 50 through CommApi.getPx and
		// DisplayUtil.dip2px.
		picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
		Log.d(TAG, "picWidth="+picWidth);
	}
	
	/**
	 * add and addAll append to the same list the adapter reads from; nothing here refreshes the
	 * list view.
	 */
	public void add(GetMyVotesListByUserIdInfo registerInfo) {
		dataList.add(registerInfo);
	}

	public void addAll(List<GetMyVotesListByUserIdInfo> registerList) {
		dataList.addAll(registerList);
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of failing.
		return dataList == null? 0: dataList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflate and look up the child views only for a fresh row; recycled rows get their cached
		// holder back from the tag.
		if (convertView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = layoutInflater.inflate(
					R.layout.related_vote_list_item, null);

			holder = new ViewHolder();

			// 时间
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_time_tv);
			// 标题
			holder.titleTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_title_tv);
			// 内容
			holder.commTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_comm_tv);
			// 所属班级
			holder.classLl = (LinearLayout) convertView
					.findViewById(R.id.related_vote_item_class_ll);
			// 状态
			holder.statusLl = (RelativeLayout) convertView
					.findViewById(R.id.related_vote_item_status_rl);
			// 状态文本
			holder.statusTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_status_tv);
			// 编辑按钮
			holder.editTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_edit_tv);
			// 删除按钮
			holder.delTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_del_tv);
			// 时间状态
			holder.timeStatusTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_time_status_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GetMyVotesListByUserIdInfo info = dataList.get(position);
		if(info != null) {
			// The stored value is parsed with the full date-time pattern and shown with only its
			// yyyy-MM-dd part.
			Date addDate = DateUtil.StrToDate(info.adddate, "yyyy-MM-dd HH:mm:ss");
			holder.timeTv.setText(DateUtil.dateToString(addDate, new SimpleDateFormat("yyyy-MM-dd")));
			holder.titleTv.setText(info.title);
			holder.commTv.setText(info.comm);
			holder.classLl.setVisibility(View.GONE);
			holder.statusLl.setVisibility(View.GONE);
			holder.statusTv.setText(info.status);
			holder.timeStatusTv.setVisibility(View.VISIBLE);
			holder.timeStatusTv.setText(info.status);
			// Published rows get grey status text and no actions; every other status gets blue
			// text and a visible delete button, while edit stays hidden in both branches.
			if (info.status != null && "已发布".equals(info.status)) {
				holder.timeStatusTv.setTextColor(0xff666666);
				holder.delTv.setVisibility(View.GONE);
				holder.editTv.setVisibility(View.GONE);
			} else {
				holder.timeStatusTv.setTextColor(0xff3fcaf6);
				holder.delTv.setVisibility(View.VISIBLE);
				holder.editTv.setVisibility(View.GONE);
				// The listener is set again on each bind so that it captures this row's position
				// rather than the position a recycled view had before.
				holder.delTv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if(mViewClickListener != null) {
							mViewClickListener.onDelVoteListener(position);
						}
					}
				});	
				holder.editTv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if(mViewClickListener != null) {
							mViewClickListener.onEditVoteListener(position);
						}
					}
				});
			}
		}
		Log.d(TAG, "position="+position);
		return convertView;
	}
	
	/**
	 * Image markers run from ":<imgsrc=" to "imgsrc/>:" and audio markers from ":<auddiosrc=" to
	 * "andiosrc/>:"; each match is recorded with its span, text, start, end and a type (0 image, 1
	 * audio) for setSpanClickable.
	 */
	public void setContent(final TextView view, String content, final int position) {
		List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
		final SpannableString ss = new SpannableString(content);
		Matcher imgMatcher = MediaFileUtil.getFilePath(content, ":<imgsrc=", "imgsrc/>:");
		Matcher audioMatcher = MediaFileUtil.getFilePath(content, ":<auddiosrc=", "andiosrc/>:");
		Drawable imgDrawable = context.getResources().getDrawable(R.drawable.default_image);
		Drawable audioDrawable = context.getResources().getDrawable(R.drawable.chatfrom_voice_playing);
		// ImageSpan draws a Drawable at its bounds, so each shared placeholder is given its
		// intrinsic size before use.
		imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(), imgDrawable.getIntrinsicHeight());
		audioDrawable.setBounds(0, 0, audioDrawable.getIntrinsicWidth(), audioDrawable.getIntrinsicHeight());
		
		while(imgMatcher.find()) {
			// 先用默认图片占位
			ImageSpan imageSpan = new ImageSpan(imgDrawable, ImageSpan.ALIGN_BASELINE);
			// The span covers the whole marker, so the raw marker text is drawn as the placeholder
			// image.
			ss.setSpan(imageSpan, imgMatcher.start(), imgMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", imageSpan);
			map.put("group", imgMatcher.group());
			map.put("start", imgMatcher.start());
			map.put("end", imgMatcher.end());
			map.put("type", 0); // 标识为图片
			datas.add(map);
			// Loads are started per match, while the loop runs, so each one captures that match's
			// own start and end.
			if (!isBusy) {
				updatePic(view, ss, imgMatcher.group(), imgMatcher.start(), imgMatcher.end());
			}
		}
		
		while(audioMatcher.find()) {
			// 用语音图标占位
			ImageSpan imageSpan = new ImageSpan(audioDrawable, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(imageSpan, audioMatcher.start(), audioMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", imageSpan);
			map.put("group", audioMatcher.group());
			map.put("start", audioMatcher.start());
			map.put("end", audioMatcher.end());
			map.put("type", 1); // 标识为音频文件
			datas.add(map);
		}
		// The click spans are attached before setText so that the view receives the finished
		// SpannableString.
		setSpanClickable(datas, view, ss, position);
		view.setText(ss);
		
	}
	
	/**
	 * Handles both a bitmap returned at once by loadDrawable and one delivered later through the
	 * callback; either way a thumbnail span is set over the same range and the text is set again.
	 * Any exception leaves the placeholder in place.
	 */
	private void updatePic(final TextView view, final SpannableString ss, final String group, final int start, final int end) {
		// 下载,更新图片
		try {
			// Strips the 9-character prefix and the 9-character suffix; for
			// ":<imgsrc=x.pngimgsrc/>:" (length 23) this is substring(9, 14), giving "x.png".
			String path = group.substring(":<imgsrc=".length(), group.length() - "imgsrc/>:".length());
			Bitmap bitmap = mAsyncImageLoader.loadDrawable(picWidth, path, new ImageCallback() {

				@Override
				public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
					// 压缩后替换图片
					ImageSpan span = new ImageSpan(context, ImageUtil.getThumbnailBmp(imageDrawable));
					ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					view.setText(ss);
				}
			});
			
			if(bitmap != null){
				ImageSpan span = new ImageSpan(context, ImageUtil.getThumbnailBmp(bitmap));
				ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(ss);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	public void setSpanClickable(List<Map<String, Object>> datas, final TextView contentView, final SpannableString ss, final int position) {
		// LinkMovementMethod is what delivers touches on the text to ClickableSpans; without it
		// the spans would not react.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
		for(Map<String, Object> map: datas) {
			final String group = (String) map.get("group");
			final int start = (Integer) map.get("start");
			final int end = (Integer) map.get("end");
			final int type = (Integer) map.get("type");
			ClickableSpan click_span = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					if(type == 0) { // 图片
						// The same prefix and suffix stripping as updatePic turns the marker into
						// the remote URL; ShowBigImage receives both the cache-derived local file
						// URI and that URL.
						final String url = group.substring(":<imgsrc=".length(), group.length() - "imgsrc/>:".length());
						String path = ImageCacheUtils.getLocalPath(url);
						Log.d(TAG, "img_url="+url+"; img_path="+path);
						Intent intent = new Intent(context, ShowBigImage.class);
						Uri uri = Uri.fromFile(new File(path));
						intent.putExtra("uri", uri);
						intent.putExtra("remotepath", url);
						System.err.println("here need to check why download everytime");
						context.startActivity(intent);
					} else { // 语音
						// Taps on audio are ignored while the previous download task is still
						// running.
						if(TaskUtil.isTaskFinished(downloadFileTask)) {
							// Audio markers use a 12-character prefix and an 11-character suffix,
							// so ":<auddiosrc=a.amrandiosrc/>:" yields "a.amr".
							final String url = group.substring(":<auddiosrc=".length(), group.length() - "andiosrc/>:".length());
							String path = ImageCacheUtils.getLocalPath(url);
							Log.d(TAG, "audio_url="+url+"; audio_path="+path);
							downloadFileTask = new DownloadFileTask(url, path , contentView, ss, start, end, position).execute();
						}
					}
				}
			};
			ClickableSpan[] click_spans = ss.getSpans(start, end, ClickableSpan.class);
			Log.i(TAG, "click_spans.length = " + click_spans.length);
			// 不判断的话，点击图片是被问到多次  
			if (click_spans.length != 0) {  
				// 防止图片被点击多次  
				for (ClickableSpan c_span : click_spans) {  // 把上次添加的移除  
					ss.removeSpan(c_span);  
				}  
			}  
			ss.setSpan(click_span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置新的
			Log.i(TAG, "length = " + ss.getSpans(start, end, ClickableSpan.class).length);  
		}
	}
	
	/**
	 * Runs in three steps: a progress dialog on the UI thread, then on a worker thread either
	 * reuse of an existing file at localPath or a download to it, then back on the UI thread the
	 * dialog is hidden and playback starts only on success.
	 */
	private class DownloadFileTask extends AsyncTask<Void, Void, Boolean> {

		private String url;
		private String localPath;
		private TextView view;
		private SpannableString ss;
		private int start;
		private int end;
		private int position;
		
		public DownloadFileTask(String url, String loacalPath, TextView view, SpannableString ss, int start, int end, int position) {
			this.url = url;
			this.localPath = loacalPath;
			this.view = view;
			this.ss = ss;
			this.start = start;
			this.end = end;
			this.position = position;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			context.customWidgets.showProgressDialog("正在加载音频文件...");
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			Log.d("test", "test.localPath="+localPath);
			// An already-cached file skips the network entirely.
			if (localPath != null && new File(localPath).exists()) {
				return true;
			} else {
				// The download object is stored in the adapter field, so the most recent task's
				// downloader replaces any earlier one.
				downloadFile = new DownloadFile(url, localPath);
				return downloadFile.downloadFile();
			}
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			context.customWidgets.hideProgressDialog();
			if(result) {
				playVoice(localPath, view, ss, start, end, position);
			}
		}
		
	}
	
	/**
	 * Passes the path, the text view, the span range and the row position to
	 * HomeworkVoicePlayClickListener and triggers its click directly.
	 */
	private void playVoice(String path, TextView view, SpannableString ss, int start, int end, int position) {
		HomeworkVoicePlayClickListener listener = new HomeworkVoicePlayClickListener(context, path, view, ss, start, end, position);
		listener.onClick();
	}
	
	/**
	 * Meant to be toggled around busy periods; it affects only image loads started after the
	 * change.
	 */
	public void setFlagBusy(boolean busy) {
		isBusy = busy;
	}
	
	/**
	 * Reads the current display width in pixels from the activity's window manager.
	 */
	private int getWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels; // 屏幕宽度（像素）

	}
	
	private static class ViewHolder {

		TextView timeTv;
		TextView titleTv;
		TextView commTv;
		LinearLayout classLl;
		RelativeLayout statusLl;
		TextView statusTv;
		TextView editTv;
		TextView delTv;
		TextView timeStatusTv;
	}
	
	/**
	 * This adapter itself invokes only onDelVoteListener and onEditVoteListener.
	 */
	public interface ViewClickListener {
		
		public void onAddRegisterListener(View v, int position);

		public void onMoreListener(View v, int position);
		
		public void onDelVoteListener(int position);
		
		public void onEditVoteListener(int position);
	}

}
