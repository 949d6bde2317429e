/*
 * Gives typed access to the nine id-bearing views of the activity_join_class_identity layout: a
 * TitleLayout, four TextViews, two RelativeLayouts and two RadioButtons. Inflate creates the tree
 * and bind wraps an existing one. Both go through ViewDataBinding, which supplies the views to a
 * concrete subclass via the protected constructor.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityJoinClassIdentityBinding extends ViewDataBinding {
  /**
   * Nothing in this binding links parentRadio and teacherRadio; each is a plain, independent
   * field.
   */
  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView myIsParent;

  @NonNull
  public final TextView myIsTeacher;

  @NonNull
  public final RadioButton parentRadio;

  @NonNull
  public final TextView pleaseTitle;

  @NonNull
  public final RelativeLayout relParent;

  @NonNull
  public final RelativeLayout relTeacher;

  @NonNull
  public final RadioButton teacherRadio;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * Views arrive in name order. msgTv, myIsParent, myIsTeacher and pleaseTitle all share the
   * TextView type, so a reordered argument would still compile.
   */
  protected ActivityJoinClassIdentityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView msgTv, TextView myIsParent, TextView myIsTeacher,
      RadioButton parentRadio, TextView pleaseTitle, RelativeLayout relParent,
      RelativeLayout relTeacher, RadioButton teacherRadio, TitleLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgTv = msgTv;
    this.myIsParent = myIsParent;
    this.myIsTeacher = myIsTeacher;
    this.parentRadio = parentRadio;
    this.pleaseTitle = pleaseTitle;
    this.relParent = relParent;
    this.relTeacher = relTeacher;
    this.teacherRadio = teacherRadio;
    this.titleLayout = titleLayout;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false it stays detached and
   * uses root only for layout parameters.
   */
  @NonNull
  public static ActivityJoinClassIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJoinClassIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassIdentityBinding>inflateInternal(inflater, R.layout.activity_join_class_identity, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent; the caller places getRoot().
   */
  @NonNull
  public static ActivityJoinClassIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJoinClassIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassIdentityBinding>inflateInternal(inflater, R.layout.activity_join_class_identity, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout, normally its root, without creating new
   * views.
   */
  public static ActivityJoinClassIdentityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id decides which binding class the library creates before the cast.
   */
  @Deprecated
  public static ActivityJoinClassIdentityBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityJoinClassIdentityBinding)bind(component, view, R.layout.activity_join_class_identity);
  }
}
