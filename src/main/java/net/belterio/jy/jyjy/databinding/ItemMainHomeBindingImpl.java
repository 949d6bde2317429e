/*
 * Copies four strings from a MainHomeBean into four TextViews on each bind pass that follows
 * setting the bean or invalidating the binding. setMainHomeBean stores the bean, sets flag 0 and
 * requests a rebind, while invalidateAll sets flag 1. executeBindings takes and clears the flags
 * under the lock. When either flag is set, it reads title, name, time and content from the bean
 * and writes them to text views 1 to 4 in that order.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.belterio.jy.jyjy.entity.MainHomeBean;

/**
 * Binds a home list row: title, sender, time and content of mainHomeBean.
 */
public class ItemMainHomeBindingImpl extends ItemMainHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every child view carries an expression and is found by its tag, so no id table is
        // needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemMainHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMainHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 alone still satisfies the 0x3 mask in executeBindings, so a full
                // invalidation re-reads the current bean.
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
        if (net.belterio.jy.jyjy.BR.mainHomeBean == variableId) {
            // A value of another type fails the cast with ClassCastException; null passes through
            // and empties the texts on the next pass.
            setMainHomeBean((MainHomeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainHomeBean(@Nullable MainHomeBean MainHomeBean) {
        // Stored before the flag is raised, so the scheduled pass sees this bean.
        this.mMainHomeBean = MainHomeBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of the binding object, not the views, that the property changed.
        notifyPropertyChanged(net.belterio.jy.jyjy.BR.mainHomeBean);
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
        // A snapshot of the field taken outside the lock; all four getters are called on this
        // local.
        MainHomeBean mainHomeBean = mMainHomeBean;
        String mainHomeBeanTitle = null;
        String mainHomeBeanName = null;
        String mainHomeBeanTime = null;
        String mainHomeBeanContent = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves all four locals at null, so every TextView is set to null
                // text.
                if (mainHomeBean != null) {
                    // read mainHomeBean.title
                    mainHomeBeanTitle = mainHomeBean.getTitle();
                    // read mainHomeBean.name
                    mainHomeBeanName = mainHomeBean.getName();
                    // read mainHomeBean.time
                    mainHomeBeanTime = mainHomeBean.getTime();
                    // read mainHomeBean.content
                    mainHomeBeanContent = mainHomeBean.getContent();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, mainHomeBeanTitle);
            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current one, so rebinding an unchanged bean leaves the views alone.
            TextViewBindingAdapter.setText(this.mboundView2, mainHomeBeanName);
            TextViewBindingAdapter.setText(this.mboundView3, mainHomeBeanTime);
            TextViewBindingAdapter.setText(this.mboundView4, mainHomeBeanContent);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainHomeBean
        flag 1 (0x2L): null
    flag mapping end*/
}
