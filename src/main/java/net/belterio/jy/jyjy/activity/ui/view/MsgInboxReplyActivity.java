/*
 * Lets the user write a reply to an inbox message, attach images picked from the gallery, and send
 * it. Pressing send closes the isChecked gate. A text-only reply goes straight to UploadReplay. A
 * reply with images runs pushToOss, which walks mediaList one item at a time using the shared
 * index field. For each item it fetches upload credentials, starts the upload and, once progress
 * reaches 100, appends an attachment to inboxList and moves to the next item. After the last item
 * the reply is posted with every collected attachment, and a SUCCESS reply drives a timed progress
 * bar before returning to the home screen.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.GridLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.adapter.InboxImageViewAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.CommonDialog2;
import net.belterio.jy.jyjy.databinding.ActivityMsgInboxReplyBinding;
import net.belterio.jy.jyjy.entity.InboxReplyEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.entity.StsUploadEntity;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;
import net.belterio.jy.jyjy.permission.PermissionExplainHelper;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.GlideEngine;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.tools.OssService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgInboxReplyActivity extends BaseActivity {


    private ActivityMsgInboxReplyBinding binding;

    /**
     * Both come from the extras that actionStart puts on the launching intent. messageTargetId
     * goes into every reply this screen sends.
     */
    private String senderDescription;
    private Context context;
    private String messageTargetId;
    /**
     * Current length of the reply text. It is posted by the text watcher and observed in initData
     * to redraw the remaining-character count.
     */
    private MutableLiveData<Integer> edittestLength = new MutableLiveData<>();
    /**
     * Gate for the send button: true means a send may start. It is cleared when a send begins and
     * set again on empty text, an empty response body, or a failed request.
     */
    private boolean isChecked;
    private InboxImageViewAdapter adapter;
    /**
     * Images picked so far, in pick order. Each gallery pick appends to it, and the adapter's
     * refresh callback can replace it with the adapter's own list.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Attachments whose upload finished, in upload order. pushToOss fills it, and it is sent as
     * the reply's attachment list; on the text-only path it goes out as it stands.
     */
    private List<InboxReplyEntity.AttachmentListDTO> inboxList = new ArrayList<>();
    /**
     * Attachment for the item now uploading. upLoadPicture creates it, and the progress callback
     * adds the URL before storing it in inboxList.
     */
    private InboxReplyEntity.AttachmentListDTO attachmentListDTO;

    private String fileName;
    /**
     * Position in mediaList of the next item to upload. It is only incremented in the progress
     * callback, after an upload reports 100.
     */
    private int index = 0;


    private static final String TAG = "MsgInboxReplyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_msg_inbox_reply);
        init();
    }


    private void init() {
        isChecked = true;
        context = getApplicationContext();
        // Starts the counter at the full 1000 characters, before any text is typed.
        binding.remainTv.setText(String.format(getString(R.string.remain_tv), 1000));
        TextView title_tv = binding.titleLayout.findViewById(R.id.tv_title);
        title_tv.setText(getString(R.string.reply_msg));

        senderDescription = getIntent().getStringExtra("senderDescription");
        messageTargetId = getIntent().getStringExtra("messageTargetId");
        binding.setSenderDescription(senderDescription);
        // ClickProxy supplies the layout with its text watcher and its send handler.
        binding.setClickProxy(new ClickProxy());

        initData();
    }

    private void initData() {
        // Each length change redraws the remaining count as 1000 minus the length; for example, 12
        // typed characters show 988.
        edittestLength.observe(this, integer -> binding.remainTv.setText(String.format(getString(R.string.remain_tv), (1000 - integer))));
        binding.uploadReplyRelativelayout.setOnClickListener(view -> {
            // The request is skipped only when both storage permissions are already granted.
            // Otherwise an explanation is shown while the system prompt is open, and it is
            // dismissed as soon as the result arrives.
            if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionExplainHelper.INSTANCE.showExplain(getSupportFragmentManager(), "STORAGE");
                RxPermissions rxPermissions = new RxPermissions(MsgInboxReplyActivity.this);
                //请求读写权限
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            PermissionExplainHelper.INSTANCE.dismissExplain();
                            if (granted) {
                                selectPhoto();
                            } else {
                                XPopup.Builder show_permission = new XPopup.Builder(MsgInboxReplyActivity.this);
                                show_permission.asCustom(new CommonDialog2(MsgInboxReplyActivity.this, getString(R.string.storage_warining), getString(R.string.contain_bt), new CommonDialog2.OnItemClickListener() {
                                    @Override
                                    public void onClickListenerBtn() {
                                        // On denial, the dialog button opens this app's system
                                        // details page, where storage access can be granted by
                                        // hand.
                                        Intent intent = new Intent();
                                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })).show();
                            }
                        });
            } else {
                selectPhoto();

            }
        });
    }

    private void selectPhoto() {
        // Opens the gallery for images only: up to nine per pick, three per row, with preview,
        // compression and a camera option. Compression matters because upLoadPicture uploads from
        // getCompressPath.
        PictureSelector.create(MsgInboxReplyActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)//多选
                .maxSelectNum(9)
                .imageSpanCount(3)
                .isPreviewImage(true)
                .isCompress(true)
                .isCamera(true)
                .synOrAsy(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Items are appended, not swapped in, so picks add up across gallery
                        // visits. The grid is rebuilt after each single append.
                        result.forEach(localMedia -> {
                            mediaList.add(localMedia);
                            RecyclerViewLoad(mediaList);
                        });
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Each call builds a new three-column grid and adapter over the given list. onRefreshDate
     * replaces mediaList with the adapter's list, so a later send uploads only what the grid still
     * holds.
     */
    private void RecyclerViewLoad(List<LocalMedia> result) {
        binding.imgRecyclerview.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new InboxImageViewAdapter(context, result, true);
        binding.imgRecyclerview.setAdapter(adapter);
        adapter.setOnRefreshListener(new InboxImageViewAdapter.OnFreshListener() {
            @Override
            public void onRefreshDate(List<LocalMedia> date) {
                mediaList = date;
            }

            @Override
            public void onViewImageListener(int position, List<String> images) {
                // A tapped thumbnail opens a full-screen preview at that position, over the image
                // list the adapter passes in.
                ImagePreview.getInstance()
                        .setContext(MsgInboxReplyActivity.this)
                        .setDownIconResId(R.mipmap.downloadimg)
                        .setIndex(position)
                        .setImageList(images)
                        .start();
            }
        });
    }

    private void toOss(List<LocalMedia> list) {
        pushToOss(list);
    }

    /**
     * 上传oss
     */
    private void pushToOss(List<LocalMedia> localMediaList) {
        // The chain ends once index reaches the list size. With three items and index 0, it
        // uploads items 0, 1 and 2 and then posts the reply.
        if (index < localMediaList.size()) {
            LocalMedia localMedia = localMediaList.get(index);

            // Asks for upload credentials for this single file, sending its size and the text
            // after its last dot. For a name with no dot, lastIndexOf gives -1, so the whole name
            // is sent.
            ApiService.create(Api.class).bybusiness(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), Constants.MESSAGE_ATTACHMENT, localMedia.getFileName().substring(localMedia.getFileName().lastIndexOf(".") + 1), localMedia.getSize()).enqueue(new Callback<StsUploadEntity>() {
                @Override
                public void onResponse(Call<StsUploadEntity> call, Response<StsUploadEntity> response) {
                    StsUploadEntity entity = response.body();

                    if (entity != null) {
                        // On a non-SUCCESS code a toast is shown and the button is enabled again.
                        // The chain stops there and index keeps its value.
                        if (entity.getCode().equals("SUCCESS")) {
                            StsUploadEntity.DataDTO data = entity.getData();

                            OssService ossService = new OssService(getApplicationContext(),//上下文
                                    entity.getData().getAccessKeyId(),////AccessKeyId
                                    entity.getData().getBucket(),////Bucket
                                    entity.getData().getAccessKeySecret(),////AccessKeySecret
                                    entity.getData().getEndpoint(),////EndPoint
                                    entity.getData().getCustomDomain(),////CustomDomain
                                    entity.getData().getSecurityToken());//securityToken
                            // The client is initialised with this response's credentials before
                            // upLoadPicture starts the upload on it.
                            ossService.initOSSClient();
                            upLoadPicture(localMedia, data, ossService);
                            // Only a reported value of exactly 100.0 counts as done. The URL is
                            // the custom domain plus the path from CustomUtils.getUrl; it is
                            // stored on the current attachment, and then index moves on and the
                            // next file starts.
                            ossService.setProgressCallback(currentSize -> {

                                if (currentSize == 100.0) {

                                    String url = entity.getData().getCustomDomain() + "/" + CustomUtils.getUrl(localMedia.getFileName(), data.getLimitObjectKey(), data.getPathPrefix());
                                    attachmentListDTO.setUrl(url);

                                    inboxList.add(attachmentListDTO);
                                    index++;
                                    pushToOss(localMediaList);
                                }

                            });
                        } else {
                            // Reopens the gate and restores the button colour so the user can tap
                            // send again.
                            isChecked = true;
                            binding.sendAtOnceBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                            CustomUtils.toPushToast(getApplicationContext(), getString(R.string.network_fail));
                        }
                    }
                }

                @Override
                public void onFailure(Call<StsUploadEntity> call, Throwable t) {
                    isChecked = true;
                    binding.sendAtOnceBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                    CustomUtils.toPushToast(getApplicationContext(), getString(R.string.network_fail));
                }
            });
        } else {
            // Reached when every file has finished uploading. The reply takes the text as it is
            // now, together with all attachments collected in inboxList.
            InboxReplyEntity inboxReplyEntity = new InboxReplyEntity();
            inboxReplyEntity.setContent(binding.replyEdit.getText().toString());
            inboxReplyEntity.setMessageTargetId(messageTargetId);
            inboxReplyEntity.setAttachmentList(inboxList);
            UploadReplay(inboxReplyEntity);
        }
    }

    /**
     * Starts the upload first and then creates a new current attachment holding the file's size,
     * extension and name. The progress callback fills in the URL later.
     */
    private void upLoadPicture(LocalMedia localMedia, StsUploadEntity.DataDTO dataDTO, OssService ossService) {
        fileName = localMedia.getFileName();
        String compressPath = localMedia.getCompressPath();

        // The compressed file is the one uploaded. The object key limit, path prefix, headers and
        // callback URL all come from the credential response.
        ossService.beginUpload(MsgInboxReplyActivity.this, fileName, compressPath, dataDTO.getLimitObjectKey(), dataDTO.getPathPrefix(), dataDTO.getHeaders(), dataDTO.getUploadCallbackUrl());

        attachmentListDTO = new InboxReplyEntity.AttachmentListDTO();
        attachmentListDTO.setFileSizeB(localMedia.getSize());
        // This extension uses the last dot, e.g. "a.b.jpg" gives "jpg", like the request
        // above.
        attachmentListDTO.setFileExt(localMedia.getFileName().substring(localMedia.getFileName().lastIndexOf(".") + 1));
        attachmentListDTO.setFileName(fileName);
        attachmentListDTO.setName(fileName);
    }

    public class ClickProxy {

        public EditTextChangeListener editTextChangeListener() {
            return new EditTextChangeListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Posts the new length so the observer in initData can redraw the remaining
                    // count.
                    edittestLength.postValue(binding.replyEdit.getText().length());
                }
            };
        }

        public void ReplyLoad(View v) {

            // Blocks repeated taps while a send is in flight. The button stays in the faded colour
            // until the gate reopens.
            if (isChecked) {
                isChecked = false;
                binding.sendAtOnceBtn.setBackgroundColor(getColor(R.color.color_17B9C5_50));
                // Empty text shows the msgNullTv hint and reopens the gate at once, even when
                // images are attached. Nothing is sent in that case.
                if (TextUtils.isEmpty(binding.replyEdit.getText().toString())) {

                    binding.msgNullTv.setVisibility(View.VISIBLE);
                    isChecked = true;
                    binding.sendAtOnceBtn.setBackgroundColor(getColor(R.color.color_17B9C5));

                } else if (mediaList.isEmpty()) {

                    // Text-only path: no uploads run, and the attachment list goes out as it
                    // stands.
                    InboxReplyEntity inboxReplyEntity = new InboxReplyEntity();
                    inboxReplyEntity.setContent(binding.replyEdit.getText().toString());
                    inboxReplyEntity.setMessageTargetId(messageTargetId);
                    inboxReplyEntity.setAttachmentList(inboxList);

                    UploadReplay(inboxReplyEntity);

                } else {
                    toOss(mediaList);
                }

            }


        }
    }

    private void UploadReplay(InboxReplyEntity inboxReplyEntity) {
        // Sends the reply with the token and organization uid read from MMKV. The token defaults
        // to null and the uid to an empty string.
        Call<SmaValidateEntity> entityCall = ApiService.create(Api.class).reply(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), inboxReplyEntity);
        Log.d(TAG, "ReplyLoad: " + inboxReplyEntity.toString());
        entityCall.enqueue(new Callback<SmaValidateEntity>() {
            @Override
            public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {

                if (response.body() != null) {
                    // Only a SUCCESS code starts the progress display. Any other code is only
                    // logged.
                    if (response.body().getCode().equals("SUCCESS")) {
                        binding.progressCon.setVisibility(View.VISIBLE);
                        // The timed steps run on a worker thread, and the handler applies each one
                        // to the views.
                        new Thread(mRunnable).start();
                    } else {
                        Log.d(TAG, response.body().getMsg());
                    }

                } else {
                    isChecked = true;
                    binding.sendAtOnceBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                    CustomUtils.toPushToast(getApplicationContext(), "发送失败");
                }


            }

            @Override
            public void onFailure(Call<SmaValidateEntity> call, Throwable t) {
                Log.d(TAG, String.valueOf(t.getMessage()));
                isChecked = true;
                binding.sendAtOnceBtn.setBackgroundColor(getColor(R.color.color_17B9C5));
                CustomUtils.toPushToast(getApplicationContext(), "发送失败");
            }
        });
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // i takes the values 0, 20, 40, 60, 80 and 100. Each message is sent after a
            // one-second sleep, so the bar fills over about six seconds and the last message
            // carries 100.
            int i = 0;
            while (i <= 100) {
                // The message is obtained and tagged before i is incremented, so it carries the
                // value for this step.
                Message message = mHandler.obtainMessage();
                message.what = i;
                i += 20;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                mHandler.sendMessage(message);
            }

        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that creates it. Here that is the
     * thread building the activity, so handleMessage may touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            binding.progressBar.setProgress(msg.what);
            // At 100 the progress view is hidden and the success tip shown. This screen and the
            // detail screen are then closed, the "outbox" flag is set in MMKV, and
            // MainHomeActivity is opened with fragment_flag 3 and CLEAR_TOP.
            if (msg.what == 100) {
                binding.progressCon.setVisibility(View.GONE);

                if (binding.progressCon.getVisibility() == View.GONE) {
                    binding.tipsSuccess.setVisibility(View.VISIBLE);

                    ActivityUtils.finishActivity(MsgInboxReplyActivity.class);
                    ActivityUtils.finishActivity(MsgInboxDetailActivity.class);
                    MMKVTools.getInstance().setBoolean("outbox", true);
                    Intent intent = new Intent(MsgInboxReplyActivity.this, MainHomeActivity.class);
                    intent.putExtra("fragment_flag", 3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            }
        }
    };

    /**
     * Launch helper that puts the two extras read back in init.
     */
    public static void actionStart(Context context, String senderDescription, String messageTargetId) {

        Intent intent = new Intent(context, MsgInboxReplyActivity.class);
        intent.putExtra("senderDescription", senderDescription);
        intent.putExtra("messageTargetId", messageTargetId);
        context.startActivity(intent);
    }
}
