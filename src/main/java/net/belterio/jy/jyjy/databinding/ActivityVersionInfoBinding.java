/*
 * Typed holder for the activity_version_info layout. The header arrives as a nested binding of the
 * included include_activity_title1 layout, and sits next to a recycler view and a title text. The
 * factory methods supply DataBindingUtil's default component and reach inflateInternal or bind
 * with this layout's id.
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

public abstract class ActivityVersionInfoBinding extends ViewDataBinding {
  @NonNull
  public final IncludeActivityTitle1Binding includeLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView titleTv;

  /**
   * The implementing class passes 1 for _localFieldCount so that the included binding can be
   * observed.
   */
  protected ActivityVersionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeActivityTitle1Binding includeLayout, RecyclerView recycleView, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayout = includeLayout;
    this.recycleView = recycleView;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ActivityVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with activity_version_info as the layout id.
    return ViewDataBinding.<ActivityVersionInfoBinding>inflateInternal(inflater, R.layout.activity_version_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false return a parentless tree for the caller to attach.
    return ViewDataBinding.<ActivityVersionInfoBinding>inflateInternal(inflater, R.layout.activity_version_info, null, false, component);
  }

  public static ActivityVersionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVersionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view came from activity_version_info.
    return (ActivityVersionInfoBinding)bind(component, view, R.layout.activity_version_info);
  }
}
