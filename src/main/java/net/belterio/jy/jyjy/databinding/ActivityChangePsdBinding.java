/*
 * Base binding type for the password-change layout. It exposes 15 views: three password fields
 * with their images, the message text, three row containers, three divider views, the save button
 * and the title bar. It also holds a single bindable variable, a ChangePsdActivity.ClickProxy. All
 * inflate and bind factories go through ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_change_psd, which return the concrete binding for that layout. setClickProxy
 * is abstract so that binding can record the change and schedule a rebind.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.ChangePsdActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityChangePsdBinding extends ViewDataBinding {
  /**
   * All 15 view fields are final and assigned once in the constructor, so callers can read them
   * without null checks after construction.
   */
  @NonNull
  public final TextView msgTv;

  @NonNull
  public final EditText newPsdEdit;

  @NonNull
  public final EditText newPsdEditTwice;

  @NonNull
  public final ImageView newPsdImg;

  @NonNull
  public final ImageView newPsdImgTwice;

  @NonNull
  public final EditText oldPsdEdit;

  @NonNull
  public final ImageView oldPsdImg;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel2;

  @NonNull
  public final RelativeLayout rel3;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Written through setClickProxy in the subclass; getClickProxy returns it without touching any
   * view.
   */
  @Bindable
  protected ChangePsdActivity.ClickProxy mClickProxy;

  /**
   * The views arrive in the order the subclass lists them from its mapped slot array, so swapping
   * two same-typed arguments, such as the three EditTexts or the three Views, would silently bind
   * the wrong view to a field. _localFieldCount is the number of observable fields the subclass
   * tracks.
   */
  protected ActivityChangePsdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView msgTv, EditText newPsdEdit, EditText newPsdEditTwice, ImageView newPsdImg,
      ImageView newPsdImgTwice, EditText oldPsdEdit, ImageView oldPsdImg, RelativeLayout rel1,
      RelativeLayout rel2, RelativeLayout rel3, MaterialButton saveBtn, TitleLayout titleLayout,
      View v1, View v2, View v3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgTv = msgTv;
    this.newPsdEdit = newPsdEdit;
    this.newPsdEditTwice = newPsdEditTwice;
    this.newPsdImg = newPsdImg;
    this.newPsdImgTwice = newPsdImgTwice;
    this.oldPsdEdit = oldPsdEdit;
    this.oldPsdImg = oldPsdImg;
    this.rel1 = rel1;
    this.rel2 = rel2;
    this.rel3 = rel3;
    this.saveBtn = saveBtn;
    this.titleLayout = titleLayout;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  /**
   * The subclass must store the proxy and mark it dirty so the next pass picks it up.
   */
  public abstract void setClickProxy(ChangePsdActivity.ClickProxy clickProxy);

  public ChangePsdActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivityChangePsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil, null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangePsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only gives layout params and the tree is not added to it.
    return ViewDataBinding.<ActivityChangePsdBinding>inflateInternal(inflater, R.layout.activity_change_psd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePsdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as the other overloads.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityChangePsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree the caller must attach.
    return ViewDataBinding.<ActivityChangePsdBinding>inflateInternal(inflater, R.layout.activity_change_psd, null, false, component);
  }

  public static ActivityChangePsdBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityChangePsdBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns an existing binding for view if one is attached, otherwise creates one for
    // activity_change_psd; the cast assumes view came from that layout.
    return (ActivityChangePsdBinding)bind(component, view, R.layout.activity_change_psd);
  }
}
