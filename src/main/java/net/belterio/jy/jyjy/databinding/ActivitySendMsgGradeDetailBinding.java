/*
 * Declares the typed view holder for the activity_send_msg_grade_detail layout: nine final,
 * non-null references to the layout's identified views, filled once by the generated subclass
 * through the protected constructor. Callers get an instance either by inflating the layout with
 * an inflate overload or by wrapping an already inflated view with bind. Each overload without a
 * component argument fetches DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload that takes one. Every path therefore ends in inflateInternal or the base bind with the
 * same layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivitySendMsgGradeDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox allSelectCheckbox;

  @NonNull
  public final ConstraintLayout bubblePopupWindow;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView neverTipBtn;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Called only by the subclass, which passes each view already cast to its type; the argument
   * order must match the field list, because swapping two of the TextView arguments would still
   * compile but point a field at the wrong view.
   */
  protected ActivitySendMsgGradeDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCheckBox allSelectCheckbox, ConstraintLayout bubblePopupWindow,
      TextView classTv, TextView closeBtn, TextView dialogTitle, TextView neverTipBtn,
      RecyclerView recyclerview, TextView schoolTv, TitleLayout titleLayout) {
    // The local field count is handed to the base class untouched; the subclass passes 0 because
    // it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.allSelectCheckbox = allSelectCheckbox;
    this.bubblePopupWindow = bubblePopupWindow;
    this.classTv = classTv;
    this.closeBtn = closeBtn;
    this.dialogTitle = dialogTitle;
    this.neverTipBtn = neverTipBtn;
    this.recyclerview = recyclerview;
    this.schoolTv = schoolTv;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivitySendMsgGradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendMsgGradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that is not attached anywhere, so the
    // caller must add getRoot() to a hierarchy or set it as content.
    return ViewDataBinding.<ActivitySendMsgGradeDetailBinding>inflateInternal(inflater, R.layout.activity_send_msg_grade_detail, null, false, component);
  }

  @NonNull
  public static ActivitySendMsgGradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendMsgGradeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // is only used for inflation.
    return ViewDataBinding.<ActivitySendMsgGradeDetailBinding>inflateInternal(inflater, R.layout.activity_send_msg_grade_detail, root, attachToRoot, component);
  }

  public static ActivitySendMsgGradeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendMsgGradeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated, using this layout id, and casts the generic
    // result back to this type.
    return (ActivitySendMsgGradeDetailBinding)bind(component, view, R.layout.activity_send_msg_grade_detail);
  }
}
