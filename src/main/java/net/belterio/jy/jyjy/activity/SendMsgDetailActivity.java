/*
 * Shows the details of one sent message: its text, its school, class, type and time rows, a list
 * of receivers or receiver groups, and a grid of attached pictures. The intent extra
 * "msg_detail_type" sets mType, and mType picks the server call in GetDataTask, the list MyAdapter
 * reads and the header rows that stay visible. Pictures come first from the local
 * send_msg_pic_info table through GetPicsFromDbTask. When that table has none, GetPicsListTask
 * fetches them from the server and rewrites the table. setContent, updatePic and setSpanClickable
 * replace inline image and audio markers in a TextView with icon spans that can be tapped.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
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
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.chatuidemo.activity.ShowBigImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.CustomAdapterBase;
import net.belterio.jy.jyjy.adapter.MsgCommPicAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.HomeworkVoicePlayClickListener;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.SendMsgPicInfoImpl;
import net.belterio.jy.jyjy.model.GetGroupSmsReceiverDetailListRet;
import net.belterio.jy.jyjy.model.GetGroupSmsReceiverListInfo;
import net.belterio.jy.jyjy.model.GetGroupSmsReceiverListRet;
import net.belterio.jy.jyjy.model.GetSmsReceiverListRet;
import net.belterio.jy.jyjy.model.GetSmsSendPicsRet;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.model.MsgPicsListInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SendMsgInfo;
import net.belterio.jy.jyjy.model.SendMsgPicInfo;
import net.belterio.jy.jyjy.model.SmsReceiver;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.DateUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.ImageCacheUtils;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.MediaFileUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.util.download.DownloadFile;
import net.belterio.jy.jyjy.widget.SubGridView;
import net.belterio.jy.jyjy.widget.SubListView;

/**
 * Every lifecycle hook below reads shared fields. setView needs msg, mType and the views that
 * getStartParams and initView assign, and the async tasks write back into the lists and flags
 * declared here.
 */
public class SendMsgDetailActivity extends BaseActivity {

    private static final String TAG = SendMsgDetailActivity.class.getSimpleName();
    /**
     * listview是否在滑动
     */
    private boolean isBusy = false;
    /**
     * Also picks which service call GetDataTask makes and which list getCount and getView read.
     */
    private int mType = 0;// 消息类型，0表示正常推送消息，1表示群组推送消息，2表示群组推送消息详情
    /**
     * Required for every type; getStartParams reports an error and finishes when the "data" extra
     * is missing.
     */
    private SendMsgInfo msg;
    private ScrollView mContentSv;
    private WebView mContentWv;
    private TextView mSchoolNameTv, mClassNameTv, mMsgTypeTv, mReadTypeTv, mTimeTv,
            mSendStatusTv, mReadNumInsTv, mReadNumTv, mPhoneTv;
    private View mPhoneLineV, mClassLineV, mSchoolLineV, mSendStatusLineV, mReadTypeLineV;
    private RelativeLayout mCLassRl, mSchoolRl, mMsgInfoRl, mReadTypeRl, mShowMoreInfoRl;
    private SubListView listView;
    /**
     * Filled for types 0 and 2, and null until GetDataTask succeeds; getCount returns 0 while it
     * is null.
     */
    private List<SmsReceiver> smsreceiverlist;
    /**
     * Filled only for type 1, with one entry per receiver group.
     */
    private List<GetGroupSmsReceiverListInfo> mGroupSmsList;
    private GetGroupSmsReceiverListInfo mGroupSmsInfo;
    private MyAdapter adapter;
    /**
     * The picture tasks clear and refill this list in place instead of replacing it, and the
     * picture grid adapter was built from this same list.
     */
    private List<MsgPicsListInfo> mMsgPicsList = new ArrayList<MsgPicsListInfo>();// 图片数据集合
    private AsyncImageLoader mAsyncImageLoader;
    /**
     * Target width passed to AsyncImageLoader.loadDrawable for inline images.
     */
    private int picWidth;
    private SubGridView mPicGv;
    /**
     * 多选图片
     */
    private ArrayList<ImageItem> mSelectedBitmap = new ArrayList<ImageItem>();// 获取图片详细信息
    private MsgCommPicAdapter mMsgCommPicAdapter;
    private AsyncTask<?, ?, ?> getMsgPicsFromDbTask;// 从本地数据库获取图片信息
    /**
     * Set true once either picture task has filled mMsgPicsList; setView then only refreshes the
     * grid instead of starting another query.
     */
    private boolean getPicsList = false;
    private SendMsgPicInfoImpl sendMsgPicInfoImpl;
    private AsyncTask<?, ?, ?> getMsgPicsListTask;
    private LinearLayout mMoreInfoLl;// 查看更多信息容器
    private ImageButton mMoreInfoIb;// 显示更多信息隐藏按钮
    private ImageButton mShowMoreInfoIb;// 显示更多信息按钮
    /**
     * onClick flips this flag and showMoreInfo applies it; it starts false, so the extra-info
     * panel begins hidden.
     */
    private boolean needMoreInfoShow = false;// 记录更多信息是否需要显示


