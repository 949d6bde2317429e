/*
 * Shows a three-tab messaging screen: a notice view (tab 0), an inbox list (tab 1) and an outbox
 * list (tab 2). All three views are stacked in one FrameLayout and switched by changing their
 * visibility. curTab is the index of the highlighted tab, and boxType is the box that the search
 * screen opens with (1 inbox, 0 outbox). TabHelper swaps the colours and icons between the old tab
 * and the new one. The static startTab lets other code ask for a tab before the fragment is shown,
 * and initFromStartTab acts on it.
 */
package net.belterio.jy.jyjy.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.BaseActivity;
import net.belterio.jy.jyjy.activity.SmsSearchActivity;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.common.HomeworkVoicePlayClickListener;
import net.belterio.jy.jyjy.viewhepler.ReceiveBoxHeper;
import net.belterio.jy.jyjy.viewhepler.SelectSendToHelper;
import net.belterio.jy.jyjy.viewhepler.SendBoxHelper;
import net.belterio.jy.jyjy.viewhepler.xxtViewHelper;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

public class XxtFragment extends BaseFragment {

    private static final String TAG = XxtFragment.class.getSimpleName();

    /**
     * Static and shared by all instances; initFromStartTab reads 0, 1, 2 or R.id.search here, and
     * -1 means no request.
     */
    public static int startTab = -1;

    /**
     * Index 0 is fully transparent (alpha 0) and is used for inactive tabs; index 1 is used for
     * the active tab.
     */
    private static int[] bgColorSet = {0x00000000, 0xff4ebcd3};

    /**
     * Starts at 0, so the notice tab counts as current before any click; it is used as an index
     * into tabs.
     */
    private int curTab;
    private FrameLayout flContainer;
    private ReceiveBoxHeper receiveBoxHelper;
    private SendBoxHelper sendBoxHelper;
    private PullToRefreshListView sendListView;
    private PullToRefreshListView receiveListView;

    private View xxtView;
    // 1: 收件箱, 0: 发件箱
    private int boxType = 1;

    /**
     * The order of adds in initView fixes the indexes: 0 notice, 1 inbox, 2 outbox, matching
     * curTab.
     */
    private List<TabHelper> tabs = new ArrayList<TabHelper>();

    private xxtViewHelper mXxtViewHelper;
    private View send_tab_v = null;
    private View receive_tab_v = null;

    @Override
    protected int initRootviewId() {
        return R.layout.xxt_fragment;
    }

    @Override
    protected void initView() {
        long start = System.currentTimeMillis();

        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        int startTab = XxtFragment.startTab;
        // Must run before initFromStartTab, because that method dereferences the list views and
        // xxtView created here.
        getDataSpecial();

        tabs.add(new TabHelper((FrameLayout) findViewById(R.id.xxt_tab),
                new int[]{R.drawable.lxls, R.drawable.lxls_2}));
        tabs.add(new TabHelper((FrameLayout) findViewById(R.id.receive_tab),
                new int[]{R.drawable.sjx, R.drawable.sjx_2}));
        tabs.add(new TabHelper((FrameLayout) findViewById(R.id.send_tab),
                new int[]{R.drawable.fjx, R.drawable.fjx_2}));

        // The three tabs must be added first, because changeTab indexes into tabs.
        initFromStartTab();
        CommApi.setViewsOnclick(rootView, new int[]{R.id.receive_tab, R.id.send_tab, R.id.xxt_tab, R.id.search}, this);
        receive_tab_v = findViewById(R.id.receive_tab);
        send_tab_v = findViewById(R.id.send_tab);
        // Dispatches onClick for the inbox tab. Example: with startTab -1, curTab is still 0, so
        // the click shows the inbox and sets boxType to 1; if startTab was 1 the inbox is already
        // current and the click returns early.
        findViewById(R.id.receive_tab).performClick();
    }

