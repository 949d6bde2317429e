/*
 * Exposes four views of the item_empty_child_manage layout as final fields: a MaterialButton, a
 * LinearLayout, an ImageView and a TextView. It also offers static ways to create or attach the
 * binding. The short inflate overloads and bind fill in DataBindingUtil's default component and
 * forward. The component-taking inflate overloads call inflateInternal with
 * item_empty_child_manage, either under a supplied parent with a chosen attach flag or with no
 * parent and no attach.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;

public abstract class ItemEmptyChildManageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton emptyJoinBtn;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tv;

  /**
   * Each argument goes to its final field unchanged, and the local field count is passed straight
   * to ViewDataBinding.
   */
  protected ItemEmptyChildManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton emptyJoinBtn, LinearLayout emptyView, ImageView image, TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyJoinBtn = emptyJoinBtn;
    this.emptyView = emptyView;
    this.image = image;
    this.tv = tv;
  }

  @NonNull
  public static ItemEmptyChildManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyChildManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemEmptyChildManageBinding>inflateInternal(inflater, R.layout.item_empty_child_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyChildManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEmptyChildManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view comes back without being attached to any parent.
    return ViewDataBinding.<ItemEmptyChildManageBinding>inflateInternal(inflater, R.layout.item_empty_child_manage, null, false, component);
  }

  public static ItemEmptyChildManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEmptyChildManageBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by the item_empty_child_manage id and casts it to this
    // class.
    return (ItemEmptyChildManageBinding)bind(component, view, R.layout.item_empty_child_manage);
  }
}
