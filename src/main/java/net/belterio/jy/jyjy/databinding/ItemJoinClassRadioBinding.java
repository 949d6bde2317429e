/*
 * Binding for item_join_class_radio that exposes a single MaterialRadioButton field and declares
 * no bindable variables. Checked state and label are therefore set on radio directly. All inflate
 * and bind overloads resolve to ViewDataBinding calls with R.layout.item_join_class_radio, and
 * those lacking a component use DataBindingUtil's default one.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import net.belterio.jy.jyjy.R;

public abstract class ItemJoinClassRadioBinding extends ViewDataBinding {
  @NonNull
  public final MaterialRadioButton radio;

  protected ItemJoinClassRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialRadioButton radio) {
    super(_bindingComponent, _root, _localFieldCount);
    // The radio button is the only view this binding keeps a reference to.
    this.radio = radio;
  }

  @NonNull
  public static ItemJoinClassRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both paths inflate the
    // same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJoinClassRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemJoinClassRadioBinding>inflateInternal(inflater, R.layout.item_join_class_radio, root, attachToRoot, component);
  }

  @NonNull
  public static ItemJoinClassRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJoinClassRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, leaving the caller to place the view.
    return ViewDataBinding.<ItemJoinClassRadioBinding>inflateInternal(inflater, R.layout.item_join_class_radio, null, false, component);
  }

  @NonNull
  public static ItemJoinClassRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemJoinClassRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_join_class_radio.
    return (ItemJoinClassRadioBinding)bind(component, view, R.layout.item_join_class_radio);
  }
}
