/*
 * A viewer for a list of web images passed in the intent as "imglist", with an optional "image" to
 * start from. GetNewsImageTask loads the image at curIndex, keeping bitmaps in piccache keyed by
 * list position. It then posts runnableUi, which sets the bitmap, updates the "n/total" label and
 * records the image's fitted scale. A horizontal fling moves curIndex by one and starts a new
 * load, but only while the image is not zoomed beyond that fitted scale. onDestroy recycles the
 * cached bitmaps.
 */
package net.belterio.jy.jyjy.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.util.NetTools;
import net.belterio.jy.jyjy.util.ZoomableImageView;

/** 网络图片浏览 **/
public class ShowWebImageActivity extends BaseActivity implements GestureDetector.OnGestureListener {
	private GestureDetector detector;
	private TextView imageTextView = null;
	private String imagePath = null;
	private ZoomableImageView imageView = null;
	boolean loadisok = false;
	private Handler handler = null;
	/**
	 * The most recently loaded bitmap, written by the background task and read by runnableUi on
	 * the main thread.
	 */
	Bitmap tmp = null;
	/**
	 * Keyed by position in imglist, not by URL, so a URL listed twice is fetched twice. Entries
	 * stay until onDestroy.
	 */
	HashMap<Integer, Bitmap> piccache = new HashMap<Integer, Bitmap>();
	int curIndex = 0;
	private List<String> imglist = null;
	/**
	 * Starts at 1.1 and is replaced by the view's scale each time an image is shown. Flings turn
	 * pages only while the scale is at most this plus 0.1.
	 */
	float curImgageDefaultScale = (float) 1.1;

	@Override
	protected void initParams() {
		handler = new Handler();
		detector = new GestureDetector(this);
	}

 
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch reaches the detector before normal dispatch, so flings are seen even if the
		// ZoomableImageView handles the event, and the event still reaches the views.
		detector.onTouchEvent(ev);
		
		return super.dispatchTouchEvent(ev);
	}
  
 
	@Override
	protected void setMainView() {
		setContentView(R.layout.news_img_view);
		imageTextView = (TextView) findViewById(R.id.pageinfo);
		imageView = (ZoomableImageView) findViewById(R.id.show_webimage_imageview);

		imagePath = getIntent().getStringExtra("image");
		imglist = getIntent().getStringArrayListExtra("imglist");
		// With no list, nothing is loaded and the layout's label is left as it is.
		if (imglist == null || imglist.size() <= 0) {
		} else {
			// A null or blank "image" extra starts the viewer at the first entry.
			if (imagePath == null || "".equals(imagePath.trim())) {
				imagePath = imglist.get(0);
			}
			// The match ignores case and the loop does not break, so the last matching position
			// wins. If nothing matches, curIndex stays 0 and that URL's bitmap is cached as entry
			// 0.
			for (int i = 0; i < imglist.size(); i++) {
				if (imagePath.equalsIgnoreCase(imglist.get(i))) {
					curIndex = i;
				}
			}
			try {
				new GetNewsImageTask().execute(imagePath);
			} catch (Exception e) {
				e.printStackTrace();
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}
	}
 

	Runnable runnableUi = new Runnable() {
		@Override
		public void run() {
			// A null bitmap leaves the previous image on screen, but the label is still updated.
			if (tmp != null) {
				imageView.setImageBitmap(tmp);
				imageView.invalidate(); 
				// Read after setImageBitmap so it holds this image's fitted scale.
				curImgageDefaultScale = imageView.getScale(); 
			} 
			imageTextView.setText((curIndex + 1) + "/" + imglist.size());
			loadisok = true;
			// hasPromt is true only when onPreExecute showed a progress dialog, so that dialog is
			// closed here.
			if (hasPromt) {
				customWidgets.hideProgressDialog();
			}
		}
	};

	@Override
	public boolean onDown(MotionEvent arg0) { 
		return false;
	}
 
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) { 
		// Reset on every fling and cleared below only when the target index is already cached, so
		// cached images appear without a progress dialog.
		hasPromt = true;
		Log.i("Fling", "Fling Happened!");
		boolean bool = true;
		// A positive x means the finger moved left. For example, going from x=400 to x=250 with a
		// vertical drift of 30 gives x=150, which exceeds 120 and the drift and is under 120
		// vertically, so the next image loads.
		float x = e1.getX() - e2.getX();
		float y = e1.getY() - e2.getY();
		if (y < 0) {
			y = y * -1;
		}
		if (imageView.getScale() > curImgageDefaultScale + 0.1) {  
			bool = false; 
			return bool;
		} else if (x > 120 && x > y && y < 120) {  
			curIndex++;
			// At the last image the index is restored and false is returned. There is no
			// wrap-around, and the same holds at the first image below.
			if (curIndex >= imglist.size()) {
				curIndex--; 
				bool = false;
			} else { 
				if (piccache.containsKey(curIndex)) {
					hasPromt = false;
				}
				new GetNewsImageTask().execute(imglist.get(curIndex));
			}
		} else if (x < -120 && (-1 * x) > y && y < 120) {
			curIndex--;
			if (curIndex < 0) {
				bool = false;
				curIndex++; 
			} else { 
				if (piccache.containsKey(curIndex)) {
					hasPromt = false;
				}
				new GetNewsImageTask().execute(imglist.get(curIndex));
			}
		}
		return bool;
	}
 
	@Override
	public void onLongPress(MotionEvent e) { 

	}
 
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) { 

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) { 
		return false;
	}
 
	@Override
	protected void onDestroy() {
		// Closes any progress dialog a still-pending load left open.
		customWidgets.hideProgressDialog();
		Bitmap tmp;
		if (imglist != null) {
			// Covers every key, since piccache keys come from curIndex, which stays within 0 to
			// size-1.
			for (int i = 0; i < imglist.size(); i++) {
				tmp = piccache.get(i);
				if (tmp != null) {
					tmp.recycle();
				}
			}
		}
		super.onDestroy();
	}

	boolean hasPromt = true;

	/**
	 * The task takes curIndex when it is started, and the URL parameter is used only on a cache miss.
	 * The bitmap reaches the UI through handler.post(runnableUi), not onPostExecute.
	 */
	private class GetNewsImageTask extends AsyncTask<Object, Void, Void> {
		private int index;

        @Override
        protected void onPreExecute() {
        	// Read here on the UI thread, so a fling that changes curIndex before doInBackground
        	// runs does not change which slot this task fills.
        	index = curIndex;
        	if (hasPromt) {
        		customWidgets.showProgressDialog("图片正在努力获取中，请稍候...");	
			}
        	 
            super.onPreExecute();
        }
        
        @Override
        protected void onPostExecute(Void result) {
        	
            super.onPostExecute(result);
        }

		@Override
		protected Void doInBackground(Object... params) {
			try {
				if (piccache.containsKey(index) ) {
					tmp = piccache.get(index);
				} else {
					// Whatever this returns is stored, so a null bitmap is cached too, and later
					// visits to that index reuse it without fetching again.
					tmp = NetTools.getBitmapFromUrl(String.valueOf(params[0]), 1);
					piccache.put(index, tmp);	
				}
				
				// Posted on cache hits as well, so the label and scale are refreshed for every
				// page turn.
				handler.post(runnableUi);
			} catch (Exception e) {
				e.printStackTrace();
			}
			loadisok = true;
			return null;
		}

    }
}
