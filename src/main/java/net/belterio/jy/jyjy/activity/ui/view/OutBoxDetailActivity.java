/*
 * Shows one sent message in detail: who it went to, when it was sent, read or reply counts,
 * attachments and, for grade messages, a list per group. Each onResume reads the message id from
 * the intent and fetches storage credentials with getBySchool. Only then does it build the OSS
 * client and load the message detail, because the attachment adapter needs that client, bucket and
 * custom domain. The detail response fills the shared data field, which the recipient text, date,
 * withdraw button, grade check and tab handling all read. A successful withdraw runs the same
 * credential-then-detail chain again, so the page picks up the new status.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.HttpMethod;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.google.android.material.tabs.TabLayout;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.AnnexOutboxMsgDetailAdapter;
import net.belterio.jy.jyjy.adapter.OutboxGradeMsgAdapter;
import net.belterio.jy.jyjy.adapter.OutboxReadMsgAdapter;
import net.belterio.jy.jyjy.adapter.OutboxReplyMsgAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.OutboxBottomPopView;
import net.belterio.jy.jyjy.databinding.ActivityOutBoxDetailBinding;
import net.belterio.jy.jyjy.entity.GradeOutboxEntity;
import net.belterio.jy.jyjy.entity.MsgOutboxEntity;
import net.belterio.jy.jyjy.entity.ReadMsgEntity;
import net.belterio.jy.jyjy.entity.ReplyOutboxEntity;
import net.belterio.jy.jyjy.entity.StsUploadEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

public class OutBoxDetailActivity extends BaseActivity {

    private static final String TAG = "OutBoxDetailActivity";
    private ActivityOutBoxDetailBinding binding;
    private OSS oss;
    /**
     * Replaced from the intent extra on every resume; it stays null when the screen is started
     * through actionStart, which only adds the id.
     */
    private List<String> groupDescriptionList = new ArrayList<>();
    /**
     * Message id from the "id" extra, 0 when absent; sent with every detail, list and withdraw
     * request and passed on to the template and grade pages.
     */
    private int id;

    private Context context;

    /**
     * Empty until the first successful detail response, then replaced by each new one; every UI
     * step after initData reads from it.
     */
    private MsgOutboxEntity.DataBean data = new MsgOutboxEntity.DataBean();

    /**
     * Holds the credentials, endpoint, bucket and custom domain from getBySchool; overwritten
     * again whenever an image preview is opened.
     */
    private StsUploadEntity.DataDTO stuUploadData = new StsUploadEntity.DataDTO();

    private List<ReadMsgEntity.DataDTO.UserReadListDTO> readMsgList = new ArrayList<>();
    private List<ReplyOutboxEntity.DataDTO.UserReplyListDTO> replyDataList=new ArrayList<>();
    private List<GradeOutboxEntity.DataDTO>gradeOutboxDataList=new ArrayList<>();
    /**
     * Set by isGradeMessageOrNot before any read or reply list is requested, and sent as a
     * parameter with both requests.
     */
    private boolean gradeMessage ;
    /**
     * Holds Constants.roll_backed or Constants.not_roll_back as set by WithDrawMsg; the withdraw
     * click only acts on not_roll_back.
     */
    private String msg_status;

    /**
     * Id of the most recently enqueued download, -1 before any; the receiver queries only this id,
     * so after a second download starts, only the newer one is tracked.
     */
    private long mId = -1;
    private DownloadManager mDownloadManager;

    private Boolean personal;
    /**
     * Recipient text built from the group list; reset to "" on each detail response so a reload
     * does not append the groups a second time.
     */
    private String strings="";
    /**
     * Set only for the two template message types and handed to TempPageOutBoxActivity by the
     * detail button.
     */
    private String checkMessageType="";
    /**
     * Copied from the detail response; the reply tab and the grade group page both depend on it.
     */
    private Boolean enableReply;

    /**
     * Handed to OutboxBottomPopView, which calls it to run withdraw once the user confirms.
     */
    OutboxBottomPopView.WithDrawClickListener withDrawClickListener = () -> withdraw();

    // 下载完成的广播监听
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        // Any ACTION_DOWNLOAD_COMPLETE broadcast lands here; checkStatus then filters by mId, so
        // completions of other downloads find no matching row or a different status.
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }

        // Reads the status of the mId download from DownloadManager's cursor; only a successful
        // download leads to an action, while paused, pending, running and failed only log or do
        // nothing.
        private void checkStatus() {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(mId);
            Cursor c = mDownloadManager.query(query);
            if (c != null) {
                try {
                    // An empty cursor, for example when no download with mId exists, skips all
                    // handling.
                    if (c.moveToFirst()) {
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        switch (status) {
                            case DownloadManager.STATUS_PAUSED:
                            case DownloadManager.STATUS_PENDING:
                                break;
                            case DownloadManager.STATUS_RUNNING:
                                Log.d(TAG, "STATUS_RUNNING ");
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                // 下载完成，打开文件
                                Log.d(TAG, "download success");
                                try {
                                    String filePathUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                    String filePath = null;
                                    if (filePathUri != null) {
                                        filePath = Uri.parse(filePathUri).getPath();
                                    }
                                    File file = new File(filePath);
                                    // Converts the file into a content URI under this provider
                                    // authority so another app can read it; FileProvider throws
                                    // for files outside its configured paths, which the catch
                                    // below logs.
                                    Uri fileUri = FileProvider.getUriForFile(getApplicationContext(), "net.belterio.jy.jyjy.fileprovider", file);

                                    Intent newIntent = new Intent(Intent.ACTION_VIEW);
                                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // The viewer app is chosen by the MIME type
                                    // CustomUtils.getMIMEType derives from the file.
                                    newIntent.setDataAndType(fileUri, CustomUtils.getMIMEType(file));
                                    startActivity(newIntent);

                                } catch (Exception e) {
                                    Log.e(TAG, "errorMessage:" + e.getMessage());
                                } finally {
                                    c.close();
                                }

                                break;
                            case DownloadManager.STATUS_FAILED:
                                Log.d(TAG, "download fail");
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "e.getMessage：" + e.getMessage());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the binding and context are set here; all data loading happens in onResume.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_out_box_detail);
        context = this;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running init on every resume reloads the whole page when the user returns from the
        // template, grade or preview screens.
        init();
    }

    private void init() {
        final TextView titleTv = binding.titleLayout.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.msg_detail));
        //消息id
        id = getIntent().getIntExtra("id", 0);
        //群组list
        groupDescriptionList = getIntent().getStringArrayListExtra("groupDescriptionList");
        //是否私聊
        personal = getIntent().getBooleanExtra("personal", false);

        // Credentials must arrive before the detail load, since initData is started only from the
        // credential callback.
        getOssData();
    }

    private void getOssData() {
        // Requests storage credentials for "MESSAGE_ATTACHMENT" using the saved token and
        // organization uid; the LiveData is observed with this activity as owner, so the callback
        // runs only while the activity is started.
        ApiService.create(Api.class).getBySchool("MESSAGE_ATTACHMENT", MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, "")).observe(this, entity -> {
            if (entity != null && entity.getCode().equals("SUCCESS")) {
                stuUploadData = entity.getData();
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stuUploadData.getAccessKeyId(),
                        stuUploadData.getAccessKeySecret(),
                        stuUploadData.getSecurityToken());
                // The client signs its requests with the STS access key, secret and security token
                // from the response.
                oss = new OSSClient(context, stuUploadData.getEndpoint(), credentialProvider);
                // Started only on a SUCCESS code, so if the credential request fails, no detail,
                // lists or click handlers are set up.
                initData();
            }
        });
    }

    private void initData() {
        // Loads the message detail for id with the saved token and an empty second argument.
        ApiService.create(Api.class).getOutboxDetail(MMKVTools.getInstance().getString(KeyName.token, null), "", id).observe(this, entity -> {
            if (entity != null && entity.getCode().equals("SUCCESS")) {
                data = entity.getData();
                enableReply=data.getEnableReply();

                //附件列表
                initRecyclerView();

                strings="";
                //判断个人还是群聊
                if (data.getPersonal()) {
                    binding.setStringList(data.getUname());
                } else if (!data.getMessageGroupList().isEmpty()) {
                    data.getMessageGroupList().forEach(dataDTO -> {
                        // Entries with count 1 get no trailing comma; for groups A with 3 and B
                        // with 1, in that order, the text is "A(3)," then "A(3),B(1)".
                        if (dataDTO.getNumber()==1){
                            strings+=dataDTO.getGroupDescription()+"("+dataDTO.getNumber()+")";
                        }else {
                            strings+=dataDTO.getGroupDescription()+"("+dataDTO.getNumber()+")"+",";
                        }

                    });
                    // Strips the comma left after a final group whose count is not 1, e.g.
                    // "A(3),B(2)," becomes "A(3),B(2)".
                    if (strings.endsWith(",")) {
                        strings=strings.substring(0,strings.length()-1);
                    }

                    binding.setStringList(strings);
                }

                //赋值页面数据
                binding.setMsgOutboxEntity(data);
                //判断定时发送消息
                if (data.getStatus().equals("TIMING_SEND")) {
                    binding.dateTv.setTextColor(context.getColor(R.color.color_FF4D4F));
                    binding.dateTv.setText(CustomUtils.getDateToMinSec(data.getAppointSendDt()));
                } else {
                    binding.dateTv.setTextColor(context.getColor(R.color.color_949494));
                    binding.dateTv.setText(CustomUtils.setDataTime(data.getModifyAt()));
                }

                binding.numberTv.setText(String.valueOf(data.getMessageTargetNum()));

                //判断成绩通知or通知
                isGradeMessageOrNot();

                //初始化撤回消息
                WithDrawMsg();

                // The detail button is shown only for student or teacher template messages; for
                // other types it keeps its layout visibility and checkMessageType stays "".
                if (data.getMessageType().equals(Constants.TEMPLATE_STUDENT_MESSAGE)||data.getMessageType().equals(Constants.TEMPLATE_TEACHER_MESSAGE)){
                    binding.checkDetailConstrainLayout.setVisibility(View.VISIBLE);
                    checkMessageType=data.getMessageType();
                }

            }
        });
    }

    private void initRecyclerView() {
        // With no attachments the list is left in its layout visibility and no adapter is
        // attached.
        if (!data.getAttachmentList().isEmpty()) {
            binding.annexRecyclerView.setVisibility(View.VISIBLE);

            // The adapter gets the bucket, custom domain and OSS client, so it depends on
            // getOssData having succeeded first.
            AnnexOutboxMsgDetailAdapter annexOutboxMsgDetailAdapter = new AnnexOutboxMsgDetailAdapter(this, data.getAttachmentList(),
                    stuUploadData.getBucket(), stuUploadData.getCustomDomain(), oss);
            // Attachments are laid out three per row.
            binding.annexRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            //绑定recyclerView适配器
            binding.annexRecyclerView.setAdapter(annexOutboxMsgDetailAdapter);
            annexOutboxMsgDetailAdapter.setOnClickListener(new AnnexOutboxMsgDetailAdapter.OnClickListener() {
                @Override
                public void openFileClick(String url, String fileName) {

                    try {
                        // Kept in a field so the receiver can query the same DownloadManager by
                        // mId.
                        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        //设置Referer请求头
                        request.addRequestHeader("Referer", Constants.feferer);
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                        request.setTitle("有新文件在下载");
                        request.setDescription("正在下载文件......");
                        // The string from getExternalStorageState() plus "/download/" is used as
                        // the subdirectory inside this app's external files directory, and
                        // fileName as the file name.
                        String path = Environment.getExternalStorageState() + "/download/";
                        request.setDestinationInExternalFilesDir(OutBoxDetailActivity.this, path, fileName);
                        // enqueue returns the download id that the receiver later matches against.
                        mId = mDownloadManager.enqueue(request);
                        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                    } catch (Exception e) {
                        // Any exception while building or enqueueing the request ends in a toast
                        // instead of a download.
                        CustomUtils.toPushToast(context, "下载失败");
                        e.printStackTrace();
                    }

                }

                @Override
                public void onViewImageListener(int position, List<String> data) {
                    // Fetches fresh credentials before every preview so presigned URLs are signed
                    // with a current STS token; this replaces both oss and stuUploadData.
                    ApiService.create(Api.class).getBySchool("MESSAGE_ATTACHMENT", MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, "")).observe(OutBoxDetailActivity.this, entity -> {
                        if (entity != null && entity.getCode().equals("SUCCESS")) {
                            stuUploadData = entity.getData();
                            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(stuUploadData.getAccessKeyId(),
                                    stuUploadData.getAccessKeySecret(),
                                    stuUploadData.getSecurityToken());
                            oss = new OSSClient(context, stuUploadData.getEndpoint(), credentialProvider);
                            List<String> list = new ArrayList<>();
                            data.forEach(s -> {
                                String imgUrl = processImageUrl(s, stuUploadData.getCustomDomain());
                                // Only URLs containing "prvt" are signed, using the processed
                                // object key; all others are passed to the preview as they are.
                                if (imgUrl.contains("prvt")) {
                                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(stuUploadData.getBucket(), imgUrl);
                                    // 30 * 60 = 1800 seconds of validity for each signed link.
                                    generatePresignedUrlRequest.setExpiration(30 * 60L); // 30分钟后过期
                                    generatePresignedUrlRequest.setMethod(HttpMethod.GET);
                                    try {
                                        list.add(oss.presignConstrainedObjectURL(generatePresignedUrlRequest));
                                    } catch (ClientException e) {
                                        // A signing failure hands the stored URL on, as the inbox
                                        // detail does, so list keeps the order and size of data.
                                        list.add(s);
                                    }
                                } else {
                                    list.add(s);
                                }

                            });

                            // Opens the preview at the tapped index, with a download icon on each
                            // image.
                            ImagePreview.getInstance().setContext(OutBoxDetailActivity.this)
                                    .setDownIconResId(R.mipmap.downloadimg).setIndex(position).setImageList(list).start();

                        }
                    });
                }
            });
        }
    }

    /**
     * Turns a full URL containing "prvt" into an object key by removing the first match of
     * customDomain and one leading and one trailing slash; e.g. "D/prvt/a.jpg/" with domain "D"
     * gives "prvt/a.jpg". replaceFirst treats customDomain as a regular expression, so a dot in it
     * matches any character. URLs without "prvt" come back unchanged.
     */
    private String processImageUrl(String imgUrl, String customDomain) {
        String processedUrl = imgUrl;
        if (imgUrl.contains("prvt")) {
            // 去掉customDomain部分
            processedUrl = imgUrl.replaceFirst(customDomain, "");
            // 如果开头有"/"，去掉
            if (processedUrl.startsWith("/")) {
                processedUrl = processedUrl.substring(1);
            }
            // 如果结尾有"/"，去掉
            if (processedUrl.endsWith("/")) {
                processedUrl = processedUrl.substring(0, processedUrl.length() - 1);
            }
        }
        return processedUrl;
    }

    /**
     * Puts only the id extra, so the started screen sees personal as false and
     * groupDescriptionList as null.
     */
    public static void actionStart(Context context, int id) {
        Intent intent = new Intent(context, OutBoxDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Grade messages fill the shared list with per-group rows; all other types fill it with read
     * status rows.
     */
    private void isGradeMessageOrNot() {
        //根据类型判断成绩通知和标准通知
        gradeMessage = data.getMessageType().equals(Constants.MessageType_GRADE_MESSAGE);
        binding.setGradeMessage(gradeMessage);
        if (gradeMessage){
            initGradeRecyclerViewList();
        }else {
           initRecyclerViewList();
        }
    }


    /**
     * A rolled-back message gets a grey "withdrawn" label and a scheduled one hides the button;
     * any other status shows the withdraw label and enables withdrawing.
     */
    private void WithDrawMsg() {
        //判断撤回消息按钮
        if (data.getStatus().equals(Constants.roll_backed)) {
            //已撤回
            binding.withdrawMsgTv.setText(getString(R.string.msg_with));
            binding.withdrawMsgTv.setTextColor(ContextCompat.getColor(this,R.color.color_949494));
            msg_status = Constants.roll_backed;
        } else {
            if (data.getStatus().equals("TIMING_SEND")) {
                binding.withdrawMsgTv.setVisibility(View.GONE);
            } else {
                binding.withdrawMsgTv.setText(getString(R.string.withdraw_mag));
                msg_status = Constants.not_roll_back;
            }

        }
        // Called on every detail load, so click handlers are set again after each reload or
        // withdraw.
        initClick();
    }

    private void initClick() {
        //撤回按钮
        binding.withdrawMsgTv.setOnClickListener(v -> {
            // Only a message marked not_roll_back opens the confirmation popup; the other branches
            // do nothing.
            if (msg_status.equals(Constants.roll_backed)){

            }else if (msg_status.equals("TIMING_SEND")){

            }else if (msg_status.equals(Constants.not_roll_back)){
                new XPopup.Builder(this)
                        .asCustom(new OutboxBottomPopView(this,withDrawClickListener))
                        .show();
            }

        });

        //Tab选项卡
        binding.readNotesTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is recognised by comparing its text with the read_notes string; any
                // other tab is treated as the reply tab.
                if (tab.getText().equals(getString(R.string.read_notes))){
                    replyUIVISIBLE(true);
                    initRecyclerViewList();
                }else {
                    //判断回复状态 回复list适配器
                    if (enableReply) {
                        initReplyViewList();
                        replyUIVISIBLE(true);
                    }else {
                        replyUIVISIBLE(false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //查看详情
        binding.checkDetailBtn.setOnClickListener(v -> {
            // Passes the message id as a string together with the template type saved in initData.
            TempPageOutBoxActivity.actionStart(this,String.valueOf(id),checkMessageType);
        });

    }

    /**
     * true hides the empty text and shows the header row and list; false shows msg_not_reply and
     * hides both.
     */
    private void replyUIVISIBLE(boolean visible) {
        if (visible){
            binding.notMsgReplyTv.setVisibility(View.GONE);
            binding.notMsgReplyTv.setText(getString(R.string.msg_not_reply));
            binding.readStatusConstrainlayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.VISIBLE);
        }else {
            binding.notMsgReplyTv.setText(getString(R.string.msg_not_reply));
            binding.notMsgReplyTv.setVisibility(View.VISIBLE);
            binding.readStatusConstrainlayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }


    public void withdraw() {
        // A successful withdraw reruns the credential and detail loads so the new status reaches
        // the button and the lists.
        ApiService.create(Api.class).outboxDrawMsg(MMKVTools.getInstance().getString(KeyName.token, null), "", id).observe(this, entity -> {
            if (entity != null && entity.getCode().equals("SUCCESS")) {
                getOssData();
            } else {
                CustomUtils.toPushToast(getApplicationContext(), getString(R.string.with_draw_wrong));
            }
        });
    }


    //通知已读未读
    private void initRecyclerViewList() {
        // Fills the counts, then either the empty text or the list. The same views are shared with
        // the reply and grade lists; a reply list that arrives while the read tab is selected is
        // dropped.
        ApiService.create(Api.class).readMsgEntity(MMKVTools.getInstance().getString(KeyName.token, null), "", id,gradeMessage).observe(this, entity -> {
            if (entity != null && entity.getCode().equals("SUCCESS")) {

                // The unread and read counts go into two views that the reply list also uses for
                // its own counts.
                binding.readAlreadyNotTv.setText(String.valueOf(entity.getData().getUnReadCount()));
                binding.readAlreadyTv.setText(String.valueOf(entity.getData().getReadCount()));

                readMsgList = entity.getData().getUserReadList();
                if (readMsgList.isEmpty()){
                    //已读未读列表
                    binding.notMsgReplyTv.setText(getString(R.string.no_data_read));
                    binding.notMsgReplyTv.setVisibility(View.VISIBLE);
                    binding.readStatusConstrainlayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.GONE);
                }else {
                    binding.notMsgReplyTv.setVisibility(View.GONE);
                    binding.readStatusConstrainlayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    InputDataReadMsg();
                }

            }
        });
    }

    /**
     * Builds a new adapter on each call and relabels the shared header for read state.
     */
    private void InputDataReadMsg() {
        binding.notRead.setText(getString(R.string.un_read));
        binding.read.setText(getString(R.string.has_read));
        OutboxReadMsgAdapter outboxMsgAdapter = new OutboxReadMsgAdapter(this, readMsgList);
        //添加头布局
        View headerView = getLayoutInflater().inflate(R.layout.item_outbox_header, null);
        // Adds item_outbox_header at index 0 as the column header.
        outboxMsgAdapter.addHeaderView(headerView, 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(outboxMsgAdapter);
        //加载更多
        outboxMsgAdapter.getLoadMoreModule();

        //子控件点击事件
        outboxMsgAdapter.addChildClickViewIds(R.id.name_tv);
        outboxMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.name_tv) {
                //打开手机拨号
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + readMsgList.get(position).getTargetUserMobile()));
                startActivity(intent);
            }
        });

    }


    //回复list
    private void initReplyViewList(){
        // Requests replies for this message with the grade flag set in isGradeMessageOrNot.
        ApiService.create(Api.class).replyList(MMKVTools.getInstance().getString(KeyName.token, null),"",id,gradeMessage).observe(this,entity -> {
            // The tab state is checked when the response arrives, not when the request was sent.
            if (entity != null && entity.getCode().equals("SUCCESS") && !binding.readNotesTab.getTabAt(0).isSelected()) {
                binding.readAlreadyNotTv.setText(String.valueOf(entity.getData().getUnReplyCount()));
                binding.readAlreadyTv.setText(String.valueOf(entity.getData().getReplyCount()));
                replyDataList = entity.getData().getUserReplyList();
                if (replyDataList.isEmpty()){
                    //回复列表
                    binding.notMsgReplyTv.setText(getString(R.string.no_data_read));
                    binding.notMsgReplyTv.setVisibility(View.VISIBLE);
                    binding.readStatusConstrainlayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.GONE);
                }else {
                    binding.notMsgReplyTv.setVisibility(View.GONE);
                    binding.readStatusConstrainlayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    InputDataReplyMsg();
                }
            }
        });
    }

    private void InputDataReplyMsg() {
        // Switches the shared header labels from read and unread to replied and not replied.
        binding.notRead.setText(getString(R.string.not_reply));
        binding.read.setText(getString(R.string.has_reply));
        OutboxReplyMsgAdapter replyMsgAdapter = new OutboxReplyMsgAdapter(this, replyDataList);
        //添加头布局
        View headerView = getLayoutInflater().inflate(R.layout.item_outbox_header2, null);
        replyMsgAdapter.addHeaderView(headerView, 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(replyMsgAdapter);
        //加载更多
        replyMsgAdapter.getLoadMoreModule();
    }

    //成绩通知群组列表
    private void initGradeRecyclerViewList() {
        // Loads the groups of a grade message using the saved token, school id and message id.
        ApiService.create(Api.class).outboxList(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.schoolId, ""), id).observe(this, entity -> {
            if (entity != null && entity.getCode().equals("SUCCESS")) {
                gradeOutboxDataList = entity.getData();
                initGradeViewList();
            }
        });
    }

    /**
     * Builds the group list with a header whose tv4 column is relabeled to the operating text.
     */
    private void initGradeViewList() {
        OutboxGradeMsgAdapter outboxGradeMsgAdapter = new OutboxGradeMsgAdapter(gradeOutboxDataList);
        //添加头布局
        View headerView = getLayoutInflater().inflate(R.layout.item_outbox_header, null);
        TextView textV=headerView.findViewById(R.id.tv4);
        textV.setText(getString(R.string.operating));
        outboxGradeMsgAdapter.addHeaderView(headerView, 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(outboxGradeMsgAdapter);
        //点击看情况
        outboxGradeMsgAdapter.addChildClickViewIds(R.id.read_tv );
        outboxGradeMsgAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Opens the grade page for the clicked group with its id, description and the
            // message's enableReply flag.
            OutBoxGradeMsgActivity.actionStart(this,outboxGradeMsgAdapter.getData().get(position).getMessageNotifyGroupId(),
                    outboxGradeMsgAdapter.getData().get(position).getGroupDescription(),enableReply);

        });
    }
}
