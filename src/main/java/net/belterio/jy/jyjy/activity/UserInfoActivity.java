/*
 * Shows the signed-in user's profile: name, avatar, work number, mobile and a list of school,
 * grade and class entries. It also lets the user change the password or replace the avatar. The
 * overridden BaseActivity hooks build the views and start two background tasks: one fetches the
 * child list or the teacher info depending on the role, and the other fetches the class list that
 * fills the adapter. To replace the avatar, the user opens a bottom dialog and picks camera or
 * gallery; the image is cropped in ClipPicActivity, and onActivityResult stores the cropped path
 * in uploadFilePath. UploadAvatarTask then uploads that file, updates the shared user object,
 * saves it to file and cache, and reloads the image. Each task field holds the running task, so a
 * new one starts only when TaskUtil reports the previous one finished.
 */
package net.belterio.jy.jyjy.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.adapter.BaseListAdapter;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.model.GetCourseClassListByUidRet;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.StuClassInfo;
import net.belterio.jy.jyjy.model.UploadHeadRet;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.BitmapCache;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.ProgressTask;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.viewhepler.CustomDialogHelper;

/**
 * 个人信息
 *
 */
public class UserInfoActivity extends BaseActivity {

    private LayoutInflater inflater;
    private CustomDialogHelper customDialogHelper;
    private ProgressDialog progressDialog;
    private PopupWindow pwDuty;
    /**
     * Holds the running GetDataTask; getData starts a new one only when this is finished.
     */
    private AsyncTask<?, ?, ?> task;
    private BaseListAdapter<StuClassInfo> adapter;
    private ListView lvContactor;
    private ImageLoader imageLoader;
    private RequestQueue requestQueue;
    private NetworkImageView ivAvatar;
    private AsyncTask<?, ?, ?> uploadAvatarTask;
    private TextView tvDuty;
    /**
     * Set to 0 when roleid is "P_USER" and 1 for any other role; GetDataTask picks its service
     * call by this value.
     */
    private int userType = -1;
    private AsyncTask<?, ?, ?> getCourseClassListbByUidTask;
    // 个人教育 - 年级信息
    private List<StuClassInfo> mStuClassInfoList = new ArrayList<StuClassInfo>();

    @Override
    protected void initParams() {
        // Assumes XxtApplication.user and its roleid are non-null, since equals is called directly
        // on roleid.
        if (XxtApplication.user.roleid.equals("P_USER")) {
            userType = 0;
        } else {
            userType = 1;
        }
    }

    @Override
    protected void setMainView() {
        setContentView(R.layout.user_info_layout);
    }

