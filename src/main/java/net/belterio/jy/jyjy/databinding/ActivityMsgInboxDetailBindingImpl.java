/*
 * Binds one inbox message to the detail screen's views and sends clicks on five buttons back to a
 * click proxy. The setters for msgInboxEntity, redirectVisible and clickProxy each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes those bits under the lock and
 * refreshes only the views fed by the changed variables. The constructor finds the views through
 * mapBindings, creates the click callbacks and sets the full-invalidation bit, so the first pass
 * installs everything. Clicks come back through _internalCallbackOnClick, which reads the current
 * proxy at click time.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public class ActivityMsgInboxDetailBindingImpl extends ActivityMsgInboxDetailBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    /**
     * sIncludes is null because this layout has no included binding layouts. sViewsWithIds maps
     * layout ids to fixed slots 16–32 of the bindings array, for views that are found by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put fixes where mapBindings stores that view, and the slot must match the index the
        // constructor reads. For example, R.id.annex_recyclerView goes to slot 24 and is read back
        // as bindings[24], cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 16);
        sViewsWithIds.put(R.id.constrain_title, 17);
        sViewsWithIds.put(R.id.constrain_white, 18);
        sViewsWithIds.put(R.id.schoolName, 19);
        sViewsWithIds.put(R.id.confirm_img, 20);
        sViewsWithIds.put(R.id.v1, 21);
        sViewsWithIds.put(R.id.seal_img, 22);
        sViewsWithIds.put(R.id.v2, 23);
        sViewsWithIds.put(R.id.annex_recyclerView, 24);
        sViewsWithIds.put(R.id.origin_title_tv, 25);
        sViewsWithIds.put(R.id.origin_relativelayout, 26);
        sViewsWithIds.put(R.id.origin_sender, 27);
        sViewsWithIds.put(R.id.sender_date, 28);
        sViewsWithIds.put(R.id.confirm_dt_tv, 29);
        sViewsWithIds.put(R.id.reply_linearlayout, 30);
        sViewsWithIds.put(R.id.agree_linearlayout, 31);
        sViewsWithIds.put(R.id.receipt_linearlayout, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * The five callbacks wrap this binding with source ids 1–5, and _internalCallbackOnClick
     * switches on that id. For example, mCallback3 (id 1) reaches the reply handler and mCallback7
     * (id 5) reaches the redirect handler.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;

    public ActivityMsgInboxDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 33-entry array (slots 0–32) from the root. Slot 0 is the root
        // itself, slots 16–32 come from sViewsWithIds, and the remaining slots are views the
        // layout marks for binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMsgInboxDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes its slot holds the widget type the layout declares; if the layout
        // swaps a widget type, this call throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (android.widget.LinearLayout) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[16]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            );
        // The bound views' tags are cleared once mapBindings has used them to collect the views;
        // mboundView0 is cleared the same way just below.
        this.agreeBtn.setTag(null);
        this.appendixImg.setTag(null);
        this.content.setTag(null);
        this.dateTv.setTag(null);
        this.disagreeBtn.setTag(null);
        this.headImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgTextTv.setTag(null);
        this.oldConstarinlayout.setTag(null);
        this.originSenderTv.setTag(null);
        this.receiptBtn.setTag(null);
        this.redirectBtn.setTag(null);
        this.redirectLinearlayout.setTag(null);
        this.replyBtn.setTag(null);
        this.senderDateTv.setTag(null);
        this.senderDescriptionTv.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 4);
        mCallback5 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 3);
        mCallback4 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 2);
        mCallback7 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 5);
        mCallback3 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets bit 0x8, which passes every 0x9, 0xa and 0x8 test in executeBindings.
        // So the first pass attaches the listeners and fills all views even before any variable is
        // set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags, because 0x8 alone already satisfies every check in
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit counts as pending until the next pass clears the flags, including the
        // clickProxy bit 0x4, which executeBindings never tests.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its typed setter; ids 16, 21 and 5 match the ids each setter
        // passes to notifyPropertyChanged. Any other id leaves state untouched and returns false,
        // so a caller can tell this layout has no such variable.
        boolean variableSet = true;
        if (16 == variableId) {
            setMsgInboxEntity((net.belterio.jy.jyjy.entity.MsgInboxEntity.DataDTO) variable);
        }
        else if (21 == variableId) {
            setRedirectVisible((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMsgInboxEntity(@Nullable net.belterio.jy.jyjy.entity.MsgInboxEntity.DataDTO MsgInboxEntity) {
        this.mMsgInboxEntity = MsgInboxEntity;
        synchronized(this) {
            // Bit 0x1 marks the entity as changed; together with 0x8 it forms the 0x9 mask that
            // gates every entity-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setRedirectVisible(boolean RedirectVisible) {
        this.mRedirectVisible = RedirectVisible;
        synchronized(this) {
            // Bit 0x2 feeds the 0xa mask, so only the two redirect views are refreshed when this
            // changes.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Bit 0x4 schedules a pass that rebinds no view. The click callbacks read mClickProxy
            // when clicked, so a new proxy takes effect without touching any view.
            mDirtyFlags |= 0x4L;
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
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so one pass sees a single consistent value even
        // if a setter replaces the field meanwhile.
        net.belterio.jy.jyjy.entity.MsgInboxEntity.DataDTO msgInboxEntity = mMsgInboxEntity;
        java.lang.String msgInboxEntityContent = null;
        int msgInboxEntityAttachmentNum = 0;
        java.lang.String msgInboxEntityOriginalMessageTargetDTOSenderDescription = null;
        java.util.Date msgInboxEntityOriginalMessageTargetDTOCreateAt = null;
        java.util.Date msgInboxEntityPushDt = null;
        java.lang.String msgInboxEntitySenderDescription = null;
        java.lang.String msgInboxEntitySenderHeadimgType = null;
        net.belterio.jy.jyjy.entity.MsgInboxEntity.DataDTO.OriginalMessageTargetDTODTO msgInboxEntityOriginalMessageTargetDTO = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityAttachmentNumInt0Boolean = false;
        java.lang.String msgInboxEntityOriginalMessageTargetDTOContent = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityOriginalMessageTargetDTOBoolean = false;
        int androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityAttachmentNumInt0BooleanViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityOriginalMessageTargetDTOBooleanViewGONEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxRedirectVisible = mRedirectVisible;
        int androidxDatabindingViewDataBindingSafeUnboxRedirectVisibleViewVISIBLEViewGONE = 0;
        net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity.ClickProxy clickProxy = mClickProxy;

        if ((dirtyFlags & 0x9L) != 0) {



                // With a null entity every local keeps its default: attachment count 0, no
                // original message, and null strings and dates. So the text views are set to null
                // and both optional sections are hidden.
                if (msgInboxEntity != null) {
                    // read msgInboxEntity.content
                    msgInboxEntityContent = msgInboxEntity.getContent();
                    // read msgInboxEntity.attachmentNum
                    msgInboxEntityAttachmentNum = msgInboxEntity.getAttachmentNum();
                    // read msgInboxEntity.senderDescription
                    msgInboxEntitySenderDescription = msgInboxEntity.getSenderDescription();
                    // read msgInboxEntity.senderHeadimgType
                    msgInboxEntitySenderHeadimgType = msgInboxEntity.getSenderHeadimgType();
                    // read msgInboxEntity.originalMessageTargetDTO
                    msgInboxEntityOriginalMessageTargetDTO = msgInboxEntity.getOriginalMessageTargetDTO();
                    // read msgInboxEntity.pushDt
                    msgInboxEntityPushDt = msgInboxEntity.getPushDt();
                }


                // read msgInboxEntity.attachmentNum > 0
                androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityAttachmentNumInt0Boolean = (msgInboxEntityAttachmentNum) > (0);
                // read msgInboxEntity.originalMessageTargetDTO == null
                androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityOriginalMessageTargetDTOBoolean = (msgInboxEntityOriginalMessageTargetDTO) == (null);
            // The chosen branch is recorded in the local copy of the flags: 0x200 when attachments
            // exist and 0x100 otherwise, matching the flag mapping below.
            if((dirtyFlags & 0x9L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityAttachmentNumInt0Boolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                // Likewise for the original message: 0x80 when it is null and 0x40 when it is
                // present.
                if(androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityOriginalMessageTargetDTOBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }



                // The quoted original message's fields are read only when it exists. Otherwise
                // content, originSenderTv and senderDateTv get null below while oldConstarinlayout
                // is GONE.
                if (msgInboxEntityOriginalMessageTargetDTO != null) {
                    // read msgInboxEntity.originalMessageTargetDTO.senderDescription
                    msgInboxEntityOriginalMessageTargetDTOSenderDescription = msgInboxEntityOriginalMessageTargetDTO.getSenderDescription();
                    // read msgInboxEntity.originalMessageTargetDTO.content
                    msgInboxEntityOriginalMessageTargetDTOContent = msgInboxEntityOriginalMessageTargetDTO.getContent();
                    // read msgInboxEntity.originalMessageTargetDTO.createAt
                    msgInboxEntityOriginalMessageTargetDTOCreateAt = msgInboxEntityOriginalMessageTargetDTO.getCreateAt();
                }


            // read msgInboxEntity.attachmentNum > 0 ? View.VISIBLE : View.GONE
            androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityAttachmentNumInt0BooleanViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityAttachmentNumInt0Boolean) ? (View.VISIBLE) : (View.GONE));
            // read msgInboxEntity.originalMessageTargetDTO == null ? View.GONE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityOriginalMessageTargetDTOBooleanViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityOriginalMessageTargetDTOBoolean) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs when redirectVisible changes or on a full pass. One value drives both redirect
        // views: true gives VISIBLE and false gives GONE.
        if ((dirtyFlags & 0xaL) != 0) {



                // read (redirectVisible) ? (View.VISIBLE) : (View.GONE)
                androidxDatabindingViewDataBindingSafeUnboxRedirectVisibleViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxRedirectVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxRedirectVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Listeners are attached only on a full pass (bit 0x8), because the callbacks never
        // change; a proxy swap is handled at click time instead.
        if ((dirtyFlags & 0x8L) != 0) {

            this.agreeBtn.setOnClickListener(mCallback5);
            this.disagreeBtn.setOnClickListener(mCallback4);
            this.receiptBtn.setOnClickListener(mCallback6);
            this.redirectBtn.setOnClickListener(mCallback7);
            this.replyBtn.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Runs whenever the entity changed. For example, attachmentNum 3 shows appendixImg,
            // while 0 or less hides it as GONE so it takes no space; a non-null
            // originalMessageTargetDTO shows oldConstarinlayout.
            this.appendixImg.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityAttachmentNumInt0BooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, msgInboxEntityOriginalMessageTargetDTOContent);
            // The push date and the original message's creation date go through two separate
            // adapters, DataTimeAdapter and DataTimeAdapter2.
            net.belterio.jy.jyjy.tools.DataTimeAdapter.setDataTime(this.dateTv, msgInboxEntityPushDt);
            net.belterio.jy.jyjy.tools.InboxGlideAdapter.setInboxImage(this.headImg, msgInboxEntitySenderHeadimgType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.msgTextTv, msgInboxEntityContent);
            this.oldConstarinlayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxMsgInboxEntityOriginalMessageTargetDTOBooleanViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originSenderTv, msgInboxEntityOriginalMessageTargetDTOSenderDescription);
            net.belterio.jy.jyjy.tools.DataTimeAdapter2.setDataTime(this.senderDateTv, msgInboxEntityOriginalMessageTargetDTOCreateAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderDescriptionTv, msgInboxEntitySenderDescription);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both redirect views share one visibility value, so they always appear or vanish
            // together.
            this.redirectBtn.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRedirectVisibleViewVISIBLEViewGONE);
            this.redirectLinearlayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxRedirectVisibleViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source id 1 comes from mCallback3 on replyBtn. The proxy is read into a local once,
            // and the click is dropped when no proxy is set.
            case 1: {
                // clickProxy
                net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity.ClickProxy clickProxy2 = mClickProxy;
                // clickProxy != null
                boolean clickProxy2JavaLangObjectNull = false;
                // clickProxy != null
                clickProxy2JavaLangObjectNull = (clickProxy2) != (null);
                if (clickProxy2JavaLangObjectNull) {


                    clickProxy2.IntentToMsgInboxReplyActivity(callbackArg_0);
                }
                break;
            }
            // Id 4 comes from mCallback6 on receiptBtn and calls agreeClick with the integer pair
            // 0, 0.
            case 4: {
                // clickProxy
                net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity.ClickProxy clickProxy5 = mClickProxy;
                // clickProxy != null
                boolean clickProxy5JavaLangObjectNull = false;
                // clickProxy != null
                clickProxy5JavaLangObjectNull = (clickProxy5) != (null);
                if (clickProxy5JavaLangObjectNull) {


                    clickProxy5.agreeClick(callbackArg_0, 0, 0);
                }
                break;
            }
            // Id 5 comes from mCallback7 on redirectBtn.
            case 5: {
                // clickProxy
                net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity.ClickProxy clickProxy6 = mClickProxy;
                // clickProxy != null
                boolean clickProxy6JavaLangObjectNull = false;
                // clickProxy != null
                clickProxy6JavaLangObjectNull = (clickProxy6) != (null);
                if (clickProxy6JavaLangObjectNull) {


                    clickProxy6.IntentToH5AppActivity(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from mCallback4 on disagreeBtn and passes 0, 1.
            case 2: {
                // clickProxy
                net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity.ClickProxy clickProxy3 = mClickProxy;
                // clickProxy != null
                boolean clickProxy3JavaLangObjectNull = false;
                // clickProxy != null
                clickProxy3JavaLangObjectNull = (clickProxy3) != (null);
                if (clickProxy3JavaLangObjectNull) {


                    clickProxy3.agreeClick(callbackArg_0, 0, 1);
                }
                break;
            }
            // Id 3 comes from mCallback5 on agreeBtn and passes 1, 1. The three agreeClick buttons
            // differ only in these two integers.
            case 3: {
                // clickProxy
                net.belterio.jy.jyjy.activity.ui.view.MsgInboxDetailActivity.ClickProxy clickProxy4 = mClickProxy;
                // clickProxy != null
                boolean clickProxy4JavaLangObjectNull = false;
                // clickProxy != null
                clickProxy4JavaLangObjectNull = (clickProxy4) != (null);
                if (clickProxy4JavaLangObjectNull) {


                    clickProxy4.agreeClick(callbackArg_0, 1, 1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msgInboxEntity
        flag 1 (0x2L): redirectVisible
        flag 2 (0x4L): clickProxy
        flag 3 (0x8L): null
        flag 4 (0x10L): redirectVisible ? View.VISIBLE : View.GONE
        flag 5 (0x20L): redirectVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): msgInboxEntity.originalMessageTargetDTO == null ? View.GONE : View.VISIBLE
        flag 7 (0x80L): msgInboxEntity.originalMessageTargetDTO == null ? View.GONE : View.VISIBLE
        flag 8 (0x100L): msgInboxEntity.attachmentNum > 0 ? View.VISIBLE : View.GONE
        flag 9 (0x200L): msgInboxEntity.attachmentNum > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
