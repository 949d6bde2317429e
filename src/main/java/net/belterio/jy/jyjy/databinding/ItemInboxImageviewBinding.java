/*
 * Abstract binding for item_inbox_imageview that holds two image views and one bindable flag,
 * isShow. A subclass implements the isShow setter and uses the flag to show or hide the cancel
 * icon. The inflate and bind overloads all reduce to ViewDataBinding calls with
 * R.layout.item_inbox_imageview, and they pass the default component when none is given. Set
 * isShow after inflating, and the change appears on the next binding pass.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public abstract class ItemInboxImageviewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView cancelImg;

  @NonNull
  public final ShapeableImageView inboxImage;

  /**
   * Nullable. The implementation treats null like false, which hides the cancel icon.
   */
  @Bindable
  protected Boolean mIsShow;

  protected ItemInboxImageviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView cancelImg, ShapeableImageView inboxImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelImg = cancelImg;
    this.inboxImage = inboxImage;
  }

  /**
   * Implementations store the flag and schedule a rebind instead of changing visibility at once.
   */
  public abstract void setIsShow(@Nullable Boolean isShow);

  @Nullable
  public Boolean getIsShow() {
    return mIsShow;
  }

  @NonNull
  public static ItemInboxImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates or reuses the binding for its root.
    return ViewDataBinding.<ItemInboxImageviewBinding>inflateInternal(inflater, R.layout.item_inbox_imageview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInboxImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches the view.
    return ViewDataBinding.<ItemInboxImageviewBinding>inflateInternal(inflater, R.layout.item_inbox_imageview, null, false, component);
  }

  @NonNull
  public static ItemInboxImageviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxImageviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view from item_inbox_imageview.
    return (ItemInboxImageviewBinding)bind(component, view, R.layout.item_inbox_imageview);
  }
}
