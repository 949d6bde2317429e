/*
 * Declares the typed view fields, the showVisible bindable property and the factory methods for
 * the item_join_class_search layout; a subclass must implement setShowVisible. Each inflate
 * overload ends in inflateInternal with this layout id. Each bind overload looks up the binding
 * for an already inflated view. Both use the default DataBindingComponent unless one is passed.
 * The three final fields are set once in the constructor from views the subclass extracts.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.belterio.jy.jyjy.R;

public abstract class ItemJoinClassSearchBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemClassRecycler;

  @NonNull
  public final TextView itemClassTv;

  @NonNull
  public final ConstraintLayout itemConstraintLayout;

  /**
   * Read by getShowVisible and written by the subclass setter, which also marks the binding dirty.
   */
  @Bindable
  protected boolean mShowVisible;

  /**
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ItemJoinClassSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView itemClassRecycler,
      TextView itemClassTv,
      ConstraintLayout itemConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemClassRecycler = itemClassRecycler;
    this.itemClassTv = itemClassTv;
    this.itemConstraintLayout = itemConstraintLayout;
  }

  public abstract void setShowVisible(boolean showVisible);

  /**
   * Returns false until setShowVisible(true) is called, since the field starts at the boolean
   * default.
   */
  public boolean getShowVisible() {
    return mShowVisible;
  }

  @NonNull
  public static ItemJoinClassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemJoinClassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemJoinClassSearchBinding>inflateInternal(inflater, R.layout.item_join_class_search, root, attachToRoot, component);
  }

  @NonNull
  public static ItemJoinClassSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ItemJoinClassSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemJoinClassSearchBinding>inflateInternal(inflater, R.layout.item_join_class_search, null, false, component);
  }

  public static ItemJoinClassSearchBinding bind(@NonNull View view) {
    // view must be the root of an inflated item_join_class_search layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemJoinClassSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding type.
    return (ItemJoinClassSearchBinding)bind(component, view, R.layout.item_join_class_search);
  }
}
