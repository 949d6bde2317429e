/*
 * Gives typed access to the six views of the dialog_share_bottom_popupwindow layout: two
 * ShapeableImageViews, three TextViews and a plain View. The static methods are the only entry
 * points. inflate builds a new view tree from the layout, while bind attaches a binding to a view
 * tree that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their component-taking counterparts, which hand the
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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

public abstract class DialogShareBottomPopupwindowBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ShapeableImageView qqImg;

  @NonNull
  public final TextView qqTv;

  @NonNull
  public final View v1;

  @NonNull
  public final ShapeableImageView wechatImg;

  @NonNull
  public final TextView wechatTv;

  /**
   * Stores the views that the caller has already located. _localFieldCount goes unchanged to
   * ViewDataBinding, which uses it to size its tracking of observed fields.
   */
  protected DialogShareBottomPopupwindowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelBtn, ShapeableImageView qqImg, TextView qqTv, View v1,
      ShapeableImageView wechatImg, TextView wechatTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.qqImg = qqImg;
    this.qqTv = qqTv;
    this.v1 = v1;
    this.wechatImg = wechatImg;
    this.wechatTv = wechatTv;
  }

  @NonNull
  public static DialogShareBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers who do not supply one get the same result as
    // the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogShareBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type, so no cast is
    // needed here, unlike in bind.
    return ViewDataBinding.<DialogShareBottomPopupwindowBinding>inflateInternal(inflater, R.layout.dialog_share_bottom_popupwindow, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DialogShareBottomPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot set to false, so the root view is returned
    // unattached.
    return ViewDataBinding.<DialogShareBottomPopupwindowBinding>inflateInternal(inflater, R.layout.dialog_share_bottom_popupwindow, null, false, component);
  }

  public static DialogShareBottomPopupwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static DialogShareBottomPopupwindowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this layout's binding.
    return (DialogShareBottomPopupwindowBinding)bind(component, view, R.layout.dialog_share_bottom_popupwindow);
  }
}
