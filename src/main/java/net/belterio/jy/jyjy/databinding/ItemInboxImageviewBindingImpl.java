/*
 * Concrete binding for item_inbox_imageview that toggles the cancel icon from isShow. setIsShow
 * sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits
 * under the lock. When isShow has changed or a full invalidate is pending, it sets the icon to
 * VISIBLE or GONE. The inbox image is exposed as a field, but the bindings never touch it.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

public class ItemInboxImageviewBindingImpl extends ItemInboxImageviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // inbox_image is found by its id and placed in slot 2. The root goes to slot 0 and the
        // cancel icon to slot 1.
        sViewsWithIds.put(R.id.inbox_image, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemInboxImageviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count for those three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemInboxImageviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            );
        // Only the views located by tag have their tags cleared, because inbox_image was found by
        // id.
        this.cancelImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the mask 0x3, so a full invalidate recomputes the cancel icon as
                // if isShow had changed.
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
        // Id 10 is the only variable this layout accepts, and other ids return false.
        if (10 == variableId) {
            setIsShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShow(@Nullable java.lang.Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together means a setIsShow call during the pass leaves
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isShowBooleanIsTrueViewVISIBLEViewGONE = 0;
        boolean isShowBooleanIsTrue = false;
        java.lang.Boolean isShow = mIsShow;

        if ((dirtyFlags & 0x3L) != 0) {



                // read isShow.booleanValue()
                isShowBooleanIsTrue = androidx.databinding.ViewDataBinding.safeUnbox(isShow);
            // safeUnbox has already made a null isShow false. So null or false gives GONE, and
            // true gives VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(isShowBooleanIsTrue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read isShow.booleanValue() ? View.VISIBLE : View.GONE
                isShowBooleanIsTrueViewVISIBLEViewGONE = ((isShowBooleanIsTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // GONE removes the icon from layout, unlike INVISIBLE, which keeps its space.
            this.cancelImg.setVisibility(isShowBooleanIsTrueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShow
        flag 1 (0x2L): null
        flag 2 (0x4L): isShow.booleanValue() is false
        flag 3 (0x8L): isShow.booleanValue() is true
    flag mapping end*/
}
