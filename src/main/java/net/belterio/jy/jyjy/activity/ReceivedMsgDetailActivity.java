/*
 * Shows one received message in detail, with sender names, text, class, school, type and date all
 * taken from the launching Intent's extras, plus the original content when the message is a reply.
 * setView needs initParams to have read the extras and initView to have bound the views. Attached
 * pictures load in two stages: GetPicsFromDbTask reads the local table first, and only if that
 * yields nothing does GetPicsListTask fetch from the server and rewrite the cache. Both fill
 * mMsgPicsList for the grid adapter and mirror it into mSelectedBitmap for the gallery. setContent
 * turns inline image and audio markers into spans: tapping an image opens ShowBigImage, and
 * tapping audio downloads the file through DownloadFileTask and plays it.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ShowBigImage;
import com.easemob.chatuidemo.adapter.VoicePlayClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.MsgCommPicAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.HomeworkVoicePlayClickListener;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.ReceiveMsgPicInfoImpl;
import net.belterio.jy.jyjy.model.GetSmsReceivePicsRet;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.MsgPicsListInfo;
import net.belterio.jy.jyjy.model.ReceiveMsgPicInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageCacheUtils;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.MediaFileUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.download.DownloadFile;
import net.belterio.jy.jyjy.widget.SubGridView;

public class ReceivedMsgDetailActivity extends BaseActivity {

    /**
     * Tag used by the span and download logging below.
     */
    private final static String TAG = ReceivedMsgDetailActivity.class.getSimpleName();

    private TextView mTitleTv;
    private ImageButton mMoreInfoIb;
    private ScrollView mContentSv;
    private LinearLayout mMoreInfoLl;

    private SubGridView mPicGv;
    
    private RelativeLayout mShowMoreInfoRl;
    private ImageButton mShowMoreInfoIb;

    private View vSeePeople;
    // 内容
    private TextView tvReplyContent;
    private WebView mContentWv;
    // 班级（课程）
    private RelativeLayout mCLassRl;
    private View mClassLineV;
    private TextView mClassNameTv;
    // 校区
    private TextView mSchoolNameTv;
    // 类型
    private TextView mMsgTypeTv;
    // 日期
    private TextView mMsgDateTv;
    // 顶部时间
    private TextView mTimeTopTv;
    private TextView mMsgTypeTopTv;

    private View fromContentV;
    private RelativeLayout fromContentRl;
    private TextView fromContentTv;
    /**
     * Created in initParams and released in onPause if it is held.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Stays -1 when the Intent has no start_type extra; it is passed back unchanged to
     * SendMsgActivity as start_type.
     */
    private int sendType = -1;
    private String sendIds, sendNames;
    private String fromContent;
    private String needReply;
    private String replyContent;
    private String receivedId;
    private String className = "";
    private String schoolName = "";
    private String msgType = "";
    private String msgTypeName = "";
    private String msgDate = "";
    /**
     * The initial value is replaced in initParams by the msg_client extra, which is null when that
     * extra is absent.
     */
    private String client = "MOBILE";

    private MsgCommPicAdapter mMsgCommPicAdapter;

    /**
     * Set through setFlagBusy; while it is true, setContent leaves image markers on the
     * placeholder drawable and skips loading the real picture.
     */
    private boolean isBusy = false;
    // 图片
    private int picWidth;
    /**
     * The same list instance is handed to MsgCommPicAdapter, so the tasks clear and refill it in
     * place rather than replacing it, then notify the adapter.
     */
    private List<MsgPicsListInfo> mMsgPicsList = new ArrayList<>();
    private ReceiveMsgPicInfoImpl receiveMsgPicInfoImpl;
    /**
     * Parallel to mMsgPicsList, index for index, so a grid position can be passed to
     * GalleryActivity as the picture index.
     */
    private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<>();

    private AsyncTask<?, ?, ?> getMsgPicsListTask;
    private AsyncTask<?, ?, ?> getMsgPicsFromDbTask;
    /**
     * Becomes true once either task has filled the picture list, so a later setView only refreshes
     * the adapter instead of querying again.
     */
    private boolean getPicsList = false;

    private AsyncImageLoader mAsyncImageLoader;
    /**
     * Flipped by any of the three expand controls in onClick; showMoreInfo reads it.
     */
    private boolean needMoreInfoShow = false;
    private DownloadFile downloadFile;
    /**
     * Checked before each audio tap so only one download runs at a time.
     */
    private AsyncTask<?, ?, ?> downloadFileTask;

    @Override
    protected void initParams() {
        mAsyncImageLoader = AsyncImageLoader.getInstance();
        receiveMsgPicInfoImpl = new ReceiveMsgPicInfoImpl(context);
        // Screen width in pixels minus a margin derived from 50 through CommApi.getPx and
        // DisplayUtil.dip2px.
        picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));
        // Every string read below becomes null when its extra is missing, overwriting the
        // empty-string defaults; only start_type has a fallback, -1.
        sendType = getIntent().getIntExtra("start_type", -1);
        sendIds = getIntent().getStringExtra("send_ids");
        sendNames = getIntent().getStringExtra("send_names");
        fromContent = getIntent().getStringExtra("frompushmsgsubmitcontent");
        replyContent = getIntent().getStringExtra("content");
        receivedId = getIntent().getStringExtra("receive_id");
        className = getIntent().getStringExtra("class_name");
        schoolName = getIntent().getStringExtra("school_name");
        msgType = getIntent().getStringExtra("msg_type");
        msgTypeName = getIntent().getStringExtra("msg_type_name");
        msgDate = getIntent().getStringExtra("msg_date");
        client = getIntent().getStringExtra("msg_client");
        needReply = getIntent().getStringExtra("msg_need_reply");
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Dim-screen wake lock; nothing in this class acquires it, and onPause releases it only if
        // it is held.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "SendMsgActivity");
    }

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_received_msg_detail);
    }

    @Override
    protected void initView() {
        mContentSv = (ScrollView) findViewById(R.id.send_rootview_sv);
        mTitleTv = (TextView) findViewById(R.id.titlebar_label);
        mMoreInfoIb = (ImageButton) findViewById(R.id.msg_more_info_ib);
        mMoreInfoLl = (LinearLayout) findViewById(R.id.msg_more_info_ll);
        mShowMoreInfoRl = (RelativeLayout) findViewById(R.id.msg_more＿info_show_rl);
        mShowMoreInfoIb = (ImageButton) findViewById(R.id.msg_more＿info_show_ib);
        
        vSeePeople = findViewById(R.id.rl_see_people);
        fromContentV = findViewById(R.id.msg_from_content_v);
        fromContentRl = (RelativeLayout) findViewById(R.id.msg_from_content_rl);
        fromContentTv = (TextView) findViewById(R.id.msg_from_content_value_tv);
        tvReplyContent = (TextView) findViewById(R.id.reply_content);
        mContentWv = (WebView) findViewById(R.id.content_wv);
        mCLassRl = (RelativeLayout) findViewById(R.id.calss_rl);
        mClassLineV = findViewById(R.id.class_line_v);
        mClassNameTv = (TextView) findViewById(R.id.class_name_tv);
        mSchoolNameTv = (TextView) findViewById(R.id.school_name_tv);
        mMsgTypeTv = (TextView) findViewById(R.id.msg_type_name_tv);
        mMsgDateTv = (TextView) findViewById(R.id.msg_date_name_tv);
        mPicGv = (SubGridView) findViewById(R.id.receive_msg_detail_comm_pic_gv);
        mTimeTopTv = (TextView) findViewById(R.id.msg_time_tv);
        mMsgTypeTopTv = (TextView) findViewById(R.id.msg_type_top_tv);
    }

    @Override
    protected void setView() {
        // Only REPLY_PUSHMSG messages show the source-content row and its divider; every other
        // type hides both.
        if (msgType != null && "REPLY_PUSHMSG".equals(msgType)) {
            fromContentV.setVisibility(View.VISIBLE);
            fromContentRl.setVisibility(View.VISIBLE);
            fromContentTv.setText(fromContent);
        } else {
            fromContentV.setVisibility(View.GONE);
            fromContentRl.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.people_num)).setText(sendNames);
        mTitleTv.setText(sendNames);
        // 内容
        mContentWv.setVisibility(View.GONE);
        tvReplyContent.setVisibility(View.VISIBLE);
        tvReplyContent.setTag(Integer.valueOf(0));
        tvReplyContent.setText(replyContent);
        // 班级
        if (msgType != null && ("CLASSES_PUSHMSG".equals(msgType) || "SCORES_PUSHMSG".equals(msgType) || "CUSTOMER_PUSHMSG".equals(msgType) || "CLASSES_TEACHER".equals(msgType) || "CONTACT_TEACHER".equals(msgType) || "HOMEWORK_PUSHMSG".equals(msgType))) {
            mCLassRl.setVisibility(View.VISIBLE);
            mClassLineV.setVisibility(View.VISIBLE);
            mClassNameTv.setText(className);
        } else {
            mCLassRl.setVisibility(View.GONE);
            mClassLineV.setVisibility(View.GONE);
        }
        // 校区
        mSchoolNameTv.setText(schoolName);
        // 类型
        mMsgTypeTv.setText(msgTypeName);
        // 时间
        mTimeTopTv.setText(DateUtil.dateToString(DateUtil.StrToDate(msgDate, "yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("MM-dd HH:mm")));
        // 类型
        mMsgTypeTopTv.setText(msgTypeName);
        // 时间
        String time = DateUtil.dateToString(DateUtil.StrToDate(msgDate, "yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd HH:mm"));
        mMsgDateTv.setText(time);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        
        Button replyBtn = (Button)findViewById(R.id.reply_btn);
        // The reply button is hidden only when the flag, trimmed and compared without case, equals
        // NO; for example " no " hides it, while null or any other value keeps it visible and
        // wired to onClick.
        if(needReply !=null && "NO".equalsIgnoreCase(needReply.trim())){
        	replyBtn.setVisibility(View.GONE);
        }else{
        	replyBtn.setVisibility(View.VISIBLE);
        	replyBtn.setOnClickListener(this);
        }
        
        tvReplyContent.setOnLongClickListener(longClickListener);
        vSeePeople.setOnClickListener(this);
        // 展开隐藏
        mMoreInfoIb.setOnClickListener(this);
        mShowMoreInfoRl.setOnClickListener(this);
        mShowMoreInfoIb.setOnClickListener(this);
        // The adapter shares mMsgPicsList, so later refills show up after notifyDataSetChanged
        // without creating a new adapter.
        mMsgCommPicAdapter = new MsgCommPicAdapter(this, mMsgPicsList, false, null);
        mPicGv.setAdapter(mMsgCommPicAdapter);
        mPicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // A tap on the position just past the last picture only logs; any other position
                // opens GalleryActivity with the whole picture list and the tapped index as ID.
                if (arg2 == mSelectedBitmap.size()) {
                    Log.i("ddddddd", "----------");
                } else {
                    Intent intent = new Intent(ReceivedMsgDetailActivity.this, GalleryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_pic", mSelectedBitmap);
                    bundle.putString("position", "1");
                    bundle.putInt("ID", arg2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // 图片
        if (getPicsList) {
            mMsgCommPicAdapter.notifyDataSetChanged();
        } else {
            // A new database query starts only when no earlier one is still running, so repeated
            // setView calls don't stack tasks.
            if(TaskUtil.isTaskFinished(getMsgPicsFromDbTask)) {
                getMsgPicsFromDbTask = new GetPicsFromDbTask(XxtApplication.user.userid, receivedId).execute();
            }
        }
        showMoreInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Stops any voice clip that is still playing so audio doesn't continue after the screen
        // leaves the foreground.
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlayListener != null) {
            // 停止语音播放
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:
        case R.id.back_btn:
            finish();
            break;
        case R.id.msg_more_info_ib:
        case R.id.msg_more＿info_show_rl:
        case R.id.msg_more＿info_show_ib:
            // All three expand controls share this toggle; each tap flips the flag and reapplies
            // the visibility.
            needMoreInfoShow = !needMoreInfoShow;
            showMoreInfo();
            break;
        case R.id.rl_see_people:
            customWidgets.showInfoDialog("提示", sendNames);
            break;
        case R.id.reply_btn:
            // 回复
            startActivity(new Intent(context, SendMsgActivity.class).putExtra("start_type", sendType).putExtra("send_ids", sendIds).putExtra("send_names", sendNames).putExtra("content", replyContent).putExtra("receive_id", receivedId));
            break;
        default:
            break;
        }
    }

    /**
     * Full display width in pixels from the default display's metrics; used only to size picWidth.
     */
    private int getWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }
    
    /**
     * Expects each image marker to start with :<imgsrc= and end with imgsrc/>:, and each audio
     * marker to start with :<auddiosrc= and end with andiosrc/>:. Every match is covered by a
     * placeholder ImageSpan over its exact character range and recorded in datas with its type (0
     * image, 1 audio) so setSpanClickable can add a handler. All image matches are processed
     * before any audio match.
     */
    public void setContent(TextView view, String content, int position) {
    	// regular expression
    	List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
    	SpannableString ss = new SpannableString(content);
        Matcher imgMatcher = MediaFileUtil.getFilePath(content, ":<imgsrc=", "imgsrc/>:");
        Matcher audioMatcher = MediaFileUtil.getFilePath(content, ":<auddiosrc=", "andiosrc/>:");
		Drawable img_drawable = context.getResources().getDrawable(R.drawable.default_image);
        Drawable audio_drawable = context.getResources().getDrawable(R.drawable.chatfrom_voice_playing);
		// ImageSpan draws its drawable at the drawable's bounds, so the shared placeholders get
		// their intrinsic size before use.
		img_drawable.setBounds(0, 0, img_drawable.getIntrinsicWidth(), img_drawable.getIntrinsicHeight());
		audio_drawable.setBounds(0, 0, audio_drawable.getIntrinsicWidth(), audio_drawable.getIntrinsicHeight());
		while(imgMatcher.find()) {
			ImageSpan imageSpan = new ImageSpan(img_drawable, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(imageSpan, imgMatcher.start(), imgMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", imageSpan);
			map.put("group", imgMatcher.group());
			map.put("start", imgMatcher.start());
			map.put("end", imgMatcher.end());
			map.put("type", 0);	//图片
			datas.add(map);
			// While busy, the placeholder stays and no load is started; a later setContent call
			// with isBusy false is needed to show the real image.
			if(!isBusy) {
				updatePic(view, ss, imgMatcher.group(), imgMatcher.start(), imgMatcher.end());
			}
		}
		while(audioMatcher.find()) {
			ImageSpan imageSpan = new ImageSpan(audio_drawable, ImageSpan.ALIGN_BASELINE);
			ss.setSpan(imageSpan, audioMatcher.start(), audioMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("span", imageSpan);
			map.put("group", audioMatcher.group());
			map.put("start", audioMatcher.start());
			map.put("end", audioMatcher.end());
			map.put("type", 1);	//音频
			datas.add(map);
		}
		// Click spans are added to ss before it is given to the view, so the text that is set
		// already carries every handler.
		setSpanClickable(datas, view, ss, position);
		view.setText(ss);
	}
    
    /**
     * Cuts the marker down to the path by prefix and suffix length, both 9 characters; for example
     * the group :<imgsrc=a.jpgimgsrc/>: (23 characters) gives substring(9, 14), which is a.jpg. A
     * bitmap the loader already has is used at once; otherwise the callback applies it later.
     * Either way a thumbnail span covers the same range and the text is set again so the view
     * redraws. Any exception is only printed, which leaves the placeholder.
     */
    private void updatePic(final TextView view, final SpannableString ss, String group, final int start, final int end) {
    	try {
    		String path = group.substring(":<imgsrc=".length(), group.length() - "imgsrc/>:".length());
    		Bitmap bitmap = mAsyncImageLoader.loadDrawable(picWidth, path, new ImageCallback() {

    			@Override
    			public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
    				ImageSpan span = new ImageSpan(context, ImageUtil.getThumbnailBmp(imageDrawable));
    				ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    				view.setText(ss);
    			}
    		});
    		if (bitmap != null) {
    			ImageSpan span = new ImageSpan(context, ImageUtil.getThumbnailBmp(bitmap));
    			ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    			view.setText(ss);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
	}
    
	public void setSpanClickable(List<Map<String, Object>> datas, final TextView content_view, final SpannableString ss, final int position) {
		// ClickableSpans receive taps only when the TextView uses LinkMovementMethod.
		content_view.setMovementMethod(LinkMovementMethod.getInstance());
		for(Map<String, Object> map : datas) {
			final String group = (String) map.get("group");
			final int start = (Integer) map.get("start");
			final int end = (Integer) map.get("end");
			final int type = (Integer) map.get("type");
			ClickableSpan click_span = new ClickableSpan() {
				
				@Override
				public void onClick(View widget) {
					if(type == 0) {	//图片
						// Same 9-character prefix and suffix stripping as updatePic; the cached
						// local file path and the remote URL are both passed so ShowBigImage can
						// use either.
						String img_url = group.substring(":<imgsrc=".length(), group.length() - "imgsrc/>:".length());
						String img_path = ImageCacheUtils.getLocalPath(img_url);
						Log.d(TAG, "img_url=" + img_url + "; img_path=" + img_path);
						Intent intent = new Intent(context, ShowBigImage.class);
						Uri uri = Uri.fromFile(new File(img_path));
						intent.putExtra("uri", uri);
						intent.putExtra("remotepath", img_url);
						System.err.println("here need to check why download everytime");
						context.startActivity(intent);
					} else {	//音频
						// Taps arrive while a download is running are ignored; the audio marker
						// prefix is 12 characters and the suffix 11.
						if(TaskUtil.isTaskFinished(downloadFileTask)) {
							String audio_url = group.substring(":<auddiosrc=".length(), group.length() - "andiosrc/>:".length());
							String audio_path = ImageCacheUtils.getLocalPath(audio_url);
							Log.d(TAG, "audio_url=" + audio_url + "; audio_path=" + audio_path);
							downloadFileTask = new DownloadFileTask(audio_url, audio_path, content_view, ss, start, end, position).execute();
						}
					}
				}
			};
			// 移除该区间已有的点击事件
			ClickableSpan[] click_spans = ss.getSpans(start, end, ClickableSpan.class);
			Log.i(TAG, "click_spans.length = " + click_spans.length);
			if(click_spans.length != 0) {
				for(ClickableSpan c_span: click_spans) {
					ss.removeSpan(c_span);
				}
			}
			ss.setSpan(click_span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			Log.i(TAG, "length = " + ss.getSpans(start, end, ClickableSpan.class).length);
		}
	}

	/**
	 * Hands the local file and the span range to HomeworkVoicePlayClickListener and triggers its
	 * click at once, so playback starts as soon as the download finishes.
	 */
	private void playVoice(String fileName, TextView view, SpannableString ss, int start, int end, int position) {
		HomeworkVoicePlayClickListener listener = new HomeworkVoicePlayClickListener((Activity)context, fileName, view, ss, start, end, position);
		listener.onClick();
	}
    
    /**
     * Affects only later setContent calls; spans already built are not revisited.
     */
    public void setFlagBusy(boolean flag) {
    	isBusy = flag;
    }

    /**
     * Reads the cached picture rows whose smsid matches; a null result from the query becomes an
     * empty list, so callers only need to check the size.
     */
    private ArrayList<ReceiveMsgPicInfo> getDataFromDb(String smsid) {
        ArrayList<ReceiveMsgPicInfo> dbMsgs = new ArrayList<ReceiveMsgPicInfo>();
        String sql = "smsid=?";
        String[] params = new String[] {smsid};
        List<ReceiveMsgPicInfo> dbMsgsTmp = receiveMsgPicInfoImpl.find(null, sql, params, null, null, null, null);
        if (dbMsgsTmp != null) {
            dbMsgs.addAll(dbMsgsTmp);
        }
        return dbMsgs;
    }

    /**
     * First loading stage: a database read only, with the server fallback started from
     * onPostExecute.
     */
    private class GetPicsFromDbTask extends AsyncTask<Void, Void, GetSmsReceivePicsRet> {

        private String userid;
        private String smsId;

        public GetPicsFromDbTask(String userid, String smsId) {
            super();
            this.userid = userid;
            this.smsId = smsId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在查询图片...");
        }

        @Override
        protected GetSmsReceivePicsRet doInBackground(Void... arg0) {
            // Builds a result shaped like a server reply, with code "0", so onPostExecute can
            // treat local and remote data the same way.
            GetSmsReceivePicsRet dataRet = new GetSmsReceivePicsRet();
            dataRet.code = "0";
            dataRet.smsid = smsId;
            dataRet.pushmsgpicslist = getDataFromDb(smsId);
            return dataRet;
        }

        @Override
        protected void onPostExecute(GetSmsReceivePicsRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // A non-empty local list fills the grid; an empty or missing one falls through to the
            // server request for the same message id.
            if (result != null && result.pushmsgpicslist != null && result.pushmsgpicslist.size() > 0) {
                getPicsList = true;
                mMsgPicsList.clear();
                if (result.pushmsgpicslist != null && result.pushmsgpicslist.size() > 0) {
                    mMsgPicsList.addAll(result.pushmsgpicslist);
                }
                setBitmapList();
                mMsgCommPicAdapter.notifyDataSetChanged();
            } else {
                // 本地没有则从服务器获取
                if(TaskUtil.isTaskFinished(getMsgPicsListTask)) {
                    getMsgPicsListTask = new GetPicsListTask(XxtApplication.user.userid, smsId).execute();
                }
            }
        }
    }

    /**
     * Second loading stage: fetches the picture list from the server and caches it under this
     * message id.
     */
    private class GetPicsListTask extends AsyncTask<Void, Void, GetSmsReceivePicsRet> {

        private String userid;
        private String smsId;

        public GetPicsListTask(String userid, String smsId) {
            super();
            this.userid = userid;
            this.smsId = smsId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在查询图片...");
        }

        @Override
        protected GetSmsReceivePicsRet doInBackground(Void... arg0) {
            return ServiceInterface.getSmsReceivePicsV1(context, userid, smsId);
        }

        @Override
        protected void onPostExecute(GetSmsReceivePicsRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // When the check fails, the list is left unchanged and getPicsList stays false, so a
            // later setView runs the database stage again.
            if (Result.checkResult(context, result, false, false)) {
                getPicsList = true;
                mMsgPicsList.clear();
                if (result.pushmsgpicslist != null && result.pushmsgpicslist.size() > 0) {
                    mMsgPicsList.addAll(result.pushmsgpicslist);
                    // 插入数据
                    receiveMsgPicInfoImpl.execSql("DELETE FROM receive_msg_pic_info where smsid=?", new String[] {smsId});
                    for (ReceiveMsgPicInfo picInfo : result.pushmsgpicslist) {
                        picInfo.smsid = smsId;
                    }
                    receiveMsgPicInfoImpl.insertList(result.pushmsgpicslist);
                }
                setBitmapList();
                mMsgCommPicAdapter.notifyDataSetChanged();
            }
            // Runs on every server completion, whether or not pictures were returned.
            tvReplyContent.setMinLines(5);
        }

    }

    /**
     * Rebuilds the gallery list from mMsgPicsList in the same order, so grid position n maps to
     * gallery item n; an empty source leaves it empty.
     */
    private void setBitmapList() {
        mSelectedBitmap.clear();
        if (mMsgPicsList != null && mMsgPicsList.size() > 0) {
            for (MsgPicsListInfo picInfo : mMsgPicsList) {
                mSelectedBitmap.add(MsgPicsListInfo.toImageItem(picInfo));
            }
        }
    }

    /**
     * Applies needMoreInfoShow to the extra-info panel, GONE when false so it takes no layout
     * space.
     */
    private void showMoreInfo() {
        if (needMoreInfoShow) {
            mMoreInfoLl.setVisibility(View.VISIBLE);
        } else {
            mMoreInfoLl.setVisibility(View.GONE);
        }
    }
    
    /*
     * 区别ScrollView与TextView的touch事件
     */
    class ScrollForEditListen implements View.OnTouchListener {
    	
		/**
		 * On press, stops the enclosing ScrollView from taking the gesture so the touched view can
		 * scroll itself; on release or cancel it gives control back. Returning false lets the view
		 * still handle the event.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction())
			{
	            case MotionEvent.ACTION_DOWN:
	            	mContentSv.requestDisallowInterceptTouchEvent(true);
	                break;
	            case MotionEvent.ACTION_UP:
	            case MotionEvent.ACTION_CANCEL:
	            	mContentSv.requestDisallowInterceptTouchEvent(false);
	                break;
			}
			 return false;
		}
	}

    /**
     * Opens the copy dialog for the pressed TextView; returning true consumes the long press so no
     * normal click follows it.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			((BaseActivity) context).getCustomWidgets().showCopyDialog((TextView) v);
			return true;
		}
	};
	
	/**
	 * Makes sure an audio file exists locally, then plays it in the tapped span's range; the
	 * progress dialog covers the wait.
	 */
	private class DownloadFileTask extends AsyncTask<Void, Void, Boolean> {
		private String url, localPath;
		private TextView view;
		private SpannableString ss;
		private int start, end, position;

		public DownloadFileTask(String url, String loacalPath, TextView view, SpannableString ss, int start, int end, int position) {
			super();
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
			((BaseActivity) context).customWidgets.showProgressDialog("正在加载音频文件...");
		}
		
		@Override
		protected Boolean doInBackground(Void... params) {
			Log.d("test", "test.localPath=" + localPath);
			// A file already at the local path is reused without downloading; a null path always
			// goes to the download.
			if (localPath != null && new File(localPath).exists()) {
				return true;
			} else {
				// The result of downloadFile decides whether playback happens; the instance is
				// also kept in the activity field.
				downloadFile = new DownloadFile(url, localPath);
				return downloadFile.downloadFile();
			}
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			((BaseActivity) context).customWidgets.hideProgressDialog();
			// Plays only after a successful download or cache hit; on failure only the dialog
			// closes.
			if(result) {
				playVoice(localPath, view, ss, start, end, position);
			}
		}
	}
}
