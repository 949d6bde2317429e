/*
 * Connects the join-class success layout to a ClickProxy. The constructor builds two click
 * listeners carrying source ids 1 and 2, and executeBindings attaches them to the views. Each
 * click comes back through _internalCallbackOnClick, which reads the current proxy and calls the
 * matching method. Dirty bit 0x2 marks the one-time listener setup and bit 0x1 marks a new proxy;
 * only 0x2 causes listeners to be attached.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

/**
 * Binds the join-class success layout: the "my class" button's clicks go to the proxy's
 * MyClassActivityIntent, childBt's to its ChildManageBindActivity.
 */
public class ActivityJoinClassSuccessBindingImpl extends ActivityJoinClassSuccessBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title view is found by id; bindings[1] and bindings[2], the two buttons, are
        // located through the layout's binding tags, so they need no entry here.
        sViewsWithIds.put(R.id.title_layout, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityJoinClassSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the unnamed button, childBt, and the title view at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityJoinClassSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[3]
            );
        this.childBt.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.button.MaterialButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        // The integer passed is the sourceId later switched on in _internalCallbackOnClick, so 1
        // means mboundView1 and 2 means childBt.
        mCallback2 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 2);
        // Runs after both listeners exist, because the pass it schedules attaches mCallback1 and
        // mCallback2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (net.belterio.jy.jyjy.BR.clickProxy == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.JoinClassSuccessActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.JoinClassSuccessActivity.ClickProxy ClickProxy) {
        // The field is written before the flag and the rebind request, so the scheduled pass and
        // any later click see the new proxy.
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.belterio.jy.jyjy.BR.clickProxy);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.childBt.setOnClickListener(mCallback2);
            // Trace: the constructor sets the flags to 0x2, so the first pass attaches both
            // listeners. A later setClickProxy only ORs in 0x1, and 0x1 & 0x2 is 0, so listeners
            // are not attached again; clicks simply pick up the new proxy from the field.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.belterio.jy.jyjy.activity.ui.view.JoinClassSuccessActivity.ClickProxy clickProxy = mClickProxy;
        // Reading the field once into a local means a concurrent setClickProxy(null) cannot cause
        // a null call between the check and the switch; with no proxy the click is dropped.
        if (clickProxy == null) {
            return;
        }
        // An unknown sourceId matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                clickProxy.MyClassActivityIntent(callbackArg_0);
                break;
            }
            case 2: {
                clickProxy.ChildManageBindActivity(callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/
}
