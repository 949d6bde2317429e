/*
 * Base binding type for the change-name layout. It holds the clear image, the name field and the
 * title bar so callers can reach them directly, plus two bindable variables: image visibility and
 * a ChangeNameActivity.ClickProxy. Every inflate and bind factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_change_name, which yield the
 * concrete binding for that layout. The setters are abstract so that binding can mark its dirty
 * bits and schedule a rebind.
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
import net.belterio.jy.jyjy.activity.ui.view.ChangeNameActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityChangeNameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearImg;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Written by the subclass setters; the getters below return the last value set and start no
   * binding pass.
   */
  @Bindable
  protected boolean mImgVisible;

  @Bindable
  protected ChangeNameActivity.ClickProxy mClickProxy;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the views come in
   * already cast from the mapped slot array.
   */
  protected ActivityChangeNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearImg, EditText nameEdit, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearImg = clearImg;
    this.nameEdit = nameEdit;
    this.titleLayout = titleLayout;
  }

  public abstract void setImgVisible(boolean imgVisible);

  public boolean getImgVisible() {
    return mImgVisible;
  }

  public abstract void setClickProxy(ChangeNameActivity.ClickProxy clickProxy);

  public ChangeNameActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new tree is not added to
    // it.
    return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, R.layout.activity_change_name, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view tree that the caller must attach.
    return ViewDataBinding.<ActivityChangeNameBinding>inflateInternal(inflater, R.layout.activity_change_name, null, false, component);
  }

  public static ActivityChangeNameBinding bind(@NonNull View view) {
    // Forwards with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityChangeNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to view if there is one, otherwise builds one for
    // activity_change_name; the cast assumes view was inflated from that layout.
    return (ActivityChangeNameBinding)bind(component, view, R.layout.activity_change_name);
  }
}
