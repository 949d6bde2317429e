/*
 * Provides typed access to the ConstraintLayout and MaterialCheckBox of the item_checkbox layout
 * through the data binding base class. The inflate overloads build the tree through
 * inflateInternal with R.layout.item_checkbox, either with a supplied parent or detached, and the
 * bind overloads wrap an existing tree. Forms without a component argument supply
 * DataBindingUtil.getDefaultComponent() and call the matching deprecated form, so every path
 * reaches the same two base class calls.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.belterio.jy.jyjy.R;

public abstract class ItemCheckboxBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constrainLayout;

  @NonNull
  public final MaterialCheckBox radioCheckbox;

  /**
   * Protected; the base class gets the component, root and local field count, and the two views
   * are kept as the final fields.
   */
  protected ItemCheckboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constrainLayout, MaterialCheckBox radioCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constrainLayout = constrainLayout;
    this.radioCheckbox = radioCheckbox;
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot arguments reach the inflater unchanged.
    return ViewDataBinding.<ItemCheckboxBinding>inflateInternal(inflater, R.layout.item_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation through the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null and false here mean the inflated tree is not added to any container.
    return ViewDataBinding.<ItemCheckboxBinding>inflateInternal(inflater, R.layout.item_checkbox, null, false, component);
  }

  public static ItemCheckboxBinding bind(@NonNull View view) {
    // For an item_checkbox view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here matching the layout that produced the view.
    return (ItemCheckboxBinding)bind(component, view, R.layout.item_checkbox);
  }
}
