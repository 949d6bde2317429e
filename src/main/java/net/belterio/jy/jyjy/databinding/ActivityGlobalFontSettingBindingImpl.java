/*
 * Fills the global font setting binding with the views of activity_global_font_setting and keeps
 * the rebind cycle minimal. Each child view is found by its id through sViewsWithIds and placed at
 * a fixed slot of the bindings array, which the private constructor hands to the base class in its
 * parameter order. There are no layout variables or observable fields, so the dirty flag only
 * records that a bind is pending, and executeBindings just clears it.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public class ActivityGlobalFontSettingBindingImpl extends ActivityGlobalFontSettingBinding {
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 come from this table; slot 0 holds the root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.demo_font_card, 2);
        sViewsWithIds.put(R.id.demo_title_text, 3);
        sViewsWithIds.put(R.id.demo_time_text, 4);
        sViewsWithIds.put(R.id.demo_des_text, 5);
        sViewsWithIds.put(R.id.v1, 6);
        sViewsWithIds.put(R.id.demo_message_text, 7);
        sViewsWithIds.put(R.id.font_setting_container, 8);
        sViewsWithIds.put(R.id.label_standard, 9);
        sViewsWithIds.put(R.id.label_large, 10);
        sViewsWithIds.put(R.id.label_extra_large, 11);
        sViewsWithIds.put(R.id.slider_container, 12);
        sViewsWithIds.put(R.id.slider_thumb, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;
    public ActivityGlobalFontSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 14 is the array size: the root plus the 13 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGlobalFontSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (FrameLayout) bindings[12]
            , (ImageView) bindings[13]
            , (TitleLayout) bindings[1]
            , (View) bindings[6]
            );
        // The root is kept privately; it is not one of the base class's public fields.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag so that a first bind is scheduled.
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
        // variableSet never turns false, so every id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so a pass only resets the flag, and hasPendingBindings then
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
