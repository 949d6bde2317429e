/*
 * Provides typed access to the activity_web_view_detail layout. The fields cover a title area
 * (titleRelativeLayout, tvTitle, goBack, tvBack), the WebView, and networkConstrainlayout with
 * networkText and reloadBtn. The class declares no bindable variables, so callers work with these
 * view fields directly. The inflate overloads without a component take DataBindingUtil's default
 * component and reach inflateInternal with the layout id. bind wraps a view tree that already
 * holds this layout.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;

public abstract class ActivityWebViewDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goBack;

  @NonNull
  public final ConstraintLayout networkConstrainlayout;

  @NonNull
  public final TextView networkText;

  @NonNull
  public final MaterialButton reloadBtn;

  @NonNull
  public final ConstraintLayout titleRelativeLayout;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  /**
   * The implementing subclass passes the views in this parameter order; goBack and tvBack are both
   * ImageView, so swapping them would compile but bind each field to the other view.
   */
  protected ActivityWebViewDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView goBack, ConstraintLayout networkConstrainlayout,
      TextView networkText, MaterialButton reloadBtn, ConstraintLayout titleRelativeLayout,
      ImageView tvBack, TextView tvTitle, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goBack = goBack;
    this.networkConstrainlayout = networkConstrainlayout;
    this.networkText = networkText;
    this.reloadBtn = reloadBtn;
    this.titleRelativeLayout = titleRelativeLayout;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @NonNull
  public static ActivityWebViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers who installed no default component bind with a null component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with a null root it is returned
    // unattached.
    return ViewDataBinding.<ActivityWebViewDetailBinding>inflateInternal(inflater, R.layout.activity_web_view_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false return a parentless tree, ready for setContentView.
    return ViewDataBinding.<ActivityWebViewDetailBinding>inflateInternal(inflater, R.layout.activity_web_view_detail, null, false, component);
  }

  public static ActivityWebViewDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebViewDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from activity_web_view_detail.
    return (ActivityWebViewDetailBinding)bind(component, view, R.layout.activity_web_view_detail);
  }
}
