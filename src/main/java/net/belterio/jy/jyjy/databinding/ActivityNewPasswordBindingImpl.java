/*
 * Concrete binding for activity_new_password that wires a NewPasswordActivity.ClickProxy into the
 * layout. mapBindings fills an 11-slot array, and the constructor passes ten of the views to the
 * parent. It then creates three click listeners once, each tagged with a source id. Setting the
 * proxy marks bit 0x1 dirty and requests a rebind. executeBindings then attaches the proxy's text
 * listener to both password fields, and on a full invalidation (bit 0x2) it also installs the
 * click listeners. Clicks come back through _internalCallbackOnClick, which dispatches on the
 * source id to the matching proxy method.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.NewPasswordActivity;
import net.belterio.jy.jyjy.generated.callback.OnClickListener;
import net.belterio.jy.jyjy.listener.EditTextChangeListener;

public class ActivityNewPasswordBindingImpl extends ActivityNewPasswordBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 1 to 5 are not listed here. They hold the five views that receive listeners, the same
    // ones whose tags are cleared in the constructor.
    sViewsWithIds.put(R.id.forget_password_verify_tv, 6);
    sViewsWithIds.put(R.id.forget_password_verify_msg, 7);
    sViewsWithIds.put(R.id.phone_img, 8);
    sViewsWithIds.put(R.id.code_img, 9);
    sViewsWithIds.put(R.id.next_btn, 10);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  // listeners
  private final View.OnClickListener mCallback32;
  private final View.OnClickListener mCallback30;
  private final View.OnClickListener mCallback31;

  public ActivityNewPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 slots: the root in 0, the five listener views in 1 to 5, and the five mapped ids in 6 to
    // 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityNewPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (ImageView) bindings[3]
        , (ImageView) bindings[5]
        , (MaterialButton) bindings[10]
        , (EditText) bindings[2]
        , (EditText) bindings[4]
        , (ImageView) bindings[8]
        );
    this.backImg.setTag(null);
    this.hidePassword.setTag(null);
    this.hidePasswordTwice.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.passwordEdit.setTag(null);
    this.passwordEditNext.setTag(null);
    setRootTag(root);
    // listeners
    mCallback32 = new OnClickListener(this, 3);
    mCallback30 = new OnClickListener(this, 1);
    mCallback31 = new OnClickListener(this, 2);
    // Sets bit 0x2, so the first executeBindings installs both the text listeners and the click
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (5 == variableId) {
      setClickProxy((NewPasswordActivity.ClickProxy) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickProxy(@Nullable NewPasswordActivity.ClickProxy ClickProxy) {
    // The proxy is stored before the flag is raised, so the rebind that follows reads the new
    // value.
    this.mClickProxy = ClickProxy;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 5 is the same id setVariable accepts for this property, so property-change observers are
    // told which variable moved.
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock means a setter that runs during this pass raises
      // its bit again for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    NewPasswordActivity.ClickProxy clickProxy = mClickProxy;
    EditTextChangeListener clickProxyEditTextChangeListener = null;
    // Example: after only setClickProxy, dirtyFlags is 0x1. 0x1 & 0x3 is nonzero, so this branch
    // runs, but 0x1 & 0x2 is zero, so the click listeners below are left alone.
    if ((dirtyFlags & 0x3L) != 0) {
        if (clickProxy != null) {
            // With a null proxy the listener stays null, and that null is what both fields
            // receive.
            clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The same listener instance goes to both fields, so it receives edits from either one.
        this.passwordEdit.addTextChangedListener(clickProxyEditTextChangeListener);
        this.passwordEditNext.addTextChangedListener(clickProxyEditTextChangeListener);
    }
    // Click listeners read mClickProxy only at click time, so they do not depend on the proxy and
    // are installed only on a full invalidation.
    if ((dirtyFlags & 0x2L) != 0) {
        this.backImg.setOnClickListener(mCallback30);
        this.hidePassword.setOnClickListener(mCallback31);
        this.hidePasswordTwice.setOnClickListener(mCallback32);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    NewPasswordActivity.ClickProxy clickProxy = mClickProxy;
    // clickProxy != null
    boolean clickProxyJavaLangObjectNull = false;

    // With no proxy set, the click is dropped without calling anything.
    clickProxyJavaLangObjectNull = (clickProxy) != (null);
    if (clickProxyJavaLangObjectNull) {
      // The source ids mirror the constructor, and an id outside 1 to 3 falls through and does
      // nothing.
      switch(sourceId) {
        case 3: {
          // clickProxy.hidePsdTwice()
          clickProxy.hidePsdTwice(callbackArg_0);
          break;
        }
        case 1: {
          // clickProxy.backImg()
          clickProxy.backImg(callbackArg_0);
          break;
        }
        case 2: {
          // clickProxy.hidePsd()
          clickProxy.hidePsd(callbackArg_0);
          break;
        }
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
