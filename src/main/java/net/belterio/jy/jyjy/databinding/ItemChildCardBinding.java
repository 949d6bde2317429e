/*
 * Holds typed references to the six views of the item_child_card layout, four TextViews and two
 * MaterialButtons, on the data binding base class. The inflate overloads pass
 * R.layout.item_child_card to inflateInternal, with a supplied parent or detached. The bind
 * overloads wrap an already inflated tree. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). The class only exposes the buttons; it attaches no click
 * handling, which is left to whoever holds the binding.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;

public abstract class ItemChildCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView classTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final MaterialButton parentsBind;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final MaterialButton unbindBtn;

  @NonNull
  public final TextView userNameTv;

  /**
   * The arguments mix two view types, with four TextViews and two MaterialButtons. Swapping two of
   * the same type compiles but fills the wrong fields, so a subclass must keep the order classTv,
   * nameTv, parentsBind, schoolTv, unbindBtn, userNameTv.
   */
  protected ItemChildCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView classTv, TextView nameTv, MaterialButton parentsBind, TextView schoolTv,
      MaterialButton unbindBtn, TextView userNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classTv = classTv;
    this.nameTv = nameTv;
    this.parentsBind = parentsBind;
    this.schoolTv = schoolTv;
    this.unbindBtn = unbindBtn;
    this.userNameTv = userNameTv;
  }

  @NonNull
  public static ItemChildCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot go to inflation unchanged.
    return ViewDataBinding.<ItemChildCardBinding>inflateInternal(inflater, R.layout.item_child_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The detached result must be added to a container by the caller.
    return ViewDataBinding.<ItemChildCardBinding>inflateInternal(inflater, R.layout.item_child_card, null, false, component);
  }

  public static ItemChildCardBinding bind(@NonNull View view) {
    // Wraps an existing item_child_card view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from the item_child_card layout named here.
    return (ItemChildCardBinding)bind(component, view, R.layout.item_child_card);
  }
}
