/*
 * Declares the binding for the activity_person_info layout. It keeps typed references to its
 * twenty-five views and two bindable variables, a PersonInfoActivity.ClickProxy and a
 * PersonEntity.DataDTO. The subclass implements the two abstract setters. The getters return
 * whatever the most recent setter call stored, or null before any call. The static inflate and
 * bind overloads resolve the layout through R.layout.activity_person_info, using DataBindingUtil's
 * default component unless one is given.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.PersonInfoActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;
import net.belterio.jy.jyjy.entity.PersonEntity;

public abstract class ActivityPersonInfoBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout accountRel;
    @NonNull
    public final TextView accountTv;
    @NonNull
    public final ShapeableImageView avatarImg;
    @NonNull
    public final RelativeLayout avatarRel;
    @NonNull
    public final ImageView changePsdImg;
    @NonNull
    public final RelativeLayout changePsdRel;
    @NonNull
    public final TextView nameEdit;
    @NonNull
    public final ImageView nameImg;
    @NonNull
    public final RelativeLayout nameRel;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView nickNameEdit;
    @NonNull
    public final ImageView nickNameImg;
    @NonNull
    public final RelativeLayout nickNameRel;
    @NonNull
    public final TextView nickNameTv;
    @NonNull
    public final RelativeLayout otherAccountRel;
    @NonNull
    public final ImageView phoneImg;
    @NonNull
    public final RelativeLayout phoneRel;
    @NonNull
    public final ImageView safeImg;
    @NonNull
    public final RelativeLayout safeSettingRel;
    @NonNull
    public final TitleLayout titleLayout;
    @NonNull
    public final View v1;
    @NonNull
    public final View v2;
    @NonNull
    public final View v3;
    @NonNull
    public final View v4;
    @NonNull
    public final View v5;
    /**
     * Protected so that the subclass's setter can assign it; getClickProxy reads it back
     * unchanged.
     */
    @Bindable
    protected PersonInfoActivity.ClickProxy mClickProxy;
    /**
     * Holds the person record the layout expressions read; it stays null until setPersonInfo runs.
     */
    @Bindable
    protected PersonEntity.DataDTO mPersonInfo;
    /**
     * Takes every view reference from the subclass. The base constructor receives the local field
     * count before the final fields are assigned.
     */
    protected ActivityPersonInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout accountRel, TextView accountTv, ShapeableImageView avatarImg, RelativeLayout avatarRel, ImageView changePsdImg, RelativeLayout changePsdRel, TextView nameEdit, ImageView nameImg, RelativeLayout nameRel, TextView nameTv, TextView nickNameEdit, ImageView nickNameImg, RelativeLayout nickNameRel, TextView nickNameTv, RelativeLayout otherAccountRel, ImageView phoneImg, RelativeLayout phoneRel, ImageView safeImg, RelativeLayout safeSettingRel, TitleLayout titleLayout, View v1, View v2, View v3, View v4, View v5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountRel = accountRel;
        this.accountTv = accountTv;
        this.avatarImg = avatarImg;
        this.avatarRel = avatarRel;
        this.changePsdImg = changePsdImg;
        this.changePsdRel = changePsdRel;
        this.nameEdit = nameEdit;
        this.nameImg = nameImg;
        this.nameRel = nameRel;
        this.nameTv = nameTv;
        this.nickNameEdit = nickNameEdit;
        this.nickNameImg = nickNameImg;
        this.nickNameRel = nickNameRel;
        this.nickNameTv = nickNameTv;
        this.otherAccountRel = otherAccountRel;
        this.phoneImg = phoneImg;
        this.phoneRel = phoneRel;
        this.safeImg = safeImg;
        this.safeSettingRel = safeSettingRel;
        this.titleLayout = titleLayout;
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
        this.v4 = v4;
        this.v5 = v5;
    }
    /**
     * The implementation is expected to store the proxy and schedule a rebind; the base class does
     * not store it.
     */
    public abstract void setClickProxy(@Nullable PersonInfoActivity.ClickProxy clickProxy);
    @Nullable
    public PersonInfoActivity.ClickProxy getClickProxy() {
        return mClickProxy;
    }
    /**
     * A null value is allowed, per the annotation; the getter then returns null.
     */
    public abstract void setPersonInfo(@Nullable PersonEntity.DataDTO personInfo);
    @Nullable
    public PersonEntity.DataDTO getPersonInfo() {
        return mPersonInfo;
    }
    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, so both paths share the
        // same inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent or attachment; the caller places the returned root view.
        return ViewDataBinding.<ActivityPersonInfoBinding>inflateInternal(inflater, R.layout.activity_person_info, null, false, component);
    }
    @NonNull
    public static ActivityPersonInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for views inflated from activity_person_info.
        return (ActivityPersonInfoBinding)bind(component, view, R.layout.activity_person_info);
    }
}
