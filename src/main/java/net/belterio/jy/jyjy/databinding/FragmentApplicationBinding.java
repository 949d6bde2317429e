/*
 * Declares the application fragment binding, which holds ten views from fragment_application in
 * public final fields set once by the constructor. The static inflate and bind methods all lead to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_application. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and forward to the
 * Object-typed variants, so a custom component applies only when it is registered as the default.
 * The concrete subclass fills the fields by casting the views it maps from the inflated layout.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import net.belterio.jy.jyjy.R;

public abstract class FragmentApplicationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addNavImg;

  @NonNull
  public final RecyclerView allAppRecyclerView;

  @NonNull
  public final TextView appTv;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout constrainTitle;

  @NonNull
  public final TextView handleTv;

  @NonNull
  public final CardView specialCard;

  @NonNull
  public final ConstraintLayout specialConstrain;

  @NonNull
  public final ImageView specialImg;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameter order matches slots 1 to 10 of the subclass's bindings array, from addNavImg in slot
   * 1 to toolbarTitle in slot 10. _localFieldCount sizes the library's table of observed fields,
   * and the subclass passes 0.
   */
  protected FragmentApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addNavImg,
      RecyclerView allAppRecyclerView,
      TextView appTv,
      Banner banner,
      ConstraintLayout constrainTitle,
      TextView handleTv,
      CardView specialCard,
      ConstraintLayout specialConstrain,
      ImageView specialImg,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNavImg = addNavImg;
    this.allAppRecyclerView = allAppRecyclerView;
    this.appTv = appTv;
    this.banner = banner;
    this.constrainTitle = constrainTitle;
    this.handleTv = handleTv;
    this.specialCard = specialCard;
    this.specialConstrain = specialConstrain;
    this.specialImg = specialImg;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is registered as the default, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentApplicationBinding>inflateInternal(inflater, R.layout.fragment_application, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the returned root gets no parent layout parameters and is
    // left detached for the caller to add.
    return ViewDataBinding.<FragmentApplicationBinding>inflateInternal(inflater, R.layout.fragment_application, null, false, component);
  }

  public static FragmentApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view, and the result is cast, so
    // view should be the root of a fragment_application tree.
    return (FragmentApplicationBinding)bind(component, view, R.layout.fragment_application);
  }
}
