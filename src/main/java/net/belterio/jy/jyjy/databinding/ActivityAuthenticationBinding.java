/*
 * Base binding for the authentication screen from activity_authentication. It exposes the screen's
 * rows, inputs, labels, divider views, barrier and title, plus two boolean variables, type and
 * usePasscode, that layout expressions can read. The variable setters are abstract, so the
 * concrete binding decides how a new value is stored and refreshed; the getters read the protected
 * fields directly. The inflate and bind factories resolve through ViewDataBinding with this layout
 * id, and the overloads without a component use DataBindingUtil's default.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton boundChildBt;

  @NonNull
  public final TextView chooseCourse;

  @NonNull
  public final EditText classEdit;

  @NonNull
  public final TextView classTv;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final RelativeLayout rel1;

  @NonNull
  public final RelativeLayout rel2;

  @NonNull
  public final RelativeLayout rel3;

  @NonNull
  public final RelativeLayout rel4;

  @NonNull
  public final RelativeLayout rel5;

  @NonNull
  public final TextView remarkMsg;

  @NonNull
  public final EditText remarksEdit;

  @NonNull
  public final TextView remarksTv;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * This is a plain boolean, so it reads false until a setType implementation writes it.
   */
  @Bindable
  protected boolean mType;

  /**
   * Same rule as mType: it stays false until setUsePasscode writes it, and getUsePasscode reads it
   * back.
   */
  @Bindable
  protected boolean mUsePasscode;

  /**
   * _localFieldCount passes to ViewDataBinding unchanged. The nineteen view arguments are assigned
   * to fields in declaration order, so a subclass must supply them in this sequence.
   */
  protected ActivityAuthenticationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, MaterialButton boundChildBt, TextView chooseCourse,
      EditText classEdit, TextView classTv, TextView leftTv, RelativeLayout rel1,
      RelativeLayout rel2, RelativeLayout rel3, RelativeLayout rel4, RelativeLayout rel5,
      TextView remarkMsg, EditText remarksEdit, TextView remarksTv, TextView schoolTv,
      TitleLayout titleLayout, View v1, View v2, View v3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.boundChildBt = boundChildBt;
    this.chooseCourse = chooseCourse;
    this.classEdit = classEdit;
    this.classTv = classTv;
    this.leftTv = leftTv;
    this.rel1 = rel1;
    this.rel2 = rel2;
    this.rel3 = rel3;
    this.rel4 = rel4;
    this.rel5 = rel5;
    this.remarkMsg = remarkMsg;
    this.remarksEdit = remarksEdit;
    this.remarksTv = remarksTv;
    this.schoolTv = schoolTv;
    this.titleLayout = titleLayout;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  /**
   * Only the concrete binding writes mType, so any refresh of expressions that use type depends on
   * that implementation.
   */
  public abstract void setType(boolean type);

  /**
   * Returns the last stored value directly and starts no binding work.
   */
  public boolean getType() {
    return mType;
  }

  public abstract void setUsePasscode(boolean usePasscode);

  /**
   * Returns the last stored value directly and starts no binding work.
   */
  public boolean getUsePasscode() {
    return mUsePasscode;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters for the inflated root view, and
    // attachToRoot decides whether the tree is added to it.
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and no attachment, so the caller must place getRoot()
    // itself.
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, null, false, component);
  }

  public static ActivityAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_authentication.
    return (ActivityAuthenticationBinding)bind(component, view, R.layout.activity_authentication);
  }
}
