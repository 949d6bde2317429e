/*
 * Links a class-card layout to one DataDTO variable and keeps the school text in step with it. The
 * id table and mapBindings collect the views into an 11-slot array, which the constructor passes
 * to the parent type. invalidateAll and setDataList raise bits in mDirtyFlags and ask for a
 * rebind. executeBindings then copies and clears those bits under the object lock and writes the
 * school name into schoolTv.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

public class ItemClassCardBindingImpl extends ItemClassCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array; for example edit_psd_btn
        // goes to slot 10, which the constructor casts to MaterialButton. Slot 1, schoolTv, is not
        // reached through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qrcode_img, 2);
        sViewsWithIds.put(R.id.class_tv, 3);
        sViewsWithIds.put(R.id.horizontal_tv, 4);
        sViewsWithIds.put(R.id.label_tv, 5);
        sViewsWithIds.put(R.id.remarks_tv, 6);
        sViewsWithIds.put(R.id.logout_class_btn, 7);
        sViewsWithIds.put(R.id.mod_remark_btn, 8);
        sViewsWithIds.put(R.id.mod_class_btn, 9);
        sViewsWithIds.put(R.id.edit_psd_btn, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemClassCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 must be larger than the highest slot used, 10, or mapBindings would have no
        // room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemClassCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and on schoolTv once mapping is done; setRootTag then
        // records this binding on the root view.
        this.mboundView0.setTag(null);
        this.schoolTv.setTag(null);
        setRootTag(root);
        // The field initializer has already run after super(), so this replaces the all-ones value
        // with 0x2, and schoolTv is written on the first pass even if setDataList is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it, which drops a pending 0x1; executeBindings
                // treats either bit the same way.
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
        // 7 is the id of the dataList variable
        if (7 == variableId) {
            setDataList((net.belterio.jy.jyjy.entity.ClassListEntity.DataDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataList(@Nullable net.belterio.jy.jyjy.entity.ClassListEntity.DataDTO DataList) {
        // The field is stored before the flag is raised, so any rebind this call triggers reads
        // the new object.
        this.mDataList = DataList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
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
            // Copying and then zeroing under the lock means a setDataList that arrives during this
            // pass raises a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.entity.ClassListEntity.DataDTO dataList = mDataList;
        java.lang.String java_lang_StringNull_DataListSchoolName = null;

        // Example: after construction the flags are 0x2, setDataList adds 0x1 to make 0x3, and 0x3
        // & 0x3 is non-zero, so the name is read; a null dataList passes null to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (dataList != null) {
                    java_lang_StringNull_DataListSchoolName = dataList.getSchoolName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolTv, java_lang_StringNull_DataListSchoolName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataList
        flag 1 (0x2L): null
    flag mapping end*/
}
