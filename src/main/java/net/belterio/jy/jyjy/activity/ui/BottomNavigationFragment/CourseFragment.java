package net.belterio.jy.jyjy.activity.ui.BottomNavigationFragment;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.ChildManagerActivity;
import net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity;
import net.belterio.jy.jyjy.activity.ui.view.WebViewDetailActivity;
import net.belterio.jy.jyjy.api.Api;
import net.belterio.jy.jyjy.api.ApiService;
import net.belterio.jy.jyjy.api.Constants;
import net.belterio.jy.jyjy.customview.BottomPopUpWindow;
import net.belterio.jy.jyjy.customview.CommonDialog2;
import net.belterio.jy.jyjy.databinding.CourseFragmentBinding;
import net.belterio.jy.jyjy.entity.AppThirdEntity;
import net.belterio.jy.jyjy.entity.DownLoadEntity;
import net.belterio.jy.jyjy.entity.LoginEntity;
import net.belterio.jy.jyjy.entity.StsUploadEntity;
import net.belterio.jy.jyjy.permission.PermissionExplainHelper;
import net.belterio.jy.jyjy.tools.CustomUtils;
import net.belterio.jy.jyjy.tools.FontSizeManager;
import net.belterio.jy.jyjy.util.GetPathFromUri4kitkat;
import net.belterio.jy.jyjy.tools.GlideEngine;
import net.belterio.jy.jyjy.tools.KeyName;
import net.belterio.jy.jyjy.tools.LocationUtils;
import net.belterio.jy.jyjy.tools.MMKVTools;
import net.belterio.jy.jyjy.tools.OssService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CourseFragment extends Fragment {

    /**
     * Log tag for this fragment's messages; it reads as another screen's name, so search logs by
     * this literal value rather than by the class name.
     */
    private static final String TAG = "WebViewDetailActivity";

    private CourseViewModel mViewModel;
    private CourseFragmentBinding binding;
    /**
     * Id of the DownloadManager request being handled; -1 until a download is enqueued, then
     * overwritten by each enqueue and again by the receiver with the id of the download that just
     * finished, right before checkStatus queries it.
     */
    private long mId = -1;
    /**
     * Maps each enqueued download id to {fileName, url, open as text}, captured at enqueue time,
     * so the completion receiver restores the right values even if a later download has
     * overwritten the shared fields since. Entries can be added on the bridge thread (the pdf
     * branch of native_open_file) while the receiver removes them on the main thread, and the
     * concurrent map handles both without extra locking.
     */
    private final Map<Long, String[]> pendingDownloads = new ConcurrentHashMap<>();
    /**
     * Page address read from the fragment arguments in init and loaded once into the WebView.
     */
    private String url;
    private String activityType;

    /**
     * Main-looper handler created by Rxpermission to move the scanner launch off the bridge
     * thread.
     */
    private Handler handler;
    //oss上传业务参数
    private String ossBusinesses = "";
    //传递的参数集合
    private Map<String, String> pictureMap = new HashMap<>();
    //原生定位
    private Double Longitude;
    /**
     * Latitude and the Longitude field above hold the last reported position. getLocation resets
     * both to 0.0 and the location listener overwrites them. native_coordinate reports them as
     * "longitude,latitude"; before getLocation has ever run both are null, and String.valueOf
     * turns that into the text "null,null".
     */
    private Double Latitude;
    //原生存图
    private DownloadManager mDownloadManager;
    //判断传输类型
    private Boolean isUpload = true;
    ///水印文字,类型,位置
    private String fileName;
    /**
     * Watermark settings parsed by native_upload_img and read by handlePng: watermark_type "none"
     * skips the watermark, "time" stamps the current time, and any other type draws
     * watermark_textStr at the point that CustomUtils.calculateWatermarkPosition derives from
     * watermark_place.
     */
    private String watermark_textStr;
    private String watermark_type;
    private String watermark_place;
    //传递参数
    private int size;
    /**
     * size and compressionRatio come from native_upload_img. Size 0 keeps the dimensions and only
     * re-encodes, -1 hands the file to Luban, and any other value is the target length in pixels
     * of the longer side. compressionRatio "low", "middle" and "high" map to quality 30, 50 and
     * 70; any other value saves without quality compression.
     */
    private String compressionRatio;
    /**
     * Picker sources requested by the page, for example ["album","camera"]. It is cleared and
     * refilled on each native_upload_img call, and takeUploadPng reads it to pick gallery, camera
     * or both.
     */
    private List<String> sourceType = new ArrayList<>();
    //文件文件路径接口
    public static ValueCallback mFilePathCallback;
    //文件相机路径
    public static String photoPath;
    /**
     * Whether a finished download is opened in a viewer (true) or saved and confirmed to the page
     * (false). native_location also writes this field for its on/off flag, and the receiver
     * restores the per-download value from pendingDownloads before checkStatus uses it.
     */
    private boolean open;
    /**
     * URL of the latest download; the receiver restores it per download so checkStatus can decide
     * from it whether the file is a picture.
     */
    private String downLoad_url;
    /**
     * Header title from the "title" argument; native_set_header can replace the shown text later
     * without touching this field.
     */
    private String title;
    private String unData;
    public static final int REQUEST_CODE_TAKE_PHOTO = 272;
    public static final int REQUEST_CODE_PICK_PHOTO = 274;
    public static final int REQUEST_CODE_SCAN = 1001;


    /**
     * Handlers for the bottom sheet that onShowFileChooser opens. The WebView's pending
     * mFilePathCallback is answered later by takePhotoResult, by pickPhotoResult, or with null
     * through cancelFilePathCallback when the sheet is dismissed or a picker returns no result.
     */
    private BottomPopUpWindow.OnTextViewClick onPhotoSelectChangedListener = new BottomPopUpWindow.OnTextViewClick() {
        @Override
        public void onTakePhotoClick() {
            goToTakePhoto();
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onChoosePicClick() {

            CustomUtils.isGranted(getChildFragmentManager());

            // Camera and both storage permissions are requested together; RxPermissions emits a
            // single true only when all of them are granted.
            RxPermissions rxPermission = new RxPermissions(requireActivity());
            rxPermission
                    .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(b -> {
                        // The explanation dialog is closed as soon as the system prompt answers,
                        // whether granted or not.
                        PermissionExplainHelper.INSTANCE.dismissExplain();
                        if (b) {
                            goForPicFile();
                        } else {
                            // On denial a dialog that cannot be dismissed by back or outside taps
                            // offers to open this app's settings page through onRxPermissionClick.
                            new XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).
                                    dismissOnBackPressed(false).asCustom(new CommonDialog2(requireActivity(), getString(R.string.rxper_warining), getString(R.string.contain_bt)
                                    , onRxPermissionClick)).show();
                        }
                    });

        }

        @Override
        public void onDismissClick() {
            // Dismissing the sheet without choosing answers the chooser with null, so the page can
            // open another chooser.
            cancelFilePathCallback();
        }
    };

    /**
     * Creates an instance with no arguments; init then finds no "url" or "title", so a caller that
     * wants a page must set those arguments before the fragment is attached.
     */
    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = DataBindingUtil.inflate(inflater, R.layout.course_fragment, container, false);

        // Being offline only shows a toast; the WebView still goes on to load the page in
        // onActivityCreated.
        if (!NetworkUtils.isConnected()) {
            CustomUtils.toPushToast(getActivity(), getString(R.string.network));
        }


        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(CourseViewModel.class);
        // init configures the WebView, registers the bridge and starts loading, so it needs
        // binding, which onCreateView has already inflated by this point.
        init();
        // Runs after init, re-applying the viewport and zoom options and additionally fixing the
        // text zoom at 100 percent so the page's text size stays at the WebView default.
        WebSettings settings = binding.webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);  //页面使用可以缩放
        settings.setTextZoom(100);  //控制网页文字大小，100为默认

    }

    /**
     * Reads "url" and "title" from the arguments, configures the WebView, registers the bridge,
     * sets the chrome client and download listener, and starts loading. Without arguments both
     * fields stay null.
     */
    private void init() {
        if (getArguments() != null) {
            url = getArguments().getString("url");
            this.title = getArguments().getString("title");
        }
        binding.tvTitle.setText(title);

        WebSettings settings = binding.webview.getSettings();
        //如果访问的页面中有Javascript，则webview必须设置支持Javascript。
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);  //页面使用可以缩放
        settings.setDomStorageEnabled(true);//支持本地存储
        settings.setAllowFileAccess(true);//支持文件访问
        // The " unisolutionapp" suffix on the user agent lets page scripts and servers tell that
        // the page runs inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + " unisolutionapp");
        // Compatibility mode lets an HTTPS page load some plain HTTP sub-resources, such as
        // images, as the WebView decides.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);//滚动条在WebView外侧显示
        // The page reaches this object as window.contact.<method>. Only methods annotated
        // @JavascriptInterface are visible, and the WebView calls them on a background thread, not
        // the UI thread.
        binding.webview.addJavascriptInterface(new contact(), "contact");//H5调用方法 意思是contact是注册方法名称 需要与js一致


        binding.webview.setWebChromeClient(new MyWebChromeClient());
        // The bridge is registered before this first load because objects added with
        // addJavascriptInterface only appear in JavaScript on the next page load.
        binding.webview.loadUrl(url);
        //下载交给浏览器处理
        binding.webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // A download that the page starts by ordinary navigation leaves the app: the URL
                // goes to an external browsable app rather than to DownloadManager.
                downloadByBrowser(url);
            }
        });

    }

    /**
     * Opens the URL with an ACTION_VIEW intent in the BROWSABLE category; if no app can handle it,
     * ActivityNotFoundException is logged and nothing else happens.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "downloadByBrowser: " + e.getMessage());
        }
    }

    /**
     * Chrome client whose only customized behaviour is the file chooser used by HTML file inputs.
     */
    private class MyWebChromeClient extends WebChromeClient {
        public MyWebChromeClient() {
            super();
        }

        /**
         * Stores the WebView's callback in the static mFilePathCallback, replacing any earlier
         * one, and shows the bottom sheet. The sheet ignores back presses and outside taps, so its
         * three buttons are the only ways out.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // 调用文件上传功能
            mFilePathCallback = filePathCallback;
            //布置按钮文字
            new XPopup.Builder(requireActivity()).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new BottomPopUpWindow(requireActivity(), onPhotoSelectChangedListener))
                    .show();
            Log.d(TAG, "onShowFileChooser: 被调用几次？");
            // Returning true tells the WebView that this code now owns filePathCallback and will
            // answer it later; until it receives a value or null, the page's chooser stays
            // pending.
            return true;
        }

    }

    /**
     * Answers the pending chooser with null, meaning no file, and clears the field so a second
     * cancel does nothing.
     */
    private void cancelFilePathCallback() {
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    //原生定位
    @SuppressLint("WrongConstant")
    public void getLocation() {
        //初始化经纬度
        Longitude = Latitude = 0.0;
        //定位

        if (!PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // The explanation dialog is shown only when location is not yet granted, but the
            // request below runs every time; when both permissions are already granted
            // RxPermissions answers true without a system prompt.
            PermissionExplainHelper.INSTANCE.showExplain(requireActivity().getSupportFragmentManager(),
                    "LOCATION");
        }
        RxPermissions rxPermissions = new RxPermissions(requireActivity());
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(b -> {
                    PermissionExplainHelper.INSTANCE.dismissExplain();
                    if (b) {
                        // With permission but location services off, the user is sent to the GPS
                        // settings and nothing is registered during this call.
                        if (LocationUtils.isLocationEnabled()) {
                            // RxPermissions has already reported both location permissions
                            // granted, so this early return is not expected to be taken here.
                            if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // Registers for updates with a 1 ms minimum interval and a 1 m minimum
                            // distance, so every fix the provider reports reaches the listener;
                            // onPause unregisters it.
                            LocationUtils.register(1L, 1L, onLocationChangeListener);
                        } else {
                            LocationUtils.openGpsSettings();
                        }
                    } else {
                        new XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).
                                dismissOnBackPressed(false).asCustom(new CommonDialog2(requireActivity(), getString(R.string.location_warning), getString(R.string.contain_bt)
                                , onRxPermissionClick)).show();
                    }
                });

    }

    /**
     * Both location callbacks overwrite the shared coordinates, so native_coordinate reports
     * whichever fix came last; status changes only log.
     */
    LocationUtils.OnLocationChangeListener onLocationChangeListener = new LocationUtils.OnLocationChangeListener() {


        @Override
        public void getLastKnownLocation(android.location.Location location) {
            Log.d(TAG, "getLastKnownLocation: " + location.getLatitude());
            Log.d(TAG, "getLastKnownLocation: " + location.getLongitude());
            Latitude = location.getLatitude();
            Longitude = location.getLongitude();
        }

        @Override
        public void onLocationChanged(android.location.Location location) {
            Log.d(TAG, "getLastKnownLocation:onLocationChanged " + location.getLatitude());
            Log.d(TAG, "getLastKnownLocation:onLocationChanged " + location.getLongitude());
            Latitude = location.getLatitude();
            Longitude = location.getLongitude();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(TAG, "getLastKnownLocation:onStatusChanged ");
            Log.d(TAG, "getLastKnownLocation:onStatusChanged ");
        }
    };


    //为拍照特殊处理获取文件
    private void takeUploadPng() {
        // Exactly two sourceType entries, for example ["album","camera"], open the gallery with
        // its camera tile; a single "album" opens the gallery without the camera, and a single
        // "camera" opens the camera directly. An empty list or unknown values open nothing, and
        // the page gets no callback.
        if (sourceType.size() == 2) {

            PictureSelector.create(requireActivity())
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .isCompress(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {

                            handlePng(result);
                        }

                        // Cancelling any of these pickers sends nothing back to the page.
                        @Override
                        public void onCancel() {
                        }
                    });

        } else if (sourceType.contains("album")) {
            PictureSelector.create(requireActivity()).openGallery(PictureMimeType.ofImage())
                    .isCamera(false)
                    .maxSelectNum(1)
                    .isCompress(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // 结果回调

                            handlePng(result);

                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
        } else if (sourceType.contains("camera")) {
            PictureSelector.create(requireActivity()).openCamera(PictureMimeType.ofImage())
                    .isCompress(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // 结果回调
                            handlePng(result);
                        }

                        @Override
                        public void onCancel() {
                            // 取消
                        }
                    });
        }
    }

    /**
     * Turns the picked image into an uploaded file: it loads the image as a bitmap, optionally
     * draws a watermark, saves a copy in the app's external files directory, reduces it by size
     * and compressionRatio, and calls pushToOss with type "uploadImg", so the page hears back
     * through native_upload_img_callback.
     */
    private void handlePng(List<LocalMedia> result) {
        File file = FileUtils.getFileByPath(CustomUtils.getPictureImageUrl(result));
        Bitmap bitmap = ImageUtils.getBitmap(file);

        //水印在这里处理  文字  时间戳
        {
            // bitmap_water starts as the original bitmap and is replaced only when a watermark is
            // drawn; with type "none" the unmarked image goes through the same save, compress and
            // upload steps.
            Bitmap bitmap_water = bitmap;
            if (!"none".equals(watermark_type)) {
                String pictureWatermark;
                if ("time".equals(watermark_type)) {
                    // The time watermark is the current local time to the minute, in yyyy-MM-dd
                    // HH:mm form.
                    pictureWatermark = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy-MM-dd HH:mm");
                } else {
                    pictureWatermark = watermark_textStr;
                }
                //文字类型
                Point point1 = CustomUtils.calculateWatermarkPosition(bitmap, pictureWatermark, 200, 50, watermark_place);
                // Draws the text at size 200 in opaque white at the computed point; the same 200
                // is passed to calculateWatermarkPosition so the point is worked out for the size
                // actually drawn.
                bitmap_water = ImageUtils.addTextWatermark(bitmap, pictureWatermark, 200, Color.parseColor("#FFFFFFFF"), point1.x, point1.y, false);
            }
            // Writes the watermarked bitmap as PNG data under a millisecond-timestamp name; the
            // .jpg ending is only part of the name. The Luban branch reads this file back by path,
            // and its error handler uploads it.
            String watermarkImagePath = PathUtils.getExternalAppFilesPath() + System.currentTimeMillis() + ".jpg";

            ImageUtils.save(bitmap_water, watermarkImagePath, Bitmap.CompressFormat.PNG);

            File bitmap_Water_File = FileUtils.getFileByPath(watermarkImagePath);

            // Size 0 keeps the pixel dimensions and only applies the quality step selected below.
            if (size == 0) {
                //默认压缩
                byte[] compressed = null;
                // compressionRatio has to be non-null here because switching on a null string
                // throws NullPointerException; native_upload_img sets it from the page data before
                // it calls takeUploadPng.
                switch (compressionRatio) {
                    case "low":
                        compressed = ImageUtils.compressByQuality(bitmap_water, 30);
                        break;
                    case "middle":
                        compressed = ImageUtils.compressByQuality(bitmap_water, 50);
                        break;
                    case "high":
                        compressed = ImageUtils.compressByQuality(bitmap_water, 70);
                        break;
                    default:
                        //none不压缩
                        break;
                }
                String bitmapCompress = PathUtils.getExternalAppFilesPath() + System.currentTimeMillis() + ".jpg";
                // Quality-compressed bytes are written as they are; when no quality step applies,
                // the bitmap is saved again as PNG, so "none" still produces a separate file to
                // upload.
                if (compressed != null) {
                    FileIOUtils.writeFileFromBytesByStream(bitmapCompress, compressed);
                } else {
                    ImageUtils.save(bitmap_water, bitmapCompress, Bitmap.CompressFormat.PNG);
                }
                Log.d(TAG, "原生压缩后： " + bitmapCompress);
                File file1 = FileUtils.getFileByPath(bitmapCompress);
                // Image uploads pass size 0; only the file-upload path in
                // someActivityResultLauncher sends the real length.
                pushToOss(file1.getAbsolutePath(), file1.getName(), 0L, "uploadImg", ossBusinesses);

            } else if (size == -1) {
                //使用luban
                Bitmap newBitmap = bitmap_water;
                // Luban leaves files under 100 KB as they are (ignoreBy is in kilobytes), skips
                // empty paths and GIFs through the filter, writes its output to the app files
                // directory, and onSuccess uploads that output.
                Luban.with(requireActivity())
                        .load(FileUtils.getFileByPath(watermarkImagePath))
                        .ignoreBy(100)
                        .setTargetDir(PathUtils.getExternalAppFilesPath())
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                //压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(File file) {
                                //压缩成功后调用，返回压缩后的图片文件
                                Log.d(TAG, "onResult压缩成功: " + file.getAbsolutePath());
                                pushToOss(file.getAbsolutePath(), file.getName(), 0L, "uploadImg", ossBusinesses);
                            }

                            @Override
                            public void onError(Throwable e) {
                                //当压缩过程出现问题时调用
                                Log.d(TAG, "onResult失败: " + e.toString());
                                //压缩的可以line50处理
                                ImageUtils.compressByQuality(newBitmap, 50);
                                // If Luban fails, the watermarked copy saved above is uploaded
                                // instead, so the page still receives a URL.
                                pushToOss(bitmap_Water_File.getAbsolutePath(), bitmap_Water_File.getName(), 0L, "uploadImg", ossBusinesses);
                            }
                        }).launch();

            } else {
                //使用ImagUtil缩放工具
                //bitmap 以放大宽或高
                Log.d(TAG, "width: " + bitmap_water.getWidth());
                Log.d(TAG, "width_height: " + bitmap_water.getHeight());
                // Any other size scales the image so its longer side becomes size pixels, keeping
                // the aspect ratio through integer division. For example, 4000x3000 with size 1000
                // becomes 1000x750, and 3000x4000 becomes 750x1000. Square images take the else
                // branch, and a size larger than the side enlarges the image.
                if (bitmap_water.getWidth() > bitmap_water.getHeight()) {
                    int set_width = size;
                    int set_width_height = bitmap_water.getHeight() * size / bitmap_water.getWidth();
                    Log.d(TAG, "width: " + set_width);
                    Log.d(TAG, "width_height: " + set_width_height);
                    bitmap_water = ImageUtils.compressByScale(bitmap_water, set_width, set_width_height);
                } else {
                    int set_width = bitmap_water.getWidth() * size / bitmap_water.getHeight();
                    int set_width_height = size;
                    Log.d(TAG, "width: " + set_width);
                    Log.d(TAG, "width_height: " + set_width_height);
                    bitmap_water = ImageUtils.compressByScale(bitmap_water, set_width, set_width_height);
                }

                // Same quality mapping as the size 0 branch, applied to the rescaled bitmap.
                byte[] compressed = null;
                switch (compressionRatio) {
                    case "low":
                        compressed = ImageUtils.compressByQuality(bitmap_water, 30);
                        break;
                    case "middle":
                        compressed = ImageUtils.compressByQuality(bitmap_water, 50);
                        break;
                    case "high":
                        compressed = ImageUtils.compressByQuality(bitmap_water, 70);
                        break;
                    default:
                        //none不压缩
                        break;
                }
                String bitmapCompress = PathUtils.getExternalAppFilesPath() + System.currentTimeMillis() + ".jpg";
                if (compressed != null) {
                    FileIOUtils.writeFileFromBytesByStream(bitmapCompress, compressed);
                } else {
                    ImageUtils.save(bitmap_water, bitmapCompress, Bitmap.CompressFormat.PNG);
                }
                Log.d(TAG, "原生压缩后： " + bitmapCompress);
                File file1 = FileUtils.getFileByPath(bitmapCompress);
                pushToOss(file1.getAbsolutePath(), file1.getName(), 0L, "uploadImg", ossBusinesses);
            }


        }
    }

    /**
     * These static starters open WebViewDetailActivity, not this fragment, passing "url" and
     * optionally "activityType" or "title" as intent extras.
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void actionStart(Context context, String url, String activityType) {
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        context.startActivity(intent);
    }

    public static void actionStart2(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewDetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Stops location updates every time the fragment pauses, so the page has to call
     * native_location again after resuming to get fresh coordinates; without coarse location
     * permission nothing was registered, and the method returns early.
     */
    @Override
    public void onPause() {
        super.onPause();
        //删除位置监听，切记!!!
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationUtils.unregister();
    }

    /**
     * Captures a photo into a timestamped .jpg in the shared Pictures directory, exposed to the
     * camera app through the FileProvider authority, and keeps its path in the static photoPath
     * for takePhotoResult.
     */
    private void goToTakePhoto() {
        CustomUtils.isGranted(requireActivity().getSupportFragmentManager());

        RxPermissions rxPermissions2 = new RxPermissions(requireActivity());
        rxPermissions2.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(
                        b -> {
                            if (b) {
                                //开启相机的意图，显示可用的相机应用程序
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                //创建存储照片的文件
                                File photoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                                // 创建用于存储照片的文件对象
                                File photoFile = new File(photoDir, System.currentTimeMillis() + ".jpg");

                                // 设置照片文件路径为全局变量，如果后续需要使用，可以保留这个路径
                                photoPath = photoFile.getAbsolutePath();

                                // 使用FileProvider获取文件的Uri
                                Uri photoUri = FileProvider.getUriForFile(requireActivity(), "net.belterio.jy.jyjy.fileprovider", photoFile);
                                requireActivity().grantUriPermission(requireActivity().getPackageName(), photoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                //将拍摄的照片输出到指定的文件
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                // The camera result arrives in mGetContentForTakePhoto. With
                                // EXTRA_OUTPUT set, the image is in photoFile rather than in the
                                // result intent, which is why its path was stored in photoPath.
                                mGetContentForTakePhoto.launch(intent);
                            } else {
                                new XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).
                                        dismissOnBackPressed(false).asCustom(new CommonDialog2(requireActivity(), getString(R.string.rxper_warining), getString(R.string.contain_bt)
                                        , onRxPermissionClick)).show();
                            }
                        }
                );

    }

    //打开文件选择
    private void goForPicFile() {
        // Opens the system image picker over external media; the chosen content URI comes back
        // through mGetContentForPickPhoto to pickPhotoResult.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        mGetContentForPickPhoto.launch(intent);
    }

    //点击跳转应用
    CommonDialog2.OnItemClickListener onRxPermissionClick = new CommonDialog2.OnItemClickListener() {
        // Used by the permission-denial dialogs: opens this app's system details page so the user
        // can grant permissions by hand; it does not run the request again afterwards.
        @Override
        public void onClickListenerBtn() {
            Intent intent = new Intent();
            //用于打开应用页面
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
            startActivity(intent);
        }
    };


    //原生相机
    ActivityResultLauncher<Intent> mGetContentForTakePhoto = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Any result other than OK, such as the user backing out of the camera, cancels
                // the chooser so the WebView is not left waiting.
                if (result.getResultCode() == RESULT_OK) {
                    // Here, no request code
                    takePhotoResult(result.getResultCode());
                } else {
                    cancelFilePathCallback();
                }
            });

    //原生扫码
    ActivityResultLauncher<Intent> mGetContentForScan = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // Only OK results are handled, and the decoded text is read from the
                // "codedContent" extra. JSONObject.quote turns it into a quoted and escaped
                // JavaScript string literal, so codes that contain quotes or backslashes pass
                // through intact.
                if (result.getResultCode() == RESULT_OK) {
                    // Here, no request code
                    Intent data = result.getData();
                    String contact_info = data.getStringExtra("codedContent");
                    // isUpload was set by native_scan_code: true sends the raw code to
                    // native_upload_images_callback, false sends it to native_scan_code_callback.
                    if (isUpload) {
                        binding.webview.evaluateJavascript("native_upload_images_callback(" + JSONObject.quote(contact_info) + ")", null);
                    } else {
                        // The code is treated as a URL, and every entry of pictureMap, including
                        // the "callback" and "album" keys the page sent, is passed to
                        // CustomUtils.appendQueryParams for appending.
                        String newUrl = CustomUtils.appendQueryParams(contact_info, pictureMap);
                        binding.webview.evaluateJavascript("native_scan_code_callback(" + JSONObject.quote(newUrl) + ")", null);
                    }
                }
            });

    //原生文件选择
    ActivityResultLauncher<Intent> mGetContentForPickPhoto = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The picker's intent is forwarded so pickPhotoResult can read the chosen URI; a
                // cancelled pick answers the chooser with null.
                if (result.getResultCode() == RESULT_OK) {
                    // Here, no request code
                    Intent data = result.getData();
                    pickPhotoResult(result.getResultCode(), data);
                } else {
                    cancelFilePathCallback();
                }
            });

    //选择文件传OSS
    ActivityResultLauncher<String> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.GetContent(),
            new ActivityResultCallback<Uri>() {
                // GetContent returns null when the user cancels, and then the page gets no
                // callback. Otherwise the URI is converted to a File, and its length goes to
                // pushToOss with type "text" under the ossBusinesses value that native_upload_text
                // set after permission was granted.
                @Override
                public void onActivityResult(Uri result) {
                    // Handle the returned Uri
                    if (result == null) {
                        return;
                    }
                    File uriTofile = UriUtils.uri2File(result);
                    long fileSize = FileUtils.getLength(uriTofile);
                    pushToOss(uriTofile.getAbsolutePath(), uriTofile.getName(), fileSize, "text", ossBusinesses);
                }
            });

    //拍照结果返回
    private void takePhotoResult(int resultCode) {
        if (mFilePathCallback != null) {
            if (resultCode == RESULT_OK) {
                // 拍照结果类型，需要转换为Uri类型数组
                String photoFilePath = photoPath; // 这里假设photoPath是指向照片文件的全局变量
                Uri photoUri = Uri.fromFile(new File(photoFilePath));
                mFilePathCallback.onReceiveValue(new Uri[]{photoUri});
                mFilePathCallback = null;
                Log.d(TAG, "onActivityResult: " + photoFilePath);
            } else {
                // 处理拍照结果类型不是Uri类型数组的情况
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }
    }

    //选择文件传webview
    private void pickPhotoResult(int resultCode, Intent intent) {

        if (mFilePathCallback != null) {
            Uri result = intent != null && resultCode == RESULT_OK ? intent.getData() : null;
            if (result != null) {
                //文件
                String photoFilePath;
                photoFilePath = GetPathFromUri4kitkat.getPath(this.requireActivity(), result);
                Uri photoUri = Uri.fromFile(new File(photoFilePath));
                mFilePathCallback.onReceiveValue(new Uri[]{photoUri});
                photoPath = photoFilePath;
                Log.d(TAG, "onActivityResult: " + photoFilePath);
            } else {
                // 未选择文件
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            }
        }
    }

    /**
     * @param filePath       上传图片地址
     * @param filename       上传图片名字
     * @param size           上传文件大小
     * @param type           上传成功回调类型 分三类 图片、文件、uploadImg
     * @param ossBusineesses 上传OSS业务参数
     */
    private void pushToOss(String filePath, String filename, Long size, String type, String ossBusineesses) {
        // Uploads in two steps. bybusiness asks the server, using the stored token and
        // organization uid, for temporary credentials and an object-key layout for this business
        // and file extension. The extension is the text after the last dot: "a.b.png" gives "png",
        // and a name with no dot passes the whole name because lastIndexOf returns -1.
        ApiService.create(Api.class).bybusiness(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), ossBusineesses, filename.substring(filename.lastIndexOf(".") + 1), size).enqueue(new Callback<StsUploadEntity>() {
            @Override
            public void onResponse(Call<StsUploadEntity> call, Response<StsUploadEntity> response) {
                // A null body, as on an HTTP error status, or a code other than "SUCCESS" ends
                // here with no upload and no page callback.
                StsUploadEntity entity = response.body();

                if (entity != null) {
                    if (entity.getCode().equals("SUCCESS")) {
                        StsUploadEntity.DataDTO data = entity.getData();
                        // Builds a client from the returned credentials, bucket, endpoint and
                        // custom domain, then starts the upload with the server-given object key,
                        // path prefix, headers and upload callback URL.
                        OssService ossService = new OssService(requireActivity().getApplicationContext(), entity.getData().getAccessKeyId(), entity.getData().getBucket(), entity.getData().getAccessKeySecret(), entity.getData().getEndpoint(), entity.getData().getCustomDomain(), entity.getData().getSecurityToken());
                        ossService.initOSSClient();

                        //上传oss回调逻辑
                        ossService.beginUpload(requireActivity(),
                                filename, filePath, data.getLimitObjectKey(),
                                data.getPathPrefix(), data.getHeaders(),
                                data.getUploadCallbackUrl());
                        ossService.setProgressCallback(new OssService.ProgressCallback() {
                            @Override
                            public void onProgressCallback(double progress) {
                                // Only a progress report equal to 100.0 triggers the page
                                // callback; intermediate reports are ignored. The public URL is
                                // the custom domain, a slash, and the object path that
                                // CustomUtils.getUrl builds from the file name, key and prefix.
                                if (progress == 100.0) {
                                    String obtainCustomDomain = entity.getData().getCustomDomain();
                                    String obtainUrl = CustomUtils.getUrl(filename, data.getLimitObjectKey(), data.getPathPrefix());
                                    String newUrl = obtainCustomDomain + "/" + obtainUrl;

                                    // Progress may arrive off the main thread, so the WebView call
                                    // is posted to the main looper; WebView methods must run on
                                    // the UI thread.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // type selects the callback: "image" (from
                                            // native_upload_images) goes to
                                            // native_upload_images_callback, "uploadImg" (from
                                            // handlePng) goes to native_upload_img_callback, and
                                            // anything else, here "text", goes to
                                            // native_upload_text_callback.
                                            if ("image".equals(type)) {
                                                binding.webview.loadUrl("javascript:native_upload_images_callback('" + newUrl + "')");
                                            } else if ("uploadImg".equals(type)) {
                                                binding.webview.loadUrl("javascript:native_upload_img_callback('" + newUrl + "')");
                                            } else {
                                                binding.webview.loadUrl("javascript:native_upload_text_callback('" + newUrl + "')");
                                            }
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
                Log.e(TAG, "bybusiness onFailure: " + t.getMessage());
                // A network failure answers the same callback with an empty string, which the page
                // can read as failure. On Android, Retrofit delivers this on the main thread, so
                // the WebView is called directly.
                String callback = "image".equals(type) ? "native_upload_images_callback" : "uploadImg".equals(type) ? "native_upload_img_callback" : "native_upload_text_callback";
                binding.webview.loadUrl("javascript:" + callback + "('')");
            }
        });
    }


    /**
     * Posted to the main looper by Rxpermission, so run executes on the UI thread, where launching
     * an activity-result launcher is allowed.
     */
    class MyThread implements Runnable {

        @Override
        public void run() {
            //动态设置是否显示从相册选择
            String album = !pictureMap.isEmpty() ? pictureMap.get("album") : "1";
            ZxingConfig config = new ZxingConfig();
            // 未传album时按默认显示相册
            config.setShowAlbum(album == null || album.equals("1"));
            Intent intent = new Intent(requireActivity(), CaptureActivity.class);
            intent.putExtra("zxingConfig", config);
            mGetContentForScan.launch(intent);
        }
    }

    /**
     * Moves the scanner launch from the JavaScript bridge thread to the main thread; it requests
     * no permissions itself.
     */
    private void Rxpermission() {
        handler = new Handler(Looper.getMainLooper());
        handler.post(new MyThread());
    }

    /**
     * Methods the page reaches as window.contact.<name>. The WebView invokes them on a background
     * thread, so many wrap their work in binding.webview.post or runOnUiThread before touching
     * views.
     */
    private class contact {
        //原生字体判断
        @JavascriptInterface
        public void native_get_fontlevel() {
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    // Sends the level as a bare number argument, for example
                    // native_get_fontlevel_callback(2), so the page receives a number rather than
                    // a string.
                    int fontSizeLevel = FontSizeManager.getInstance(getContext()).getFontMode(); // 获取字体大小模式
                    binding.webview.loadUrl("javascript:native_get_fontlevel_callback(" + fontSizeLevel + ")");
                }
            });
        }


        ////内置settings自定义开启 原生关闭Activity
        @JavascriptInterface
        public void closeCurrentWeb() {
            // Finishes the host activity, which also removes this fragment and its WebView.
            ActivityUtils.finishActivity(requireActivity());
        }

        //获取三方token
        @JavascriptInterface
        public void native_get_third_app_token(String appName) {
            // With no stored token the user is sent to the login screen and the page gets no
            // callback; an empty appName does nothing. Otherwise a non-null response body has its
            // data serialized with Gson and passed as a JavaScript object literal, and network
            // failures are ignored.
            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null))) {
                startActivity(new Intent(requireActivity(), LoginHomeActivity.class));
            } else {
                if (!TextUtils.isEmpty(appName)) {
                    ApiService.create(Api.class).campusthirdtoken(MMKVTools.getInstance().getString(KeyName.token, null), appName, MMKVTools.getInstance().getString(KeyName.organization_uid, "")).enqueue(new Callback<AppThirdEntity>() {
                        @Override
                        public void onResponse(Call<AppThirdEntity> call, Response<AppThirdEntity> response) {
                            if (response.body() != null) {
                                //content
                                Gson gson = new Gson();
                                binding.webview.loadUrl("javascript:native_get_third_app_token_callback(" + gson.toJson(response.body().getData()) + ")");
                            }
                        }

                        @Override
                        public void onFailure(Call<AppThirdEntity> call, Throwable throwable) {

                        }
                    });
                }
            }
        }

        /**
         * 关闭原生Activity
         */
        @JavascriptInterface
        public void native_close_webview() {
            ActivityUtils.finishActivity(requireActivity());
        }

        /**
         * 获取项目全局Token
         */
        @JavascriptInterface
        public void native_get_token() {
            // The token check and the reply both run on the UI thread; with no stored token the
            // login screen opens instead of answering the page.
            requireActivity().runOnUiThread(() -> {
                if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null)))
                    startActivity(new Intent(requireActivity(), LoginHomeActivity.class));
                else
                    binding.webview.loadUrl("javascript:native_get_token_callback('" + MMKVTools.getInstance().getString(KeyName.token, null) + "')");
            });
        }

        /**
         * token过期
         */
        @JavascriptInterface
        public void native_token_expired(String token) {
            // The page reports the token it found expired. With no stored token the login screen
            // opens; otherwise the page's token is compared with the stored one to decide whether
            // a refresh is needed.
            if (TextUtils.isEmpty(MMKVTools.getInstance().getString(KeyName.token, null)))
                startActivity(new Intent(requireActivity(), LoginHomeActivity.class));
            else {
                // When the page's token matches the stored one, the stored refresh token is
                // exchanged through getByrft2 along with device details, and the page receives the
                // new auth-jwt header, or an empty string on a non-SUCCESS code, a null body or a
                // network failure.
                if (token.equals(MMKVTools.getInstance().getString(KeyName.token, null)) && !TextUtils.isEmpty(token)) {
                    ApiService.create(Api.class).getByrft2(MMKVTools.getInstance().getString(KeyName.token, null), MMKVTools.getInstance().getString(KeyName.organization_uid, ""), MMKVTools.getInstance().getString(KeyName.token_refresh, ""), Constants.clientType, "2.7.26", DeviceUtils.getUniqueDeviceId(), DeviceUtils.getSDKVersionName(), DeviceUtils.getModel(), DeviceUtils.getManufacturer()).enqueue(new Callback<LoginEntity>() {
                        @Override
                        public void onResponse(Call<LoginEntity> call, Response<LoginEntity> response) {
                            if (response.body() != null) {
                                if (response.body().getCode().equals("SUCCESS")) {
                                    //这里获取
                                    if (response.headers().get("access-control-expose-headers") != null) {
                                        // New access and refresh tokens are stored from the
                                        // auth-jwt and auth-jwt-refresh headers only when the
                                        // response carries the access-control-expose-headers
                                        // header.
                                        MMKVTools.getInstance().setString(KeyName.token, response.headers().get("auth-jwt"));
                                        MMKVTools.getInstance().setString(KeyName.token_refresh, response.headers().get("auth-jwt-refresh"));
                                    }
                                    binding.webview.loadUrl("javascript:native_token_expired_callback('" + response.headers().get("auth-jwt") + "')");
                                } else {
                                    binding.webview.loadUrl("javascript:native_token_expired_callback('')");
                                }
                            } else {
                                binding.webview.loadUrl("javascript:native_token_expired_callback('')");
                            }
                        }

                        @Override
                        public void onFailure(Call<LoginEntity> call, Throwable throwable) {
                            binding.webview.loadUrl("javascript:native_token_expired_callback('')");
                        }
                    });
                } else {
                    //token =Token
                    binding.webview.post(() -> binding.webview.loadUrl("javascript:native_token_expired_callback('" + MMKVTools.getInstance().getString(KeyName.token, null) + "')"));
                }

            }

        }

        /**
         * 拨打电话
         * @param phonenum 拨打电话号码
         */
        @JavascriptInterface
        public void call(final String phonenum) {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed; native_call below behaves the same way.
            binding.webview.post(() -> {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenum));
                startActivity(intent);
            });
        }

        /**
         * 拨打电话
         * @param phonenum 拨打电话号码
         */
        @JavascriptInterface
        public void native_call(final String phonenum) {
            binding.webview.post(() -> {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenum));
                startActivity(intent);
            });
        }

        /**
         * 调起三方软件
         * @param appNames 三方应用包名
         */
        @JavascriptInterface
        public void native_awake_third_app(String appNames) {
            // Launches another installed app by the package name the page passes.
            AppUtils.launchApp(appNames);
        }

        /**
         * 扫码监听接收参数
         * @param params 参数
         */
        @JavascriptInterface
        public void native_scan_code(String params) throws JSONException {
            // params must be a JSON object string. Invalid JSON throws before pictureMap or
            // isUpload change. Values are stored as text through String.valueOf, so a numeric
            // album of 1 becomes "1" and still shows the gallery button.
            JSONObject addprams = new JSONObject(params);
            pictureMap.clear();
            //职责:为二维码扫描做DSBrigelink外跳区分
            isUpload = true;
            Iterator<String> iterator = addprams.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = addprams.get(key);
                pictureMap.put(key, String.valueOf(value));
            }

            // For example, {"callback":"native_scan_code_callback","album":"0"} sets isUpload to
            // false and hides the album button; any other or missing callback keeps the upload
            // callback.
            if (pictureMap.containsKey("callback") && "native_scan_code_callback".equals(pictureMap.get("callback"))) {
                isUpload = false;
            }

            Rxpermission();
        }

        /**
         * 上传图片Oss key
         * @param ossKey ,上传oss业务参数
         */
        @JavascriptInterface
        public void native_upload_images(String ossKey) {
            // The explanation and request appear only when storage is not yet granted; otherwise
            // the picker opens at once. The builder sets isCamera twice, and the later true wins,
            // so the gallery shows its camera tile.
            binding.webview.post(() -> {
                if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    PermissionExplainHelper.INSTANCE.showExplain(requireActivity().getSupportFragmentManager(),
                            "STORAGE");
                    RxPermissions rxPermissions = new RxPermissions(requireActivity());
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(b -> {
                                PermissionExplainHelper.INSTANCE.dismissExplain();
                                if (b) {
                                    PictureSelector.create(requireActivity()).
                                            openGallery(PictureMimeType.ofImage()).
                                            theme(R.style.picture_WeChat_style)
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .isCamera(false)
                                            .selectionMode(PictureConfig.SINGLE)
                                            .isPreviewImage(true)
                                            .isCompress(true)
                                            .isCamera(true)
                                            .synOrAsy(true)
                                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    // SINGLE mode returns one item, and the compressed
                                                    // path is uploaded because isCompress(true) is set;
                                                    // the page-supplied ossKey is the business
                                                    // parameter, and type "image" selects
                                                    // native_upload_images_callback.
                                                    String url = result.get(0).getCompressPath();
                                                    pushToOss(url, result.get(0).getFileName(), result.get(0).getSize(), "image", ossKey);
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                } else {
                                    // Unlike the other denial dialogs, this one can be dismissed
                                    // by back or outside taps.
                                    new XPopup.Builder(requireActivity()).asCustom(new CommonDialog2(requireActivity(), getString(R.string.storage_warining), getString(R.string.contain_bt), new CommonDialog2.OnItemClickListener() {
                                        @Override
                                        public void onClickListenerBtn() {
                                            Intent intent = new Intent();
                                            //用于打开应用页面
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
                                            startActivity(intent);
                                        }
                                    })).show();
                                }
                            });
                } else {
                    PictureSelector.create(requireActivity()).
                            openGallery(PictureMimeType.ofImage()).
                            theme(R.style.picture_WeChat_style)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .isCamera(false)
                            .selectionMode(PictureConfig.SINGLE)
                            .isPreviewImage(true)
                            .isCompress(true)
                            .isCamera(true)
                            .synOrAsy(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    String url = result.get(0).getCompressPath();
                                    pushToOss(url, result.get(0).getFileName(), result.get(0).getSize(), "image", ossKey);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            });
        }

        /**
         * 通过三方应用打开文件
         * @param uri 文件Uri
         */
        @JavascriptInterface
        public void native_open_file(String uri) {
            // Matching uses the exact text after the last dot, so case matters and a trailing
            // query string is included in it; a name like "A.PDF" or "a.pdf?x=1" matches no case
            // and nothing happens.
            Log.d(TAG, "native_open_file: " + uri);
            //pdf文件单独处理
            String extension = uri.substring(uri.lastIndexOf(".") + 1);
            switch (extension) {
                case "pdf":
                    // PDFs are downloaded with DownloadManager and opened in a viewer once
                    // complete (open is true); the saved name is the text after the last slash.
                    open = true;
                    downLoad_url = uri;
                    fileName = uri.substring(uri.lastIndexOf("/") + 1);

                    // 初始化 DownloadManager
                    mDownloadManager = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);

                    // 创建下载请求
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
                    request.addRequestHeader("Referer", Constants.feferer);
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                    request.setTitle("有新文件在下载");
                    request.setDescription("正在下载文件......");

                    String degUrl = Environment.getExternalStorageState() + "/download/";
                    // The receiver later renames the downloaded file to fileName in the same
                    // directory, so the sub-path given here is not the final name.
                    request.setDestinationInExternalFilesDir(requireActivity(), degUrl, uri);

                    // 将下载请求加入下载队列
                    mId = mDownloadManager.enqueue(request);
                    // Records this download's values under its id so that overlapping downloads
                    // each finish with their own name, URL and open flag; the receiver is then
                    // registered for the completion broadcast.
                    pendingDownloads.put(mId, new String[]{fileName, downLoad_url, String.valueOf(open)});

                    // 注册广播接收器
                    requireActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                    break;
                case "doc":
                case "docx":
                case "xls":
                case "xlsx":
                case "ppt":
                case "pptx":
                    // Office documents are not downloaded; the page receives an online viewer URL
                    // with the file URL appended unencoded as the src parameter and opens it
                    // itself.
                    String newUrl = "https://view.officeapps.live.com/op/view.aspx?src=" + uri;
                    binding.webview.post(() -> {
                        binding.webview.loadUrl("javascript:native_open_file_callback('" + newUrl + "')");
                    });
                    break;
                // Other extensions are ignored and the page gets no callback.
                default:
                    break;

            }
        }

        /**
         * 上传文本
         * @param ossKey
         */
        @JavascriptInterface
        public void native_upload_text(String ossKey) {
            //oss设置成全局参数
            ossBusinesses = "";
            // ossBusinesses is cleared at once and set to ossKey only after storage is granted, so
            // a denied request leaves it empty. The chosen file arrives in
            // someActivityResultLauncher, which uploads it as type "text".
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        PermissionExplainHelper.INSTANCE.showExplain(requireActivity().getSupportFragmentManager(),
                                "STORAGE");
                    }

                    //申请读权限
                    RxPermissions rxPermissions = new RxPermissions(requireActivity());
                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(b -> {
                                PermissionExplainHelper.INSTANCE.dismissExplain();
                                if (b) {
                                    ossBusinesses = ossKey;
                                    someActivityResultLauncher.launch("*/*");

                                } else {
                                    new XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).
                                            dismissOnBackPressed(false).asCustom(new CommonDialog2(requireActivity(), getString(R.string.storage_warining), getString(R.string.contain_bt)
                                                    , onRxPermissionClick)).show();
                                }
                            });

                }


            });

        }

        /**
         * 通过url下载文件
         * 可实现原生下载存图
         * @param data
         */
        @JavascriptInterface
        public void native_download_file_by_url(String data) {
            // The explanation appears only when storage is not yet granted, but the request always
            // runs. On success, data is parsed as JSON into DownLoadEntity (url, open, filename),
            // and unlike the pdf path the page-supplied filename is used as the destination name.
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    //先注册
                    if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        PermissionExplainHelper.INSTANCE.showExplain(requireActivity().getSupportFragmentManager(),
                                "STORAGE");
                    }
                    RxPermissions rxPermissions = new RxPermissions(requireActivity());

                    rxPermissions
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(b -> {
                                if (b) {
                                    //格式化参数
                                    DownLoadEntity downLoadEntity = new Gson().fromJson(data, DownLoadEntity.class);
                                    downLoad_url = downLoadEntity.getUrl();
                                    open = downLoadEntity.getOpen();
                                    fileName = downLoadEntity.getFilename();
                                    // 初始化 DownloadManager
                                    mDownloadManager = (DownloadManager) requireActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                                    // 创建下载请求
                                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downLoad_url));
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
                                    request.addRequestHeader("Referer", Constants.feferer);
                                    request.setTitle("有新文件在下载");
                                    request.setDescription("正在下载文件......");
                                    String degUrl = Environment.getExternalStorageState() + "/download/";
                                    request.setDestinationInExternalFilesDir(requireActivity(), degUrl, fileName);
                                    // 将下载请求加入下载队列
                                    mId = mDownloadManager.enqueue(request);
                                    // Same per-id bookkeeping and receiver registration as the pdf
                                    // branch of native_open_file.
                                    pendingDownloads.put(mId, new String[]{fileName, downLoad_url, String.valueOf(open)});

                                    // 注册广播接收器
                                    requireActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                                } else {
                                    new XPopup.Builder(requireActivity()).dismissOnTouchOutside(false).
                                            dismissOnBackPressed(false).asCustom(new CommonDialog2(requireActivity(), getString(R.string.rxper_warining), getString(R.string.contain_bt)
                                                    , onRxPermissionClick)).show();
                                }
                            });
                }
            });

        }

        @JavascriptInterface
        public void native_skip_page(String data) {
            // Only "childManagement" is recognised and opens the child management screen; other
            // values do nothing, and a null value would throw because switching on a null string
            // is not allowed.
            switch (data) {
                case "childManagement":
                    binding.webview.post(() -> {
                        Intent intent = new Intent(requireActivity(), ChildManagerActivity.class);
                        startActivity(intent);
                    });
            }
        }

        /**
         * 设置标题
         * @param data 标题名称
         */
        @JavascriptInterface
        public void native_set_header(String data) {
            binding.webview.post(() -> {
                // Changes only the shown header text; the title field keeps the value from the
                // arguments.
                binding.tvTitle.setText(data);
            });
        }

        /***
         * @param data：参数：水印
         */
        @JavascriptInterface
        public void native_upload_img(String data) {
            // Expects JSON such as
            // {"ossBusiness":"x","watermark":{"type":"time","place":"…","textStr":"none"},"size":"1080","compressionRatio":"middle","sourceType":["album","camera"]}.
            // getString accepts a number or a string for size, and parseInt then needs decimal
            // integer text. A missing key stops parsing with only a log entry, leaving the fields
            // read before it updated and takeUploadPng not called.
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    int i;
                    sourceType.clear();
                    try {
                        // 创建 JSONObject 并解析 data 参数
                        JSONObject jsonObject = new JSONObject(data);
                        // 提取 ossBusiness 参数
                        ossBusinesses = jsonObject.getString("ossBusiness");
                        // 提取 watermark 参数
                        JSONObject jsonWatermark = jsonObject.getJSONObject("watermark");
                        watermark_type = jsonWatermark.getString("type");
                        if (jsonWatermark.has("textStr")) {
                            String textStr = jsonWatermark.getString("textStr");
                            // A textStr of "none" and a missing textStr both mean empty watermark
                            // text.
                            if ("none".equals(textStr)) {
                                watermark_textStr = "";
                            } else {
                                watermark_textStr = textStr;
                            }
                        } else {
                            watermark_textStr = "";
                        }
                        watermark_place = jsonWatermark.getString("place");
                        // 提取size参数
                        int size = Integer.parseInt(jsonObject.getString("size"));
                        // The local size shadows the field, so the field is written through
                        // CourseFragment.this.
                        CourseFragment.this.size = size;
                        // 提取compressionRatio参数
                        CourseFragment.this.compressionRatio = jsonObject.getString("compressionRatio");
                        // 提取sourceType参数
                        JSONArray sourceTypeArray = jsonObject.getJSONArray("sourceType");
                        for (i = 0; i < sourceTypeArray.length(); i++) {
                            String element = sourceTypeArray.getString(i);
                            sourceType.add(element);
                        }
                        // 处理下一步
                        takeUploadPng();
                    } catch (JSONException e) {
                        Log.e(TAG, "native_upload_img: " + e.getMessage());
                    }

                }
            });
        }

        @JavascriptInterface
        public void native_location(String data) {
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    // Boolean.parseBoolean treats "true" in any letter case as true, which starts
                    // updates through getLocation; any other text, including null, stops them. The
                    // result is stored in the open field that downloads also use.
                    open = Boolean.parseBoolean(data);
                    Log.d("获取定位方法", open + "");
                    if (open) {
                        getLocation();
                    } else {
                        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        LocationUtils.unregister();
                    }


                }
            });

        }

        @JavascriptInterface
        public void native_coordinate() {
            binding.webview.post(new Runnable() {
                @Override
                public void run() {
                    // Sends "longitude,latitude", for example "0.0,0.0" after getLocation has
                    // reset the values and before the first fix arrives.
                    binding.webview.loadUrl("javascript:native_coordinate_callback('" + String.valueOf(Longitude) + "," + String.valueOf(Latitude) + "')");
                }
            });

        }

    }

    /**
     * Registered each time a download is enqueued and unregistered once pendingDownloads is empty;
     * broadcasts for ids not in the map return at once.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // remove handles each id at most once, and the stored entry restores that download's
            // values into the shared fields that checkStatus reads.
            String[] info = pendingDownloads.remove(id);
            if (info == null) {
                return;
            }
            // Unregisters as soon as the last pending download completes; a later download
            // registers the receiver again.
            if (pendingDownloads.isEmpty()) {
                context.unregisterReceiver(this);
            }
            mId = id;
            fileName = info[0];
            downLoad_url = info[1];
            open = Boolean.parseBoolean(info[2]);
            checkStatus();
        }

        // Queries DownloadManager for mId. Running and failed downloads only log. A successful one
        // is renamed to fileName and then opened, added to the gallery, or just confirmed to the
        // page.
        private void checkStatus() {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(mId);
            Cursor c = mDownloadManager.query(query);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        switch (status) {
                            case DownloadManager.STATUS_RUNNING:
                                Log.d(TAG, "STATUS_RUNNING ");
                                return;
                            case DownloadManager.STATUS_FAILED:
                                Log.d(TAG, "download fail");
                                return;
                            case DownloadManager.STATUS_SUCCESSFUL:
                                Log.d(TAG, "download success");
                                try {
                                    // COLUMN_LOCAL_URI holds a file URI, and its path locates the
                                    // downloaded file on disk.
                                    String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                                    String filePath = null;
                                    if (localUri != null) {
                                        Uri uri = Uri.parse(localUri);
                                        filePath = uri.getPath();
                                    }
                                    File result = new File(filePath);
                                    File resultNew = new File(result.getParentFile(), fileName);

                                    // A file that already has the target name in that directory is
                                    // deleted so the rename below can succeed; when the download
                                    // already has that name, it is kept.
                                    if (FileUtils.isFileExists(resultNew) && !resultNew.equals(result)) {
                                        FileUtils.delete(resultNew);
                                    }


                                    Log.d(TAG, "checkStatus: " + FileUtils.rename(result, fileName));
                                    File file = new File(result.getParentFile(), fileName);
                                    // With open set, the renamed file is shared through the
                                    // FileProvider authority and handed to a viewer with an
                                    // ACTION_VIEW intent, its MIME type taken from
                                    // CustomUtils.getMIMEType; the page receives no callback on
                                    // this path.
                                    if (open) {
                                        Uri apkUri = FileProvider.getUriForFile(requireActivity().getApplicationContext(), "net.belterio.jy.jyjy.fileprovider", file);

                                        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
                                        installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        installApkIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        installApkIntent.setDataAndType(apkUri, CustomUtils.getMIMEType(file));
                                        startActivity(installApkIntent);
                                    } else {
                                        // Pictures, judged from the download URL, are also
                                        // inserted into the device gallery through
                                        // MediaStore.insertImage; a non-null result sends
                                        // "success" and a toast, and null sends an empty string.
                                        // Other files report "success" only if the renamed file
                                        // exists.
                                        boolean isPicture = CustomUtils.isPicture(downLoad_url);
                                        if (isPicture) {
                                            String uri = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), ImageUtils.getBitmap(file), fileName, null);
                                            if (uri != null) {
                                                // 图片保存成功
                                                binding.webview.loadUrl("javascript:native_download_file_by_url_callback('" + "success" + "')");
                                                CustomUtils.toPushToast(requireActivity(), "下载成功");
                                            } else {
                                                binding.webview.loadUrl("javascript:native_download_file_by_url_callback('" + "" + "')");
                                                CustomUtils.toPushToast(requireActivity(), "下载失败");
                                            }
                                        } else {
                                            if (FileUtils.isFileExists(file)) {
                                                binding.webview.loadUrl("javascript:native_download_file_by_url_callback('" + "success" + "')");
                                            } else {
                                                binding.webview.loadUrl("javascript:native_download_file_by_url_callback('" + "" + "')");
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Any exception while renaming, opening or saving is only
                                    // logged, and the page receives no callback.
                                    Log.e(TAG, "errorMessage:" + e.getMessage());
                                }

                                return;
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "e.getMessage：" + e.getMessage());
                } finally {
                    // Runs for every outcome, including the early returns for running and failed
                    // downloads, so the cursor is closed each time.
                    c.close();
                }
            }
        }
    };

}
