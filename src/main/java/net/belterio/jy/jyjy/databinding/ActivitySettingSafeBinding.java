/*
 * Declares typed references to the views of the activity_setting_safe layout, which contains SMS
 * and password inputs, show-hide icons, send and save buttons, a title bar, and text and container
 * views. Five bindable variables, buttonClick, achieveSms, second, clickProxy and safeViewModel,
 * sit in protected fields that only a subclass writes through the abstract setters; the getters
 * read them back. Static inflate and bind methods create or attach an instance for this layout
 * through ViewDataBinding.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.SettingSafeActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;
import net.belterio.jy.jyjy.viewmodel.SafeViewModel;

public abstract class ActivitySettingSafeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton achieveMsgBtn;

  @NonNull
  public final ImageView hidePasswordImg;

  @NonNull
  public final ImageView hidePasswordImgNext;

  @NonNull
  public final EditText inputSmsTv;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final ConstraintLayout newSmsConstrain;

  @NonNull
  public final TextView newSmsTv;

  @NonNull
  public final TextView newStartTv;

  @NonNull
  public final ConstraintLayout nextNewSmsConstrain;

  @NonNull
  public final TextView nextNewSmsTv;

  @NonNull
  public final TextView nextNewStartTv;

  @NonNull
  public final EditText nextPsdEdit;

  @NonNull
  public final EditText psdEdit;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final ConstraintLayout smsConstrain;

  @NonNull
  public final TextView smsTv;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final View v1;

  /**
   * Primitive variables start as false or 0 until their setter runs, so a layout expression
   * reading them before then sees those defaults.
   */
  @Bindable
  protected boolean mButtonClick;

  @Bindable
  protected boolean mAchieveSms;

  @Bindable
  protected int mSecond;

  /**
   * Both object variables stay null until set, so expressions using them must handle null.
   */
  @Bindable
  protected SettingSafeActivity.ClickProxy mClickProxy;

  @Bindable
  protected SafeViewModel mSafeViewModel;

  /**
   * Parameters follow the fields' alphabetical order and many share a type, such as TextView or
   * ConstraintLayout. A swapped argument compiles but binds the wrong view.
   */
  protected ActivitySettingSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton achieveMsgBtn, ImageView hidePasswordImg, ImageView hidePasswordImgNext,
      EditText inputSmsTv, TextView msgText, ConstraintLayout newSmsConstrain, TextView newSmsTv,
      TextView newStartTv, ConstraintLayout nextNewSmsConstrain, TextView nextNewSmsTv,
      TextView nextNewStartTv, EditText nextPsdEdit, EditText psdEdit, MaterialButton saveBtn,
      ConstraintLayout smsConstrain, TextView smsTv, TextView startTv, TitleLayout titleLayout,
      View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achieveMsgBtn = achieveMsgBtn;
    this.hidePasswordImg = hidePasswordImg;
    this.hidePasswordImgNext = hidePasswordImgNext;
    this.inputSmsTv = inputSmsTv;
    this.msgText = msgText;
    this.newSmsConstrain = newSmsConstrain;
    this.newSmsTv = newSmsTv;
    this.newStartTv = newStartTv;
    this.nextNewSmsConstrain = nextNewSmsConstrain;
    this.nextNewSmsTv = nextNewSmsTv;
    this.nextNewStartTv = nextNewStartTv;
    this.nextPsdEdit = nextPsdEdit;
    this.psdEdit = psdEdit;
    this.saveBtn = saveBtn;
    this.smsConstrain = smsConstrain;
    this.smsTv = smsTv;
    this.startTv = startTv;
    this.titleLayout = titleLayout;
    this.v1 = v1;
  }

  /**
   * Each setter is abstract so the subclass can mark its own dirty bit and request a rebind.
   */
  public abstract void setButtonClick(boolean buttonClick);

  /**
   * Returns the stored value without triggering a binding pass.
   */
  public boolean getButtonClick() {
    return mButtonClick;
  }

  public abstract void setAchieveSms(boolean achieveSms);

  public boolean getAchieveSms() {
    return mAchieveSms;
  }

  /**
   * second is a plain int with no range check here, so any value is stored as given.
   */
  public abstract void setSecond(int second);

  public int getSecond() {
    return mSecond;
  }

  public abstract void setClickProxy(@Nullable SettingSafeActivity.ClickProxy clickProxy);

  @Nullable
  public SettingSafeActivity.ClickProxy getClickProxy() {
    return mClickProxy;
  }

  /**
   * Passing null clears the view model reference.
   */
  public abstract void setSafeViewModel(@Nullable SafeViewModel safeViewModel);

  @Nullable
  public SafeViewModel getSafeViewModel() {
    return mSafeViewModel;
  }

  @NonNull
  public static ActivitySettingSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_setting_safe under the given parent and binds it. attachToRoot decides
    // whether the layout is added to root.
    return ViewDataBinding.<ActivitySettingSafeBinding>inflateInternal(inflater, R.layout.activity_setting_safe, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the detached form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false inflates the layout detached from any view group.
    return ViewDataBinding.<ActivitySettingSafeBinding>inflateInternal(inflater, R.layout.activity_setting_safe, null, false, component);
  }

  public static ActivitySettingSafeBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingSafeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_setting_safe. The generic result is cast to this
    // binding type.
    return (ActivitySettingSafeBinding)bind(component, view, R.layout.activity_setting_safe);
  }
}
