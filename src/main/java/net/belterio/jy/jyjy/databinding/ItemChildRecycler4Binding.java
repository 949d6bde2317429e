/*
 * Holds references to a list-item layout with an image and two text views, one for data and one
 * for a message. inflate creates the views and hands them to bind. bind resolves each child by id
 * in order and stops at the first absent one, throwing NullPointerException with that resource
 * name. If all three are found, it returns a binding whose getRoot is the ConstraintLayout root.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belterio.jy.jyjy.R;

public final class ItemChildRecycler4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemChildData;

  @NonNull
  public final ImageView itemChildImg;

  @NonNull
  public final TextView itemChildMsg;

  private ItemChildRecycler4Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemChildData, @NonNull ImageView itemChildImg,
      @NonNull TextView itemChildMsg) {
    this.rootView = rootView;
    this.itemChildData = itemChildData;
    this.itemChildImg = itemChildImg;
    this.itemChildMsg = itemChildMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRecycler4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRecycler4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child_recycler_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRecycler4Binding bind(@NonNull View rootView) {
    int id;
    // Checks run in order: data, image, message. On a break, id keeps the value of the lookup that
    // returned null, and the error message is built from that value.
    missingId: {
      id = R.id.item_child_data;
      TextView itemChildData = ViewBindings.findChildViewById(rootView, id);
      if (itemChildData == null) {
        break missingId;
      }

      id = R.id.item_child_img;
      ImageView itemChildImg = ViewBindings.findChildViewById(rootView, id);
      if (itemChildImg == null) {
        break missingId;
      }

      id = R.id.item_child_msg;
      TextView itemChildMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemChildMsg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ItemChildRecycler4Binding((ConstraintLayout) rootView, itemChildData, itemChildImg,
          itemChildMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
