/*
 * Connects five variables to the edit-message preview screen. It sets the content and
 * scheduled-time strings as text, shows or hides the timing block from one Boolean, and passes a
 * second Boolean to PreviewText for the reply view. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the views whose mask matches. The previous and next buttons carry listeners with
 * source ids 1 and 2, which call back into _internalCallbackOnClick and forward the click to the
 * ClickProxy.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.generated.callback.OnClickListener;

public class ActivityPreviewEditMessageBindingImpl extends ActivityPreviewEditMessageBinding implements net.belterio.jy.jyjy.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps views that are reached only by their id to slots 7 to 22. Slots 0 to 6 are the root
        // and the tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.title_layout, 7);
        sViewsWithIds.put(R.id.constrain_title, 8);
        sViewsWithIds.put(R.id.send_object, 9);
        sViewsWithIds.put(R.id.number_tv, 10);
        sViewsWithIds.put(R.id.textview, 11);
        sViewsWithIds.put(R.id.constrain_msg, 12);
        sViewsWithIds.put(R.id.msg_title, 13);
        sViewsWithIds.put(R.id.img_recyclerview, 14);
        sViewsWithIds.put(R.id.constrain_reply, 15);
        sViewsWithIds.put(R.id.textView2, 16);
        sViewsWithIds.put(R.id.timing_text, 17);
        sViewsWithIds.put(R.id.tips_success, 18);
        sViewsWithIds.put(R.id.progress_con, 19);
        sViewsWithIds.put(R.id.send_img, 20);
        sViewsWithIds.put(R.id.progress_bar, 21);
        sViewsWithIds.put(R.id.send_at_once_relativelayout, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * mCallback26 carries source id 1 and goes on the previous button, while mCallback27 carries
     * source id 2 and goes on the next button.
     */
    private final android.view.View.OnClickListener mCallback26;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPreviewEditMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 23 slots, indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPreviewEditMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields, which matches onFieldChange returning false.
        // The view casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[7]
            );
        // Clears the binding tags on the views that mapBindings found by tag.
        this.constrainTiming.setTag(null);
        this.contentTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBtn.setTag(null);
        this.previousBtn.setTag(null);
        this.replyTv.setTag(null);
        this.timingTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 2);
        mCallback26 = new OnClickListener(this, 1);
        // This must follow the listener assignments, because the first pass attaches those
        // listeners when bit 0x20 is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bits are: 0x1 content, 0x2 appointSendDt, 0x4 timSending, 0x8 ischecked,
                // 0x10 clickProxy and 0x20 full rebind. Every mask in executeBindings includes
                // 0x20, so this one bit refreshes every view and attaches both listeners.
                mDirtyFlags = 0x20L;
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
        // Routes by variable id: 6 to content, 3 to appointSendDt, 28 to timSending, 11 to
        // ischecked and 5 to clickProxy. Any other id returns false, and a wrong object type fails
        // its cast.
        boolean variableSet = true;
        if (6 == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setAppointSendDt((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setTimSending((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setIschecked((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.PreviewEditMessageActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable java.lang.String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setAppointSendDt(@Nullable java.lang.String AppointSendDt) {
        this.mAppointSendDt = AppointSendDt;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setTimSending(@Nullable java.lang.Boolean TimSending) {
        this.mTimSending = TimSending;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setIschecked(@Nullable java.lang.Boolean Ischecked) {
        this.mIschecked = Ischecked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setClickProxy(@Nullable net.belterio.jy.jyjy.activity.ui.view.PreviewEditMessageActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // No mask in executeBindings tests 0x10. The click handlers read mClickProxy when each
            // click arrives, so changing the proxy needs no view update.
            mDirtyFlags |= 0x10L;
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
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a setter that runs during this pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String content = mContent;
        java.lang.String appointSendDt = mAppointSendDt;
        java.lang.Boolean timSending = mTimSending;
        java.lang.Boolean ischecked = mIschecked;
        net.belterio.jy.jyjy.activity.ui.view.PreviewEditMessageActivity.ClickProxy clickProxy = mClickProxy;
        boolean androidxDatabindingViewDataBindingSafeUnboxTimSending = false;
        int constrainTimingAndroidViewViewGONEConstrainTimingAndroidViewViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxIschecked = false;

        // The 0x24 mask runs when timSending changed or on a full rebind. safeUnbox turns a null
        // Boolean into false, so a null or FALSE value gives View.GONE and TRUE gives
        // View.VISIBLE.
        if ((dirtyFlags & 0x24L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(timSending)
                androidxDatabindingViewDataBindingSafeUnboxTimSending = androidx.databinding.ViewDataBinding.safeUnbox(timSending);
            // Records the chosen branch only in the local copy, as 0x80 for true and 0x40 for
            // false. Nothing later in this method reads those bits, and mDirtyFlags is already
            // cleared.
            if ((dirtyFlags & 0x24L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxTimSending) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(timSending) ? View.VISIBLE : View.GONE
                constrainTimingAndroidViewViewGONEConstrainTimingAndroidViewViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxTimSending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The 0x28 mask runs when ischecked changed or on a full rebind, and a null ischecked
        // unboxes to false.
        if ((dirtyFlags & 0x28L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(ischecked)
                androidxDatabindingViewDataBindingSafeUnboxIschecked = androidx.databinding.ViewDataBinding.safeUnbox(ischecked);
        }
        // The visibility is applied under the same mask that computed it, so the variable's
        // initial value of 0 is never applied on its own.
        if ((dirtyFlags & 0x24L) != 0) {

            this.constrainTiming.setVisibility(constrainTimingAndroidViewViewGONEConstrainTimingAndroidViewViewVISIBLE);
        }
        // Runs for a content change (0x1) or a full rebind. A null content gives the text view
        // null text.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTv, content);
        }
        // Button listeners are attached only on a full rebind. The other setters never set 0x20,
        // so they never reattach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.nextBtn.setOnClickListener(mCallback27);
            this.previousBtn.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Passes replyTv and the unboxed flag, which is false when ischecked is null, to
            // PreviewText.setText.
            net.belterio.jy.jyjy.tools.PreviewText.setText(this.replyTv, androidxDatabindingViewDataBindingSafeUnboxIschecked);
        }
        // Runs for an appointSendDt change (0x2) or a full rebind. A null value gives timingTv
        // null text.
        if ((dirtyFlags & 0x22L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timingTv, appointSendDt);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickProxy
        net.belterio.jy.jyjy.activity.ui.view.PreviewEditMessageActivity.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // Source id 1 comes from the previous button and calls previousClick. Source id 2 comes
        // from the next button and calls ReplyLoad.
        switch(sourceId) {
            case 1: {
                // clickProxy
                clickProxy = mClickProxy;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                // With no proxy set, the click is ignored.
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.previousClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickProxy
                clickProxy = mClickProxy;
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {

                    clickProxy.ReplyLoad(callbackArg_0);
                }
                break;
            }
        }
    }
}
