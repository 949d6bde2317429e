/*
 * Shows one user's blog posts in a pull-to-refresh list, with a header for the avatar and cover, a
 * reply bar for comments, per-post actions (praise, favourite, delete, report) and a cover-image
 * picker. Network work runs in inner AsyncTasks whose onPostExecute callbacks change mDataList and
 * then tell the adapter. The fields task and taskFromDb gate every list load, so a new load of
 * either kind starts only when TaskUtil reports the earlier one finished. A first page from the
 * server replaces the list and rewrites the local database cache; without a network, or when the
 * first server load fails, the cached rows are shown instead. A new cover goes from camera or
 * album through ClipPicActivity to an upload, with the steps linked by request codes that come
 * back through onActivityResult.
 */
package net.belterio.jy.jyjy.viewhepler;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.utils.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.ClipPicActivity;
import net.belterio.jy.jyjy.activity.UseCameraActivity;
import net.belterio.jy.jyjy.adapter.UserBlogAdapter;
import net.belterio.jy.jyjy.common.CacheUtil;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.common.ServiceInterface;
import net.belterio.jy.jyjy.database.impl.GetBlogsListImpl;
import net.belterio.jy.jyjy.database.impl.UserBlogPicInfoImpl;
import net.belterio.jy.jyjy.model.AddBlogsCommentsRet;
import net.belterio.jy.jyjy.model.BlogsUserSpaceInfo;
import net.belterio.jy.jyjy.model.GetBlogsListInfo;
import net.belterio.jy.jyjy.model.GetBlogsListRet;
import net.belterio.jy.jyjy.model.GetBlogsUserSpaceInfosByUidRet;
import net.belterio.jy.jyjy.model.PraiseBlogInfo;
import net.belterio.jy.jyjy.model.Result;
import net.belterio.jy.jyjy.model.SetBlogsFavoriteRet;
import net.belterio.jy.jyjy.model.SetBlogsPraiseRet;
import net.belterio.jy.jyjy.model.UploadSpaceImageRet;
import net.belterio.jy.jyjy.model.UserBlogPicInfo;
import net.belterio.jy.jyjy.model.VotesPicsListInfo;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.AnimUtil;
import net.belterio.jy.jyjy.util.DisplayUtil;
import net.belterio.jy.jyjy.util.FileUtil;
import net.belterio.jy.jyjy.util.ImageUtil;
import net.belterio.jy.jyjy.util.NetUtil;
import net.belterio.jy.jyjy.util.TaskUtil;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;
import net.belterio.jy.jyjy.widget.CircleImageView;
import net.belterio.jy.jyjy.widget.KeyboardLayout;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;
import net.belterio.jy.jyjy.widget.UploadFileDialog;

/**
 * 用户动态列表
 */
public class UserBlogHelper extends PullToRefreshListHelper implements View.OnClickListener {

    private static final String TAG = UserBlogHelper.class.getSimpleName();

    private UserBlogAdapter adapter;
    /**
     * Backing list shared with the adapter; it is created in setListViewAdapter, and every task
     * that changes it then calls notifyDataSetChanged so the rows match.
     */
    private List<GetBlogsListInfo> mDataList;
    private RelativeLayout mTitleRl;
    private TextView mTitleTv;
    private ImageView mAddBlogIv;
    private RelativeLayout mReplyRl;
    private EditText mReplyEt;
    private Button mReplyBtn;
    private UserBlogAdapter.ViewClickListener mViewClickListener;
    private RelativeLayout mNetWarningRl;
    private ImageView mDataLoadingIv;
    private View mHeadView;
    private ImageView mCoverIv;
    private CircleImageView mHeaderIv;
    private TextView mNameTv;
    private AsyncImageLoader mAsyncImageLoader;
    /**
     * One upload dialog, created by the first UploadSpaceImageTask and reused by later uploads.
     */
    private UploadFileDialog mUploadFileDialog;

    /**
     * The running server list load; getData, doOnRefresh and doOnScrollToTheEnd start a new one
     * only when TaskUtil reports this one finished.
     */
    private AsyncTask<?, ?, ?> task;
    /**
     * The running cache load; started by getData when there is no network, or as a fallback from
     * GetUserBlogsListTask after its first load fails.
     */
    private AsyncTask<?, ?, ?> taskFromDb;

    private GetBlogsListImpl getBlogsListImpl;
    private UserBlogPicInfoImpl userBlogPicInfoImpl;

    /**
     * Rebuilt by initMoreFuncDialog or initPicSelectDialog each time a menu opens, so the dismiss
     * calls in onClick act on the menu built last.
     */
    private CustomDialogHelper customDialogHelper;
    private InputMethodManager inputManager;

    //—————————————————接口传递过来的相关参数—————————————————

    private String mUserId;
    private String mGroupMemberName;
    private String mCurName;

    /**
     * Root layout in which initParams finds the title bar, reply bar and loading views; its
     * keyboard listener also hides the reply bar.
     */
    private KeyboardLayout mRootView;

    // 获取个人空间相关参数
    private AsyncTask<?, ?, ?> getBlogsUserSpaceInfosByUidTask;
    /**
     * Null until GetBlogsUserSpaceInfosByUidTask succeeds; refreshView changes nothing while it is
     * null.
     */
    private BlogsUserSpaceInfo mUserInfo;

    private Uri mImageCaptureUri = null;
    /**
     * Set by saveMyBitmap to the cover.png file it writes.
     */
    private File picFile = null;
    /**
     * blogid of the last row loaded, kept as text; doOnScrollToTheEnd parses it as the base id of
     * the next page. The initial "0" makes GetUserBlogsListTask send no base id.
     */
    private String theLastIdMem = "0";
    private String theLastClassIdMem = "";
    /**
     * Set by doOnRefresh just before it starts a load, and read and cleared by that load's
     * onPreExecute, which then hides the footer instead of showing the refreshing label.
     */
    boolean isdoOnRefresh = false;
    /**
     * True until the first server result succeeds or the cache fallback runs; while true, a failed
     * server load falls back to the cache once.
     */
    private boolean isFirstIn = true;
    /**
     * Position in mDataList of the post the reply bar or the more-functions menu acts on; -1 means
     * none has been chosen yet.
     */
    private int selPos = -1;

    public UserBlogHelper(BaseActivity context, PullToRefreshListView pullToRefreshListView,
                          String userId, String groupMemberName, String curName, KeyboardLayout rootView) {
        // The superclass constructor runs first; the fields below must be stored before
        // initParams, because getData reads mUserId and mCurName.
        super(context, pullToRefreshListView);
        this.context = context;
        this.mRootView = rootView;
        this.mUserId = userId;
        this.mGroupMemberName = groupMemberName;
        this.mCurName = curName;
        initParams();
    }

