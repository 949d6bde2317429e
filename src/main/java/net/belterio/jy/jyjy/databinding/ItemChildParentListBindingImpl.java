/*
 * Binds one ChildParentEntity.DataDTO to a list-item layout: its name goes into nameTv and its
 * head image URL goes to img through GlideImageAdapter. Calling setDataList, or setVariable with
 * id 7, stores the item, sets dirty bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2
 * instead. executeBindings later copies and clears the dirty bits under the instance lock, reads
 * both values once, and writes them to the views if either bit was set. The mobile text view is
 * only looked up by id and is never written here.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.ChildParentEntity;
import net.belterio.jy.jyjy.tools.GlideImageAdapter;

public class ItemChildParentListBindingImpl extends ItemChildParentListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts R.id.mobile_tv in slot 3 of the four-slot bindings array. The private constructor
        // casts that slot to the TextView it passes second to the superclass.
        sViewsWithIds.put(R.id.mobile_tv, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemChildParentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array that mapBindings fills: root layout, name text,
        // image and mobile text, in slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChildParentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        // Tags on the bound views are cleared once mapping has used them. setRootTag then attaches
        // this binding to the root view.
        this.img.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 before any data exists, so the first executeBindings still writes the
        // views, with null text and a null image URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending 0x1 bit is replaced by 0x2, which
                // executeBindings treats the same way because it tests the mask 0x3.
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
        // 7 is the id of the dataList variable and matches the id sent to notifyPropertyChanged.
        // Any other id returns false and changes nothing, and a value of the wrong type fails the
        // cast.
        if (7 == variableId) {
            setDataList((ChildParentEntity.DataDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataList(@Nullable ChildParentEntity.DataDTO DataList) {
        // The field is written before the dirty bit is set, so a bind pass that sees bit 0x1 also
        // sees the new item.
        this.mDataList = DataList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so no
        // field change ever causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A setDataList call that lands
            // during this pass sets a fresh bit and gets its own pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataListName = null;
        ChildParentEntity.DataDTO dataList = mDataList;
        String dataListHeadImageUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // When dataList is null, both strings stay null, so the name text is cleared and
                // setImage gets a null URL.
                if (dataList != null) {
                    // read dataList.name
                    dataListName = dataList.getName();
                    // read dataList.headImageUrl
                    dataListHeadImageUrl = dataList.getHeadImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            GlideImageAdapter.setImage(this.img, dataListHeadImageUrl);
            TextViewBindingAdapter.setText(this.nameTv, dataListName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dataList
        flag 1 (0x2L): null
    flag mapping end*/
}
