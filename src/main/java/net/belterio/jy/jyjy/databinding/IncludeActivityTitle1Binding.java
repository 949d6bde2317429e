/*
 * Holds typed references to the four views of the include_activity_title1 layout, two ImageViews
 * and two TextViews, on top of the data binding base class. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that one layout id, and the bind overloads wrap a view tree
 * that was inflated elsewhere. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and call the matching deprecated form.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public abstract class IncludeActivityTitle1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView navScan;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected, so instances come through inflate or bind. The first three arguments go straight to
   * the base class, and the views are kept as given in the final fields.
   */
  protected IncludeActivityTitle1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView navScan, ImageView tvBack, TextView tvComplete, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navScan = navScan;
    this.tvBack = tvBack;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeActivityTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this form and the four-argument form give the same
    // binding for the same inflater, parent and flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeActivityTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so a null root with false gives a
    // detached tree that is reached through the binding's root.
    return ViewDataBinding.<IncludeActivityTitle1Binding>inflateInternal(inflater, R.layout.include_activity_title1, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeActivityTitle1Binding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeActivityTitle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflater has no container to resolve the root's layout parameters
    // against.
    return ViewDataBinding.<IncludeActivityTitle1Binding>inflateInternal(inflater, R.layout.include_activity_title1, null, false, component);
  }

  public static IncludeActivityTitle1Binding bind(@NonNull View view) {
    // For a view already inflated from include_activity_title1, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeActivityTitle1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning this class's implementation for the
    // include_activity_title1 layout id.
    return (IncludeActivityTitle1Binding)bind(component, view, R.layout.include_activity_title1);
  }
}
