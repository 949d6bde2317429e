/*
 * Holds references to a small list-item layout with one image and one text view. inflate builds
 * the tree and hands it to bind. bind finds both children by id and throws NullPointerException
 * naming the first id it cannot find. getRoot returns the ConstraintLayout root for use as the
 * item view.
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

public final class ItemChildRecycler5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemChildImg;

  @NonNull
  public final TextView itemChildTv;

  private ItemChildRecycler5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemChildImg, @NonNull TextView itemChildTv) {
    this.rootView = rootView;
    this.itemChildImg = itemChildImg;
    this.itemChildTv = itemChildTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildRecycler5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildRecycler5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. When attachToParent is true, the root is added to parent
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_child_recycler_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildRecycler5Binding bind(@NonNull View rootView) {
    int id;
    // If the image is missing, the text lookup is never run. id still holds R.id.item_child_img
    // when the exception is built.
    missingId: {
      id = R.id.item_child_img;
      ImageView itemChildImg = ViewBindings.findChildViewById(rootView, id);
      if (itemChildImg == null) {
        break missingId;
      }

      id = R.id.item_child_tv;
      TextView itemChildTv = ViewBindings.findChildViewById(rootView, id);
      if (itemChildTv == null) {
        break missingId;
      }

      // Both children were found; the root must be a ConstraintLayout or this cast throws.
      return new ItemChildRecycler5Binding((ConstraintLayout) rootView, itemChildImg, itemChildTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
