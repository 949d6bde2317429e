/*
 * Binds a settings screen to a SafeViewModel, a ClickProxy and two plain values, achieveSms and
 * second, and keeps the views and the model in step both ways. Each setter sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and touches only the views whose inputs changed. The three LiveData strings newPin,
 * newPinNext and smsCode are observed in local slots 0 to 2, so a change in any of them sets its
 * bit through onFieldChange. Three inverse listeners write typed text back into the same LiveData,
 * and two image clicks and the save button share callbacks that _internalCallbackOnClick routes by
 * source id.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

/**
 * Implements the click listener interface so the three callbacks made in the constructor call back
 * into _internalCallbackOnClick, each with its own source id.
 */
public class ActivitySettingSafeBindingImpl extends ActivitySettingSafeBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that carry no binding expression are looked up by id and placed in slots 8 to 19
        // of the bindings array. Slots 0 to 7 hold the root and the bound views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 8);
        sViewsWithIds.put(R.id.sms_constrain, 9);
        sViewsWithIds.put(R.id.start_tv, 10);
        sViewsWithIds.put(R.id.sms_tv, 11);
        sViewsWithIds.put(R.id.new_sms_constrain, 12);
        sViewsWithIds.put(R.id.new_start_tv, 13);
        sViewsWithIds.put(R.id.new_sms_tv, 14);
        sViewsWithIds.put(R.id.v1, 15);
        sViewsWithIds.put(R.id.next_new_sms_constrain, 16);
        sViewsWithIds.put(R.id.next_new_start_tv, 17);
        sViewsWithIds.put(R.id.next_new_sms_tv, 18);
        sViewsWithIds.put(R.id.msg_text, 19);
    }
    /**
     * Root ConstraintLayout taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The three click callbacks have source ids 3, 1 and 2. Id 3 goes to saveBtn, id 1 to
     * hidePasswordImg and id 2 to hidePasswordImgNext, as wired in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Carries edits in inputSmsTv into safeViewModel.smsCode. If the view model or its smsCode is
     * null, the typed text is dropped and nothing is stored.
     */
    private androidx.databinding.InverseBindingListener inputSmsTvandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of safeViewModel.smsCode.getValue()
            //         is safeViewModelSmsCode.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputSmsTv);
            // localize variables for thread safety
            // safeViewModel.smsCode != null
            boolean safeViewModelSmsCodeJavaLangObjectNull = false;
            // safeViewModel
            net.belterio.jy.jyjy.viewmodel.SafeViewModel safeViewModel = mSafeViewModel;
            // safeViewModel != null
            boolean safeViewModelJavaLangObjectNull = false;
            // safeViewModel.smsCode
            androidx.lifecycle.MutableLiveData<java.lang.String> safeViewModelSmsCode = null;



            // The field is read once into a local, so the null check and the write below use the
            // same view model even if setSafeViewModel runs meanwhile.
            safeViewModelJavaLangObjectNull = (safeViewModel) != (null);
            if (safeViewModelJavaLangObjectNull) {


                safeViewModelSmsCode = safeViewModel.smsCode;

                safeViewModelSmsCodeJavaLangObjectNull = (safeViewModelSmsCode) != (null);
                if (safeViewModelSmsCodeJavaLangObjectNull) {




                    // MutableLiveData.setValue must run on the main thread, which holds here
                    // because text watchers fire there. The new value then reaches onFieldChange
                    // through slot 2, sets bit 0x4 and schedules a rebind.
                    safeViewModelSmsCode.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for nextPsdEdit: edited text goes to safeViewModel.newPinNext, which is
     * observed in slot 0 and so sets bit 0x1.
     */
    private androidx.databinding.InverseBindingListener nextPsdEdittextStringAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of safeViewModel.newPinNext.getValue()
            //         is safeViewModelNewPinNext.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nextPsdEdit);
            // localize variables for thread safety
            // safeViewModel.newPinNext != null
            boolean safeViewModelNewPinNextJavaLangObjectNull = false;
            // safeViewModel.newPinNext
            androidx.lifecycle.MutableLiveData<java.lang.String> safeViewModelNewPinNext = null;
            // safeViewModel != null
            boolean safeViewModelJavaLangObjectNull = false;
            // safeViewModel
            net.belterio.jy.jyjy.viewmodel.SafeViewModel safeViewModel = mSafeViewModel;



            safeViewModelJavaLangObjectNull = (safeViewModel) != (null);
            if (safeViewModelJavaLangObjectNull) {


                safeViewModelNewPinNext = safeViewModel.newPinNext;

                safeViewModelNewPinNextJavaLangObjectNull = (safeViewModelNewPinNext) != (null);
                if (safeViewModelNewPinNextJavaLangObjectNull) {




                    safeViewModelNewPinNext.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for psdEdit: edited text goes to safeViewModel.newPin, which is observed in
     * slot 1 and so sets bit 0x2.
     */
    private androidx.databinding.InverseBindingListener psdEdittextStringAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of safeViewModel.newPin.getValue()
            //         is safeViewModelNewPin.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(psdEdit);
            // localize variables for thread safety
            // safeViewModel.newPin
            androidx.lifecycle.MutableLiveData<java.lang.String> safeViewModelNewPin = null;
            // safeViewModel.newPin != null
            boolean safeViewModelNewPinJavaLangObjectNull = false;
            // safeViewModel != null
            boolean safeViewModelJavaLangObjectNull = false;
            // safeViewModel
            net.belterio.jy.jyjy.viewmodel.SafeViewModel safeViewModel = mSafeViewModel;



            safeViewModelJavaLangObjectNull = (safeViewModel) != (null);
            if (safeViewModelJavaLangObjectNull) {


                safeViewModelNewPin = safeViewModel.newPin;

                safeViewModelNewPinJavaLangObjectNull = (safeViewModelNewPin) != (null);
                if (safeViewModelNewPinJavaLangObjectNull) {




                    safeViewModelNewPin.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySettingSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 20 slots, enough for the tagged slots 0 to 7 plus the id-mapped
        // slots 8 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivitySettingSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves the three observer slots that
        // updateLiveDataRegistration uses for newPinNext, newPin and smsCode.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[8]
            , (android.view.View) bindings[15]
            );
        // Clearing the layout tags once the views are captured keeps them from being matched again
        // as binding tags.
        this.achieveMsgBtn.setTag(null);
        this.hidePasswordImg.setTag(null);
        this.hidePasswordImgNext.setTag(null);
        this.inputSmsTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextPsdEdit.setTag(null);
        this.psdEdit.setTag(null);
        this.saveBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 3);
        // Each callback stores this binding and a source id, so a single dispatch method can serve
        // all three views.
        mCallback15 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        mCallback16 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings pass sets every value and wires
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the catch-all bit. Every mask tested in executeBindings includes it, so
                // this forces every block to run on the next pass.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any dirty bit is set. There are no included layouts to
            // ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a numeric variable id to its setter and returns false for an unknown id. For example,
     * setVariable(23, 59) calls setSecond(59). A value of the wrong type throws
     * ClassCastException, and a null for a boolean or int throws when it is unboxed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setAchieveSms((boolean) variable);
        }
        else if (23 == variableId) {
            setSecond((int) variable);
        }
        else if (22 == variableId) {
            setSafeViewModel((net.belterio.jy.jyjy.viewmodel.SafeViewModel) variable);
        }
        else if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.SettingSafeActivity.ClickProxy) variable);
        }
        else if (4 == variableId) {
            setButtonClick((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 matches both the tint mask 0x108 and the text mask 0x118, so a change recolors
     * achieveMsgBtn and also swaps its label.
     */
    public void setAchieveSms(boolean AchieveSms) {
        this.mAchieveSms = AchieveSms;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x10 matches only the text mask 0x118. For example, setSecond(59) with achieveSms false
     * reformats the label with 59 and leaves the tint alone.
     */
    public void setSecond(int Second) {
        this.mSecond = Second;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    /**
     * Bit 0x20 matches the masks 0x121, 0x122 and 0x124. A new view model therefore re-reads all
     * three LiveData fields, moves their observers and resets the three EditTexts.
     */
    public void setSafeViewModel(@Nullable net.belterio.jy.jyjy.viewmodel.SafeViewModel SafeViewModel) {
        this.mSafeViewModel = SafeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Bit 0x40 matches mask 0x140, which reads the text change listener from the new proxy and
     * attaches it to the three fields. Clicks need no rebind because the dispatch method reads
     * mClickProxy at click time.
     */
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.SettingSafeActivity.ClickProxy clickProxy) {
        this.mClickProxy = clickProxy;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setButtonClick(boolean ButtonClick) {
        this.mButtonClick = ButtonClick;
    }

    /**
     * The local field ids match the slots passed to updateLiveDataRegistration: 0 is newPinNext, 1
     * is newPin and 2 is smsCode. Returning true asks for a rebind, and any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSafeViewModelNewPinNext((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSafeViewModelNewPin((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSafeViewModelSmsCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets a bit. Any other id returns false and leaves the flags unchanged.
     */
    private boolean onChangeSafeViewModelNewPinNext(androidx.lifecycle.MutableLiveData<java.lang.String> SafeViewModelNewPinNext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSafeViewModelNewPin(androidx.lifecycle.MutableLiveData<java.lang.String> SafeViewModelNewPin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSafeViewModelSmsCode(androidx.lifecycle.MutableLiveData<java.lang.String> SafeViewModelSmsCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a change that arrives during this pass
     * sets fresh bits for the next pass instead of being lost. The variables are read once into
     * locals, so the whole pass works from one consistent set of values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int achieveSmsColor17B9C5ColorE5E5E5 = 0;
        net.belterio.jy.jyjy.viewmodel.SafeViewModel safeViewModel = mSafeViewModel;
        boolean achieveSms = mAchieveSms;
        int second = mSecond;
        androidx.lifecycle.MutableLiveData<java.lang.String> safeViewModelNewPinNext = null;
        java.lang.String safeViewModelNewPinNextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> safeViewModelNewPin = null;
        net.belterio.jy.jyjy.listener.EditTextChangeListener clickProxyEditTextChangeListener = null;
        java.lang.String achieveSmsStringForgetCodeAchieveTvStringSmsNum = null;
        java.lang.String safeViewModelNewPinGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> safeViewModelSmsCode = null;
        java.lang.String safeViewModelSmsCodeGetValue = null;
        net.belterio.jy.jyjy.activity.ui.view.SettingSafeActivity.ClickProxy clickProxy = mClickProxy;

        // Chooses the background color of achieveMsgBtn: color_17B9C5 when achieveSms is true,
        // otherwise color_E5E5E5.
        if ((dirtyFlags & 0x108L) != 0) {
                // read achieveSms ? @color/color_17B9C5 : @color/color_E5E5E5
                achieveSmsColor17B9C5ColorE5E5E5 = ((achieveSms) ? (getColorFromResource(achieveMsgBtn, R.color.color_17B9C5)) : (getColorFromResource(achieveMsgBtn, R.color.color_E5E5E5)));
        }
        // When achieveSms is true the label is forget_code_achieve_tv. Otherwise it is sms_num
        // formatted with second as its argument.
        if ((dirtyFlags & 0x118L) != 0) {
                // read achieveSms ? @string/forget_code_achieve_tv : @string/sms_num
                achieveSmsStringForgetCodeAchieveTvStringSmsNum = ((achieveSms) ? (achieveMsgBtn.getResources().getString(R.string.forget_code_achieve_tv)) : (achieveMsgBtn.getResources().getString(R.string.sms_num, second)));
        }
        // The registration runs even when the view model is null. It then passes null, which drops
        // the old observer in slot 0, and the value stays null.
        if ((dirtyFlags & 0x121L) != 0) {



                if (safeViewModel != null) {
                    // read safeViewModel.newPinNext
                    safeViewModelNewPinNext = safeViewModel.newPinNext;
                }
                updateLiveDataRegistration(0, safeViewModelNewPinNext);


                if (safeViewModelNewPinNext != null) {
                    // read safeViewModel.newPinNext.getValue()
                    safeViewModelNewPinNextGetValue = safeViewModelNewPinNext.getValue();
                }
        }
        // Same step for newPin in slot 1. A null view model leaves psdEdit with a null value.
        if ((dirtyFlags & 0x122L) != 0) {



                if (safeViewModel != null) {
                    // read safeViewModel.newPin
                    safeViewModelNewPin = safeViewModel.newPin;
                }
                updateLiveDataRegistration(1, safeViewModelNewPin);


                if (safeViewModelNewPin != null) {
                    // read safeViewModel.newPin.getValue()
                    safeViewModelNewPinGetValue = safeViewModelNewPin.getValue();
                }
        }
        // Same step for smsCode in slot 2. A null view model leaves inputSmsTv with a null value.
        if ((dirtyFlags & 0x124L) != 0) {



                if (safeViewModel != null) {
                    // read safeViewModel.smsCode
                    safeViewModelSmsCode = safeViewModel.smsCode;
                }
                updateLiveDataRegistration(2, safeViewModelSmsCode);


                if (safeViewModelSmsCode != null) {
                    // read safeViewModel.smsCode.getValue()
                    safeViewModelSmsCodeGetValue = safeViewModelSmsCode.getValue();
                }
        }
        // The proxy is asked for its text change listener only when the proxy itself changed or on
        // a full rebind. A null proxy leaves the listener null.
        if ((dirtyFlags & 0x140L) != 0) {



                if (clickProxy != null) {
                    // read clickProxy.editTextChangeListener()
                    clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x108L) != 0) {

            // Background tint lists are applied only on API 21 or higher. On older builds the
            // color is worked out but never set.
            if (getBuildSdkInt() >= 21) {
                achieveMsgBtn.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(achieveSmsColor17B9C5ColorE5E5E5));
            }
        }
        if ((dirtyFlags & 0x118L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.achieveMsgBtn, achieveSmsStringForgetCodeAchieveTvStringSmsNum);
        }
        // This runs only on a full invalidation, so the click callbacks and inverse text watchers
        // are wired once and not on every value change.
        if ((dirtyFlags & 0x100L) != 0) {

            this.hidePasswordImg.setOnClickListener(mCallback15);
            this.hidePasswordImgNext.setOnClickListener(mCallback16);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputSmsTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputSmsTvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nextPsdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nextPsdEdittextStringAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.psdEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, psdEdittextStringAttrChanged);
            this.saveBtn.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            // The same proxy listener is attached to all three fields, so it hears edits in any of
            // them.
            this.inputSmsTv.addTextChangedListener(clickProxyEditTextChangeListener);
            this.nextPsdEdit.addTextChangedListener(clickProxyEditTextChangeListener);
            this.psdEdit.addTextChangedListener(clickProxyEditTextChangeListener);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // Pushes the model value into the view. This is the forward half of the two-way
            // binding whose inverse is the smsCode listener above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputSmsTv, safeViewModelSmsCodeGetValue);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextPsdEdit, safeViewModelNewPinNextGetValue);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.psdEdit, safeViewModelNewPinGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // safeViewModel != null
        boolean safeViewModelJavaLangObjectNull = false;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // safeViewModel
        net.belterio.jy.jyjy.viewmodel.SafeViewModel safeViewModel = mSafeViewModel;
        // clickProxy
        net.belterio.jy.jyjy.activity.ui.view.SettingSafeActivity.ClickProxy clickProxy = mClickProxy;



        // Routes by the id given to each callback. Id 3, the save button, calls onTapClick on the
        // view model, and ids 1 and 2, the two eye images, call the proxy with the clicked view. A
        // null target makes the click do nothing, and any other id is ignored.
        switch(sourceId) {
            case 3: {
                // safeViewModel != null
                safeViewModelJavaLangObjectNull = (safeViewModel) != (null);
                if (safeViewModelJavaLangObjectNull) {


                    // safeViewModel
                    safeViewModel.onTapClick();
                }
                break;
            }
            case 1: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // clickProxy
                    clickProxy.hideNewPsd(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {


                    // clickProxy
                    clickProxy.nextHideNewPsd(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): safeViewModel.newPinNext
        flag 1 (0x2L): safeViewModel.newPin
        flag 2 (0x4L): safeViewModel.smsCode
        flag 3 (0x8L): achieveSms
        flag 4 (0x10L): second
        flag 5 (0x20L): safeViewModel
        flag 6 (0x40L): clickProxy
        flag 8 (0x100L): null
    flag mapping end*/
}
