/*
 * Concrete binding for the send-to-group layout: it collects sixteen identified views plus the
 * root from the inflated tree in one mapBindings pass, casts them into the superclass fields, and
 * evaluates no expressions. After construction it flags itself dirty and requests a rebind.
 * executeBindings only clears that flag, which is what hasPendingBindings checks. The flag is read
 * and written only while holding the lock on this binding.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public class ActivitySendMsgGroupBindingImpl extends ActivitySendMsgGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Assigns each view id a slot in the bindings array, starting at 1 because slot 0 holds
        // the root; the last id, never_tip_btn2, takes slot 16.
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.tips_constraintlayout, 2);
        sViewsWithIds.put(R.id.close_img, 3);
        sViewsWithIds.put(R.id.never_tip_btn, 4);
        sViewsWithIds.put(R.id.tips_text_tv, 5);
        sViewsWithIds.put(R.id.school_tv, 6);
        sViewsWithIds.put(R.id.turn_img, 7);
        sViewsWithIds.put(R.id.class_tv, 8);
        sViewsWithIds.put(R.id.tips_img2, 9);
        sViewsWithIds.put(R.id.select_linearLayout, 10);
        sViewsWithIds.put(R.id.all_select_checkbox, 11);
        sViewsWithIds.put(R.id.recyclerview, 12);
        sViewsWithIds.put(R.id.bubble_popupWindow, 13);
        sViewsWithIds.put(R.id.dialog_title, 14);
        sViewsWithIds.put(R.id.close_btn, 15);
        sViewsWithIds.put(R.id.never_tip_btn2, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySendMsgGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: sixteen mapped ids plus the root at index 0; adding an id means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySendMsgGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter list, not slot order: slot 11,
        // all_select_checkbox, goes first, and slot 4 is cast to MaterialButton for neverTipBtn.
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding against the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags holds every bit from its initializer; invalidateAll drops it to 0x1 and asks
        // for a rebind, so a pending binding is reported until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Returns true for any variable id and keeps nothing; there are no variable fields to
            // set.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole rebind; no view content is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
