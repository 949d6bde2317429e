/*
 * Implements the personal fragment binding: it maps eighteen views from the inflated root, keeps
 * the login flag, and uses it to show or hide the logout row and the personal center title.
 * setLoginIn and invalidateAll record work as bits in mDirtyFlags under the object lock and
 * request a rebind. executeBindings later takes and clears those bits under the same lock, then
 * applies View.VISIBLE or View.GONE to both views. Fifteen views are located through the
 * id-to-index table sViewsWithIds; the root and the two bound views at indices 0, 1 and 2 are not
 * in it.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;

public class PersonalFragmentBindingImpl extends PersonalFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.person_toolbar, 3);
    sViewsWithIds.put(R.id.setting, 4);
    sViewsWithIds.put(R.id.person_center_info_area, 5);
    sViewsWithIds.put(R.id.user_headImg, 6);
    sViewsWithIds.put(R.id.name_tv, 7);
    sViewsWithIds.put(R.id.user_name_tv, 8);
    sViewsWithIds.put(R.id.setting_area_linear, 9);
    sViewsWithIds.put(R.id.my_order_linear, 10);
    sViewsWithIds.put(R.id.v1, 11);
    sViewsWithIds.put(R.id.child_linear, 12);
    sViewsWithIds.put(R.id.v2, 13);
    sViewsWithIds.put(R.id.recommend_linear, 14);
    sViewsWithIds.put(R.id.v3, 15);
    sViewsWithIds.put(R.id.email_linear, 16);
    sViewsWithIds.put(R.id.general_setting_linear, 17);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public PersonalFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 18 is the size of the bindings array, indices 0 to 17, with 3 to 17 taken from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private PersonalFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 0 observable fields, and each view comes from its array slot; for example,
    // child_linear was mapped to index 12, and personalCenterTv sits at index 1.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[16]
        , (LinearLayout) bindings[17]
        , (RelativeLayout) bindings[2]
        , (LinearLayout) bindings[10]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[1]
        , (LinearLayout) bindings[14]
        , (ShapeableImageView) bindings[4]
        , (LinearLayout) bindings[9]
        , (ShapeableImageView) bindings[6]
        , (TextView) bindings[8]
        , (View) bindings[11]
        , (View) bindings[13]
        , (View) bindings[15]
        );
    // Clears the tags on the two bound views and the root, then marks all bindings dirty so the
    // first executeBindings applies the initial login state.
    this.loginOutRel.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.personalCenterTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
    // Accepts only the id that setLoginIn also passes to notifyPropertyChanged. The cast unboxes,
    // so a null variable throws NullPointerException, and any other id returns false without
    // changes.
    if (13 == variableId) {
      setLoginIn((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoginIn(boolean LoginIn) {
    this.mLoginIn = LoginIn;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }


  @Override
  protected void executeBindings() {
    // Copies and clears the flags inside the lock, so a setLoginIn arriving during the view
    // updates sets a fresh bit that this pass does not clear.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean loginIn = mLoginIn;
    int loginInViewVISIBLEViewGONE = 0;

    // Either flag 0 or flag 1 recomputes visibility. For example, setLoginIn(false) leaves flags
    // 0x1, 0x1 & 0x3 is nonzero, and both views become GONE.
    if ((dirtyFlags & 0x3L) != 0) {
        if ((dirtyFlags & 0x3L) != 0) {
            if(loginIn) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


                // read loginIn ? View.VISIBLE : View.GONE
        loginInViewVISIBLEViewGONE = ((loginIn) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        this.loginOutRel.setVisibility(loginInViewVISIBLEViewGONE);
        this.personalCenterTv.setVisibility(loginInViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loginIn
      flag 1 (0x2L): null
      flag 2 (0x4L): loginIn ? View.VISIBLE : View.GONE
      flag 3 (0x8L): loginIn ? View.VISIBLE : View.GONE
    flag mapping end*/
}
