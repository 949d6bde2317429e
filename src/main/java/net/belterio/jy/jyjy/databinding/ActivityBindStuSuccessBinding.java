/*
 * Exposes the views of the activity_bind_stu_success layout (a shaped image, two text views and a
 * TitleLayout) and provides static inflate and bind entry points for it. Inflation and binding
 * both go through the ViewDataBinding base with the layout id. The overloads without a component
 * fall back to DataBindingUtil.getDefaultComponent(). A subclass that has located the view fields
 * sets them once in the constructor.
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

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityBindStuSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView successImg;

  @NonNull
  public final TextView successTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * _localFieldCount goes to the base class as the number of observed local fields. The views
   * follow in the order the subclass passes them.
   */
  protected ActivityBindStuSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView successImg, TextView successTv, TextView timeTv,
      TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.successImg = successImg;
    this.successTv = successTv;
    this.timeTv = timeTv;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityBindStuSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindStuSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and, when attachToRoot is true, is the parent that the
    // inflated layout is added to.
    return ViewDataBinding.<ActivityBindStuSuccessBinding>inflateInternal(inflater, R.layout.activity_bind_stu_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindStuSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindStuSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindStuSuccessBinding>inflateInternal(inflater, R.layout.activity_bind_stu_success, null, false, component);
  }

  public static ActivityBindStuSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindStuSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast assumes that view came from
    // activity_bind_stu_success.
    return (ActivityBindStuSuccessBinding)bind(component, view, R.layout.activity_bind_stu_success);
  }
}
