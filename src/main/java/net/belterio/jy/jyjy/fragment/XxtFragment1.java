/*
 * Drives a message screen with three panes stacked in one FrameLayout: a compose view, an inbox
 * list and an outbox list, with one of them shown at a time. initView builds the panes and their
 * helpers, applies any pending startTab, builds the popup menu and then picks the first pane.
 * Every pane switch updates the shared state in curTab, boxType and mPreviousTab. Header buttons,
 * the popup menu and the helpers' selection callbacks all come back here to turn edit mode on or
 * off and to recolor the operation bar. initView publishes the fragment in
 * XxtRefManager.xxtFragmentRef, and its public methods switch panes, refresh lists or toggle
 * loading and network feedback.
 */
package net.belterio.jy.jyjy.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.XxtRefManager;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.SmsSearchActivity;
import net.belterio.jy.jyjy.adapter.MsgBoxV2Adapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.HomeworkVoicePlayClickListener;
import net.belterio.jy.jyjy.model.ActionItem;
import net.belterio.jy.jyjy.model.ReceiveMsgInfo;
import net.belterio.jy.jyjy.model.SendMsgInfo;
import net.belterio.jy.jyjy.util.AlertUtil;
import net.belterio.jy.jyjy.util.AnimUtil;
import net.belterio.jy.jyjy.viewhepler.ReceiveBoxHeper;
import net.belterio.jy.jyjy.viewhepler.SendBoxHelper;
import net.belterio.jy.jyjy.viewhepler.xxtViewHelper;
import net.belterio.jy.jyjy.widget.ActionPopup;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 * Hosts the panes in the layout returned by initRootviewId and acts as the click listener for the
 * header and operation buttons registered in initView.
 */
public class XxtFragment1 extends BaseFragment {
    private static final String TAG = XxtFragment1.class.getSimpleName();

    /**
     * Kept in step with curTab by the pane switches: 1 while the inbox is shown, 0 for the outbox.
     * The compose pane leaves it unchanged. getCurTab returns it and the search entry passes it as
     * start_type.
     */
    private int boxType = 1; // 0 发件箱  1 收件箱
    private PullToRefreshListView sendListView;
    private PullToRefreshListView receiveListView;
    private SendBoxHelper sendBoxHelper;
    private ReceiveBoxHeper receiveBoxHelper;
    private xxtViewHelper mXxtViewHelper;
    private FrameLayout flContainer;

    private TextView mTitleTv;
    private ImageButton mBackIb;
    private ImageView mAddIv;
    private ImageView mMoreIv;
    private Button mEditBtn;
    private LinearLayout mOperationLl;
    private Button mReadBtn;
    private Button mDelBtn;
    /**
     * Filled once by initActions; its order (inbox, outbox, search) fixes the positions handled in
     * mOnItemClickListener.
     */
    private ArrayList<ActionItem> mActionItems = new ArrayList<>();
    private ActionPopup mActionPop;
    /**
     * Which pane is showing: 0 compose view, 1 inbox, 2 outbox. It starts at Java's default 0, so
     * on first use initFromStartTab treats a startTab of 0 as already applied.
     */
    private int curTab;

    private View xxtView;
    /**
     * Pending pane request using curTab's numbering, where -1 means none. initFromStartTab applies
     * it in initView and on every onHiddenChanged.
     */
    public static int startTab = -1;
    private RelativeLayout mNetWarningRl;
    /**
     * The list pane (1 or 2) that was showing before the compose view opened; backFromSendMsg uses
     * it to return there.
     */
    private int mPreviousTab;
    private ImageView mDataLoadingIv;

