/*
 * Declares the typed view holder for the activity_edit_message layout. It has one final public
 * field per view that the layout exposes, plus a nullable ClickProxy variable that the concrete
 * subclass turns into text-change and click wiring. The constructor receives every view already
 * located, so callers never look views up by id. Instances come from the static inflate and bind
 * methods, which all pass R.layout.activity_edit_message to ViewDataBinding and cast the result.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.EditMessageActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

/**
 * Abstract so that setClickProxy is supplied by a subclass. Every view field is final and marked
 * non-null, so each is set once in the constructor and never reassigned.
 */
public abstract class ActivityEditMessageBinding extends ViewDataBinding {
  @NonNull
  public final TextView addTv;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final EditText editEdit;

  @NonNull
  public final NestedScrollView editScrollview;

  @NonNull
  public final RecyclerView imgRecyclerview;

  @NonNull
  public final TextView msgNullTv;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final ConstraintLayout notificationReplyConstrainLayout;

  @NonNull
  public final TextView notificationTips;

  @NonNull
  public final TextView pickTime;

  @NonNull
  public final ConstraintLayout pickTimeConstrainLayout;

  @NonNull
  public final ShapeableImageView pickTimeImg;

  @NonNull
  public final TextView pickTimeTv;

  @NonNull
  public final MaterialButton previousBtn;

  @NonNull
  public final TextView remainTv;

  @NonNull
  public final MaterialCheckBox replyCheckbox;

  @NonNull
  public final TextView replyMsg;

  @NonNull
  public final ConstraintLayout sendAtOnceRelativelayout;

  @NonNull
  public final MaterialCheckBox sendTimeCheckbox;

  @NonNull
  public final ConstraintLayout sendTimeConstrainLayout;

  @NonNull
  public final TextView sendTimeTv;

  @NonNull
  public final ConstraintLayout textConstrainlayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final RelativeLayout uploadEditRelativelayout;

  /**
   * Holds the value last given to setClickProxy and starts null. The subclass reads it both when
   * rebinding and on each click, so while it is null the button clicks are ignored.
   */
  @Bindable
  protected EditMessageActivity.ClickProxy mClickProxy;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The view arguments
   * must arrive in the declared order: many share a type, such as the TextView and
   * ConstraintLayout parameters, so a swap would still compile but point fields at the wrong
   * views.
   */
  protected ActivityEditMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addTv, Barrier barrier, EditText editEdit, NestedScrollView editScrollview,
      RecyclerView imgRecyclerview, TextView msgNullTv, MaterialButton nextBtn,
      ConstraintLayout notificationReplyConstrainLayout, TextView notificationTips,
      TextView pickTime, ConstraintLayout pickTimeConstrainLayout, ShapeableImageView pickTimeImg,
      TextView pickTimeTv, MaterialButton previousBtn, TextView remainTv,
      MaterialCheckBox replyCheckbox, TextView replyMsg,
      ConstraintLayout sendAtOnceRelativelayout, MaterialCheckBox sendTimeCheckbox,
      ConstraintLayout sendTimeConstrainLayout, TextView sendTimeTv,
      ConstraintLayout textConstrainlayout, TextView title, TitleLayout titleLayout,
      RelativeLayout uploadEditRelativelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addTv = addTv;
    this.barrier = barrier;
    this.editEdit = editEdit;
    this.editScrollview = editScrollview;
    this.imgRecyclerview = imgRecyclerview;
    this.msgNullTv = msgNullTv;
    this.nextBtn = nextBtn;
    this.notificationReplyConstrainLayout = notificationReplyConstrainLayout;
    this.notificationTips = notificationTips;
    this.pickTime = pickTime;
    this.pickTimeConstrainLayout = pickTimeConstrainLayout;
    this.pickTimeImg = pickTimeImg;
    this.pickTimeTv = pickTimeTv;
    this.previousBtn = previousBtn;
    this.remainTv = remainTv;
    this.replyCheckbox = replyCheckbox;
    this.replyMsg = replyMsg;
    this.sendAtOnceRelativelayout = sendAtOnceRelativelayout;
    this.sendTimeCheckbox = sendTimeCheckbox;
    this.sendTimeConstrainLayout = sendTimeConstrainLayout;
    this.sendTimeTv = sendTimeTv;
    this.textConstrainlayout = textConstrainlayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.uploadEditRelativelayout = uploadEditRelativelayout;
  }

  /**
   * Implemented by the subclass, which stores the proxy and schedules a rebind. Passing null
   * detaches the proxy.
   */
  public abstract void setClickProxy(@Nullable EditMessageActivity.ClickProxy clickProxy);

  /**
   * Returns null until setClickProxy has been called with a non-null value.
   */
  @Nullable
  public EditMessageActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  @NonNull
  public static ActivityEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters for the inflated view, and when attachToRoot is true the
    // inflated view is also added to it.
    return ViewDataBinding.<ActivityEditMessageBinding>inflateInternal(inflater, R.layout.activity_edit_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityEditMessageBinding>inflateInternal(inflater, R.layout.activity_edit_message, null, false, component);
  }

  public static ActivityEditMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that was already inflated. The cast assumes the view came from
    // activity_edit_message, whose id is passed along.
    return (ActivityEditMessageBinding)bind(component, view, R.layout.activity_edit_message);
  }
}
