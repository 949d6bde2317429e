/*
 * Binds the SMS entry layout, whose only variable is a ClickProxy and whose only wired view is the
 * back image. It has no observable fields, so onFieldChange always returns false and only
 * setClickProxy or invalidateAll set dirty bits. executeBindings attaches one click callback on a
 * full rebind. When clicked, that callback hands the view to the proxy current at that moment.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

/**
 * Implements the click listener interface so the back image callback calls back into
 * _internalCallbackOnClick.
 */
public class ActivitySmsEnterBindingImpl extends ActivitySmsEnterBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    static {
        sIncludes = null;
        // Views with no binding expression are placed by id in slots 2 to 6. Slot 0 is the root
        // and slot 1 is the back image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.sms_enter_title_tv, 3);
        sViewsWithIds.put(R.id.code_msg, 4);
        sViewsWithIds.put(R.id.code_phone, 5);
        sViewsWithIds.put(R.id.code_sms_achieve, 6);
    }

    public ActivitySmsEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root, the back image and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySmsEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 because no LiveData or observable field is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.longer.verifyedittext.PhoneCode) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags of the tagged views keeps them from being matched as binding tags
        // again.
        this.backImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first pass attaches the back image listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit and is the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is recognised. Any other id returns false, and a value that is not a
        // ClickProxy throws ClassCastException.
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.SmsEnterActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.SmsEnterActivity.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings does not test. A new proxy still takes effect
            // because the click handler reads mClickProxy when the click happens.
            mDirtyFlags |= 0x1L;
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
        // Copies and clears the flags under the lock, so a change made during the pass schedules
        // its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.activity.ui.view.SmsEnterActivity.ClickProxy clickProxy = mClickProxy;

        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full rebind, because the callback does not change when the proxy
            // changes.
            this.backImg.setOnClickListener(mCallback24);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        net.belterio.jy.jyjy.activity.ui.view.SmsEnterActivity.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // clickProxy != null
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        // There is only one callback, so the source id is not checked. A null proxy makes a back
        // click do nothing.
        if (clickProxyJavaLangObjectNull) {


            // clickProxy
            clickProxy.backImg(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/
}
