/*
 * Fills a ViewPager with five pages, each a CustomImageView showing the arrows drawable scaled to
 * fit, through a PicPagerAdapter.
 */
package net.belterio.jy.jyjy.activity;

import android.graphics.BitmapFactory;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.PicPagerAdapter;
import net.belterio.jy.jyjy.widget.CustomImageView;

/*图片查看*/
public class PicViewActivity extends BaseActivity {
	/**
	 * Page order follows list order; initImageView fills it once before the adapter receives the
	 * list.
	 */
	private List<View> imageViews = new ArrayList<View>();/*ViewPager的图片view*/
	
	@Override
	protected void setMainView() {
		ViewPager viewPager = (ViewPager) this.findViewById(R.id.view_pager);
		// The views must exist before the adapter is created, since it is handed this list.
		initImageView();
		viewPager.setAdapter(new PicPagerAdapter(imageViews));
	}

	/*初始化图片数据和View*/
	private void initImageView(){
		// The page count is fixed at five, and each page decodes the same resource separately.
		for(int i=0;i<5;i++){
			CustomImageView customImageView = new CustomImageView(PicViewActivity.this);
			customImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);// 图片居中并完整显示在控件内
			customImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.arrows));
			
			ViewPager.LayoutParams params = new ViewPager.LayoutParams();
			params.gravity = Gravity.CENTER;
			params.height = ViewPager.LayoutParams.FILL_PARENT;
			params.width = ViewPager.LayoutParams.FILL_PARENT;
			imageViews.add(customImageView);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
