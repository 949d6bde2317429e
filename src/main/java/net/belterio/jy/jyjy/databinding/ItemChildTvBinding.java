/*
 * Base data-binding type for a layout that holds a text view and a Material radio button. Callers
 * reach it through inflate or bind. Both pass the default binding component and
 * R.layout.item_child_tv to ViewDataBinding, which returns the concrete subclass. The two view
 * fields are set once in the constructor. This type declares no bindable variables.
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

import com.google.android.material.radiobutton.MaterialRadioButton;

import net.belterio.jy.jyjy.R;

public abstract class ItemChildTvBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTv;

  @NonNull
  public final MaterialRadioButton radioBtn;

  protected ItemChildTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTv, MaterialRadioButton radioBtn) {
    // _localFieldCount is the number of observable fields the subclass tracks; it is handed
    // unchanged to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTv = itemTv;
    this.radioBtn = radioBtn;
  }

  @NonNull
  public static ItemChildTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component when the caller supplies none, so this is the same as the
    // deprecated overload called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_child_tv and returns its binding cast to this type,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ItemChildTvBinding>inflateInternal(inflater, R.layout.item_child_tv, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the view is inflated detached, with no parent layout params.
    return ViewDataBinding.<ItemChildTvBinding>inflateInternal(inflater, R.layout.item_child_tv, null, false, component);
  }

  @NonNull
  public static ItemChildTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildTvBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of item_child_tv. The cast
    // assumes the view came from that layout.
    return (ItemChildTvBinding)bind(component, view, R.layout.item_child_tv);
  }
}
