/*
 * Concrete binding for an outbox list row with a selection mode. Each setter stores its variable,
 * raises its own dirty bit (0x1 for outBoxUser, 0x2 for longClick), notifies observers and
 * requests a rebind; invalidateAll sets 0x4. executeBindings snapshots and clears the bits under
 * the instance lock, then refreshes the content, avatar image and attachment icon when mask 0x5
 * matches, and swaps the visibility of checkbox and avatar when mask 0x6 matches. Updating one
 * variable therefore touches only the views that depend on it.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.OutBoxUser;
import net.belterio.jy.jyjy.tools.OutBoxGlideAdapter;

public class ItemOutboxBindingImpl extends ItemOutboxBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.name_tv, 5);
      // date_tv is located by id into slot 6, so unlike the search row no expression here sets its
      // text.
      sViewsWithIds.put(R.id.date_tv, 6);
  }

  private long mDirtyFlags = -1L;
  public ItemOutboxBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 to 4 are the tagged views, 5 and 6 the id-mapped name and date views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemOutboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (CheckBox) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (ShapeableImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[5]
        );
    // The binding tags only serve to locate these views and are cleared afterwards; the name and
    // date views were found by id and are skipped.
    this.appendixImg.setTag(null);
    this.chooseCheckbox.setTag(null);
    this.contentTv.setTag(null);
    this.headImg.setTag(null);
    this.msgConstarinlayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass so a new row shows its data, or defaults, before any setter runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies in both masks 0x5 and 0x6, so one invalidation refreshes the user-driven views
        // and the selection-driven views.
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
    // 19: outBoxUser, 14: longClick
    if (19 == variableId) {
      setOutBoxUser((OutBoxUser) variable);
    }
    else if (14 == variableId) {
      setLongClick((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOutBoxUser(@Nullable OutBoxUser OutBoxUser) {
    this.mOutBoxUser = OutBoxUser;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  public void setLongClick(@Nullable Boolean LongClick) {
    this.mLongClick = LongClick;
    synchronized(this) {
      // Bit 0x2 is separate from the user's 0x1, so toggling selection mode reruns only the
      // visibility updates, not the texts or the avatar image.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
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
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing under the lock means a setter running during this pass sets fresh bits
      // and causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
    OutBoxUser outBoxUser = mOutBoxUser;
    Boolean longClick = mLongClick;
    String outBoxUserContent = null;
    boolean outBoxUserAttachment = false;
    int outBoxUserMessageTargetNum = 0;
    int longClickViewVISIBLEViewINVISIBLE = 0;
    int longClickViewINVISIBLEViewVISIBLE = 0;
    boolean longClickViewJavaLangBooleanFalse = false;
    int outBoxUserAttachmentViewVISIBLEViewINVISIBLE = 0;

    if ((dirtyFlags & 0x7L) != 0) {

            if((dirtyFlags & 0x5L) != 0) {



                // With a null user the defaults stand: null content, target number 0 and no
                // attachment, so the attachment icon becomes INVISIBLE.
                if (outBoxUser != null) {
                    // read outBoxUser.messageTargetNum
                    outBoxUserMessageTargetNum = outBoxUser.getMessageTargetNum();
                    // read outBoxUser.Content
                    outBoxUserContent = outBoxUser.getContent();
                    // read outBoxUser.Attachment
                    outBoxUserAttachment = outBoxUser.isAttachment();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(outBoxUserAttachment) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read outBoxUser.Attachment ? View.VISIBLE : View.INVISIBLE
                    outBoxUserAttachmentViewVISIBLEViewINVISIBLE = ((outBoxUserAttachment) ? (View.VISIBLE) : (View.INVISIBLE));
            }

            if((dirtyFlags & 0x6L) != 0) {





                    // read Boolean.valueOf(longClick)
                    longClickViewJavaLangBooleanFalse = ViewDataBinding.safeUnbox(longClick);
                if((dirtyFlags & 0x6L) != 0) {
                    if(longClickViewJavaLangBooleanFalse) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(longClickViewJavaLangBooleanFalse) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read Boolean.valueOf(longClick) ? View.VISIBLE : View.INVISIBLE
                longClickViewVISIBLEViewINVISIBLE = ((longClickViewJavaLangBooleanFalse) ? (View.VISIBLE) : (View.INVISIBLE));
                // read Boolean.valueOf(longClick) ? View.INVISIBLE : View.VISIBLE
                longClickViewINVISIBLEViewVISIBLE = ((longClickViewJavaLangBooleanFalse) ? (View.INVISIBLE) : (View.VISIBLE));
            }
    }

    // Example: after setLongClick(true) alone, dirtyFlags is 0x2; 0x2 & 0x5 is 0, so this block is
    // skipped and only the visibility block below runs.
    if ((dirtyFlags & 0x5L) != 0) {
      this.appendixImg.setVisibility(outBoxUserAttachmentViewVISIBLEViewINVISIBLE);
      TextViewBindingAdapter.setText(this.contentTv, outBoxUserContent);
                OutBoxGlideAdapter.setOutboxImage(this.headImg,outBoxUserMessageTargetNum);
    }
    // When both masks match, this runs after setOutboxImage, so the avatar image is still loaded
    // even when the avatar ends up hidden.
    if ((dirtyFlags & 0x6L) != 0) {
      this.chooseCheckbox.setVisibility(longClickViewVISIBLEViewINVISIBLE);
      this.headImg.setVisibility(longClickViewINVISIBLEViewVISIBLE);
    }
  }
}
