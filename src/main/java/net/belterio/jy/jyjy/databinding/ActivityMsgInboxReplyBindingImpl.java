/*
 * Binds the reply screen: the sender description goes to a plain TextView, and the click proxy
 * supplies a text-change listener for replyEdit and handles the send button. Setters set a bit in
 * mDirtyFlags (0x1 for the proxy, 0x2 for the description) and request a rebind. executeBindings
 * takes the bits under the lock and updates only what those bits feed, while bit 0x4 from
 * invalidateAll forces a full pass. The single click callback reaches the proxy through
 * _internalCallbackOnClick at click time.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;

public class ActivityMsgInboxReplyBindingImpl extends ActivityMsgInboxReplyBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts. The ids map to slots 4–17 of an 18-slot array, leaving slots
     * 0–3 for the bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.title_constarinlayout, 5);
        sViewsWithIds.put(R.id.tv, 6);
        sViewsWithIds.put(R.id.tips_success, 7);
        sViewsWithIds.put(R.id.progress_con, 8);
        sViewsWithIds.put(R.id.send_img, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
        sViewsWithIds.put(R.id.text_constrainlayout, 11);
        sViewsWithIds.put(R.id.title, 12);
        sViewsWithIds.put(R.id.remain_tv, 13);
        sViewsWithIds.put(R.id.msg_null_tv, 14);
        sViewsWithIds.put(R.id.upload_reply_relativelayout, 15);
        sViewsWithIds.put(R.id.img_recyclerview, 16);
        sViewsWithIds.put(R.id.send_at_once_relativelayout, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 has no field in the base class; it exists only to show senderDescription.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    private final View.OnClickListener mCallback46;

    public ActivityMsgInboxReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 slots cover indices 0–17: slot 0 is the root, 1 the description TextView, 2
        // replyEdit, 3 sendAtOnceBtn, and 4–17 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMsgInboxReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            );
        // Only the four views in slots 0–3 have their tags cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.replyEdit.setTag(null);
        this.sendAtOnceBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new net.belterio.jy.jyjy.generated.callback.OnClickListener(this, 1);
        // Bit 0x4 passes all three masks (0x5, 0x6 and 0x4). So the first pass sets the text, adds
        // the edit listener and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a setter called during binding, keeps this true
            // until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 5 and 24 match the notifyPropertyChanged ids in the two setters; any other id
        // returns false and changes nothing.
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.MsgInboxReplyActivity.ClickProxy) variable);
        }
        else if (24 == variableId) {
            setSenderDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.MsgInboxReplyActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // Here the proxy bit does rebind a view: 0x1 is part of mask 0x5, which adds the
            // proxy's text listener to replyEdit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setSenderDescription(@Nullable java.lang.String SenderDescription) {
        this.mSenderDescription = SenderDescription;
        synchronized(this) {
            // Bit 0x2 is in mask 0x6, which only rewrites the description text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under the lock means a setter that runs mid-pass schedules
        // another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.belterio.jy.jyjy.activity.ui.view.MsgInboxReplyActivity.ClickProxy clickProxy = mClickProxy;
        java.lang.String senderDescription = mSenderDescription;
        net.belterio.jy.jyjy.listener.EditTextChangeListener clickProxyEditTextChangeListener = null;
        if ((dirtyFlags & 0x5L) != 0) {



                // With no proxy the listener stays null, and that null is what reaches
                // addTextChangedListener below.
                if (clickProxy != null) {
                    // read clickProxy.editTextChangeListener()
                    clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, senderDescription);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs on the first full pass and after every setClickProxy call, each time adding the
            // listener the current proxy returns.
            this.replyEdit.addTextChangedListener(clickProxyEditTextChangeListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The send button's listener is attached only on the full pass. It reads mClickProxy
            // at click time, so later proxy changes need no reattachment.
            this.sendAtOnceBtn.setOnClickListener(mCallback46);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;
        // clickProxy
        net.belterio.jy.jyjy.activity.ui.view.MsgInboxReplyActivity.ClickProxy clickProxy = mClickProxy;



        // sourceId is not checked because mCallback46, with id 1, is the only callback; the click
        // does nothing when no proxy is set.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {




            // ReplyLoad receives the clicked view, sendAtOnceBtn.
            clickProxy.ReplyLoad(callbackArg_0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickProxy
        flag 1 (0x2L): senderDescription
        flag 2 (0x4L): null
    flag mapping end*/
}
