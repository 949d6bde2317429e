/*
 * Binds the dialog_join_class layout, exposing two ShapeableImageViews (closeBtn, schoolImg), a
 * MaterialButton joinClassBtn and a TextView msgTv. The fields are set once by the protected
 * constructor, which a concrete subclass calls. The static inflate and bind overloads reach that
 * subclass through ViewDataBinding with the dialog_join_class id.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public abstract class DialogJoinClassBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView closeBtn;

  @NonNull
  public final MaterialButton joinClassBtn;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ShapeableImageView schoolImg;

  /**
   * The parameter order is the contract with the subclass, which passes the views in this
   * sequence; swapping two same-typed arguments such as closeBtn and schoolImg would compile but
   * bind the wrong views.
   */
  protected DialogJoinClassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView closeBtn, MaterialButton joinClassBtn, TextView msgTv,
      ShapeableImageView schoolImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.joinClassBtn = joinClassBtn;
    this.msgTv = msgTv;
    this.schoolImg = schoolImg;
  }

  @NonNull
  public static DialogJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root must still be given if the top view's layout_ attributes
    // should become layout parameters.
    return ViewDataBinding.<DialogJoinClassBinding>inflateInternal(inflater, R.layout.dialog_join_class, root, attachToRoot, component);
  }

  @NonNull
  public static DialogJoinClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogJoinClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the returned root view is free for a dialog to take as its content.
    return ViewDataBinding.<DialogJoinClassBinding>inflateInternal(inflater, R.layout.dialog_join_class, null, false, component);
  }

  public static DialogJoinClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJoinClassBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_join_class; the cast only narrows the base type returned by
    // bind.
    return (DialogJoinClassBinding)bind(component, view, R.layout.dialog_join_class);
  }
}
