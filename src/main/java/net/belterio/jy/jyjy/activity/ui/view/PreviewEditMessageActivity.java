/*
 * Previews a composed message with its pictures and recipient count, then sends it when the user
 * confirms. A tap on the send button disables it and uploads each saved picture to object storage
 * one at a time. Each picture gets its own credential request, and an attachment entry is
 * collected once that picture's progress reaches 100. A background task then turns the locally
 * stored recipient groups into the request's group list, and only after that does the send call
 * run. On success a short progress animation leads back to the home screen, while a failed
 * credential request or a failed or rejected send re-enables the button.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.blankj.utilcode.util.TimeUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.Dao.MsgDatabase;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.adapter.InboxImageViewAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivityPreviewEditMessageBinding;
import net.belterio.jy.jyjy.entity.SendAllMsgDto;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.entity.StsUploadEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.DataSave;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.tools.OssService;
import net.belterio.jy.jyjy.user.SendMsgUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviewEditMessageActivity extends BaseActivity {
    private ActivityPreviewEditMessageBinding binding;
    private boolean isChecked;
    /**
     * Position in localMediaList of the picture being uploaded. toOss resets it to 0, and it
     * advances only when that picture's progress callback reports 100.
     */
    private int index =0;
    /**
     * Pictures restored from DataSave in init. An empty list means the message goes out without
     * attachments.
     */
    private List<LocalMedia> localMediaList;
    private InboxImageViewAdapter adapter;
    private String fileName;
    /**
     * Attachment entries in upload order. CombinedData hands this same list to sendAllMsgDTO.
     */
    private List<SendAllMsgDto.AttachmentListDTO> attachmentList = new ArrayList<>();
    /**
     * Entry for the picture whose upload is in flight. upLoadPicture creates it and the progress
     * callback sets its URL and appends it, which works because pushToOss starts the next upload
     * only after the current one reaches 100.
     */
    private SendAllMsgDto.AttachmentListDTO attachmentListDTO;
    private MsgDatabase msgDatabase;
    private boolean reply_checked;
    private boolean timSending;
    private String appointSendDt;
    /**
     * Request body filled in three steps, by CombinedData, FindSendMsgAllTask and sendMsgList,
     * before it is sent.
     */
    private SendAllMsgDto sendAllMsgDTO = new SendAllMsgDto();
    private static final String TAG = "PreviewEditMessageActivity打印";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_edit_message);
        msgDatabase = MsgDatabase.getInstance(this);
        init();
    }


    private void init(){
        // While true, the send button accepts a tap. ReplyLoad clears it, and the code here sets
        // it back when an upload or send attempt fails.
        isChecked = true;
        TextView txt_title = binding.titleLayout.findViewById(R.id.tv_title);
        txt_title.setText(getString(R.string.preview_msg));
        binding.setClickProxy(new ClickProxy());
        Intent receiverIntent = getIntent();
        reply_checked = receiverIntent.getBooleanExtra("reply_checked", false);
        timSending = receiverIntent.getBooleanExtra("timSending", false);
        appointSendDt = receiverIntent.getStringExtra("appointSendDt");
        binding.setIschecked(reply_checked);
        binding.setTimSending(timSending);
        binding.setAppointSendDt(appointSendDt);
        binding.setContent(receiverIntent.getStringExtra("content"));
        // Pictures stored earlier under pictKey are read back here. CombinedData clears this store
        // once a send is assembled.
        localMediaList = new DataSave(this, KeyName.pictUrlList).getDataList(KeyName.pictKey, LocalMedia.class);
        binding.contentTv.setMovementMethod(new ScrollingMovementMethod());
        RecyclerViewLoad(localMediaList);
        // Counts the stored recipients off the main thread and shows the count in numberTv.
        new FindSendMsgTask().execute();
    }


    private void RecyclerViewLoad(List<LocalMedia> localMedia) {
        // Shows thumbnails four per row.
        binding.imgRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new InboxImageViewAdapter(PreviewEditMessageActivity.this, localMedia, false);
        binding.imgRecyclerview.setAdapter(adapter);
        adapter.setOnRefreshListener(new InboxImageViewAdapter.OnFreshListener() {
            @Override
            public void onRefreshDate(List<LocalMedia> localMedias) {

            }

            @Override
            public void onViewImageListener(int position, List<String> localMedias) {
                // Opens a full-screen viewer at the tapped position, over the list of strings the
                // adapter passes, with a download icon.
                ImagePreview
                        .getInstance()
                        .setContext(PreviewEditMessageActivity.this)
                        .setDownIconResId(R.mipmap.downloadimg)
                        .setIndex(position)
                        .setImageList(localMedias)
                        .start();
            }

        });
    }

    /**
     * The layout calls these methods through the setClickProxy call in init.
     */
    public class ClickProxy {

        public void ReplyLoad(View view) {
            if (isChecked) {
                isChecked = false;
                // Switches to color_17B9C5_50 while busy; every failure path restores
                // color_17B9C5.
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
                // With no pictures the upload step is skipped and the request is assembled
                // directly.
                if (!localMediaList.isEmpty()){
                    toOss(localMediaList);
                }else{
                    CombinedData();
                }

            }
        }

        public void previousClick(View view) {
            finish();
        }
    }

    /**
     * The extra keys must match the ones init reads. appointSendDt is only used when timSending is
     * true, in sendMsgList.
     */
    public static void actionStart(Context context, String content,
                                   boolean reply_checked, boolean timSending, String appointSendDt) {
        Intent intent = new Intent(context, PreviewEditMessageActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("reply_checked", reply_checked);
        intent.putExtra("timSending", timSending);
        intent.putExtra("appointSendDt", appointSendDt);
        context.startActivity(intent);
    }

    private void toOss(List<LocalMedia> localMediaList) {
        // Restarts the chain at the first picture.
        index = 0;
        // 重新发送时不保留上次上传的附件
        attachmentList.clear();
        pushToOss(localMediaList);
    }

    /**
     * Uploads one picture per call. It requests credentials and starts the upload, and the
     * progress callback then increments index and calls this method again. When index reaches the
     * list size it moves on to CombinedData. For example, two pictures give calls with index 0, 1
     * and 2, and the third call assembles the request.
     */
    private void pushToOss(List<LocalMedia> localMediaList) {
        if (index < localMediaList.size()){
            LocalMedia localMedia = localMediaList.get(index);
            Api apiService = ApiService.create(Api.class);
            // The extension is taken after the last dot, so "a.b.png" gives lastIndexOf 3 and
            // substring(4), which is "png". A name without a dot yields the whole name, because -1
            // + 1 = 0.
            Call<StsUploadEntity> callOriginal = apiService.bybusiness(
                    MMKVTools.getInstance().getString(KeyName.token, null),
                    MMKVTools.getInstance().getString(KeyName.organization_uid, ""),
                    Constants.MESSAGE_ATTACHMENT,
                    localMedia.getFileName().substring(localMedia.getFileName().lastIndexOf(".")+1),
                    localMedia.getSize());
            callOriginal.enqueue(new Callback<StsUploadEntity>() {
                @Override
                public void onResponse(Call<StsUploadEntity> call, Response<StsUploadEntity> response) {
                    StsUploadEntity entity = response.body();
                    if (entity != null) {
                        // Any code other than SUCCESS is handled like a network failure.
                        if (entity.getCode().equals("SUCCESS")) {
                            StsUploadEntity.DataDTO dataDTO = entity.getData();
                            //初始化阿里资源
                            OssService ossService = new OssService(getApplicationContext(),
                                    entity.getData().getAccessKeyId(), entity.getData().getBucket(),
                                    entity.getData().getAccessKeySecret(), entity.getData().getEndpoint(),
                                    entity.getData().getCustomDomain(),entity.getData().getSecurityToken());
                            // The client must be initialized before upLoadPicture starts the
                            // upload.
                            ossService.initOSSClient();
                            upLoadPicture(localMedia, dataDTO, ossService);

                            //进度回调监听
                            ossService.setProgressCallback((double progress) -> {
                                // Only an exact 100.0 completes the picture; intermediate progress
                                // values are ignored.
                                if (progress == 100.0) {
                                    // The object key is built from the file name, the server's
                                    // limitObjectKey and pathPrefix. The stored URL is
                                    // customDomain + "/" + that key.
                                    String fileName = CustomUtils.getUrl(localMedia.getFileName(), dataDTO.getLimitObjectKey(), dataDTO.getPathPrefix());
                                    String filePath = entity.getData().getCustomDomain() + "/" + fileName;
                                    attachmentListDTO.setUrl(filePath);
                                    attachmentList.add(attachmentListDTO);
                                    // Advances to the next picture and repeats the chain.
                                    index++;
                                    pushToOss(localMediaList);
                                }
                            });
                        }else {
                            isChecked = true;
                            binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                            CustomUtils.toPushToast(getApplicationContext(), getString(R.string.network_fail));
                        }
                    } else {
                        isChecked = true;
                        binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                        CustomUtils.toPushToast(getApplicationContext(), getString(R.string.network_fail));
                    }

                }

                @Override
                public void onFailure(Call<StsUploadEntity> call, Throwable t) {
                    isChecked = true;
                    binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                    CustomUtils.toPushToast(getApplicationContext(), getString(R.string.network_fail));
                }
            });
        } else {
            // All pictures are uploaded, or the list was empty, so the request is assembled.
            CombinedData();
        }


    }
    /**
     * 上传初始化
     */
    private void upLoadPicture(LocalMedia localMedia, StsUploadEntity.DataDTO dataDTO, OssService ossService) {
        // fileName is overwritten for each picture.
        fileName = localMedia.getFileName();
        String fileKeyPic = localMedia.getRealPath();
        ossService.beginUpload(this, fileName, fileKeyPic, dataDTO.getLimitObjectKey(), dataDTO.getPathPrefix(),dataDTO.getHeaders(),dataDTO.getUploadCallbackUrl());
        // A fresh entry for each picture replaces the field that the progress callback later
        // reads.
        attachmentListDTO = new SendAllMsgDto.AttachmentListDTO();
        attachmentListDTO.setFileSizeB(localMedia.getSize());
        attachmentListDTO.setFileExt(localMedia.getFileName().substring(localMedia.getFileName().lastIndexOf(".")+1));
        attachmentListDTO.setFileName(fileName);
        attachmentListDTO.setName(fileName);
    }
    //组合数据发送接口
    private void CombinedData(){
        sendAllMsgDTO.setAttachmentList(attachmentList);
        // The content comes from the displayed text view.
        sendAllMsgDTO.setContent(binding.contentTv.getText().toString());
        sendAllMsgDTO.setEnableReply(reply_checked);
        sendAllMsgDTO.setMessageType(MMKVTools.getInstance().getString(KeyName.message_type, ""));
        sendAllMsgDTO.setSourceType(Constants.organization);
        sendAllMsgDTO.setSourceUniqueId(MMKVTools.getInstance().getString(KeyName.organization_uid, ""));
        // The recipient groups are added asynchronously, and the actual send happens in the task's
        // onPostExecute, not here.
        new FindSendMsgAllTask(sendAllMsgDTO).execute();
        DataSave dataSave = new DataSave(PreviewEditMessageActivity.this, KeyName.pictUrlList);
        // The stored pictures are cleared as soon as the request is assembled, before the send
        // result is known. The in-memory localMediaList is kept, so a retry uploads the pictures
        // again, and toOss clears attachmentList first.
        dataSave.clearSave();
    }


    /**
     * Called on the main thread from FindSendMsgAllTask.onPostExecute, after the group list is
     * set.
     */
    private void sendMsgList() {
        if (timSending) {
            // Parses appointSendDt in "yyyy-MM-dd HH:mm" form into epoch milliseconds, sent as a
            // string.
            String appointSendMillis = String.valueOf(TimeUtils.string2Millis(appointSendDt, "yyyy-MM-dd HH:mm"));
            sendAllMsgDTO.setAppointSendDt(appointSendMillis);
        }

       //发送模块
        Api apiService = ApiService.create(Api.class);
        // Sends the whole body with the stored token and organization uid.
        Call<SmaValidateEntity> call = apiService.send(MMKVTools.getInstance().getString(KeyName.token, null),
                MMKVTools.getInstance().getString(KeyName.organization_uid, ""),
                sendAllMsgDTO);
        call.enqueue(new Callback<SmaValidateEntity>() {
            @Override
            public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {
                if (response.body() != null) {
                    // SUCCESS only starts the progress animation; leaving the screen happens in
                    // mHandler when it reaches 100.
                    if (response.body().getCode().equals("SUCCESS")) {
                        binding.progressCon.setVisibility(View.VISIBLE);
                        // Runs on its own thread so the sleeps in mRunnable do not block the UI.
                        new Thread(mRunnable).start();
                    } else {
                        isChecked = true;
                        binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                        Log.d(TAG, response.body().getMsg());
                        CustomUtils.toPushToast(getApplicationContext(), "发送失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<SmaValidateEntity> call, Throwable t) {
                isChecked = true;
                binding.nextBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                Log.d(TAG, String.valueOf(t.getMessage()));
                CustomUtils.toPushToast(getApplicationContext(), "发送失败");
            }
        });
    }

    /**
     * 模拟请求接口操作
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // what is set before i += 50, so the messages carry 0, 50 and 100, each sent after a
            // 100 ms sleep (about 300 ms in total). After the third message i is 150 and the loop
            // ends.
            int i = 0;
            while (i <= 100) {
                Message message = mHandler.obtainMessage();
                message.what = i;
                i += 50;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                mHandler.sendMessage(message);
            }
        }
    };

    /**
     * 处理UI相关操作
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            binding.progressBar.setProgress(msg.what);
            // 100 is the last value mRunnable sends, so this branch runs once per successful send.
            if (msg.what == 100) {
                binding.progressCon.setVisibility(View.GONE);
                if (binding.progressCon.getVisibility() == View.GONE) {
                    binding.tipsSuccess.setVisibility(View.VISIBLE);
                    // Sets the "outbox" flag in MMKV before leaving.
                    MMKVTools.getInstance().setBoolean("outbox",true);
                    Intent intent = new Intent(PreviewEditMessageActivity.this, MainHomeActivity.class);
                    // Opens the home screen with fragment_flag 3. CLEAR_TOP removes activities
                    // above an existing home instance.
                    intent.putExtra("fragment_flag", 3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    PreviewEditMessageActivity.this.finish();
                }
            }
        }
    };
    /**
     * Runs the Room count query on a background thread, because Room rejects main-thread queries
     * by default.
     */
    private class FindSendMsgTask extends AsyncTask<Void, Integer, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            return msgDatabase.sendMsgUserDao().getSendMsgUserCount();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Concatenation turns the count into text, since setText(int) would treat the number
            // as a resource id.
            binding.numberTv.setText(integer + "");
        }
    }

    /**
     * Converts the stored SendMsgUser rows into the request's notify groups, one group per row.
     */
    private class FindSendMsgAllTask extends AsyncTask<Void, Void, Void> {
        private List<SendAllMsgDto.NotifyGroupListDTO> notifyGroupList = new ArrayList<>();
        private List<SendMsgUser> sendMsgUserList = new ArrayList<>();
        private SendAllMsgDto sendAllMsgDTO;

        private FindSendMsgAllTask(SendAllMsgDto sendAllMsgDTO) {
            this.sendAllMsgDTO = sendAllMsgDTO;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // For example, two rows with 3 and 0 members give two groups, and the second group
            // gets an empty member list rather than null.
            sendMsgUserList = msgDatabase.sendMsgUserDao().getAllMsgUserList();
            sendMsgUserList.forEach(e -> {
                SendAllMsgDto.NotifyGroupListDTO notifyGroupListDTO = new SendAllMsgDto.NotifyGroupListDTO();
                List<SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO> notifyMemberList = new ArrayList<>();
                notifyGroupListDTO.setFilledByBackend(e.isFilledByBackend());
                notifyGroupListDTO.setGroupDescription(e.getGroupDescription());
                notifyGroupListDTO.setGroupClassify(e.getGroupClassify());
                notifyGroupListDTO.setGroupType(e.getGroupType());
                notifyGroupListDTO.setGroupTypeId(e.getGroupTypeId());
                if (!e.getNotifyMemberList().isEmpty()) {
                    e.getNotifyMemberList().forEach(i -> {
                        SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO notifyMemberDTO = new SendAllMsgDto.NotifyGroupListDTO.NotifyMemberListDTO();
                        notifyMemberDTO.setUsername(i.getUsername());
                        notifyMemberDTO.setUserType(i.getUserType());
                        notifyMemberDTO.setUserId(i.getUserId());
                        notifyMemberDTO.setUname(i.getUname());
                        notifyMemberDTO.setMobile(i.getMobile());
                        notifyMemberList.add(notifyMemberDTO);
                    });
                }

                // Set even when the row had no members, so every group carries a list.
                notifyGroupListDTO.setNotifyMemberList(notifyMemberList);
                notifyGroupList.add(notifyGroupListDTO);
            });


            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // onPostExecute runs on the main thread, so the group list is attached and the send
            // starts there.
            sendAllMsgDTO.setNotifyGroupList(notifyGroupList);
            sendMsgList();
        }
    }
}
