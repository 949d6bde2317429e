/*
 * Wraps the item_app_gridview layout with plain view binding and no binding component. Its root
 * must be a LinearLayout containing an ImageView with id iv_img and a TextView with id text_tv.
 * inflate builds the tree and hands it to bind. bind checks the two children in order, then either
 * returns a binding or throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belterio.jy.jyjy.R;

public final class ItemAppGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView textTv;

  /**
   * Private, so instances come only from bind, after both child views have been found.
   */
  private ItemAppGridviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull TextView textTv) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand below, so root is the layout's own
    // root and not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.item_app_gridview, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. parent must then be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppGridviewBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.iv_img;
      // A null result means the id is not among rootView's descendants, and the break jumps to the
      // error path after the block.
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.text_tv;
      TextView textTv = ViewBindings.findChildViewById(rootView, id);
      if (textTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when both ids
      // were found.
      return new ItemAppGridviewBinding((LinearLayout) rootView, ivImg, textTv);
    }
    // Example: if iv_img is found but text_tv is not, id still holds R.id.text_tv here, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
