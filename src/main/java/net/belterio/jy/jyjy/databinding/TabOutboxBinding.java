/*
 * Data-binding class for the tab_outbox layout that exposes a single text view under the field
 * name tabInboxTitle. The inflate overloads go to ViewDataBinding.inflateInternal with
 * R.layout.tab_outbox, and bind wraps an existing view. The overloads that omit a component supply
 * DataBindingUtil.getDefaultComponent().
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

import net.belterio.jy.jyjy.R;

public abstract class TabOutboxBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabInboxTitle;

  /**
   * Called with the views located in the inflated tree. The single text view is assigned once and
   * cannot be replaced afterwards because the field is final.
   */
  protected TabOutboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tabInboxTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabInboxTitle = tabInboxTitle;
  }

  @NonNull
  public static TabOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabOutboxBinding>inflateInternal(inflater, R.layout.tab_outbox, root, attachToRoot, component);
  }

  @NonNull
  public static TabOutboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabOutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent's layout parameters are applied, and the
    // view comes back unattached.
    return ViewDataBinding.<TabOutboxBinding>inflateInternal(inflater, R.layout.tab_outbox, null, false, component);
  }

  public static TabOutboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabOutboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabOutboxBinding)bind(component, view, R.layout.tab_outbox);
  }
}
