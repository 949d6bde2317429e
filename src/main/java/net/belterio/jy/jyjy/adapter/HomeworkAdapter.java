/*
 * Backs a homework list with one of four item lists, picked by an integer type, and binds each
 * row's class, course, date and teacher. The homework body is shown either as HTML in a WebView or
 * as text with inline media markers. In the text path, setContent covers each image and audio
 * marker with a placeholder ImageSpan and asks updatePic to swap in a loaded bitmap.
 * setSpanClickable then makes each marker tappable: an image opens a full-size viewer, and audio
 * is fetched by DownloadFileTask and then played. The type fixed in the constructor selects the
 * list that add, addAll, getCount and getView use.
 */
package net.belterio.jy.jyjy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import net.belterio.jy.jyjy.model.GetReceiveHomeworkListByUidInfo;
import net.belterio.jy.jyjy.model.PublishedHomeworkInfo;
import net.belterio.jy.jyjy.model.StudentHomeworkInfo;
import net.belterio.jy.jyjy.model.TodayHomeworkInfo;
import net.belterio.jy.jyjy.util.DateFormatUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageCacheUtils;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.MediaFileUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.download.DownloadFile;

public class HomeworkAdapter extends CustomAdapterBase{
	private static final String TAG = HomeworkAdapter.class.getSimpleName();
	private BaseActivity context;
	private List<PublishedHomeworkInfo> publishedHomeworkList;
	private List<StudentHomeworkInfo> studentHomeworkList;
	private List<TodayHomeworkInfo> todayHomeworkList;
    private List<GetReceiveHomeworkListByUidInfo> receiveHomeworkList;
	/**
	 * Selects the backing list: 0 published, 1 student, 2 today, and any other value the received
	 * list; the constructor sets only the matching list field.
	 */
	private int homeworkType;
	private ViewClickListener viewClickListener;
	private AsyncImageLoader mAsyncImageLoader;
	/**
	 * Last audio download started from a tap; a new one starts only when TaskUtil reports this one
	 * finished, so taps during a running download start nothing.
	 */
	private AsyncTask<?, ?, ?> downloadFileTask;
	private DownloadFile downloadFile;
	/**
	 * Width limit passed to the image loader, computed once in the constructor.
	 */
	private int picWidth;
	/**
	 * When true, setContent still places placeholders but skips updatePic, so no bitmaps are
	 * requested; changed from outside through setFlagBusy.
	 */
	private boolean isBusy=false;
	public HomeworkAdapter(int homeworkType,BaseActivity context,Object result,ViewClickListener viewClickListener){
		this.context=context;
		this.homeworkType=homeworkType;
		this.viewClickListener=viewClickListener;
		Log.d("test", "HomeworkAdapter viewClickListener="+viewClickListener);
		// The result object is kept by reference with an unchecked cast, so later add and addAll
		// calls change the caller's list, and a list of the wrong element type only fails when an
		// element is read.
		if(homeworkType==0){
			this.publishedHomeworkList=(List<PublishedHomeworkInfo>) result;
		}else if(homeworkType==1){
			this.studentHomeworkList=(List<StudentHomeworkInfo>) result;
		}else if(homeworkType==2){
			todayHomeworkList=(List<TodayHomeworkInfo>)result;
		}else{
			receiveHomeworkList=(List<GetReceiveHomeworkListByUidInfo>)result;
		}
		mAsyncImageLoader=AsyncImageLoader.getInstance();
		
		// Screen width in pixels minus a margin derived from 50 by CommApi.getPx and then
		// DisplayUtil.dip2px.
		picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context,50));
		Log.d(TAG, "picWidth="+picWidth);
	}
	

	/**
	 * obj must be the element type for homeworkType, or the cast throws ClassCastException; this
	 * method does not call notifyDataSetChanged itself.
	 */
	public void add(Object obj){
		if(homeworkType==0){
			PublishedHomeworkInfo item=(PublishedHomeworkInfo) obj;
			publishedHomeworkList.add(item);
		}else if(homeworkType==1){
			StudentHomeworkInfo item=(StudentHomeworkInfo) obj;
			studentHomeworkList.add(item);
		}else if(homeworkType==2){
			TodayHomeworkInfo item=(TodayHomeworkInfo) obj;
			todayHomeworkList.add(item);
		}else{
			GetReceiveHomeworkListByUidInfo item=(GetReceiveHomeworkListByUidInfo) obj;
			receiveHomeworkList.add(item);
		}
	}
	
	
	/**
	 * Unchecked cast, so a list with the wrong element type is appended silently and fails later
	 * in getView.
	 */
	public void addAll(Object obj){
		if(homeworkType==0){
			publishedHomeworkList.addAll((List<PublishedHomeworkInfo>)obj);
		}else if(homeworkType==1){
			studentHomeworkList.addAll((List<StudentHomeworkInfo>)obj);
		}else if(homeworkType==2){
			todayHomeworkList.addAll((List<TodayHomeworkInfo>)obj);
		}else{
			receiveHomeworkList.addAll((List<GetReceiveHomeworkListByUidInfo>)obj);
		}
	}

	@Override
	public int getCount() {
		// Uses the same 0, 1, 2 and other mapping as the constructor, so it counts the only list
		// that was set.
		return homeworkType==0?publishedHomeworkList.size():
			   (homeworkType==1?studentHomeworkList.size():
				   (homeworkType==2?todayHomeworkList.size():receiveHomeworkList.size()));
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder=null;
		// Inflate and look up child views only for a new row; a recycled row reuses the ViewHolder
		// stored in its tag.
		if(convertView==null){
			LayoutInflater inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.homework_list_item, null);
			viewHolder=new ViewHolder();
			viewHolder.classNameTv=(TextView) convertView.findViewById(R.id.homework_item_class_name_tv);
			viewHolder.courseNameTv=(TextView) convertView.findViewById(R.id.homework_item_course_name_tv);
			viewHolder.timeTv=(TextView) convertView.findViewById(R.id.homework_item_time_tv);
			viewHolder.teacherTv=(TextView) convertView.findViewById(R.id.homework_item_teacher_tv);
			viewHolder.editBtn=(Button) convertView.findViewById(R.id.homework_item_edit_btn);
			viewHolder.deleteBtn=(Button) convertView.findViewById(R.id.homework_item_delete_btn);
			viewHolder.contentTv=(TextView) convertView.findViewById(R.id.homework_item_content_tv);
			viewHolder.contentWv=(WebView) convertView.findViewById(R.id.content_wv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		
		// Positions are re-tagged on every bind because a recycled row shows a different item.
		viewHolder.editBtn.setTag(position);
		viewHolder.deleteBtn.setTag(position);
		String contents="";
		// Defaults to the text renderer; only type 0 and the other type read a client value, so
		// types 1 and 2 always take the TextView path.
		String client = "MOBILE";
		if(homeworkType==0){
			viewHolder.classNameTv.setText(publishedHomeworkList.get(position).classname);
			viewHolder.courseNameTv.setText(publishedHomeworkList.get(position).coursename);
			viewHolder.timeTv.setText(publishedHomeworkList.get(position).homeworkdate);
			viewHolder.teacherTv.setText(publishedHomeworkList.get(position).uname);
			contents=publishedHomeworkList.get(position).contents;
			client = publishedHomeworkList.get(position).client;
			long curTime=new Date().getTime();
			// Edit and delete are offered only before midnight at the start of the homework date.
			// The date string gets " 00:00:00" appended and is parsed: homework dated tomorrow
			// shows the buttons, and from midnight of its own date on they are hidden.
			if (curTime>=DateFormatUtil.parse2(publishedHomeworkList.get(position).homeworkdate+" 00:00:00").getTime()) {
				viewHolder.editBtn.setVisibility(View.GONE);
				viewHolder.deleteBtn.setVisibility(View.GONE);
			}else{
				viewHolder.editBtn.setVisibility(View.VISIBLE);
				viewHolder.deleteBtn.setVisibility(View.VISIBLE);
				Log.d("test", "viewClickListener="+viewClickListener);
				// Handlers forward the captured row position; with a null listener the buttons are
				// shown but no handler is set here.
				if(viewClickListener!=null){
					viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							viewClickListener.onEditClickListener(v, position);
						}
					});
					viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							viewClickListener.onDeleteClickListener(v, position);
						}
					});
				}
				
			}
		}else if(homeworkType==1){
			viewHolder.classNameTv.setText(studentHomeworkList.get(position).classname);
			viewHolder.courseNameTv.setText(studentHomeworkList.get(position).coursename);
			viewHolder.timeTv.setText(studentHomeworkList.get(position).homeworkdate);
			viewHolder.teacherTv.setText(studentHomeworkList.get(position).uname);
			viewHolder.editBtn.setVisibility(View.GONE);
			viewHolder.deleteBtn.setVisibility(View.GONE);
			contents=studentHomeworkList.get(position).contents;
		}else if(homeworkType==2){
			viewHolder.classNameTv.setText(todayHomeworkList.get(position).classname);
			viewHolder.courseNameTv.setText(todayHomeworkList.get(position).coursename);
			viewHolder.timeTv.setText(todayHomeworkList.get(position).homeworkdate);
			viewHolder.teacherTv.setText(todayHomeworkList.get(position).uname);
			viewHolder.editBtn.setVisibility(View.GONE);
			viewHolder.deleteBtn.setVisibility(View.GONE);
			contents=todayHomeworkList.get(position).contents;
		}else{
			viewHolder.classNameTv.setText(receiveHomeworkList.get(position).classname);
			viewHolder.courseNameTv.setText(receiveHomeworkList.get(position).coursename);
			viewHolder.timeTv.setText(receiveHomeworkList.get(position).homeworkdate);
			viewHolder.teacherTv.setText(receiveHomeworkList.get(position).uname);
			client = receiveHomeworkList.get(position).client;
			viewHolder.editBtn.setVisibility(View.GONE);
			viewHolder.deleteBtn.setVisibility(View.GONE);
			contents=receiveHomeworkList.get(position).contents;
		}
		// Only a client of PCWEB, ignoring case and surrounding spaces, is treated as HTML; any
		// other or null client goes to the marker-parsing TextView.
		if (client != null
				&& "PCWEB".equalsIgnoreCase(client.trim())) {
			viewHolder.contentWv.setTag(position);
			viewHolder.contentWv.setVisibility(View.VISIBLE);
			viewHolder.contentTv.setVisibility(View.GONE);
			viewHolder.contentWv.getSettings().setJavaScriptEnabled(true);
			viewHolder.contentWv.getSettings().setDefaultTextEncodingName("utf-8") ;
			// Transparent background and drawable so the row's own background shows behind the
			// HTML.
			viewHolder.contentWv.setBackgroundColor(0);
			viewHolder.contentWv.getBackground().setAlpha(0);
			// Null base and history URLs; the contents string is loaded as UTF-8 HTML.
			viewHolder.contentWv.loadDataWithBaseURL(null, contents, "text/html", "UTF-8", null);
		}else{
			// The tag must be set before setContent, because updatePic captures it to detect a row
			// that was rebound before its image arrived.
			viewHolder.contentTv.setTag(position);
			viewHolder.contentWv.setVisibility(View.GONE);
			viewHolder.contentTv.setVisibility(View.VISIBLE);
			setContent(viewHolder.contentTv, contents, position);
		}
		
		return convertView;
	}
	
	
	
	/**
	 * Builds a SpannableString over the raw text and covers each image marker, then each audio
	 * marker, with a placeholder icon span. The marker characters stay in the text but are drawn
	 * as the span. Each match is recorded as a map of span, matched text, start, end and type (0
	 * image, 1 audio) for setSpanClickable.
	 */
	public void setContent(TextView view, String cont, int position) {
		final List<Map<String, Object>> datas=new ArrayList<Map<String, Object>>();
		SpannableString ss = new SpannableString(cont);
		Matcher imgMatcher = MediaFileUtil.getFilePath(cont, ":<imgsrc=",
				"imgsrc/>:");
		Matcher audioMatcher = MediaFileUtil.getFilePath(cont,
				":<auddiosrc=", "andiosrc/>:");
		// Bounds are set to the intrinsic size because an ImageSpan sizes itself from its
		// drawable's bounds, so unbounded drawables would take no space. All spans from one call
		// share these two drawable instances.
		Drawable imgDrawable = context.getResources().getDrawable(R.drawable.default_image);
		Drawable audioDrawable = context.getResources().getDrawable(R.drawable.chatfrom_voice_playing);
		imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(), imgDrawable.getIntrinsicHeight());
		audioDrawable.setBounds(0, 0, audioDrawable.getIntrinsicWidth(), audioDrawable.getIntrinsicHeight());
		while (imgMatcher.find()) {
			ImageSpan imageSpan = new ImageSpan(imgDrawable, ImageSpan.ALIGN_BASELINE);

			ss.setSpan(imageSpan, imgMatcher.start(),
					imgMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map=new HashMap<String, Object>();
			map.put("span", imageSpan);
			map.put("group", imgMatcher.group());
			map.put("start", imgMatcher.start());
			map.put("end", imgMatcher.end());
			map.put("type", 0);
			datas.add(map);
			// While isBusy is true the placeholder remains and no load is requested; only a later
			// bind with isBusy false requests the image.
			if (!isBusy) {
				updatePic(view, ss, imgMatcher.group(),imgMatcher.start(),imgMatcher.end());
			}
			
		}

		while (audioMatcher.find()) {
			ImageSpan imageSpan = new ImageSpan(audioDrawable, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(imageSpan, audioMatcher.start(),
					audioMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map=new HashMap<String, Object>();
			map.put("span", imageSpan);
			map.put("group", audioMatcher.group());
			map.put("start", audioMatcher.start());
			map.put("end", audioMatcher.end());
			map.put("type", 1);
			datas.add(map);
		}
		// Clickable spans are added before setText so the TextView receives the full span set at
		// once.
		setSpanClickable(datas, view, ss, position);
		view.setText(ss);
	}
	
	
	/**
	 * Strips the nine-character prefix and suffix to get the path: ":<imgsrc=a.jpgimgsrc/>:" gives
	 * "a.jpg". A bitmap returned at once is applied immediately; otherwise the callback applies it
	 * later. Any exception, including a match too short to strip, is printed and the placeholder
	 * stays.
	 */
	private void updatePic(final TextView view, final SpannableString ss, String group, final int start, final int end) {
		try {
			final String path = group.substring(":<imgsrc=".length(), group.length()-"imgsrc/>:".length());
			final Object tag = view.getTag();
			Bitmap bitmap =mAsyncImageLoader.loadDrawable(picWidth, path, new ImageCallback() {
				public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
					// Null-safe tag comparison; a mismatch means the TextView now shows another
					// position, and setText here would replace that row's text with this older
					// content.
					if (tag == null ? view.getTag() != null : !tag.equals(view.getTag())) {
						return;
					}
					ImageSpan span=new ImageSpan(context, ImageUtil.getThumbnailBmp(imageDrawable));
					ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					view.setText(ss);
				}
			});
			if (bitmap != null) {// 先从内存中拿数据，拿不到去下载
				ImageSpan span=new ImageSpan(context, ImageUtil.getThumbnailBmp(bitmap));
				ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				view.setText(ss);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Enables LinkMovementMethod so taps reach the spans, then puts one ClickableSpan over each
	 * recorded marker range. Any ClickableSpan already in that range is removed first, leaving one
	 * handler per marker.
	 */
	public void setSpanClickable(final List<Map<String, Object>> datas, final TextView contentView, final SpannableString ss, final int position) {  
		contentView.setMovementMethod(LinkMovementMethod.getInstance());
		for(final Map<String, Object> map:datas){
			final String group=(String) map.get("group");
			final int start=(Integer) map.get("start");
			final int end=(Integer) map.get("end");
			final int type=(Integer) map.get("type");
			ClickableSpan click_span = new ClickableSpan() {  
				  
			    @Override  
			    public void onClick(android.view.View widget) {  
			    	if (type==0) {
			    		// The image URL is mapped to a local cache path, and both are passed to
			    		// the viewer as "uri" and "remotepath".
			    		final String url = group.substring(":<imgsrc=".length(),group.length()-"imgsrc/>:".length());
			   		  	String path=ImageCacheUtils.getLocalPath(url);
			   		  	Log.d(TAG, "img_url="+url+"; img_path="+path);
			   			Intent intent = new Intent(context,
			   					ShowBigImage.class);
			   			Uri uri = Uri.fromFile(new File(path));
			   			intent.putExtra("uri", uri);
			   			intent.putExtra("remotepath", url);
			   			System.err.println("here need to check why download everytime");
			   			context.startActivity(intent);
			   		} else {
			   			// The audio marker is stripped with its own prefix and suffix lengths, and
			   			// the file is resolved to the same kind of cache path as images.
			   			if (TaskUtil.isTaskFinished(downloadFileTask)) {
			   		  		final String url = group.substring(":<auddiosrc=".length(),group.length()-"andiosrc/>:".length());
			   		  		String path=ImageCacheUtils.getLocalPath(url);
			   				Log.d(TAG, "audio_url="+url+"; audio_path="+path);
			   				downloadFileTask = new DownloadFileTask(url,path,contentView,ss,start,end,position).execute(); 
			   			}
			   		}
			    }
			};
			ClickableSpan[] click_spans = ss.getSpans(start, end, ClickableSpan.class);
			Log.i(TAG, "click_spans.length = "+ click_spans.length);
			if (click_spans.length != 0) {
					for (ClickableSpan c_span : click_spans) {
						ss.removeSpan(c_span);
					}
			}
			ss.setSpan(click_span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			 Log.i(TAG, "length = "+ ss.getSpans(start, end, ClickableSpan.class).length);
		}
	}
	
	/**
	 * Invokes the listener's onClick directly, passing the span range and position along with the
	 * file path.
	 */
	private void playVoice(String path,TextView view,SpannableString ss,int start,int end,int position) {
		HomeworkVoicePlayClickListener listener=new HomeworkVoicePlayClickListener(context, path,view,ss,start,end,position);
		listener.onClick();
	}
	
	/**
	 * Ensures the audio file exists at localPath, with a progress dialog shown during the work,
	 * then plays it on the UI thread.
	 */
	private class DownloadFileTask extends AsyncTask<Void, Void, Boolean>{
		private String url;
		private String localPath;
		private TextView view;
		private SpannableString ss;
		private int start;
		private int end;
		private int position;
		public DownloadFileTask(String url,String loacalPath,TextView view,SpannableString ss,int start,int end,int position){
			this.url=url;
			this.localPath=loacalPath;
			this.view=view;
			this.ss=ss;
			this.start=start;
			this.end=end;
			this.position=position;
		}
		
		@Override
	    protected void onPreExecute() {
	    	super.onPreExecute();
	    	context.customWidgets.showProgressDialog("正在加载音频文件...");
	    }
		
		
		
		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean result;
			Log.d("test", "test.localPath="+localPath);
			// An existing local file skips the download; a null localPath always goes to
			// DownloadFile.
			if(localPath!=null && new File(localPath).exists()){
				result=true;
			}else{
				downloadFile=new DownloadFile(url, localPath);
				result=downloadFile.downloadFile();
			}
			return result;
		}
		
		@Override
        protected void onPostExecute(Boolean result) {
        	super.onPostExecute(result);
        	// The dialog is hidden on both outcomes; on false nothing is played.
        	context.customWidgets.hideProgressDialog();
        	if(result){
        		playVoice(localPath,view,ss,start,end,position);
        	}
        }
	}
	
	public void setFlagBusy(boolean flag) {
		this.isBusy = flag;
	}
	
	
	/**
	 * Full display width in pixels from the activity's default display, read only by the
	 * constructor.
	 */
	private int getWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		return metric.widthPixels;
	}
	
	/**
	 * Child views of one row, cached in the row's tag so findViewById runs only when the row is
	 * inflated.
	 */
	private static class ViewHolder{
		TextView classNameTv;
		TextView courseNameTv;
		TextView timeTv;
		TextView teacherTv;
		Button editBtn;
		Button deleteBtn;
		TextView contentTv;
		WebView contentWv;
	}
	
	
	
	/**
	 * Receives the clicked button and row position; these handlers are wired only on type 0 rows
	 * whose date is still ahead.
	 */
	public interface ViewClickListener{
		public void onEditClickListener(View view,int position);
		public void onDeleteClickListener(View vie,int position);
	}
}
