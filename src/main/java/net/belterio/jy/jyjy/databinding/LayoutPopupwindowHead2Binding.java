/*
 * Holds typed references to the views of the second head popup layout for data binding: four
 * TextViews and three plain Views, each stored once by the constructor. The inflate overloads
 * differ only in whether a parent, an attach flag and a component are given. The short forms
 * supply DataBindingUtil.getDefaultComponent(), and the parentless form also passes a null root
 * with attach false. Every form ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_popupwindow_head2. bind wraps a view that already holds that layout through the
 * superclass bind with the same layout id.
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

public abstract class LayoutPopupwindowHead2Binding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView chooseHeadTv;

  @NonNull
  public final TextView defaultHead;

  @NonNull
  public final TextView takePhotoTv;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  protected LayoutPopupwindowHead2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelTv, TextView chooseHeadTv, TextView defaultHead,
      TextView takePhotoTv, View v1, View v2, View v3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.chooseHeadTv = chooseHeadTv;
    this.defaultHead = defaultHead;
    this.takePhotoTv = takePhotoTv;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @NonNull
  public static LayoutPopupwindowHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopupwindowHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so any add to root happens inside the inflation
    // call itself.
    return ViewDataBinding.<LayoutPopupwindowHead2Binding>inflateInternal(inflater, R.layout.layout_popupwindow_head2, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopupwindowHead2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPopupwindowHead2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root the layout's own root layout parameters have no container to apply to, and
    // the view is returned detached.
    return ViewDataBinding.<LayoutPopupwindowHead2Binding>inflateInternal(inflater, R.layout.layout_popupwindow_head2, null, false, component);
  }

  public static LayoutPopupwindowHead2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopupwindowHead2Binding bind(@NonNull View view, @Nullable Object component) {
    // The superclass lookup yields a general ViewDataBinding, which is narrowed here to this type
    // for the caller.
    return (LayoutPopupwindowHead2Binding)bind(component, view, R.layout.layout_popupwindow_head2);
  }
}
