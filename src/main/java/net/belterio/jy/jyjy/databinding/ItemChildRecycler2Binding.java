/*
 * Holds references to a list-item layout made of three text views, for a date, a day and a
 * message, plus one plain View. The inflate overloads build the view tree and pass it to bind.
 * bind resolves every child by id before building the object. If any child is missing, bind throws
 * NullPointerException naming that resource, so a layout change that drops or renames an id fails
 * at bind time rather than at first use. getRoot returns the ConstraintLayout root.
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

public final class ItemChildRecycler2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemChildDate;

  @NonNull
  public final TextView itemChildDay;

  @NonNull
  public final TextView itemChildMsg;

  @NonNull
  public final View viewChild;

  private ItemChildRecycler2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemChildDate, @NonNull TextView itemChildDay, @NonNull TextView itemChildMsg,
      @NonNull View viewChild) {
    this.rootView = rootView;
    this.itemChildDate = itemChildDate;
    this.itemChildDay = itemChildDay;
    this.itemChildMsg = itemChildMsg;
    this.viewChild = viewChild;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRecycler2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRecycler2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the parent is used only for layout params. The view is then
    // added by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child_recycler_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRecycler2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: date, day, message, view. The first id that is not found is left
    // in id, and bind reports only that one even if others are also missing.
    missingId: {
      id = R.id.item_child_date;
      TextView itemChildDate = ViewBindings.findChildViewById(rootView, id);
      if (itemChildDate == null) {
        break missingId;
      }

      id = R.id.item_child_day;
      TextView itemChildDay = ViewBindings.findChildViewById(rootView, id);
      if (itemChildDay == null) {
        break missingId;
      }

      id = R.id.item_child_msg;
      TextView itemChildMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemChildMsg == null) {
        break missingId;
      }

      id = R.id.view_child;
      // viewChild is typed as a plain View, so any widget with this id is accepted.
      View viewChild = ViewBindings.findChildViewById(rootView, id);
      if (viewChild == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ItemChildRecycler2Binding((ConstraintLayout) rootView, itemChildDate, itemChildDay,
          itemChildMsg, viewChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
