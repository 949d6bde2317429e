/*
 * Concrete binding for activity_my_class. One mapBindings pass finds the root ConstraintLayout and
 * four id'd views, the views are handed to the parent constructor, and a first rebind is then
 * requested. The two variables are only stored, and executeBindings reads neither of them, so a
 * binding pass just clears the dirty flags. The dirty flags are read and written under the
 * instance lock.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.MyClassActivity;
import net.belterio.jy.jyjy.customview.TitleLayout;

public class ActivityMyClassBindingImpl extends ActivityMyClassBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title_layout, 1);
    sViewsWithIds.put(R.id.title_msg_tv, 2);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
    sViewsWithIds.put(R.id.class_recyclerview, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivityMyClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 covers the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityMyClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields matches onFieldChange, which always returns false.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        , (TitleLayout) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the root view back to this binding, so a later lookup of a binding on that view finds
    // this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings resets it
        // to 0.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 5 routes to setClickProxy and id 1 routes to setAccountSms. Any other id returns false to
    // signal the variable was not taken.
    if (5 == variableId) {
      setClickProxy((MyClassActivity.ClickProxy) variable);
    }
    else if (1 == variableId) {
      // The value must be a non-null Boolean, because it is unboxed to a primitive here.
      setAccountSms((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickProxy(@Nullable MyClassActivity.ClickProxy ClickProxy) {
    // Only stores the value: no dirty bit is set and no rebind is requested.
    this.mClickProxy = ClickProxy;
  }

  @Override
  public void setAccountSms(boolean AccountSms) {
    this.mAccountSms = AccountSms;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
