/*
 * Binds the dialog_edit layout, whose root must be a ConstraintLayout, to final references to
 * three text views and two plain views. The inflate methods create the tree and pass its root to
 * bind, which checks for five children in order: cancel_tv, contain_tv, dialog_tv, view1, view2.
 * The binding is built only when all five are found. Otherwise bind throws NullPointerException,
 * naming the first missing id.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belterio.jy.jyjy.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView containTv;

  @NonNull
  public final TextView dialogTv;

  /**
   * view1 and view2 are plain View references, so only base View methods are available on them.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private DialogEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView containTv, @NonNull TextView dialogTv, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.containTv = containTv;
    this.dialogTv = dialogTv;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here because attach is false. If attachToParent is
    // true, addView does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves the failed id behind. For example,
    // if cancel_tv and contain_tv are found but dialog_tv is not, the block exits with id equal to
    // R.id.dialog_tv, and view1 and view2 are never looked up.
    missingId: {
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.contain_tv;
      TextView containTv = ViewBindings.findChildViewById(rootView, id);
      if (containTv == null) {
        break missingId;
      }

      id = R.id.dialog_tv;
      TextView dialogTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTv == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogEditBinding((ConstraintLayout) rootView, cancelTv, containTv, dialogTv,
          view1, view2);
    }
    // Only a break reaches this point. The failed numeric id is turned into its resource name so
    // the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
