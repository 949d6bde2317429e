/*
 * Exposes the one RecyclerView of the dialog_exchange_school layout as a typed field and offers
 * static entry points that either inflate that layout or attach to a view already inflated from
 * it. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.belterio.jy.jyjy.R;

public abstract class DialogExchangeSchoolBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected DialogExchangeSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static DialogExchangeSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters for the dialog's top view.
    return ViewDataBinding.<DialogExchangeSchoolBinding>inflateInternal(inflater, R.layout.dialog_exchange_school, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExchangeSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attach means the top view's layout_ attributes get no parent parameters,
    // so the caller must place the view itself.
    return ViewDataBinding.<DialogExchangeSchoolBinding>inflateInternal(inflater, R.layout.dialog_exchange_school, null, false, component);
  }

  public static DialogExchangeSchoolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExchangeSchoolBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding, and the view passed in
    // must come from the dialog_exchange_school layout.
    return (DialogExchangeSchoolBinding)bind(component, view, R.layout.dialog_exchange_school);
  }
}
