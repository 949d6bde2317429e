/*
 * Concrete binding for item_inbox that maps the inflated views into fields and pushes MsgUser and
 * longClick values into them. Each setter records a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and recomputes only
 * the view group whose input changed. The message drives the avatar, name, content, date and the
 * visibility of the attachment and read markers. The long-click flag swaps visibility between the
 * checkbox and the avatar. mDirtyFlags is the state shared between the setters and the binding
 * pass.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;

public class ItemInboxBindingImpl extends ItemInboxBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // confirm_img has no bound expression and is looked up by its id into slot 8. mapBindings
        // fills the other slots from the layout.
        sViewsWithIds.put(R.id.confirm_img, 8);
    }

    public ItemInboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 9 views, slots 0 to 8, which the private constructor
        // consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemInboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order fixes which view each field gets: 0 the root layout, 1 the avatar, 2 the
        // checkbox, 3 the read marker, 4 the name, 5 the date, 6 the attachment icon, 7 the
        // content and 8 the confirm icon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            );
        // Clears the tags used to locate these views. confirm_img is not in the list because it
        // was found by id.
        this.appendixImg.setTag(null);
        this.chooseCheckbox.setTag(null);
        this.contentTv.setTag(null);
        this.dateTv.setTag(null);
        this.headImg.setTag(null);
        this.msgConstarinlayout.setTag(null);
        this.nameTv.setTag(null);
        this.readImg.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks, 0x5 and 0x6, so a full invalidate recomputes
                // the message group and the long-click group.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still pending, and that includes the all-ones starting
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 selects the message and id 14 the long-click flag. Any other id returns false to
        // report that this layout has no such variable.
        if (18 == variableId) {
            setMsguser((net.belterio.jy.jyjy.entity.MsgUser) variable);
        }
        else if (14 == variableId) {
            setLongClick((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsguser(@Nullable net.belterio.jy.jyjy.entity.MsgUser Msguser) {
        // The field is stored first, then bit 0x1 marks only the message group as stale.
        this.mMsguser = Msguser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 18 before scheduling the rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setLongClick(@Nullable java.lang.Boolean LongClick) {
        this.mLongClick = LongClick;
        synchronized(this) {
            // Bit 0x2 marks only the long-click group, so the message views are left alone on the
            // next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and this always reports no
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step. A setter that runs during the pass sets
        // fresh bits and requests another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots both inputs so the whole pass works on one value each.
        net.belterio.jy.jyjy.entity.MsgUser msguser = mMsguser;
        java.lang.String msguserSenderDescription = null;
        int longClickBooleanIsTrueViewVISIBLEViewINVISIBLE = 0;
        boolean msguserIsRead = false;
        int msguserAttachmentNumGt0AppendixImgVISIBLEAppendixImgGONE = 0;
        java.lang.String msguserContent = null;
        java.util.Date msguserPushDt = null;
        java.lang.String msguserSenderHeadimgType = null;
        int msguserIsReadReadImgGONEReadImgVISIBLE = 0;
        int longClickBooleanIsTrueViewVISIBLE4ViewINVISIBLE4 = 0;
        boolean longClickBooleanIsTrue = false;
        boolean msguserAttachmentNumGt0 = false;
        java.lang.Boolean longClick = mLongClick;
        int msguserAttachmentNum = 0;

        // The mask 0x5 covers the message bit and the full-invalidate bit.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null message every derived value keeps its default: null texts, zero
                // attachments and unread. The attachment icon is then hidden and the read marker
                // shown.
                if (msguser != null) {
                    // read msguser.senderDescription
                    msguserSenderDescription = msguser.getSenderDescription();
                    // read msguser.content
                    msguserContent = msguser.getContent();
                    // read msguser.senderHeadimgType
                    msguserSenderHeadimgType = msguser.getSenderHeadimgType();
                    // read msguser.attachmentNum
                    msguserAttachmentNum = msguser.getAttachmentNum();
                    // read msguser.isRead
                    msguserIsRead = msguser.isRead();
                    // read msguser.pushDt
                    msguserPushDt = msguser.getPushDt();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(msguserIsRead) {
                        // These branch bits are set only in the local copy, and mDirtyFlags is not
                        // changed here.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (msguser.attachmentNum) > 0
                msguserAttachmentNumGt0 = (msguserAttachmentNum) > (0);
            // For example, attachmentNum 3 gives true and a VISIBLE attachment icon, while 0 or a
            // negative count gives GONE.
            if((dirtyFlags & 0x5L) != 0) {
                if(msguserAttachmentNumGt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read msguser.isRead ? View.GONE : View.VISIBLE
                msguserIsReadReadImgGONEReadImgVISIBLE = ((msguserIsRead) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read (msguser.attachmentNum) > 0 ? View.VISIBLE : View.GONE
                msguserAttachmentNumGt0AppendixImgVISIBLEAppendixImgGONE = ((msguserAttachmentNumGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The mask 0x6 covers the long-click bit and the full-invalidate bit.
        if ((dirtyFlags & 0x6L) != 0) {



                // read longClick.booleanValue()
                longClickBooleanIsTrue = androidx.databinding.ViewDataBinding.safeUnbox(longClick);
            // safeUnbox has already turned a null longClick into false, so null follows the false
            // branch.
            if((dirtyFlags & 0x6L) != 0) {
                if(longClickBooleanIsTrue) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(longClickBooleanIsTrue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read longClick.booleanValue() ? View.VISIBLE : View.INVISIBLE
                longClickBooleanIsTrueViewVISIBLEViewINVISIBLE = ((longClickBooleanIsTrue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read longClick.booleanValue() ? 4 : 0
                longClickBooleanIsTrueViewVISIBLE4ViewINVISIBLE4 = ((longClickBooleanIsTrue) ? ((4)) : (((0))));
        }

        // The message views are written only when their group is stale, so a change to longClick
        // alone skips these adapters, including the avatar update.
        if ((dirtyFlags & 0x5L) != 0) {

            this.appendixImg.setVisibility(msguserAttachmentNumGt0AppendixImgVISIBLEAppendixImgGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, msguserContent);
            // Date formatting and avatar display go to the app's adapter classes, which receive
            // the raw Date and the head-image type string.
            net.belterio.jy.jyjy.tools.DataTimeAdapter.setDataTime(this.dateTv, msguserPushDt);
            net.belterio.jy.jyjy.tools.InboxGlideAdapter.setInboxImage(this.headImg, msguserSenderHeadimgType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, msguserSenderDescription);
            this.readImg.setVisibility(msguserIsReadReadImgGONEReadImgVISIBLE);
        }
        // The two visibilities are opposite. With longClick true the checkbox gets VISIBLE and the
        // avatar gets 4, INVISIBLE. With false or null the checkbox is INVISIBLE and the avatar
        // gets 0, VISIBLE. Both use INVISIBLE, so the row keeps its layout space either way.
        if ((dirtyFlags & 0x6L) != 0) {

            this.chooseCheckbox.setVisibility(longClickBooleanIsTrueViewVISIBLEViewINVISIBLE);
            this.headImg.setVisibility(longClickBooleanIsTrueViewVISIBLE4ViewINVISIBLE4);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msguser
        flag 1 (0x2L): longClick
        flag 2 (0x4L): null
        flag 3 (0x8L): longClick.booleanValue() is false (chooseCheckbox)
        flag 4 (0x10L): longClick.booleanValue() is true (chooseCheckbox)
        flag 5 (0x20L): longClick.booleanValue() is false (headImg)
        flag 6 (0x40L): longClick.booleanValue() is true (headImg)
        flag 7 (0x80L): (msguser.attachmentNum) > 0 is false
        flag 8 (0x100L): (msguser.attachmentNum) > 0 is true
        flag 9 (0x200L): msguser.isRead is false
        flag 10 (0x400L): msguser.isRead is true
    flag mapping end*/
}
