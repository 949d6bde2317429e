/*
 * Supplies the views of activity_group_msg to the group message binding and runs an empty rebind
 * cycle. The id table places each child view at a fixed slot of an 11-entry bindings array, with
 * slot 0 being the root, and the private constructor passes those slots to the base class in its
 * declared order. With no variables or observed fields, mDirtyFlags only tells whether a bind is
 * pending, and executeBindings just resets it.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public class ActivityGroupMsgBindingImpl extends ActivityGroupMsgBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 come from here; the constructor below must read the same index for each
        // view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.school_constrainlayout, 2);
        sViewsWithIds.put(R.id.school_tv, 3);
        sViewsWithIds.put(R.id.set_linearlayout, 4);
        sViewsWithIds.put(R.id.v1, 5);
        sViewsWithIds.put(R.id.teacher_linearlayout, 6);
        sViewsWithIds.put(R.id.v2, 7);
        sViewsWithIds.put(R.id.stu_linearlayout, 8);
        sViewsWithIds.put(R.id.number_tv, 9);
        sViewsWithIds.put(R.id.next_btn, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;
    public ActivityGroupMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityGroupMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[10]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[6]
            , (TitleLayout) bindings[1]
            , (View) bindings[5]
            , (View) bindings[7]
            );
        // Keeps the root, which has no public field in the base class, and resets its tag.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so that a first bind is scheduled.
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
        // Always true: every id is reported as set although nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass only clears the flag, after which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
