/*
 * Concrete binding for activity_register_phone that wires three click targets and three edit
 * fields to the current ClickProxy. The constructor maps views into sixteen slots, creates click
 * listeners with source ids 1 to 3, and schedules a full rebind. executeBindings attaches the
 * click listeners only when the full-rebind bit 0x2 is set. When either bit in the mask 0x3 is
 * set, it asks the proxy for its focus and text-change listeners and installs them on nameEdit,
 * passwordEdit and phoneEdit. Clicks reach _internalCallbackOnClick, which reads mClickProxy at
 * click time, and setters and the bind pass share mDirtyFlags under a lock on the binding.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

@SuppressWarnings("unchecked")
public class ActivityRegisterPhoneBindingImpl extends ActivityRegisterPhoneBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The tag-mapped views fill slots 1 to 6: backImg 1, phoneEdit 2, nameEdit 3, passwordEdit
        // 4, hidePassword 5 and nextBtn 6. These ids place the other views in slots 7 to 15.
        sViewsWithIds.put(R.id.title_tv, 7);
        sViewsWithIds.put(R.id.register_account_msg_title_tv, 8);
        sViewsWithIds.put(R.id.msg_text_tv, 9);
        sViewsWithIds.put(R.id.phone_img, 10);
        sViewsWithIds.put(R.id.name_img, 11);
        sViewsWithIds.put(R.id.password_img, 12);
        sViewsWithIds.put(R.id.achieve_msg_checkbox, 13);
        sViewsWithIds.put(R.id.achieve_msg_tv, 14);
        sViewsWithIds.put(R.id.register_msg_tv, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback22;

    public ActivityRegisterPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root, six tag-mapped views and nine id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must pair with the parameter it feeds. For example, slot 2 goes to
        // phoneEdit and slot 3 to nameEdit, the reverse of the alphabetical parameter order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the mapping tags on the bound views now that they are resolved into slots.
        this.backImg.setTag(null);
        this.hidePassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameEdit.setTag(null);
        this.nextBtn.setTag(null);
        this.passwordEdit.setTag(null);
        this.phoneEdit.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 3);
        mCallback21 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        mCallback22 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets only 0x2, which attaches the click listeners and,
                // through the 0x3 mask, also refreshes the edit listeners.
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
        // 5 is the property id of clickProxy; any other id returns false and leaves the binding
        // unchanged.
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.PhoneRegisterActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.PhoneRegisterActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // 0x1 makes the next pass re-read the proxy's edit listeners without reattaching the
            // click listeners, which already read the field at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.activity.ui.view.PhoneRegisterActivity.ClickProxy clickProxy = mClickProxy;
        // These locals stay null when the proxy is null, and null is what the edit fields then
        // receive.
        net.belterio.jy.jyjy.listener.EditTextChangeListener clickProxyEditTextChangeListener = null;
        net.belterio.jy.jyjy.listener.EditOnFocusListener clickProxyEditOnFocusListenerPhone = null;

        // Worked case: just after construction the flags are 0x2, so 0x2 & 0x3 is non-zero. The
        // proxy is still null, so both listeners stay null. After setClickProxy(p) the flags are
        // 0x1, so p's listeners are read here.
        if ((dirtyFlags & 0x3L) != 0) {
                if (clickProxy != null) {
                    // read clickProxy.editOnFocusListenerPhone()
                    clickProxyEditOnFocusListenerPhone = clickProxy.editOnFocusListenerPhone();
                    // read clickProxy.editTextChangeListener()
                    clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
                }
        }
        // Only the full-rebind bit attaches the click listeners; a proxy change alone skips this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backImg.setOnClickListener(mCallback21);
            this.hidePassword.setOnClickListener(mCallback22);
            this.nextBtn.setOnClickListener(mCallback23);
        }
        // setOnFocusChangeListener replaces the previous listener, but addTextChangedListener
        // appends. So every pass through this block adds the proxy's text listener once more to
        // each field.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameEdit.setOnFocusChangeListener(clickProxyEditOnFocusListenerPhone);
            this.nameEdit.addTextChangedListener(clickProxyEditTextChangeListener);
            this.passwordEdit.setOnFocusChangeListener(clickProxyEditOnFocusListenerPhone);
            this.passwordEdit.addTextChangedListener(clickProxyEditTextChangeListener);
            this.phoneEdit.setOnFocusChangeListener(clickProxyEditOnFocusListenerPhone);
            this.phoneEdit.addTextChangedListener(clickProxyEditTextChangeListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor, so it identifies which
        // of the three views was clicked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                net.belterio.jy.jyjy.activity.ui.view.PhoneRegisterActivity.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // A click that arrives before any proxy is set is dropped silently; the same check
                // guards the other two cases.
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.backImg(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                net.belterio.jy.jyjy.activity.ui.view.PhoneRegisterActivity.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // With a null proxy, tapping hidePassword does nothing.
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.hidePsd(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                net.belterio.jy.jyjy.activity.ui.view.PhoneRegisterActivity.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;

                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // With a null proxy, tapping nextBtn does nothing.
                if (clickProxyJavaLangObjectNull) {
                    clickProxy.nextBtnClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag: 0x1L clickProxy changed, 0x2L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