    /**
     * Looks up views in mRootView, wires the reply button and keyboard listener, creates the
     * database helpers and image loader, then calls getData. getData also writes to mCoverIv and
     * mNameTv, so the header from setListViewAdapter must already be inflated when this runs.
     */
    protected void initParams() {
        mTitleTv = (TextView) mRootView.findViewById(R.id.titlebar_label);
        mAddBlogIv = (ImageView) mRootView.findViewById(R.id.iv_user_blog_head_add);
        mTitleRl = (RelativeLayout) mRootView.findViewById(R.id.title_layout);
        mReplyRl = (RelativeLayout) mRootView.findViewById(R.id.user_blog_reply_rl);
        mReplyEt = (EditText) mRootView.findViewById(R.id.user_blog_reply_et);
        mReplyBtn = (Button) mRootView.findViewById(R.id.user_blog_reply_btn);
        mNetWarningRl = (RelativeLayout) mRootView.findViewById(R.id.net_warning_rl);
        mDataLoadingIv = (ImageView) mRootView.findViewById(R.id.loading_data_iv);
        mReplyBtn.setOnClickListener(this);

        // Only one keyboard state value is handled, hiding the reply bar when it arrives; every
        // other state leaves the bar as it is.
        mRootView.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    // 键盘收起时隐藏回复栏
                    case -2:
                        mReplyRl.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

        // Kept so that handleComment can show the keyboard and AddBlogsCommentsTask can hide it.
        inputManager = (InputMethodManager) mReplyEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        getBlogsListImpl = new GetBlogsListImpl(context);
        userBlogPicInfoImpl = new UserBlogPicInfoImpl(context);
        mAsyncImageLoader = AsyncImageLoader.getInstance();
        getData();
    }

    @Override
    protected void setListViewAdapter() {
        // Creates the list, the row-action listener and the header, and attaches them to the
        // ListView. Each callback indexes mDataList directly with the position the adapter passes
        // in.
        mDataList = new ArrayList<GetBlogsListInfo>();
        mViewClickListener = new UserBlogAdapter.ViewClickListener() {
            @Override
            public void onPraiseListener(View v, int pos) {
                new SetBlogsPraiseTask(mDataList.get(pos)).execute();
            }

            @Override
            public void onFavListener(View v, int pos) {
                new SetBlogsFavoriteTask(mDataList.get(pos)).execute();
            }

            @Override
            public void onDelListener(View v, int pos) {
                new DelBlogTask(mDataList.get(pos)).execute();
            }

            @Override
            public void onCommentListener(View v, int pos) {
                handleComment(v, pos);
            }

            @Override
            public void onMoreFuncListener(View v, int pos) {
                // Stores the position so that the fav and report buttons in the menu know which
                // post to act on.
                selPos = pos;
                initMoreFuncDialog();
                customDialogHelper.show();
            }
        };
        mHeadView = LayoutInflater.from(context).inflate(R.layout.layout_blog_head, null);
        mCoverIv = (ImageView) mHeadView.findViewById(R.id.blog_head_cover_iv);
        mHeaderIv = (CircleImageView) mHeadView.findViewById(R.id.blog_head_header_iv);
        mNameTv = (TextView) mHeadView.findViewById(R.id.blog_head_name_iv);
        // The header is added before setAdapter; older Android versions require that order for
        // ListView headers.
        actualListview.addHeaderView(mHeadView);
        mCoverIv.setOnClickListener(this);
        mHeaderIv.setOnClickListener(this);
        adapter = new UserBlogAdapter(context, mDataList,
                mViewClickListener);
        // A transparent selector and cache colour hint, so rows show no highlight or dark
        // background while scrolling.
        actualListview.setSelector(new ColorDrawable(0));
        actualListview.setCacheColorHint(0);
        actualListview.setDivider(new ColorDrawable(Color.rgb(0xf2, 0xf2, 0xf2)));
        // The light grey divider is one dp, converted to pixels by CommApi.getPx.
        actualListview.setDividerHeight(CommApi.getPx(context, 1));
        actualListview.setAdapter(adapter);
        actualListview.setOnScrollListener(mScrollListener);
    }

    /**
     * Sets the title, add button and default cover by whether mUserId is the signed-in user, then
     * starts the loads. Own profile: title "我的动态", add button shown, editable cover. Any other
     * user: the name passed in plus "的动态", with no add button.
     */
    protected void getData() {
        if (mUserId != null && mUserId.equals(XxtApplication.user.userid)) {
            mTitleTv.setText("我的动态");
            mAddBlogIv.setVisibility(View.VISIBLE);
            mCoverIv.setImageResource(R.drawable.blog_head_cover_editable_default);
        } else {
            mTitleTv.setText(mCurName + "的动态");
            mAddBlogIv.setVisibility(View.GONE);
            mCoverIv.setImageResource(R.drawable.blog_head_cover_default);
        }
        mNameTv.setText(mCurName);
        // The profile header data is fetched only online and only when no earlier fetch is still
        // running.
        if (NetUtil.checkNet(context)
                && TaskUtil.isTaskFinished(getBlogsUserSpaceInfosByUidTask)) {
            getBlogsUserSpaceInfosByUidTask = new GetBlogsUserSpaceInfosByUidTask().execute();
        }
        // Online, a fresh first page is requested as type 0 with no base id. Offline, the cache is
        // read instead and isFirstIn is cleared, so a later server failure does not load the cache
        // a second time.
        if (NetUtil.checkNet(context)
                && TaskUtil.isTaskFinished(task)) {
            task = new GetUserBlogsListTask(0, 0, "")
                    .execute();
        } else if (!NetUtil.checkNet(context)
                && TaskUtil.isTaskFinished(taskFromDb)) {
            taskFromDb = new GetBlogsListFromDbTask().execute();
            isFirstIn = false;
        }
    }

