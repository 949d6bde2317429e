/*
 * Concrete binding for dialog_inbox_part_shadow. It walks the inflated view tree once, uses a
 * table from view ids to array slots, and hands the views it finds to the parent constructor as
 * typed fields. setVariable stores nothing and onFieldChange reports nothing, so the rebind cycle
 * only tracks one dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports whether it is still set.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

public class DialogInboxPartShadowBindingImpl extends DialogInboxPartShadowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, with slot 0 left for the root; for
        // example tv_1 lands in bindings[3] and is passed on as tv1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constrain_1, 1);
        sViewsWithIds.put(R.id.img_1, 2);
        sViewsWithIds.put(R.id.tv_1, 3);
        sViewsWithIds.put(R.id.inbox_image1, 4);
        sViewsWithIds.put(R.id.v1, 5);
        sViewsWithIds.put(R.id.constrain_2, 6);
        sViewsWithIds.put(R.id.img_2, 7);
        sViewsWithIds.put(R.id.tv_2, 8);
        sViewsWithIds.put(R.id.inbox_image_2, 9);
        sViewsWithIds.put(R.id.v2, 10);
        sViewsWithIds.put(R.id.constrain_3, 11);
        sViewsWithIds.put(R.id.img_3, 12);
        sViewsWithIds.put(R.id.tv_3, 13);
        sViewsWithIds.put(R.id.inbox_image_3, 14);
        sViewsWithIds.put(R.id.v3, 15);
        sViewsWithIds.put(R.id.constrain_4, 16);
        sViewsWithIds.put(R.id.img_4, 17);
        sViewsWithIds.put(R.id.tv_4, 18);
        sViewsWithIds.put(R.id.inbox_image_4, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is already true before invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DialogInboxPartShadowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: the root in slot 0 plus the nineteen ids of sViewsWithIds in
        // slots 1 to 19. sIncludes is null, so no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogInboxPartShadowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers must agree with sViewsWithIds; note that inboxImage1 comes from slot 4
        // while tv1 comes from slot 3.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[15]
            );
        // Slot 0 is the root ConstraintLayout. Clearing its tag removes the layout marker left by
        // inflation, and setRootTag then stores this binding on root so it can be looked up from
        // the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this lock, so an invalidation and a rebind on
        // different threads see the same value.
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
        // No variable is stored, and every id, known or not, gets true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
