/*
 * Wraps the item_class_teacher layout and keeps final references to a MaterialCheckBox, a
 * HorizontalScrollView, a LinearLayout and a TextView. It also offers static inflate and bind
 * methods for the layout. The short inflate and bind overloads add DataBindingUtil's default
 * component and forward. The component-taking inflate overloads call inflateInternal with
 * item_class_teacher, either under a given parent or with no parent and no attach.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.belterio.jy.jyjy.R;

public abstract class ItemClassTeacherBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox checkboxTv;

  @NonNull
  public final HorizontalScrollView horizontalTv;

  @NonNull
  public final LinearLayout labelLinearlayout;

  @NonNull
  public final TextView mobileTv;

  /**
   * The four views must arrive in this order; the subclass takes each one from its bindings array
   * and casts it before passing it here.
   */
  protected ItemClassTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox checkboxTv, HorizontalScrollView horizontalTv,
      LinearLayout labelLinearlayout, TextView mobileTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxTv = checkboxTv;
    this.horizontalTv = horizontalTv;
    this.labelLinearlayout = labelLinearlayout;
    this.mobileTv = mobileTv;
  }

  @NonNull
  public static ItemClassTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ItemClassTeacherBinding>inflateInternal(inflater, R.layout.item_class_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemClassTeacherBinding>inflateInternal(inflater, R.layout.item_class_teacher, null, false, component);
  }

  public static ItemClassTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for the view, and the cast
    // returns it as this class.
    return (ItemClassTeacherBinding)bind(component, view, R.layout.item_class_teacher);
  }
}
