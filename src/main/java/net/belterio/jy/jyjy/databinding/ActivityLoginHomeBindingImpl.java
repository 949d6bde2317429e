/*
 * Implements the login home binding: it keeps the view model's four MutableLiveData strings
 * (account, password, mobile, smsCode) in two-way sync with four EditTexts, swaps between an
 * account/password set and an SMS set of views from accountSms, and sends four clicks to the click
 * proxy or view model. Setters and LiveData changes OR a bit into mDirtyFlags under the instance
 * lock and request a rebind. executeBindings then takes and clears those bits and updates only the
 * views whose mask matches. Typed text returns through four InverseBindingListeners that write
 * into the LiveData, which sets a dirty bit again.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

/**
 * Implementing the callback Listener lets each of the four OnClickListener objects built in the
 * constructor forward its click, tagged with a source id, to _internalCallbackOnClick.
 */
public class ActivityLoginHomeBindingImpl extends ActivityLoginHomeBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression get fixed slots 14 to 20 in the bindings
     * array, so the private constructor can pick them by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_img, 14);
        sViewsWithIds.put(R.id.login_home_title_tv, 15);
        sViewsWithIds.put(R.id.login_tab, 16);
        sViewsWithIds.put(R.id.tab_item1, 17);
        sViewsWithIds.put(R.id.tab_item2, 18);
        sViewsWithIds.put(R.id.checkbox_protocol, 19);
        sViewsWithIds.put(R.id.login_msg, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Each callback wraps this binding with its own source id (mCallback9 is 1, mCallback10 is 2,
     * mCallback11 is 3, mCallback12 is 4), and that id selects the switch case in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Maps variable ids 12, 5 and 1 to their setters and returns false for any other id, so a
     * caller can tell the variable is not part of this layout. For example, setVariable(1, true)
     * ends in setAccountSms(true). Passing null for id 1 fails in the unboxing cast to boolean.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setLoginHomeViewModel((net.belterio.jy.jyjy.viewmodel.LoginHomeViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity.ClickProxy) variable);
        }
        else if (1 == variableId) {
            setAccountSms((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public ActivityLoginHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 21 slots: index 0 is the root ConstraintLayout, 1 to 13 are views with
        // expressions, and 14 to 20 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityLoginHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, which are the LiveData registrations 0 to 3
        // that onFieldChange later switches on.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[19]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.EditText) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (com.google.android.material.tabs.TabItem) bindings[17]
            , (com.google.android.material.tabs.TabItem) bindings[18]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            );
        // Clears the tags that the layout used to mark bound views, once mapBindings has found
        // them.
        this.accountEdit.setTag(null);
        this.accountImg.setTag(null);
        this.forgetMsgTv.setTag(null);
        this.hidePasswordImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBtn.setTag(null);
        this.passwordEdit.setTag(null);
        this.passwordImg.setTag(null);
        this.registerMsgTv.setTag(null);
        this.smsAccountEdit.setTag(null);
        this.smsAccountImg.setTag(null);
        this.smsPasswordEdit.setTag(null);
        this.smsPasswordImg.setTag(null);
        this.verifyCodeTv.setTag(null);
        // Tags the root so the binding can later be retrieved from that view.
        setRootTag(root);
        // listeners
        mCallback11 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 3);
        mCallback12 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 4);
        mCallback9 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        mCallback10 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 2);
        // Runs last, so the first executeBindings sees flag 0x80 and applies every view update and
        // listener at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones starting value with just
                // the invalidateAll bit. Every mask in executeBindings (0x9f, 0x91, 0x92, 0x94,
                // 0x98, 0xa0, 0xc0, 0x80) includes 0x80, so each branch runs.
                mDirtyFlags = 0x80L;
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
    public void setLoginHomeViewModel(@Nullable net.belterio.jy.jyjy.viewmodel.LoginHomeViewModel loginHomeViewModel) {
        // Bit 0x10 falls inside the masks 0x91, 0x92, 0x94 and 0x98, so swapping the view model
        // makes the next pass re-read and re-register all four LiveData fields.
        this.mLoginHomeViewModel = loginHomeViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity.ClickProxy clickProxy) {
        // Bit 0x20 is caught only by mask 0xa0, so a new proxy only re-fetches and re-attaches the
        // text-change listener.
        this.mClickProxy = clickProxy;
        synchronized(this) {
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setAccountSms(boolean accountSms) {
        // Bit 0x40 is caught only by mask 0xc0, so changing the mode only redoes the visibility
        // updates.
        this.mAccountSms = accountSms;
        synchronized(this) {
                mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoginHomeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoginHomeViewModelMobile((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLoginHomeViewModelAccount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeLoginHomeViewModelSmsCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginHomeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> LoginHomeViewModelPassword, int fieldId) {
        // fieldId 0 means the whole observed object changed, which is how a LiveData value update
        // arrives here. Bit 0x1 is caught only by mask 0x91, so only passwordEdit is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginHomeViewModelMobile(androidx.lifecycle.MutableLiveData<java.lang.String> LoginHomeViewModelMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginHomeViewModelAccount(androidx.lifecycle.MutableLiveData<java.lang.String> LoginHomeViewModelAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginHomeViewModelSmsCode(androidx.lifecycle.MutableLiveData<java.lang.String> LoginHomeViewModelSmsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and clears them under the same lock the setters use, so a change that
        // arrives while this pass runs sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginHomeViewModelPasswordGet = null;
        java.lang.String loginHomeViewModelMobileGet = null;
        // The bindable fields are copied into locals once, so every branch in this pass works with
        // the same view model, proxy and mode.
        net.belterio.jy.jyjy.viewmodel.LoginHomeViewModel loginHomeViewModel = mLoginHomeViewModel;
        int accountVisibility = 0;
        java.lang.String loginHomeViewModelAccountGet = null;
        int smsVisibility = 0;
        java.lang.String loginHomeViewModelSmsCodeGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> loginHomeViewModelPassword = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> loginHomeViewModelMobile = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> loginHomeViewModelAccount = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> loginHomeViewModelSmsCode = null;
        net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity.ClickProxy clickProxy = mClickProxy;
        net.belterio.jy.jyjy.listener.EditTextChangeListener clickProxyEditTextChangeListener = null;
        boolean accountSms = mAccountSms;

        if ((dirtyFlags & 0x9fL) != 0) {
            // Each LiveData has its own mask: for example, a mobile change gives dirtyFlags 0x2,
            // which matches 0x92 but not 0x91, 0x94 or 0x98, so only mobile is re-read.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (loginHomeViewModel != null) {
                        // read loginHomeViewModel.password
                        loginHomeViewModelPassword = loginHomeViewModel.password;
                    }
                    // Called even when the field is null, so the observer on a previous LiveData
                    // is dropped when the view model is swapped or cleared; slot 0 ties this to
                    // case 0 of onFieldChange.
                    updateLiveDataRegistration(0, loginHomeViewModelPassword);


                    // A null LiveData or null value leaves the text null, and that null is then
                    // passed to setText.
                    if (loginHomeViewModelPassword != null) {
                        // read loginHomeViewModel.password.getValue()
                        loginHomeViewModelPasswordGet = loginHomeViewModelPassword.getValue();
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {

                    if (loginHomeViewModel != null) {
                        // read loginHomeViewModel.mobile
                        loginHomeViewModelMobile = loginHomeViewModel.mobile;
                    }
                    updateLiveDataRegistration(1, loginHomeViewModelMobile);


                    if (loginHomeViewModelMobile != null) {
                        // read loginHomeViewModel.mobile.getValue()
                        loginHomeViewModelMobileGet = loginHomeViewModelMobile.getValue();
                    }
            }
            if ((dirtyFlags & 0x94L) != 0) {

                    if (loginHomeViewModel != null) {
                        // read loginHomeViewModel.account
                        loginHomeViewModelAccount = loginHomeViewModel.account;
                    }
                    updateLiveDataRegistration(2, loginHomeViewModelAccount);


                    if (loginHomeViewModelAccount != null) {
                        // read loginHomeViewModel.account.getValue()
                        loginHomeViewModelAccountGet = loginHomeViewModelAccount.getValue();
                    }
            }
            if ((dirtyFlags & 0x98L) != 0) {

                    if (loginHomeViewModel != null) {
                        // read loginHomeViewModel.smsCode
                        loginHomeViewModelSmsCode = loginHomeViewModel.smsCode;
                    }
                    updateLiveDataRegistration(3, loginHomeViewModelSmsCode);


                    if (loginHomeViewModelSmsCode != null) {
                        // read loginHomeViewModel.smsCode.getValue()
                        loginHomeViewModelSmsCodeGet = loginHomeViewModelSmsCode.getValue();
                    }
            }
        }
        // Runs on a new click proxy or on invalidateAll; with a null proxy the listener stays
        // null.
        if ((dirtyFlags & 0xa0L) != 0) {



                if (clickProxy != null) {
                    // read clickProxy.editTextChangeListener()
                    clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
                }
        }
        // true gives SMS views VISIBLE and account views GONE, and false does the reverse, so
        // exactly one of the two input sets shows at a time.
        if ((dirtyFlags & 0xc0L) != 0) {
            if((dirtyFlags & 0xc0L) != 0) {
                if(accountSms) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

                // read accountSms ? View.VISIBLE : View.GONE
                smsVisibility = (accountSms) ?
                    android.view.View.VISIBLE :
                    android.view.View.GONE;
                // read accountSms ? View.GONE : View.VISIBLE
                accountVisibility = (accountSms) ?
                    android.view.View.GONE :
                    android.view.View.VISIBLE;
        }
        // TextViewBindingAdapter.setText skips text equal to what the view already shows, which
        // ends the loop when typing writes into the LiveData and the rebind sends the same value
        // back.
        if ((dirtyFlags & 0x94L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountEdit, loginHomeViewModelAccountGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The account/password edits and icons take accountVisibility; the mobile and code
            // edits, their icons and verifyCodeTv take smsVisibility.
            this.accountEdit.setVisibility(accountVisibility);
            this.accountImg.setVisibility(accountVisibility);
            this.passwordEdit.setVisibility(accountVisibility);
            this.passwordImg.setVisibility(accountVisibility);
            this.smsAccountEdit.setVisibility(smsVisibility);
            this.smsAccountImg.setVisibility(smsVisibility);
            this.smsPasswordEdit.setVisibility(smsVisibility);
            this.smsPasswordImg.setVisibility(smsVisibility);
            this.verifyCodeTv.setVisibility(smsVisibility);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // The same listener object from the click proxy is attached to all four edit fields.
            this.accountEdit.addTextChangedListener(clickProxyEditTextChangeListener);
            this.passwordEdit.addTextChangedListener(clickProxyEditTextChangeListener);
            this.smsAccountEdit.addTextChangedListener(clickProxyEditTextChangeListener);
            this.smsPasswordEdit.addTextChangedListener(clickProxyEditTextChangeListener);
        }
        // Only invalidateAll reaches this branch, because these watchers and click callbacks are
        // fixed fields that never change after construction.
        if ((dirtyFlags & 0x80L) != 0) {

            // setTextWatcher with only the fourth argument fires the inverse listener after each
            // text change, which is what carries typed text back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountEdit, null, null, null, accountEditandroidTextAttrChanged);
            this.forgetMsgTv.setOnClickListener(mCallback12);
            this.hidePasswordImg.setOnClickListener(mCallback9);
            this.nextBtn.setOnClickListener(mCallback10);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, null, null, null, passwordEditandroidTextAttrChanged);
            this.registerMsgTv.setOnClickListener(mCallback11);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsAccountEdit, null, null, null, smsAccountEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.smsPasswordEdit, null, null, null, smsPasswordEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, loginHomeViewModelPasswordGet);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsPasswordEdit, loginHomeViewModelSmsCodeGet);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsAccountEdit, loginHomeViewModelMobileGet);
        }
    }
    /**
     * Reads the current text of accountEdit and writes it into the view model's account LiveData.
     * That write reaches onFieldChange slot 2, sets bit 0x4 and schedules a rebind. If the view
     * model or its LiveData is null, the text is dropped.
     */
    private androidx.databinding.InverseBindingListener accountEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginHomeViewModel.account.getValue()
            //         is loginHomeViewModel.account.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(accountEdit);
            net.belterio.jy.jyjy.viewmodel.LoginHomeViewModel loginHomeViewModel = mLoginHomeViewModel;

            if (loginHomeViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> loginHomeViewModelAccount = loginHomeViewModel.account;
                if (loginHomeViewModelAccount != null) {
                    // loginHomeViewModel.account.setValue(callbackArg_0)
                    loginHomeViewModelAccount.setValue(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /**
     * Same round trip as the account listener, for passwordEdit and the password LiveData (slot 0,
     * bit 0x1).
     */
    private androidx.databinding.InverseBindingListener passwordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginHomeViewModel.password.getValue()
            //         is loginHomeViewModel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit);
            net.belterio.jy.jyjy.viewmodel.LoginHomeViewModel loginHomeViewModel = mLoginHomeViewModel;

            if (loginHomeViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> loginHomeViewModelPassword = loginHomeViewModel.password;
                if (loginHomeViewModelPassword != null) {
                    // loginHomeViewModel.password.setValue(callbackArg_0)
                    loginHomeViewModelPassword.setValue(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /**
     * Same round trip, with smsAccountEdit feeding the mobile LiveData (slot 1, bit 0x2).
     */
    private androidx.databinding.InverseBindingListener smsAccountEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginHomeViewModel.mobile.getValue()
            //         is loginHomeViewModel.mobile.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(smsAccountEdit);
            net.belterio.jy.jyjy.viewmodel.LoginHomeViewModel loginHomeViewModel = mLoginHomeViewModel;

            if (loginHomeViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> loginHomeViewModelMobile = loginHomeViewModel.mobile;
                if (loginHomeViewModelMobile != null) {
                    // loginHomeViewModel.mobile.setValue(callbackArg_0)
                    loginHomeViewModelMobile.setValue(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    /**
     * Same round trip, with smsPasswordEdit feeding the smsCode LiveData (slot 3, bit 0x8).
     */
    private androidx.databinding.InverseBindingListener smsPasswordEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginHomeViewModel.smsCode.getValue()
            //         is loginHomeViewModel.smsCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(smsPasswordEdit);
            net.belterio.jy.jyjy.viewmodel.LoginHomeViewModel loginHomeViewModel = mLoginHomeViewModel;

            if (loginHomeViewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> loginHomeViewModelSmsCode = loginHomeViewModel.smsCode;
                if (loginHomeViewModelSmsCode != null) {
                    // loginHomeViewModel.smsCode.setValue(callbackArg_0)
                    loginHomeViewModelSmsCode.setValue(((java.lang.String) callbackArg0));
                }
            }
        }
    };
    // listeners
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids follow the wiring in executeBindings: 1 is hidePasswordImg, 2 nextBtn, 3
        // registerMsgTv and 4 forgetMsgTv. The proxy or view model is read at click time, and when
        // it is null the click is ignored.
        switch(sourceId) {
            case 1: {
                // clickProxy
                net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity.ClickProxy clickProxy = mClickProxy;
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.hidePsd(callbackArg_0);
                }
                break;
            }
            case 2: {
                // loginHomeViewModel
                net.belterio.jy.jyjy.viewmodel.LoginHomeViewModel loginHomeViewModel = mLoginHomeViewModel;
                // accountSms
                boolean accountSms = mAccountSms;
                // loginHomeViewModel != null
                boolean loginHomeViewModelJavaLangObjectNull = false;



                loginHomeViewModelJavaLangObjectNull = (loginHomeViewModel) != (null);
                if (loginHomeViewModelJavaLangObjectNull) {


                    // Passes the mode flag as it stands at the moment of the click, so the view
                    // model knows which input set was visible.
                    loginHomeViewModel.onClickPsd(accountSms);
                }
                break;
            }
            case 3: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity.ClickProxy clickProxy = mClickProxy;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.IntentRegisterActivity(callbackArg_0);
                }
                break;
            }
            case 4: {
                // clickProxy != null
                boolean clickProxyJavaLangObjectNull = false;
                // clickProxy
                net.belterio.jy.jyjy.activity.ui.view.LoginHomeActivity.ClickProxy clickProxy = mClickProxy;



                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    clickProxy.IntentForgetPasswordActivity(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginHomeViewModel.password
        flag 1 (0x2L): loginHomeViewModel.mobile
        flag 2 (0x4L): loginHomeViewModel.account
        flag 3 (0x8L): loginHomeViewModel.smsCode
        flag 4 (0x10L): loginHomeViewModel
        flag 5 (0x20L): clickProxy
        flag 6 (0x40L): accountSms
        flag 7 (0x80L): invalidateAll
    flag mapping end*/
}
