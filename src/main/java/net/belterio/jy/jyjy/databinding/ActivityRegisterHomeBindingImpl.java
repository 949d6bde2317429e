/*
 * Concrete binding for activity_register_home that turns clicks on two views into calls on the
 * current ClickProxy. The constructor maps views into an eight-slot array, creates two
 * OnClickListener objects with source ids 1 and 2, and schedules a full rebind. executeBindings
 * attaches those listeners on the full-rebind pass. Each click returns through
 * _internalCallbackOnClick, which reads mClickProxy at click time, so replacing the proxy takes
 * effect without reattaching listeners. Setters and the bind pass share mDirtyFlags and
 * synchronize on the binding when they touch it.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

@SuppressWarnings("unchecked")
public class ActivityRegisterHomeBindingImpl extends ActivityRegisterHomeBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 hold the views with bound expressions, the ImageView and phoneBtn, which
        // are found through their layout tags. Only the remaining views need ids here, in slots 3
        // to 7.
        sViewsWithIds.put(R.id.register_home_title, 3);
        sViewsWithIds.put(R.id.register_img, 4);
        sViewsWithIds.put(R.id.register_home_msg, 5);
        sViewsWithIds.put(R.id.wx_register_btn, 6);
        sViewsWithIds.put(R.id.register_msg_tv, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback42;

    public ActivityRegisterHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, two tag-mapped views and five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clears the mapping tags on the bound views once they have been resolved into slots.
        this.mboundView1.setTag(null);
        this.phoneBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        mCallback42 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means full rebind and 0x1 means the proxy changed; a full invalidation sets
                // only 0x2, and that bit alone attaches the listeners.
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
        // 5 is the property id of clickProxy. Any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.RegisterHomeActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.RegisterHomeActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Sets only 0x1. Listeners are attached only under 0x2, so a new proxy does not
            // reattach them; the existing listeners read the field on every click.
            mDirtyFlags |= 0x1L;
        }
        // Publishes the property change first, then schedules a binding pass for the new dirty
        // bit.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a bit set by a
            // setter during this pass schedules another pass instead of being lost. For example,
            // after construction the flags are 0x2, this pass attaches both listeners, and the
            // flags become 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.activity.ui.view.RegisterHomeActivity.ClickProxy clickProxy = mClickProxy;
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback41);
            this.phoneBtn.setOnClickListener(mCallback42);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to the listener in the constructor, so it identifies which
        // view was clicked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                net.belterio.jy.jyjy.activity.ui.view.RegisterHomeActivity.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // If no proxy has been set yet, the click is dropped silently.
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.back(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                net.belterio.jy.jyjy.activity.ui.view.RegisterHomeActivity.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // Same rule as case 1: with a null proxy the phone-button click does nothing.
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.IntentPhoneRegisterActivity(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L clickProxy changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
