/*
 * Holds references to a list-item layout with an image, data and message text views, and a
 * LinearLayout. inflate creates the tree and passes it to bind. bind looks up all four children by
 * id and builds the binding only if each is found. Otherwise it throws NullPointerException naming
 * the first missing resource. getRoot returns the ConstraintLayout root.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belterio.jy.jyjy.R;

public final class ItemChildRecycler6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemChildData;

  @NonNull
  public final ImageView itemChildImg;

  @NonNull
  public final TextView itemChildMsg;

  @NonNull
  public final LinearLayout linearLayout;

  private ItemChildRecycler6Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemChildData, @NonNull ImageView itemChildImg,
      @NonNull TextView itemChildMsg, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.itemChildData = itemChildData;
    this.itemChildImg = itemChildImg;
    this.itemChildMsg = itemChildMsg;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRecycler6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRecycler6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child_recycler_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRecycler6Binding bind(@NonNull View rootView) {
    int id;
    // Lookup order is data, image, message, linear layout. Only the first missing id is reported,
    // because each failure breaks out before later lookups run.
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

      id = R.id.linear_layout;
      // This child must be a LinearLayout. A view of a different type under this id fails the
      // assignment rather than returning null.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemChildRecycler6Binding((ConstraintLayout) rootView, itemChildData, itemChildImg,
          itemChildMsg, linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
