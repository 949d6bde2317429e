/*
 * Exposes the fourteen id-bearing views of the activity_join_class_guide layout as final fields: a
 * TitleLayout, two layout containers, four buttons, four text views and three image views. Inflate
 * creates the view tree from that layout, and bind attaches to an existing one. Both route through
 * ViewDataBinding, which fills the fields by calling the protected constructor of a concrete
 * subclass.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityJoinClassGuideBinding extends ViewDataBinding {
  /**
   * The numbered groups are not symmetric: btn4 and tv4 exist but there is no img4. Code that
   * walks the groups must stop the images at three.
   */
  @NonNull
  public final MaterialButton btn1;

  @NonNull
  public final MaterialButton btn2;

  @NonNull
  public final MaterialButton btn3;

  @NonNull
  public final MaterialButton btn4;

  @NonNull
  public final ShapeableImageView img1;

  @NonNull
  public final ShapeableImageView img2;

  @NonNull
  public final ShapeableImageView img3;

  @NonNull
  public final ConstraintLayout searchLinear;

  @NonNull
  public final LinearLayout searchLinearlayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final MaterialTextView tv1;

  @NonNull
  public final MaterialTextView tv2;

  @NonNull
  public final MaterialTextView tv3;

  @NonNull
  public final MaterialTextView tv4;

  /**
   * Parameters follow the fields' name order. The subclass must pass views in exactly this order,
   * because all four buttons share one type and a swap would still compile.
   */
  protected ActivityJoinClassGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btn1, MaterialButton btn2, MaterialButton btn3,
      MaterialButton btn4, ShapeableImageView img1, ShapeableImageView img2,
      ShapeableImageView img3, ConstraintLayout searchLinear, LinearLayout searchLinearlayout,
      TitleLayout titleLayout, MaterialTextView tv1, MaterialTextView tv2, MaterialTextView tv3,
      MaterialTextView tv4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.searchLinear = searchLinear;
    this.searchLinearlayout = searchLinearlayout;
    this.titleLayout = titleLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  /**
   * Uses the default component. With attachToRoot true the tree is added to root; with false it
   * only borrows root's layout parameters.
   */
  @NonNull
  public static ActivityJoinClassGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityJoinClassGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassGuideBinding>inflateInternal(inflater, R.layout.activity_join_class_guide, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving placement of getRoot() to the caller.
   */
  @NonNull
  public static ActivityJoinClassGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false for the parent, like the overload above, but with a caller-chosen
   * component.
   */
  @Deprecated
  @NonNull
  public static ActivityJoinClassGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinClassGuideBinding>inflateInternal(inflater, R.layout.activity_join_class_guide, null, false, component);
  }

  /**
   * Wraps an already inflated activity_join_class_guide root instead of inflating again.
   */
  public static ActivityJoinClassGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinClassGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityJoinClassGuideBinding)bind(component, view, R.layout.activity_join_class_guide);
  }
}