    @Override
    protected int initRootviewId() {
        return R.layout.xxt_fragment1;
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        mEditBtn = (Button) findViewById(R.id.notice_edit_btn);
        mOperationLl = (LinearLayout) findViewById(R.id.xxt_operation_ll);
        mTitleTv = (TextView) findViewById(R.id.titlebar_label);
        mAddIv = (ImageView) findViewById(R.id.notice_head_add_iv);
        mMoreIv = (ImageView) findViewById(R.id.notice_func_more_iv);
        mReadBtn = (Button) findViewById(R.id.xxt_read_btn);
        mDelBtn = (Button) findViewById(R.id.xxt_del_btn);
        mNetWarningRl = (RelativeLayout) findViewById(R.id.net_warning_rl);
        mDataLoadingIv = (ImageView) findViewById(R.id.loading_data_iv);

        // Order matters: getDataSpecial creates the panes and helpers that initFromStartTab, the
        // click handlers and toReceiveBox/toSendBox dereference.
        getDataSpecial();
        initFromStartTab();
        initActions();

        CommApi.setViewsOnclick(rootView,
                new int[]{R.id.back, R.id.notice_edit_btn, R.id.notice_func_more_iv, R.id.notice_head_add_iv,
                        R.id.xxt_read_btn, R.id.xxt_del_btn, R.id.net_warning_rl}, this);
        XxtRefManager.xxtFragmentRef = this;
        Log.w(TAG, "initView->needShowSendMsg=" + XxtApplication.needShowSendMsg);

        // With needShowSendMsg set, the outbox opens only on the second such initView. The first
        // call raises initXxtCount to 1 and selects nothing, so the panes stay as getDataSpecial
        // and initFromStartTab left them. The second call raises it to 2, resets both flags and
        // opens the outbox.
        if (XxtApplication.needShowSendMsg) {

            XxtApplication.initXxtCount++;
            if (XxtApplication.initXxtCount > 1) {
                XxtApplication.initXxtCount = 0;
                XxtApplication.needShowSendMsg = false;
                toSendBox();
            }
        } else {
            toReceiveBox();
        }
    }

    /**
     * 回到收件箱，并刷新列表
     */
    public void toReceivedBoxAndRefresh() {
        // The null check skips both the switch and the refresh if initView has not yet built the
        // helpers.
        if (receiveBoxHelper != null) {
            toReceiveBox();
            receiveBoxHelper.doOnRefresh();
        }
    }

    /**
     * 回到发件箱，并刷新列表
     */
    public void toSendBoxAndRefresh() {
        // toSendBox does nothing when the outbox is already showing, but the refresh below still
        // runs.
        toSendBox();
        sendBoxHelper.doOnRefresh();
    }

    public int getCurTab() {
        // Returns boxType, not curTab, so while the compose view shows it still reports the last
        // list box (1 inbox, 0 outbox).
        return boxType;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.w(TAG, "onHiddenChanged->hidden=" + hidden);
        // A startTab set while the fragment was hidden is applied on each visibility change,
        // before the refresh below.
        initFromStartTab();

        // Becoming visible reloads both lists, whichever one is shown; hiding drops edit mode on
        // the current list.
        if (!hidden) {
            receiveBoxHelper.doOnRefresh();
            sendBoxHelper.doOnRefresh();
        } else {
            setUnEditStatus();
        }
    }

    /**
     * Leaves edit mode on the visible list and restores the header. Returns true only if that list
     * was actually in edit mode, so it returns false for the compose view, a null helper or a list
     * already out of edit mode.
     */
    public boolean setUnEditStatus() {
        boolean result = false;
        if (curTab == 1 && receiveBoxHelper != null) {
            if (receiveBoxHelper.isEditStatus()) {
                receiveBoxHelper.chageEditStatus(false);
                mEditBtn.setText("编辑");
                mOperationLl.setVisibility(View.GONE);
                mAddIv.setVisibility(View.VISIBLE);
                mMoreIv.setVisibility(View.VISIBLE);
                result = true;
            }
        } else if (curTab == 2 && sendBoxHelper != null) {
            if (sendBoxHelper.isEditStatus()) {
                sendBoxHelper.chageEditStatus(false);
                mEditBtn.setText("编辑");
                mOperationLl.setVisibility(View.GONE);
                mAddIv.setVisibility(View.VISIBLE);
                mMoreIv.setVisibility(View.VISIBLE);
                result = true;
            }
        }

        return result;
    }

    /**
     * Returns true whenever the compose view is shown. Any mPreviousTab other than the outbox
     * returns to the inbox.
     */
    public boolean backFromSendMsg() {
        boolean result = false;

        // From either list this returns false and changes nothing. It still returns true when the
        // needed helper is null, without switching.
        if (curTab == 0) {
            result = true;
            if (mPreviousTab != 2 && receiveBoxHelper != null) {
                toReceiveBox();
            } else if (mPreviousTab == 2 && sendBoxHelper != null) {
                toSendBox();
            }
        }
        return result;
    }

