/*
 * Exposes the nine views of the dialog_outbox_part_shadow layout: two ConstraintLayouts, four
 * ShapeableImageViews, two TextViews and a plain View. Callers get an instance through the static
 * inflate or bind methods. Each short overload adds DataBindingUtil.getDefaultComponent() and
 * forwards to a longer overload, and the longer ones call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_outbox_part_shadow. The concrete subclass in this
 * package locates the views and passes them to the constructor.
 */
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

public abstract class DialogOutboxPartShadowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constrain1;

  @NonNull
  public final ConstraintLayout constrain2;

  @NonNull
  public final ShapeableImageView img1;

  @NonNull
  public final ShapeableImageView img2;

  @NonNull
  public final ShapeableImageView inboxImage1;

  @NonNull
  public final ShapeableImageView inboxImage2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final View v1;

  /**
   * The view parameters arrive in a fixed order and are copied one for one into the final fields.
   * The subclass depends on this order when it casts its bindings array, so reordering the
   * parameters would assign views to the wrong fields.
   */
  protected DialogOutboxPartShadowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constrain1, ConstraintLayout constrain2,
      ShapeableImageView img1, ShapeableImageView img2, ShapeableImageView inboxImage1,
      ShapeableImageView inboxImage2, TextView tv1, TextView tv2, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constrain1 = constrain1;
    this.constrain2 = constrain2;
    this.img1 = img1;
    this.img2 = img2;
    this.inboxImage1 = inboxImage1;
    this.inboxImage2 = inboxImage2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.v1 = v1;
  }

  @NonNull
  public static DialogOutboxPartShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the overload that takes a component, so this
    // method and that one share one code path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogOutboxPartShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaches it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<DialogOutboxPartShadowBinding>inflateInternal(inflater, R.layout.dialog_outbox_part_shadow, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOutboxPartShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogOutboxPartShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and does not attach the result, so any layout parameters that
    // depend on a parent stay unresolved until the caller adds the view.
    return ViewDataBinding.<DialogOutboxPartShadowBinding>inflateInternal(inflater, R.layout.dialog_outbox_part_shadow, null, false, component);
  }

  public static DialogOutboxPartShadowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogOutboxPartShadowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind is declared to return the general base type.
    return (DialogOutboxPartShadowBinding)bind(component, view, R.layout.dialog_outbox_part_shadow);
  }
}
