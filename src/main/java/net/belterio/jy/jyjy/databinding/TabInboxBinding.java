/*
 * Data-binding class for the tab_inbox layout that exposes the layout's two text views as fields.
 * Callers either inflate the layout through a static inflate overload, which goes to
 * ViewDataBinding.inflateInternal with R.layout.tab_inbox, or wrap an already inflated view
 * through bind. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one.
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

public abstract class TabInboxBinding extends ViewDataBinding {
  @NonNull
  public final TextView tabInboxNumber;

  @NonNull
  public final TextView tabInboxTitle;

  /**
   * Receives the child views found in the inflated hierarchy and keeps them in final fields.
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected TabInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tabInboxNumber, TextView tabInboxTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabInboxNumber = tabInboxNumber;
    this.tabInboxTitle = tabInboxTitle;
  }

  @NonNull
  public static TabInboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabInboxBinding>inflateInternal(inflater, R.layout.tab_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static TabInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the layout detached, so the caller must add
    // getRoot() to a parent itself.
    return ViewDataBinding.<TabInboxBinding>inflateInternal(inflater, R.layout.tab_inbox, null, false, component);
  }

  public static TabInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabInboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (TabInboxBinding)bind(component, view, R.layout.tab_inbox);
  }
}
