/*
 * Declares the typed view holder for the R.layout.activity_send_msg_class layout. It exposes eight
 * of its views as final fields, among them a MaterialCheckBox, a RecyclerView, a ConstraintLayout
 * with three TextViews, another TextView and a title bar. There are no bindable variables, so a
 * subclass only needs to map views. The static inflate overloads create a tree from the layout,
 * and the bind overloads wrap one that already exists. The component-free forms use
 * DataBindingUtil's default component.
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

public abstract class ActivitySendMsgClassBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox allSelectCheckbox;

  @NonNull
  public final ConstraintLayout bubblePopupWindow;

  @NonNull
  public final RecyclerView classMsgRecyclerview;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView neverTipBtn;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Parameters follow alphabetical field order. A subclass must cast each mapped slot into the
   * matching position, not by slot number.
   */
  protected ActivitySendMsgClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCheckBox allSelectCheckbox,
      ConstraintLayout bubblePopupWindow, RecyclerView classMsgRecyclerview, TextView closeBtn,
      TextView dialogTitle, TextView neverTipBtn, TextView schoolTv, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allSelectCheckbox = allSelectCheckbox;
    this.bubblePopupWindow = bubblePopupWindow;
    this.classMsgRecyclerview = classMsgRecyclerview;
    this.closeBtn = closeBtn;
    this.dialogTitle = dialogTitle;
    this.neverTipBtn = neverTipBtn;
    this.schoolTv = schoolTv;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivitySendMsgClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root with the given component. The tree is attached only when attachToRoot is
   * true.
   */
  @NonNull
  @Deprecated
  public static ActivitySendMsgClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendMsgClassBinding>inflateInternal(inflater, R.layout.activity_send_msg_class, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendMsgClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendMsgClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a tree with no parent and no attachment, leaving its placement to the caller.
    return ViewDataBinding.<ActivitySendMsgClassBinding>inflateInternal(inflater, R.layout.activity_send_msg_class, null, false, component);
  }

  /**
   * Wraps an already inflated view from R.layout.activity_send_msg_class using the default
   * component.
   */
  public static ActivitySendMsgClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendMsgClassBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the view against this layout id. The cast holds only when the view was inflated
    // from R.layout.activity_send_msg_class.
    return (ActivitySendMsgClassBinding)bind(component, view, R.layout.activity_send_msg_class);
  }
}