    /**
     * Applies mUserInfo to the header. For both avatar and cover, an http or https address loads
     * through setImageView, any other non-blank text is read as a local file path, and a blank
     * value or a failure shows the default drawable.
     */
    private void refreshView() {
        if (mUserInfo != null) {
            String headerUrl = mUserInfo.uheadurl;
            Log.d(TAG, "getData->headerUrl=" + headerUrl);
            // The tag is set before loading, so that the setImageView callback can check that a
            // late download still matches what this view should show.
            mHeaderIv.setTag(headerUrl != null ? headerUrl.trim() : "");
            if (headerUrl != null && (headerUrl.startsWith("http://") || headerUrl.startsWith("https://"))) {
                setImageView(mHeaderIv, headerUrl,
                        R.drawable.default_avatar);
            } else {
                try {
                    if (headerUrl != null && !"".equals(headerUrl.trim())) {
                        // A local path is decoded and scaled to the screen width less
                        // DisplayUtil.dip2px(context, 50); any exception while decoding falls to
                        // the default avatar below.
                        Bitmap bmp = ImageUtil.zoomByWidth(headerUrl,
                                getWidth() - DisplayUtil.dip2px(context, 50));
                        mHeaderIv.setImageBitmap(bmp);
                    } else {
                        mHeaderIv
                                .setImageResource(R.drawable.default_avatar);
                    }
                } catch (Exception e) {

                    mHeaderIv.setImageResource(R.drawable.default_avatar);
                    e.printStackTrace();
                }
            }

            // The cover follows the avatar's rules, but its default drawable depends on the
            // viewer: the editable cover on one's own profile, the plain cover for anyone else.
            String coverUrl = mUserInfo.spaceimage;
            mCoverIv.setTag(coverUrl != null ? coverUrl.trim() : "");
            if (coverUrl != null && (coverUrl.startsWith("http://") || coverUrl.startsWith("https://"))) {
                if (mUserId != null && mUserId.equals(XxtApplication.user.userid)) {
                    setImageView(mCoverIv, coverUrl,
                            R.drawable.blog_head_cover_editable_default);
                } else {
                    setImageView(mCoverIv, coverUrl,
                            R.drawable.blog_head_cover_default);
                }
            } else {
                try {
                    if (coverUrl != null && !"".equals(coverUrl.trim())) {
                        Bitmap bmp = ImageUtil.zoomByWidth(coverUrl,
                                getWidth() - DisplayUtil.dip2px(context, 50));
                        mCoverIv.setImageBitmap(bmp);
                    } else {
                        if (mUserId != null && mUserId.equals(XxtApplication.user.userid)) {
                            mCoverIv
                                    .setImageResource(R.drawable.blog_head_cover_editable_default);
                        } else {
                            mCoverIv
                                    .setImageResource(R.drawable.blog_head_cover_default);
                        }
                    }
                } catch (Exception e) {
                    if (mUserId != null && mUserId.equals(XxtApplication.user.userid)) {
                        mCoverIv
                                .setImageResource(R.drawable.blog_head_cover_editable_default);
                    } else {
                        mCoverIv
                                .setImageResource(R.drawable.blog_head_cover_default);
                    }

                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Pull-to-refresh handler. A new first-page load starts only when the network is up and
     * neither list task is running; otherwise the footer shows "no more", the pull indicator is
     * closed and a refresh-failed toast appears.
     */
    @Override
    protected void doOnRefresh() {
        // The outer check skips everything only while both tasks are running; if one of them is
        // still busy, the inner check sends control to the failure branch.
        if (TaskUtil.isTaskFinished(task)
                || TaskUtil.isTaskFinished(taskFromDb)) {
            if (NetUtil.checkNet(context)
                    && TaskUtil.isTaskFinished(task)
                    && TaskUtil.isTaskFinished(taskFromDb)) {
                isdoOnRefresh = true;
                task = new GetUserBlogsListTask(0, 0,
                        "").execute();
            } else {
                // Hides the footer spinner and shows the "no more" text, so the footer does not
                // stay in its loading state after a refused refresh.
                footerView.findViewById(R.id.pull_to_refresh_progress)
                        .setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                ((TextView) footerView.findViewById(R.id.has_more))
                        .setText(R.string.has_no_more);
                pullToRefreshListView.onRefreshComplete();
                context.customWidgets.showCustomToast("刷新失败，请检查网络是否正常！");
            }
        }

    }

    @Override
    protected void doOnItemClick(View view, int position, long id) {

    }

    @Override
    protected void doOnItemLongClick(View view, int position, long id) {

    }

    @Override
    protected void doOnScrollToTheEnd() {
        Log.d(TAG, "doOnScrollToTheEnd test");
        // Loads the next page after the last row. For example, with theLastIdMem "1234" this
        // requests type 1, base id 1234 and direction "DOWN"; with the initial "0" the task sends
        // no base id.
        if (TaskUtil.isTaskFinished(task) && TaskUtil.isTaskFinished(taskFromDb)) {
            task = new GetUserBlogsListTask(1, Long.parseLong(theLastIdMem),
                    "DOWN").execute();
        }
    }

    /**
     * Reads the cached posts for the signed-in user and attaches their stored pictures. Returns an
     * empty list when no user is signed in.
     */
    private ArrayList<GetBlogsListInfo> getBlogsListFromDb() {
        ArrayList<GetBlogsListInfo> dbBlogs = new ArrayList<GetBlogsListInfo>();
        if (XxtApplication.user != null) {
            String sql = "ownerid=? and blogtype=?";
            // Cached rows are keyed by the signed-in user's id and blogtype "1", the same values
            // GetUserBlogsListTask stamps on every post it receives.
            String params[] = new String[]{XxtApplication.user.userid, "1"};
            List<GetBlogsListInfo> dbUserRegisterTmp = getBlogsListImpl.find(null, sql, params,
                    null, null, null, null);
            if (dbUserRegisterTmp != null) {
                dbBlogs.addAll(dbUserRegisterTmp);
            }
            sql = "blogid=?";
            for (GetBlogsListInfo blogInfo : dbBlogs) {
                params = new String[]{blogInfo.blogid + ""};
                List<UserBlogPicInfo> pics = userBlogPicInfoImpl.find(null, sql, params,
                        null, null, null, null);
                if (pics != null && pics.size() > 0) {
                    // Each post gets a piclist only when picture rows exist for its blogid;
                    // otherwise the field is left as it was read.
                    blogInfo.piclist = new ArrayList<VotesPicsListInfo>();
                    blogInfo.piclist.addAll(pics);
                }
            }
        }
        return dbBlogs;
    }

    /**
     * Public entry point that behaves like a pull gesture.
     */
    public void refresh() {
        doOnRefresh();
    }

    /**
     * Receives results for the requests this helper starts through context.startActivityForResult,
     * so the host activity has to forward its own onActivityResult here. Only RESULT_OK results
     * are handled; every other result code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "requestCode=" + requestCode + "; " + "resultCode=" + resultCode);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 拍照返回
                case 2:
                    Log.v("wdk", "wdk-touxiang-PICK_FROM_CAMERA");
                    // The camera was told to write to cover_ori.png, so the photo is read back
                    // from that fixed path rather than from the Intent.
                    cropPic2(Contants.BASE_IMAGE_DIR + File.separator
                            + "cover_ori.png");
                    break;

                // 相册返回
                case 3:
                    Log.d(TAG, "uri=" + data.getData());
                    // The picked content Uri is turned into a file path for the crop screen.
                    String path = FileUtil.getPath(context.getApplicationContext(),
                            data.getData());
                    Log.d(TAG, "path=" + path);
                    cropPic2(path);
                    break;

                // 自定义相机返回
                case 4:
                    String cameraPath = data.getStringExtra("image_path");
                    cropPic2(cameraPath);
                    break;

                // 系统裁剪返回
                case 5:
                    Log.v("wdk", "wdk-touxiang-CROP_FROM_CAMERA");
                    if (data != null) {
                        try {
                            // This branch reads the cropped image as a Bitmap extra named "data",
                            // saves it with saveMyBitmap, then starts an upload.
                            Bitmap photo = data.getExtras().getParcelable("data");
                            saveMyBitmap(photo);
                            if (TaskUtil.isTaskFinished(uploadSpaceImageTask)) {
                                uploadSpaceImageTask = new UploadSpaceImageTask(context).execute();
                            }

                        } catch (Exception e) {
                            Log.v("wdk", "wdk-touxiang-01", e);
                        }
                    }
                    break;

                // 图片裁剪返回
                case 6:
                    // ClipPicActivity returns the cropped file path, which is stored in
                    // uploadFilePath for UploadSpaceImageTask to read in the background.
                    uploadFilePath = data.getStringExtra("file_path");
                    try {
                        long originalSize = FileUtil.getFileSize(new File(uploadFilePath));
                        Log.d(TAG, "uploadFilePath=" + uploadFilePath + "; size=" + FileUtil.formatSize(originalSize));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only one upload runs at a time; a result that arrives while an upload is
                    // still running starts no second upload.
                    if (TaskUtil.isTaskFinished(uploadSpaceImageTask)) {
                        uploadSpaceImageTask = new UploadSpaceImageTask(context).execute();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Shows defaultResId when the url is blank; otherwise asks the shared loader for the image. A
     * bitmap returned at once is shown immediately, and a bitmap delivered later through the
     * callback is shown only if the view's tag still equals the url.
     */
    private void setImageView(final ImageView imageView, String url,
                              int defaultResId) {
        try {
            if (url == null || "".equals(url.trim())) {
                imageView.setImageResource(defaultResId);
                return;
            }
            Bitmap bitmap = mAsyncImageLoader.loadDrawable(-1, url,
                    new ImageCallback() {
                        @Override
                        public void imageLoaded(Bitmap imageDrawable,
                                                String imageUrl) {
                            Log.d(TAG, "imageUrl=" + imageUrl + ", tag=" + imageView.getTag());
                            // Because of this check, a slow download for an address the view no
                            // longer shows cannot overwrite the newer image.
                            if (imageUrl != null
                                    && !"".equals(imageView.getTag())
                                    && imageView.getTag().equals(imageUrl)) {
                                imageView.setImageBitmap(imageDrawable);
                            }
                        }
                    });
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves the reply button, the header cover, and the buttons of both popup menus,
     * which initMoreFuncDialog and initPicSelectDialog register with this listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_blog_reply_btn:
                String replyContent = mReplyEt.getText().toString();
                // Nothing is sent until a post has been chosen and the text is non-blank after
                // trimming; for example, "  " trims to "" and is ignored.
                if (selPos != -1 && (replyContent != null && !"".equals(replyContent.trim()))) {
                    new AddBlogsCommentsTask(mDataList.get(selPos), replyContent).execute();
                }
                break;
            case R.id.cancel:
                customDialogHelper.dismiss();
                break;
            case R.id.blog_head_cover_iv:
                // 选择封面
                if (mUserId != null && mUserId.equals(XxtApplication.user.userid)) {
                    initPicSelectDialog();
                    customDialogHelper.show();
                }
                break;
            case R.id.fav_btn:
                customDialogHelper.dismiss();
                GetBlogsListInfo blogInfo = mDataList.get(selPos);
                // From this menu a post can only be added to favourites; an already favourited
                // post (flag "1") gets a notice instead of a request.
                if (blogInfo.isexistfavourate != null && "1".equals(blogInfo.isexistfavourate)) {
                    context.customWidgets.showCenterToast("您已收藏过该条动态");
                } else {
                    new SetBlogsFavoriteTask(blogInfo).execute();
                }
                break;
            case R.id.report_btn:
                customDialogHelper.dismiss();
                GetBlogsListInfo reportBlogInfo = mDataList.get(selPos);
                new ReportBlogsTask(reportBlogInfo).execute();
                break;
            case R.id.blog_more_func_cancel:
                customDialogHelper.dismiss();
                break;
            case R.id.take_photo:
                customDialogHelper.dismiss();
                // Both photo sources check that an SD card exists before starting, and show an
                // alert when it is missing.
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
            default:
                break;
        }
    }

    /**
     * 处理评论事宜
     *
     * @param v
     * @param pos
     */
    private void handleComment(View v, int pos) {
        // Records which post the reply is for, shows the reply bar, focuses the text box and opens
        // the keyboard; the root layout's keyboard listener hides the bar again.
        this.selPos = pos;
        mReplyRl.setVisibility(View.VISIBLE);
        setReplyEditFocusable();
        inputManager.showSoftInput(mReplyEt, 2);
    }

    /**
     * 评论框聚焦
     */
    private void setReplyEditFocusable() {
        mReplyEt.setFocusable(true);
        mReplyEt.setFocusableInTouchMode(true);
        mReplyEt.requestFocus();
    }

    /**
     * Builds a fresh more-functions menu with fav, report and cancel buttons wired to onClick, and
     * stores it in customDialogHelper, replacing any earlier dialog.
     */
    private void initMoreFuncDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.menu_blog_more_func, null);
        CommApi.setViewsOnclick(v, new int[]{
                R.id.fav_btn, R.id.report_btn, R.id.blog_more_func_cancel
        }, this);
        // The menu content fills the dialog width and keeps its own height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        customDialogHelper = new CustomDialogHelper(context, R.style.MyDialogStyle);
        customDialogHelper.setContentView(v, params);
    }

    /**
     * Returns the width, in pixels, of the activity's default display; used to size decoded local
     * images.
     */
    private int getWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.widthPixels;
    }

    /**
     * Builds the cover-source menu with album, camera and cancel buttons wired to onClick,
     * replacing any earlier dialog in customDialogHelper.
     */
    private void initPicSelectDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.menu_from_buttom, null);
        CommApi.setViewsOnclick(v, new int[]{R.id.select_from_album,
                R.id.take_photo, R.id.cancel}, this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        customDialogHelper = new CustomDialogHelper(context, R.style.MyDialogStyle);
        customDialogHelper.setContentView(v, params);

    }

