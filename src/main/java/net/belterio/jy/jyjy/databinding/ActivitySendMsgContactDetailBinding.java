/*
 * Exposes the views of the activity_send_msg_contact_detail layout as typed, non-null fields and
 * supplies the static ways to get a binding for it. The inflate overloads create a new view tree
 * from the layout, while bind wraps a tree that was already inflated. Each overload lacking a
 * component argument fills in the default from DataBindingUtil and forwards to the version that
 * takes one, so every path ends in inflateInternal or the base bind. The generated subclass passes
 * the located views through the protected constructor, and each field is set exactly once.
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

public abstract class ActivitySendMsgContactDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox allSelectCheckbox;

  @NonNull
  public final ConstraintLayout bubblePopupWindow;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView neverTipBtn;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Only the generated implementation calls this, with views in the order its id table assigns;
   * _localFieldCount is the number of watched observable fields, passed as 0.
   */
  protected ActivitySendMsgContactDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox allSelectCheckbox,
      ConstraintLayout bubblePopupWindow,
      TextView classTv,
      TextView closeBtn,
      TextView neverTipBtn,
      RecyclerView recyclerview,
      TextView schoolTv,
      TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSelectCheckbox = allSelectCheckbox;
    this.bubblePopupWindow = bubblePopupWindow;
    this.classTv = classTv;
    this.closeBtn = closeBtn;
    this.neverTipBtn = neverTipBtn;
    this.recyclerview = recyclerview;
    this.schoolTv = schoolTv;
    this.titleLayout = titleLayout;
  }

  /**
   * With attachToRoot true the tree joins root; otherwise root only provides layout parameters for
   * the top view.
   */
  @NonNull
  public static ActivitySendMsgContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySendMsgContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the matching binding, typed to this class
    // by the generic argument.
    return ViewDataBinding.<ActivitySendMsgContactDetailBinding>inflateInternal(inflater, R.layout.activity_send_msg_contact_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendMsgContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySendMsgContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root is detached and its XML layout
    // parameters are not resolved against a container.
    return ViewDataBinding.<ActivitySendMsgContactDetailBinding>inflateInternal(inflater, R.layout.activity_send_msg_contact_detail, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as one set with setContentView.
   */
  public static ActivitySendMsgContactDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySendMsgContactDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class by layout id, so the cast succeeds only for views
    // inflated from activity_send_msg_contact_detail.
    return (ActivitySendMsgContactDetailBinding)bind(component, view, R.layout.activity_send_msg_contact_detail);
  }
}
