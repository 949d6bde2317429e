package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

/**
 * Binding for R.layout.item_empty_msg. It exposes the image and the text view.
 */
public abstract class ItemEmptyMsgBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView emptyImg;

  @NonNull
  public final TextView emptyText;

  protected ItemEmptyMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView emptyImg, TextView emptyText) {
    // Holds only view references. Setting the image and text is up to the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImg = emptyImg;
    this.emptyText = emptyText;
  }

  @NonNull
  public static ItemEmptyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null.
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
  public static ItemEmptyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root. False uses root only for LayoutParams, and the
    // caller must add the view itself.
    return ViewDataBinding.<ItemEmptyMsgBinding>inflateInternal(inflater, R.layout.item_empty_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEmptyMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied here.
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
  public static ItemEmptyMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller adds the view later. That is when its LayoutParams are set.
    return ViewDataBinding.<ItemEmptyMsgBinding>inflateInternal(inflater, R.layout.item_empty_msg, null, false, component);
  }

  public static ItemEmptyMsgBinding bind(@NonNull View view) {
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
  public static ItemEmptyMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_empty_msg. The layout id selects the binding class, and its
    // result is cast to this type.
    return (ItemEmptyMsgBinding)bind(component, view, R.layout.item_empty_msg);
  }
}
