/*
 * An ImageView that can be zoomed and panned through a transform matrix, with scale limits, edge
 * clamping, a spring-back on release and a background fling. Gesture code calls preScaleCenter and
 * postTranslateCenter, and both re-run center(), which keeps the image centred or flush with the
 * view's edges and records which edges are reached. One static FlingRunnable on one static thread
 * serves every instance. startFling hands it a view and velocities, and every 30 ms it posts
 * PostFling steps back to that view until the speed decays to zero or an edge stops it.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

	/**
	 * Running product of the accepted zoom factors, checked against minScale and maxScale.
	 */
	private float scale = 1; // 放大倍数
	/**
	 * Taken from getImageMatrix on the first zoom or pan, then edited in place and re-applied with
	 * setImageMatrix.
	 */
	private Matrix matrix;
	private float maxScale;
	private float minScale;
	private float preScale;
	private Bitmap bitmap;
	private Context context;

	// 滑动fling参数
	public static Thread thread = null; // fling的那个线程

	private static FlingRunnable runnable = new FlingRunnable();

	/**
	 * The edge flags start true, and the fling loop zeroes the speed on an axis while either of
	 * its flags is set. Flings therefore move only after center() has found the image overflowing
	 * on that axis.
	 */
	private boolean reachLeft = true; // 已经到左边缘
	private boolean reachRight = true; // 已经到右边缘
	private boolean reachTop = true;
	private boolean reachBottom = true;

	public CustomImageView(Context context) {
		super(context);
		this.context = context;
		if (thread == null) {
			createFlingThread();
		}
	}

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		if (thread == null) {
			createFlingThread();
		}
	}

	// 创建fling线程
	private void createFlingThread() {
		runnable.runningFlag = true;
		thread = new Thread(runnable);
		thread.start();
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		bitmap = bm;
		if (bm == null)
			return;
		// 处理放大极限
		if (bm.getWidth() <= context.getResources().getDisplayMetrics().widthPixels) {
			maxScale = 3;
		} else {
			maxScale = bm.getWidth() * 3.0f / context.getResources().getDisplayMetrics().widthPixels;
		}

		minScale = 0.8f;
	}

	private Bitmap getBitmap() {
		return bitmap;
	}

	// 移动过头的居中处理
	private void center(boolean horizontal, boolean vertical) {
		if (getBitmap() == null)
			return;

		// Maps the bitmap bounds through the current matrix to find where the image is drawn in
		// view coordinates.
		RectF rect = new RectF(0, 0, getBitmap().getWidth(), getBitmap().getHeight());
		matrix.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0f;
		float deltaY = 0f;

		if (vertical) {
			int screenHeight = getHeight();
			// 如果图片高度 < 屏幕
			if (height < screenHeight) {
				reachTop = true;
				reachBottom = true;
				deltaY = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;

				reachTop = true;
			} else if (rect.bottom < screenHeight) {
				deltaY = getHeight() - rect.bottom;
				reachBottom = true;
			} else {
				reachTop = false;
				reachBottom = false;
			}// end if
		}// end if

		if (horizontal) {
			int screenWidth = getWidth();
			if (width < screenWidth) {
				reachLeft = true;
				reachRight = true;
				deltaX = (screenWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
				reachLeft = true;
			} else if (rect.right < screenWidth) {
				deltaX = screenWidth - rect.right;
				reachRight = true;
			} else {
				reachLeft = false;
				reachRight = false;
			}
		}
		// Both corrections are applied as one translation after the preceding scale or move.
		matrix.postTranslate(deltaX, deltaY);
	}

	public void resetMatrixAndBitmap() {

		setScaleType(ScaleType.CENTER_INSIDE);
		scale = 1;
	}

	// 将图片放大，并居中处理
	public void preScaleCenter(float factor, float pivotX, float pivotY) {

		if (matrix == null) {
			matrix = getImageMatrix();
		}

		// 缩放倍数超出范围则恢复原倍数
		preScale = scale;
		// Example: at scale 2.5 with maxScale 3, a factor of 1.5 gives 3.75, so scale reverts to
		// 2.5 and the matrix is left untouched.
		scale *= factor;
		if (scale > maxScale || scale < minScale) {
			scale = preScale;
			return;
		}

		matrix.preScale(factor, factor, pivotX, pivotY);

		center(true, true);
		// The MATRIX scale type makes the view draw with setImageMatrix instead of laying the
		// image out itself.
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		invalidate();
	}

	// 后进行移动
	public void postTranslateCenter(float dx, float dy) {

		if (matrix == null) {
			matrix = getImageMatrix();
		}
		matrix.postTranslate(dx, dy);
		center(true, true);
		setScaleType(ScaleType.MATRIX);
		setImageMatrix(matrix);
		invalidate();
	}

	private class PostFling implements Runnable {
		private float dx;
		private float dy;

		public PostFling(float dx, float dy) {

			this.dx = dx;
			this.dy = dy;
		}

		@Override
		public void run() {
			postTranslateCenter(dx, dy);
		}
	}

	public boolean reachLeftEdge() {
		return reachLeft;
	}

	public boolean reachRightEdge() {

		return reachRight;
	}

	public void onActionUp() {
		// 回弹效果
		if (scale > maxScale / 1.25f) {
			// postScale without a pivot scales about the origin, and center() then moves the image
			// back into place. Example: with maxScale 3 the ceiling is 2.4, so a release at scale
			// 2.8 applies 2.4 / 2.8 ≈ 0.857.
			matrix.postScale(maxScale / 1.25f / scale, maxScale / 1.25f / scale);
			center(true, true);
			setScaleType(ScaleType.MATRIX);
			setImageMatrix(matrix);
			invalidate();
			scale = maxScale / 1.25f;
		} else if (scale < 1) {
			// A zoom below 1 springs back up to exactly 1.
			matrix.postScale(1 / scale, 1 / scale);
			center(true, true);
			setScaleType(ScaleType.MATRIX);
			setImageMatrix(matrix);
			invalidate();
			scale = 1;
		}
	}

	// 滑动实现

	public static void startFling(CustomImageView v, float x, float y, float velocityX,
			float velocityY) {
		runnable.setFlingParams(v, x, y, velocityX, velocityY);
	}

	public static void stopFlingThread() {
		runnable.runningFlag = false;
	}

	private static class FlingRunnable implements Runnable {

		public volatile boolean runningFlag = true; // 标识是否运行中

		private static final int TIME = 30; // 多长时间运行一次
		private static final float VELOCITY_DECREASE = 100; // 速度衰减
		private static final int MAX_V = 2000; // 速度最大值

		private CustomImageView v;
		private float x;
		private float y;
		private float velocityX;
		private float velocityY;
		private int directX = 1;
		private int directY = 1;

		public synchronized void setFlingParams(CustomImageView v, float x, float y, float velocityX,
				float velocityY) {
			this.v = v;
			this.x = x;
			this.y = y;
			this.directX = (velocityX > 0) ? 1 : -1;
			this.directY = (velocityY > 0) ? 1 : -1;
			// Sign and magnitude are stored separately, and the magnitude is capped at MAX_V, so
			// the decay only has to subtract toward zero.
			this.velocityX = (Math.abs(velocityX) > MAX_V) ? MAX_V : Math.abs(velocityX);
			this.velocityY = (Math.abs(velocityY) > MAX_V) ? MAX_V : Math.abs(velocityY);

		}

		@Override
		public void run() {
			// Runs until stopFlingThread clears runningFlag; while v is null it only sleeps in 30
			// ms steps.
			while (runningFlag) {
				try {
					Thread.sleep(TIME);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Locks the same monitor as setFlingParams, so a new fling cannot replace v or the
				// velocities partway through a step.
				synchronized (this) {
				if (v != null) {
					// 如果到头了
					if (v.reachLeft || v.reachRight) {
						velocityX = 0;
					}
					if (v.reachTop || v.reachBottom) {
						velocityY = 0;
					}
					// Example: a speed of 2000 drops to 1900 on the first tick and reaches 0 after
					// 20 ticks, about 600 ms.
					velocityX = Math.max(0f, velocityX - VELOCITY_DECREASE);
					velocityY = Math.max(0f, velocityY - VELOCITY_DECREASE);
					if (velocityX > 0 || velocityY > 0) {
						// The distance per tick is half of speed times the 30 ms interval: at 1900
						// that is 1900 * 30 / 2 / 1000 = 28.5 pixels.
						float dx = (float) (velocityX * TIME / 2 / 1000.0); // s=vt/2
						float dy = (float) (velocityY * TIME / 2 / 1000.0); // s=vt/2
						// The matrix and view have to be changed on the UI thread, so the step is
						// posted to v rather than applied here.
						v.post(v.new PostFling(dx * directX, dy * directY));// 因为是在另外一个线程中执行，所以要把这个PostFling
																			// post放到UI线程中运行
					} else {
						// Clearing v stops further steps until startFling supplies a view again.
						v = null;
					}
				}
				}
			}
			// 结束
			thread = null;
		}
	}

	// end internal class

}
