/*
 * Gives typed access to the filter popup layout's root ConstraintLayout and its two ListViews.
 * inflate builds R.layout.layout_popupwindow_filter and passes the root to bind, which looks for
 * listView_subtag and then listView_tag. It returns a holder only when both are present. Otherwise
 * it throws a NullPointerException whose message names the first id that was not found.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belterio.jy.jyjy.R;

public final class LayoutPopupwindowFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listViewSubtag;

  @NonNull
  public final ListView listViewTag;

  private LayoutPopupwindowFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listViewSubtag, @NonNull ListView listViewTag) {
    this.rootView = rootView;
    this.listViewSubtag = listViewSubtag;
    this.listViewTag = listViewTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupwindowFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupwindowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout parameters here; the attach itself is done by addView,
    // so attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.layout_popupwindow_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupwindowFilterBinding bind(@NonNull View rootView) {
    // id holds the first required view id that was not found.
    int id;
    missingId: {
      id = R.id.listView_subtag;
      ListView listViewSubtag = ViewBindings.findChildViewById(rootView, id);
      if (listViewSubtag == null) {
        break missingId;
      }

      // Reached only after listView_subtag was found, so when both lists are absent the error
      // names listView_subtag.
      id = R.id.listView_tag;
      ListView listViewTag = ViewBindings.findChildViewById(rootView, id);
      if (listViewTag == null) {
        break missingId;
      }

      return new LayoutPopupwindowFilterBinding((ConstraintLayout) rootView, listViewSubtag,
          listViewTag);
    }
    // getResourceName returns the qualified form package:id/entry, so a missing tag list is
    // reported by its full listView_tag name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
