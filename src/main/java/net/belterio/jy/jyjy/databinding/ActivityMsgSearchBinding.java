/*
 * Holds direct references to the views of the activity_msg_search layout and creates or attaches
 * that binding. Every static inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id. Every bind overload wraps a view that is already inflated. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). The protected constructor
 * takes views a subclass has already located and stores each one once, so the public fields never
 * change for the life of the binding.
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

import net.belterio.jy.jyjy.R;

public abstract class ActivityMsgSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final ConstraintLayout msgConstarinlayout;

  @NonNull
  public final RecyclerView msgRecyclerView;

  @NonNull
  public final TextView numberMsg;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RelativeLayout titleRel;

  @NonNull
  public final View view1;

  /**
   * Views are matched to fields by parameter position alone, and two parameters are TextViews, so
   * a swapped argument would put the wrong view in cancelTv or numberMsg without any cast error.
   */
  protected ActivityMsgSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelTv, ConstraintLayout msgConstarinlayout, RecyclerView msgRecyclerView,
      TextView numberMsg, SearchView searchView, RelativeLayout titleRel, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTv = cancelTv;
    this.msgConstarinlayout = msgConstarinlayout;
    this.msgRecyclerView = msgRecyclerView;
    this.numberMsg = numberMsg;
    this.searchView = searchView;
    this.titleRel = titleRel;
    this.view1 = view1;
  }

  @NonNull
  public static ActivityMsgSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both entry points inflate
    // the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMsgSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMsgSearchBinding>inflateInternal(inflater, R.layout.activity_msg_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMsgSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMsgSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityMsgSearchBinding>inflateInternal(inflater, R.layout.activity_msg_search, null, false, component);
  }

  public static ActivityMsgSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from an activity_msg_search layout for the cast to this binding type to
    // hold.
    return (ActivityMsgSearchBinding)bind(component, view, R.layout.activity_msg_search);
  }
}
