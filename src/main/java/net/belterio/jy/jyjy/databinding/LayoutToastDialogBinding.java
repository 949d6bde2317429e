/*
 * Gives typed access to the toast dialog layout without data binding: its root ConstraintLayout,
 * three TextViews and two plain Views. inflate builds R.layout.layout_toast_dialog and passes the
 * root to bind, which checks cancel_tv, contain_tv, dialog_tv, view1 and view2 in that order. The
 * holder is built only when all five are found. The first absent id stops the search and is
 * reported through a NullPointerException.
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

public final class LayoutToastDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView containTv;

  @NonNull
  public final TextView dialogTv;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private LayoutToastDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelTv,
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
  public static LayoutToastDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToastDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call and the add is done by addView below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_toast_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToastDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view id that was not found.
    int id;
    // A break skips the constructor call and all remaining lookups, so if both view1 and view2 are
    // absent, only view1 is reported.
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

      // The cast requires a ConstraintLayout root; a view of another type raises
      // ClassCastException after all five lookups succeed.
      return new LayoutToastDialogBinding((ConstraintLayout) rootView, cancelTv, containTv,
          dialogTv, view1, view2);
    }
    // The message uses the qualified resource name, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
