/*
 * Holds typed references to ten views of the activity_out_box_grade_msg layout and provides static
 * factories that inflate or bind that layout. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those call inflateInternal
 * or bind with R.layout.activity_out_box_grade_msg and cast the result to this type. The class
 * declares no bindable variables, so it only exposes views.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityOutBoxGradeMsgBinding extends ViewDataBinding {
    @NonNull
    public final TextView notMsgReplyTv;
    @NonNull
    public final TextView notRead;
    @NonNull
    public final TextView read;
    @NonNull
    public final TextView readAlreadyNotTv;
    @NonNull
    public final TextView readAlreadyTv;
    @NonNull
    public final TabLayout readNotesTab;
    @NonNull
    public final ConstraintLayout readStatusConstrainlayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleLayout titleLayout;
    @NonNull
    public final View v1;
    /**
     * Called with views that the subclass picks from its bindings array. Each final field keeps
     * the reference passed in, so the parameter order must match the order of the slot casts.
     */
    protected ActivityOutBoxGradeMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView notMsgReplyTv, TextView notRead, TextView read, TextView readAlreadyNotTv, TextView readAlreadyTv, TabLayout readNotesTab, ConstraintLayout readStatusConstrainlayout, RecyclerView recyclerView, TitleLayout titleLayout, View v1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.notMsgReplyTv = notMsgReplyTv;
        this.notRead = notRead;
        this.read = read;
        this.readAlreadyNotTv = readAlreadyNotTv;
        this.readAlreadyTv = readAlreadyTv;
        this.readNotesTab = readNotesTab;
        this.readStatusConstrainlayout = readStatusConstrainlayout;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.v1 = v1;
    }

    @NonNull
    public static ActivityOutBoxGradeMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOutBoxGradeMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding both go through the layout resource id, which selects the concrete
        // binding class.
        return ViewDataBinding.<ActivityOutBoxGradeMsgBinding>inflateInternal(inflater, R.layout.activity_out_box_grade_msg, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOutBoxGradeMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOutBoxGradeMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view itself.
        return ViewDataBinding.<ActivityOutBoxGradeMsgBinding>inflateInternal(inflater, R.layout.activity_out_box_grade_msg, null, false, component);
    }
    @NonNull
    public static ActivityOutBoxGradeMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOutBoxGradeMsgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from this layout; a view from another
        // layout yields a different binding type.
        return (ActivityOutBoxGradeMsgBinding)bind(component, view, R.layout.activity_out_box_grade_msg);
    }
}
