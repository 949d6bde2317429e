/*
 * Shows the user's cached profile fields, opens the screens that edit them, and replaces the
 * avatar. onResume rebuilds the displayed fields from MMKV each time, so values saved by the edit
 * screens appear on return. The avatar popup offers camera, gallery or default. A picked image
 * goes through pushToOss, which gets upload credentials from the server, uploads with OssService
 * and, at full progress, posts SaveAvatar on the main thread. SaveAvatar sends the URL to the
 * server and on success stores it in MMKV under headImageUrl, which onCreate reads next time. The
 * path field carries the compressed file from pushToOss to SaveAvatar.
 */
package net.belterio.jy.jyjy.activity.ui.view;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.belterio.jy.jyjy.BaseActivity;
import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.BottomPopUpWindow2;
import net.belterio.jy.jyjy.customview.CommonDialog2;
import net.belterio.jy.jyjy.databinding.ActivityPersonInfoBinding;
import net.belterio.jy.jyjy.entity.InboxReplyEntity;
import net.belterio.jy.jyjy.entity.PersonEntity;
import net.belterio.jy.jyjy.entity.SmaValidateEntity;
import net.belterio.jy.jyjy.entity.StsUploadEntity;
import net.belterio.jy.jyjy.permission.PermissionExplainHelper;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.GlideEngine;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.tools.OssService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonInfoActivity extends BaseActivity {

    private ActivityPersonInfoBinding binding;
    private String fileName;
    /**
     * Application context, used to build the edit-screen intents and for Glide in the popup and
     * save callbacks.
     */
    private Context context;
    private PersonEntity.DataDTO dataDTO;
    private InboxReplyEntity.AttachmentListDTO attachmentListDTO;
    private String unData;
    private static final String TAG = "PersonInfoActivity";
    /**
     * Set by pushToOss, then read by SaveAvatar to show the local file after a successful save.
     */
    private String path;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_person_info);
        context = getApplicationContext();
        binding.setClickProxy(new ClickProxy());

        // An empty stored URL, including one cleared by choosing the default avatar, shows the
        // bundled default image.
        String url = MMKVTools.getInstance().getString(KeyName.headImageUrl, "");
        if(TextUtils.isEmpty(url)) {
            Glide.with(this).load(R.mipmap.head_img).into(binding.avatarImg);
        } else {
            Glide.with(this).load(url).into(binding.avatarImg);
        }

        MobclickAgent.onEvent(this,"Mine_PersonalInfo_Appear");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this in onResume instead of onCreate is what refreshes the fields after an edit
        // screen returns.
        initUI();
    }

    private void initUI() {
        TextView titleTv = binding.titleLayout.findViewById(R.id.tv_title);
        titleTv.setText(getString(R.string.person_info));

        // A new object built from MMKV values each time, with empty strings for missing keys, then
        // bound to the layout.
        dataDTO = new PersonEntity.DataDTO();
        dataDTO.setUsername(MMKVTools.getInstance().getString(KeyName.username, ""));
        dataDTO.setName(MMKVTools.getInstance().getString(KeyName.name, ""));
        dataDTO.setMobile(MMKVTools.getInstance().getString(KeyName.mobile, ""));
        dataDTO.setNickname(MMKVTools.getInstance().getString(KeyName.nickName, ""));
        binding.setPersonInfo(dataDTO);
        // Only attaches the avatar click listener; each resume replaces the previous listener.
        LoadUpAvatar();
    }

    /**
     * Its methods are bound as click handlers through setClickProxy; each logs an analytics event
     * and then opens an edit screen.
     */
    public class ClickProxy {
        public void NameIntent(View view) {
            MobclickAgent.onEvent(getApplicationContext(),"Mine_PersonalInfo_Name");
            Intent intent = new Intent(context, ChangeNameActivity.class);
            // Sends the currently displayed name under "text" so the edit screen can start from
            // it.
            intent.putExtra("text", binding.nameEdit.getText().toString());
            startActivity(intent);
        }

        public void NickNameIntent(View view) {
            MobclickAgent.onEvent(getApplicationContext(),"Mine_PersonalInfo_NickName");
            Intent intent = new Intent(context, ChangeNickNameActivity.class);
            intent.putExtra("text", binding.nickNameEdit.getText().toString());
            startActivity(intent);
        }
        public void PhoneIntent(View view) {
            MobclickAgent.onEvent(getApplicationContext(),"Mine_PersonalInfo_Mobile");
            startActivity(new Intent(context, ChangeMobileActivity.class));
        }

        public void PsdIntent(View view) {
            MobclickAgent.onEvent(getApplicationContext(),"Mine_PersonalInfo_Password");
            startActivity(new Intent(context, ChangePsdActivity.class));
        }

        public void SafeIntent(View view) {
            startActivity(new Intent(context, SafeSettingActivity.class));
        }
    }


    /**
     * Handles the three avatar popup choices: camera, gallery and default.
     */
    BottomPopUpWindow2.OnClickListener onClickListener = new BottomPopUpWindow2.OnClickListener() {
        @Override
        public void takePhotoListener() {
            CustomUtils.isGranted(getSupportFragmentManager());

           RxPermissions rxPermissions = new RxPermissions(PersonInfoActivity.this);
           // RxPermissions emits one boolean for the whole group, true only when all three
           // permissions are granted.
           rxPermissions.request(CAMERA,WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE).subscribe(
                    granted -> {
                        // The explanation is dismissed whatever the result.
                        PermissionExplainHelper.INSTANCE.dismissExplain();
                        if (granted) {
                            takePhoto();
                        } else {
                            // On denial, a dialog offers a button that opens this app's system
                            // settings page, where permissions can be granted by hand.
                            new XPopup.Builder(PersonInfoActivity.this).
                                    asCustom(new CommonDialog2(PersonInfoActivity.this, getString(R.string.rxper_warining), getString(R.string.contain_bt),
                                            new CommonDialog2.OnItemClickListener() {
                                                @Override
                                                public void onClickListenerBtn() {
                                                    Intent intent = new Intent();
                                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                    Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                                                    intent.setData(uri);
                                                    startActivity(intent);
                                                }
                                            }
                                    )).show();
                        }
                    }
            );
        }

        @Override
        public void choosePictureListener() {
            // Skips the explanation and request when both storage permissions are already granted
            // and goes straight to the picker.
            if (!PermissionUtils.isGranted(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)) {
                PermissionExplainHelper.INSTANCE.showExplain(
                        getSupportFragmentManager(),
                        "STORAGE"
                );

                RxPermissions rxPermissions = new RxPermissions(PersonInfoActivity.this);
                rxPermissions.request(WRITE_EXTERNAL_STORAGE,READ_EXTERNAL_STORAGE).subscribe(
                        granted -> {
                            PermissionExplainHelper.INSTANCE.dismissExplain();
                            if (granted) {
                                selectPhoto();
                            } else {
                                new XPopup.Builder(PersonInfoActivity.this).
                                        asCustom(new CommonDialog2(PersonInfoActivity.this, getString(R.string.storage_warining), getString(R.string.contain_bt),
                                                new CommonDialog2.OnItemClickListener() {
                                                    @Override
                                                    public void onClickListenerBtn() {
                                                        Intent intent = new Intent();
                                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                        Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
                                                        intent.setData(uri);
                                                        startActivity(intent);
                                                    }
                                                }
                                        )).show();
                            }
                        }
                );
            } else {
                selectPhoto();
            }
        }

        @Override
        public void defaultAvatorListener() {
            // Shows the default image locally first; SaveAvatar then sends an empty URL and, on
            // success, stores it in MMKV.
            Glide.with(context).load(R.mipmap.head_img).into(binding.avatarImg);
            SaveAvatar("");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled; it shows the cropped path of the
        // first selected item and does not upload it.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                Glide.with(this).load(mSelectList.get(0).getCutPath()).into(binding.avatarImg);
            }
        }
    }

    /**
     * Opens the camera with circular cropping and compression; the result callback passes the list
     * to pushToOss.
     */
    private void takePhoto() {
        PictureSelector.create(PersonInfoActivity.this)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isPreviewImage(true)// 是否可预览图片
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)// 是否压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Closes any permission explanation still showing once the photo has been
                        // taken.
                        PermissionExplainHelper.INSTANCE.dismissExplain();
                        pushToOss(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Single-image gallery picker with a camera button; isSingleDirectReturn makes it return as
     * soon as one image is picked, without a confirm step.
     */
    private void selectPhoto() {
        PictureSelector.create(PersonInfoActivity.this)
                .themeStyle(R.style.picture_WeChat_style)
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .isPreviewImage(true)// 是否可预览图片
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .rotateEnabled(true) // 裁剪是否可旋转图片
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)// 是否压缩
                .isSingleDirectReturn(true)// 单选且isCamera为true,PictureConfig.SINGLE模式下才有效
                .isCamera(true)// 是否显示拍照按钮
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path = result.get(0).getCompressPath();

                        pushToOss(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void LoadUpAvatar() {
        // Opens the bottom popup, whose choices are handled by onClickListener.
        binding.avatarRel.setOnClickListener(view -> {
            MobclickAgent.onEvent(getApplicationContext(),"Mine_PersonalInfo_Avatar");
            new XPopup.Builder(this).asCustom(new BottomPopUpWindow2(this, onClickListener)).show();
        });
    }


    /**
     * Uses only the first item of the list.
     */
    private void pushToOss(List<LocalMedia> result) {
        String filename = result.get(0).getFileName();
        path = result.get(0).getCompressPath();
        // Takes the text after the last dot; for "img.2.jpg" that is "jpg". With no dot,
        // lastIndexOf gives -1, so the whole name is used.
        String suffix = filename.substring(filename.lastIndexOf(".") + 1);
        long size = result.get(0).getSize();
        // Asks the server for temporary upload credentials, sending the token, organization uid,
        // image type constant, suffix and size.
        ApiService.create(Api.class).bybusiness(
                MMKVTools.getInstance().getString(KeyName.token, null),
                MMKVTools.getInstance().getString(KeyName.organization_uid, ""),
                Constants.Phone_image,
                suffix,
                size
        ).enqueue(new Callback<StsUploadEntity>() {
            @Override
            public void onResponse(Call<StsUploadEntity> call, Response<StsUploadEntity> response) {
                StsUploadEntity entity = response.body();
                // A null body, as for an HTTP error, or a code other than SUCCESS ends the flow
                // with no message.
                if (entity != null) {
                    if (entity.getCode().equals("SUCCESS")) {
                        StsUploadEntity.DataDTO data = entity.getData();
                        OssService ossService = new OssService
                                (getApplicationContext(), entity.getData().getAccessKeyId(),
                                        entity.getData().getBucket(), entity.getData().getAccessKeySecret(),
                                        entity.getData().getEndpoint(), entity.getData().getCustomDomain(),
                                        entity.getData().getSecurityToken());
                        // The client is initialized before beginUpload, which uses it.
                        ossService.initOSSClient();
                        ossService.beginUpload(context, filename, path,
                                data.getLimitObjectKey(), data.getPathPrefix(),data.getHeaders(),data.getUploadCallbackUrl());

                        // Only a progress value exactly equal to 100 saves the avatar; lower
                        // values are ignored.
                        ossService.setProgressCallback(new OssService.ProgressCallback() {
                            @Override
                            public void onProgressCallback(double progress) {
                                if (progress == 100) {
                                    // The stored URL is the custom domain, a slash, and the object
                                    // path that CustomUtils.getUrl builds from the file name,
                                    // object key and path prefix.
                                    String avatarUrl = entity.getData().getCustomDomain() + "/" +
                                            CustomUtils.getUrl(filename, data.getLimitObjectKey(), data.getPathPrefix());
                                    // Posted to the main looper because this callback may run on
                                    // an upload thread, while SaveAvatar calls LiveData observe,
                                    // which must run on the main thread.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            SaveAvatar(avatarUrl);
                                        }
                                    });
                                }
                            }
                        });

                    }
                }
            }

            @Override
            public void onFailure(Call<StsUploadEntity> call, Throwable t) {
                // Network or conversion failures log the throwable and show its text in a toast.
                Log.e(TAG, "bybusiness onFailure", t);
                CustomUtils.toPushToast(PersonInfoActivity.this, t.toString());
            }
        });
    }

    /**
     * An empty url means the avatar is reset to the default image.
     */
    private void SaveAvatar(String url) {
        ApiService.create(Api.class).getHeadImg(
                MMKVTools.getInstance().getString(KeyName.token, null),
                "",
                url).observe(this, new Observer<SmaValidateEntity>() {
            @Override
            public void onChanged(SmaValidateEntity smaValidateEntity) {
                if (smaValidateEntity != null) {
                    if (smaValidateEntity.getCode().equals("SUCCESS")) {
                        if (!TextUtils.isEmpty(url)) {
                            GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders
                                    .Builder().addHeader("Referer", Constants.feferer).build());
                            // On success with a non-empty url, the view reloads from the local
                            // compressed file at path.
                            Glide.with(context).load(path).into(binding.avatarImg);
                        }
                        // Stored even when empty, so that onCreate shows the default image next
                        // time.
                        MMKVTools.getInstance().setString(KeyName.headImageUrl, url);
                        Log.d(TAG, "onChanged: success");
                    } else {
                        // On a failed code the server message is shown and MMKV is left unchanged.
                        CustomUtils.toPushToast(PersonInfoActivity.this, smaValidateEntity.getMsg());
                    }
                }
            }
        });
    }
}
