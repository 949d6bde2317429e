/*
 * Shows a four-page swipeable introduction made of full-screen image views, with a row of four
 * page indicators and a "go" button. initParams reads whether the screen was opened from the home
 * screen. initView builds the image views and setView hands them to the pager, so initView must
 * run first. The page listener moves the indicator highlight and shows "go" only on the last page.
 * The go button and the back key close this screen, and they also open HomeActivity unless the
 * screen was opened from home.
 */
package net.belterio.jy.jyjy.activity;

import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.HomePagerViewAdapter;

/**
 * 关于杰英教育的页面
 */
public class AboutProductActivity extends BaseActivity {

	private ViewPager vpList;

	/**
	 * Holds one ImageView per entry of drawableResIds, in the same order as the pager pages.
	 */
	private List<View> viewList = new ArrayList<View>();
	
	private final int[] drawableResIds = {R.drawable.default_avatar,
			R.drawable.default_avatar, R.drawable.default_avatar,
			R.drawable.default_avatar };

	/**
	 * The four indicator ids pair up with the four pages by index, so both arrays must keep the
	 * same length.
	 */
	private final int[] pageIcoIds = { R.id.page_1, R.id.page_2, R.id.page_3,
			R.id.page_4 };
	
	// 是否从首页跳转来的标识
	private boolean isFromHome = false;



	@Override
	protected void initParams() {
		Intent intent = getIntent();
		// Defaults to false, so a launch without the extra behaves as a first run and leads on to
		// HomeActivity.
		isFromHome = intent.getBooleanExtra("is_from_home", false);
	}

	@Override
	protected void setMainView() {
		setContentView(R.layout.about_product_layout);
	}
	
	@Override
	protected void initView() {
		vpList = (ViewPager) findViewById(R.id.view_pager);

		// Each page gets a new ImageView that fills the pager and is center-cropped, so images of
		// any aspect ratio cover the page.
		for (int i = 0; i < drawableResIds.length; i++) {
			ImageView iv = new ImageView(context);
			ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
			layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
			layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
			iv.setLayoutParams(layoutParams);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setImageResource(drawableResIds[i]);

			viewList.add(iv);
		}
	}

	@Override
	protected void setView() {
		// 将视图列表加入到适配器中
		HomePagerViewAdapter dpvAdapter = new HomePagerViewAdapter(viewList);
		vpList.setAdapter(dpvAdapter);
		// 页面变化事件用于更新底部tab显示
		vpList.setOnPageChangeListener(onPageChangeListener);
		// 设置初始页面
		vpList.setCurrentItem(0);

		findViewById(R.id.go).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// When opened from home, "go" only closes this screen; otherwise it opens HomeActivity
		// first so the user lands there.
		if (v.getId() == R.id.go) {
			// 从首页来的 只是单纯的结束
			if(isFromHome){
				finish();
				return;
			}
			Intent intent = new Intent(context,HomeActivity.class);
			startActivity(intent);
			this.finish();
		} else {
			// Any other clicked view just closes the screen.
			finish();
		}

	}
	
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// 切换tab显示
			setTabIco(arg0);
			// Index 3 is the last of the four pages, so "go" is visible only there; changing the
			// page count means changing this literal.
			if (arg0 == 3) {
				// 最后一个显示 go图标
				findViewById(R.id.go).setVisibility(View.VISIBLE);

			} else {
				findViewById(R.id.go).setVisibility(View.INVISIBLE);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	private void setTabIco(int index) {
		for (int i = 0; i < pageIcoIds.length; i++) {
			// Exactly one indicator gets the hover image, e.g. index 2 highlights page_3 and
			// resets the other three.
			if (index == i) {
				((ImageView) findViewById(pageIcoIds[i]))
						.setImageResource(R.drawable.arrows_hover);
			} else {
				((ImageView) findViewById(pageIcoIds[i]))
						.setImageResource(R.drawable.arrows);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is intercepted only when not opened from home; from home it falls through to the
		// default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && !isFromHome) {
			Intent intent = new Intent(context,HomeActivity.class);
			startActivity(intent);
			AboutProductActivity.this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	};


}
