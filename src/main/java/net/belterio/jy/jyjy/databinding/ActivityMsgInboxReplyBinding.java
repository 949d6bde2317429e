/*
 * Declares the typed view fields and the two bindable variables for the reply screen's layout,
 * plus static factories that inflate or bind that layout. All factories end in ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_msg_inbox_reply, using DataBindingUtil's default
 * component unless one is passed. The concrete setters live in a subclass, which finds the views
 * and hands them to the protected constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.MsgInboxReplyActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

/**
 * Every view field is final and non-null, set once by the constructor from views the subclass
 * found in the inflated layout.
 */
public abstract class ActivityMsgInboxReplyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView imgRecyclerview;

  @NonNull
  public final TextView msgNullTv;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout progressCon;

  @NonNull
  public final TextView remainTv;

  @NonNull
  public final EditText replyEdit;

  @NonNull
  public final MaterialButton sendAtOnceBtn;

  @NonNull
  public final RelativeLayout sendAtOnceRelativelayout;

  @NonNull
  public final ShapeableImageView sendImg;

  @NonNull
  public final ConstraintLayout textConstrainlayout;

  @NonNull
  public final TextView tipsSuccess;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleConstarinlayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tv;

  @NonNull
  public final RelativeLayout uploadReplyRelativelayout;

  /**
   * Both variables are read by the getters below and written only through the abstract setters,
   * whose implementation also notifies property listeners and schedules a rebind.
   */
  @Bindable
  protected String mSenderDescription;

  @Bindable
  protected MsgInboxReplyActivity.ClickProxy mClickProxy;

  /**
   * _localFieldCount goes to ViewDataBinding for tracking observable fields. Views are assigned
   * purely by parameter position, so a subclass must pass them in exactly this order.
   */
  protected ActivityMsgInboxReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView imgRecyclerview, TextView msgNullTv, LinearProgressIndicator progressBar,
      ConstraintLayout progressCon, TextView remainTv, EditText replyEdit,
      MaterialButton sendAtOnceBtn, RelativeLayout sendAtOnceRelativelayout,
      ShapeableImageView sendImg, ConstraintLayout textConstrainlayout, TextView tipsSuccess,
      TextView title, ConstraintLayout titleConstarinlayout, TitleLayout titleLayout, TextView tv,
      RelativeLayout uploadReplyRelativelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgRecyclerview = imgRecyclerview;
    this.msgNullTv = msgNullTv;
    this.progressBar = progressBar;
    this.progressCon = progressCon;
    this.remainTv = remainTv;
    this.replyEdit = replyEdit;
    this.sendAtOnceBtn = sendAtOnceBtn;
    this.sendAtOnceRelativelayout = sendAtOnceRelativelayout;
    this.sendImg = sendImg;
    this.textConstrainlayout = textConstrainlayout;
    this.tipsSuccess = tipsSuccess;
    this.title = title;
    this.titleConstarinlayout = titleConstarinlayout;
    this.titleLayout = titleLayout;
    this.tv = tv;
    this.uploadReplyRelativelayout = uploadReplyRelativelayout;
  }

  public abstract void setSenderDescription(@Nullable String SenderDescription);

  @Nullable
  public String getSenderDescription() {
    return mSenderDescription;
  }

  public abstract void setClickProxy(@Nullable MsgInboxReplyActivity.ClickProxy ClickProxy);

  @Nullable
  public MsgInboxReplyActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  /**
   * Uses DataBindingUtil's default binding component and attaches the result to no parent.
   */
  @NonNull
  public static ActivityMsgInboxReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMsgInboxReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit component; with attachToRoot true, the inflated view is added to
   * root.
   */
  @NonNull
  @Deprecated
  public static ActivityMsgInboxReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMsgInboxReplyBinding>inflateInternal(inflater, R.layout.activity_msg_inbox_reply, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static ActivityMsgInboxReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityMsgInboxReplyBinding>inflateInternal(inflater, R.layout.activity_msg_inbox_reply, null, false, bindingComponent);
  }

  /**
   * For a view that was already inflated from activity_msg_inbox_reply.
   */
  @NonNull
  public static ActivityMsgInboxReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMsgInboxReplyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result from ViewDataBinding.bind is cast to this type, so the view must come from this
    // layout.
    return (ActivityMsgInboxReplyBinding)bind(bindingComponent, view, R.layout.activity_msg_inbox_reply);
  }
}
