/*
 * Declares the home fragment binding. Ten views from fragment_home, among them a
 * SwipeRefreshLayout, a NestedScrollView, a RecyclerView and a Banner, are held in public final
 * fields set once by the constructor. Callers can either inflate the layout fresh with inflate or
 * attach to an already inflated view with bind. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated Object-typed versions,
 * which call ViewDataBinding.inflateInternal or bind with R.layout.fragment_home.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.youth.banner.Banner;

import net.belterio.jy.jyjy.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addNavImg;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout constrainTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout networkConstrainlayout;

  @NonNull
  public final MaterialButton nextBtn;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Argument order matches slots 1 to 10 of the subclass's bindings array, so adding a view means
   * changing both this list and the subclass's casts.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addNavImg,
      Banner banner,
      ConstraintLayout constrainTitle,
      NestedScrollView nestedScrollView,
      ConstraintLayout networkConstrainlayout,
      MaterialButton nextBtn,
      RecyclerView recycleView,
      ShapeableImageView shapeableImageView,
      SwipeRefreshLayout swipeRefresh,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNavImg = addNavImg;
    this.banner = banner;
    this.constrainTitle = constrainTitle;
    this.nestedScrollView = nestedScrollView;
    this.networkConstrainlayout = networkConstrainlayout;
    this.nextBtn = nextBtn;
    this.recycleView = recycleView;
    this.shapeableImageView = shapeableImageView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when given, supplies layout parameters for the inflated view even if attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is inflated without parent layout parameters and left
    // detached; the caller must add it to a container.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // view must be the root of an inflated fragment_home tree. The layout id selects which binding
    // the library builds, and the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
