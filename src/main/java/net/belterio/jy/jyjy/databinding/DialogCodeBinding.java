/*
 * Binds the dialog_code layout, whose root must be a ConstraintLayout, to final references to a
 * close image, two text views, a PhoneCode input view and a confirm-style material button. The
 * inflate methods create the tree and pass its root to bind, so fresh inflation and wrapping an
 * existing view share one lookup. bind finds the five children by id in a fixed order and
 * constructs the binding only when every one is present. Otherwise it throws NullPointerException,
 * naming the first absent id.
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

import com.google.android.material.button.MaterialButton;
import com.longer.verifyedittext.PhoneCode;

import net.belterio.jy.jyjy.R;

public final class DialogCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView editCode;

  @NonNull
  public final TextView editNotesMsg;

  @NonNull
  public final PhoneCode phoneCode;

  @NonNull
  public final MaterialButton trueBtn;

  /**
   * Private, so an instance can be made only through bind once every child has been found. The
   * non-null annotations hold because bind never passes a null view here.
   */
  private DialogCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeImg,
      @NonNull TextView editCode, @NonNull TextView editNotesMsg, @NonNull PhoneCode phoneCode,
      @NonNull MaterialButton trueBtn) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.editCode = editCode;
    this.editNotesMsg = editNotesMsg;
    this.phoneCode = phoneCode;
    this.trueBtn = trueBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still giving the parent produces layout params from it without
    // attaching. The explicit addView below then attaches the root only when asked, and needs a
    // non-null parent when it does.
    View root = inflater.inflate(R.layout.dialog_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the lookup that failed. For example,
    // if close_img, edit_code and edit_notes_msg are found but phone_code is not, id is
    // R.id.phone_code when the block exits.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.edit_code;
      TextView editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_notes_msg;
      TextView editNotesMsg = ViewBindings.findChildViewById(rootView, id);
      if (editNotesMsg == null) {
        break missingId;
      }

      id = R.id.phone_code;
      // The generic lookup returns whatever type the variable declares. If the view with this id
      // is not a PhoneCode, a ClassCastException is thrown here.
      PhoneCode phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.true_btn;
      MaterialButton trueBtn = ViewBindings.findChildViewById(rootView, id);
      if (trueBtn == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException for any other root
      // type.
      return new DialogCodeBinding((ConstraintLayout) rootView, closeImg, editCode, editNotesMsg,
          phoneCode, trueBtn);
    }
    // Runs only after a break. getResourceName turns the failed id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