    @Override
    protected void setMainView() {
        setContentView(R.layout.send_box_detail);
    }

    @Override
    protected void getStartParams() {
        sendMsgPicInfoImpl = new SendMsgPicInfoImpl(context);
        mAsyncImageLoader = AsyncImageLoader.getInstance();
        // getWidth returns the full display width in pixels, and the margin is converted from dip
        // to pixels before it is subtracted.
        picWidth = getWidth() - DisplayUtil.dip2px(context, CommApi.getPx(context, 50));// 界面的宽度减去图片左右侧的空白距离
        mType = getIntent().getIntExtra("msg_detail_type", 0);
        msg = (SendMsgInfo) getIntent().getSerializableExtra("data");
        // Only type 2 needs the group record, because its receiver query uses mGroupSmsInfo.id and
        // its time row uses the group's request date.
        if (mType == 2) {
            mGroupSmsInfo = (GetGroupSmsReceiverListInfo) getIntent().getSerializableExtra("group_sms_info");
        }
        // A missing message, or a type-2 detail without its group, shows an error and closes the
        // screen.
        if (msg == null || (mType == 2 && mGroupSmsInfo == null)) {
            AlertUtil.show(context, R.string.get_data_error);
            finish();
        }
    }

    @Override
    protected void initView() {
        mMoreInfoIb = (ImageButton) findViewById(R.id.msg_more_info_ib);
        mMoreInfoLl = (LinearLayout) findViewById(R.id.msg_more_info_ll);
        mShowMoreInfoRl = (RelativeLayout) findViewById(R.id.msg_more＿info_show_rl);
        mShowMoreInfoIb = (ImageButton) findViewById(R.id.msg_more＿info_show_ib);
        mContentSv = (ScrollView) findViewById(R.id.send_box_detail_sv);
        // Posting the scroll runs it after the pending layout pass, so the ScrollView starts at
        // the top and not at a focused child.
        mContentSv.post(new Runnable() {
            @Override
            public void run() {
                mContentSv.scrollTo(0, 0);
            }
        });
        mPhoneTv = (TextView) findViewById(R.id.phone_tv);
        mPhoneLineV = findViewById(R.id.phone_line_v);
        mSendStatusTv = (TextView) findViewById(R.id.send_status_tv);
        mSendStatusLineV = findViewById(R.id.send_status_line_v);
        listView = (SubListView) findViewById(R.id.list);
        mContentWv = (WebView) findViewById(R.id.content_wv);
        mCLassRl = (RelativeLayout) findViewById(R.id.calss_rl);
        mClassLineV = findViewById(R.id.calss_rl);
        mClassNameTv = (TextView) findViewById(R.id.class_name_tv);
        mSchoolRl = (RelativeLayout) findViewById(R.id.school_rl);
        mSchoolLineV = findViewById(R.id.school_line_v);
        mSchoolNameTv = (TextView) findViewById(R.id.school_name_tv);
        mMsgTypeTv = (TextView) findViewById(R.id.msg_type_name_tv);
        mReadTypeRl = (RelativeLayout) findViewById(R.id.msg_read_type_rl);
        mReadTypeTv = (TextView) findViewById(R.id.msg_read_type_name_tv);
        mReadTypeLineV = findViewById(R.id.msg_read_type_line_v);
        mMsgInfoRl = (RelativeLayout) findViewById(R.id.msg_info_rl);
        mTimeTv = (TextView) findViewById(R.id.msg_time_tv);
        mReadNumInsTv = (TextView) findViewById(R.id.msg_read_num_ins_tv);
        mReadNumTv = (TextView) findViewById(R.id.msg_read_num_tv);
        mPicGv = (SubGridView) findViewById(R.id.send_msg_detail_comm_pic_gv);
    }

