/*
 * Connects the password-change screen's views to a ChangePsdActivity.ClickProxy. The three edit
 * fields get the proxy's text-change listener, and the three image views send their clicks back to
 * the proxy. A long bitmask records pending work: bit 0x1 when a new proxy is set, bit 0x2 for a
 * full invalidation. executeBindings takes and clears it under the object lock, then runs only the
 * steps whose bits are set. Each image view has its own listener object holding a source id from 1
 * to 3, and clicks return through _internalCallbackOnClick to the matching hide method.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public class ActivityChangePsdBindingImpl extends ActivityChangePsdBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps layout view ids to slots in the array that mapBindings fills. These nine views
        // (slots 7 to 15) are only looked up. Slots 1 to 6, the edit fields and image views, have
        // no entry here, and the constructor clears their tags after lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 7);
        sViewsWithIds.put(R.id.rel_1, 8);
        sViewsWithIds.put(R.id.v1, 9);
        sViewsWithIds.put(R.id.rel_2, 10);
        sViewsWithIds.put(R.id.v2, 11);
        sViewsWithIds.put(R.id.rel_3, 12);
        sViewsWithIds.put(R.id.v3, 13);
        sViewsWithIds.put(R.id.msg_tv, 14);
        sViewsWithIds.put(R.id.save_btn, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    /**
     * mCallback43 (source id 1) goes on oldPsdImg, mCallback44 (id 2) on newPsdImg and mCallback45
     * (id 3) on newPsdImgTwice. That id is what _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityChangePsdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityChangePsdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base constructor by position, so this order must match its parameters.
        // The 0 is the count of observed local fields, which is why onFieldChange handles no
        // cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newPsdEdit.setTag(null);
        this.newPsdEditTwice.setTag(null);
        this.newPsdImg.setTag(null);
        this.newPsdImgTwice.setTag(null);
        this.oldPsdEdit.setTag(null);
        this.oldPsdImg.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 3);
        mCallback43 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        mCallback44 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 2);
        // The listeners must exist before this call, because the first executeBindings pass
        // attaches them to the image views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, yet it drives every step: 0x2 & 0x3 and 0x2 & 0x2 are both
                // non-zero in executeBindings.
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
        // Only variable id 5, the same id setClickProxy announces, is accepted; any other id
        // returns false and changes nothing.
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.ChangePsdActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.ChangePsdActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x1 alone makes the next pass re-read the proxy's text listener and add it to
            // the edit fields. It skips the click listeners, since 0x1 & 0x2 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
        // Flags are copied and cleared under the same lock the setters use, so a bit set while
        // binding runs stays for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.listener.EditTextChangeListener clickProxyEditTextChangeListener = null;
        net.belterio.jy.jyjy.activity.ui.view.ChangePsdActivity.ClickProxy clickProxy = mClickProxy;

        if ((dirtyFlags & 0x3L) != 0) {



                if (clickProxy != null) {
                    // read clickProxy.editTextChangeListener()
                    clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.newPsdEdit.addTextChangedListener(clickProxyEditTextChangeListener);
            this.newPsdEditTwice.addTextChangedListener(clickProxyEditTextChangeListener);
            this.oldPsdEdit.addTextChangedListener(clickProxyEditTextChangeListener);
        }
        // Click listeners need only bit 0x2. They are fixed objects that read mClickProxy when
        // clicked, so a new proxy takes effect without reattaching them.
        if ((dirtyFlags & 0x2L) != 0) {

            this.newPsdImg.setOnClickListener(mCallback44);
            this.newPsdImgTwice.setOnClickListener(mCallback45);
            this.oldPsdImg.setOnClickListener(mCallback43);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        net.belterio.jy.jyjy.activity.ui.view.ChangePsdActivity.ClickProxy clickProxy = mClickProxy;



        // mClickProxy is read once into a local above, so each case tests and calls the same
        // object. A click while no proxy is set is ignored.
        switch(sourceId) {
            case 1: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.hideOldPsd(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.hideNewPsd(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.hideNewPsdNext(callbackArg_0);
                }
                break;
            }
        }
    }
}
