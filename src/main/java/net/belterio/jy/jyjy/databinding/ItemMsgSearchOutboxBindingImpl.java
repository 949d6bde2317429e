/*
 * Concrete binding that copies an OutBoxUser into a search-result row. setOutBoxUser stores the
 * user, raises a dirty bit and requests a rebind; the library later runs executeBindings, which
 * snapshots and clears the bits under the instance lock, reads the user once and writes content,
 * date, avatar and attachment visibility into the views. Bit 0x1 marks a changed user and bit 0x4
 * a full invalidation, so the mask 0x5 means either one refreshes the row. longClick is stored but
 * no view here depends on it.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;

import java.util.Date;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.OutBoxUser;
import net.belterio.jy.jyjy.tools.DataTimeAdapter;
import net.belterio.jy.jyjy.tools.OutBoxGlideAdapter;

public class ItemMsgSearchOutboxBindingImpl extends ItemMsgSearchOutboxBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
      sViewsWithIds = new SparseIntArray();
      // name_tv is located by its id into slot 5; no expression in executeBindings writes to it.
      sViewsWithIds.put(R.id.name_tv, 5);
  }

  private long mDirtyFlags = -1L;
  public ItemMsgSearchOutboxBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: indexes 0 to 4 are the views carrying binding tags, index 5 is the id-mapped name
    // view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemMsgSearchOutboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (ShapeableImageView) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[5]
        );
    // The binding tags only serve to locate these views during mapBindings and are cleared
    // afterwards; nameTv was found by id, so it has none to clear.
    this.appendixImg.setTag(null);
    this.contentTv.setTag(null);
    this.dateTv.setTag(null);
    this.headImg.setTag(null);
    this.msgConstarinlayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so a new row shows its user's data, or blank defaults, even before
    // any setter runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs; 0x4 alone is enough because every refresh check masks with 0x5,
        // which contains it.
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
      // Any other id returns false, telling the caller this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  public void setOutBoxUser(@Nullable OutBoxUser OutBoxUser) {
    this.mOutBoxUser = OutBoxUser;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers hear of property 19 at once, but the views change only when executeBindings later
    // runs.
    notifyPropertyChanged(19);
    super.requestRebind();
  }
  public void setLongClick(@Nullable Boolean LongClick) {
    // Only the field is assigned: no dirty bit, notification or rebind, since executeBindings
    // never reads it.
    this.mLongClick = LongClick;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setter racing with this pass sets fresh bits
      // and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OutBoxUser outBoxUser = mOutBoxUser;
    String messageTargetNumOutBoxUserContentOutBoxUser = null;
    Date messageTargetNumOutBoxUserCreateAtOutBoxUser = null;
    int messageTargetNumOutBoxUserGetMessageTargetNum = 0;
    int messageTargetNumVisibility = 0;
    boolean messageTargetNumOutBoxUserIsAttachment = false;

    if ((dirtyFlags & 0x5L) != 0) {



                // With a null user the defaults stand: null content and date, target number 0 and
                // no attachment, so the attachment icon ends up INVISIBLE.
                if (outBoxUser != null) {
                    // read outBoxUser.messageTargetNum
                    messageTargetNumOutBoxUserGetMessageTargetNum = outBoxUser.getMessageTargetNum();
                    // read outBoxUser.Content
                    messageTargetNumOutBoxUserContentOutBoxUser = outBoxUser.getContent();
                    // read outBoxUser.CreateAt
                    messageTargetNumOutBoxUserCreateAtOutBoxUser = outBoxUser.getCreateAt();
                    // read outBoxUser.Attachment
                    messageTargetNumOutBoxUserIsAttachment = outBoxUser.isAttachment();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(messageTargetNumOutBoxUserIsAttachment) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read outBoxUser.Attachment ? View.VISIBLE : View.INVISIBLE
                messageTargetNumVisibility = ((messageTargetNumOutBoxUserIsAttachment) ? (View.VISIBLE) : (View.INVISIBLE));
    }

    if ((dirtyFlags & 0x5L) != 0) {
      // INVISIBLE rather than GONE keeps the icon's space, so row layout does not shift between
      // messages with and without attachments.
      this.appendixImg.setVisibility(messageTargetNumVisibility);
      TextViewBindingAdapter.setText(this.contentTv, messageTargetNumOutBoxUserContentOutBoxUser);
      // Date and avatar go through project binding adapters, which receive null or 0 when no user
      // is set.
      DataTimeAdapter.setDataTime(this.dateTv, messageTargetNumOutBoxUserCreateAtOutBoxUser);
                OutBoxGlideAdapter.setOutboxImage(this.headImg,messageTargetNumOutBoxUserGetMessageTargetNum);
    }
  }
}
