/*
 * Declares the join-class QR-code screen's eleven views as final fields for a subclass to supply,
 * with no bindable variable. The constructor copies each located view into its field after the
 * base class is set up. The inflate overloads reach ViewDataBinding.inflateInternal with
 * activity_join_class_qr_code, and the bind overloads reach the library's bind with the same
 * layout id. Shorter forms fill in DataBindingUtil's default component, and the deprecated forms
 * take it as an Object.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityJoinClassQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView classTv;

  @NonNull
  public final TextView noQrText;

  @NonNull
  public final ImageView qrcodeImg;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final TextView schoolTv;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView updateTimeTv;

  @NonNull
  public final MaterialButton uptateQrcodeBtn;

  @NonNull
  public final TextView validDateTv;

  /**
   * The views arrive in the subclass's slot order and are kept as public final fields.
   * _localFieldCount is forwarded so the base class can size its observable-field tracking.
   */
  protected ActivityJoinClassQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView classTv,
      TextView noQrText,
      ImageView qrcodeImg,
      ImageView refreshImg,
      TextView saveTv,
      TextView schoolTv,
      TextView shareTv,
      TitleLayout titleLayout,
      TextView updateTimeTv,
      MaterialButton uptateQrcodeBtn,
      TextView validDateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classTv = classTv;
    this.noQrText = noQrText;
    this.qrcodeImg = qrcodeImg;
    this.refreshImg = refreshImg;
    this.saveTv = saveTv;
    this.schoolTv = schoolTv;
    this.shareTv = shareTv;
    this.titleLayout = titleLayout;
    this.updateTimeTv = updateTimeTv;
    this.uptateQrcodeBtn = uptateQrcodeBtn;
    this.validDateTv = validDateTv;
  }

  @NonNull
  public static ActivityJoinClassQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, which is null unless DataBindingUtil was given one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJoinClassQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. With false, root only provides layout
    // params.
    return ViewDataBinding.<ActivityJoinClassQrCodeBinding>inflateInternal(inflater, R.layout.activity_join_class_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinClassQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJoinClassQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false mean the view is detached and gets no parent layout params; the
    // caller adds it somewhere itself.
    return ViewDataBinding.<ActivityJoinClassQrCodeBinding>inflateInternal(inflater, R.layout.activity_join_class_qr_code, null, false, component);
  }

  public static ActivityJoinClassQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityJoinClassQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks the library for the binding of activity_join_class_qr_code on this view and casts it to
    // this type.
    return (ActivityJoinClassQrCodeBinding)bind(component, view, R.layout.activity_join_class_qr_code);
  }
}
