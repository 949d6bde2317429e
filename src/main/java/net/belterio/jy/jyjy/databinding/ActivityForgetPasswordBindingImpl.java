/*
 * Binds the forget-password screen's views and sends its events to a
 * ForgetPasswordActivity.ClickProxy. The constructor resolves the views into an index array
 * through mapBindings, hands them to the base class, creates the two click callbacks and schedules
 * a first bind. State changes only set bits in mDirtyFlags under the instance lock;
 * executeBindings later takes a snapshot of those bits and applies just the affected work. Clicks
 * come back through _internalCallbackOnClick, which reads the proxy at click time, so the proxy
 * may be set before or after the first bind.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array; slots 1 to 4
     * are filled from layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.forget_password_verify_tv, 5);
        sViewsWithIds.put(R.id.forget_password_verify_msg, 6);
        sViewsWithIds.put(R.id.phone_img, 7);
        sViewsWithIds.put(R.id.code_img, 8);
        sViewsWithIds.put(R.id.verify_code_tv, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // click listeners for the back image (id 1) and the next button (id 2)
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback19;

    public ActivityForgetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root layout, 1 to 4 are the bound views, and 5 to 9 are the
        // id-mapped views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.accountEdit.setTag(null);
        this.backImg.setTag(null);
        this.codeEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback18 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        mCallback19 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first bind attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops bit 0x1, which loses nothing because every
                // check in executeBindings includes bit 0x2.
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
        // Id 5 is the clickProxy variable; any other id is rejected with false.
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.ForgetPasswordActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.ForgetPasswordActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x1 means the proxy changed, so the next pass re-reads its text watcher; for
            // example, setting it right after construction gives 0x3 and runs all three branches.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so that changes made while binding set fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.activity.ui.view.ForgetPasswordActivity.ClickProxy clickProxy = mClickProxy;
        net.belterio.jy.jyjy.listener.EditTextChangeListener clickProxyEditTextChangeListener = null;

        // Runs when the proxy changed or on a full rebind; a null proxy leaves the watcher null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clickProxy != null) {
                    // read clickProxy.editTextChangeListener()
                    clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.accountEdit.addTextChangedListener(clickProxyEditTextChangeListener);
            this.codeEdit.addTextChangedListener(clickProxyEditTextChangeListener);
        }
        // The click listeners depend on no variable, so only a full invalidation attaches them; a
        // later proxy change alone skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backImg.setOnClickListener(mCallback18);
            this.nextBtn.setOnClickListener(mCallback19);
        }
    }

    /**
     * Dispatches by the callback id given at construction: 1 calls backImg, 2 calls
     * IntentNewPasswordActivity, and any other id does nothing. The proxy is copied once so a
     * concurrent setClickProxy cannot null it between the check and the call; with no proxy, a
     * click is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.belterio.jy.jyjy.activity.ui.view.ForgetPasswordActivity.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.backImg(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.IntentNewPasswordActivity(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
