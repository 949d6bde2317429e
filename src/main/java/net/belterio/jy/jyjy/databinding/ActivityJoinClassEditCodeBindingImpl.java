/*
 * Concrete binding for activity_join_class_edit_code. It collects the layout's views into an
 * array, passes them to the parent constructor in parameter order, and tracks a dirty-flag long
 * for the rebind cycle. There are no variables or observed fields, so a rebind only clears the
 * flags and leaves every view as the layout or other code set it.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

public class ActivityJoinClassEditCodeBindingImpl extends ActivityJoinClassEditCodeBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for include data.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each view id maps to a slot in the bindings array. Slot 0 is kept for the root, so the ids
     * take slots 1 to 14; for example, title_layout goes in slot 1.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.title_msg_tv, 2);
        sViewsWithIds.put(R.id.constrain_label, 3);
        sViewsWithIds.put(R.id.switch_btn, 4);
        sViewsWithIds.put(R.id.msg_constarinlayout, 5);
        sViewsWithIds.put(R.id.school_tv, 6);
        sViewsWithIds.put(R.id.class_tv, 7);
        sViewsWithIds.put(R.id.v1, 8);
        sViewsWithIds.put(R.id.code_share_tv, 9);
        sViewsWithIds.put(R.id.code_tv, 10);
        sViewsWithIds.put(R.id.copy_code_btn, 11);
        sViewsWithIds.put(R.id.copy_code_tv, 12);
        sViewsWithIds.put(R.id.v2, 13);
        sViewsWithIds.put(R.id.new_code_tv, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The 15 is the array length: the root in slot 0 plus the 14 mapped ids. A new id needs both a
     * map entry and a larger count.
     */
    public ActivityJoinClassEditCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slots are read in the parent's parameter order, not slot order. class_tv sits at 7, so
     * bindings[7] becomes classTv, the first argument.
     */
    private ActivityJoinClassEditCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[13]
            );
        // Slot 0 is the root. Its tag is cleared, and setRootTag then links this binding to the
        // root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests a first binding pass right after construction.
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
            return variableSet;
    }


    /**
     * With 0 observed fields no change can reach here, and returning false means no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags. hasPendingBindings then returns false until invalidateAll sets bit 0
     * again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
