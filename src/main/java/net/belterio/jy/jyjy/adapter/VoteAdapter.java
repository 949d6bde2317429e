/*
 * Binds vote list rows in one of two modes fixed at construction by voteType: 0 reads registerList
 * and registerOptionMap, any other value reads userRegisterList and userRegisterOptionMap, each
 * option map being keyed by the entry id. getView fills a recycled row, nests an option adapter,
 * sets the status text and buttons, then hands the entry's comm text to setContent. setContent
 * covers embedded image and audio markers with placeholder ImageSpans, loads images through
 * updatePic unless setFlagBusy(true) is in effect, and makes each marker tappable through
 * setSpanClickable. Tapping an image opens ShowBigImage; tapping audio runs DownloadFileTask,
 * which fetches the file when it is absent and then plays it through playVoice.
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
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ShowBigImage;

import java.io.File;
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
import net.belterio.jy.jyjy.model.GetRegisterItemsByRegisterIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterListByUserIdInfo;
import net.belterio.jy.jyjy.model.GetRegisterRptByIdInfo;
import net.belterio.jy.jyjy.model.GetUserRegisterListByUserIdInfo;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageCacheUtils;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.MediaFileUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.download.DownloadFile;
import net.belterio.jy.jyjy.widget.SubListView;

public class VoteAdapter extends CustomAdapterBase {
	private static final String TAG = VoteAdapter.class.getSimpleName();

	/**
	 * Filled only when voteType is 0 and null otherwise, so every access must go through the
	 * voteType check as add, addAll and getCount do.
	 */
	private List<GetRegisterListByUserIdInfo> registerList;
	/**
	 * Options per entry, keyed by entry id; an id with no key hands null to the nested option
	 * adapter.
	 */
	private HashMap<String, List<GetRegisterRptByIdInfo>> registerOptionMap;

	private List<GetUserRegisterListByUserIdInfo> userRegisterList;
	private HashMap<String, List<GetRegisterItemsByRegisterIdInfo>> userRegisterOptionMap;

	/**
	 * Chooses which list and map pair every method reads; it never changes after construction.
	 */
	private int voteType;
	private BaseActivity context;
	/**
	 * Width in pixels handed to the image loader: the screen width from getWidth minus a margin
	 * converted from 50 through CommApi.getPx and then DisplayUtil.dip2px.
	 */
	private int picWidth;

	private AsyncImageLoader mAsyncImageLoader;

	private ViewClickListener viewClickListener;

	/**
	 * While true, setContent still places placeholder spans but skips updatePic, so rows bound
	 * during that time show only default images until they are bound again.
	 */
	private boolean isBusy = false;

	private DownloadFile downloadFile;
	/**
	 * Latest audio download; a new one starts only when TaskUtil reports this one finished, so
	 * further audio taps during a download do nothing.
	 */
	private AsyncTask<?, ?, ?> downloadFileTask;

	/**
	 * The casts are unchecked: a result that is not a List fails here, but wrong element types
	 * only fail later when getView reads an element.
	 */
	@SuppressWarnings("unchecked")
	public VoteAdapter(int voteType, BaseActivity context, Object result,
			HashMap<String, ?> optionMap, ViewClickListener viewClickListener) {
		this.context = context;
		this.voteType = voteType;
		this.viewClickListener = viewClickListener;

		if (voteType == 0) {
			this.registerList = (List<GetRegisterListByUserIdInfo>) result;
			this.registerOptionMap = (HashMap<String, List<GetRegisterRptByIdInfo>>) optionMap;
		} else {
			this.userRegisterList = (List<GetUserRegisterListByUserIdInfo>) result;
			this.userRegisterOptionMap = (HashMap<String, List<GetRegisterItemsByRegisterIdInfo>>) optionMap;
		}

		mAsyncImageLoader = AsyncImageLoader.getInstance();
		picWidth = getWidth()
				- DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
		Log.d(TAG, "picWidth=" + picWidth);
	}

	/**
	 * Adds to the list chosen by voteType; an object of the other mode's type throws
	 * ClassCastException.
	 */
	public void add(Object registerInfo) {
		if (voteType == 0) {
			GetRegisterListByUserIdInfo tmp = (GetRegisterListByUserIdInfo) registerInfo;
			registerList.add(tmp);
		} else {
			GetUserRegisterListByUserIdInfo tmp = (GetUserRegisterListByUserIdInfo) registerInfo;
			userRegisterList.add(tmp);
		}
	}

	@SuppressWarnings("unchecked")
	public void addAll(Object registerList) {
		if (voteType == 0) {
			this.registerList.addAll((List<GetRegisterListByUserIdInfo>) registerList);
		} else {
			this.userRegisterList.addAll((List<GetUserRegisterListByUserIdInfo>) registerList);
		}
	}
	
	@Override
	public int getCount() {
		
		// Row count comes from the active list only; the option maps do not affect it.
		return voteType == 0 ? registerList.size() : userRegisterList.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		final String comm;

		// Inflates the row only when no recycled view is supplied, caching its child views in a
		// ViewHolder stored as the view's tag.
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.vote_list_item, null);

			holder = new ViewHolder();
			holder.timeTv = (TextView) convertView
					.findViewById(R.id.vote_item_time_tv);
			holder.titleTv = (TextView) convertView
					.findViewById(R.id.vote_item_title_tv);
			holder.commTv = (TextView) convertView
					.findViewById(R.id.vote_item_comm_tv);

			holder.registNameTv = (TextView) convertView
					.findViewById(R.id.vote_item_regist_name_tv);
			holder.optionLv = (SubListView) convertView
					.findViewById(R.id.vote_item_lv);
			holder.statusTv = (TextView) convertView
					.findViewById(R.id.vote_item_status_tv);
			holder.optionTv = (TextView) convertView
					.findViewById(R.id.vote_item_option_tv);
			holder.myVoteTv = (TextView) convertView
					.findViewById(R.id.vote_item_regist_my_vote_tv);

			holder.moreCountBtn = (Button) convertView
					.findViewById(R.id.vote_item_more_count_btn);
			holder.addRegisterBtn = (Button) convertView
					.findViewById(R.id.vote_item_add_register_btn);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Buttons carry the row position as their tag, refreshed on every bind because recycled
		// views move between positions.
		holder.moreCountBtn.setTag(position);
		holder.addRegisterBtn.setTag(position);
		Log.d(TAG, "position=" + position);
		if (voteType == 0) {
			Log.d(TAG, "registerList count=" + registerList.size());
			holder.timeTv.setText(registerList.get(position).adddate);
			holder.titleTv.setText(registerList.get(position).title);

			holder.registNameTv.setText(registerList.get(position).registuname);
			holder.optionLv.setAdapter(new VoteOpionAdapter(0, context,
					registerOptionMap.get(registerList.get(position).id), null,
					holder.optionLv));

			comm = registerList.get(position).comm;

			// Status is computed from the device clock at bind time: before startdate at 00:00:00
			// is not started, after enddate at 23:59:59 is stopped, else running; equal start and
			// end dates give a vote open for that whole day.
			long curTime = new Date().getTime();
			if (curTime < DateFormatUtil.parse2(registerList.get(position).startdate + " 00:00:00").getTime()) {
				holder.statusTv.setText("投票未开始");
			} else if (curTime > DateFormatUtil.parse2(registerList.get(position).enddate + " 23:59:59").getTime()) {
				holder.statusTv.setText("投票已停止");
			} else {
				holder.statusTv.setText("投票进行中");
			}

			holder.statusTv.setVisibility(View.VISIBLE);
			holder.optionTv.setVisibility(View.GONE);
			holder.myVoteTv.setVisibility(View.GONE);

			holder.moreCountBtn.setVisibility(View.VISIBLE);
			holder.addRegisterBtn.setVisibility(View.GONE);
			
			if (viewClickListener != null) {
				holder.moreCountBtn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						viewClickListener.onMoreListener(v, position);
					}
				});
			}
		} else {
			Log.d(TAG, "userRegisterList count=" + userRegisterList.size());
			holder.timeTv.setText(userRegisterList.get(position).regadddate);
			holder.titleTv.setText(userRegisterList.get(position).regtitle);

			holder.registNameTv
					.setText(userRegisterList.get(position).schoolname);
			holder.optionLv.setAdapter(new VoteOpionAdapter(1, context,
					userRegisterOptionMap.get(userRegisterList.get(position).id),
					null, holder.optionLv));

			comm = userRegisterList.get(position).comm;

			holder.myVoteTv.setVisibility(View.VISIBLE);
			
			// The more button shows only when openflag is exactly "yes".
			if (userRegisterList.get(position).openflag != null
					&& "yes".equals(userRegisterList.get(position).openflag)) {
				holder.moreCountBtn.setVisibility(View.VISIBLE);
			} else {
				holder.moreCountBtn.setVisibility(View.GONE);
			}

			// A non-empty itemid marks a vote already cast, so the status and chosen item name are
			// shown; the add button is visible in both branches.
			if (userRegisterList.get(position).itemid != null
					&& !"".equals(userRegisterList.get(position).itemid)) {
				holder.addRegisterBtn.setVisibility(View.VISIBLE);
				holder.statusTv.setVisibility(View.VISIBLE);
				holder.statusTv.setText("您已投过票，投票项为");
				holder.optionTv.setVisibility(View.VISIBLE);
				holder.optionTv
						.setText(userRegisterList.get(position).itemname);
			} else {
				holder.addRegisterBtn.setVisibility(View.VISIBLE);
				holder.statusTv.setVisibility(View.GONE);
				holder.optionTv.setVisibility(View.GONE);
			}
			
			if (viewClickListener != null) {
				holder.moreCountBtn
						.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewClickListener.onMoreListener(v,
										position);
							}
						});
				holder.addRegisterBtn
						.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								viewClickListener.onAddRegisterListener(v,
										position);
							}
						});
			}
		

		}

		// The position tag must be set before setContent, because updatePic captures it to detect
		// later recycling of this view.
		holder.commTv.setTag(position);
		setContent(holder.commTv, comm, position);

		return convertView;
	}

		
	/**
	 * 设置显示内容
	 */
	public void setContent(TextView view, String content,
			int position) {
		// One map per marker found: its span, matched text, start, end and type, where 0 is image
		// and 1 is audio.
		List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();

		SpannableString ss = new SpannableString(content);

		// Markers are delimited by these prefix and suffix strings; updatePic and the click
		// handler strip the same lengths to get the path.
		Matcher imgMatcher = MediaFileUtil.getFilePath(content, ":<imgsrc=",
				"imgsrc/>:");
		Matcher audioMatcher = MediaFileUtil.getFilePath(content,
				":<auddiosrc=", "andiosrc/>:");

		Drawable imgDrawable = context.getResources().getDrawable(
				R.drawable.default_image);
		Drawable audioDrawable = context.getResources().getDrawable(
				R.drawable.chatfrom_voice_playing);
		// ImageSpan draws the drawable inside its bounds, which start out empty, so the intrinsic
		// size is set once and shared by every placeholder.
		imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(),
				imgDrawable.getIntrinsicHeight());
		audioDrawable.setBounds(0, 0, audioDrawable.getIntrinsicWidth(),
				audioDrawable.getIntrinsicHeight());

		// Each image marker first gets the shared placeholder; updatePic may later set a second
		// span over the same range.
		while (imgMatcher.find()) {
			ImageSpan imageSpan = new ImageSpan(imgDrawable, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(imageSpan, imgMatcher.start(), imgMatcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", imageSpan);
			map.put("group", imgMatcher.group());
			map.put("start", imgMatcher.start());
			map.put("end", imgMatcher.end());
			map.put("type", 0);

			datas.add(map);

			if (!isBusy) {
				updatePic(view, ss, imgMatcher.group(),
						imgMatcher.start(), imgMatcher.end());
			}
		}

		// Audio markers keep the voice icon; their file is fetched only when tapped.
		while (audioMatcher.find()) {
			ImageSpan imageSpan = new ImageSpan(audioDrawable, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(imageSpan, audioMatcher.start(), audioMatcher.end(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", imageSpan);
			map.put("group", audioMatcher.group());
			map.put("start", audioMatcher.start());
			map.put("end", audioMatcher.end());
			map.put("type", 1);

			datas.add(map);

		}

		// Clickable spans are attached before setText so the text handed to the view already
		// carries them.
		setSpanClickable(datas, view, ss, position);

		view.setText(ss);
	}

	private void updatePic(final TextView view, final SpannableString ss,
			final String group, final int start, final int end) {
		try {
			// Path extraction: for a group ":<imgsrc=x.pngimgsrc/>:", dropping 9 leading and 9
			// trailing characters leaves "x.png".
			final String path = group.substring(":<imgsrc=".length(),
					group.length() - "imgsrc/>:".length());

			// The tag captured at request time lets the callback discard a bitmap when the view
			// has since been rebound to another position; a null tag disables that check.
			final Object tag = view.getTag();
			Bitmap bitmap = mAsyncImageLoader.loadDrawable(picWidth, path,
					new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							if (tag != null && !tag.equals(view.getTag())) {
								return;
							}
							ImageSpan span = new ImageSpan(context,
									ImageUtil.getThumbnailBmp(imageDrawable));
							ss.setSpan(span, start, end,
									Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
							view.setText(ss);
						}
					});
			// A non-null return is applied at once; otherwise the bitmap only arrives through the
			// callback.
			if (bitmap != null) {
				ImageSpan span = new ImageSpan(context,
						ImageUtil.getThumbnailBmp(bitmap));
				ss.setSpan(span, start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(ss);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSpanClickable(List<Map<String, Object>> datas,
			final TextView contentView, final SpannableString ss,
			final int position) {
		// LinkMovementMethod is what delivers touches to ClickableSpans; without it taps on
		// markers do nothing.
		contentView.setMovementMethod(LinkMovementMethod.getInstance());

		for (Map<String, Object> map : datas) {
			final String group = (String) map.get("group");
			final int start = (Integer) map.get("start");
			final int end = (Integer) map.get("end");
			final int type = (Integer) map.get("type");

			// 需要处理的字段加入超链接格式，并在此超链接中加入处理点击事件
			ClickableSpan click_span = new ClickableSpan() {

				@Override
				public void onClick(View widget) {
					// Images open ShowBigImage with both a file uri built from the local cache
					// path and the remote url.
					if (type == 0) {
						String url = group.substring(":<imgsrc=".length(),
								group.length() - "imgsrc/>:".length());
						String path = ImageCacheUtils.getLocalPath(url);
						Log.d(TAG, "img_url=" + url + "; img_path=" + path);
						Intent intent = new Intent(context, ShowBigImage.class);
						File file = new File(path);
						Uri uri = Uri.fromFile(file);
						intent.putExtra("uri", uri);
						intent.putExtra("remotepath", url);
						
						System.err.println("here need to check why download everytime");
						context.startActivity(intent);
					} else {
						if (TaskUtil.isTaskFinished(downloadFileTask)) {
							
							// The audio path is cut the same way, using the prefix ":<auddiosrc="
							// and the suffix "andiosrc/>:".
							String url = group.substring(
									":<auddiosrc=".length(),
									group.length() - "andiosrc/>:".length());
							String path = ImageCacheUtils.getLocalPath(url);
							Log.d(TAG, "audio_url=" + url + "; audio_path="
									+ path);
							// The task keeps the view, spannable and span range so playback can be
							// tied to this marker.
							downloadFileTask = new DownloadFileTask(url, path,
									contentView, ss, start, end, position)
									.execute();
						}
					}
				}

			};

			ClickableSpan[] click_spans = ss.getSpans(start, end,
					ClickableSpan.class);// 获取指定区间的超链接格式
			Log.i(TAG, "click_spans.length = " + click_spans.length);
			if (click_spans.length != 0) {
				for (ClickableSpan c_span : click_spans) {// 移除之前的超链接格式，不然再次点击此区域的时候系统会在该区域同时加上一个超链接格式，导致一直显示点击后的效果
					ss.removeSpan(c_span);
				}
			}

			ss.setSpan(click_span, start, end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			Log.i(TAG,
					"length = "
							+ ss.getSpans(start, end, ClickableSpan.class).length);
		}
	}

	/**
	 * Builds the voice listener with the file path, the span location and the row position, and
	 * starts it at once.
	 */
	private void playVoice(String path, TextView view,
			SpannableString ss, int start, int end,
			int position) {
		HomeworkVoicePlayClickListener listener = new HomeworkVoicePlayClickListener(
				context, path, view, ss, start, end, position);
		listener.onClick();
	}

	/**
	 * Callbacks for the two row buttons, each given the clicked view and the row position.
	 */
	public static interface ViewClickListener {
		void onMoreListener(View v, int position);
		void onAddRegisterListener(View v,int position);
	}

	/**
	 * Only affects rows bound after the call; rows already shown are not refreshed here.
	 */
	public void setFlagBusy(boolean busy) {
		this.isBusy = busy;
	}

	/** 获取屏幕宽度 */
	private int getWidth() {
		// Reads the default display's metrics through the activity's window manager.
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels; // 屏幕宽度（像素）
	}

	private static class ViewHolder {
		TextView timeTv;
		TextView titleTv;
		TextView commTv;
		TextView registNameTv;
		SubListView optionLv;
		TextView statusTv;
		TextView optionTv;
		TextView myVoteTv;
		Button moreCountBtn;
		Button addRegisterBtn;
	}

	

	/**
	 * Shows a progress dialog, makes sure the audio file exists locally in the background, then
	 * hides the dialog and plays the file only on success.
	 */
	private class DownloadFileTask extends AsyncTask<Void, Void, Boolean> {

		private String url;
		private String localPath;
		private TextView view;
		private SpannableString ss;
		private int start;
		private int end;
		private int position;

		public DownloadFileTask(String url, String loacalPath, TextView view,
				SpannableString ss, int start, int end, int position) {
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
			Boolean b = false;
			Log.d("test", "test.localPath=" + localPath);
			// A file already at the local path is reused without downloading.
			if (localPath != null && new File(localPath).exists()) {
				b = true;
			} else {
				// The DownloadFile is kept in the adapter field, which each download overwrites.
				downloadFile = new DownloadFile(url, localPath);
				b = downloadFile.downloadFile();
			}

			return b;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			context.customWidgets.hideProgressDialog();

			// On failure only the dialog is hidden; no message is shown.
			if (result) {
				playVoice(localPath, view, ss, start, end, position);
			}
		}

	}

}