    @Override
    protected void setView() {
        TextView contentTv = (TextView) findViewById(R.id.content);

        // The content is shown as plain text in the TextView; the WebView stays hidden.
        mContentWv.setVisibility(View.GONE);
        contentTv.setVisibility(View.VISIBLE);
        contentTv.setTag(0);
        contentTv.setText(msg.content);
        // A long press opens the copy dialog for the message text.
        contentTv.setOnLongClickListener(longClickListener);
        findViewById(R.id.back).setOnClickListener(this);
        mMoreInfoIb.setOnClickListener(this);
        mShowMoreInfoIb.setOnClickListener(this);
        mShowMoreInfoRl.setOnClickListener(this);
        mMoreInfoLl.setOnClickListener(this);
        // Type 1 rows are groups, so the per-receiver read counters, phone row and status row are
        // hidden.
        if (mType == 1) {// 点击进入的是群组列表
            mMoreInfoIb.setVisibility(View.GONE);
            mSendStatusTv.setVisibility(View.GONE);
            mSendStatusLineV.setVisibility(View.GONE);
            mReadTypeLineV.setVisibility(View.GONE);
            mPhoneTv.setVisibility(View.GONE);
            mPhoneLineV.setVisibility(View.GONE);
            mReadNumTv.setVisibility(View.GONE);
            mReadNumInsTv.setVisibility(View.GONE);
        } else {
            mMoreInfoIb.setVisibility(View.VISIBLE);
            mSendStatusTv.setText("阅读");
            mSendStatusLineV.setVisibility(View.VISIBLE);
            mPhoneTv.setVisibility(View.VISIBLE);
            mPhoneLineV.setVisibility(View.VISIBLE);
            mReadNumTv.setVisibility(View.VISIBLE);
            mReadNumInsTv.setVisibility(View.VISIBLE);
        }
        String msgType = null;
        // Only type 0 reads pushmsgtype; for types 1 and 2 msgType stays null, so the class row
        // below is always hidden for them.
        if (mType == 0) {// 正常消息显示
            msgType = msg.pushmsgtype;
            mSchoolRl.setVisibility(View.VISIBLE);
            mSchoolLineV.setVisibility(View.VISIBLE);
            mSchoolNameTv.setText(msg.schoolname);
        } else {
            mSchoolRl.setVisibility(View.GONE);
            mSchoolLineV.setVisibility(View.GONE);
        }
        // 包含班级信息的消息类型
        if (msgType != null
                && ("CLASSES_PUSHMSG".equals(msgType)
                || "SCORES_PUSHMSG".equals(msgType)
                || "CUSTOMER_PUSHMSG".equals(msgType)
                || "CLASSES_TEACHER".equals(msgType)
                || "CONTACT_TEACHER".equals(msgType) || "HOMEWORK_PUSHMSG"
                .equals(msgType))) {
            // Grade and group names are joined with no separator.
            mCLassRl.setVisibility(View.VISIBLE);
            mClassLineV.setVisibility(View.VISIBLE);
            mClassNameTv.setText(msg.gradename + msg.usergroupname);
        } else {
            mCLassRl.setVisibility(View.GONE);
            mClassLineV.setVisibility(View.GONE);
        }
        mMsgTypeTv.setText(msg.pushmsgtypename);
        msg = (SendMsgInfo) getIntent().getSerializableExtra("data");
        String msgTime;
        // A type-2 screen shows the time of the selected group's request, not the message's own
        // time.
        if (mType == 2)
            msgTime = mGroupSmsInfo.requestDate;
        else
            msgTime = msg.requestDate;
        // An empty or null time leaves the row unchanged. Otherwise the "yyyy-MM-dd HH:mm:ss"
        // string is parsed and shown as "MM-dd HH:mm", which drops the year and the seconds.
        if (msgTime != null && !"".equals(msgTime)) {

            mTimeTv.setText(DateUtil.dateToString(DateUtil.StrToDate(msgTime, "yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("MM-dd HH:mm")));
        }
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        mMsgCommPicAdapter = new MsgCommPicAdapter(this, mMsgPicsList, false, null);
        mPicGv.setAdapter(mMsgCommPicAdapter);
        mPicGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {// item事件
                // A position equal to the number of pictures only writes a log line; any other
                // position opens GalleryActivity on the full picture list at that index.
                if (arg2 == mSelectedBitmap.size()) {
                    Log.i("ddddddd", "----------");

                } else {
                    Intent intent = new Intent(SendMsgDetailActivity.this,
                            GalleryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selected_pic", mSelectedBitmap);
                    bundle.putString("position", "1");
                    bundle.putInt("ID", arg2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // If the pictures are already loaded, the grid is only refreshed. Otherwise a
        // local-database query starts, unless TaskUtil reports that the previous one has not
        // finished.
        if (getPicsList) {
            mMsgCommPicAdapter.notifyDataSetChanged();
        } else {
            if (TaskUtil.isTaskFinished(getMsgPicsFromDbTask)) {
                getMsgPicsFromDbTask = new GetPicsFromDbTask(
                        XxtApplication.user.userid, msg.id).execute();
            }
        }
        // Applies the current needMoreInfoShow value, which hides the panel on first display.
        showMoreInfo();
    }

    /**
     * 设置语音播放状态 停止
     */
    public void onPause() {
        super.onPause();
        // Stops any voice clip that is still playing through the shared static listener, so audio
        // does not keep running after the screen loses focus.
        if (HomeworkVoicePlayClickListener.isPlaying
                && HomeworkVoicePlayClickListener.currentPlayListener != null) {
            // 停止语音播放
            HomeworkVoicePlayClickListener.currentPlayListener
                    .stopPlayVoice();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.msg_more_info_ib:
            case R.id.msg_more＿info_show_rl:
            case R.id.msg_more＿info_show_ib:
                // Three views share this toggle; mMoreInfoLl is also registered but falls into the
                // default case.
                needMoreInfoShow = !needMoreInfoShow;// 点击取反
                showMoreInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one row per receiver, or per receiver group for type 1, from whichever list
     * GetDataTask filled.
     */
    private class MyAdapter extends CustomAdapterBase {

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.send_box_detail_list_item,
                        null);
            }
            // Odd positions get a light grey background and even ones white, giving striped rows.
            if (position % 2 == 1)
                convertView.setBackgroundColor(0xffeeeeee);
            else
                convertView.setBackgroundColor(0xffffffff);

            TextView nameTv = (TextView) convertView.findViewById(R.id.name);
            ImageView phoneIv = (ImageView) convertView.findViewById(R.id.phone_iv);
            TextView timeTv = (TextView) convertView.findViewById(R.id.time);
            TextView statusTv = (TextView) convertView.findViewById(R.id.status);
            final TextView sendStatusTv = (TextView) convertView
                    .findViewById(R.id.send_staus);
            // Tags the status view with its row position.
            sendStatusTv.setTag(position);
            // Tapping a group row opens this same activity as type 2 with that group and the
            // current message, so the next screen lists that group's receivers.
            if (mType == 1) {
                final GetGroupSmsReceiverListInfo groupInfo = mGroupSmsList
                        .get(position);
                nameTv.setTextColor(0xFF00BAEE);
                nameTv.setText(groupInfo.schoolname + groupInfo.gradename
                        + groupInfo.groupname);
                timeTv.setText(DateUtil.dateToString(DateUtil.StrToDate(groupInfo.requestDate, "yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd\nHH:mm")));
                statusTv.setText(groupInfo.status);
                sendStatusTv.setText("详情");
                sendStatusTv.setBackgroundColor(0xFFFE7815);// 橘黄色
                sendStatusTv.setTextColor(0xFFFFFFFF);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(context,
                                SendMsgDetailActivity.class).putExtra(
                                "msg_detail_type", 2).putExtra(
                                "group_sms_info", groupInfo).putExtra(
                                "data", msg));
                    }
                });
                // Group rows have no phone number or read state, so both views are hidden.
                phoneIv.setVisibility(View.GONE);
                sendStatusTv.setVisibility(View.GONE);
            } else {
                final SmsReceiver tmp = smsreceiverlist.get(position);
                nameTv.setText(tmp.receiveruname);
                nameTv.setTextColor(0xFF333333);// 深灰色
                timeTv.setText(DateUtil.dateToString(DateUtil.StrToDate(tmp.requestDate, "yyyy-MM-dd HH:mm:ss"), new SimpleDateFormat("yyyy-MM-dd\nHH:mm")));
                statusTv.setText(tmp.status);
                sendStatusTv.setVisibility(View.VISIBLE);
                sendStatusTv.setText(tmp.gatestatus);
                // The phone icon appears only for a non-blank mobile. Tapping it sends ACTION_DIAL
                // with a tel: URI, which opens the dialer without placing the call.
                if (tmp.mobile != null && !"".equals(tmp.mobile.trim())) {
                    phoneIv.setVisibility(View.VISIBLE);
                    phoneIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "getView->mobile=" + tmp.mobile + ", action=android.intent.action.DIAL");
                            Intent intent = new Intent("android.intent.action.DIAL", Uri
                                    .parse("tel:" + tmp.mobile));
                            startActivity(intent);
                        }
                    });
                } else {
                    phoneIv.setVisibility(View.GONE);
                }
                // A receiver whose gatestatus equals "未读" gets orange status text; any other value
                // gets translucent black.
                if ("未读".equals(tmp.gatestatus)) {
                    ((TextView) convertView.findViewById(R.id.send_staus)).setTextColor(0xFFFF5A01);
                } else {
                    ((TextView) convertView.findViewById(R.id.send_staus)).setTextColor(0x66000000);
                }
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // Types 0 and 2 count receivers and any other type counts groups; a list that is still
            // null counts as 0 rows.
            return (mType == 0 || mType == 2) ? (smsreceiverlist != null ? smsreceiverlist.size() : 0)
                    : (mGroupSmsList != null ? mGroupSmsList.size() : 0);
        }
    }

    /**
     * Returns true to consume the long press, so no click is also delivered.
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            ((BaseActivity) context).getCustomWidgets().showCopyDialog((TextView) v);
            return true;
        }
    };

    /**
     * Finds image markers between ":<imgsrc=" and "imgsrc/>:" and audio markers between
     * ":<auddiosrc=" and "andiosrc/>:". Each marker is covered with a placeholder ImageSpan and
     * recorded as a map of span, matched text, start, end and type (0 for image, 1 for audio).
     * setSpanClickable then attaches the tap handlers.
     */
    public void setContent(final TextView view, final String content, final int position) {
        final List<Map<String, Object>> datas = new ArrayList<Map<String, Object>>();
        final SpannableString ss = new SpannableString(content);
        // 获取到两个正则对象
        Matcher imgMatcher = MediaFileUtil.getFilePath(content,
                ":<imgsrc=", "imgsrc/>:");
        Matcher audioMatcher = MediaFileUtil.getFilePath(content,
                ":<auddiosrc=", "andiosrc/>:");
        // 设置匹配到的图片的位置，用默认的图片替换
        // 设置默认图片和语音图标（点击事件中替换有网络请求）
        Drawable imgDrawable = context.getResources().getDrawable(R.drawable.default_image);
        Drawable audioDrawable = context.getResources().getDrawable(
                R.drawable.chatfrom_voice_playing);
        // ImageSpan draws a drawable inside its bounds, and a fresh drawable has empty bounds;
        // these calls give each icon its intrinsic size.
        imgDrawable.setBounds(0, 0, imgDrawable.getIntrinsicWidth(),
                imgDrawable.getIntrinsicHeight());
        audioDrawable.setBounds(0, 0, audioDrawable.getIntrinsicWidth(),
                audioDrawable.getIntrinsicHeight());
        // Every image placeholder span shares this one drawable instance.
        while (imgMatcher.find()) {
            // 设置图片
            ImageSpan imageSpan = new ImageSpan(imgDrawable,
                    ImageSpan.ALIGN_BASELINE);
            ss.setSpan(imageSpan, imgMatcher.start(), imgMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("span", imageSpan);
            map.put("group", imgMatcher.group());
            map.put("start", imgMatcher.start());
            map.put("end", imgMatcher.end());
            map.put("type", 0);
            datas.add(map);
            // Images start loading right away unless the list is busy; audio is not loaded here,
            // only downloaded when tapped.
            if (!isBusy) {
                updatePic(view, ss, imgMatcher.group(), imgMatcher.start(),
                        imgMatcher.end());
            }

        }
        while (audioMatcher.find()) {
            // 循环替换语音
            ImageSpan imageSpan = new ImageSpan(audioDrawable,
                    ImageSpan.ALIGN_BASELINE);
            ss.setSpan(imageSpan, audioMatcher.start(), audioMatcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("span", imageSpan);
            map.put("group", audioMatcher.group());
            map.put("start", audioMatcher.start());
            map.put("end", audioMatcher.end());
            map.put("type", 1);
            datas.add(map);
        }
        // 给ss的所有ClickAbleSpan设置点击事件
        setSpanClickable(datas, view, ss, position);
        view.setText(ss);
    }

    /**
     * 加载图片
     *
     * @param view
     * @param ss
     * @param group
     * @param start
     * @param end
     */
    private void updatePic(final TextView view, final SpannableString ss, String group,
                           final int start, final int end) {
        // Strips the 9-character prefix and the 9-character suffix. A 25-character group
        // ":<imgsrc=pic.jpgimgsrc/>:" gives substring(9, 16), which is "pic.jpg".
        final String imgUrl;
        try {
            imgUrl = group.substring(":<imgsrc=".length(),
                    group.length() - "imgsrc/>:".length());
            // Handles both outcomes of the loader. A bitmap returned now is applied at once, and
            // the callback applies one that arrives later. Each applies a new thumbnail span over
            // the same range on top of the placeholder and then sets the text again.
            Bitmap bitmap = mAsyncImageLoader.loadDrawable(picWidth, imgUrl,
                    new ImageCallback() {
                        @Override
                        public void imageLoaded(Bitmap bitmap, String imageUrl) {
                            ImageSpan span = new ImageSpan(context,
                                    ImageUtil.getThumbnailBmp(bitmap));
                            ss.setSpan(span, start, end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            view.setText(ss);
                        }
                    });
            if (bitmap != null) {
                ImageSpan span = new ImageSpan(context,
                        ImageUtil.getThumbnailBmp(bitmap));
                ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                view.setText(ss);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置图标的点击事件
    public void setSpanClickable(List<Map<String, Object>> datas,
                                 final TextView contentView, final SpannableString ss, final int position) {
        // LinkMovementMethod is what sends taps on the TextView to ClickableSpans; without it the
        // spans below never receive onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        // Each recorded marker gets its own handler. Images open ShowBigImage with the local cache
        // path and the remote URL; audio starts a DownloadFileTask that plays the clip once the
        // file is present.
        for (Iterator<Map<String, Object>> it = datas.iterator(); it.hasNext(); ) {
            final Map<String, Object> map = it.next();
            final String group = (String) map.get("group");
            final int start = (Integer) map.get("start");
            final int end = (Integer) map.get("end");
            final int type = (Integer) map.get("type");
            // 给每个图标设置点击事件
            ClickableSpan click_span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (type == 0) {
                        String img_url = group.substring(":<imgsrc=".length(),
                                group.length() - "imgsrc/>:".length());
                        String img_path = ImageCacheUtils
                                .getLocalPath(img_url);
                        Log.d(TAG, "img_url=" + img_url + "; img_path="
                                + img_path);
                        Intent intent = new Intent(context, ShowBigImage.class);
                        Uri uri = Uri.fromFile(new File(img_path));
                        intent.putExtra("uri", uri);
                        intent.putExtra("remotepath", img_url);
                        System.err.println("here need to check why download everytime");
                        context.startActivity(intent);
                    } else {
                        // Only one audio download runs at a time; taps while one is in progress
                        // are ignored.
                        if (TaskUtil.isTaskFinished(downloadFileTask)) {
                            // The audio prefix is 12 characters and the suffix 11, so a
                            // 31-character group yields the 8 characters between index 12 and 20.
                            String audio_url = group
                                    .substring(":<auddiosrc=".length(),
                                            group.length()
                                                    - "andiosrc/>:".length());// 语音文件URL
                            String audio_path = ImageCacheUtils
                                    .getLocalPath(audio_url);// 语音文件本地路径
                            Log.d(TAG, "audio_url=" + audio_url
                                    + "; audio_path=" + audio_path);
                            downloadFileTask = new DownloadFileTask(audio_url,
                                    audio_path, contentView, ss, start, end,
                                    position).execute();
                        }
                    }
                }
            };
            // Removes any ClickableSpan already covering this range first, so calling this again
            // for the same text does not stack handlers.
            ClickableSpan[] click_spans = ss.getSpans(start, end,
                    ClickableSpan.class);
            // 防止多次点击事件的覆盖
            Log.i(TAG, "click_spans.length = " + click_spans.length);
            if (click_spans.length != 0) {
                // 移除点击事件clickSpan
                for (ClickableSpan c_span : click_spans) {
                    ss.removeSpan(c_span);
                }
            }
            ss.setSpan(click_span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            Log.i(TAG, "length = " + ss.getSpans(start, end, ClickableSpan.class).length);
        }
    }

    /**
     * 播放语音
     */
    private void playVoice(String path, TextView view, SpannableString ss,
                           int anim_start, int anim_end, int position) {
        // Builds a new listener for each playback and triggers its onClick directly, so the
        // listener handles the playing and the icon updates.
        HomeworkVoicePlayClickListener listener = new HomeworkVoicePlayClickListener(
                (Activity) context, path, view, ss, anim_start, anim_end,
                position);
        listener.onClick();
    }

    /**
     * 设置flag的值
     *
     * @param value
     */
    public void setFlagBusy(boolean value) {
        // Changes only future setContent calls; text that is already set is not reloaded.
        this.isBusy = value;
    }

    /**
     * Holds the latest audio download so setSpanClickable can check whether it has finished before
     * starting another.
     */
    private AsyncTask<?, ?, ?> downloadFileTask;

    /**
     * Shows a progress dialog, makes sure the audio file is on disk in the background, then hides
     * the dialog and plays the clip if that succeeded.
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
            ((BaseActivity) context).customWidgets.showProgressDialog("正在加载音频文件...");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            Log.d("test", "test.localPath=" + localPath);
            Boolean b;
            // A file that already exists at localPath is reused without any network call; a null
            // path or a missing file triggers the download.
            if (localPath == null || !(new File(localPath).exists())) {
                downloadFile = new DownloadFile(url, localPath);
                b = downloadFile.downloadFile();
            } else {
                b = true;
            }
            return b;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ((BaseActivity) context).customWidgets.hideProgressDialog();
            // When the result is false, the dialog is hidden and nothing plays.
            if (result) {
                playVoice(localPath, view, ss, start, end, position);
            }
        }
    }

    /**
     * Assigned on the background thread in doInBackground, once for each download.
     */
    private DownloadFile downloadFile;

    @Override
    protected void getData() {
        // Registers the receiver-list fetch with taskManager under id 0.
        taskManager.addTask(new GetDataTask().execute(), 0);
    }

    /**
     * Loads the receivers (types 0 and 2) or the receiver groups (type 1) from the server, then
     * fills the list and the read counters.
     */
    private class GetDataTask extends AsyncTask<Void, Void, Result> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在努力获取中，请稍候");
        }

        @Override
        protected Result doInBackground(Void... params) {
            Result result = null;
            // Types 0 and 1 query by the message id and type 2 by the group id; any other type
            // leaves the result null.
            switch (mType) {
                case 0:
                    result = ServiceInterface.getSmsReceiverList(context,
                            XxtApplication.user.userid, msg.id);
                    break;
                case 1:
                    result = ServiceInterface.getGroupSmsReceiverList(context,
                            XxtApplication.user.userid, msg.id);
                    break;
                case 2:
                    result = ServiceInterface.getGroupSmsReceiverDetailList(context,
                            XxtApplication.user.userid, mGroupSmsInfo.id);
                    break;
                default:
                    break;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // Lists are stored and the counters updated only when Result.checkResult accepts the
            // result.
            if (Result.checkResult(context, result, true)) {
                switch (mType) {
                    case 0:
                        smsreceiverlist = ((GetSmsReceiverListRet) result).smsreceiverlist;
                        break;
                    case 1:
                        mGroupSmsList = ((GetGroupSmsReceiverListRet) result).groupsmsreceiverlist;
                        break;
                    case 2:
                        smsreceiverlist = ((GetGroupSmsReceiverDetailListRet) result).detaillist;
                        break;

                    default:
                        break;
                }
                // Counts the receivers whose gatestatus equals "已读". With 5 receivers and 3 of
                // them matching, both counters show "3/5"; a null or empty list shows "0/0".
                if (mType == 0 || mType == 2) {
                    int count = 0;
                    int unreadCount = 0;
                    if (smsreceiverlist != null && smsreceiverlist.size() > 0) {
                        count = smsreceiverlist.size();
                        for (int i = 0; i < count; i++) {
                            if ("已读".equals(smsreceiverlist.get(i).gatestatus)) {
                                unreadCount++;
                            }
                        }
                    }
                    mReadTypeTv.setText(unreadCount + "/" + count);
                    mReadNumTv.setText(unreadCount + "/" + count);
                }
                // The list grows after the data is set, so the scroll back to the top is posted
                // again after the new layout.
                adapter.notifyDataSetChanged();
                mContentSv.post(new Runnable() {
                    @Override
                    public void run() {
                        mContentSv.scrollTo(0, 0);
                    }
                });
            }
        }
    }

    /**
     * 根据屏幕尺寸获取屏幕宽度
     *
     * @return
     */
    private int getWidth() {
        // Returns the display width in pixels, which getStartParams uses to size inline images.
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;

    }

    /**
     * 从数据库获取图片信息
     */
    private class GetPicsFromDbTask extends AsyncTask<Void, Void, GetSmsSendPicsRet> {

        private String userid;
        private String smsId;

        public GetPicsFromDbTask(String userid, String smsId) {
            this.userid = userid;
            this.smsId = smsId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            super.onPreExecute();
            customWidgets.showProgressDialog("正在查询图片...");
        }

        @Override
        protected GetSmsSendPicsRet doInBackground(Void... params) {
            // Wraps the rows in the same return type the server call uses, so both paths are
            // handled the same way.
            GetSmsSendPicsRet dataRet = new GetSmsSendPicsRet();
            dataRet.code = "0";
            dataRet.smsid = smsId;
            dataRet.pushmsgpicslist = getDataFromDb(smsId);
            return dataRet;
        }

        @Override
        protected void onPostExecute(GetSmsSendPicsRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // A non-empty local result is used as is; an empty one starts GetPicsListTask, unless
            // a previous server fetch is still running.
            if (result != null && result.pushmsgpicslist != null
                    && result.pushmsgpicslist.size() > 0) {
                getPicsList = true;// 标记已经获取图片列表了
                mMsgPicsList.clear();
                if (result.pushmsgpicslist != null
                        && result.pushmsgpicslist.size() > 0) {

                    mMsgPicsList.addAll(result.pushmsgpicslist);

                }
                setBitmapList();
                mMsgCommPicAdapter.notifyDataSetChanged();
            } else {
                if (TaskUtil.isTaskFinished(getMsgPicsListTask)) {
                    getMsgPicsListTask = new GetPicsListTask(XxtApplication.user.userid, smsId).execute();
                }
            }
        }
    }

    /**
     * 从数据库查询图片信息
     */
    private ArrayList<SendMsgPicInfo> getDataFromDb(String smsid) {
        // Binds smsid to the "smsid=?" selection; a null from find becomes an empty list, so
        // callers never get null.
        ArrayList<SendMsgPicInfo> dbMsgs = new ArrayList<SendMsgPicInfo>();
        String sql = "smsid=?";
        String[] params = {smsid};
        List<SendMsgPicInfo> dbMsgsTmp = sendMsgPicInfoImpl.find(null, sql, params, null, null, null, null);
        if (dbMsgsTmp != null) {
            dbMsgs.addAll(dbMsgsTmp);
        }
        return dbMsgs;
    }

    /**
     * 获取资源地址，用于imageGrider
     */
    private void setBitmapList() {
        // Clears first and then converts each picture in order, so a grid index points to the same
        // picture in GalleryActivity.
        mSelectedBitmap.clear();
        if (mMsgPicsList != null && mMsgPicsList.size() > 0) {
            for (MsgPicsListInfo picInfo : mMsgPicsList) {
                mSelectedBitmap.add(MsgPicsListInfo.toImageItem(picInfo));
            }
        }
    }

    /**
     * 从网络中获取信息
     */
    private class GetPicsListTask extends
            AsyncTask<Void, Void, GetSmsSendPicsRet> {
        private String userid;
        private String smsId;

        public GetPicsListTask(String userid, String votesId) {
            super();
            this.userid = userid;
            this.smsId = votesId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            customWidgets.showProgressDialog("正在查询图片...");
        }

        @Override
        protected GetSmsSendPicsRet doInBackground(Void... params) {
            return ServiceInterface.getSmsSendPicsV1(
                    context, userid, smsId);
        }

        @Override
        protected void onPostExecute(GetSmsSendPicsRet result) {
            super.onPostExecute(result);
            customWidgets.hideProgressDialog();
            // The in-memory list is replaced only when checkResult accepts the result; an accepted
            // but empty list leaves the grid empty.
            if (Result.checkResult(context, result, false, false)) {
                getPicsList = true;// 标记已经获取图片列表了
                mMsgPicsList.clear();
                if (result.pushmsgpicslist != null
                        && result.pushmsgpicslist.size() > 0) {

                    mMsgPicsList.addAll(result.pushmsgpicslist);
                    // 删除数据库中的内容（单引号转义，防止SQL注入）
                    String sql = "DELETE FROM send_msg_pic_info where smsid='"
                            + String.valueOf(smsId).replace("'", "''") + "'";
                    sendMsgPicInfoImpl.execSql(sql, null);
                    // 将更新的内容更新到数据库中
                    for (SendMsgPicInfo picInfo : result.pushmsgpicslist) {
                        // Stamps each server row with this message id before inserting, so
                        // getDataFromDb's "smsid=?" query finds them next time.
                        picInfo.smsid = smsId;
                    }
                    sendMsgPicInfoImpl.insertList(result.pushmsgpicslist);

                }
                setBitmapList();
                mMsgCommPicAdapter.notifyDataSetChanged();
            }
            // Runs whether or not the check passed; with no pictures, the message text is given at
            // least three lines.
            if (mMsgPicsList == null || mMsgPicsList.size() == 0) {
                ((TextView) findViewById(R.id.content)).setMinLines(3);
            }
        }
    }

    /**
     * 显示或隐藏更多信息查看
     */
    private void showMoreInfo() {
        // VISIBLE or GONE follows needMoreInfoShow alone; GONE also frees the panel's layout
        // space.
        if (needMoreInfoShow) {
            mMoreInfoLl.setVisibility(View.VISIBLE);
        } else {
            mMoreInfoLl.setVisibility(View.GONE);
        }
    }

}
