/*
 * Uploads one local file to an OSS bucket using temporary STS credentials. The constructor only
 * stores the credentials, endpoint and bucket, and initOSSClient must run before beginUpload,
 * because beginUpload calls the oss client that initOSSClient creates. beginUpload builds the
 * object key, copies the caller's metadata headers, optionally attaches a server callback, and
 * then starts an asynchronous put. Progress goes to the ProgressCallback given to
 * setProgressCallback, while success and failure are only logged or shown as toasts.
 */
package net.belterio.jy.jyjy.tools;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 实现阿里云OSS上传数据
 */

public class OssService {
    /**
     * Null until initOSSClient runs; beginUpload uses it whenever a non-empty path is given.
     */
    private OSS oss;  //阿里oss核心类
    private String accessKeyId;  //密钥Id
    private String accessKeySecret;  //密钥
    private String securityToken;  //sts密钥token
    private OSSCredentialProvider ossCredentialProvider;  //oss鉴权客户端
    private Context context;
    private String endpoint;  //endpoint
    private String bucketName;  //bucketName
    private String customDomain;
    //上传文件进度回调
    private ProgressCallback progressCallback;


    public OssService(Context context, String accessKeyId, String bucketName, String accessKeySecret,
                      String endpoint, String customDomain, String securityToken) {
        this.context = context;
        this.accessKeyId = accessKeyId;
        this.bucketName = bucketName;
        this.accessKeySecret = accessKeySecret;
        this.endpoint = endpoint;
        this.customDomain = customDomain;
        this.securityToken = securityToken;
    }

    /**
     * Receives progress as a percentage; for example, 250 of 1000 bytes sent arrives as 25.0.
     */
    public interface ProgressCallback{
        void onProgressCallback(double progress);
    }

    /**
     * Each call replaces the provider and client with ones built from the stored fields, so the
     * token is fixed here and a new token needs a new OssService.
     */
    public void initOSSClient() {
          ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,accessKeySecret,securityToken);
        //实例化Service OSSClient
          oss = new OSSClient(context,endpoint,ossCredentialProvider);
    }

    /**
     * 开始上传
     * 文件类型、文件绝对路径、文件名或文件路径是限制
     * 返回上传的对象key、限制前缀 、文件路径路径根路径（eg：从x盘根目录起，到上传文件的上一级文件夹名称）（注:盘符名称不加）
     * meta-data元数据传入
     */
    public void beginUpload(Context context, String type, String path, String limitObjectKey, String underPath, Map<String, String> meta,String uploadCallbackUrl) {
        //获取返回的对象ObjectKey名称   返回的上传到oss服务器的对象名称
        //参数：文件类型、文件绝对路径、文件名或文件路径是限制、文件路径路径根路径（eg：从x盘根目录起，到上传文件的上一级文件夹名称）（注:盘符名称不加）(如果需要补充别的前缀就在这里添加)
        String objectKey = CustomUtils.getUrl(type,limitObjectKey,underPath);

        // A null or empty key stops before any request is built, and only a toast tells the user.
        if (objectKey == null || objectKey.equals("")) {
            ToastUtils.showShort("文件上传路径不能为空");
            return;

        }
        //创建
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, path);
        ObjectMetadata metadata = new ObjectMetadata();
        //map存返回头(传头)
        if (!meta.isEmpty()) {
            // Every meta entry becomes a request header; meta must not be null, since isEmpty is
            // called on it directly.
            for (Map.Entry<String, String> map : meta.entrySet()) {
                metadata.setHeader(map.getKey(),map.getValue());
            }
        }
        metadata.setHeader("referer", "https://api.campus.example/");
        put.setMetadata(metadata);
        //允许向 OSS 身份验证添加自定义 CallBack 参数
        if (!TextUtils.isEmpty(uploadCallbackUrl)) {
            // The body uses ${...} system variables that OSS fills in for the stored object before
            // posting to callbackUrl; with an empty URL no callback parameter is set.
            put.setCallbackParam(new HashMap<String, String>() {{
                put("callbackUrl", uploadCallbackUrl);
                put("callbackBody", "bucket=${bucket}&object=${object}&etag=${etag}&size=${size}&mimeType=${mimeType}&imageInfo.height=${imageInfo.height}&imageInfo.width=${imageInfo.width}&imageInfo.format=${imageInfo.format}");
            }});

        }

        //判断是否有文件选择
        if (path == null || path.equals("")) {
            // An empty path only logs, so no upload starts and no callback fires, although the
            // request was already built.
            Log.d("---","请选择图片....");

        } else {
            Log.d("----","正在上传中....");

            //异步上传
            //进度回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    //上传进度计算（当前进度）
                    double currentProgress = (double) currentSize * 1.0 / totalSize * 100;
                    // For example, currentSize 512 of totalSize 2048 gives 25.0. The field is read
                    // on every event, so a listener set after beginUpload still receives later
                    // updates.
                    if (progressCallback != null) {
                        progressCallback.onProgressCallback(currentProgress);
                    }
                }
            });

             // Returns at once; the outcome arrives only through the two methods below.
             oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                 @Override
                 public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                     Log.d("OssService", "UploadSuccess");


                 }

                 @Override
                 public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                     Log.d("OssService", "UploadFailure");
                     // The client and service exceptions are checked separately, so either one, or
                     // both, may be logged after the toast.
                     ToastUtils.showShort("UploadFailure");
                     // 请求异常
                     if (clientExcepion != null) {
                         // 本地异常如网络异常等
                         Log.d("OssService", "UploadFailure：表示向OSS发送请求或解析来自OSS的响应时发生错误。\n" +
                                 "  *例如，当网络不可用时，这个异常将被抛出");
                         clientExcepion.printStackTrace();
                     }
                     if (serviceException != null) {
                         // 服务异常
                         Log.d("OssService", "UploadFailure：表示在OSS服务端发生错误");
                     }
                 }
             });

        }
    }


    public ProgressCallback getProgressCallback() {
        return progressCallback;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }



}
