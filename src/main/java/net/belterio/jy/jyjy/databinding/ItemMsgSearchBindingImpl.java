/*
 * Connects an inflated search-result row to a MsgUser by resolving the row's views into fields
 * and, on each rebind, passing the sender head-image type to InboxGlideAdapter and the push date
 * to DataTimeAdapter. setMsguser and invalidateAll only raise bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, then pushes the values
 * to the icon and time views. The two text views in slots 3 and 4 go to the superclass, and
 * executeBindings never writes them.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.MsgUser;
import net.belterio.jy.jyjy.tools.DataTimeAdapter;
import net.belterio.jy.jyjy.tools.InboxGlideAdapter;

/**
 * Binds a message search hit: the sender's icon and the push time come from msguser; the adapter
 * writes contentTv and nameTv itself, with the search word marked.
 */
public class ItemMsgSearchBindingImpl extends ItemMsgSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the content and name view ids to slots 3 and 4 of the bindings array. Slot 0 is the
        // root, and slots 1 and 2 hold the icon and time views cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_tv, 3);
        sViewsWithIds.put(R.id.name_tv, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemMsgSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: the root at 0, icon and time at 1 and 2, and the content and
        // name text views at 3 and 4. mapBindings walks the root and returns the array that the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMsgSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding registers, which matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to locate each bound view (here and for the next two
        // views), leaving the views' tags free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first bind, so the icon and time adapters run with null values even if
        // setMsguser is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x2 alone already makes executeBindings
                // (which tests mask 0x3) reread every value, including any pending msguser change.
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
        if (net.belterio.jy.jyjy.BR.msguser == variableId) {
            setMsguser((MsgUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1, notifies listeners of the msguser property and requests a
     * rebind. Null is accepted and reaches both adapters as null values.
     */
    @Override
    public void setMsguser(@Nullable MsgUser Msguser) {
        this.mMsguser = Msguser;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(net.belterio.jy.jyjy.BR.msguser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter called during binding
        // raises fresh bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsgUser msguser = mMsguser;
        String msguserSenderHeadimgType = null;
        java.util.Date msguserPushDt = null;

        // Either bit (0x1 for a new msguser, 0x2 for invalidateAll) forces both getters to be
        // read. For example, flags 0x2 right after construction with no model leave both values
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (msguser != null) {
                    // read msguser.senderHeadimgType
                    msguserSenderHeadimgType = msguser.getSenderHeadimgType();
                    // read msguser.pushDt
                    msguserPushDt = msguser.getPushDt();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            InboxGlideAdapter.setInboxImage(this.mboundView1, msguserSenderHeadimgType);
            // Both adapters are called even with null values, so they decide how a row without a
            // model looks.
            DataTimeAdapter.setDataTime(this.mboundView2, msguserPushDt);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): msguser
        flag 1 (0x2L): null
    flag mapping end*/
}
