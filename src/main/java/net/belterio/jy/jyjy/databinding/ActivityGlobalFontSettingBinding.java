/*
 * Declares typed references to the global font setting screen: demo title, time, description and
 * message texts in a card, the standard, large and extra large labels, and a slider container with
 * its thumb image. The protected constructor stores the views passed in by a subclass. The static
 * inflate and bind methods all reach ViewDataBinding with the activity_global_font_setting layout
 * id, substituting DataBindingUtil's default component when the caller gives none.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityGlobalFontSettingBinding extends ViewDataBinding {
    @NonNull
    public final TextView demoDesText;
    @NonNull
    public final LinearLayout demoFontCard;
    @NonNull
    public final TextView demoMessageText;
    @NonNull
    public final TextView demoTimeText;
    @NonNull
    public final TextView demoTitleText;
    @NonNull
    public final LinearLayout fontSettingContainer;
    @NonNull
    public final TextView labelExtraLarge;
    @NonNull
    public final TextView labelLarge;
    @NonNull
    public final TextView labelStandard;
    @NonNull
    public final FrameLayout sliderContainer;
    @NonNull
    public final ImageView sliderThumb;
    @NonNull
    public final TitleLayout titleLayout;
    @NonNull
    public final View v1;
    /**
     * The thirteen views arrive in a fixed parameter order that a subclass must match exactly,
     * since several share a type and a swap would still compile; _localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected ActivityGlobalFontSettingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView demoDesText, LinearLayout demoFontCard, TextView demoMessageText,
        TextView demoTimeText, TextView demoTitleText, LinearLayout fontSettingContainer,
        TextView labelExtraLarge, TextView labelLarge, TextView labelStandard, FrameLayout sliderContainer,
        ImageView sliderThumb, TitleLayout titleLayout, View v1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.demoDesText = demoDesText;
        this.demoFontCard = demoFontCard;
        this.demoMessageText = demoMessageText;
        this.demoTimeText = demoTimeText;
        this.demoTitleText = demoTitleText;
        this.fontSettingContainer = fontSettingContainer;
        this.labelExtraLarge = labelExtraLarge;
        this.labelLarge = labelLarge;
        this.labelStandard = labelStandard;
        this.sliderContainer = sliderContainer;
        this.sliderThumb = sliderThumb;
        this.titleLayout = titleLayout;
        this.v1 = v1;
    }
    @NonNull
    public static ActivityGlobalFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the two-argument overload below with the default component; the result has no
        // parent and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGlobalFontSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout params, and attachToRoot decides whether the inflated view is
        // also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGlobalFontSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is passed through untyped to inflateInternal.
        return (ActivityGlobalFontSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_global_font_setting, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ActivityGlobalFontSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ActivityGlobalFontSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_global_font_setting, null, false, component);
    }
    public static ActivityGlobalFontSettingBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGlobalFontSettingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Casts whatever binding ViewDataBinding returns for this layout id.
        return (ActivityGlobalFontSettingBinding)bind(component, view, R.layout.activity_global_font_setting);
    }
}
