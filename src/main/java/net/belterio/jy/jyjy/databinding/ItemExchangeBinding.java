package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

/**
 * Binding for R.layout.item_exchange. In the concrete class, constrainlayout is the layout root
 * itself, so it is the same view as getRoot().
 */
public abstract class ItemExchangeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constrainlayout;

  @NonNull
  public final ShapeableImageView inboxImage1;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final View v1;

  protected ItemExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constrainlayout, ShapeableImageView inboxImage1, TextView schoolTv, View v1) {
    // Keeps the four view references. Nothing here sets their content.
    super(_bindingComponent, _root, _localFieldCount);
    this.constrainlayout = constrainlayout;
    this.inboxImage1 = inboxImage1;
    this.schoolTv = schoolTv;
    this.v1 = v1;
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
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
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root receives the inflated view. When it is false, root only
    // provides LayoutParams for the layout's top view.
    return ViewDataBinding.<ItemExchangeBinding>inflateInternal(inflater, R.layout.item_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate. The view has no LayoutParams until it is added to a ViewGroup.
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
  public static ItemExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false together, so the view is left unattached.
    return ViewDataBinding.<ItemExchangeBinding>inflateInternal(inflater, R.layout.item_exchange, null, false, component);
  }

  public static ItemExchangeBinding bind(@NonNull View view) {
    // Binds with the default component.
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
  public static ItemExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view inflated from item_exchange. The layout id picks the binding class, which is then
    // cast to this type.
    return (ItemExchangeBinding)bind(component, view, R.layout.item_exchange);
  }
}
