/*
 * Lets the user pick one of three font sizes. Tapping an option gives its indicator the focus
 * drawable, turns the other two gray, and saves 1, 2 or 3 under the key front_size in the
 * preference file front. The small and middle options respond through their row layouts, while the
 * large option responds only through its indicator image.
 */
package net.belterio.jy.jyjy.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.util.SharePreferenceUtils;

/**
 * 字体大小设置
 *
 */
public class FontSetActivity extends BaseActivity {
    private ImageButton mBackIb;
    private LinearLayout mSmallLl, mMiddleLl;
    /**
     * Indicators for the three sizes; after each tap, exactly one of them carries the focus
     * drawable.
     */
    private ImageView mSmallIv, mMiddleIv, mLargeIv;

    @Override
    protected void setMainView() {
        setContentView(R.layout.activity_font_set);
    }

    @Override
    protected void initView() {
        mBackIb = (ImageButton) findViewById(R.id.back);
        mSmallLl = (LinearLayout) findViewById(R.id.ll_font_small);
        mMiddleLl = (LinearLayout) findViewById(R.id.ll_font_middle);
        mSmallIv = (ImageView) findViewById(R.id.iv_font_small);
        mMiddleIv = (ImageView) findViewById(R.id.iv_font_middle);
        mLargeIv = (ImageView) findViewById(R.id.iv_font_large);
    }

    @Override
    protected void setView() {
        mBackIb.setOnClickListener(this);
        mSmallLl.setOnClickListener(this);
        mMiddleLl.setOnClickListener(this);
        // For the large size the image itself is the click target, which matches the iv_font_large
        // case in onClick.
        mLargeIv.setOnClickListener(this);
    }

    @Override
    protected void getData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_font_small:
                mSmallIv.setBackgroundResource(R.drawable.ic_bar_focus);
                mMiddleIv.setBackgroundResource(R.drawable.graycircle);
                mLargeIv.setBackgroundResource(R.drawable.graycircle);
                //保存设置
                SharePreferenceUtils.commitStringToSharePreference(context, "front", "front_size", "1");
                break;
            case R.id.ll_font_middle:
                mSmallIv.setBackgroundResource(R.drawable.graycircle);
                mMiddleIv.setBackgroundResource(R.drawable.ic_bar_focus);
                mLargeIv.setBackgroundResource(R.drawable.graycircle);
                SharePreferenceUtils.commitStringToSharePreference(context, "front", "front_size", "2");
                break;
            case R.id.iv_font_large:
                mSmallIv.setBackgroundResource(R.drawable.graycircle);
                mMiddleIv.setBackgroundResource(R.drawable.graycircle);
                mLargeIv.setBackgroundResource(R.drawable.ic_bar_focus);
                SharePreferenceUtils.commitStringToSharePreference(context, "front", "front_size", "3");
                break;
        }
    }
}