    /**
     * 拍摄照片
     */
    private void takePhoto() {
        // Starts the system camera writing to cover_ori.png under Contants.BASE_IMAGE_DIR, with
        // request code 2; the result then goes to cropPic2.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(Contants.BASE_IMAGE_DIR);
        // Creates the directory on first use, or else deletes an older cover_ori.png, so that a
        // cancelled capture cannot pass off the previous photo as new.
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            File f = new File(Contants.BASE_IMAGE_DIR + "/cover_ori.png");
            if (f.exists()) {
                f.delete();
            }
        }
        mImageCaptureUri = Uri.parse("file://" + Contants.BASE_IMAGE_DIR
                + "/cover_ori.png");

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Uri contentUri = FileProvider.getUriForFile(context, context.getString(R.string.install_apk_path),
                    new File(Contants.BASE_IMAGE_DIR + "/cover_ori.png"));
            context.grantUriPermission(context.getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        }
        try {
            // Without a camera app, the ActivityNotFoundException is caught and shown to the user
            // as an alert.
            context.startActivityForResult(intent, 2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            AlertUtil.show(context, "异常！" + e.getMessage());
        }
    }

    /**
     * 从摄像头选择图片
     */
    public void selectPicFromCamera() {
        // Public alternative that uses the app's own camera screen with request code 4;
        // onActivityResult reads the photo path from the "image_path" extra.
        if (!CommonUtils.isExitsSdcard()) {
            context.customWidgets.showCenterToast("SD卡不存在，不能拍照");
            return;
        }
        Intent intent = new Intent(context, UseCameraActivity.class);
        context.startActivityForResult(intent, 4);
    }

