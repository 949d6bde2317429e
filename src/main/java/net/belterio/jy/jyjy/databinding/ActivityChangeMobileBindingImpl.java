/*
 * Binds the change-mobile screen's layout to a ChangeMobileActivity.ClickProxy. The constructor
 * maps the inflated view tree into a 13-slot array, passes the views to the base class and
 * schedules a first binding pass. setClickProxy stores the proxy, marks bit 0x1 in mDirtyFlags
 * under the instance lock and requests a rebind. executeBindings then takes and clears the bits
 * and touches only the views they cover. A click on the button in slot 2 goes through mCallback8
 * into _internalCallbackOnClick, which forwards it to whatever proxy is current.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

public class ActivityChangeMobileBindingImpl extends ActivityChangeMobileBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    /**
     * Null, so mapBindings gets no table of included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array; slots 3 to 12 are found only by id,
        // while the root (0), newPhoneEdit (1) and the button (2) are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 3);
        sViewsWithIds.put(R.id.now_phone_lin, 4);
        sViewsWithIds.put(R.id.old_mobile_tv, 5);
        sViewsWithIds.put(R.id.v1, 6);
        sViewsWithIds.put(R.id.new_phone_lin, 7);
        sViewsWithIds.put(R.id.v2, 8);
        sViewsWithIds.put(R.id.code_rel, 9);
        sViewsWithIds.put(R.id.achieve_bt, 10);
        sViewsWithIds.put(R.id.verify_edit, 11);
        sViewsWithIds.put(R.id.v3, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.button.MaterialButton mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ActivityChangeMobileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the slot array, one entry for each index 0 through 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChangeMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle; each cast must match the view type at that slot or a ClassCastException is
        // thrown here.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[12]
            , (android.widget.EditText) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Dropping the marker tags that mapBindings used to find these views frees the tag slot
        // for other use.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.button.MaterialButton) bindings[2];
        this.mboundView2.setTag(null);
        this.newPhoneEdit.setTag(null);
        // Attaches this binding to root so a later lookup or bind on the same view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback8 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        // Must come last: the scheduled pass reads the views and mCallback8, which are all
        // assigned by now.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value; 0x2 falls inside
                // both masks used in executeBindings (0x2 and 0x3), so a full pass wires the click
                // listener and the text listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id but 5 so the caller learns this layout has no such variable; a
        // non-ClickProxy value throws ClassCastException, null passes through.
        boolean variableSet = true;
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.ChangeMobileActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.ChangeMobileActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // OR keeps bits already marked by earlier calls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass re-marks
            // its bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.activity.ui.view.ChangeMobileActivity.ClickProxy clickProxy = mClickProxy;
        net.belterio.jy.jyjy.listener.EditTextChangeListener clickProxyEditTextChangeListener = null;

        // Example: after setClickProxy alone dirtyFlags is 0x1; 0x1 & 0x3 is nonzero, so the
        // listener is fetched here and added below, while 0x1 & 0x2 is 0 and the click listener is
        // left as is.
        if ((dirtyFlags & 0x3L) != 0) {



                if (clickProxy != null) {
                    // read clickProxy.editTextChangeListener()
                    clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback8 never changes, so it only needs setting on a full pass.
            this.mboundView2.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.newPhoneEdit.addTextChangedListener(clickProxyEditTextChangeListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        net.belterio.jy.jyjy.activity.ui.view.ChangeMobileActivity.ClickProxy clickProxy = mClickProxy;



        // Clicks that arrive before a proxy is set are dropped; sourceId is not checked because id
        // 1 is the only callback this class creates.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {




            clickProxy.IntentChangePsdActivity(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): null
    flag mapping end*/
}
