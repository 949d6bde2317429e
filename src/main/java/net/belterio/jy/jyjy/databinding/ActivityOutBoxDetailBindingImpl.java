/*
 * Binds an outbox message detail screen to three variables: a Boolean flag, a String shown as the
 * sender description, and a MsgOutboxEntity.DataBean. Each setter stores its value, sets its own
 * bit in mDirtyFlags under the object's lock and requests a rebind. executeBindings then takes a
 * snapshot of the mask, clears it and updates only the views that depend on the bits that are set.
 * The bits are 0x1 for the flag, 0x2 for the string, 0x4 for the entity and 0x8 for a full
 * invalidation. The constructor calls invalidateAll, so the first pass applies every variable.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

@SuppressWarnings("unchecked")
public class ActivityOutBoxDetailBindingImpl extends ActivityOutBoxDetailBinding {

    /**
     * Null because the layout embeds no included layouts; mapBindings receives it as is.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that have no binding expression to slots 10 through 24 of the
        // bindings array. Slot 0 (the root) and slots 1 through 9 are left to the views that carry
        // expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 10);
        sViewsWithIds.put(R.id.number_tips, 11);
        sViewsWithIds.put(R.id.date_tv, 12);
        sViewsWithIds.put(R.id.withdraw_msg_tv, 13);
        sViewsWithIds.put(R.id.v1, 14);
        sViewsWithIds.put(R.id.annex_recyclerView, 15);
        sViewsWithIds.put(R.id.v2, 16);
        sViewsWithIds.put(R.id.read_already_tv, 17);
        sViewsWithIds.put(R.id.read, 18);
        sViewsWithIds.put(R.id.read_already_not_tv, 19);
        sViewsWithIds.put(R.id.not_read, 20);
        sViewsWithIds.put(R.id.recyclerView, 21);
        sViewsWithIds.put(R.id.not_msg_reply_tv, 22);
        sViewsWithIds.put(R.id.check_detail_constrainLayout, 23);
        sViewsWithIds.put(R.id.check_detail_btn, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOutBoxDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the bindings array length, covering slots 0 through 24; it must stay above the
        // largest slot used here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityOutBoxDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means there are no observable local fields. Each cast picks one slot
        // from the array, and the argument order must match the base constructor's parameter
        // order, or views end up in the wrong fields.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[13]
            );
        // Views reached through binding tags have those tags reset to null once they are mapped;
        // the id-only views are left alone.
        this.appendixImg.setTag(null);
        this.headImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgTextTv.setTag(null);
        this.numberTv.setTag(null);
        this.readNotesTab.setTag(null);
        this.readStatusConstrainlayout.setTag(null);
        this.schoolName.setTag(null);
        this.senderDescriptionTv.setTag(null);
        this.v3.setTag(null);
        // Ties the root view to this binding so library lookups from the view find this instance.
        setRootTag(root);
        // Sets the full-invalidation bit before any variable is set, so the first executeBindings
        // applies visibilities and texts with null or default values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the mask rather than ORing into it. 0x8 overlaps each of the three
                // masks in executeBindings (0x9, 0xc and 0xa), so every update block runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only while some dirty bit is still set; executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 8, 27 and 17 match the ones each setter passes to notifyPropertyChanged. An
        // unknown id returns false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (8 == variableId) {
            setGradeMessage((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setStringList((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setMsgOutboxEntity((net.belterio.jy.jyjy.entity.MsgOutboxEntity.DataBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGradeMessage(@Nullable java.lang.Boolean GradeMessage) {
        this.mGradeMessage = GradeMessage;
        synchronized(this) {
            // Bit 0x1 selects the visibility block guarded by the 0x9 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setStringList(@Nullable java.lang.String StringList) {
        this.mStringList = StringList;
        synchronized(this) {
            // Bit 0x2 selects only the sender description text, through the 0xa mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setMsgOutboxEntity(@Nullable net.belterio.jy.jyjy.entity.MsgOutboxEntity.DataBean MsgOutboxEntity) {
        this.mMsgOutboxEntity = MsgOutboxEntity;
        synchronized(this) {
            // Bit 0x4 selects the entity block, which covers the attachment icon, the head image,
            // the message text, the number and the school name.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this binding observes no fields; only the setters mark it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask under the lock means a setter that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean gradeMessage = mGradeMessage;
        java.lang.String stringList = mStringList;
        net.belterio.jy.jyjy.entity.MsgOutboxEntity.DataBean msgOutboxEntity = mMsgOutboxEntity;
        int gradeMessageViewGONEViewVISIBLE = 0;
        int msgOutboxEntityAttachmentNumViewVISIBLEViewGONE = 0;
        int msgOutboxEntityMessageTargetNumViewVISIBLEViewGONE = 0;
        int msgOutboxEntityMessageTargetNumInt = 0;
        java.lang.String MsgOutboxEntityContent = null;
        java.lang.String MsgOutboxEntitySchoolName = null;
        java.lang.Integer msgOutboxEntityAttachmentNum = null;
        java.lang.Integer msgOutboxEntityMessageTargetNum = null;

        // 0x9 means the flag changed or a full invalidation is pending.
        if ((dirtyFlags & 0x9L) != 0) {

                // read gradeMessage
                boolean gradeMessageBoolean = androidx.databinding.ViewDataBinding.safeUnbox(gradeMessage);

                if((dirtyFlags & 0x9L) != 0) {
                    if(gradeMessageBoolean) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read (gradeMessage) ? (View.GONE) : (View.VISIBLE)
                gradeMessageViewGONEViewVISIBLE = ((gradeMessageBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xc means the entity changed or a full invalidation is pending.
        if ((dirtyFlags & 0xcL) != 0) {

                // If the entity is null, both texts stay null and both counts stay null and unbox
                // to 0, so the dependent views are hidden and cleared.
                if (msgOutboxEntity != null) {
                    // read msgOutboxEntity.schoolName
                    MsgOutboxEntitySchoolName = msgOutboxEntity.getSchoolName();
                    // read msgOutboxEntity.content
                    MsgOutboxEntityContent = msgOutboxEntity.getContent();
                    // read msgOutboxEntity.attachmentNum
                    msgOutboxEntityAttachmentNum = msgOutboxEntity.getAttachmentNum();
                    // read msgOutboxEntity.messageTargetNum
                    msgOutboxEntityMessageTargetNum = msgOutboxEntity.getMessageTargetNum();
                }

                // A null Integer unboxes to 0.
                int msgOutboxEntityAttachmentNumInt = androidx.databinding.ViewDataBinding.safeUnbox(msgOutboxEntityAttachmentNum);
                msgOutboxEntityMessageTargetNumInt = androidx.databinding.ViewDataBinding.safeUnbox(msgOutboxEntityMessageTargetNum);

                // read msgOutboxEntity.attachmentNum > 0
                boolean msgOutboxEntityAttachmentNumInt0 = (msgOutboxEntityAttachmentNumInt) > (0);
                // read msgOutboxEntity.messageTargetNum > 0
                boolean msgOutboxEntityMessageTargetNumInt0 = (msgOutboxEntityMessageTargetNumInt) > (0);

                if((dirtyFlags & 0xcL) != 0) {
                    if(msgOutboxEntityAttachmentNumInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xcL) != 0) {
                    if(msgOutboxEntityMessageTargetNumInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read (msgOutboxEntity.attachmentNum > 0) ? (View.VISIBLE) : (View.GONE)
                msgOutboxEntityAttachmentNumViewVISIBLEViewGONE = ((msgOutboxEntityAttachmentNumInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (msgOutboxEntity.messageTargetNum > 0) ? (View.VISIBLE) : (View.GONE)
                msgOutboxEntityMessageTargetNumViewVISIBLEViewGONE = ((msgOutboxEntityMessageTargetNumInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.appendixImg.setVisibility(msgOutboxEntityAttachmentNumViewVISIBLEViewGONE);
            // The head image receives the unboxed target count, which is 0 when the entity or its
            // count is null. OutBoxGlideAdapter.setOutboxImage decides what that count shows.
            net.belterio.jy.jyjy.tools.OutBoxGlideAdapter.setOutboxImage(this.headImg, msgOutboxEntityMessageTargetNumInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgTextTv, MsgOutboxEntityContent);
            this.numberTv.setVisibility(msgOutboxEntityMessageTargetNumViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.schoolName, MsgOutboxEntitySchoolName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The tab, the read-status container and v3 all share the one visibility computed from
            // the flag.
            this.readNotesTab.setVisibility(gradeMessageViewGONEViewVISIBLE);
            this.readStatusConstrainlayout.setVisibility(gradeMessageViewGONEViewVISIBLE);
            this.v3.setVisibility(gradeMessageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The raw string, which may be null, becomes the sender description; no other view
            // reads it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderDescriptionTv, stringList);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
