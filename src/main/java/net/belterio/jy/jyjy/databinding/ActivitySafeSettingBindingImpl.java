/*
 * Concrete binding for the safe-setting layout. It maps the inflated views into fields, tracks
 * changed inputs in a bit mask, and writes only the changed inputs into views during
 * executeBindings. Each setter stores its value, sets a dirty bit under the instance lock,
 * notifies observers and requests a rebind. executeBindings then takes and clears the mask. Clicks
 * on the settings row go through one generated listener, which forwards to whatever ClickProxy is
 * current when the click happens.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public class ActivitySafeSettingBindingImpl extends ActivitySafeSettingBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 and 4 are found by view id. Slots 0 to 2 are not listed here and are filled by
        // mapBindings from the layout itself, which makes five slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.safe_img, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    public ActivitySafeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySafeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root, the text view and the row after mapBindings has used them
        // to place these views in their slots.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.safeSettingRel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not ORed, so any pending 0x1 or 0x2 bits are dropped.
                // Nothing is lost: 0x4 alone makes executeBindings refresh the text (0x4 & 0x5 !=
                // 0) and re-attach the click listener (0x4 & 0x4 != 0).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 and 5 are the same ids that setSettingText and setClickProxy pass to
        // notifyPropertyChanged. Any other id leaves the binding unchanged and returns false.
        if (25 == variableId) {
            setSettingText((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.SafeSettingActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingText(@Nullable java.lang.String SettingText) {
        this.mSettingText = SettingText;
        synchronized(this) {
            // Example: only bit 0x1 is set. On the next pass 0x1 & 0x5 != 0, so the text is
            // updated, while 0x1 & 0x4 == 0, so the listener is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.SafeSettingActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x2 matches neither mask in executeBindings, so a new proxy updates no view. The
            // click callback reads mClickProxy at click time instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A setter that runs during the pass
        // therefore sets fresh bits for the next pass rather than having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String settingText = mSettingText;
        net.belterio.jy.jyjy.activity.ui.view.SafeSettingActivity.ClickProxy clickProxy = mClickProxy;
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, settingText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.safeSettingRel.setOnClickListener(mCallback47);
        }
    }
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        net.belterio.jy.jyjy.activity.ui.view.SafeSettingActivity.ClickProxy clickProxy = mClickProxy;

        // The proxy is read once into a local before the check. A concurrent setClickProxy(null)
        // cannot slip in between the check and the call. With no proxy set, the click is ignored;
        // sourceId is not checked because only one callback exists.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {

            clickProxy.SafeIntent(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingText
        flag 1 (0x2L): clickProxy
        flag 2 (0x4L): null
    flag mapping end*/
}
