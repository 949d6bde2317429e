/*
 * Binds the cover_img_item layout, whose root must be a RelativeLayout, to final references to two
 * text views, an image view and a linear layout. The inflate methods build the view tree and hand
 * its root to bind, so both routes go through the same lookup. bind searches for each required
 * child by id in a fixed order. It builds the binding only when all four children are found.
 * Otherwise it throws, naming the first id it could not find.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belterio.jy.jyjy.R;

public final class CoverImgItemBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, so callers reach the root as a RelativeLayout
   * without a separate field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView splashEnterBtn;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final LinearLayout splashTimeLl;

  @NonNull
  public final TextView splashTimeTv;

  private CoverImgItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView splashEnterBtn,
      @NonNull ImageView splashImage, @NonNull LinearLayout splashTimeLl,
      @NonNull TextView splashTimeTv) {
    this.rootView = rootView;
    this.splashEnterBtn = splashEnterBtn;
    this.splashImage = splashImage;
    this.splashTimeLl = splashTimeLl;
    this.splashTimeTv = splashTimeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent is used only to make layout params, and the
    // view is added afterwards by addView. If attachToParent is true with a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.cover_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverImgItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id holding the id that failed. For
    // example, if splash_image is absent, splash_enter_btn was found, the break happens with id
    // set to R.id.splash_image, and the message names that resource.
    missingId: {
      id = R.id.splash_enter_btn;
      TextView splashEnterBtn = ViewBindings.findChildViewById(rootView, id);
      if (splashEnterBtn == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splash_time_ll;
      LinearLayout splashTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (splashTimeLl == null) {
        break missingId;
      }

      id = R.id.splash_time_tv;
      TextView splashTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (splashTimeTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed in is not a RelativeLayout, even
      // when all four children were found.
      return new CoverImgItemBinding((RelativeLayout) rootView, splashEnterBtn, splashImage,
          splashTimeLl, splashTimeTv);
    }
    // Reached only through a break. It turns the numeric id that failed into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
