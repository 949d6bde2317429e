/*
 * Binds the change-name screen to a ChangeNameActivity.ClickProxy and a visibility flag for the
 * clear image. Each setter stores its value, ORs its bit into mDirtyFlags under the instance lock
 * and requests a rebind. executeBindings then takes and clears the bits and updates only what they
 * cover: the clear image's visibility, its click listener, and the text listener on nameEdit.
 * Clicking the clear image goes through mCallback25 into _internalCallbackOnClick, which calls
 * onClearText on the current proxy when one is set.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

public class ActivityChangeNameBindingImpl extends ActivityChangeNameBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the title bar is found by id (slot 3); the root (0), nameEdit (1) and clearImg (2)
        // are found by their binding tags.
        sViewsWithIds.put(R.id.title_layout, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public ActivityChangeNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityChangeNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; the casts must match the view types in the layout or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[3]
            );
        // Drops the marker tags used to locate these views during mapping.
        this.clearImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEdit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        // Runs after every field is assigned, because the scheduled pass reads clearImg, nameEdit
        // and mCallback25.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside all three masks (0x4, 0x5, 0x6), so a full pass sets the click
                // listener, the visibility and the text listener together.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 5 goes to the proxy and id 9 to visibility; any other id returns false. A null value
        // for id 9 throws NullPointerException on unboxing.
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.ChangeNameActivity.ClickProxy) variable);
        }
        else if (9 == variableId) {
            setImgVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.ChangeNameActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x1 is the proxy's; the 0x5 mask picks it up in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setImgVisible(boolean ImgVisible) {
        this.mImgVisible = ImgVisible;
        synchronized(this) {
            // Bit 0x2 is the visibility flag's; the 0x6 mask picks it up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so bits set during this pass trigger a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.activity.ui.view.ChangeNameActivity.ClickProxy clickProxy = mClickProxy;
        net.belterio.jy.jyjy.listener.EditTextChangeListener clickProxyEditTextChangeListener = null;
        int imgVisibleViewVISIBLEViewINVISIBLE = 0;
        boolean imgVisible = mImgVisible;

        // True when the proxy changed or on a full pass; with a null proxy the listener stays
        // null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (clickProxy != null) {
                    // read clickProxy.editTextChangeListener()
                    clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
                }
        }
        // Example: setImgVisible(false) alone leaves dirtyFlags at 0x2; 0x2 & 0x6 is nonzero, so
        // the value becomes View.INVISIBLE and is applied below, while the 0x4 and 0x5 branches
        // are skipped. The 0x8 and 0x10 bits record which side of the condition was taken.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(imgVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read imgVisible ? View.VISIBLE : View.INVISIBLE
                imgVisibleViewVISIBLEViewINVISIBLE = ((imgVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // mCallback25 never changes, so it is only set on a full pass.
            this.clearImg.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Uses the value worked out above; it defaults to 0 (View.VISIBLE) only when this
            // branch is not reached.
            this.clearImg.setVisibility(imgVisibleViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Adds the proxy's listener to nameEdit whenever the proxy bit or the full-pass bit is
            // set.
            this.nameEdit.addTextChangedListener(clickProxyEditTextChangeListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        net.belterio.jy.jyjy.activity.ui.view.ChangeNameActivity.ClickProxy clickProxy = mClickProxy;



        // Clicks before a proxy is set are dropped; sourceId is not checked since only id 1
        // exists.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {




            clickProxy.onClearText(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): imgVisible
        flag 2 (0x4L): null
        flag 3 (0x8L): imgVisible ? View.VISIBLE : View.INVISIBLE == false
        flag 4 (0x10L): imgVisible ? View.VISIBLE : View.INVISIBLE == true
    flag mapping end*/
}
