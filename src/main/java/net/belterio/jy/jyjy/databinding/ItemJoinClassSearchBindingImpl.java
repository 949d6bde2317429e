/*
 * Drives the rotation of one ImageView from a single boolean, showVisible, and exposes the row's
 * recycler, title text and container as fields found by id. Setting the variable stores the value,
 * sets flag 0, notifies observers of the binding and requests a rebind. executeBindings then
 * snapshots and clears the flags under the lock and applies the rotation when flag 0 or the
 * invalidate flag 1 is set. The first pass after construction runs with the field at its default
 * of false.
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
 * Binds a grade row of the join-class search: the arrow points down while the row's class list
 * is shown (showVisible) and right while it is folded.
 */
public class ItemJoinClassSearchBindingImpl extends ItemJoinClassSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slot 1 holds the ImageView that carries the rotation
        // expression, which is found through its tag.
        sViewsWithIds.put(R.id.item_class_recycler, 2);
        sViewsWithIds.put(R.id.item_class_tv, 3);
        sViewsWithIds.put(R.id.item_constraint_layout, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The rotated ImageView, kept private, unlike the id-mapped views passed to the superclass.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemJoinClassSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemJoinClassSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the catch-all invalidate flag, so a full pass reapplies the rotation
                // from the current field value without touching bit 0.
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
        if (net.belterio.jy.jyjy.BR.showVisible == variableId) {
            // variable must be a non-null Boolean, because the cast unboxes it.
            setShowVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowVisible(boolean ShowVisible) {
        // The field is written before the flag is raised, so the pass requested below reads the
        // new value.
        this.mShowVisible = ShowVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding object itself learn of the change through the showVisible BR
        // id.
        notifyPropertyChanged(net.belterio.jy.jyjy.BR.showVisible);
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
        // Read after the lock is released; a setter call that lands after the flags were cleared
        // also leaves its own bit set, so a later pass picks up the value.
        boolean showVisible = mShowVisible;
        float showVisibleFloat0fFloat270f = 0f;

        // Mask 0x3 covers both the showVisible and invalidate bits. For example, flags 0x1 with
        // showVisible true give 0f, and flags 0x2 after invalidateAll with the field still false
        // give 270f.
        if ((dirtyFlags & 0x3L) != 0) {
                // read showVisible ? 0f : 270f
                showVisibleFloat0fFloat270f = ((showVisible) ? (0f) : (270f));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 11

            this.mboundView1.setRotation(showVisibleFloat0fFloat270f);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showVisible
        flag 1 (0x2L): null
    flag mapping end*/
}
