/*
 * Wraps the dialog_edit_notes layout in a data-binding object with final references to a close
 * image, two text views, an editable text field and a material button. Inflating always goes
 * through inflateInternal with this layout id, and wrapping an existing root goes through the base
 * class bind with the same id. The overloads without a component argument use DataBindingUtil's
 * default component, and the deprecated ones let the caller choose it.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;

public abstract class DialogEditNotesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView editNotes;

  @NonNull
  public final TextView editNotesMsg;

  /**
   * The only editable field in the binding; the other text views are plain TextView.
   */
  @NonNull
  public final EditText editTv;

  @NonNull
  public final MaterialButton trueBtn;

  /**
   * The component, root and local field count go straight to the base class. The five final view
   * references are set only here.
   */
  protected DialogEditNotesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImg, TextView editNotes, TextView editNotesMsg, EditText editTv,
      MaterialButton trueBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.editNotes = editNotes;
    this.editNotesMsg = editNotesMsg;
    this.editTv = editTv;
    this.trueBtn = trueBtn;
  }

  @NonNull
  public static DialogEditNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null, and attachment happens only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this class directly, so no cast is
    // needed.
    return ViewDataBinding.<DialogEditNotesBinding>inflateInternal(inflater, R.layout.dialog_edit_notes, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always passes a null parent and false, so the view tree comes back detached and without a
    // parent's layout params.
    return ViewDataBinding.<DialogEditNotesBinding>inflateInternal(inflater, R.layout.dialog_edit_notes, null, false, component);
  }

  public static DialogEditNotesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditNotesBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type for the dialog_edit_notes id, and the cast
    // narrows it to this class.
    return (DialogEditNotesBinding)bind(component, view, R.layout.dialog_edit_notes);
  }
}
