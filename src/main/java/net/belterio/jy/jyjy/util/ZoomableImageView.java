/*
 * Draws its picture through the product of two matrices. baseMatrix fits the drawable centred
 * inside the view and is rebuilt when the bitmap or the view size changes. suppMatrix holds the
 * pinch zoom on top of that. Each change ends in applyMatrix, which sets base followed by supp as
 * the image matrix, and the pinch listener keeps supp's scale between 1 and MAX_ZOOM.
 */
package net.belterio.jy.jyjy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted to the view and can be zoomed with two fingers
 * (between the fitted size and four times it). getScale() tells the current zoom.
 */
public class ZoomableImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array for reading matrix entries. getScale and getZoom both overwrite it on each
     * call.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = getZoom();
                float factor = detector.getScaleFactor();
                // Clamps the wanted zoom, then scales by target/zoom so the result lands exactly
                // on target. At zoom 3.5 with factor 1.5, target is 4 and the step is about 1.14.
                float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
                suppMatrix.postScale(target / zoom, target / zoom, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A new bitmap drops the previous zoom before the fit is recomputed for its size.
        suppMatrix.reset();
        fitBase();
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBase();
        applyMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consumes every touch so the detector sees the whole gesture.
        return true;
    }

    /** Scale of the picture on screen relative to its own pixels. */
    public float getScale() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        displayMatrix.getValues(values);
        // Reading MSCALE_X alone is enough because only uniform scaling and translation are ever
        // applied.
        return values[Matrix.MSCALE_X];
    }

    private float getZoom() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void fitBase() {
        baseMatrix.reset();
        // Before layout, or without a picture, the base stays identity. onSizeChanged calls this
        // again once the view has a size.
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
    }

    private void applyMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        setImageMatrix(displayMatrix);
    }
}
