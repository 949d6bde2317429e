/*
 * Gives typed access to the views of the activity_startpage layout and provides the static
 * factories that create or attach it. The inflate overloads without a component argument fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those pass the
 * layout id to ViewDataBinding.inflateInternal. bind wraps a view tree that already holds this
 * layout. Each factory returns a concrete subclass instance whose public view fields are set once
 * in the constructor.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.AutoScrollViewPager;

public abstract class ActivityStartpageBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final LinearLayout splashDotLl;

  @NonNull
  public final RelativeLayout splashRl;

  @NonNull
  public final LinearLayout splashTimeLl;

  @NonNull
  public final TextView splashTimeTv;

  @NonNull
  public final AutoScrollViewPager splashVp;

  /**
   * The implementing subclass passes the views it located; _localFieldCount goes unchanged to
   * ViewDataBinding, and each field is assigned exactly once, so the references stay fixed for the
   * binding's lifetime.
   */
  protected ActivityStartpageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTv, LinearLayout splashDotLl, RelativeLayout splashRl,
      LinearLayout splashTimeLl, TextView splashTimeTv, AutoScrollViewPager splashVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.splashDotLl = splashDotLl;
    this.splashRl = splashRl;
    this.splashTimeLl = splashTimeLl;
    this.splashTimeTv = splashTimeTv;
    this.splashVp = splashVp;
  }

  @NonNull
  public static ActivityStartpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was installed through
    // DataBindingUtil.setDefaultComponent, so most callers bind with no component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; with a null root it is
    // returned without a parent.
    return ViewDataBinding.<ActivityStartpageBinding>inflateInternal(inflater, R.layout.activity_startpage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStartpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach flag return a parentless tree, for callers that attach it
    // themselves, for example with setContentView.
    return ViewDataBinding.<ActivityStartpageBinding>inflateInternal(inflater, R.layout.activity_startpage, null, false, component);
  }

  public static ActivityStartpageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStartpageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_startpage; the layout id tells
    // ViewDataBinding which binding class to produce.
    return (ActivityStartpageBinding)bind(component, view, R.layout.activity_startpage);
  }
}
