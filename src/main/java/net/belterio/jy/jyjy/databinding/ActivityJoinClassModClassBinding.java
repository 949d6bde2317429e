/*
 * Typed access to the four id-bearing views of activity_join_class_mod_class: a TextView, a
 * MaterialButton, a RecyclerView and a TitleLayout. The inflate overloads create a tree from that
 * layout, and bind wraps an existing one. Both go through ViewDataBinding, which passes the views
 * to a concrete subclass's constructor.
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

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityJoinClassModClassBinding extends ViewDataBinding {
  @NonNull
  public final TextView classTv;

  @NonNull
  public final MaterialButton containBtn;

  /**
   * The binding assigns no adapter to courseRecyclerview, so the caller must set one before the
   * list can show items.
   */
  @NonNull
  public final RecyclerView courseRecyclerview;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Parameters are the four views in name order, each of a distinct type.
   */
  protected ActivityJoinClassModClassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView classTv, MaterialButton containBtn,
      RecyclerView courseRecyclerview, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classTv = classTv;
    this.containBtn = containBtn;
    this.courseRecyclerview = courseRecyclerview;
    this.titleLayout = titleLayout;
  }

  /**
   * Uses the default component. attachToRoot chooses whether the tree joins root or only borrows
   * its layout parameters.
   */
  @NonNull
  public static ActivityJoinClassModClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJoinClassModClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassModClassBinding>inflateInternal(inflater, R.layout.activity_join_class_mod_class, root, attachToRoot, component);
  }

  /**
   * Detached inflate with no parent; the caller adds getRoot() where it belongs.
   */
  @NonNull
  public static ActivityJoinClassModClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJoinClassModClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassModClassBinding>inflateInternal(inflater, R.layout.activity_join_class_mod_class, null, false, component);
  }

  /**
   * Wraps an existing root of this layout instead of inflating a new one.
   */
  public static ActivityJoinClassModClassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id selects the binding the library builds, and the result is cast to this type.
   */
  @Deprecated
  public static ActivityJoinClassModClassBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityJoinClassModClassBinding)bind(component, view, R.layout.activity_join_class_mod_class);
  }
}
