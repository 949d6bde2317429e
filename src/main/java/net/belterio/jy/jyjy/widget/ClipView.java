/*
 * Draws a half-transparent black overlay across the whole view, leaving a clear rectangle framed
 * by 2-pixel white lines. The clear box is inset BORDERDISTANCE pixels from the left and right
 * edges and centred vertically. Its height is the box width times mHeightScale, which comes from
 * the first ClipView styled attribute or from setHeightScale.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.belterio.jy.jyjy.R;

/**
 * 阴影层
 */
public class ClipView extends View {
	private static final String TAG = ClipView.class.getSimpleName();
	/** 矩形框边距 */
	public static final int BORDERDISTANCE = 50;
	/** 矩形框高度过对宽度的比例 */
	private float mHeightScale = 1.0f;
	
    /** 画笔 */
	private Paint mPaint;

	public ClipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		//取出自定义属性值（第一个属性为高宽比例）
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClipView, defStyle, 0);
		// Index 0 is the first attribute in the ClipView styleable; without it the ratio stays 1.0
		// and the box is square.
		mHeightScale = a.getFloat(0, 1.0f);
		a.recycle();
		
		mPaint = new Paint();
	}
	
	public ClipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ClipView(Context context) {
		this(context, null);
	}

	@Override
	protected void onDraw(Canvas canvas) { 
		
		super.onDraw(canvas);
		
		int width = getWidth();
		int height = getHeight();
		// Example: a 500x800 view with scale 1.0 gives a 400-pixel box width and height. The top
		// band then covers y 0–200 and the bottom band 600–800, with side bands at x 0–50 and
		// 450–500 between them.
		int borderlength = width-2*BORDERDISTANCE;
		int heightBorderlength = (int)(borderlength*mHeightScale);
		
		//设置画笔为半透明的黑色
		mPaint.setColor(0xAA000000);
		
		//以下矩形呈阴影，其余为透明
		//上方
		canvas.drawRect(0,0,width,(height - heightBorderlength)/2, mPaint);
		//下方
		canvas.drawRect(0,(height + heightBorderlength)/2,width,height, mPaint);
		//左侧
		canvas.drawRect(0,(height - heightBorderlength)/2,BORDERDISTANCE,(height + heightBorderlength)/2, mPaint);
		//右侧
		canvas.drawRect(borderlength+BORDERDISTANCE,(height - heightBorderlength)/2,width,(height + heightBorderlength)/2, mPaint);
		
		//设置画笔为白色
		mPaint.setColor(0xFFFFFFFF);
		//线宽2像素
		mPaint.setStrokeWidth(2);
		//绘制4条边线
		canvas.drawLine(BORDERDISTANCE, (height - heightBorderlength)/2, width - BORDERDISTANCE, (height - heightBorderlength)/2, mPaint);
		canvas.drawLine(BORDERDISTANCE, (height + heightBorderlength)/2, width - BORDERDISTANCE, (height + heightBorderlength)/2, mPaint);
		canvas.drawLine(BORDERDISTANCE, (height - heightBorderlength)/2, BORDERDISTANCE, (height + heightBorderlength)/2, mPaint);
		canvas.drawLine(width - BORDERDISTANCE, (height - heightBorderlength)/2, width - BORDERDISTANCE, (height + heightBorderlength)/2, mPaint);
	}

	/**
	 * 设置长宽比例
	 * @param scale 高宽比例
	 */
	public void setHeightScale(float scale){
		mHeightScale = scale;
		// invalidate makes the next onDraw use the new ratio.
		invalidate();
	}
}
