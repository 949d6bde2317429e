/*
 * Binds the dialog_menu_pop layout, exposing two parallel sets of a ConstraintLayout, a
 * ShapeableImageView and a TextView, named join and scan, plus a View field v1. The fields are
 * assigned once in the protected constructor from views a subclass finds. The static inflate
 * overloads inflate the dialog_menu_pop id, and the bind overloads attach to an existing view of
 * it, all through ViewDataBinding.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public abstract class DialogMenuPopBinding extends ViewDataBinding {
  /**
   * The join and scan sets hold the same three view types, so each field relies on the subclass
   * passing views in the declared order.
   */
  @NonNull
  public final ConstraintLayout joinConstarinlayout;

  @NonNull
  public final ShapeableImageView joinImg;

  @NonNull
  public final TextView navJoinTv;

  @NonNull
  public final ConstraintLayout scanConstarinlayout;

  @NonNull
  public final ShapeableImageView scanImg;

  @NonNull
  public final TextView scanTv;

  @NonNull
  public final View v1;

  /**
   * Argument order is join layout, joinImg, navJoinTv, scan layout, scanImg, scanTv, then v1;
   * swapping the two ConstraintLayouts would still compile.
   */
  protected DialogMenuPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout joinConstarinlayout, ShapeableImageView joinImg, TextView navJoinTv,
      ConstraintLayout scanConstarinlayout, ShapeableImageView scanImg, TextView scanTv, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.joinConstarinlayout = joinConstarinlayout;
    this.joinImg = joinImg;
    this.navJoinTv = navJoinTv;
    this.scanConstarinlayout = scanConstarinlayout;
    this.scanImg = scanImg;
    this.scanTv = scanTv;
    this.v1 = v1;
  }

  @NonNull
  public static DialogMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses root only to build layout parameters for
    // the top view.
    return ViewDataBinding.<DialogMenuPopBinding>inflateInternal(inflater, R.layout.dialog_menu_pop, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the top view's layout_ attributes are not turned into layout
    // parameters until it is added to a container.
    return ViewDataBinding.<DialogMenuPopBinding>inflateInternal(inflater, R.layout.dialog_menu_pop, null, false, component);
  }

  public static DialogMenuPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMenuPopBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_menu_pop; ViewDataBinding.bind returns the base type, hence
    // the cast.
    return (DialogMenuPopBinding)bind(component, view, R.layout.dialog_menu_pop);
  }
}
