/*
 * Holds references to a list-item layout with one image and three text views: title, subtitle and
 * message. inflate creates the tree and passes it to bind. bind looks up the four children by id
 * in a fixed order and passes them to the private constructor. The first id that cannot be found
 * ends the lookup, and a NullPointerException is thrown naming that resource. getRoot exposes the
 * ConstraintLayout root for use as the item view.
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

public final class ItemChildRecycler3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemChildImg;

  @NonNull
  public final TextView itemChildMsg;

  @NonNull
  public final TextView itemChildSubtitle;

  @NonNull
  public final TextView itemChildTitle;

  private ItemChildRecycler3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemChildImg, @NonNull TextView itemChildMsg,
      @NonNull TextView itemChildSubtitle, @NonNull TextView itemChildTitle) {
    this.rootView = rootView;
    this.itemChildImg = itemChildImg;
    this.itemChildMsg = itemChildMsg;
    this.itemChildSubtitle = itemChildSubtitle;
    this.itemChildTitle = itemChildTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRecycler3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRecycler3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the view is added to parent by hand only when
    // attachToParent is true. That path needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_child_recycler_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRecycler3Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as an early exit. Reaching its end means one lookup failed, and id names
    // the failing view, for example R.id.item_child_subtitle when only the subtitle is absent.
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

      id = R.id.item_child_subtitle;
      TextView itemChildSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChildSubtitle == null) {
        break missingId;
      }

      id = R.id.item_child_title;
      TextView itemChildTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemChildTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root view must be a ConstraintLayout.
      return new ItemChildRecycler3Binding((ConstraintLayout) rootView, itemChildImg, itemChildMsg,
          itemChildSubtitle, itemChildTitle);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
