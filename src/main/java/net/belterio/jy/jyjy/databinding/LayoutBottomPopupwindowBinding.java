/*
 * Holds typed references to the views of the bottom popup layout for data binding: two
 * LinearLayouts, two TextViews and two plain Views, each stored once by the constructor and never
 * reassigned. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.layout_bottom_popupwindow. Both bind overloads pass an already inflated view to the
 * superclass bind with that same layout id. Overloads without a component argument take
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overload that accepts one.
 * The class is abstract, so callers get instances from these static methods and not from a
 * constructor.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public abstract class LayoutBottomPopupwindowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cancelTv;

  @NonNull
  public final LinearLayout menuUniversal;

  @NonNull
  public final TextView menuUniversalTv;

  @NonNull
  public final TextView popUpTitleTv;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Only subclasses can call this; _bindingComponent, _root and _localFieldCount go straight to
   * ViewDataBinding before any view field is assigned.
   */
  protected LayoutBottomPopupwindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cancelTv, LinearLayout menuUniversal, TextView menuUniversalTv,
      TextView popUpTitleTv, View v1, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.menuUniversal = menuUniversal;
    this.menuUniversalTv = menuUniversalTv;
    this.popUpTitleTv = popUpTitleTv;
    this.v1 = v1;
    this.v2 = v2;
  }

  @NonNull
  public static LayoutBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomPopupwindowBinding>inflateInternal(inflater, R.layout.layout_bottom_popupwindow, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach false, so the returned root has no parent until the
    // caller adds it.
    return ViewDataBinding.<LayoutBottomPopupwindowBinding>inflateInternal(inflater, R.layout.layout_bottom_popupwindow, null, false, component);
  }

  public static LayoutBottomPopupwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomPopupwindowBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBottomPopupwindowBinding)bind(component, view, R.layout.layout_bottom_popupwindow);
  }
}
