/*
 * Popup window listing action items, placed under an anchor view with its right edge aligned to
 * the anchor's right edge. The constructor copies the given items into its own list, inflates the
 * popup layout and binds a HomeActionAdapter over that list, sending row taps straight to the
 * caller's listener. show(View) reads the anchor's screen position, measures the content when the
 * width is WRAP_CONTENT, and places the popup just below the anchor's vertical middle. setActions
 * swaps the list contents and refreshes the adapter.
 */
package net.belterio.jy.jyjy.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.adapter.HomeActionAdapter;
import net.belterio.jy.jyjy.common.CommApi;
import net.belterio.jy.jyjy.model.ActionItem;

public class HomeActionPopup extends PopupWindow {
    private static final String TAG = HomeActionPopup.class.getSimpleName();
    protected final int LIST_PADDING = 10;
    /**
     * Holds the anchor's bounds in screen coordinates, filled on each show().
     */
    private Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private int mScreenWidth, mScreenHeight;
    private boolean mIsDirty;
    private int popupGravity = 0;
    private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();
    private Context mContext;
    private ListView mActionLv;
    private HomeActionAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public HomeActionPopup(Context context, ArrayList<ActionItem> actionItems, AdapterView.OnItemClickListener onItemClickListener) {
        this(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, actionItems, onItemClickListener);
    }

    public HomeActionPopup(Context context, int width, int height, ArrayList<ActionItem> actionItems, AdapterView.OnItemClickListener onItemClickListener) {
        mContext = context;

        // Together with the background drawable set below, these let a touch outside the popup
        // dismiss it.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);

        // 设置弹窗的宽和高
        setWidth(width);
        setHeight(height);

        // 设置默认透明背景
        setBackgroundDrawable(new BitmapDrawable());

        // 设置显示View;
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_popup_action, null);
        setContentView(view);
        Log.d(TAG, "view.height=" + view.getHeight() + ",view.width=" + view.getWidth());

        mActionLv = (ListView) view.findViewById(R.id.home_popup_action_lv);

        // Items are copied into the popup's own list, which the adapter is built on, so later
        // changes to the caller's list do not reach the popup.
        mActionItems.clear();
        mActionItems.addAll(actionItems);

        mOnItemClickListener = onItemClickListener;

        // 为每一个子条目项设置对应的点击事件
        mAdapter = new HomeActionAdapter(mContext, mActionItems);
        mActionLv.setAdapter(mAdapter);
        // Row taps go directly to the caller's listener; the popup does not dismiss itself on a
        // tap, so the listener must do that if wanted.
        mActionLv.setOnItemClickListener(mOnItemClickListener);
    }

    // 显示弹窗列表界面
    public void show(View c) {
        // 获取锚点控件在屏幕上的位置
        c.getLocationOnScreen(mLocation);
        mRect.set(mLocation[0], mLocation[1], mLocation[0] + c.getWidth(), mLocation[1] + c.getHeight());

        if (mIsDirty) {
        }

        Log.e("", "333  " + getHeight());
        Log.e("", "333  " + c.getHeight());
        Log.e("", "333  " + getWidth());
        Log.e("", "333  " + mLocation[1]);
        // 右侧与锚点对齐，显示在锚点中线下方
        int popupWidth = getWidth();
        // getWidth() returns the constructor's width, so WRAP_CONTENT means no real width yet;
        // measuring with UNSPECIFIED specs gives the content's natural width for the offset below.
        if (popupWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            getContentView().measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWidth = getContentView().getMeasuredWidth();
        }
        // Example: anchor at x=600, y=100, 80 wide and 40 high, popup 200 wide: x = 600 + 80 - 200
        // = 480 and y = 100 + 20 + CommApi.getPx(mContext, 12).
        showAtLocation(c, Gravity.NO_GRAVITY, mLocation[0] + c.getWidth() - popupWidth, (mLocation[1] + c.getHeight() / 2) + CommApi.getPx(mContext, 12));
    }

    // 添加子类项
    public void addAction(ActionItem action) {
        if (action != null) {
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    // 清除子类项
    public void cleanAction() {
        if (!mActionItems.isEmpty()) {
            mActionItems.clear();
            mIsDirty = true;
        }
    }

    // 根据位置得到子类项
    public ActionItem getAction(int position) {
        // Out-of-range positions return null instead of throwing; with 3 items, -1 and 3 both give
        // null.
        if (position < 0 || position >= mActionItems.size())
            return null;
        return mActionItems.get(position);
    }

    /**
     * 设置数据
     */
    public void setActions(ArrayList<ActionItem> mActionItems) {
        // The parameter shadows the field, so this. is needed; the list is cleared and refilled in
        // place because the adapter holds this same list object.
        this.mActionItems.clear();
        this.mActionItems.addAll(mActionItems);
        mAdapter.notifyDataSetChanged();
    }
}
