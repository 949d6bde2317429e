/*
 * Declares the typed view holder for the R.layout.activity_send_msg layout. It exposes nine of its
 * views as final fields: four LinearLayout rows, a title bar, a ConstraintLayout with its text and
 * image, and a label. No bindable variables are declared, so the subclass only hands over located
 * views. The inflate overloads build a new tree from the layout, and the bind overloads wrap a
 * tree inflated elsewhere. Overloads without a component use DataBindingUtil's default component.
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

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivitySendMsgBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout classMsgLinearlayout;

  @NonNull
  public final LinearLayout contactTeacherLinearlayout;

  @NonNull
  public final LinearLayout gradeMsgLinearlayout;

  @NonNull
  public final LinearLayout groupMsgLinearlayout;

  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final TextView msgKind;

  @NonNull
  public final ConstraintLayout schoolConstrainlayout;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Parameters arrive in alphabetical field order, which differs from the layout's slot numbering.
   * The subclass maps each slot to the matching parameter.
   */
  protected ActivitySendMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout classMsgLinearlayout, LinearLayout contactTeacherLinearlayout,
      LinearLayout gradeMsgLinearlayout, LinearLayout groupMsgLinearlayout,
      ShapeableImageView img, TextView msgKind, ConstraintLayout schoolConstrainlayout,
      TextView schoolTv, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classMsgLinearlayout = classMsgLinearlayout;
    this.contactTeacherLinearlayout = contactTeacherLinearlayout;
    this.gradeMsgLinearlayout = gradeMsgLinearlayout;
    this.groupMsgLinearlayout = groupMsgLinearlayout;
    this.img = img;
    this.msgKind = msgKind;
    this.schoolConstrainlayout = schoolConstrainlayout;
    this.schoolTv = schoolTv;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivitySendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root with the given component. The tree is attached only when attachToRoot is
   * true.
   */
  @NonNull
  @Deprecated
  public static ActivitySendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendMsgBinding>inflateInternal(inflater, R.layout.activity_send_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds a detached tree with no parent. The caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ActivitySendMsgBinding>inflateInternal(inflater, R.layout.activity_send_msg, null, false, component);
  }

  /**
   * Wraps a view already inflated from R.layout.activity_send_msg instead of inflating a new one.
   */
  public static ActivitySendMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendMsgBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySendMsgBinding)bind(component, view, R.layout.activity_send_msg);
  }
}
