/*
 * Binding for the item_inbox_empty2 layout that exposes only its text view and its image view. It
 * has no bindable variables, so callers set text and image on these fields directly. Every static
 * inflate and bind overload resolves to ViewDataBinding inflateInternal or bind with
 * R.layout.item_inbox_empty2, and the forms without a component argument supply DataBindingUtil's
 * default component.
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

public abstract class ItemInboxEmpty2Binding extends ViewDataBinding {
  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ImageFilterView img;

  /**
   * The local field count passed up tells the base class how many observable fields to track.
   */
  protected ItemInboxEmpty2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyTv, ImageFilterView img) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyTv = emptyTv;
    this.img = img;
  }

  @NonNull
  public static ItemInboxEmpty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxEmpty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInboxEmpty2Binding>inflateInternal(inflater, R.layout.item_inbox_empty2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInboxEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxEmpty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ItemInboxEmpty2Binding>inflateInternal(inflater, R.layout.item_inbox_empty2, null, false, component);
  }

  @NonNull
  public static ItemInboxEmpty2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInboxEmpty2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_inbox_empty2.
    return (ItemInboxEmpty2Binding)bind(component, view, R.layout.item_inbox_empty2);
  }
}