    /**
     * 从相册选择
     */
    private void selectFromAlbum() {
        // Opens a chooser over image pickers with request code 3; the returned Uri becomes a path
        // through FileUtil.getPath.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        context.startActivityForResult(
                Intent.createChooser(intent, "选择图片"),
                3);
    }

    /**
     * Logs the source file size for debugging (any failure there is only printed), then opens
     * ClipPicActivity with request code 6, whose result starts the upload.
     */
    private void cropPic2(String filePath) {
        try {
            long originalSize = FileUtil.getFileSize(new File(filePath));
            Log.d(TAG, "filePath=" + filePath + "; size=" + FileUtil.formatSize(originalSize));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ClipPicActivity.start(context, filePath, 6, false, 0.71f);
    }

    /**
     * Writes the bitmap as cover.png under Contants.BASE_IMAGE_DIR and keeps the File in picFile;
     * any failure is only logged.
     */
    private void saveMyBitmap(Bitmap bitmap) {
        picFile = new File(Contants.BASE_IMAGE_DIR, "cover.png");
        try {
            picFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(picFile);
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {

            e.printStackTrace();
            Log.v("wdk", "wdk-touxiang03", e);
        }
    }

    /**
     * Reports a network error as an alert; the warning layout in the view is not shown.
     */
    public void showNetWarningView() {
        AlertUtil.show(context, R.string.net_connect_error);
    }

    public void hideNetWarningView() {
        if (mNetWarningRl != null) {
            mNetWarningRl.setVisibility(View.GONE);
        }
    }

    /**
     * The rotation restarts only when the icon is not already visible, so tasks that overlap do
     * not reset a running animation.
     */
    public void showDataLoadingView() {
        if (mDataLoadingIv != null) {
            if (mDataLoadingIv.getVisibility() != View.VISIBLE) {
                mDataLoadingIv.setVisibility(View.VISIBLE);
                mDataLoadingIv.clearAnimation();
                mDataLoadingIv.startAnimation(AnimUtil.getRotateAnim());
            }
        }
    }

    /**
     * Always stops the animation and hides the icon, whichever task calls it.
     */
    public void hideDataLoadingView() {
        if (mDataLoadingIv != null) {
            mDataLoadingIv.clearAnimation();
            mDataLoadingIv.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the adapter busy only during a fling; idle and touch scrolling clear the flag.
     */
    AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 当不滚动时
                    adapter.setFlagBusy(false);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    adapter.setFlagBusy(false);
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    adapter.setFlagBusy(true);
                    break;
            }
            // Every change of scroll state redraws the rows, so they update as soon as the
            // adapter's busy flag changes.
            adapter.notifyDataSetChanged();
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    };

    /**
     * Uploads the file at uploadFilePath as the signed-in user's cover and, on success, saves the
     * new address and shows it in the header.
     */
    private class UploadSpaceImageTask extends AsyncTask<Void, Void, UploadSpaceImageRet> {

        /**
         * The constructor runs on the thread that creates the task, here the UI thread from
         * onActivityResult, so the blocking dialog appears before the upload starts.
         */
        protected UploadSpaceImageTask(Context context) {
            if (mUploadFileDialog == null) {
                mUploadFileDialog = new UploadFileDialog(context, R.style.CustomDialog);
            }
            // Tapping outside does not close the dialog while the upload is running.
            mUploadFileDialog.setCanceledOnTouchOutside(false);
            mUploadFileDialog.show();
        }

        @Override
        protected UploadSpaceImageRet doInBackground(Void... params) {
            // Reads uploadFilePath when the task runs in the background, so that field must be set
            // before execute is called.
            return ServiceInterface.uploadSpaceImage(context, XxtApplication.user.userid, new File(uploadFilePath), -1);
        }

        @Override
        protected void onPostExecute(UploadSpaceImageRet result) {
            super.onPostExecute(result);
            // The dialog is closed first, whether the upload worked or failed.
            if (mUploadFileDialog != null && mUploadFileDialog.isShowing()) {
                mUploadFileDialog.dismiss();
            }
            if (Result.checkResult(context, result, true)) {
                XxtApplication.user.spaceimage = result.picurl;
                // On success, the new cover address is written into the signed-in user object, the
                // object is saved to the "user" file, and the cached friend entry is refreshed.
                FileUtil.saveObjectToFile(context, "user", XxtApplication.user);
                CacheUtil.addUserInfo2Cache(CacheUtil
                        .getFriendInfoFromUser(XxtApplication.user), context,
                        XxtApplication.user.userid, Contants.PERSON_TYPE_PERSON);
                // Shows the returned cover address using the same http, local-path and default
                // rules as refreshView.
                String coverUrl = result.picurl;
                mCoverIv.setTag(coverUrl != null ? coverUrl.trim() : "");
                if (coverUrl != null && (coverUrl.startsWith("http://") || coverUrl.startsWith("https://"))) {
                    if (mUserId != null && mUserId.equals(XxtApplication.user.userid)) {
                        setImageView(mCoverIv, coverUrl,
                                R.drawable.blog_head_cover_editable_default);
                    } else {
                        setImageView(mCoverIv, coverUrl,
                                R.drawable.blog_head_cover_default);
                    }
                } else {
                    try {
                        if (coverUrl != null && !"".equals(coverUrl.trim())) {
                            Bitmap bmp = ImageUtil.zoomByWidth(coverUrl,
                                    getWidth() - DisplayUtil.dip2px(context, 50));
                            mCoverIv.setImageBitmap(bmp);
                        } else {
                            if (mUserId != null && mUserId.equals(XxtApplication.user.userid)) {
                                mCoverIv
                                        .setImageResource(R.drawable.blog_head_cover_editable_default);
                            } else {
                                mCoverIv
                                        .setImageResource(R.drawable.blog_head_cover_default);
                            }
                        }
                    } catch (Exception e) {
                        if (mUserId != null && mUserId.equals(XxtApplication.user.userid)) {
                            mCoverIv
                                    .setImageResource(R.drawable.blog_head_cover_editable_default);
                        } else {
                            mCoverIv
                                    .setImageResource(R.drawable.blog_head_cover_default);
                        }

                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Upload task and input path; onActivityResult sets the path, and the task reads it in
     * doInBackground.
     */
    private AsyncTask<?, ?, ?> uploadSpaceImageTask;
    private String uploadFilePath;

    /**
     * Reports one post for the signed-in user, showing the spinner and a progress dialog until the
     * server answers, then a success toast.
     */
    private class ReportBlogsTask extends AsyncTask<Void, Void, Result> {
        private GetBlogsListInfo blogInfo;

        public ReportBlogsTask(GetBlogsListInfo blogInfo) {
            this.blogInfo = blogInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
            context.customWidgets.showProgressDialog("正在举报动态...");
        }

        @Override
        protected Result doInBackground(Void... params) {
            return ServiceInterface.reportBlogs(context, XxtApplication.user.userid,
                    blogInfo.blogid + "");
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            context.customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                context.customWidgets.showCustomToast("举报成功");
            }
        }
    }

    /**
     * Deletes one post on the server, then removes it from the list on success.
     */
    private class DelBlogTask extends AsyncTask<Void, Void, Result> {
        private GetBlogsListInfo blogInfo;

        public DelBlogTask(GetBlogsListInfo blogInfo) {
            this.blogInfo = blogInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
            context.customWidgets.showProgressDialog("正在删除动态...");

        }

        @Override
        protected Result doInBackground(Void... params) {
            return ServiceInterface.delBlog(context, XxtApplication.user.userid,
                    blogInfo.blogid + "");
        }

        @Override
        protected void onPostExecute(Result result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            context.customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                context.customWidgets.showCustomToast("删除成功");
                // The post is found again by indexOf, because positions may have changed while the
                // request ran; when there is no match, the list is left alone.
                int index = mDataList.indexOf(blogInfo);
                if (index != -1) {
                    mDataList.remove(index);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sends a comment on one post, then appends the returned comment and raises the post's comment
     * count.
     */
    private class AddBlogsCommentsTask extends AsyncTask<Void, Void, AddBlogsCommentsRet> {
        private String content;
        private GetBlogsListInfo blogInfo;

        public AddBlogsCommentsTask(GetBlogsListInfo blogInfo, String content) {
            this.blogInfo = blogInfo;
            this.content = content;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
            context.customWidgets.showProgressDialog("正在添加评论...");
        }

        @Override
        protected AddBlogsCommentsRet doInBackground(Void... params) {
            return ServiceInterface.addBlogsComments(context, XxtApplication.user.userid, blogInfo.blogid + "",
                    content);
        }

        @Override
        protected void onPostExecute(AddBlogsCommentsRet result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            context.customWidgets.hideProgressDialog();
            // The text box is cleared and the keyboard closed whether or not the comment was
            // accepted.
            mReplyEt.setText("");
            inputManager.hideSoftInputFromWindow(mReplyEt.getWindowToken(), 0);
            if (Result.checkResult(context, result, true)) {
                int index = mDataList.indexOf(blogInfo);
                if (index != -1) {
                    // The post object itself is changed, so set(index, blogInfo) stores the same
                    // object again, and the redraw shows the new count and comment.
                    blogInfo.commentcount++;
                    blogInfo.commentlist.add(result.comment);
                    mDataList.set(index, blogInfo);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Toggles a post's favourite state on the server and shows the state it reports back.
     */
    private class SetBlogsFavoriteTask extends AsyncTask<Void, Void, SetBlogsFavoriteRet> {
        private GetBlogsListInfo blogInfo;

        public SetBlogsFavoriteTask(GetBlogsListInfo blogInfo) {
            this.blogInfo = blogInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
            // The progress text comes from the flag before the request: "1" means the request
            // removes the favourite, anything else means it adds one.
            if (blogInfo.isexistfavourate != null && "1".equals(blogInfo.isexistfavourate)) {
                context.customWidgets.showProgressDialog("正在取消收藏...");
            } else {
                context.customWidgets.showProgressDialog("正在添加收藏...");
            }
        }

        @Override
        protected SetBlogsFavoriteRet doInBackground(Void... params) {
            return ServiceInterface.setBlogsFavorite(context, XxtApplication.user.userid, blogInfo.blogid + "");
        }

        @Override
        protected void onPostExecute(SetBlogsFavoriteRet result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            context.customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                int index = mDataList.indexOf(blogInfo);
                // The server's flag decides the count change; for example, favcount 3 with a
                // returned flag "1" becomes 4, and with any other flag becomes 2.
                blogInfo.isexistfavourate = result.favoriteflag;
                if (blogInfo.isexistfavourate != null && "1".equals(blogInfo.isexistfavourate)) {
                    context.customWidgets.showCustomToast("收藏成功");
                    blogInfo.favcount++;
                } else {
                    context.customWidgets.showCustomToast("取消收藏成功");
                    blogInfo.favcount--;
                }
                if (index != -1) {
                    mDataList.set(index, blogInfo);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Toggles the signed-in user's praise on a post and updates the count and praise list from the
     * flag the server returns.
     */
    private class SetBlogsPraiseTask extends AsyncTask<Void, Void, SetBlogsPraiseRet> {
        private GetBlogsListInfo blogInfo;

        public SetBlogsPraiseTask(GetBlogsListInfo blogInfo) {
            this.blogInfo = blogInfo;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
        }

        @Override
        protected SetBlogsPraiseRet doInBackground(Void... params) {
            return ServiceInterface.setBlogsPraise(context, XxtApplication.user.userid, blogInfo.blogid + "");
        }

        @Override
        protected void onPostExecute(SetBlogsPraiseRet result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            context.customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                int index = mDataList.indexOf(blogInfo);
                blogInfo.isexistpraise = result.praiseflag;
                if (blogInfo.isexistpraise != null && "1".equals(blogInfo.isexistpraise)) {
                    blogInfo.prisecount++;
                    // When praise is added, the first entry of the returned blogspraise list is
                    // appended, and the list is created first if it is null.
                    PraiseBlogInfo praiseInfo = result.blogspraise.get(0);
                    if (blogInfo.praiselist == null) {
                        blogInfo.praiselist = new ArrayList<>();
                    }
                    blogInfo.praiselist.add(praiseInfo);
                } else {
                    blogInfo.prisecount--;
                    // When praise is removed, only the first entry with the signed-in user's id is
                    // removed; the loop stops at once, so the removal cannot shift the entries it
                    // still has to check.
                    if (blogInfo.praiselist != null && blogInfo.praiselist.size() > 0) {
                        int praiseCount = blogInfo.praiselist.size();
                        for (int i = 0; i < praiseCount; i++) {
                            if (XxtApplication.user.userid.equals(blogInfo.praiselist.get(i).userid)) {
                                blogInfo.praiselist.remove(i);
                                break;
                            }
                        }
                    }
                }
                if (index != -1) {
                    mDataList.set(index, blogInfo);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Fetches mUserId's space info (avatar and cover) as seen by the signed-in user, then passes
     * it to refreshView.
     */
    private class GetBlogsUserSpaceInfosByUidTask
            extends AsyncTask<Void, Void, GetBlogsUserSpaceInfosByUidRet> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDataLoadingView();
            context.customWidgets
                    .showProgressDialog("正在获取用户信息...");
        }

        @Override
        protected GetBlogsUserSpaceInfosByUidRet doInBackground(
                Void... params) {
            // Any exception from the service call leaves ret null, and that null result then goes
            // through Result.checkResult like any other failure.
            GetBlogsUserSpaceInfosByUidRet ret = null;
            try {
                ret = ServiceInterface.getBlogsUserSpaceInfosByUid(context,
                        XxtApplication.user.userid, mUserId);
            } catch (Exception e) {
            }
            return ret;
        }

        @Override
        protected void onPostExecute(GetBlogsUserSpaceInfosByUidRet result) {
            super.onPostExecute(result);
            hideDataLoadingView();
            context.customWidgets.hideProgressDialog();
            if (Result.checkResult(context, result, true)) {
                mUserInfo = result.blogsuserspaceinfo;
                refreshView();
            }
        }
    }

    /**
     * Loads one page of mUserId's posts from the server. Type 0 replaces the list and the cache;
     * type 1 appends the page for endless scrolling.
     */
    private class GetUserBlogsListTask extends AsyncTask<Void, Void, GetBlogsListRet> {

        private int type;
        private long baseBlogId;
        private String directicon;
        /**
         * Page size sent to the server; a page with fewer posts than this marks the end of the
         * list.
         */
        private int size = 10;

        public GetUserBlogsListTask(int type, long baseBlogId,
                                    String directicon) {
            this.type = type;
            this.baseBlogId = baseBlogId;
            this.directicon = directicon;
            // A zero base id means the newest posts, so the direction is forced to "DOWN" whatever
            // the caller passed.
            if (baseBlogId == 0) {
                this.directicon = "DOWN";
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress)
                    .setVisibility(View.VISIBLE);
            // A pull refresh hides the footer, while other loads show the refreshing label in it;
            // the flag is cleared so the next load returns to the normal footer.
            if (!isdoOnRefresh) {
                ((TextView) footerView.findViewById(R.id.has_more))
                        .setText(R.string.pull_to_refresh_refreshing_label);
            } else {
                footerView.setVisibility(View.GONE);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetBlogsListRet doInBackground(Void... params) {
            Log.d(TAG, "GetUserBlogsListTask test");
            // A base id of 0 is sent as an empty string, and a null mUserId as an empty target id;
            // for example, base 0 becomes "" and base 1234 becomes "1234".
            String baseId = baseBlogId + "";
            if (baseBlogId == 0) {
                baseId = "";
            }
            String toUserId = "";
            if (mUserId != null) {
                toUserId = mUserId;
            }
            return ServiceInterface.getUserBlogsList(context, XxtApplication.user.userid, baseId, toUserId, directicon, String.valueOf(size));
        }

        @Override
        protected void onPostExecute(GetBlogsListRet result) {
            try {
                super.onPostExecute(result);

                // Only first-page loads came from a pull gesture, so only they close the
                // pull-to-refresh header.
                if (type == 0) {
                    pullToRefreshListView.onRefreshComplete();
                }
                footerView.findViewById(R.id.pull_to_refresh_progress)
                        .setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);
                if (Result.checkResult(context, result, true)) {
                    isFirstIn = false;
                    if (result.bloglist != null && result.bloglist.size() > 0) {
                        // Each post is stamped with blogtype "1" and the signed-in user as owner,
                        // the keys getBlogsListFromDb uses to find cached posts.
                        for (GetBlogsListInfo msg : result.bloglist) {
                            msg.blogtype = "1";
                            msg.ownerid = XxtApplication.user.userid;
                        }
                        // The last post's id becomes the base of the next page; its classid is
                        // stored as well.
                        theLastIdMem = result.bloglist.get(
                                result.bloglist.size() - 1).blogid
                                + "";
                        theLastClassIdMem = result.bloglist.get(
                                result.bloglist.size() - 1).classid;
                        Log.d(TAG, "test bloglist.size=" + result.bloglist.size());
                        // For example, 7 posts against a page size of 10 set reachEnd and the
                        // footer shows "no more"; exactly 10 posts leave reachEnd false and the
                        // footer shows "see more".
                        if (result.bloglist.size() < size) {
                            reachEnd = true;
                        } else {
                            reachEnd = false;
                        }
                        switch (type) {
                            case 0:
                                mDataList.clear();
                                mDataList.addAll(result.bloglist);
                                adapter.notifyDataSetChanged();

                                // 用最新数据替换本地缓存
                                String sql = "ownerid=? and blogtype=?";
                                // Cache rewrite, step one: find the cached posts for this owner
                                // and type, so that their picture rows can be deleted before the
                                // posts themselves.
                                String params[] = new String[]{XxtApplication.user.userid, "1"};
                                List<GetBlogsListInfo> dbDataTmp = getBlogsListImpl.find(null, sql, params,
                                        null, null, null, null);
                                sql = "blogid=?";
                                for (GetBlogsListInfo blogInfo : dbDataTmp) {
                                    params = new String[]{blogInfo.blogid + ""};
                                    List<UserBlogPicInfo> pics = userBlogPicInfoImpl.find(null, sql, params,
                                            null, null, null, null);
                                    if (pics != null && pics.size() > 0) {
                                        // The picture rows of each cached post are deleted by
                                        // blogid.
                                        userBlogPicInfoImpl.execSql("DELETE FROM user_blog_pic_info "
                                                + "where blogid='"
                                                + blogInfo.blogid + "'", null);
                                    }
                                }
                                // Step two deletes every cached post for this owner and type; step
                                // three inserts the page now shown. Because the key is the
                                // signed-in user rather than mUserId, the first page of whichever
                                // profile was loaded last becomes the cached set.
                                getBlogsListImpl.execSql(
                                        "DELETE FROM get_blogs_list_info"
                                                + " where ownerid='"
                                                + XxtApplication.user.userid + "' and blogtype='"
                                                + "1" + "'", null);
                                getBlogsListImpl.insertList(mDataList);
                                for (GetBlogsListInfo blogInfo : mDataList) {
                                    Log.d(TAG, "GetBlogsListTask->blogInfo.piclist="
                                            + (blogInfo.piclist != null ? blogInfo.piclist.size() : 0));
                                    params = new String[]{blogInfo.blogid + ""};
                                    List<UserBlogPicInfo> pics = userBlogPicInfoImpl.find(null, sql, params,
                                            null, null, null, null);
                                    Log.d(TAG, "GetBlogsListTask->pics.piclist="
                                            + (pics != null ? pics.size() : 0));
                                    // Picture rows are inserted only for posts with pictures and
                                    // no stored rows; each picture is converted with
                                    // VotesPicsListInfo.toUserBlogPicInfo and tagged with the
                                    // post's blogid.
                                    if ((pics == null || pics.size() == 0)
                                            && blogInfo.piclist != null
                                            && blogInfo.piclist.size() > 0) {
                                        List<UserBlogPicInfo> clssBlogPicList = new ArrayList<UserBlogPicInfo>();
                                        for (VotesPicsListInfo picInfo : blogInfo.piclist) {
                                            UserBlogPicInfo blogPicInfo = VotesPicsListInfo
                                                    .toUserBlogPicInfo(picInfo);
                                            blogPicInfo.blogid = blogInfo.blogid
                                                    + "";
                                            clssBlogPicList.add(blogPicInfo);
                                        }
                                        userBlogPicInfoImpl.insertList(clssBlogPicList);
                                    }
                                }
                                break;
                            // A later page is appended without touching the cache.
                            case 1:
                                mDataList.addAll(result.bloglist);
                                adapter.notifyDataSetChanged();
                                break;
                            default:
                                break;
                        }
                    } else {
                        // An empty page ends paging; on a first-page load it also clears the list,
                        // so that posts which no longer exist disappear.
                        reachEnd = true;
                        if (type == 0) {
                            mDataList.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A failed first load falls back to the cache once; any later failure only
                    // marks the end of the list.
                    if (isFirstIn) {
                        taskFromDb = new GetBlogsListFromDbTask().execute();
                        isFirstIn = false;
                    } else {
                        reachEnd = true;
                    }
                }

                // The footer text follows reachEnd after every outcome of this method except an
                // exception.
                if (reachEnd) {
                    ((TextView) footerView.findViewById(R.id.has_more))
                            .setText(R.string.has_no_more);
                } else {
                    ((TextView) footerView.findViewById(R.id.has_more))
                            .setText(R.string.see_more);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // An exception anywhere in this method also falls back to the cache, but only
                // before the first successful load or fallback.
                if (isFirstIn) {
                    taskFromDb = new GetBlogsListFromDbTask().execute();
                    isFirstIn = false;
                }
            }

        }
    }

    /**
     * Loads the cached posts in the background and shows them through the same footer handling as
     * a server load.
     */
    private class GetBlogsListFromDbTask extends AsyncTask<Void, Void, GetBlogsListRet> {

        public GetBlogsListFromDbTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            footerView.findViewById(R.id.pull_to_refresh_progress)
                    .setVisibility(View.VISIBLE);
            if (!isdoOnRefresh) {
                ((TextView) footerView.findViewById(R.id.has_more))
                        .setText(R.string.pull_to_refresh_refreshing_label);
            } else {
                footerView.setVisibility(View.GONE);
            }
            isdoOnRefresh = false;
        }

        @Override
        protected GetBlogsListRet doInBackground(Void... params) {
            // The cached list is wrapped in a GetBlogsListRet with code "0".
            GetBlogsListRet resGetUserRegisterListRet = new GetBlogsListRet();
            resGetUserRegisterListRet.code = "0";
            resGetUserRegisterListRet.bloglist = getBlogsListFromDb();
            return resGetUserRegisterListRet;
        }

        @Override
        protected void onPostExecute(GetBlogsListRet result) {
            super.onPostExecute(result);
            footerView.findViewById(R.id.pull_to_refresh_progress)
                    .setVisibility(View.GONE);
            footerView.setVisibility(View.VISIBLE);

            // Cached posts are appended to mDataList without clearing it, and the last one sets
            // the base id for the next server page.
            if (result != null && result.bloglist != null
                    && result.bloglist.size() > 0) {
                theLastIdMem = result.bloglist.get(
                        result.bloglist.size() - 1).blogid
                        + "";
                theLastClassIdMem = result.bloglist.get(
                        result.bloglist.size() - 1).classid;

                mDataList.addAll(result.bloglist);
                adapter.notifyDataSetChanged();
            }
            // The superclass decides the footer text here, as reachEnd is not changed by a cache
            // load.
            setFooterText();
        }
    }

}
