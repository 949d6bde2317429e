/*
 * Holds the views of the activity_send_msg_contact layout as typed, non-null fields and provides
 * the static ways to obtain a binding for it. Inflating builds a new tree from the layout, while
 * bind wraps a tree that already exists. Each overload without a component argument fetches the
 * default from DataBindingUtil and forwards to its counterpart. The fields are fixed once by the
 * protected constructor, which the generated implementation calls with the views it found.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivitySendMsgContactBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * The views arrive in the order the implementation's id table assigns them; _localFieldCount is
   * passed through to the base class as 0.
   */
  protected ActivitySendMsgContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton nextBtn,
      TextView numberTv,
      RecyclerView recyclerview,
      TextView schoolTv,
      TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextBtn = nextBtn;
    this.numberTv = numberTv;
    this.recyclerview = recyclerview;
    this.schoolTv = schoolTv;
    this.titleLayout = titleLayout;
  }

  /**
   * attachToRoot decides whether the inflated tree is added to root or root only lends its layout
   * parameters.
   */
  @NonNull
  public static ActivitySendMsgContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySendMsgContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns its binding, already typed by the
    // generic argument.
    return ViewDataBinding.<ActivitySendMsgContactBinding>inflateInternal(inflater, R.layout.activity_send_msg_contact, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendMsgContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySendMsgContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the root's XML layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<ActivitySendMsgContactBinding>inflateInternal(inflater, R.layout.activity_send_msg_contact, null, false, component);
  }

  public static ActivitySendMsgContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySendMsgContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_send_msg_contact, because the
    // library picks the binding class by the layout id.
    return (ActivitySendMsgContactBinding)bind(component, view, R.layout.activity_send_msg_contact);
  }
}
