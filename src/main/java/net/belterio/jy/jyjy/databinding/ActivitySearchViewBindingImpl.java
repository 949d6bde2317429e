/*
 * Concrete binding for the search layout that only locates views. It has no variables and no
 * expressions, so executeBindings has nothing to write. The constructor asks mapBindings for nine
 * slots, casts slots 1 to 8 into the parent's fields and keeps slot 0 as the root container. Dirty
 * tracking remains so that hasPendingBindings and the rebind cycle still report state correctly.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public class ActivitySearchViewBindingImpl extends ActivitySearchViewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The ids map to slots 1 through 8, and slot 0 is the root, which is why mapBindings is asked
    // for 9 slots.
    sViewsWithIds.put(R.id.title_rel, 1);
    sViewsWithIds.put(R.id.search_tv, 2);
    sViewsWithIds.put(R.id.search_view, 3);
    sViewsWithIds.put(R.id.search_history_constrainlayout, 4);
    sViewsWithIds.put(R.id.search_hint_tv, 5);
    sViewsWithIds.put(R.id.delete_img, 6);
    sViewsWithIds.put(R.id.flex_box, 7);
    sViewsWithIds.put(R.id.recyclerview, 8);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivitySearchViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivitySearchViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ShapeableImageView) bindings[6]
        , (FlexboxLayout) bindings[7]
        , (RecyclerView) bindings[8]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[2]
        , (SearchView) bindings[3]
        , (RelativeLayout) bindings[1]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag after mapBindings has used it to place the root in slot 0.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough because there are no variables. It only marks that a first pass is
      // pending.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // There are no variables, so nothing is stored, and every id, known or not, reports true.
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the mask is the whole pass. Afterwards hasPendingBindings returns false until
    // invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
