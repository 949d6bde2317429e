/*
 * View binding for the item_outbox_header2 layout, holding its root ConstraintLayout and three
 * text views. Unlike the data-binding rows it has no variables, dirty flags or rebind cycle:
 * inflate builds the view tree and hands it to bind, which looks up each child once by id. After
 * construction the fields are fixed references that callers write to directly.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belterio.jy.jyjy.R;

public final class ItemOutboxHeader2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private ItemOutboxHeader2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOutboxHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller is responsible for adding the root to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOutboxHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's own root is what bind receives; it is added to
    // the parent only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_outbox_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOutboxHeader2Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a missing child breaks out with id holding that child's resource, so the
    // exception names the first view not found, checked in the order tv1, tv2, tv3.
    missingId: {
      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemOutboxHeader2Binding((ConstraintLayout) rootView, tv1, tv2, tv3);
    }
    // Reached only after a break; turns the numeric id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
