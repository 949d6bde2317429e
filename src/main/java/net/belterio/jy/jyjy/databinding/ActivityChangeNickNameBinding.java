/*
 * Base binding type for the change-nickname layout. It exposes the clear image, the nickname field
 * and the title bar, and holds two bindable variables: whether the clear image shows and a
 * ChangeNickNameActivity.ClickProxy. All inflate and bind factories end in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_change_nick_name, which produce
 * the concrete binding for that layout. The setters are abstract, and the subclass turns each call
 * into a dirty bit and a scheduled rebind.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.ChangeNickNameActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityChangeNickNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final EditText nickNameEdit;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Set by the subclass setters; reading them through the getters below changes no view and starts
   * no pass.
   */
  @Bindable
  protected boolean mImgVisible;

  @Bindable
  protected ChangeNickNameActivity.ClickProxy mClickProxy;

  /**
   * The views are handed in already cast from the mapped slot array; _localFieldCount tells the
   * base class how many observable fields to track.
   */
  protected ActivityChangeNickNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clearImg, EditText nickNameEdit, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearImg = clearImg;
    this.nickNameEdit = nickNameEdit;
    this.titleLayout = titleLayout;
  }

  public abstract void setImgVisible(boolean imgVisible);

  public boolean getImgVisible() {
    return mImgVisible;
  }

  public abstract void setClickProxy(ChangeNickNameActivity.ClickProxy clickProxy);

  public ChangeNickNameActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivityChangeNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, which stays null until one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params and the inflated tree stays
    // unattached.
    return ViewDataBinding.<ActivityChangeNickNameBinding>inflateInternal(inflater, R.layout.activity_change_nick_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeNickNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeNickNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view itself.
    return ViewDataBinding.<ActivityChangeNickNameBinding>inflateInternal(inflater, R.layout.activity_change_nick_name, null, false, component);
  }

  public static ActivityChangeNickNameBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityChangeNickNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Gives back the binding already attached to view if one exists, else builds one for
    // activity_change_nick_name; the cast assumes view came from that layout.
    return (ActivityChangeNickNameBinding)bind(component, view, R.layout.activity_change_nick_name);
  }
}
