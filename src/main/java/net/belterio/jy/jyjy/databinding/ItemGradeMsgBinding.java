package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

/**
 * Binding for R.layout.item_grade_msg. It holds the checkbox, the class and number texts, and the
 * icon.
 */
public abstract class ItemGradeMsgBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkboxTv;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView numberTv;

  protected ItemGradeMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkboxTv, TextView classTv, ShapeableImageView icon, TextView numberTv) {
    // The references are stored as given. The checkbox state and texts are managed by the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxTv = checkboxTv;
    this.classTv = classTv;
    this.icon = icon;
    this.numberTv = numberTv;
  }

  @NonNull
  public static ItemGradeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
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
  public static ItemGradeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root. False uses root only for LayoutParams, and the
    // caller adds the view.
    return ViewDataBinding.<ItemGradeMsgBinding>inflateInternal(inflater, R.layout.item_grade_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGradeMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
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
  public static ItemGradeMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout_ attributes of the layout root wait until the view is added
    // to a ViewGroup.
    return ViewDataBinding.<ItemGradeMsgBinding>inflateInternal(inflater, R.layout.item_grade_msg, null, false, component);
  }

  public static ItemGradeMsgBinding bind(@NonNull View view) {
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
  public static ItemGradeMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view from item_grade_msg. The layout id chooses the concrete binding, which is
    // then cast.
    return (ItemGradeMsgBinding)bind(component, view, R.layout.item_grade_msg);
  }
}