    public void toReceivedBox() {
        // Guarded, so calling this before initView has run does nothing.
        if (receive_tab_v != null && receiveBoxHelper != null) {
            receive_tab_v.performClick();
            receiveBoxHelper.doOnRefresh();
        }
    }

    public void toSendBox() {
        // Unlike toReceivedBox this has no null check, so initView must have run first.
        send_tab_v.performClick();
        sendBoxHelper.doOnRefresh();
    }

    /**
     * Returns boxType (1 inbox, 0 outbox), not the curTab index.
     */
    public int getCurTab() {
        return boxType;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged->hidden=" + hidden);

        // Runs on both hide and show, so a pending startTab is applied even while hidden.
        initFromStartTab();

        if (!hidden) {
            // Both lists are refreshed whichever tab is showing.
            receiveBoxHelper.doOnRefresh();
            sendBoxHelper.doOnRefresh();
        }
    }

    private void initFromStartTab() {
        if (startTab != -1) {
            switch (startTab) {

                // Opens the search screen for the current box and leaves the tab unchanged.
                case R.id.search:
                    context.startActivity(new Intent(context, SmsSearchActivity.class)
                            .putExtra("start_type", boxType));
                    break;

                case 0:
                    // Returning here also skips the reset at the end, so startTab keeps its value
                    // for the next call.
                    if (curTab == 0) return;

                    findViewById(R.id.search).setVisibility(View.GONE);
                    sendListView.setVisibility(View.GONE);
                    receiveListView.setVisibility(View.GONE);
                    xxtView.setVisibility(View.VISIBLE);
                    TabHelper.changeTab(tabs.get(curTab), tabs.get(0));
                    curTab = 0;
                    break;

                case 1:
                    if (curTab == 1) return;

                    boxType = 1;
                    findViewById(R.id.search).setVisibility(View.VISIBLE);
                    sendListView.setVisibility(View.GONE);
                    receiveListView.setVisibility(View.VISIBLE);
                    xxtView.setVisibility(View.GONE);
                    TabHelper.changeTab(tabs.get(curTab), tabs.get(1));
                    curTab = 1;
                    break;

                case 2:
                    if (curTab == 2) return;

                    boxType = 0;
                    findViewById(R.id.search).setVisibility(View.VISIBLE);
                    sendListView.setVisibility(View.VISIBLE);
                    receiveListView.setVisibility(View.GONE);
                    xxtView.setVisibility(View.GONE);
                    TabHelper.changeTab(tabs.get(curTab), tabs.get(2));
                    curTab = 2;
                    break;

                default:
                    break;
            }

            startTab = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback state is held in static fields, so this stops voice playback that any listener
        // started.
        if (HomeworkVoicePlayClickListener.isPlaying && HomeworkVoicePlayClickListener.currentPlayListener != null) {
            HomeworkVoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }

    }

    /**
     * The views are added in the order outbox list, inbox list, notice view, so the notice view is
     * the top child of the FrameLayout; both lists start INVISIBLE.
     */
    private void getDataSpecial() {
        ((TextView) findViewById(R.id.tv_xxt)).setText("发通知");
        xxtView = LayoutInflater.from(context).inflate(R.layout.xxt_main_layout, null);
        initXxtTab();
        sendListView = new PullToRefreshListView(context);
        sendListView.setVisibility(View.INVISIBLE);
        receiveListView = new PullToRefreshListView(context);
        receiveListView.setVisibility(View.INVISIBLE);
        flContainer.addView(sendListView);
        flContainer.addView(receiveListView);
        flContainer.addView(xxtView);
        sendBoxHelper = new SendBoxHelper((BaseActivity) getActivity(), sendListView, null, null);
        receiveBoxHelper = new ReceiveBoxHeper((BaseActivity) getActivity(), receiveListView, null, null);
    }

    /**
     * Moves the highlight back to tab 0 and rebuilds all content views and list helpers from
     * scratch.
     */
    public void resetState() {
        TabHelper.changeTab(tabs.get(curTab), tabs.get(0));
        curTab = 0;

        flContainer.removeAllViews();
        getDataSpecial();
    }

    private void initXxtTab() {
        mXxtViewHelper = new xxtViewHelper((BaseActivity) getActivity(), xxtView);
    }

    @SuppressWarnings("unused")
    private void initConnectTeacher() {
        new SelectSendToHelper((BaseActivity) getActivity(), xxtView);
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick->curTab=" + curTab);
        // Each tab case returns early when that tab is already current, so tapping the active tab
        // again does nothing.
        switch (v.getId()) {
            case R.id.search:
                context.startActivity(new Intent(context, SmsSearchActivity.class)
                        .putExtra("start_type", boxType));
                break;

            case R.id.xxt_tab:
                if (curTab == 0) return;

                findViewById(R.id.search).setVisibility(View.GONE);
                sendListView.setVisibility(View.GONE);
                receiveListView.setVisibility(View.GONE);
                xxtView.setVisibility(View.VISIBLE);
                TabHelper.changeTab(tabs.get(curTab), tabs.get(0));
                curTab = 0;

                Log.d(TAG, "onClick->mXxtViewHelper=" + mXxtViewHelper);
                if (mXxtViewHelper != null) {
                    // Only the notice tab reloads its data on each switch; the list tabs are
                    // refreshed elsewhere.
                    mXxtViewHelper.getData();
                }

                break;

            case R.id.receive_tab:
                if (curTab == 1) return;

                boxType = 1;
                findViewById(R.id.search).setVisibility(View.VISIBLE);
                sendListView.setVisibility(View.GONE);
                receiveListView.setVisibility(View.VISIBLE);
                xxtView.setVisibility(View.GONE);
                TabHelper.changeTab(tabs.get(curTab), tabs.get(1));
                curTab = 1;

                break;

            case R.id.send_tab:
                if (curTab == 2) return;

                boxType = 0;
                findViewById(R.id.search).setVisibility(View.VISIBLE);
                sendListView.setVisibility(View.VISIBLE);
                receiveListView.setVisibility(View.GONE);
                xxtView.setVisibility(View.GONE);
                TabHelper.changeTab(tabs.get(curTab), tabs.get(2));
                curTab = 2;
                break;
            default:
                break;
        }
    }


    /**
     * Wraps a tab FrameLayout whose first child is a LinearLayout holding an ImageView at index 0
     * and a TextView at index 1; srcResIds[0] is the inactive icon and srcResIds[1] the active
     * one.
     */
    private static class TabHelper {
        /**
         * Text colours for tabs: index 0 inactive, index 1 active (opaque white).
         */
        private static int[] textColorSet = {0xff38a9c0, 0xffffffff};
        private FrameLayout view;
        private LinearLayout linearLayout;
        private int[] srcResIds;

        public TabHelper(FrameLayout view, int[] imageSrcIds) {
            this.view = view;
            this.linearLayout = (LinearLayout) view.getChildAt(0);
            this.srcResIds = imageSrcIds;
        }

        public static void changeTab(TabHelper tab1, TabHelper tab2) {
            // equals is not overridden, so this is an identity check, and switching to the same
            // tab leaves it highlighted.
            if (tab1.equals(tab2)) return;

            // tab1 gets the inactive background, icon and text colour, and tab2 the active ones;
            // for example, tapping the outbox from the inbox calls changeTab(tabs.get(1),
            // tabs.get(2)).
            tab1.view.setBackgroundColor(bgColorSet[0]);
            ((ImageView) tab1.linearLayout.getChildAt(0)).setImageResource(tab1.srcResIds[0]);
            ((TextView) tab1.linearLayout.getChildAt(1)).setTextColor(textColorSet[0]);

            tab2.view.setBackgroundColor(bgColorSet[1]);
            ((ImageView) tab2.linearLayout.getChildAt(0)).setImageResource(tab2.srcResIds[1]);
            ((TextView) tab2.linearLayout.getChildAt(1)).setTextColor(textColorSet[1]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
