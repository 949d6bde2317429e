/*
 * Concrete binding for the about-settings layout. The layout has no variables or observed fields,
 * so this class only locates views and tracks a dirty flag. The static table maps each view id to
 * a slot in the array that mapBindings fills by walking the root view, and the private constructor
 * casts those slots into the base class fields. invalidateAll marks the binding dirty and
 * schedules a rebind, and executeBindings only clears the flag because nothing is bound to
 * expressions.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public class ActivityAboutSettingBindingImpl extends ActivityAboutSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root, so the ids take slots 1 to 10. That is why the
        // constructor below asks mapBindings for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.logo_img, 2);
        sViewsWithIds.put(R.id.version_tv, 3);
        sViewsWithIds.put(R.id.protocol_linear, 4);
        sViewsWithIds.put(R.id.v2, 5);
        sViewsWithIds.put(R.id.privacy_linear, 6);
        sViewsWithIds.put(R.id.v3, 7);
        sViewsWithIds.put(R.id.childPrivacy_linear, 8);
        sViewsWithIds.put(R.id.v4, 9);
        sViewsWithIds.put(R.id.copyright_linear, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityAboutSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAboutSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 as the local field count registers no observed objects. The arguments follow
        // the base constructor's order, not slot order; for example, childPrivacyLinear is read
        // from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used here. While it is set, hasPendingBindings reports true
                // until executeBindings clears it.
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
        // The layout declares no variables, so nothing is stored, and every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
