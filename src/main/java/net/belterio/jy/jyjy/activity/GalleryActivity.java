/*
 * Copies the picture list from the extras into mPictures, which both the pager adapter and the
 * title read. The ViewPager asks the adapter for one ImageView per page as needed and removes it
 * when the page is dropped. The title is set once at start and again on each page change.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.ImageCallback;
import net.belterio.jy.jyjy.model.ImageItem;
import net.belterio.jy.jyjy.util.Bimp;
import net.belterio.jy.jyjy.util.download.AsyncImageLoader;

/**
 * Shows the pictures passed in "selected_pic" one page each, opening at the index "ID". A picture
 * is read from its local file when it is there, else loaded from its remote URL.
 */
public class GalleryActivity extends Activity {

    private ArrayList<ImageItem> mPictures = new ArrayList<ImageItem>();
    private TextView mTitleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_camera_gallery);
        Bundle bundle = getIntent().getExtras();
        int start = 0;
        if (bundle != null) {
            ArrayList<ImageItem> pictures = (ArrayList<ImageItem>) bundle.getSerializable("selected_pic");
            // A missing list leaves mPictures empty, so the pager has no pages and the title reads
            // "0/0".
            if (pictures != null) {
                mPictures.addAll(pictures);
            }
            start = bundle.getInt("ID", 0);
        }
        mTitleTv = (TextView) findViewById(R.id.gallery_title_tv);
        findViewById(R.id.gallery_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.gallery_vp);
        pager.setAdapter(new PicturePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // An out-of-range start is ignored and the pager stays on the first page; for example,
        // "ID" 5 with three pictures opens at picture 1.
        if (start >= 0 && start < mPictures.size()) {
            pager.setCurrentItem(start);
        }
        // Sets the title directly, because starting on page 0 triggers no page change to do it.
        showTitle(pager.getCurrentItem());
    }

    private void showTitle(int position) {
        // Position is zero-based, so page 0 of 4 shows "1/4".
        mTitleTv.setText(mPictures.isEmpty() ? "0/0" : (position + 1) + "/" + mPictures.size());
    }

    private class PicturePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's object is its ImageView itself, so identity is the whole test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(GalleryActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The placeholder stays if the local file fails to decode or no URL is present.
            imageView.setImageResource(R.drawable.default_image);
            ImageItem item = mPictures.get(position);
            // A local file that exists wins over any URL; a decode failure is only logged.
            if (item.imagePath != null && new File(item.imagePath).exists()) {
                try {
                    imageView.setImageBitmap(Bimp.revitionImageSize(item.imagePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // orgpicurl is preferred over remoteUrl when both are set.
                String url = item.orgpicurl != null ? item.orgpicurl : item.remoteUrl;
                if (url != null) {
                    // The tag records which URL this view waits for, and the callback only sets
                    // the picture when the URL it got matches that tag.
                    imageView.setTag(url);
                    Bitmap bitmap = AsyncImageLoader.getInstance().loadDrawable(-1, url, new ImageCallback() {
                        @Override
                        public void imageLoaded(Bitmap loaded, String imageUrl) {
                            if (loaded != null && imageUrl.equals(imageView.getTag())) {
                                imageView.setImageBitmap(loaded);
                            }
                        }
                    });
                    // A non-null return is shown at once; otherwise the picture can still arrive
                    // later through the callback.
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
