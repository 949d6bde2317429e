/*
 * Gives the logout-account success layout a holder of final typed references to its
 * ConstraintLayout root and six required child views. inflate creates the view tree and passes it
 * to bind. bind resolves msg, ok_btn, success_img, title_layout, tv_back and tv_title in that
 * order and stops at the first absent one, throwing with its name, so a caller never receives a
 * partly filled holder.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public final class ActivityLogoutAccSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msg;

  @NonNull
  public final MaterialButton okBtn;

  @NonNull
  public final ShapeableImageView successImg;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvTitle;

  private ActivityLogoutAccSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView msg, @NonNull MaterialButton okBtn,
      @NonNull ShapeableImageView successImg, @NonNull RelativeLayout titleLayout,
      @NonNull ImageView tvBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.msg = msg;
    this.okBtn = okBtn;
    this.successImg = successImg;
    this.titleLayout = titleLayout;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutAccSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params, for callers that place the view
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutAccSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that inflate returns the layout root itself. The parent only
    // lends layout params, and the explicit addView below carries out attachToParent.
    View root = inflater.inflate(R.layout.activity_logout_acc_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutAccSuccessBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each id is stored in id before its lookup, so breaking out on a null leaves id naming that
    // view. If only tv_back were absent, four lookups would succeed and the message would name
    // tv_back.
    missingId: {
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      MaterialButton okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.success_img;
      ShapeableImageView successImg = ViewBindings.findChildViewById(rootView, id);
      if (successImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityLogoutAccSuccessBinding((ConstraintLayout) rootView, msg, okBtn,
          successImg, titleLayout, tvBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the full resource name that
    // getResourceName produced from the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
