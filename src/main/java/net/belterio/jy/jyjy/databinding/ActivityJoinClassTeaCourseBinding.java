/*
 * Declares the typed handle for the join-class teacher course layout, exposing its RecyclerView
 * and title view as final fields set once by the protected constructor. Static inflate and bind
 * overloads produce an instance for activity_join_class_tea_course. Each short form supplies
 * DataBindingUtil's default component before delegating.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityJoinClassTeaCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView courseRecyclerview;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Subclasses pass in the views they have already pulled out of the inflated tree.
   */
  protected ActivityJoinClassTeaCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView courseRecyclerview,
      TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseRecyclerview = courseRecyclerview;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ActivityJoinClassTeaCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still lets the top view's layout_ attributes be read
    // against that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJoinClassTeaCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given component and returns its binding, typed
    // by the generic argument.
    return ViewDataBinding.<ActivityJoinClassTeaCourseBinding>inflateInternal(inflater, R.layout.activity_join_class_tea_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinClassTeaCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityJoinClassTeaCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent, so the root view comes back unattached.
    return ViewDataBinding.<ActivityJoinClassTeaCourseBinding>inflateInternal(inflater, R.layout.activity_join_class_tea_course, null, false, component);
  }

  public static ActivityJoinClassTeaCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityJoinClassTeaCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a binding already stored on view if present; otherwise it builds one for
    // activity_join_class_tea_course.
    return (ActivityJoinClassTeaCourseBinding)bind(component, view, R.layout.activity_join_class_tea_course);
  }
}
