/*
 * Declares the typed handle for the join-class search layout, exposing the seven views that carry
 * ids as public final fields. Static inflate and bind methods produce an instance for layout
 * activity_join_class_search. Each short overload fills in DataBindingUtil's default component and
 * forwards to its Object-typed twin, which calls ViewDataBinding's inflateInternal or bind with
 * the layout id. The concrete subclass supplies the views through the protected constructor.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.belterio.jy.jyjy.R;

public abstract class ActivityJoinClassSearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout classConstrainLayout;

  @NonNull
  public final RecyclerView gradeRecyclerview;

  @NonNull
  public final ImageView navScan;

  @NonNull
  public final ListView schoolListView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each view argument is stored once and never reassigned; _localFieldCount goes straight to
   * ViewDataBinding and sets how many observable fields the binding can track.
   */
  protected ActivityJoinClassSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout classConstrainLayout,
      RecyclerView gradeRecyclerview,
      ImageView navScan,
      ListView schoolListView,
      SearchView searchView,
      ImageView tvBack,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classConstrainLayout = classConstrainLayout;
    this.gradeRecyclerview = gradeRecyclerview;
    this.navScan = navScan;
    this.schoolListView = schoolListView;
    this.searchView = searchView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityJoinClassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root right away; with false, root is
    // only used to build the top view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJoinClassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassSearchBinding>inflateInternal(inflater, R.layout.activity_join_class_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinClassSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's top-level layout_ attributes are not applied until
    // the view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJoinClassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassSearchBinding>inflateInternal(inflater, R.layout.activity_join_class_search, null, false, component);
  }

  public static ActivityJoinClassSearchBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_join_class_search tree, since the result is
    // cast to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityJoinClassSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // DataBindingUtil returns the binding already stored on view when there is one, so calling
    // bind twice gives the same object.
    return (ActivityJoinClassSearchBinding)bind(component, view, R.layout.activity_join_class_search);
  }
}
