/*
 * Vote list screen with two tabs, "我创建的" and "我参与的". Each tab is a PullToRefreshListView stacked
 * in one FrameLayout and loaded by its own helper. Tab clicks swap which list is visible and
 * recolor the tabs through TabHelper, with mCurTabIndex tracking the selected one. The new-vote
 * icon is hidden for "P_USER" and opens AddVoteActivity. A successful add-vote or join-vote result
 * switches to the matching tab and refreshes its list.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.XxtApplication;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.viewhepler.VoteAuthorHelper;
import net.belterio.jy.jyjy.viewhepler.VoteRelatedHelper;
import net.belterio.jy.jyjy.widget.PullToRefreshListView;

/**
 *
 * 投票列表界面
 */
public class VoteActivity extends BaseActivity {

    /**
     * An OK result for this code switches to the "我参与的" tab and refreshes mVoteRelatedHelper.
     */
    public static final int REQUEST_CODE_ADD_USER_REGISTER = 1;

    private static final String TAG = VoteActivity.class.getSimpleName();

    // 标签背景色：未选中、选中
    private static int bgColorSet[] = new int[] {
            0,
            0xFF3694EC,
    };

    private FrameLayout mContainerFl;
    private TextView mTabTitleTv1;
    private TextView mTabTitleTv2;
    private List<TabHelper> mTabs = new ArrayList<>();
    /**
     * Index into mTabs (0 or 1); it must match whichever list is visible.
     */
    private int mCurTabIndex = 0; // 默认选中第一个tab
    private PullToRefreshListView mVoteAuthorLv;
    private PullToRefreshListView mVoteRelatedLv;

    // 数据
    private VoteAuthorHelper mVoteAuthorHelper;
    private VoteRelatedHelper mVoteRelatedHelper;

    private static final int REQUEST_CODE_ADD_VOTE = 2;

    private ImageView mAddVoteIv;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_vote);
    }

    @Override
    protected void initView() {
        mContainerFl = (FrameLayout) findViewById(R.id.vote_fl_container);
        mTabTitleTv1 = (TextView) findViewById(R.id.vote_tab_title_tv1);
        mTabTitleTv2 = (TextView) findViewById(R.id.vote_tab_title_tv2);
        mAddVoteIv = (ImageView) findViewById(R.id.iv_new_vote);

        // With no user the new-vote icon stays visible.
        if (XxtApplication.getInstance().user != null) {

            if (XxtApplication.getInstance().user.roleid.equals("P_USER")) {
                mAddVoteIv.setVisibility(View.GONE);
            } else {
                mAddVoteIv.setVisibility(View.VISIBLE);
            }
        } else {
            mAddVoteIv.setVisibility(View.VISIBLE);
        }

        // Must run after mContainerFl is found, because it adds both lists into that container.
        getDataSpecial();
        // Order matters: index 0 is vote_tab1 and index 1 is vote_tab2, matching mCurTabIndex and
        // the tab click cases.
        mTabs.add(new TabHelper((FrameLayout) findViewById(R.id.vote_tab1)));
        mTabs.add(new TabHelper((FrameLayout) findViewById(R.id.vote_tab2)));
        // 绑定监听器
        View rootView = findViewById(R.id.vote_root_ll);
        CommApi.setViewsOnclick(rootView, new int[] {
                R.id.back,
                R.id.vote_tab1,
                R.id.vote_tab2,
                R.id.iv_new_vote,
        }, this);
        //默认选中第一个，也就是作者
        mTabs.get(0).view.setBackgroundColor(bgColorSet[1]);
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "v.getId()=" + v.getId());
        switch (v.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.iv_new_vote: {
                startActivityForResult(new Intent(context, AddVoteActivity.class), REQUEST_CODE_ADD_VOTE);
                break;
            }
            case R.id.vote_tab1: {

                // Clicking the tab that is already selected does nothing; otherwise both
                // visibilities and both tab colors flip.
                if (mCurTabIndex != 0) {
                    mVoteAuthorLv.setVisibility(View.VISIBLE);
                    mVoteRelatedLv.setVisibility(View.GONE);
                    TabHelper.changeTab(mTabs.get(mCurTabIndex), mTabs.get(0));
                    mCurTabIndex = 0;
                }
                break;
            }
            case R.id.vote_tab2: {

                if (mCurTabIndex != 1) {
                    mVoteAuthorLv.setVisibility(View.GONE);
                    mVoteRelatedLv.setVisibility(View.VISIBLE);
                    TabHelper.changeTab(mTabs.get(mCurTabIndex), mTabs.get(1));
                    mCurTabIndex = 1;
                }
                break;
            }

        }
    }

    /**
     * 创建作者、相关两个列表及其数据helper
     */
    private void getDataSpecial() {
        mVoteAuthorLv = new PullToRefreshListView(this);
        mVoteRelatedLv = new PullToRefreshListView(this);
        // The related list starts INVISIBLE, while tab clicks later use GONE; both keep it hidden
        // behind the author list.
        mVoteRelatedLv.setVisibility(View.INVISIBLE);
        mContainerFl.addView(mVoteAuthorLv);
        mContainerFl.addView(mVoteRelatedLv);

        // 数据
        mVoteAuthorHelper = new VoteAuthorHelper(this, mVoteAuthorLv);
        mVoteRelatedHelper = new VoteRelatedHelper(this, mVoteRelatedLv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "requestCode=" + requestCode + "; resultCode=" + resultCode);
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_ADD_VOTE) {
                // add vote ok
                findViewById(R.id.vote_tab1).performClick(); // 转到“我创建的”标签页
                refreshAddedVote();
            } else if (requestCode == REQUEST_CODE_ADD_USER_REGISTER) {
                // join vote ok
                findViewById(R.id.vote_tab2).performClick(); // 转到“我参与的”标签页
                if (mVoteRelatedHelper != null) {
                    mVoteRelatedHelper.refresh();
                }
            }
        }
    }

    /**
     * refresh tab ["我创建的"]'s listview
     */
    public void refreshAddedVote() {
        if (mVoteAuthorHelper != null) {
            mVoteAuthorHelper.refresh();
        }
    }

    /**
     * Wraps a tab FrameLayout whose first child is a LinearLayout holding the title TextView as
     * its own first child; changeTab relies on that structure.
     */
    private static class TabHelper {

        /**
         * Index 0 is the unselected text color and index 1 the selected one, paired with
         * bgColorSet.
         */
        private static int textColorSet[] = new int[] {
                0xFF0770E0,
                0xFFFFFFFF, // White
        };

        private FrameLayout view;
        private LinearLayout linearLayout;

        public TabHelper(FrameLayout view) {
            this.view = view;
            linearLayout = (LinearLayout) view.getChildAt(0);
        }

        public static void changeTab(TabHelper tab1, TabHelper tab2) {
            // equals is not overridden, so this is an identity check, and passing the same tab
            // twice changes nothing.
            if (!tab1.equals(tab2)) {
                // bgColorSet[0] is 0, a fully transparent color, so the old tab loses its
                // highlight.
                tab1.view.setBackgroundColor(bgColorSet[0]);
                ((TextView) tab1.linearLayout.getChildAt(0))
                        .setTextColor(textColorSet[0]);
                tab2.view.setBackgroundColor(bgColorSet[1]);
                ((TextView) tab2.linearLayout.getChildAt(0))
                        .setTextColor(textColorSet[1]);
            }
        }
    }

}
