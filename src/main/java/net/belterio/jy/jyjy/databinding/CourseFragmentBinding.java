/*
 * Wraps the course_fragment layout in a data-binding object with final references to its toolbar,
 * title text view and web view. Every inflate overload ends in inflateInternal and every bind
 * overload ends in the base class bind, and both use this one layout id. A caller can therefore
 * either inflate fresh views or wrap a root that already exists. The overloads without a component
 * argument pass in DataBindingUtil's default component, and the deprecated ones let the caller
 * choose it.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;

import net.belterio.jy.jyjy.R;

public abstract class CourseFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialToolbar courseToolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  /**
   * Subclasses call this and pass the first three arguments straight up to the base class. The
   * three view references are final, so they are set only here and point at the same views for the
   * binding's whole life.
   */
  protected CourseFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialToolbar courseToolbar, TextView tvTitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseToolbar = courseToolbar;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root is allowed here. The views are added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument on inflateInternal makes the result come back as this type, so no
    // cast is needed, unlike bind below.
    return ViewDataBinding.<CourseFragmentBinding>inflateInternal(inflater, R.layout.course_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view tree that comes back is not attached to any view
    // group.
    return ViewDataBinding.<CourseFragmentBinding>inflateInternal(inflater, R.layout.course_fragment, null, false, component);
  }

  public static CourseFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type and is told the course_fragment id, so this
    // cast expects the view to belong to that layout.
    return (CourseFragmentBinding)bind(component, view, R.layout.course_fragment);
  }
}
