/*
 * Holds direct references to the views of a list-item layout with one image and two text views, so
 * callers do not look them up again. inflate builds the view tree and passes it to bind. bind
 * finds each required child by id in turn, and throws NullPointerException naming the first id it
 * cannot find. getRoot returns the outer ConstraintLayout, which serves as the item's view.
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

public final class ItemChildRecycler1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemChildImg;

  @NonNull
  public final TextView itemChildMsg;

  @NonNull
  public final TextView itemChildTitle;

  private ItemChildRecycler1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemChildImg, @NonNull TextView itemChildMsg,
      @NonNull TextView itemChildTitle) {
    this.rootView = rootView;
    this.itemChildImg = itemChildImg;
    this.itemChildMsg = itemChildMsg;
    this.itemChildTitle = itemChildTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRecycler1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRecycler1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so parent only supplies layout params, and adds the view by hand
    // afterwards. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_child_recycler_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRecycler1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if item_child_msg is absent, id equals R.id.item_child_msg and the message names
    // that resource.
    missingId: {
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

      id = R.id.item_child_title;
      TextView itemChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChildTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemChildRecycler1Binding((ConstraintLayout) rootView, itemChildImg, itemChildMsg,
          itemChildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
