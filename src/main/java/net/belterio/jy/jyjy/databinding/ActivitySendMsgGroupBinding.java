/*
 * Declares the typed view holder for the activity_send_msg_group layout, which has sixteen
 * identified views: the selection list and its select-all checkbox, the tips panel with its images
 * and buttons, and a bubble panel with its own title and buttons. Each view is held in a final,
 * non-null field set once by the generated subclass through the protected constructor. Instances
 * come from the inflate overloads or from bind on an existing view tree. The overloads without a
 * component look up DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones,
 * which all call the base helpers with this one layout id.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivitySendMsgGroupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox allSelectCheckbox;

  @NonNull
  public final ConstraintLayout bubblePopupWindow;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final ShapeableImageView closeImg;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Unlike the detail layouts, this never_tip_btn view is typed as a MaterialButton; the plain
   * TextView for the bubble panel is held in neverTipBtn2.
   */
  @NonNull
  public final MaterialButton neverTipBtn;

  @NonNull
  public final TextView neverTipBtn2;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final LinearLayout selectLinearLayout;

  @NonNull
  public final ConstraintLayout tipsConstraintlayout;

  @NonNull
  public final ShapeableImageView tipsImg2;

  @NonNull
  public final TextView tipsTextTv;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ShapeableImageView turnImg;

  /**
   * Only the subclass calls this; sixteen views arrive in field order, and several share a type
   * (five TextViews, three ShapeableImageViews, two ConstraintLayouts), so a misordered argument
   * compiles but binds the wrong view.
   */
  protected ActivitySendMsgGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox allSelectCheckbox, ConstraintLayout bubblePopupWindow, TextView classTv,
      TextView closeBtn, ShapeableImageView closeImg, TextView dialogTitle,
      MaterialButton neverTipBtn, TextView neverTipBtn2, RecyclerView recyclerview,
      TextView schoolTv, LinearLayout selectLinearLayout, ConstraintLayout tipsConstraintlayout,
      ShapeableImageView tipsImg2, TextView tipsTextTv, TitleLayout titleLayout,
      ShapeableImageView turnImg) {
    // The local field count is forwarded as given; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.allSelectCheckbox = allSelectCheckbox;
    this.bubblePopupWindow = bubblePopupWindow;
    this.classTv = classTv;
    this.closeBtn = closeBtn;
    this.closeImg = closeImg;
    this.dialogTitle = dialogTitle;
    this.neverTipBtn = neverTipBtn;
    this.neverTipBtn2 = neverTipBtn2;
    this.recyclerview = recyclerview;
    this.schoolTv = schoolTv;
    this.selectLinearLayout = selectLinearLayout;
    this.tipsConstraintlayout = tipsConstraintlayout;
    this.tipsImg2 = tipsImg2;
    this.tipsTextTv = tipsTextTv;
    this.titleLayout = titleLayout;
    this.turnImg = turnImg;
  }

  @NonNull
  public static ActivitySendMsgGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendMsgGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller is responsible for placing getRoot()
    // in a window or hierarchy.
    return ViewDataBinding.<ActivitySendMsgGroupBinding>inflateInternal(inflater, R.layout.activity_send_msg_group, null, false, component);
  }

  @NonNull
  public static ActivitySendMsgGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendMsgGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new root is added to the given parent before the binding is
    // returned.
    return ViewDataBinding.<ActivitySendMsgGroupBinding>inflateInternal(inflater, R.layout.activity_send_msg_group, root, attachToRoot, component);
  }

  public static ActivitySendMsgGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendMsgGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated tree using this layout id and casts the generic result back to
    // this type.
    return (ActivitySendMsgGroupBinding)bind(component, view, R.layout.activity_send_msg_group);
  }
}
