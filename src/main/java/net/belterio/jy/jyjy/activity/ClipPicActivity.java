/*
 * Loads a picture and lets the user place it under a fixed frame, then saves only the part inside
 * the frame. A single Matrix, mMatrix, maps bitmap pixels to view coordinates. The first window
 * focus fits the picture to the frame, and after that each drag and pinch adds to the same matrix.
 * On save the matrix is inverted to find the frame's area in bitmap pixels. That area is clamped
 * and cropped, scaled down to the width cap, and written as a JPEG.
 */
package net.belterio.jy.jyjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.common.Contants;
import net.belterio.jy.jyjy.util.Bimp;
import net.belterio.jy.jyjy.widget.ClipView;

/**
 * Crops a picture to the frame of a ClipView: the picture is dragged and pinched under the frame,
 * and "ok" writes the part inside the frame to a file whose path goes back in the "file_path"
 * extra. The frame's height is heightScale times its width; a small output (avatars) is at most
 * SMALL_WIDTH pixels wide, else at most LARGE_WIDTH.
 */
public class ClipPicActivity extends Activity implements View.OnTouchListener {

    private static final int SMALL_WIDTH = 300;
    private static final int LARGE_WIDTH = 720;

    private ImageView mSrcIv;
    private ClipView mClipView;
    private Bitmap mBitmap;
    /**
     * Every gesture post-multiplies this matrix, so it always holds the full bitmap-to-view
     * transform that saveClip inverts.
     */
    private final Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;
    /**
     * Guards the first fit, so later focus changes (for example after a toast or dialog) do not
     * undo the user's pan and zoom.
     */
    private boolean mPlaced;
    private boolean mSmallOutput;
    private float mHeightScale;

    /**
     * heightScale sets the frame's shape: 1.0 gives a square frame, and 0.5 gives a frame half as
     * tall as it is wide.
     */
    public static void start(Activity activity, String filePath, int requestCode, boolean smallOutput,
                             float heightScale) {
        Intent intent = new Intent(activity, ClipPicActivity.class);
        intent.putExtra("file_path", filePath);
        intent.putExtra("small_output", smallOutput);
        intent.putExtra("height_scale", heightScale);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_pic);
        mSmallOutput = getIntent().getBooleanExtra("small_output", false);
        mHeightScale = getIntent().getFloatExtra("height_scale", 1.0f);
        try {
            mBitmap = Bimp.revitionImageSize(getIntent().getStringExtra("file_path"));
        } catch (Exception e) {
            Toast.makeText(this, "图片无法打开", Toast.LENGTH_SHORT).show();
            // On a failed load mBitmap stays null and the views are never set up. The mBitmap
            // check in onWindowFocusChanged comes before any use of mSrcIv, so the finishing
            // screen does not touch them.
            finish();
            return;
        }
        mSrcIv = (ImageView) findViewById(R.id.clip_src_iv);
        mClipView = (ClipView) findViewById(R.id.clip_view);
        mClipView.setHeightScale(mHeightScale);
        mSrcIv.setImageBitmap(mBitmap);
        // MATRIX scale type makes the ImageView draw through mMatrix instead of fitting the
        // picture itself.
        mSrcIv.setScaleType(ImageView.ScaleType.MATRIX);
        mSrcIv.setOnTouchListener(this);
        mScaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so 1.05 makes the picture 5%
                // larger. Scaling about the focus point keeps the spot between the fingers in
                // place.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                mSrcIv.setImageMatrix(mMatrix);
                return true;
            }
        });
        findViewById(R.id.clip_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.clip_ok_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClip();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The picture is first fitted to the frame's width once the view has its size.
        if (hasFocus && !mPlaced && mBitmap != null && mSrcIv.getWidth() > 0) {
            mPlaced = true;
            RectF frame = frameRect();
            // Taking the larger ratio makes the picture cover the whole frame. Example: with a
            // 600x600 frame and a 1200x800 bitmap the ratios are 0.5 and 0.75, so 0.75 gives
            // 900x600, and the translation below centres it, 150 pixels overhanging on each side.
            float scale = Math.max(frame.width() / mBitmap.getWidth(), frame.height() / mBitmap.getHeight());
            mMatrix.setScale(scale, scale);
            mMatrix.postTranslate(frame.centerX() - mBitmap.getWidth() * scale / 2,
                    frame.centerY() - mBitmap.getHeight() * scale / 2);
            mSrcIv.setImageMatrix(mMatrix);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first, so it can track a pinch; a move only drags when one
        // finger is down and no scale is in progress.
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    mSrcIv.setImageMatrix(mMatrix);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the last position is moved to the finger that remains, so
                // the next one-finger move does not jump by the distance between the fingers.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remaining);
                mLastY = event.getY(remaining);
                break;
            default:
                break;
        }
        // Returning true keeps this listener receiving the rest of the gesture.
        return true;
    }

    /** The frame ClipView draws, in the image view's coordinates. */
    private RectF frameRect() {
        // The frame is inset BORDERDISTANCE on each side and centred vertically. For example, a
        // 600-pixel frame width with heightScale 0.75 gives a height of 450.
        float width = mClipView.getWidth() - 2 * ClipView.BORDERDISTANCE;
        float height = width * mHeightScale;
        float top = (mClipView.getHeight() - height) / 2;
        return new RectF(ClipView.BORDERDISTANCE, top, ClipView.BORDERDISTANCE + width, top + height);
    }

    private void saveClip() {
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to bitmap pixels, turning the on-screen frame
        // into the area of the bitmap under it.
        mMatrix.invert(inverse);
        RectF area = frameRect();
        inverse.mapRect(area);
        // The clamps keep the crop inside the bitmap when the picture has been dragged so that it
        // only partly covers the frame.
        int left = Math.max(0, (int) area.left);
        int top = Math.max(0, (int) area.top);
        int right = Math.min(mBitmap.getWidth(), (int) area.right);
        int bottom = Math.min(mBitmap.getHeight(), (int) area.bottom);
        // An empty area means the picture has been moved or shrunk entirely out of the frame, so
        // nothing is saved and the screen stays open.
        if (right <= left || bottom <= top) {
            Toast.makeText(this, "请把图片移到框内", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap clip = Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
        int maxWidth = mSmallOutput ? SMALL_WIDTH : LARGE_WIDTH;
        if (clip.getWidth() > maxWidth) {
            // Keeps the aspect ratio in integer arithmetic. Example: a 1000x750 crop with small
            // output becomes 300 wide and 750*300/1000 = 225 high.
            clip = Bitmap.createScaledBitmap(clip, maxWidth, clip.getHeight() * maxWidth / clip.getWidth(), true);
        }
        File dir = new File(Contants.BASE_IMAGE_DIR);
        dir.mkdirs();
        // The timestamp in the name makes each save a new file rather than overwriting the last
        // one.
        File out = new File(dir, "clip_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(out);
            clip.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (Exception e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            // A write failure keeps the screen open with no result, and the finally block still
            // closes the stream.
            return;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ignored) {
                }
            }
        }
        // The saved path goes back under the same "file_path" key the caller used for the source
        // picture.
        setResult(RESULT_OK, new Intent().putExtra("file_path", out.getAbsolutePath()));
        finish();
    }
}
