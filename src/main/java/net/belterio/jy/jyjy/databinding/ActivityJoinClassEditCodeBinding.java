/*
 * Holds typed references to the fourteen id-bearing views of the activity_join_class_edit_code
 * layout. The inflate overloads build a new view tree from that layout, and bind wraps a tree that
 * already exists. Both go through ViewDataBinding, which finds the views and hands them to a
 * concrete subclass via the protected constructor. Each field is final and set once there, so
 * callers reach views through the binding instead of searching by id.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityJoinClassEditCodeBinding extends ViewDataBinding {
  /**
   * Fields follow name order, and so do the constructor's parameters. A new id in the layout needs
   * a matching field, parameter and assignment.
   */
  @NonNull
  public final TextView classTv;

  @NonNull
  public final TextView codeShareTv;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final ConstraintLayout constrainLabel;

  @NonNull
  public final MaterialButton copyCodeBtn;

  @NonNull
  public final TextView copyCodeTv;

  @NonNull
  public final ConstraintLayout msgConstarinlayout;

  @NonNull
  public final TextView newCodeTv;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView titleMsgTv;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * _localFieldCount sizes the observed-field tracking in the base class; the subclass in this
   * package passes 0.
   */
  protected ActivityJoinClassEditCodeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView classTv, TextView codeShareTv, TextView codeTv,
      ConstraintLayout constrainLabel, MaterialButton copyCodeBtn, TextView copyCodeTv,
      ConstraintLayout msgConstarinlayout, TextView newCodeTv, TextView schoolTv,
      SwitchCompat switchBtn, TitleLayout titleLayout, TextView titleMsgTv, View v1, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classTv = classTv;
    this.codeShareTv = codeShareTv;
    this.codeTv = codeTv;
    this.constrainLabel = constrainLabel;
    this.copyCodeBtn = copyCodeBtn;
    this.copyCodeTv = copyCodeTv;
    this.msgConstarinlayout = msgConstarinlayout;
    this.newCodeTv = newCodeTv;
    this.schoolTv = schoolTv;
    this.switchBtn = switchBtn;
    this.titleLayout = titleLayout;
    this.titleMsgTv = titleMsgTv;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * With attachToRoot true the new tree is added to root. With false, root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static ActivityJoinClassEditCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJoinClassEditCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassEditCodeBinding>inflateInternal(inflater, R.layout.activity_join_class_edit_code, root, attachToRoot, component);
  }

  /**
   * No parent is used, so the caller must place binding.getRoot() itself, for instance with
   * setContentView.
   */
  @NonNull
  public static ActivityJoinClassEditCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJoinClassEditCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassEditCodeBinding>inflateInternal(inflater, R.layout.activity_join_class_edit_code, null, false, component);
  }

  /**
   * Reuses views already inflated from this layout rather than creating new ones; view should be
   * that layout's root.
   */
  public static ActivityJoinClassEditCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id tells the library which binding to build, and the result is cast down to this
   * type.
   */
  @Deprecated
  public static ActivityJoinClassEditCodeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityJoinClassEditCodeBinding)bind(component, view, R.layout.activity_join_class_edit_code);
  }
}
