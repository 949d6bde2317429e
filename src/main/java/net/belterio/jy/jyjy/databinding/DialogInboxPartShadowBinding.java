/*
 * Holds typed references to the views of the dialog_inbox_part_shadow layout: four numbered
 * ConstraintLayouts, each with an img, inboxImage and tv field of the same number, plus three View
 * fields v1 to v3. The constructor only stores what a subclass passes in. The static inflate and
 * bind overloads get an instance for that layout through ViewDataBinding, and the overloads
 * without a component fill in the default one.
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

public abstract class DialogInboxPartShadowBinding extends ViewDataBinding {
  /**
   * All fields are final, so the view references are fixed once the constructor runs and cannot be
   * swapped for the lifetime of the binding.
   */
  @NonNull
  public final ConstraintLayout constrain1;

  @NonNull
  public final ConstraintLayout constrain2;

  @NonNull
  public final ConstraintLayout constrain3;

  @NonNull
  public final ConstraintLayout constrain4;

  @NonNull
  public final ShapeableImageView img1;

  @NonNull
  public final ShapeableImageView img2;

  @NonNull
  public final ShapeableImageView img3;

  @NonNull
  public final ShapeableImageView img4;

  @NonNull
  public final ShapeableImageView inboxImage1;

  @NonNull
  public final ShapeableImageView inboxImage2;

  @NonNull
  public final ShapeableImageView inboxImage3;

  @NonNull
  public final ShapeableImageView inboxImage4;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Argument order is fixed: four layouts, then img1 to img4, inboxImage1 to inboxImage4, tv1 to
   * tv4, and v1 to v3. DialogInboxPartShadowBindingImpl casts slots of its bindings array in
   * exactly this order, so reordering these parameters would assign views to the wrong fields or
   * fail the casts.
   */
  protected DialogInboxPartShadowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constrain1, ConstraintLayout constrain2, ConstraintLayout constrain3,
      ConstraintLayout constrain4, ShapeableImageView img1, ShapeableImageView img2,
      ShapeableImageView img3, ShapeableImageView img4, ShapeableImageView inboxImage1,
      ShapeableImageView inboxImage2, ShapeableImageView inboxImage3, ShapeableImageView inboxImage4,
      TextView tv1, TextView tv2, TextView tv3, TextView tv4, View v1, View v2, View v3) {
    // _localFieldCount tells the base class how many observable fields to track, and the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.constrain1 = constrain1;
    this.constrain2 = constrain2;
    this.constrain3 = constrain3;
    this.constrain4 = constrain4;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.inboxImage1 = inboxImage1;
    this.inboxImage2 = inboxImage2;
    this.inboxImage3 = inboxImage3;
    this.inboxImage4 = inboxImage4;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @NonNull
  public static DialogInboxPartShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload with the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInboxPartShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root at once; false lets root only supply layout
    // parameters for the top view.
    return ViewDataBinding.<DialogInboxPartShadowBinding>inflateInternal(inflater, R.layout.dialog_inbox_part_shadow, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInboxPartShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInboxPartShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<DialogInboxPartShadowBinding>inflateInternal(inflater, R.layout.dialog_inbox_part_shadow, null, false, component);
  }

  public static DialogInboxPartShadowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInboxPartShadowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Meant for a view already inflated from dialog_inbox_part_shadow; the cast narrows the base
    // type that ViewDataBinding.bind returns.
    return (DialogInboxPartShadowBinding)bind(component, view, R.layout.dialog_inbox_part_shadow);
  }
}
