/*
 * Binds a list of vote records to rows showing the add date, title, body text, school, class and a
 * status badge. The badge is chosen by comparing the current time with the end date and then
 * checking the user's votes. Separately, setContent turns marked-up text into a SpannableString in
 * which each image or audio marker is covered by a placeholder icon. updatePic swaps in loaded
 * bitmaps unless the busy flag is set, and setSpanClickable attaches handlers that open a
 * full-size image viewer or, through DownloadFileTask and playVoice, download and then play audio.
 * The downloadFileTask field lets a new audio download start only when TaskUtil.isTaskFinished
 * reports the previous one done.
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
import net.belterio.jy.jyjy.model.GetVotesListByUserIdInfo;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageCacheUtils;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.MediaFileUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.download.DownloadFile;

public class VoteRelatedAdapter extends CustomAdapterBase {

	private static final String TAG = VoteRelatedAdapter.class.getSimpleName();
	/**
	 * Holds the downloader made by the latest background download; each DownloadFileTask run
	 * overwrites it.
	 */
	private DownloadFile downloadFile;
	/**
	 * Last audio download started from a clicked span; it is checked before another is started.
	 */
	private AsyncTask<?, ?, ?> downloadFileTask;
	private BaseActivity context;
	private List<GetVotesListByUserIdInfo> dataList;

	private boolean isBusy = false; // 标志是否直接获取图片
	private AsyncImageLoader mAsyncImageLoader;
	/**
	 * Target width in pixels passed to the image loader: the screen width minus a margin computed
	 * in the constructor.
	 */
	private int picWidth;

	public VoteRelatedAdapter(BaseActivity context,
			List<GetVotesListByUserIdInfo> dataList) {
		this.context = context;
		this.dataList = dataList;

		mAsyncImageLoader = AsyncImageLoader.getInstance();

		// Must run after context is set, because getWidth reads the display through it. For
		// example, if the margin comes to 150 px, a 1080 px screen gives 930.
		picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
		Log.d(TAG, "picWidth=" + picWidth);
	}

	/**
	 * Changes the list passed to the constructor, so the caller's list changes too.
	 */
	public void add(GetVotesListByUserIdInfo registerInfo) {
		dataList.add(registerInfo);
	}

	public void addAll(List<GetVotesListByUserIdInfo> registerList) {
		dataList.addAll(registerList);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up only for a newly inflated row; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.related_vote_list_item, null);
			holder = new ViewHolder();
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_time_tv);
			holder.titleTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_title_tv);
			holder.commTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_comm_tv);
			holder.schoolTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_school_tv);
			holder.classTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_class_tv);
			
			holder.statusLl = (RelativeLayout) convertView
					.findViewById(R.id.related_vote_item_status_rl);
			holder.timeStatusV = convertView
					.findViewById(R.id.related_vote_item_time_status_v);
			holder.timeStatusTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_time_status_tv);
			holder.relatedStatusTv = (TextView) convertView
					.findViewById(R.id.related_vote_item_related_status_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null entry skips binding for this row.
		GetVotesListByUserIdInfo info = dataList.get(position);
		if (info != null) {
			// adddate must use the yyyy-MM-dd HH:mm:ss pattern; only the year-month-day part is
			// shown.
			Date addDate = DateUtil.StrToDate(info.adddate, "yyyy-MM-dd HH:mm:ss");
			holder.timeTv.setText(DateUtil.dateToString(addDate, new SimpleDateFormat(
					"yyyy-MM-dd")));
			holder.titleTv.setText(info.title);
			holder.commTv.setText(info.comm);

			holder.schoolTv.setText(info.schoolname);
			// Grade and class are joined with no separator; without a grade, only the class name
			// appears.
			if (info.gradename != null) {
				holder.classTv.setText(info.gradename + info.classname);
			} else {
				holder.classTv.setText(info.classname);
			}
			
			long curTime = new Date().getTime();
			// Every status view is reset first because rows are recycled; only the related status
			// badge is then made visible.
			holder.statusLl.setVisibility(View.GONE);
			holder.timeStatusV.setVisibility(View.GONE);
			holder.timeStatusTv.setVisibility(View.GONE);
			holder.relatedStatusTv.setVisibility(View.VISIBLE);
			
			// The end date is checked first, so an expired vote shows as ended even if the user
			// voted. Otherwise any entry in uservoteslist marks it voted. Ended and voted share
			// one background.
			if(curTime > DateFormatUtil.parse2(info.enddate).getTime()){
				holder.relatedStatusTv.setText("已截止");
				holder.relatedStatusTv.setBackgroundResource(R.drawable.voted_status);
			}else{
				if(info.uservoteslist!=null && info.uservoteslist.size()>0){
					holder.relatedStatusTv.setText("已投票");
					holder.relatedStatusTv.setBackgroundResource(R.drawable.voted_status);
				}else{
					holder.relatedStatusTv.setText("进行中");
					holder.relatedStatusTv.setBackgroundResource(R.drawable.voting_status);
				}
			}
		}

		Log.d(TAG, "position=" + position);
		return convertView;
	}

	/**
	 * Each marker match gets a placeholder ImageSpan over its whole text. Its text, offsets and
	 * type (0 image, 1 audio) are recorded so setSpanClickable can attach handlers to the same
	 * ranges.
	 */
	public void setContent(final TextView view, final String content, final int position) {
		final List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
		final SpannableString ss = new SpannableString(content);
		final Matcher imgMatcher = MediaFileUtil.getFilePath(content, ":<imgsrc=", "imgsrc/>:");
		final Matcher audioMatcher = MediaFileUtil.getFilePath(content, ":<auddiosrc=", "andiosrc/>:");

		Drawable drawableImg = context.getResources().getDrawable(R.drawable.default_image);
		Drawable drawableAudio = context.getResources().getDrawable(R.drawable.chatfrom_voice_playing);
		// Bounds must be set or ImageSpan draws the drawable with zero size. One drawable instance
		// is shared by all placeholders of its kind.
		drawableImg.setBounds(0, 0, drawableImg.getIntrinsicWidth(), drawableImg.getIntrinsicHeight());
		drawableAudio.setBounds(0, 0, drawableAudio.getIntrinsicWidth(), drawableAudio.getIntrinsicHeight());

		while (imgMatcher.find()) {
			// 默认图片
			ImageSpan imageSpan = new ImageSpan(drawableImg, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(imageSpan, imgMatcher.start(), imgMatcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", imageSpan);
			map.put("group", imgMatcher.group());
			map.put("start", imgMatcher.start());
			map.put("end", imgMatcher.end());
			map.put("type", 0);
			datas.add(map);

			// After setFlagBusy(true), only the placeholder is kept and no image load is
			// requested.
			if (!isBusy) {
				updatePic(view, ss, imgMatcher.group(), imgMatcher.start(),
						imgMatcher.end());
			}
		}
		while (audioMatcher.find()) {
			// 默认语音
			ImageSpan imageSpan = new ImageSpan(drawableAudio,
					ImageSpan.ALIGN_BASELINE);
			ss.setSpan(imageSpan, audioMatcher.start(), audioMatcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", imageSpan);
			map.put("group", audioMatcher.group());
			map.put("start", audioMatcher.start());
			map.put("end", audioMatcher.end());
			map.put("type", 1);
			datas.add(map);
		}
		// Clickable spans go on after all placeholders; setText comes last so the view shows both.
		setSpanClickable(datas, view, ss, position);

		view.setText(ss);
	}

	private void updatePic(final TextView view, final SpannableString ss, final String group, final int start, final int end) {
		try {
			// Strips the opening and closing tags to get the URL. For example, a 30-char marker
			// with the 9-char ":<imgsrc=" and 9-char "imgsrc/>:" yields substring(9, 21).
			final String path = group.substring(
					":<imgsrc=".length(), group.length()
							- "imgsrc/>:".length());
			// A non-null return is applied at once; the callback applies a bitmap delivered later.
			// Either path overlays a new ImageSpan on the placeholder's range and resets the text.
			Bitmap bitmap = mAsyncImageLoader.loadDrawable(picWidth, path,
					new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageSpan span = new ImageSpan(context,
									ImageUtil.getThumbnailBmp(imageDrawable));
							ss.setSpan(span, start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							view.setText(ss);
						}
					});
			if (bitmap != null) {
				ImageSpan span = new ImageSpan(context,
						ImageUtil.getThumbnailBmp(bitmap));
				ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(ss);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSpanClickable(List<Map<String, Object>> datas, final TextView contentView, final SpannableString ss, final int position) {
		// LinkMovementMethod is needed for taps on a ClickableSpan to reach onClick.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
		for (Map<String, Object> map : datas) {

			final String group = (String) map.get("group");
			final int start = (Integer) map.get("start");
			final int end = (Integer) map.get("end");
			final int type = (Integer) map.get("type");

			ClickableSpan click_span = new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					if (type == 0) {
						String img_url = group.substring(":<imgsrc=".length(),
								group.length() - "imgsrc/>:".length());
						String img_path = ImageCacheUtils.getLocalPath(img_url);

						Log.d(TAG, "img_url=" + img_url + "; img_path=" + img_path);

						Intent intent = new Intent(context, ShowBigImage.class);
						// The local cache path as a file Uri and the remote URL are both passed to
						// ShowBigImage.
						Uri uri = Uri.fromFile(new File(img_path));
						intent.putExtra("uri", uri);
						intent.putExtra("remotepath", img_url);
						System.err
								.println("here need to check why download everytime");
						context.startActivity(intent);
					} else {
						// Audio taps are ignored while the previous download is still running.
						if (TaskUtil.isTaskFinished(downloadFileTask)) {
							String audio_url = group.substring(
									":<auddiosrc=".length(), group.length()
											- "andiosrc/>:".length());
							String audio_path = ImageCacheUtils
									.getLocalPath(audio_url);

							Log.d(TAG, "audio_url=" + audio_url + "; audio_path=" + audio_path);

							downloadFileTask = new DownloadFileTask(audio_url,
									audio_path, contentView, ss, start, end, position).execute();
						}
					}
				}
			};
			// Any ClickableSpan already on this range is removed first, so repeated calls on the
			// same SpannableString leave one handler per range.
			ClickableSpan[] click_spans = ss.getSpans(start, end,
					ClickableSpan.class);

			Log.i(TAG, "click_spans.length = " + click_spans.length);
			if (click_spans.length != 0) {
				for (ClickableSpan c_span : click_spans) {
					ss.removeSpan(c_span);
				}
			}
			ss.setSpan(click_span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			Log.i(TAG,
					"length = "
							+ ss.getSpans(start, end, ClickableSpan.class).length);
		}
	}

	/**
	 * Shows a progress dialog, downloads the audio to localPath unless that file already exists,
	 * then hides the dialog and plays the file on success.
	 */
	private class DownloadFileTask extends
			AsyncTask<Void, Void, Boolean> {
		private String url;
		private String localPath;
		private TextView view;
		private SpannableString ss;
		private int start;
		private int end;
		private int position;

		public DownloadFileTask(String url, String loacalPath, TextView view, SpannableString ss,
				int start, int end, int position) {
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
			Log.d("test", "test.localPath=" + localPath);
			Boolean b = false;
			// A null local path always triggers a download; an existing file skips the download
			// and counts as success.
			if (localPath == null || !new File(localPath).exists()) {
				downloadFile = new DownloadFile(url, localPath);
				b = downloadFile.downloadFile();
			}else{
				b = true;
			}
			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			context.customWidgets.hideProgressDialog();
			// After a failed download the dialog is hidden and nothing plays.
			if (result) {
				playVoice(localPath, view, ss, start, end, position);
			}
		}
	}

	/**
	 * Passes the file and span range to HomeworkVoicePlayClickListener and triggers it at once, as
	 * if it had been tapped.
	 */
	private void playVoice(String path, TextView view, SpannableString ss,
			int start, int end, int position) {
		HomeworkVoicePlayClickListener listener = new HomeworkVoicePlayClickListener(
				context, path, view, ss, start, end, position);
		listener.onClick();

	}
	
	/**
	 * Affects only later setContent calls; spans already placed are left as they are.
	 */
	public void setFlagBusy(boolean b) {
		isBusy = b;
	}

	/**
	 * Full pixel width of the default display, used for picWidth.
	 */
	private int getWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels; // 屏幕宽度（像素）
	}

	private static class ViewHolder {
		TextView timeTv; // 添加日期
		TextView titleTv; // 活动标题
		TextView commTv; // 活动内容
		TextView schoolTv; // 学校
		TextView classTv; // 班级
		
		RelativeLayout statusLl;
		View timeStatusV;
		TextView timeStatusTv;
		TextView relatedStatusTv;  // ended, voted or in progress
	}

	public interface ViewClickListener {
		public void onAddRegisterListener(View v, int position);

		public void onMoreListener(View v, int position);
	}

}
