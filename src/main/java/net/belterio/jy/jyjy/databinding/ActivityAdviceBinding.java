/*
 * Holds direct references to the views of the advice screen from the activity_advice layout, using
 * plain view binding with no expressions or observers. inflate builds the view tree and hands its
 * root to bind. bind looks up each of the seven required children by id and constructs the binding
 * only when all seven are found. The ConstraintLayout root is exposed through getRoot.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public final class ActivityAdviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adviceLinear;

  @NonNull
  public final EditText editEdit;

  @NonNull
  public final LinearLayout msgLinear;

  @NonNull
  public final TextView numberTv;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final MaterialButton pushBtn;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * The constructor is private so instances come only from bind, which has already checked that
   * every view exists.
   */
  private ActivityAdviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adviceLinear, @NonNull EditText editEdit,
      @NonNull LinearLayout msgLinear, @NonNull TextView numberTv, @NonNull EditText phoneEt,
      @NonNull MaterialButton pushBtn, @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.adviceLinear = adviceLinear;
    this.editEdit = editEdit;
    this.msgLinear = msgLinear;
    this.numberTv = numberTv;
    this.phoneEt = phoneEt;
    this.pushBtn = pushBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and no attachment, so the caller adds getRoot() wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root rather than
    // parent, while parent still supplies layout parameters. When attachToParent is true, parent
    // must not be null, or addView fails.
    View root = inflater.inflate(R.layout.activity_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdviceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id holding the first absent view
    // in this order. For example, if advice_linear is found but edit_edit is not, the exception
    // message names edit_edit and the later ids are never checked.
    missingId: {
      id = R.id.advice_linear;
      LinearLayout adviceLinear = ViewBindings.findChildViewById(rootView, id);
      if (adviceLinear == null) {
        break missingId;
      }

      id = R.id.edit_edit;
      EditText editEdit = ViewBindings.findChildViewById(rootView, id);
      if (editEdit == null) {
        break missingId;
      }

      id = R.id.msg_Linear;
      LinearLayout msgLinear = ViewBindings.findChildViewById(rootView, id);
      if (msgLinear == null) {
        break missingId;
      }

      id = R.id.number_tv;
      TextView numberTv = ViewBindings.findChildViewById(rootView, id);
      if (numberTv == null) {
        break missingId;
      }

      id = R.id.phoneEt;
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.push_btn;
      MaterialButton pushBtn = ViewBindings.findChildViewById(rootView, id);
      if (pushBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAdviceBinding((ConstraintLayout) rootView, adviceLinear, editEdit,
          msgLinear, numberTv, phoneEt, pushBtn, titleLayout);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
