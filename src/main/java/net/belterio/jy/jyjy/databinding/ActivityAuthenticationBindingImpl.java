/*
 * Binds the authentication screen's views to two boolean variables: usePasscode shows or hides
 * rel3, and type swaps rel4 and remarksTv against rel5. Each setter stores its value, sets its own
 * bit in mDirtyFlags (0x1 or 0x2), notifies listeners and requests a rebind. executeBindings later
 * takes and clears those bits under the object's lock and updates only the views whose bits are
 * set. invalidateAll sets bit 0x4, which both masks test, so the first pass after construction
 * applies every visibility.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public class ActivityAuthenticationBindingImpl extends ActivityAuthenticationBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 4 are absent here; they are
     * the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_layout, 5);
        sViewsWithIds.put(R.id.rel_1, 6);
        sViewsWithIds.put(R.id.school_tv, 7);
        sViewsWithIds.put(R.id.v1, 8);
        sViewsWithIds.put(R.id.rel_2, 9);
        sViewsWithIds.put(R.id.left_tv, 10);
        sViewsWithIds.put(R.id.class_tv, 11);
        sViewsWithIds.put(R.id.v2, 12);
        sViewsWithIds.put(R.id.class_edit, 13);
        sViewsWithIds.put(R.id.v3, 14);
        sViewsWithIds.put(R.id.remark_msg, 15);
        sViewsWithIds.put(R.id.remarks_edit, 16);
        sViewsWithIds.put(R.id.choose_course, 17);
        sViewsWithIds.put(R.id.barrier, 18);
        sViewsWithIds.put(R.id.bound_child_bt, 19);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAuthenticationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: 0 for the root layout, and 1 to 19 for the views found by id or by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAuthenticationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters, not in slot order,
        // so a new view must go at the matching position in both. The 0 is the count of observed
        // local fields, which matches onFieldChange having nothing to watch.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags used to locate bound views are cleared once the views are mapped, which leaves
        // the tags free for other use.
        this.rootLayout.setTag(null);
        this.rel3.setTag(null);
        this.rel4.setTag(null);
        this.rel5.setTag(null);
        this.remarksTv.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sets the initial visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is not a variable bit. Masks 0x5 and 0x6 both include it, so a full rebind
                // refreshes rel3 as well as rel4, rel5 and remarksTv.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 30 and 29 are the same ones passed to notifyPropertyChanged. Any other id changes
        // nothing and returns false. A null variable throws NullPointerException when it is
        // unboxed to boolean.
        if (30 == variableId) {
            setUsePasscode((boolean) variable);
        }
        else if (29 == variableId) {
            setType((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUsePasscode(boolean UsePasscode) {
        this.mUsePasscode = UsePasscode;
        synchronized(this) {
            // Setting the bit inside the lock keeps it from being lost to a concurrent
            // executeBindings that is clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setType(boolean Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter called during this pass sets
            // a fresh bit and gets its own rebind, instead of having its change wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean usePasscode = mUsePasscode;
        boolean type = mType;
        int rel3MUsePasscodeVisibleGone = 0;
        int rel4MTypeViewGone = 0;
        int rel5MTypeViewGone = 0;

        // Runs when usePasscode changed (0x1) or when everything was invalidated (0x4).
        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                    if(usePasscode) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read usePasscode ? VISIBLE : GONE
                rel3MUsePasscodeVisibleGone = ((usePasscode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs when type changed (0x2) or when everything was invalidated (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    if(type) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read type ? VISIBLE : GONE
                rel4MTypeViewGone = ((type) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read type ? GONE : VISIBLE
                rel5MTypeViewGone = ((type) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.rel3.setVisibility(rel3MUsePasscodeVisibleGone);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // remarksTv shares rel4's value and rel5 gets the opposite. With type true, rel4 and
            // remarksTv are VISIBLE and rel5 is GONE; with false it is the reverse.
            this.rel4.setVisibility(rel4MTypeViewGone);
            this.rel5.setVisibility(rel5MTypeViewGone);
            this.remarksTv.setVisibility(rel4MTypeViewGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
