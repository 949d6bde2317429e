/*
 * Wraps the dialog_recyclerview_menu layout, whose root is a ConstraintLayout, and exposes its two
 * RecyclerViews. Both inflate overloads inflate the layout and pass the root to bind. bind looks
 * up each required child by id and builds the binding only when both children are found. This
 * class implements ViewBinding directly, so it uses no binding component and has no rebind cycle.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belterio.jy.jyjy.R;

public final class DialogRecyclerviewMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView menuRecycler1;

  @NonNull
  public final RecyclerView menuRecycler2;

  private DialogRecyclerviewMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView menuRecycler1, @NonNull RecyclerView menuRecycler2) {
    this.rootView = rootView;
    this.menuRecycler1 = menuRecycler1;
    this.menuRecycler2 = menuRecycler2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecyclerviewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecyclerviewMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the parent supply layout parameters. Attaching is
    // then done by hand, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recyclerview_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecyclerviewMenuBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming the view that was not found.
      id = R.id.menu_recycler_1;
      RecyclerView menuRecycler1 = ViewBindings.findChildViewById(rootView, id);
      if (menuRecycler1 == null) {
        break missingId;
      }

      id = R.id.menu_recycler_2;
      RecyclerView menuRecycler2 = ViewBindings.findChildViewById(rootView, id);
      if (menuRecycler2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new DialogRecyclerviewMenuBinding((ConstraintLayout) rootView, menuRecycler1,
          menuRecycler2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Builds the message from the resource name of the missing id. For example, if only the second
    // lookup fails, the message names R.id.menu_recycler_2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
