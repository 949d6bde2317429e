/*
 * Exposes the TextView and RecyclerView of the item_applist layout through the data binding base
 * class. The inflate overloads pass R.layout.item_applist to inflateInternal, and the bind
 * overloads wrap a view tree that already exists. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The class only stores the RecyclerView; it sets no
 * adapter or layout manager, so the caller must set those before the list shows items.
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
import androidx.recyclerview.widget.RecyclerView;

import net.belterio.jy.jyjy.R;

public abstract class ItemApplistBinding extends ViewDataBinding {
  @NonNull
  public final TextView appTitleTv;

  @NonNull
  public final RecyclerView listRecyclerview;

  /**
   * Protected; the views come in already located and are stored unchanged, in the order
   * appTitleTv, then listRecyclerview.
   */
  protected ItemApplistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appTitleTv, RecyclerView listRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appTitleTv = appTitleTv;
    this.listRecyclerview = listRecyclerview;
  }

  @NonNull
  public static ItemApplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemApplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go to the inflater as given.
    return ViewDataBinding.<ItemApplistBinding>inflateInternal(inflater, R.layout.item_applist, root, attachToRoot, component);
  }

  @NonNull
  public static ItemApplistBinding inflate(@NonNull LayoutInflater inflater) {
    // Two-argument route: inflates with no parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemApplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root's layout parameters unresolved until the caller adds it to a
    // container.
    return ViewDataBinding.<ItemApplistBinding>inflateInternal(inflater, R.layout.item_applist, null, false, component);
  }

  public static ItemApplistBinding bind(@NonNull View view) {
    // Binds an existing item_applist view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemApplistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to the item_applist layout, whose id is passed to the base
    // bind.
    return (ItemApplistBinding)bind(component, view, R.layout.item_applist);
  }
}
