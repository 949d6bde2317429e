/*
 * Holds typed references to the head popup layout's three TextViews for data binding, each
 * assigned once in the constructor. Inflation always goes through ViewDataBinding.inflateInternal
 * with R.layout.layout_popupwindow_head. Binding an existing view goes through the superclass bind
 * with that same id. Overloads that omit the component take DataBindingUtil.getDefaultComponent()
 * and forward to the deprecated overload that accepts it.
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

import net.belterio.jy.jyjy.R;

public abstract class LayoutPopupwindowHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView choosePhotoTv;

  @NonNull
  public final TextView takePhotoTv;

  protected LayoutPopupwindowHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, TextView choosePhotoTv, TextView takePhotoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.choosePhotoTv = choosePhotoTv;
    this.takePhotoTv = takePhotoTv;
  }

  @NonNull
  public static LayoutPopupwindowHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so that the deprecated four-argument form does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopupwindowHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutPopupwindowHeadBinding>inflateInternal(inflater, R.layout.layout_popupwindow_head, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopupwindowHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopupwindowHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the view comes back detached and container-based layout parameters are
    // not applied.
    return ViewDataBinding.<LayoutPopupwindowHeadBinding>inflateInternal(inflater, R.layout.layout_popupwindow_head, null, false, component);
  }

  public static LayoutPopupwindowHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopupwindowHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the superclass result to this type; the layout id must match the one the view was
    // inflated from.
    return (LayoutPopupwindowHeadBinding)bind(component, view, R.layout.layout_popupwindow_head);
  }
}
