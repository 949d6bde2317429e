/*
 * Gives typed access to the dialog layout's root ConstraintLayout and its three required children
 * without data binding. Both inflate overloads inflate R.layout.layout_dialog and hand the root to
 * bind. bind looks up contain_tv, dialog_tv and view in that order and builds the holder only when
 * all three exist. The first one that is missing ends the lookup with a NullPointerException
 * naming its resource.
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

public final class LayoutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView containTv;

  @NonNull
  public final TextView dialogTv;

  @NonNull
  public final View view;

  private LayoutDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView containTv,
      @NonNull TextView dialogTv, @NonNull View view) {
    this.rootView = rootView;
    this.containTv = containTv;
    this.dialogTv = dialogTv;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, and the view is added below instead; parent
    // must be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view id that was not found.
    int id;
    // Each break out of this block skips the return and falls through to build the error message.
    missingId: {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type passed
      // to bind raises ClassCastException.
      return new LayoutDialogBinding((ConstraintLayout) rootView, containTv, dialogTv, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
