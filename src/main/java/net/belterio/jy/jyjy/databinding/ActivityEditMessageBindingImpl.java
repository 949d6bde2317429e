/*
 * Concrete binding for activity_edit_message. It finds every view once and keeps the text box and
 * the two buttons wired to a ClickProxy, re-applying that wiring in executeBindings whenever dirty
 * bits are set. setClickProxy sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings reads
 * and clears the bits under the object lock, re-adds the proxy's text-change listener when either
 * bit is set, and attaches the two button click listeners only when 0x2 is set. Button clicks come
 * back through _internalCallbackOnClick, which forwards them to the current proxy by source id.
 */
package net.belterio.jy.jyjy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.activity.ui.view.EditMessageActivity;
import net.belterio.jy.jyjy.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the two button callbacks built in the constructor can
 * call back into this object.
 */
public class ActivityEditMessageBindingImpl extends ActivityEditMessageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view id to its slot in the bindings array. Slot 0 is the root, and
        // slots 1 to 3 (editEdit, previousBtn, nextBtn, as the constructor's casts show) are
        // filled without an id entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.text_constrainlayout, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.add_tv, 7);
        sViewsWithIds.put(R.id.edit_scrollview, 8);
        sViewsWithIds.put(R.id.remain_tv, 9);
        sViewsWithIds.put(R.id.msg_null_tv, 10);
        sViewsWithIds.put(R.id.upload_edit_relativelayout, 11);
        sViewsWithIds.put(R.id.img_recyclerview, 12);
        sViewsWithIds.put(R.id.notification_reply_constrainLayout, 13);
        sViewsWithIds.put(R.id.notification_tips, 14);
        sViewsWithIds.put(R.id.reply_msg, 15);
        sViewsWithIds.put(R.id.reply_checkbox, 16);
        sViewsWithIds.put(R.id.send_time_constrainLayout, 17);
        sViewsWithIds.put(R.id.send_time_tv, 18);
        sViewsWithIds.put(R.id.send_time_checkbox, 19);
        sViewsWithIds.put(R.id.pick_time_constrainLayout, 20);
        sViewsWithIds.put(R.id.pick_time, 21);
        sViewsWithIds.put(R.id.barrier, 22);
        sViewsWithIds.put(R.id.pick_time_tv, 23);
        sViewsWithIds.put(R.id.pick_time_img, 24);
        sViewsWithIds.put(R.id.send_at_once_relativelayout, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor and reused on every rebind, so attaching the listener again
     * does not create a new object.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    public ActivityEditMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the size of the bindings array: the root at index 0 plus slots 1 through 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityEditMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match sViewsWithIds or slots 1 to 3. For example, add_tv is put at
        // 7, so bindings[7] becomes addTv. The 0 means no observable fields are tracked, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[22]
            , (android.widget.EditText) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (net.belterio.jy.jyjy.customview.TitleLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            );
        // Clears the tags on the views that carry bindings once they are held by field.
        this.editEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextBtn.setTag(null);
        this.previousBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new OnClickListener(this, 1);
        mCallback14 = new OnClickListener(this, 2);
        // Marks everything dirty so the first executeBindings attaches both the button and the
        // text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 stands for a full rebind. It makes
                // executeBindings take both branches, since 0x2 & 0x3 and 0x2 & 0x2 are both
                // non-zero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is known here; any other id leaves state untouched and returns false.
        if (5 == variableId) {
            setClickProxy((net.belterio.jy.jyjy.activity.ui.view.EditMessageActivity.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickProxy(@Nullable EditMessageActivity.ClickProxy ClickProxy) {
        this.mClickProxy = ClickProxy;
        synchronized(this) {
            // ORs in 0x1 so a pending full-rebind bit is kept. A later pass with only 0x1 set
            // re-adds the text listener but leaves the button listeners alone, because 0x1 & 0x2
            // is 0.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 5, the same id setVariable accepts, before queuing the
        // rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so a change made during binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses one proxy even if setClickProxy runs
        // meanwhile.
        net.belterio.jy.jyjy.activity.ui.view.EditMessageActivity.ClickProxy clickProxy = mClickProxy;
        net.belterio.jy.jyjy.listener.EditTextChangeListener clickProxyEditTextChangeListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null proxy the listener stays null and is still passed on below.
                if (clickProxy != null) {
                    // read clickProxy.editTextChangeListener()
                    clickProxyEditTextChangeListener = clickProxy.editTextChangeListener();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for bit 0x1 or 0x2, so each proxy change or full rebind calls
            // addTextChangedListener with the current proxy's listener.
            this.editEdit.addTextChangedListener(clickProxyEditTextChangeListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full rebind. The callbacks look up the proxy at click time, so they
            // need not be reattached when the proxy changes.
            this.nextBtn.setOnClickListener(mCallback14);
            this.previousBtn.setOnClickListener(mCallback13);
        }
    }
    /**
     * Reads mClickProxy at click time, so a click goes to whichever proxy is set then; a click
     * while it is null does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.belterio.jy.jyjy.activity.ui.view.EditMessageActivity.ClickProxy clickProxy = mClickProxy;
        // clickProxy != null
        boolean clickProxyJavaLangObjectNull = false;



        // Example: previousBtn was given mCallback13 with id 1, so its click reaches case 1 and
        // calls previousClick. nextBtn, given id 2, reaches ReplyLoad.
        switch(sourceId) {
            case 1: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.previousClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // clickProxy != null
                clickProxyJavaLangObjectNull = (clickProxy) != (null);
                if (clickProxyJavaLangObjectNull) {




                    clickProxy.ReplyLoad(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
