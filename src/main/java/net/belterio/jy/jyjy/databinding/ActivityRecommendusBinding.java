/*
 * Exposes the views of the activity_recommendus layout as typed, non-null fields, and provides
 * static factories that either inflate that layout or wrap a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads. Those overloads hand R.layout.activity_recommendus to ViewDataBinding,
 * which builds the concrete subclass. The layout declares no variables, so after inflation callers
 * simply read views such as saveBtn or qrcodeImg from the fields.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.customview.TitleLayout;

public abstract class ActivityRecommendusBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView logoImg;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final ShapeableImageView qrcodeImg;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View v2;

  /**
   * Takes each view already resolved by the subclass and stores it in a final field, so a binding
   * never switches to a different view later. _localFieldCount is the number of observable fields
   * the subclass tracks.
   */
  protected ActivityRecommendusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView logoImg, TextView msgTv, ShapeableImageView qrcodeImg, TextView saveBtn,
      TextView shareTv, TitleLayout titleLayout, TextView titleTv, View v2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImg = logoImg;
    this.msgTv = msgTv;
    this.qrcodeImg = qrcodeImg;
    this.saveBtn = saveBtn;
    this.shareTv = shareTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.v2 = v2;
  }

  /**
   * root supplies layout parameters for the inflated hierarchy, and when attachToRoot is true it
   * also receives that hierarchy as a child.
   */
  @NonNull
  public static ActivityRecommendusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendusBinding>inflateInternal(inflater, R.layout.activity_recommendus, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view has no layout parameters until
   * something such as setContentView attaches it.
   */
  @NonNull
  public static ActivityRecommendusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRecommendusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecommendusBinding>inflateInternal(inflater, R.layout.activity_recommendus, null, false, component);
  }

  /**
   * The view must be the root of an activity_recommendus hierarchy, because the layout id passed
   * along decides which binding class is built for it.
   */
  public static ActivityRecommendusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecommendusBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecommendusBinding)bind(component, view, R.layout.activity_recommendus);
  }
}