    @Override
    protected void initView() {
        inflater = LayoutInflater.from(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在发送请求...");
        progressDialog.setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.user_name)).setText(XxtApplication.user.name);
        // Builds the content of the pwDuty popup: a padded, semi-transparent view with white text,
        // shown by the R.id.duty click and closed by the back key.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvDuty = new TextView(context);
        tvDuty.setLayoutParams(layoutParams);
        tvDuty.setPadding(CommApi.getPx(context, 7), CommApi.getPx(context, 7), CommApi.getPx(context, 7),
                CommApi.getPx(context, 7));
        // ARGB value: alpha 0x88 (136 of 255, about 53% opaque) over black.
        tvDuty.setBackgroundColor(0x88000000);
        tvDuty.setTextColor(Color.WHITE);
        pwDuty = new PopupWindow(tvDuty, CommApi.getPx(context, 200), LinearLayout.LayoutParams.WRAP_CONTENT);
        ivAvatar = (NetworkImageView) findViewById(R.id.avatar_pic);
        // The Volley queue is owned by this activity and stopped in onDestroy; the ImageLoader
        // shares the BitmapCache singleton for decoded images.
        requestQueue = Volley.newRequestQueue(context);
        imageLoader = new ImageLoader(requestQueue, BitmapCache.getInstance());
        lvContactor = (ListView) findViewById(R.id.list);
        adapter = new UserInfoListAdapter();
        lvContactor.setAdapter(adapter);
        // The adapter starts with the still-empty list; GetCourseClassListbByUidTask adds the
        // fetched classes later.
        adapter.addList(mStuClassInfoList);
    }

    @Override
    protected void setView() {
        // The same call is repeated after a successful upload so the new headurl replaces the
        // shown avatar.
        BitmapCache.setImagegetBitmapByUrl(XxtApplication.user.headurl, ivAvatar, imageLoader, -1);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.change_password).setOnClickListener(this);
        findViewById(R.id.avatar_pic).setOnClickListener(this);
    }

    @Override
    protected void getData() {
        if (TaskUtil.isTaskFinished(task)) {
            task = new GetDataTask().execute();
        }

        if (TaskUtil.isTaskFinished(getCourseClassListbByUidTask)) {
            getCourseClassListbByUidTask = new GetCourseClassListbByUidTask().execute();
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.duty:
                if (pwDuty.isShowing()) {
                    pwDuty.dismiss();
                } else {
                    pwDuty.showAsDropDown(v);
                }
                break;
            case R.id.cancel:
                // customDialogHelper is created on the first avatar click, and these buttons live
                // inside its content view, so it is non-null whenever they fire.
                customDialogHelper.dismiss();
                break;
            case R.id.take_photo:
                customDialogHelper.dismiss();
                // Without external storage an alert is shown and neither the camera nor the
                // gallery is started.
                if (CommApi.existSDCard()) {
                    takePhoto();
                } else {
                    AlertUtil.show(context, "未检测到sd卡");
                }
                break;
            case R.id.select_from_album:
                customDialogHelper.dismiss();
                if (CommApi.existSDCard()) {
                    selectFromAlbum();
                } else {
                    AlertUtil.show(context, "未检测到sd卡");
                }
                break;
            case R.id.change_password:
                startActivity(new Intent(context, ChangePwdActivity.class));
                break;
            case R.id.avatar_pic:
                // The picture-source dialog is created lazily on the first avatar click and then
                // reused.
                if (customDialogHelper == null) {
                    initPicSelectDialog();
                }
                customDialogHelper.show();
                break;
        }
    }

    private void initPicSelectDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.menu_from_buttom, null);
        // Routes the three menu buttons back to this activity's onClick.
        CommApi.setViewsOnclick(v, new int[] { R.id.select_from_album, R.id.take_photo, R.id.cancel }, this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        customDialogHelper = new CustomDialogHelper(this, R.style.MyDialogStyle);
        customDialogHelper.setContentView(v, params);
    }

    /**
     * Request codes 3 to 6 tell the results apart in onActivityResult.
     */
    final private int SELECT_LOCAL_PIC = 3;

    private void selectFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        startActivityForResult(Intent.createChooser(intent, "选择图片"), SELECT_LOCAL_PIC);
    }

    final private int PICK_FROM_CAMERA = 4;
    final private int CROP_FROM_CAMERA = 5;
    final private int CROP_FROM_IMAGE_FILE = 6;

    private File picFile = null;
    private String uploadFilePath;
    private Uri mImageCaptureUri = null;

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(Contants.BASE_IMAGE_DIR);
        // Creates the image directory if needed; if it already exists, removes any earlier
        // avatar_ori.png before the camera writes a new one.
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            File f = new File(Contants.BASE_IMAGE_DIR + "/avatar_ori.png");
            if (f.exists()) {
                f.delete();
            }
        }
        // This file URI is handed to the camera only on API level 23 and below.
        mImageCaptureUri = Uri.parse("file://" + Contants.BASE_IMAGE_DIR + "/" + "avatar_ori.png");
        //N(24) and later版本不再允许使用 file URI
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // On API level 24 and above the camera gets a FileProvider content URI for the same
            // file, with the authority read from R.string.install_apk_path.
            Uri photoURI = FileProvider.getUriForFile(this,
                    UserInfoActivity.this.getString(R.string.install_apk_path),
                    new File(Contants.BASE_IMAGE_DIR + "/" + "avatar_ori.png"));
            this.grantUriPermission(this.getPackageName(), photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        }
        // If no app handles ACTION_IMAGE_CAPTURE, the exception is logged and its message is shown
        // in an alert.
        try {
            startActivityForResult(intent, PICK_FROM_CAMERA);
        } catch (ActivityNotFoundException e) {
            Log.v("wdk", "wdk-touxiang", e);
            AlertUtil.show(context, "异常！" + e.getMessage());
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 600x600 JPEG, written back over the
     * same uri; the result returns as CROP_FROM_CAMERA.
     */
    private void cropPic(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 600);
            intent.putExtra("outputY", 600);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("outputFormat", "JPEG");
            intent.putExtra("noFaceDetection", true);
            startActivityForResult(intent, CROP_FROM_CAMERA);
        } catch (Exception ex) {
            Log.v("wdk", "wdk-touxiang02", ex);
        } catch (Error e) {
            Log.v("wdk", "wdk-touxiang_x", e);
        }
    }

    private void cropPic2(String filePath) {
        // The cropped result comes back as CROP_FROM_IMAGE_FILE, and its "file_path" extra becomes
        // uploadFilePath.
        ClipPicActivity.start(this, filePath, CROP_FROM_IMAGE_FILE, true, 1);
    }

    /**
     * Writes the bitmap to avatar.png as PNG; the quality of 100 has no effect because PNG is
     * lossless, and any failure is only logged.
     */
    private void saveMyBitmap(Bitmap bitmap) {
        picFile = new File(Contants.BASE_IMAGE_DIR, "avatar.png");
        FileOutputStream fOut;
        try {
            picFile.createNewFile();
            fOut = new FileOutputStream(picFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            Log.v("wdk", "wdk-touxiang03", e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_LOCAL_PIC:
                    // The gallery URI is turned into a file path by CommApi.getRealPath before
                    // cropping.
                    String filePath = CommApi.getRealPath(data.getData(), this);
                    cropPic2(filePath);
                    break;
                case PICK_FROM_CAMERA:
                    Log.v("wdk", "wdk-touxiang-PICK_FROM_CAMERA");
                    // The camera wrote to the fixed avatar_ori.png named in EXTRA_OUTPUT, so the
                    // crop reads that path and the data intent is not used.
                    cropPic2(Contants.BASE_IMAGE_DIR + File.separator +"avatar_ori.png");
                    break;
                case CROP_FROM_CAMERA:
                    Log.v("wdk", "wdk-touxiang-CROP_FROM_CAMERA");
                    if (data != null) {
                        try {
                            // Expects the bitmap in the "data" extra; a missing extra or a failed
                            // cast is caught and logged.
                            Bitmap photo = (Bitmap) data.getExtras().getParcelable("data");
                            saveMyBitmap(photo);
                            if (TaskUtil.isTaskFinished(uploadAvatarTask)) {
                                uploadAvatarTask = new UploadAvatarTask(context).execute();
                            }
                        } catch (Exception ex) {
                            Log.v("wdk", "wdk-touxiang-01", ex);
                        }
                    }
                    break;
                case CROP_FROM_IMAGE_FILE:
                    // A second crop while an upload is still running stores the new path but
                    // starts no further upload.
                    uploadFilePath = data.getStringExtra("file_path");
                    if (TaskUtil.isTaskFinished(uploadAvatarTask)) {
                        uploadAvatarTask = new UploadAvatarTask(context).execute();
                    }
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        // Stops the Volley queue so pending image requests do not outlive the activity.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the popup but still passes the key on to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && pwDuty.isShowing()) {
            pwDuty.dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取孩子列表或教师信息
     *
     */
    private class GetDataTask extends AsyncTask<Void, Void, Object> {

        @Override
        protected Object doInBackground(Void... params) {
            Result result = null;
            try {
                // Any exception is logged and leaves result null.
                if (userType == 0) result = ServiceInterface.getChildList(context, XxtApplication.user.userid);
                else result = ServiceInterface.getTeacherInfoByid(context, XxtApplication.user.userid);
            } catch (Exception e) {
                Log.v("wdk", "wdk-touxiang05", e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Fills the work number and mobile from XxtApplication.user rather than from the
            // returned result, then refreshes the list.
            super.onPostExecute(result);
            TextView tv = (TextView) findViewById(R.id.work_num);
            tv.setText(XxtApplication.user.usercode);
            tv = (TextView) findViewById(R.id.t_tele_num);
            tv.setText(XxtApplication.user.mobile);
            adapter.notifyDataSetChanged();
        }
    }

    private class UploadAvatarTask extends ProgressTask<UploadHeadRet> {

        protected UploadAvatarTask(Context context) {
            super(context);
        }

        @Override
        protected UploadHeadRet getData() throws Exception {
            // Requires uploadFilePath to be set; only the CROP_FROM_IMAGE_FILE result sets it.
            return ServiceInterface.uploadAvatar(context, XxtApplication.user.userid, new File(uploadFilePath), -1);
        }

        @Override
        protected void onLoadFinished(UploadHeadRet ret) {
            // On an accepted result: store the new headurl, persist the user object to the "user"
            // file, update its cache entry, reload the avatar and show "成功".
            if (Result.checkResult(context, ret, true)) {
                XxtApplication.user.headurl = ret.headurl;
                FileUtil.saveObjectToFile(context, "user", XxtApplication.user);
                CacheUtil.addUserInfo2Cache(CacheUtil.getFriendInfoFromUser(XxtApplication.user), context,
                        XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
                BitmapCache.setImagegetBitmapByUrl(XxtApplication.user.headurl, ivAvatar, imageLoader, -1);
                AlertUtil.show(context, "成功");
            }
        }
    }

    private class UserInfoListAdapter extends BaseListAdapter<StuClassInfo> implements View.OnClickListener {

        /**
         * Holds the last bound item; it is only read inside getView.
         */
        StuClassInfo sfu = null;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ViewHolder pattern: the three TextViews are looked up once per inflated row and
            // reused when Android recycles convertView.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.userinfo_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.userinfo_s = (TextView) convertView.findViewById(R.id.userinfo_s);
                viewHolder.userinfo_g = (TextView) convertView.findViewById(R.id.userinfo_g);
                viewHolder.userinfo_c = (TextView) convertView.findViewById(R.id.userinfo_c);
                convertView.setTag(viewHolder);
            }
            else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            sfu = (StuClassInfo) getItem(position);
            viewHolder.userinfo_s.setText(sfu.schoolname);
            // Grade and class name are joined with no separator, e.g. "Grade 3" + "Class 2" gives
            // "Grade 3Class 2".
            viewHolder.userinfo_g.setText(sfu.gradename + sfu.name);
            viewHolder.userinfo_c.setText(sfu.membertype);
            return convertView;
        }

        @Override
        public void onClick(View view) {

        }

        private class ViewHolder {
            private TextView userinfo_s;
            private TextView userinfo_g;
            private TextView userinfo_c;
        }
    }


    private class GetCourseClassListbByUidTask extends AsyncTask<Void, Void, GetCourseClassListByUidRet> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog shown here is hidden first thing in onPostExecute, whatever the result.
            customWidgets.showProgressDialog("正在加载年级信息");
        }

        @Override
        protected GetCourseClassListByUidRet doInBackground(Void... params) {
            GetCourseClassListByUidRet ret = null;
            try {

                // Any exception is logged and leaves ret null.
                ret = ServiceInterface.getCourseClassListByUid(context, XxtApplication.user.userid, "", "ALL_CLASSES");
            } catch (Exception e) {
                Log.v("wdk", "wdk-classlist", e);
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetCourseClassListByUidRet result) {
            super.onPostExecute(result);

            customWidgets.hideProgressDialog();

            // Only a result accepted by Result.checkResult fills the list; a null classlist
            // returns without a toast.
            if (Result.checkResult(context, result, true)) {

                if (result.classlist == null) {
                    return;
                }

                // An empty class list shows the "您还没有加入班级" toast instead of adding rows.
                mStuClassInfoList = result.classlist;

                if (result.classlist != null && result.classlist.size() > 0) {
                    adapter.addList(mStuClassInfoList);
                } else {
                    customWidgets.showCustomToast("您还没有加入班级");
                }
            }
        }
    }

}
