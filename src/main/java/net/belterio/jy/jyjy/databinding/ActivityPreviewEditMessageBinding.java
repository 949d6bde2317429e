/*
 * Holds the views and variables of the edit-message preview layout. It has one final field for
 * each view the binding code reaches, the five bindable variables, and static factories that
 * either inflate that layout or bind an already inflated one. The view fields are set once in the
 * constructor. The variable setters are abstract, so the subclass stores each value and schedules
 * the rebind, while the getters here only return what was stored. Every factory resolves to
 * R.layout.activity_preview_edit_message and casts the result to this type.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.PreviewEditMessageActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityPreviewEditMessageBinding extends ViewDataBinding {
  /**
   * The view fields are assigned once in the constructor and are not reassigned afterwards.
   */
  @NonNull
  public final ConstraintLayout constrainMsg;

  @NonNull
  public final ConstraintLayout constrainReply;

  @NonNull
  public final ConstraintLayout constrainTiming;

  @NonNull
  public final ConstraintLayout constrainTitle;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final RecyclerView imgRecyclerview;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final MaterialButton previousBtn;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout progressCon;

  @NonNull
  public final TextView replyTv;

  @NonNull
  public final ConstraintLayout sendAtOnceRelativelayout;

  @NonNull
  public final ShapeableImageView sendImg;

  @NonNull
  public final TextView sendObject;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView timingText;

  @NonNull
  public final TextView timingTv;

  @NonNull
  public final TextView tipsSuccess;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Each bindable variable starts as null and is written only by its subclass setter, which also
   * marks it dirty for the next binding pass.
   */
  @Bindable
  protected PreviewEditMessageActivity.ClickProxy mClickProxy;

  /**
   * Where the subclass unboxes this Boolean, a null value counts as false.
   */
  @Bindable
  protected Boolean mIschecked;

  @Bindable
  protected String mContent;

  @Bindable
  protected Boolean mTimSending;

  @Bindable
  protected String mAppointSendDt;

  /**
   * _localFieldCount tells the base class how many observable fields to track. The views are
   * assigned by position, so callers must pass them in exactly this order.
   */
  protected ActivityPreviewEditMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constrainMsg, ConstraintLayout constrainReply,
      ConstraintLayout constrainTiming, ConstraintLayout constrainTitle, TextView contentTv,
      RecyclerView imgRecyclerview, TextView msgTitle, MaterialButton nextBtn, TextView numberTv,
      MaterialButton previousBtn, LinearProgressIndicator progressBar, ConstraintLayout progressCon,
      TextView replyTv, ConstraintLayout sendAtOnceRelativelayout, ShapeableImageView sendImg,
      TextView sendObject, TextView textView2, TextView textview, TextView timingText,
      TextView timingTv, TextView tipsSuccess, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constrainMsg = constrainMsg;
    this.constrainReply = constrainReply;
    this.constrainTiming = constrainTiming;
    this.constrainTitle = constrainTitle;
    this.contentTv = contentTv;
    this.imgRecyclerview = imgRecyclerview;
    this.msgTitle = msgTitle;
    this.nextBtn = nextBtn;
    this.numberTv = numberTv;
    this.previousBtn = previousBtn;
    this.progressBar = progressBar;
    this.progressCon = progressCon;
    this.replyTv = replyTv;
    this.sendAtOnceRelativelayout = sendAtOnceRelativelayout;
    this.sendImg = sendImg;
    this.sendObject = sendObject;
    this.textView2 = textView2;
    this.textview = textview;
    this.timingText = timingText;
    this.timingTv = timingTv;
    this.tipsSuccess = tipsSuccess;
    this.titleLayout = titleLayout;
  }

  public abstract void setClickProxy(@Nullable PreviewEditMessageActivity.ClickProxy ClickProxy);

  /**
   * Returns the last value passed to setClickProxy, or null if it was never set. The other getters
   * below work the same way.
   */
  @Nullable
  public PreviewEditMessageActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  public abstract void setIschecked(@Nullable Boolean Ischecked);

  @Nullable
  public Boolean getIschecked() {
    return mIschecked;
  }

  public abstract void setContent(@Nullable String Content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setTimSending(@Nullable Boolean TimSending);

  @Nullable
  public Boolean getTimSending() {
    return mTimSending;
  }

  public abstract void setAppointSendDt(@Nullable String AppointSendDt);

  @Nullable
  public String getAppointSendDt() {
    return mAppointSendDt;
  }

  @NonNull
  public static ActivityPreviewEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding cast to this type.
    return (ActivityPreviewEditMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_preview_edit_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewEditMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is not attached anywhere, and its root layout
    // params are not resolved against a parent.
    return (ActivityPreviewEditMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_preview_edit_message, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, using the default
   * component.
   */
  public static ActivityPreviewEditMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewEditMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds the given view as the root of activity_preview_edit_message and casts the result to
    // this type.
    return (ActivityPreviewEditMessageBinding)bind(component, view, R.layout.activity_preview_edit_message);
  }
}
