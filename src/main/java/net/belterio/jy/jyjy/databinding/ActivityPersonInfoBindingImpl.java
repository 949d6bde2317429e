/*
 * Connects a PersonEntity.DataDTO to the person-info screen and sends row clicks to a
 * PersonInfoActivity.ClickProxy. The username, mobile, name and nickname go into four text views,
 * and five rows each get a click listener. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views they mark. Each row listener is an OnClickListener that
 * carries a source id from 1 to 5 and calls back into _internalCallbackOnClick, where that id
 * picks the proxy method.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.generated.callback.OnClickListener;

public class ActivityPersonInfoBindingImpl extends ActivityPersonInfoBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that are reached only by their id to their slot in the bindings array, which
        // here are slots 10 to 26. Slots 0 to 9 hold the root and the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 10);
        sViewsWithIds.put(R.id.avatar_rel, 11);
        sViewsWithIds.put(R.id.avatar_img, 12);
        sViewsWithIds.put(R.id.v1, 13);
        sViewsWithIds.put(R.id.account_rel, 14);
        sViewsWithIds.put(R.id.v2, 15);
        sViewsWithIds.put(R.id.name_tv, 16);
        sViewsWithIds.put(R.id.name_img, 17);
        sViewsWithIds.put(R.id.v3, 18);
        sViewsWithIds.put(R.id.nick_name_tv, 19);
        sViewsWithIds.put(R.id.nick_name_img, 20);
        sViewsWithIds.put(R.id.v4, 21);
        sViewsWithIds.put(R.id.phone_img, 22);
        sViewsWithIds.put(R.id.v5, 23);
        sViewsWithIds.put(R.id.other_account_rel, 24);
        sViewsWithIds.put(R.id.change_psd_img, 25);
        sViewsWithIds.put(R.id.safe_img, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 7 has no id, so no base-class field covers it, and it is kept here because
     * executeBindings writes the mobile number into it.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback37;
    /**
     * The listeners carry fixed source ids: mCallback33 is 1, mCallback34 is 2, mCallback35 is 3,
     * mCallback36 is 4 and mCallback37 is 5. _internalCallbackOnClick switches on these ids.
     */
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback34;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPersonInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 27-slot array (indices 0 to 26),
        // using sViewsWithIds for the views it finds by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityPersonInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields to watch, which is why onFieldChange
        // always returns false. The view arguments are assigned by position, so their order must
        // match the base-class constructor.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[9]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            );
        // Clears the binding tags that mapBindings read to find these views.
        this.accountTv.setTag(null);
        this.changePsdRel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.nameEdit.setTag(null);
        this.nameRel.setTag(null);
        this.nickNameEdit.setTag(null);
        this.nickNameRel.setTag(null);
        this.phoneRel.setTag(null);
        this.safeSettingRel.setTag(null);
        // Stores this binding on the root view so a later lookup on the same root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 5);
        mCallback35 = new OnClickListener(this, 3);
        mCallback33 = new OnClickListener(this, 1);
        mCallback36 = new OnClickListener(this, 4);
        mCallback34 = new OnClickListener(this, 2);
        // This must come after the listener fields are assigned, because the first executeBindings
        // pass sees bit 0x4 and attaches those listeners to the rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the value rather than OR-ing it in, yet it still triggers every
                // branch of executeBindings, because both masks there (0x6 and 0x4) include 0x4.
                mDirtyFlags = 0x4L;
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
        // Routes by variable id: 5 goes to setClickProxy and 20 goes to setPersonInfo. Any other
        // id returns false. For a known id, an object of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.PersonInfoActivity.ClickProxy) variable);
        }
        else if (20 == variableId) {
            setPersonInfo((net.belterio.jy.jyjy.entity.PersonEntity.DataDTO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.PersonInfoActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No mask in executeBindings tests 0x1. The click handlers read mClickProxy only when
            // a click arrives, so a new proxy takes effect without rebinding any view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPersonInfo(@Nullable net.belterio.jy.jyjy.entity.PersonEntity.DataDTO PersonInfo) {
        this.mPersonInfo = PersonInfo;
        synchronized(this) {
            // Example: the bit 0x2 makes the 0x6 mask match, so all four texts are refreshed,
            // while the 0x4 listener branch is skipped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.activity.ui.view.PersonInfoActivity.ClickProxy clickProxy = mClickProxy;
        net.belterio.jy.jyjy.entity.PersonEntity.DataDTO personInfo = mPersonInfo;
        java.lang.String usernamePersonInfo = null;
        java.lang.String namePersonInfo = null;
        java.lang.String nickNamePersonInfo = null;
        java.lang.String mobilePersonInfo = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // When personInfo is null, all four strings stay null and each text view is given
                // null text instead of keeping its old value.
                if (personInfo != null) {
                    // read personInfo.nickname
                    nickNamePersonInfo = personInfo.getNickname();
                    // read personInfo.mobile
                    mobilePersonInfo = personInfo.getMobile();
                    // read personInfo.username
                    usernamePersonInfo = personInfo.getUsername();
                    // read personInfo.name
                    namePersonInfo = personInfo.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountTv, usernamePersonInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, mobilePersonInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEdit, namePersonInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameEdit, nickNamePersonInfo);
        }
        // Listeners are attached only when bit 0x4 is set, which happens on the first pass after
        // construction and after any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.changePsdRel.setOnClickListener(mCallback36);
            this.nameRel.setOnClickListener(mCallback33);
            this.nickNameRel.setOnClickListener(mCallback34);
            this.phoneRel.setOnClickListener(mCallback35);
            this.safeSettingRel.setOnClickListener(mCallback37);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        net.belterio.jy.jyjy.activity.ui.view.PersonInfoActivity.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // The source id picks the action: 1 is the name row, 2 the nickname row, 3 the phone row,
        // 4 the change-password row and 5 the safe-setting row, matching the wiring in
        // executeBindings.
        switch(sourceId) {
            case 1: {
                // clickProxy
                clickProxy = mClickProxy;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // A click that arrives before setClickProxy, or after the proxy is set to null, is
                // ignored.
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.NameIntent(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickProxy
                clickProxy = mClickProxy;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.NickNameIntent(callbackArg_0);
                }
                break;
            }
            case 3: {
                // clickProxy
                clickProxy = mClickProxy;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.PhoneIntent(callbackArg_0);
                }
                break;
            }
            case 4: {
                // clickProxy
                clickProxy = mClickProxy;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.PsdIntent(callbackArg_0);
                }
                break;
            }
            case 5: {
                // clickProxy
                clickProxy = mClickProxy;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.SafeIntent(callbackArg_0);
                }
                break;
            }
        }
    }
}
