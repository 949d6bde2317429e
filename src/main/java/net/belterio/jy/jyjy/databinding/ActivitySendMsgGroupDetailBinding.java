/*
 * Declares the typed view holder for the activity_send_msg_group_detail layout: ten final,
 * non-null view references, the same set as the grade detail layout plus a second class text view,
 * classTv2. The generated subclass fills them once through the protected constructor. Instances
 * come from inflating the layout or from bind on an existing view tree. Each overload without a
 * component argument looks up DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * overload that takes one.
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

public abstract class ActivitySendMsgGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox allSelectCheckbox;

  @NonNull
  public final ConstraintLayout bubblePopupWindow;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final TextView classTv2;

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
   * Receives the ten views from the subclass in field order; classTv and classTv2 are both
   * TextViews next to each other, so swapping them would compile and silently exchange the two
   * fields.
   */
  protected ActivitySendMsgGroupDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCheckBox allSelectCheckbox, ConstraintLayout bubblePopupWindow,
      TextView classTv, TextView classTv2, TextView closeBtn, TextView dialogTitle,
      TextView neverTipBtn, RecyclerView recyclerview, TextView schoolTv, TitleLayout titleLayout) {
    // The local field count passes straight through; the subclass gives 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.allSelectCheckbox = allSelectCheckbox;
    this.bubblePopupWindow = bubblePopupWindow;
    this.classTv = classTv;
    this.classTv2 = classTv2;
    this.closeBtn = closeBtn;
    this.dialogTitle = dialogTitle;
    this.neverTipBtn = neverTipBtn;
    this.recyclerview = recyclerview;
    this.schoolTv = schoolTv;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivitySendMsgGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendMsgGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the returned root is detached until the caller adds it
    // somewhere.
    return ViewDataBinding.<ActivitySendMsgGroupDetailBinding>inflateInternal(inflater, R.layout.activity_send_msg_group_detail, null, false, component);
  }

  @NonNull
  public static ActivitySendMsgGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendMsgGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the supplied parent.
    return ViewDataBinding.<ActivitySendMsgGroupDetailBinding>inflateInternal(inflater, R.layout.activity_send_msg_group_detail, root, attachToRoot, component);
  }

  public static ActivitySendMsgGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendMsgGroupDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view tree using this layout id and casts the generic result to
    // this type.
    return (ActivitySendMsgGroupDetailBinding)bind(component, view, R.layout.activity_send_msg_group_detail);
  }
}
