/*
 * Concrete binding for the send-message layout that only finds views and has no data to write. The
 * constructor asks mapBindings for ten slots, gives slots 1 to 9 to the parent's fields and keeps
 * slot 0 as the root ConstraintLayout. invalidateAll, hasPendingBindings and executeBindings share
 * one dirty bit, set and cleared under the instance lock.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public class ActivitySendMsgBindingImpl extends ActivitySendMsgBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Ids map to slots 1 through 9 and slot 0 is the root, so mapBindings is asked for ten slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.school_constrainlayout, 2);
    sViewsWithIds.put(R.id.school_tv, 3);
    sViewsWithIds.put(R.id.img, 4);
    sViewsWithIds.put(R.id.msg_kind, 5);
    sViewsWithIds.put(R.id.class_msg_linearlayout, 6);
    sViewsWithIds.put(R.id.grade_msg_linearlayout, 7);
    sViewsWithIds.put(R.id.group_msg_linearlayout, 8);
    sViewsWithIds.put(R.id.contact_teacher_linearlayout, 9);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivitySendMsgBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivitySendMsgBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are cast in the parent's parameter order, not in slot order. For example, slot 6 comes
    // first because classMsgLinearlayout is the first parameter.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[9]
        , (LinearLayout) bindings[7]
        , (LinearLayout) bindings[8]
        , (ShapeableImageView) bindings[4]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[2]
        , (TextView) bindings[3]
        , (TitleLayout) bindings[1]
    );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag after mapBindings has used it to locate the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit marks a pending pass, because there are no variables to track separately.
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
    // No variables are declared, so nothing is stored and true is returned for any id.
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The pass only clears the mask, so hasPendingBindings reports false until the next
    // invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
