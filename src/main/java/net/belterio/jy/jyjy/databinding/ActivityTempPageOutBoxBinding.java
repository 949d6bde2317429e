/*
 * Binds the activity_temp_page_out_box layout without data binding. bind looks up the parent_title
 * text, the recycler view and the title layout under the given root, then wraps them together with
 * the root in an immutable holder. The inflate overloads inflate the layout, attach it to the
 * parent if asked, and then go through bind. A layout that lacks any of the three views therefore
 * fails as soon as it is inflated.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public final class ActivityTempPageOutBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView parentTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleLayout titleLayout;

  private ActivityTempPageOutBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView parentTitle, @NonNull RecyclerView recyclerView,
      @NonNull TitleLayout titleLayout) {
    this.rootView = rootView;
    this.parentTitle = parentTitle;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempPageOutBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempPageOutBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself instead of the parent. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_temp_page_out_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempPageOutBoxBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path; id always holds the id last
    // looked up, which is the missing view when the block is left early.
    missingId: {
      id = R.id.parent_title;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new ActivityTempPageOutBoxBinding((ConstraintLayout) rootView, parentTitle,
          recyclerView, titleLayout);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
