package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

/**
 * Binding for R.layout.item_empty_group that exposes its one id'd view, emptyView. Instances come
 * from inflateInternal or bind, which choose the concrete class from the layout id.
 */
public abstract class ItemEmptyGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  protected ItemEmptyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyView) {
    // _localFieldCount is the number of observable fields the concrete class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  @NonNull
  public static ItemEmptyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to Data Binding
   * library classes when they are missing. When they are missing, the other
   * inflate method will be called (the one without DataBindingComponent). It
   * will get called only when the Data Binding library classes are available,
   * this way, we can avoid linking error from the generated Data Binding classes
   * to the Data Binding library classes like DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemEmptyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // LayoutParams.
    return ViewDataBinding.<ItemEmptyGroupBinding>inflateInternal(inflater, R.layout.item_empty_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to Data Binding
   * library classes when they are missing. When they are missing, the other
   * inflate method will be called (the one without DataBindingComponent). It
   * will get called only when the Data Binding library classes are available,
   * this way, we can avoid linking error from the generated Data Binding classes
   * to the Data Binding library classes like DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ItemEmptyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes on the layout's root get no LayoutParams until
    // the view is added somewhere.
    return ViewDataBinding.<ItemEmptyGroupBinding>inflateInternal(inflater, R.layout.item_empty_group, null, false, component);
  }

  public static ItemEmptyGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to Data Binding
   * library classes when they are missing. When they are missing, the other
   * bind method will be called (the one without DataBindingComponent). It will
   * get called only when the Data Binding library classes are available, this
   * way, we can avoid linking error from the generated Data Binding classes to
   * the Data Binding library classes like DataBindingComponent.
   */
  @Deprecated
  public static ItemEmptyGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_empty_group. The layout id decides which binding
    // class is created for it.
    return (ItemEmptyGroupBinding)bind(component, view, R.layout.item_empty_group);
  }
}
