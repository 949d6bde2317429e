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

/**
 * Binding for R.layout.item_flexbox_recycler. It exposes the single text view, itemTv.
 */
public abstract class ItemFlexboxRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTv;

  protected ItemFlexboxRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTv) {
    // Stores the reference only. The text is set by the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTv = itemTv;
  }

  @NonNull
  public static ItemFlexboxRecyclerBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ItemFlexboxRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true attaches the inflated view to root. False uses root only so the view gets
    // matching LayoutParams.
    return ViewDataBinding.<ItemFlexboxRecyclerBinding>inflateInternal(inflater, R.layout.item_flexbox_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFlexboxRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent.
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
  public static ItemFlexboxRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not turned into LayoutParams until the
    // view is added.
    return ViewDataBinding.<ItemFlexboxRecyclerBinding>inflateInternal(inflater, R.layout.item_flexbox_recycler, null, false, component);
  }

  public static ItemFlexboxRecyclerBinding bind(@NonNull View view) {
    // Uses the default component.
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
  public static ItemFlexboxRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view inflated from item_flexbox_recycler. The layout id selects the binding class, and
    // the result is cast to this type.
    return (ItemFlexboxRecyclerBinding)bind(component, view, R.layout.item_flexbox_recycler);
  }
}
