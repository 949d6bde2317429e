/*
 * Draws the picture as a circle that fills the padded area, scaled and centred like a centre crop.
 * Pictures that are not bitmaps, and zero-size views, are drawn the normal ImageView way.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture cropped to a circle (user heads).
 */
public class CircleImageView extends ImageView {
    /**
     * Reused on every draw; only the shader is rebuilt each time, from the current bitmap.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable d = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Falls back to the plain ImageView drawing when there is no bitmap to shade or no room to
        // draw.
        if (!(d instanceof BitmapDrawable) || ((BitmapDrawable) d).getBitmap() == null || w <= 0 || h <= 0) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float size = Math.min(w, h);
        // Scales the bitmap's shorter side to the circle's diameter. For example, a 100×100 area
        // and a 200×300 bitmap give a scale of 0.5, so the bitmap is drawn at 100×150.
        float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap in the padded area. In the 100×150 example the offset is (0,
        // −25), so the top and bottom 25 pixels fall outside the circle.
        matrix.postTranslate(getPaddingLeft() + (w - bitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (h - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The circle's radius is half of the shorter side, centred inside the padding.
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, size / 2f, paint);
    }
}
