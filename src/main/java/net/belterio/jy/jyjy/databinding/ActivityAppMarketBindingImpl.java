/*
 * Concrete binding for the app-market layout. It binds no variables but nests the binding of an
 * included title layout and keeps that binding in step with its own. The static tables tell
 * mapBindings where the include and the other views land in the slot array. The constructor
 * registers the include as contained, so its changes flow back through onFieldChange.
 * Invalidation, pending checks, the lifecycle owner and binding execution are each forwarded to
 * includeLayout once this binding has handled its own dirty flags.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.BR;
import net.belterio.jy.jyjy.R;

public class ActivityAppMarketBindingImpl extends ActivityAppMarketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 for the root, 1 for the include, and 2 to 5 for the views with
        // ids. setIncludes(0, ...) records that the include sits directly under slot 0 and is
        // bound into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_activity_title1"},
            new int[] {1},
            new int[] {R.layout.include_activity_title1});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_linear, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.tab, 4);
        sViewsWithIds.put(R.id.view_page, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAppMarketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAppMarketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setContainedBinding below fills
        // with includeLayout.
        super(bindingComponent, root, 1
            , (net.belterio.jy.jyjy.databinding.IncludeActivityTitle1Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.SearchView) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Registers the include as local field 0, so its change notifications reach onFieldChange
        // with localFieldId 0.
        setContainedBinding(this.includeLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, one position above the include's 0x1 bit. Either
                // bit being set keeps hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        includeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when its own flags are clear, this binding still reports pending work while the
        // include has any.
        if (includeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes under the same lifecycle owner as this binding.
        includeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLayout((net.belterio.jy.jyjy.databinding.IncludeActivityTitle1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLayout(net.belterio.jy.jyjy.databinding.IncludeActivityTitle1Binding IncludeLayout, int fieldId) {
        switch (fieldId) {
            // BR._all signals that the whole include changed. Setting bit 0x1 and returning true
            // tells the framework that a rebind is needed. Any other field id is ignored and
            // returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock, and then the include runs its own pending
            // bindings in this same pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeLayout);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLayout
    flag mapping end*/
}
