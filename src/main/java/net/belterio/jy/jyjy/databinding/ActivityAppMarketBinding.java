/*
 * Base binding for the app-market screen from activity_app_market. It holds a search row, a search
 * view, a tab strip and a ViewPager2, plus a nested binding for an included title layout. The
 * inflate and bind factories resolve through ViewDataBinding with this layout id, and the
 * framework supplies the concrete subclass that fills these fields.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.belterio.jy.jyjy.R;

public abstract class ActivityAppMarketBinding extends ViewDataBinding {
  /**
   * The included title is exposed as its own binding rather than as a view, so its children are
   * reached through this field.
   */
  @NonNull
  public final IncludeActivityTitle1Binding includeLayout;

  @NonNull
  public final LinearLayout searchLinear;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and sizes its observer slots. The other
   * arguments are assigned to fields in declaration order.
   */
  protected ActivityAppMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeActivityTitle1Binding includeLayout, LinearLayout searchLinear, SearchView searchView,
      TabLayout tab, ViewPager2 viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayout = includeLayout;
    this.searchLinear = searchLinear;
    this.searchView = searchView;
    this.tab = tab;
    this.viewPage = viewPage;
  }

  @NonNull
  public static ActivityAppMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given, it supplies layout parameters for the inflated root view, and
    // attachToRoot decides whether the tree is added to it.
    return ViewDataBinding.<ActivityAppMarketBinding>inflateInternal(inflater, R.layout.activity_app_market, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and no attachment, so the caller must place getRoot()
    // itself.
    return ViewDataBinding.<ActivityAppMarketBinding>inflateInternal(inflater, R.layout.activity_app_market, null, false, component);
  }

  public static ActivityAppMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_app_market.
    return (ActivityAppMarketBinding)bind(component, view, R.layout.activity_app_market);
  }
}
