/*
 * Wraps the item_app_recyclerview_title layout with plain view binding: a LinearLayout root that
 * must contain a TextView with id tv_grid_item_title. inflate always creates the tree detached,
 * attaches it by hand when asked, and then calls bind. bind either returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belterio.jy.jyjy.R;

public final class ItemAppRecyclerviewTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGridItemTitle;

  /**
   * Private; bind is the only caller, and it calls only after the TextView is found.
   */
  private ItemAppRecyclerviewTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvGridItemTitle) {
    this.rootView = rootView;
    this.tvGridItemTitle = tvGridItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppRecyclerviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppRecyclerviewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the view returned is the layout root, not the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.item_app_recyclerview_title, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppRecyclerviewTitleBinding bind(@NonNull View rootView) {
    // id holds the required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.tv_grid_item_title;
      TextView tvGridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGridItemTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, even when the
      // TextView was found.
      return new ItemAppRecyclerviewTitleBinding((LinearLayout) rootView, tvGridItemTitle);
    }
    // Only one view is checked, so id here is always R.id.tv_grid_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
