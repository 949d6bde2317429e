/*
 * Shows a list of ActionItem rows in a popup window placed next to a tapped anchor view. The
 * constructor inflates the popup layout, copies the given items into its own list and hands that
 * list to an ActionAdapter bound to the ListView. setActions later refills that same list in place
 * and notifies the adapter. show reads the anchor's screen position, measures the content when the
 * width is wrap-content, and places the popup so its right edge lines up with the anchor's right
 * edge, starting a little below the anchor's vertical middle.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.ActionAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.model.ActionItem;

/**
 * 自定义操作项弹出菜单
 */
public class ActionPopup extends PopupWindow {

	/**
	 * The adapter is given this exact instance, so its contents are changed in place rather than
	 * the field being reassigned.
	 */
	private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();

	private Context mContext;

	private ListView mActionLv;

	private AdapterView.OnItemClickListener mOnItemClickListener;

	private ActionAdapter mAdapter;

	/**
	 * 列表间隔
	 */
	protected final int LIST_PADDING = 10;

	/**
	 * 存储anchor的绘制范围
	 */
	private Rect mRect = new Rect();

	/**
	 * 屏幕的宽度和高度
	 */
	private int mScreenWidth, mScreenHeight;

	/**
	 * 个数是否变动
	 */
	private boolean mIsDirty;

	/**
	 * Reused buffer for getLocationOnScreen: index 0 is x and index 1 is y, both in screen pixels.
	 */
	private final int[] mLocation = new int[2];

	/**
	 * 弹出层的方向
	 */
	private int popupGravity = Gravity.NO_GRAVITY;

	public ActionPopup(Context context,
			ArrayList<ActionItem> actionItems,
			AdapterView.OnItemClickListener onItemClickListener) {
		// Wrap-content on both sides means show has to measure the content to learn the real
		// width.
		this(context, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				actionItems, onItemClickListener);
	}

	public ActionPopup(Context context, int width, int height,
			ArrayList<ActionItem> actionItems,
			AdapterView.OnItemClickListener onItemClickListener) {
		mContext = context;

		this.setFocusable(true);
		this.setTouchable(true);
		// Focusable plus outside-touchable lets a touch outside the popup close it.
		this.setOutsideTouchable(true);
		this.setWidth(width);
		this.setHeight(height);

		// A non-null background, even an empty bitmap, is what lets older platform versions
		// dismiss the popup on an outside touch or the back key.
		this.setBackgroundDrawable(new BitmapDrawable());

		View rootView = LayoutInflater.from(mContext).inflate(
				R.layout.popup_action, null);
		setContentView(rootView);

		// The view is only inflated, not laid out, so both logged sizes read 0 at this point.
		Log.d(TAG, "view.height=" + rootView.getHeight()+",view.width="+rootView.getWidth());
		mActionLv = (ListView) rootView.findViewById(R.id.popup_action_lv);

		// The caller's items are copied into the popup's own list, so the caller's list object is
		// not kept.
		mActionItems.clear();
		mActionItems.addAll(actionItems);

		mOnItemClickListener = onItemClickListener;

		mAdapter = new ActionAdapter(mContext, mActionItems);
		mActionLv.setAdapter(mAdapter);
		mActionLv.setOnItemClickListener(mOnItemClickListener);
	}

	/**
	 * Worked example: an anchor at x=600 that is 100 wide, with a popup measured at 300 wide,
	 * gives x = 600 + 100 - 300 = 400, so both right edges meet at 700.
	 */
	public void show(View anchor) {
		anchor.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1], mLocation[0] + anchor.getWidth(),
				mLocation[1] + anchor.getHeight());

		if (mIsDirty) {
		}
		
		Log.e("", "333  "+this.getHeight());
		Log.e("", "333  "+anchor.getHeight());
		Log.e("", "333  "+this.getWidth());
		Log.e("", "333  "+mLocation[1]);
		int popupWidth = this.getWidth();
		// WRAP_CONTENT is the constant -2, not a size, so the content is measured with no limits
		// to get the width used for the x offset.
		if (popupWidth == LayoutParams.WRAP_CONTENT) {
			getContentView().measure(
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			popupWidth = getContentView().getMeasuredWidth();
		}
		// y is the anchor's top plus half its height, plus the value CommApi.getPx returns for 24.
		showAtLocation(anchor, Gravity.NO_GRAVITY,
				mLocation[0] + anchor.getWidth() - popupWidth, mLocation[1]
						+ anchor.getHeight() / 2+CommApi.getPx(mContext, 24));
	}

	/**
	 * 增加一条菜单操作
	 * 
	 * @param action
	 */
	public void addAction(ActionItem action) {
		// Null items are ignored, and unlike setActions this does not call notifyDataSetChanged.
		if (action != null) {
			mActionItems.add(action);
			mIsDirty = true;
		}
	}

	/**
	 * 清空所有操作项
	 */
	public void cleanAction() {
		// Clearing a list that is already empty leaves mIsDirty as it was.
		if (!mActionItems.isEmpty()) {
			mActionItems.clear();
			mIsDirty = true;
		}
	}

	/**
	 * 取得指定的操作项
	 * 
	 * @param position
	 * @return
	 */
	public ActionItem getAction(int position) {
		// Any position outside 0 to size-1, including -1, returns null instead of throwing.
		if (position < 0 || position >= mActionItems.size())
			return null;
		return mActionItems.get(position);
	}

	/**
	 * 通知列表过新数据
	 */
	public void setActions(ArrayList<ActionItem> mActionItems2) {
		// Refills the list the adapter already holds, then notifies the adapter so the ListView
		// redraws from it.
		mActionItems.clear();
		mActionItems.addAll(mActionItems2);
		mAdapter.notifyDataSetChanged();
	}

	private static final String TAG = ActionPopup.class.getSimpleName();
}
