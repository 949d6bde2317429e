/*
 * Declares the typed view holder for the R.layout.activity_search_view layout. It exposes eight of
 * the layout's views as final fields, including a SearchView, a RecyclerView and a FlexboxLayout.
 * There are no bindable variables, so the subclass only maps views and never writes data into
 * them. The inflate overloads create a new tree from the layout, and the bind overloads wrap a
 * tree that already exists. Overloads without a component use DataBindingUtil's default component.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public abstract class ActivitySearchViewBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView deleteImg;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView searchHintTv;

  @NonNull
  public final ConstraintLayout searchHistoryConstrainlayout;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RelativeLayout titleRel;

  /**
   * Parameters come in alphabetical field order, not in the slot order used by the layout map. The
   * subclass casts each slot to match its parameter position.
   */
  protected ActivitySearchViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView deleteImg, FlexboxLayout flexBox, RecyclerView recyclerview,
      TextView searchHintTv, ConstraintLayout searchHistoryConstrainlayout, TextView searchTv,
      SearchView searchView, RelativeLayout titleRel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteImg = deleteImg;
    this.flexBox = flexBox;
    this.recyclerview = recyclerview;
    this.searchHintTv = searchHintTv;
    this.searchHistoryConstrainlayout = searchHistoryConstrainlayout;
    this.searchTv = searchTv;
    this.searchView = searchView;
    this.titleRel = titleRel;
  }

  @NonNull
  public static ActivitySearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root with the given component. The tree is attached to root only when
   * attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ActivitySearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchViewBinding>inflateInternal(inflater, R.layout.activity_search_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates a tree with no parent and does not attach it, so the caller must add the root view
    // somewhere.
    return ViewDataBinding.<ActivitySearchViewBinding>inflateInternal(inflater, R.layout.activity_search_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, for example by setContentView. No new views
   * are created.
   */
  public static ActivitySearchViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchViewBinding)bind(component, view, R.layout.activity_search_view);
  }
}
