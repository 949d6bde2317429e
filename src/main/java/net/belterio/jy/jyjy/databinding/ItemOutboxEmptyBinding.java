/*
 * Abstract binding for the empty-outbox placeholder built from item_outbox_empty, exposing its
 * message text view and image as final fields. With no bindable variables, callers set content
 * directly on those views. The inflate overloads differ only in whether a parent and attach flag
 * are given and whether a binding component is passed; those without one use the default
 * component, and the bind overloads attach to a view already inflated from this layout.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public abstract class ItemOutboxEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTv;

  /**
   * An ImageFilterView from the ConstraintLayout utilities, unlike the ShapeableImageView used in
   * the no-data row.
   */
  @NonNull
  public final ImageFilterView img;

  protected ItemOutboxEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTv, ImageFilterView img) {
    // Passes the local field count to the library base before storing both views.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTv = emptyTv;
    this.img = img;
  }

  @NonNull
  public static ItemOutboxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutboxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Library inflation of item_outbox_empty, attached to root only when attachToRoot is true.
    return ViewDataBinding.<ItemOutboxEmptyBinding>inflateInternal(inflater, R.layout.item_outbox_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOutboxEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOutboxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOutboxEmptyBinding>inflateInternal(inflater, R.layout.item_outbox_empty, null, false, component);
  }

  public static ItemOutboxEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOutboxEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for item_outbox_empty on an existing view and narrows it to this type.
    return (ItemOutboxEmptyBinding)bind(component, view, R.layout.item_outbox_empty);
  }
}
