/*
 * Implements the settings binding: it finds the layout's views by array slot, attaches two click
 * listeners and forwards each click to the current click proxy. The constructor maps the views and
 * hands them to the superclass, then creates the listeners and calls invalidateAll. That sets the
 * 0x2 dirty flag, so the first executeBindings pass installs the listeners. setClickProxy stores
 * the proxy and sets the 0x1 flag. The click handler reads mClickProxy at click time, so a new
 * proxy takes effect without reinstalling listeners. mDirtyFlags is read and written only while
 * synchronized on this.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

public class ActivitySystemSettingBindingImpl extends ActivitySystemSettingBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the array that mapBindings fills; slots 0 to 2 (root,
     * systemAboutLinear, logOutRel) are not listed because they are reached by tag, which the
     * constructor later clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.main_info_area_linear, 4);
        sViewsWithIds.put(R.id.system_version_linear, 5);
        sViewsWithIds.put(R.id.new_version_tv, 6);
        sViewsWithIds.put(R.id.version_tv, 7);
        sViewsWithIds.put(R.id.image1, 8);
        sViewsWithIds.put(R.id.v1, 9);
        sViewsWithIds.put(R.id.clear_cache_rel, 10);
        sViewsWithIds.put(R.id.clear_tv, 11);
        sViewsWithIds.put(R.id.clear_turn_right_img, 12);
        sViewsWithIds.put(R.id.clear_data_tv, 13);
        sViewsWithIds.put(R.id.logout_out_tv, 14);
        sViewsWithIds.put(R.id.logout_out_img, 15);
        sViewsWithIds.put(R.id.filing_tv, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivitySystemSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array length, one slot for each index from 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySystemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this binding tracks no observable fields; each slot is cast to the matching
        // superclass parameter, for example slot 2 becomes logOutRel and slot 1 systemAboutLinear.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[3]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags used to locate these views, so the views carry no leftover tag after
        // binding.
        this.logOutRel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.systemAboutLinear.setTag(null);
        // Records this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback1 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        mCallback2 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 2);
        // Runs last, once the listeners exist, so the first binding pass has non-null listeners to
        // install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so 0x2 is the only pending flag; it is the one bit
                // executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reading the flags under the same lock that executeBindings uses gives a consistent
            // answer while another thread is binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id this binding accepts for the click proxy; any other id returns
        // false to tell the caller the variable does not belong to this layout.
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.SystemSettingActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.SystemSettingActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Only the 0x1 bit is added; executeBindings acts on 0x2, so a new proxy does not
            // reinstall listeners, and none are needed because clicks read mClickProxy directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // requestRebind schedules executeBindings rather than running it now, so several setters
        // in a row lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can arrive here and the result is
        // always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a flag set by another thread after this
            // point is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.activity.ui.view.SystemSettingActivity.ClickProxy clickProxy = mClickProxy;
        // Listeners are set only on the pass triggered by invalidateAll; mCallback1 and mCallback2
        // are final, so installing them once is enough.
        if ((dirtyFlags & 0x2L) != 0) {
            this.logOutRel.setOnClickListener(mCallback2);
            this.systemAboutLinear.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given when the listener was created; an id other than 1 or 2 falls
        // through the switch and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // clickProxy
                net.belterio.jy.jyjy.activity.ui.view.SystemSettingActivity.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                // A null proxy turns the click into a no-op instead of throwing.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.AboutSettingIntent(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                net.belterio.jy.jyjy.activity.ui.view.SystemSettingActivity.ClickProxy clickProxy = mClickProxy;

                // Same null guard as the about case: the logout click is ignored until a proxy is
                // set.
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.LogoutAccountIntent(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/
}
