/*
 * Binds the new-password layout by first collecting its views into a 13-slot array, filled by tag
 * or by the id table. It then tracks changes in a two-bit dirty mask and applies them in
 * executeBindings. Three click callbacks, each with its own source id, are routed through
 * _internalCallbackOnClick to the matching ClickProxy method. The proxy's editTextChangeListener
 * is added to both password fields. The order is: constructor, then invalidateAll, then
 * requestRebind, then executeBindings. setClickProxy repeats the last part of that chain for the
 * proxy bit only.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

/**
 * Implementing Listener lets each callback object call back into _internalCallbackOnClick with its
 * source id.
 */
public class ActivitySetNewPassWordBindingImpl extends ActivitySetNewPassWordBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id take slots 6 to 12. Slots 0 to 5 hold the six views whose tags the
    // constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.forget_password_verify_tv, 6);
    sViewsWithIds.put(R.id.tips_linear, 7);
    sViewsWithIds.put(R.id.tips_img, 8);
    sViewsWithIds.put(R.id.phone_img, 9);
    sViewsWithIds.put(R.id.code_img, 10);
    sViewsWithIds.put(R.id.next_btn, 11);
    sViewsWithIds.put(R.id.tips_msg, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * mCallback2 carries source 1 (backImg), mCallback4 source 2 (hidePsd) and mCallback3 source 3
   * (hidePsdTwice). The number in each field name does not match its source id.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;

  public ActivitySetNewPassWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the slot count, covering indexes 0 through 12.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivitySetNewPassWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each array slot is cast to the view type the base constructor expects. Zero local fields
    // means no observable is watched, which matches onFieldChange returning false.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[11]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[12]
        );
    // Clearing the tags used for lookup keeps them from leaking into the app's own use of setTag.
    this.backImg.setTag(null);
    this.hidePassword.setTag(null);
    this.hidePasswordTwice.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.passwordEdit.setTag(null);
    this.passwordEditNext.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
    mCallback4 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 2);
    mCallback3 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 3);
    // Runs last, after all fields are set, so the first binding pass sees every view and callback.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the initial all-ones value with bit 1 only. Both masks used in executeBindings
      // include 0x2, so a full pass runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // There are no included child bindings, so only this binding's own flags count.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 5 is the clickProxy variable, the same id passed to notifyPropertyChanged. Any other id
    // returns false, telling the caller that nothing was set.
    if (5 == variableId) {
      setClickProxy((net.belterio.jy.jyjy.activity.ui.view.SetNewPassWordActivity.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.SetNewPassWordActivity.ClickProxy ClickProxy) {
    this.mClickProxy = ClickProxy;
    synchronized(this) {
      // Sets bit 0 only. The next pass re-attaches the text watcher but skips the click listeners.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is copied and cleared under the lock, so a change that arrives mid-pass sets fresh
    // bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    net.belterio.jy.jyjy.activity.ui.view.SetNewPassWordActivity.ClickProxy clickProxy = mClickProxy;
    net.belterio.jy.jyjy.listener.EditTextChangeListener clickProxyEditTextChangeListener = null;

    // For example, after setClickProxy alone the mask is 0x1: the listener is fetched and added,
    // while the block for 0x2 is skipped.
    if ((dirtyFlags & 0x3L) != 0) {
      if (clickProxy != null) {
        clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
      }
    }
    if ((dirtyFlags & 0x2L) != 0) {
      this.backImg.setOnClickListener(mCallback2);
      this.hidePassword.setOnClickListener(mCallback4);
      this.hidePasswordTwice.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // addTextChangedListener adds to the field's watchers rather than replacing them, so each
      // pass that reaches here registers the listener again. A null proxy passes null here.
      this.passwordEdit.addTextChangedListener(clickProxyEditTextChangeListener);
      this.passwordEditNext.addTextChangedListener(clickProxyEditTextChangeListener);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    net.belterio.jy.jyjy.activity.ui.view.SetNewPassWordActivity.ClickProxy clickProxy = mClickProxy;
    // The proxy is read once into a local. A null proxy or an unknown source id makes the click do
    // nothing.
    switch (sourceId) {
      case 1: {
        if (clickProxy != null) {
          clickProxy.backImg(callbackArg_0);
        }
        break;
      }
      case 2: {
        if (clickProxy != null) {
          clickProxy.hidePsd(callbackArg_0);
        }
        break;
      }
      case 3: {
        if (clickProxy != null) {
          clickProxy.hidePsdTwice(callbackArg_0);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickProxy
      flag 1 (0x2L): null
    flag mapping end*/
}
