/*
 * Shows one inbox message: each resume reads the message id from the launch intent, loads its
 * detail from the server and picks which controls to show from the confirm, reply and message-type
 * fields. Invite and receipt messages get answer buttons or a status stamp. Attachments fill a
 * three-column grid whose files are downloaded through DownloadManager and opened when the
 * completion broadcast arrives, while images open in a previewer. ClickProxy, bound into the
 * layout, posts the answer to the message's callback URL, starts a reply, or opens a redirect page
 * after switching organization if needed. Leaving returns the id and confirm flag as the result.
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
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.MainHomeActivity;
import net.belterio.jy.jyjy.adapter.AnnexInboxMsgDetailAdapter;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.databinding.ActivityMsgInboxDetailBinding;
import net.belterio.jy.jyjy.entity.MsgInboxEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgInboxDetailActivity extends BaseActivity {

    private static final String TAG = "MsgInboxDetailActivity";
    private ActivityMsgInboxDetailBinding binding;
    /**
     * Starts as an empty DTO and is replaced by each successful detail load; every UI and
     * ClickProxy method reads the current value.
     */
    private MsgInboxEntity.DataDTO data = new MsgInboxEntity.DataDTO();
    private int id;
    /**
     * Taken from the "confirm" extra and handed back in the result; an answer with status 0 sets
     * it to false.
     */
    private boolean confirmed_img_visibility;
    private DownloadManager mDownloadManager;
    /**
     * Id of the latest enqueued download, -1 until one starts; each new download overwrites it, so
     * the receiver checks only the most recent file.
     */
    private long mId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding is set up once here, while the loading is left to onResume.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_msg_inbox_detail);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because init runs on every resume, the click proxy is rebound and the back arrow
        // listener replaced each time the screen returns to the front.
        init();
    }

    private void init() {
        TextView tv_title = binding.titleLayout.findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.msg_detail));
        // A missing "id" extra gives 0, which is still sent to the server.
        id = getIntent().getIntExtra("id", 0);
        confirmed_img_visibility = getIntent().getBooleanExtra("confirm", false);
        binding.setClickProxy(new ClickProxy());
        initData();

        ImageView backLin = binding.titleLayout.findViewById(R.id.tv_back);
        // The back arrow and the system back key return the same result: the id and confirm flag
        // with RESULT_OK.
        backLin.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("id", id);
            intent.putExtra("confirm", confirmed_img_visibility);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("confirm", confirmed_img_visibility);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void initData() {

        // Sends the stored token and an empty second argument. A null entity or a non-SUCCESS code
        // leaves the screen unchanged.
        ApiService.create(Api.class).getMessageDetail(MMKVTools.getInstance().getString(KeyName.token, null), "", id).observe(this, entity -> {
            if (entity == null) {
                return;
            }
            if (entity.getCode().equals("SUCCESS")) {
                binding.constrainTitle.setVisibility(View.VISIBLE);
                binding.replyLinearlayout.setVisibility(View.VISIBLE);
                data = entity.getData();
                // The DTO is bound before initUI so the layout expressions and the visibility
                // rules below work on the same message.
                binding.setMsgInboxEntity(data);
                binding.schoolName.setText(String.format(getString(R.string.group_school), data.getSchoolName(), data.getGroupDescription()));
                initUI();
                binding.setRedirectVisible(data.isEnableRedirect());
            }
        });
    }

    /**
     * Hides the answer controls and the stamp before a reload; initUI only ever shows them, so
     * without this the buttons from the previous state would stay visible after answering.
     */
    private void initRefreshUI() {
        binding.sealImg.setVisibility(View.GONE);
        binding.replyBtn.setVisibility(View.GONE);
        binding.agreeLinearlayout.setVisibility(View.GONE);
        binding.receiptLinearlayout.setVisibility(View.GONE);
    }


    /**
     * At most one branch applies. With confirmation enabled, an invite with a flag shows the
     * stamp, an invite without one shows the agree buttons, a receipt without a flag shows the
     * receipt controls, and a receipt with a flag shows its confirm time and hides the reply area;
     * other types show nothing extra. Without confirmation, enableReply decides between the reply
     * button and no reply area at all.
     */
    private void initUI() {
        if (data.getOriginalMessageTargetDTO() != null) {
            binding.oldConstarinlayout.setVisibility(View.VISIBLE);
        }
        if (data.isEnableConfirm()) {
            if (isInviteMsg() && data.getConfirmFlag() != null) {
                binding.sealImg.setVisibility(View.VISIBLE);
                showPicture();
                Log.d(TAG, "已过期，已拒绝，已同意 ");
            } else if (isInviteMsg() && data.getConfirmFlag() == null) {
                binding.agreeLinearlayout.setVisibility(View.VISIBLE);
                Log.d(TAG, "不同意，同意按钮 ");
            } else if (data.getMessageType().equals("RECEIPT_MESSAGE") && data.getConfirmFlag() == null) {
                binding.receiptLinearlayout.setVisibility(View.VISIBLE);
                binding.confirmImg.setVisibility(View.VISIBLE);
            } else if (data.getMessageType().equals("RECEIPT_MESSAGE") && data.getConfirmFlag() != null) {
                binding.confirmDtTv.setVisibility(View.VISIBLE);
                binding.confirmImg.setVisibility(View.GONE);
                binding.replyLinearlayout.setVisibility(View.GONE);
                binding.confirmDtTv.setText(String.format(getString(R.string.confirm_tv), CustomUtils.getDateToMinSec(data.getConfirmDt())));
            }
        } else {
            if (data.isEnableReply()) {
                binding.replyBtn.setVisibility(View.VISIBLE);
            } else {
                binding.replyLinearlayout.setVisibility(View.GONE);
            }
        }

        initRecyclerView();
    }


    private void initRecyclerView() {
        // An empty attachment list leaves the grid hidden; otherwise items lay out three per row.
        if (!data.getAttachmentList().isEmpty()) {
            binding.annexRecyclerView.setVisibility(View.VISIBLE);
            AnnexInboxMsgDetailAdapter adapter = new AnnexInboxMsgDetailAdapter(this, data.getAttachmentList());
            binding.annexRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            binding.annexRecyclerView.setAdapter(adapter);
            adapter.setOnClickListener(new AnnexInboxMsgDetailAdapter.OnClickListener() {
                @Override
                public void openFileClick(String downLoadUrl, String downFileName) {
                    try {
                        // The request carries a Referer header from Constants, runs over mobile or
                        // Wi-Fi, and lands in the app's external files area under a subdirectory
                        // named by the external cache path.
                        mDownloadManager = (DownloadManager) MsgInboxDetailActivity.this.getSystemService(Context.DOWNLOAD_SERVICE);
                        Uri uris = Uri.parse(downLoadUrl);  //要下载文件的地址
                        DownloadManager.Request requests = new DownloadManager.Request(uris);
                        requests.addRequestHeader("Referer", Constants.feferer);
                        requests.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE |
                                DownloadManager.Request.NETWORK_WIFI); //设置下载时所使用的网络类型
                        //通知栏标题
                        requests.setTitle("有新文件在下载");
                        requests.setDescription("正在下载文件......");


                        String path = getExternalCacheDir().getPath();
                        requests.setDestinationInExternalFilesDir(MsgInboxDetailActivity.this, path, downFileName);
                        //进入下载队列执行     mId是此下载的ID号，我们可以对其取消下载，查询。
                        mId = mDownloadManager.enqueue(requests);
                        //广播监听下载完成
                        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    } catch (Exception e) {
                        // Any exception in these steps ends in a toast and a stack trace.
                        CustomUtils.toPushToast(MsgInboxDetailActivity.this, "下载失败");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onViewImageListener(int position, List<String> urlList) {
                    // Opens the previewer at the tapped index over the whole URL list the adapter
                    // passes, with a custom download icon.
                    ImagePreview.getInstance().setContext(MsgInboxDetailActivity.this).setDownIconResId(R.mipmap.downloadimg).setIndex(position).setImageList(urlList).start();
                }
            });
        }
    }


    /**
     * Both the parent and the teacher invite types from Constants share the agree and stamp logic
     * in initUI.
     */
    private boolean isInviteMsg() {
        return data.getMessageType().equals(Constants.SYSTEM_INVITE_PARENT_MESSAGE) || data.getMessageType().equals(Constants.SYSTEM_INVITE_TEACHER_MESSAGE);
    }

    /**
     * A flag other than the three cases loads no image, leaving the stamp view as it was.
     */
    private void showPicture() {
        //0不同意拒绝，1同意，2过期
        switch (data.getConfirmFlag()) {
            case "0":
                Glide.with(this).load(R.mipmap.message_status_refuse).into(binding.sealImg);
                break;
            case "1":
                Glide.with(this).load(R.mipmap.message_status_unify).into(binding.sealImg);
                break;
            case "2":
                Glide.with(this).load(R.mipmap.message_status_expire).into(binding.sealImg);
                break;
        }
    }


    /**
     * Registered only after a download is enqueued, so mDownloadManager is set whenever it fires;
     * it ignores the id carried in the broadcast and looks up mId instead.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStatus();
        }

        private void checkStatus() {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(mId);
            Cursor c = mDownloadManager.query(query);
            if (c != null) {
                try {
                    // Only the first row matters, since the query filters by one id; running and
                    // failed states are only logged.
                    if (c.moveToFirst()) {
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        switch (status) {
                            case DownloadManager.STATUS_RUNNING:
                                Log.d(TAG, "STATUS_RUNNING ");
                                break;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                Log.d(TAG, "download success");
                                //下载完成后打开文件
                                try {
                                    // 获取下载文件的Uri
                                    String uriString = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                    // The local URI becomes a file path that is wrapped by the
                                    // app's FileProvider authority, so the viewer app gets a
                                    // content URI with read permission instead of a raw path; the
                                    // MIME type comes from CustomUtils.
                                    String path = null;
                                    if (uriString != null) {
                                        Uri uri = Uri.parse(uriString);
                                        path = uri.getPath();
                                    }
                                    // 创建File对象
                                    File file = new File(path);
                                    // 获取Uri
                                    Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), "net.belterio.jy.jyjy.fileprovider", file);
                                    // 创建打开文件的Intent
                                    Intent intents = new Intent(Intent.ACTION_VIEW);
                                    intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // 授予读取Uri的权限
                                    intents.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    // 设置Uri和MIME类型
                                    intents.setDataAndType(apkUri, CustomUtils.getMIMEType(file));
                                    startActivity(intents);
                                } catch (Exception e) {
                                    // Any failure while resolving or opening the file, including
                                    // no app that handles the type, is only logged.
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

    /**
     * Starts the screen with only an id, so the confirm extra defaults to false.
     */
    public static void actionStart(Context context, int id) {
        Intent intent = new Intent(context, MsgInboxDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    /**
     * Exposed to the layout through setClickProxy; each method reads the message currently held in
     * data.
     */
    public class ClickProxy {
        //发送给后台一个URL  跳转首页
        public void agreeClick(View view, int confirmFlag, int status) {
            // Example: a callback URL ending in "?k=v", message id 42 and confirmFlag 1 give
            // "...?k=v&messageTargetId=42&confirmFlag=1". It is sent asynchronously with the token
            // and the message's source id.
            String url = data.getConfirmCallbackUrl() + "&messageTargetId=" + data.getId() + "&confirmFlag=" + String.valueOf(confirmFlag);
            Log.d(TAG, url);
            ApiService.create(Api.class).getConfirmCallbackUrl(MMKVTools.getInstance().getString(KeyName.token, null), data.getSourceUniqueId(), url).enqueue(new Callback<SmaValidateEntity>() {
                @Override
                public void onResponse(Call<SmaValidateEntity> call, Response<SmaValidateEntity> response) {

                    // An empty body is only logged; a non-SUCCESS code shows the server message as
                    // a toast.
                    if (response.body() != null) {
                        if (response.body().getCode().equals("SUCCESS")) {
                            Log.d(TAG, "onResponse: success");
                            // Status 0 stays on this screen, hides the answers shown so far and
                            // reloads the detail. Any other status opens the home screen with
                            // fragment_flag 3 and finishes this one.
                            if (status == 0) {
                                confirmed_img_visibility = false;
                                initRefreshUI();
                                initData();
                            } else {
                                Intent intent = new Intent(MsgInboxDetailActivity.this, MainHomeActivity.class);
                                intent.putExtra("fragment_flag", 3);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            Log.d(TAG, "onResponse: failure");
                            CustomUtils.toPushToast(MsgInboxDetailActivity.this, response.body().getMsg());
                        }
                    } else {
                        Log.d(TAG, "onResponse: null");
                    }
                }

                @Override
                public void onFailure(Call<SmaValidateEntity> call, Throwable t) {
                    Log.d(TAG, "onFailure: " + t.getMessage());
                }
            });
        }

        /**
         * Passes the sender description and the message id, as a string, to the reply screen.
         */
        public void IntentToMsgInboxReplyActivity(View view) {
            MsgInboxReplyActivity.actionStart(view.getContext(), data.getSenderDescription(), String.valueOf(data.getId()));
        }

        //                    需要check 当前选择的法人graonpuid 和法人是否一样
        public void IntentToH5AppActivity(View view) {

            // The title is the text between "title=" and "&organization", and the unit uid is
            // everything after "organization_uid=" (6 and 17 characters skipped). For
            // "...?title=My%20Page&organization_uid=U7" they are "My%20Page" and "U7", and the
            // title is then URL-decoded to "My Page". The URL must contain both markers in that
            // order.
            String h5Url = data.getRedirectInfo().getH5Url();
            String title = h5Url.substring(h5Url.indexOf("title=") + 6, h5Url.indexOf("&organization"));
            String unitUid = h5Url.substring(h5Url.indexOf("organization_uid=") + 17);
            try {
                String decode = URLDecoder.decode(title, "utf-8");

                // When the stored organization differs, the new uid is stored first and
                // exchangeList is called, and the page opens once that call emits, whatever it
                // returns; otherwise the page opens at once.
                if (!MMKVTools.getInstance().getString(KeyName.organization_uid, null).equals(unitUid)) {
                    MMKVTools.getInstance().setString(KeyName.organization_uid, unitUid);
                    ApiService.create(Api.class).exchangeList(MMKVTools.getInstance().getString(KeyName.token, null), unitUid).observe(MsgInboxDetailActivity.this, entity -> WebViewDetailActivity.actionStart2(view.getContext(), h5Url, decode));
                } else {
                    WebViewDetailActivity.actionStart2(view.getContext(), h5Url, decode);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


}
