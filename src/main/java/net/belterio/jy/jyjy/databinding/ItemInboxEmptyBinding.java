/*
 * Binding for the item_inbox_empty layout that holds its empty-state text view and image view as
 * final fields and declares no bindable variables, so content is set on the fields directly. The
 * inflate overloads call ViewDataBinding inflateInternal with R.layout.item_inbox_empty and the
 * bind overloads call ViewDataBinding bind with it. Overloads without a component fall back to
 * DataBindingUtil's default component.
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

public abstract class ItemInboxEmptyBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ImageFilterView img;

  protected ItemInboxEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTv, ImageFilterView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTv = emptyTv;
    this.img = img;
  }

  @NonNull
  public static ItemInboxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload so that all inflation paths share one call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInboxEmptyBinding>inflateInternal(inflater, R.layout.item_inbox_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInboxEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and no parent layout parameters are
    // applied.
    return ViewDataBinding.<ItemInboxEmptyBinding>inflateInternal(inflater, R.layout.item_inbox_empty, null, false, component);
  }

  @NonNull
  public static ItemInboxEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view cast to this type, which requires view to come from
    // item_inbox_empty.
    return (ItemInboxEmptyBinding)bind(component, view, R.layout.item_inbox_empty);
  }
}