    private void initFromStartTab() {
        Log.w(TAG, "initFromStartTab->startTab=" + startTab + ", curTab=" + curTab);
        // Each case returns early if that pane is already showing. An early return skips the reset
        // at the end, so startTab keeps its value for the next call.
        if (startTab != -1) {
            switch (startTab) {
                case 0:
                    if (curTab == 0) {
                        return;
                    }
                    // Edit mode is dropped before curTab changes, because setUnEditStatus acts on
                    // the pane that curTab names.
                    setUnEditStatus();
                    // Remember the list being left so the back button can return to it.
                    mPreviousTab = curTab;
                    sendListView.setVisibility(View.GONE);
                    receiveListView.setVisibility(View.GONE);
                    xxtView.setVisibility(View.VISIBLE);
                    curTab = 0;
                    mTitleTv.setText("发通知");
                    mAddIv.setVisibility(View.GONE);
                    mMoreIv.setVisibility(View.GONE);
                    mEditBtn.setVisibility(View.GONE);
                    mBackIb.setVisibility(View.VISIBLE);
                    Log.w(TAG, "onClick->mXxtViewHelper=" + mXxtViewHelper);
                    if (mXxtViewHelper != null) {
                        // Reloads the compose view's data each time it is opened.
                        mXxtViewHelper.getData();
                    }
                    break;

                case 1:
                    if (curTab == 1) {
                        return;
                    }
                    setUnEditStatus();
                    boxType = 1;
                    sendListView.setVisibility(View.GONE);
                    receiveListView.setVisibility(View.VISIBLE);
                    xxtView.setVisibility(View.GONE);
                    curTab = 1;
                    mTitleTv.setText("收件箱");
                    mAddIv.setVisibility(View.VISIBLE);
                    mMoreIv.setVisibility(View.VISIBLE);
                    mBackIb.setVisibility(View.GONE);
                    mEditBtn.setVisibility(View.VISIBLE);
                    break;

                case 2:
                    if (curTab == 2) {
                        return;
                    }
                    setUnEditStatus();
                    boxType = 0;
                    sendListView.setVisibility(View.VISIBLE);
                    receiveListView.setVisibility(View.GONE);
                    xxtView.setVisibility(View.GONE);
                    curTab = 2;
                    mTitleTv.setText("发件箱");
                    mAddIv.setVisibility(View.VISIBLE);
                    mMoreIv.setVisibility(View.VISIBLE);
                    mBackIb.setVisibility(View.GONE);
                    mEditBtn.setVisibility(View.VISIBLE);
                    break;

            }

            // Clearing the request means a later onHiddenChanged will not force the same pane
            // again.
            startTab = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback state is static on HomeworkVoicePlayClickListener, so the stop goes through its
        // currentPlayListener rather than through anything this fragment holds.
        if (HomeworkVoicePlayClickListener.isPlaying && HomeworkVoicePlayClickListener.currentPlayListener != null) {
            // 停止语音播放
            HomeworkVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
    }

    private void getDataSpecial() {
        // Inflated with no parent, then added to flContainer below. The lists start INVISIBLE and
        // the compose view visible, so until a switch runs the compose view is what shows.
        xxtView = LayoutInflater.from(context).inflate(R.layout.xxt_main_layout, null);
        initXxtTab();

        sendListView = new PullToRefreshListView(context);
        sendListView.setVisibility(View.INVISIBLE);
        receiveListView = new PullToRefreshListView(context);
        receiveListView.setVisibility(View.INVISIBLE);

        // Added last, the compose view is drawn above the lists in the FrameLayout.
        flContainer.addView(sendListView);
        flContainer.addView(receiveListView);
        flContainer.addView(xxtView);

        // The selection listeners are field initializers, so they already exist when this runs
        // from initView. The casts require the host activity to be a BaseActivity.
        sendBoxHelper = new SendBoxHelper((BaseActivity) getActivity(), sendListView, mSendEditListener, this);
        receiveBoxHelper = new ReceiveBoxHeper((BaseActivity) getActivity(), receiveListView, mReceiveEditListener, this);
    }

    /**
     * Forces the compose view and rebuilds every pane. removeAllViews drops the old lists and
     * compose view, and getDataSpecial replaces them along with all three helpers, so loaded list
     * content and edit state are discarded.
     */
    public void resetState() {
        mTitleTv.setText("发通知");
        mAddIv.setVisibility(View.GONE);
        mMoreIv.setVisibility(View.GONE);
        mEditBtn.setVisibility(View.GONE);
        mBackIb.setVisibility(View.VISIBLE);
        // Only a list pane is saved, so two calls in a row keep the list to go back to. Example:
        // with curTab 2, the first call stores mPreviousTab 2 and sets curTab 0; the second call
        // sees curTab 0 and leaves mPreviousTab at 2.
        if (curTab != 0) {
            mPreviousTab = curTab;
        }
        curTab = 0;

        flContainer.removeAllViews();
        getDataSpecial();
    }

    private void initXxtTab() {
        mXxtViewHelper = new xxtViewHelper((BaseActivity) getActivity(), xxtView);
    }

    @Override
    public void onClick(View v) {
        Log.w(TAG, "onClick->curTab=" + curTab + ", v=" + v);

        switch (v.getId()) {

            case R.id.back:
                // Its boolean result is ignored here; the back button is made visible only by the
                // compose switches and resetState.
                backFromSendMsg();
                break;

            case R.id.net_warning_rl:
                // Opens the device's main Settings screen through ACTION_SETTINGS.
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                context.startActivity(intent);
                break;

            // Turns edit mode on or off for the visible list; on the compose view (curTab 0)
            // nothing happens. Entering edit mode starts with no selection, so the buttons take
            // the same colors the selection listeners use for an empty selection.
            case R.id.notice_edit_btn:
                if (curTab == 1 && receiveBoxHelper != null) {
                    if (receiveBoxHelper.isEditStatus()) {
                        receiveBoxHelper.chageEditStatus(false);
                        mEditBtn.setText("编辑");
                        mOperationLl.setVisibility(View.GONE);
                        mAddIv.setVisibility(View.VISIBLE);
                        mMoreIv.setVisibility(View.VISIBLE);
                    } else {
                        receiveBoxHelper.chageEditStatus(true);
                        mEditBtn.setText("取消");
                        mReadBtn.setText("全部已读");
                        mReadBtn.setTextColor(0xFF00B4F0);
                        mOperationLl.setVisibility(View.VISIBLE);
                        mDelBtn.setTextColor(0xFFD1CCCC);
                        // Only the inbox offers marking as read; the outbox branch below hides the
                        // read button.
                        mReadBtn.setVisibility(View.VISIBLE);
                        mAddIv.setVisibility(View.GONE);
                        mMoreIv.setVisibility(View.GONE);
                    }
                } else if (curTab == 2 && sendBoxHelper != null) {
                    if (sendBoxHelper.isEditStatus()) {
                        sendBoxHelper.chageEditStatus(false);
                        mEditBtn.setText("编辑");
                        mOperationLl.setVisibility(View.GONE);
                        mAddIv.setVisibility(View.VISIBLE);
                        mMoreIv.setVisibility(View.VISIBLE);
                    } else {
                        sendBoxHelper.chageEditStatus(true);
                        mEditBtn.setText("取消");
                        mReadBtn.setText("全部已读");
                        mReadBtn.setTextColor(0xFF00B4F0);
                        mOperationLl.setVisibility(View.VISIBLE);
                        mDelBtn.setTextColor(0xFFD1CCCC);
                        mReadBtn.setVisibility(View.GONE);
                        mAddIv.setVisibility(View.GONE);
                        mMoreIv.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.notice_func_more_iv:
                mActionPop.setAnimationStyle(R.style.cricleBottomAnimation);
                mActionPop.show(v);
                break;

            case R.id.notice_head_add_iv:
                // Same switch as initFromStartTab case 0, but it also hides the operation bar and
                // clears edit mode on both lists directly.
                if (curTab != 0) {
                    mPreviousTab = curTab;
                    sendListView.setVisibility(View.GONE);
                    receiveListView.setVisibility(View.GONE);
                    xxtView.setVisibility(View.VISIBLE);
                    curTab = 0;
                    mTitleTv.setText("发通知");
                    mAddIv.setVisibility(View.GONE);
                    mMoreIv.setVisibility(View.GONE);
                    mBackIb.setVisibility(View.VISIBLE);
                    mEditBtn.setVisibility(View.GONE);
                    mOperationLl.setVisibility(View.GONE);
                    receiveBoxHelper.chageEditStatus(false);
                    sendBoxHelper.chageEditStatus(false);

                    Log.w(TAG, "onClick->mXxtViewHelper=" + mXxtViewHelper);
                    if (mXxtViewHelper != null) {
                        mXxtViewHelper.getData();
                    }
                }
                break;

            case R.id.xxt_read_btn:
                // Read is handled only for the inbox. Edit mode ends only when changeReadStatus
                // reports true; otherwise edit mode and the selection are kept.
                if (curTab == 1 && receiveBoxHelper != null) {
                    if (receiveBoxHelper.changeReadStatus()) {
                        receiveBoxHelper.chageEditStatus(false);
                        mEditBtn.setText("编辑");
                        mEditBtn.setVisibility(View.VISIBLE);
                        mAddIv.setVisibility(View.VISIBLE);
                        mMoreIv.setVisibility(View.VISIBLE);
                        mOperationLl.setVisibility(View.GONE);
                    }
                }

                break;

            case R.id.xxt_del_btn:
                // Deleting ends edit mode only when the helper's delSelMsg returns true.
                if (curTab == 1 && receiveBoxHelper != null) {
                    if (receiveBoxHelper.delSelMsg()) {
                        receiveBoxHelper.chageEditStatus(false);
                        mEditBtn.setText("编辑");
                        mEditBtn.setVisibility(View.VISIBLE);
                        mAddIv.setVisibility(View.VISIBLE);
                        mMoreIv.setVisibility(View.VISIBLE);
                        mOperationLl.setVisibility(View.GONE);
                    }
                } else if (curTab == 2 && sendBoxHelper != null) {
                    if (sendBoxHelper.delSelMsg()) {
                        sendBoxHelper.chageEditStatus(false);
                        mEditBtn.setText("编辑");
                        mEditBtn.setVisibility(View.VISIBLE);
                        mAddIv.setVisibility(View.VISIBLE);
                        mMoreIv.setVisibility(View.VISIBLE);
                        mOperationLl.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initActions() {
        // Items are added only to an empty list, so running initView again on the same instance
        // does not duplicate them. The popup itself is rebuilt on each call.
        if (mActionItems == null) {
            mActionItems = new ArrayList<>();
        }

        if (mActionItems.size() == 0) {
            ActionItem myBlogItem = new ActionItem(context, "收件箱", -1);
            mActionItems.add(myBlogItem);
            ActionItem classFilterItem = new ActionItem(context, "发件箱", -1);
            mActionItems.add(classFilterItem);
            ActionItem favoriteItem = new ActionItem(context, "查找", -1);
            mActionItems.add(favoriteItem);
        }

        mActionPop = new ActionPopup(context, CommApi.getPx(context, 100), CommApi.getPx(context, 135), mActionItems, mOnItemClickListener);
    }

    /**
     * Called by the inbox adapter when a row's selection changes. It recolors the operation
     * buttons from the whole current selection rather than from the row passed in.
     */
    private MsgBoxV2Adapter.ViewClickListener mReceiveEditListener = new MsgBoxV2Adapter.ViewClickListener() {
        @Override
        public void onEditSelListener(final View v, final int index) {
            if (receiveBoxHelper != null) {
                List<ReceiveMsgInfo> msgs = receiveBoxHelper.getSelReceiveInfo();
                // Empty selection: the read button offers marking everything read, and delete
                // takes the 0xFFD1CCCC color.
                if (msgs == null || msgs.size() <= 0) {
                    mReadBtn.setText("全部已读");
                    mReadBtn.setTextColor(0xFF00B4F0);

                    mDelBtn.setTextColor(0xFFD1CCCC);
                } else {
                    mReadBtn.setText("已读");
                    // A message counts as read when returnstatus is null or "0". Example: selected
                    // statuses "0" and "1" stop the loop at the second message, so the read button
                    // takes 0xFF00B4F0; if every status is "0" it takes 0xFFD1CCCC.
                    boolean isAllRead = true;
                    for (ReceiveMsgInfo msgInfo : msgs) {
                        if (msgInfo.returnstatus != null && !"0".equals(msgInfo.returnstatus)) {
                            isAllRead = false;
                            break;
                        }
                    }
                    if (isAllRead) {
                        mReadBtn.setTextColor(0xFFD1CCCC);
                    } else {
                        mReadBtn.setTextColor(0xFF00B4F0);
                    }

                    mDelBtn.setTextColor(0xFF00B4F0);
                }
            }
        }
    };

    /**
     * Outbox selections change only the delete button's color, since the outbox has no read
     * action.
     */
    private MsgBoxV2Adapter.ViewClickListener mSendEditListener = new MsgBoxV2Adapter.ViewClickListener() {
        @Override
        public void onEditSelListener(final View v, final int index) {
            if (sendBoxHelper != null) {
                List<SendMsgInfo> msgs = sendBoxHelper.getSelSendInfo();
                if (msgs == null || msgs.size() <= 0) {
                    mDelBtn.setTextColor(0xFFD1CCCC);
                } else {
                    mDelBtn.setTextColor(0xFF00B4F0);
                }
            }
        }
    };


    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Every menu choice first dismisses the popup and ends edit mode on both lists.
            mActionPop.dismiss();
            mOperationLl.setVisibility(View.GONE);
            receiveBoxHelper.chageEditStatus(false);
            sendBoxHelper.chageEditStatus(false);
            switch (position) {
                case 0:
                    toReceiveBox();
                    break;
                case 1:
                    toSendBox();
                    break;
                case 2:
                    // Search opens only from a list and passes boxType (1 inbox, 0 outbox) as
                    // start_type. From the compose view the menu just closes.
                    if (curTab != 0)
                        context.startActivity(new Intent(context, SmsSearchActivity.class).putExtra("start_type", boxType));
                    break;
            }
        }
    };

    /**
     * Does nothing when the inbox already shows. Otherwise it sets boxType and curTab together and
     * resets the header and both helpers' edit mode. Unlike the compose switches, it leaves
     * mPreviousTab unchanged.
     */
    private void toReceiveBox() {
        if (curTab != 1) {
            boxType = 1;
            sendListView.setVisibility(View.GONE);
            receiveListView.setVisibility(View.VISIBLE);
            xxtView.setVisibility(View.GONE);
            curTab = 1;
            mTitleTv.setText("收件箱");
            mEditBtn.setText("编辑");
            mAddIv.setVisibility(View.VISIBLE);
            mMoreIv.setVisibility(View.VISIBLE);
            mBackIb.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.VISIBLE);
            mOperationLl.setVisibility(View.GONE);
            receiveBoxHelper.chageEditStatus(false);
            sendBoxHelper.chageEditStatus(false);
        }
    }

    /**
     * Mirror of toReceiveBox for the outbox, with boxType 0 and curTab 2.
     */
    private void toSendBox() {
        if (curTab != 2) {
            boxType = 0;
            sendListView.setVisibility(View.VISIBLE);
            receiveListView.setVisibility(View.GONE);
            xxtView.setVisibility(View.GONE);
            curTab = 2;
            mTitleTv.setText("发件箱");
            mEditBtn.setText("编辑");
            mAddIv.setVisibility(View.VISIBLE);
            mMoreIv.setVisibility(View.VISIBLE);
            mBackIb.setVisibility(View.GONE);
            mEditBtn.setVisibility(View.VISIBLE);
            mOperationLl.setVisibility(View.GONE);
            receiveBoxHelper.chageEditStatus(false);
            sendBoxHelper.chageEditStatus(false);
        }
    }

    /**
     * Reports the connection error through AlertUtil.show; mNetWarningRl is not made visible here.
     */
    public void showNetWarningView() {
        AlertUtil.show(context, R.string.net_connect_error);
    }

    /**
     * The null check covers calls made before initView has found the view.
     */
    public void hideNetWarningView() {
        if (mNetWarningRl != null)
            mNetWarningRl.setVisibility(View.GONE);
    }

    public void showDataLoadingView() {
        // The visibility check keeps a repeat call from restarting the spinning animation.
        // clearAnimation drops any leftover animation before the new rotation starts.
        if (mDataLoadingIv != null && mDataLoadingIv.getVisibility() != View.VISIBLE) {
            mDataLoadingIv.setVisibility(View.VISIBLE);
            mDataLoadingIv.clearAnimation();
            mDataLoadingIv.startAnimation(AnimUtil.getRotateAnim());
        }
    }

    /**
     * Stops the rotation and hides the image; calling it when already hidden has no further
     * effect.
     */
    public void hideDataLoadingView() {
        if (mDataLoadingIv != null) {
            mDataLoadingIv.clearAnimation();
            mDataLoadingIv.setVisibility(View.GONE);
        }
    }
}
