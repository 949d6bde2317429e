/*
 * Base data-binding type for a class card layout. It holds text views for the class, school and
 * remarks, a QR code image, a horizontally scrolling label container, and four Material buttons.
 * The one bindable value is a ClassListEntity.DataDTO, held in mDataList. A subclass writes it
 * through setDataList, and getDataList reads it back. Every inflate and bind overload resolves to
 * ViewDataBinding with R.layout.item_class_card and either the caller's component or the default
 * one.
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.ClassListEntity;

public abstract class ItemClassCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView classTv;

  @NonNull
  public final MaterialButton editPsdBtn;

  @NonNull
  public final HorizontalScrollView horizontalTv;

  @NonNull
  public final LinearLayout labelTv;

  @NonNull
  public final MaterialButton logoutClassBtn;

  @NonNull
  public final MaterialButton modClassBtn;

  @NonNull
  public final MaterialButton modRemarkBtn;

  @NonNull
  public final ImageView qrcodeImg;

  @NonNull
  public final TextView remarksTv;

  @NonNull
  public final TextView schoolTv;

  @Bindable
  protected ClassListEntity.DataDTO mDataList;

  /**
   * The ten view arguments are assigned to the final fields one to one, so a subclass must pass
   * them in this order.
   */
  protected ItemClassCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView classTv, MaterialButton editPsdBtn, HorizontalScrollView horizontalTv,
      LinearLayout labelTv, MaterialButton logoutClassBtn, MaterialButton modClassBtn,
      MaterialButton modRemarkBtn, ImageView qrcodeImg, TextView remarksTv, TextView schoolTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classTv = classTv;
    this.editPsdBtn = editPsdBtn;
    this.horizontalTv = horizontalTv;
    this.labelTv = labelTv;
    this.logoutClassBtn = logoutClassBtn;
    this.modClassBtn = modClassBtn;
    this.modRemarkBtn = modRemarkBtn;
    this.qrcodeImg = qrcodeImg;
    this.remarksTv = remarksTv;
    this.schoolTv = schoolTv;
  }

  /**
   * Abstract: the subclass decides how storing the item triggers a rebind of the card's views.
   */
  public abstract void setDataList(@Nullable ClassListEntity.DataDTO dataList);

  /**
   * Returns the last value passed to setDataList, or null if it was never called.
   */
  @Nullable
  public ClassListEntity.DataDTO getDataList() {
    return mDataList;
  }

  @NonNull
  public static ItemClassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this is the same as calling the four-argument overload with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_class_card and returns its binding cast to this type,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ItemClassCardBinding>inflateInternal(inflater, R.layout.item_class_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemClassCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemClassCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the card gets no parent layout params until
    // the caller adds it.
    return ViewDataBinding.<ItemClassCardBinding>inflateInternal(inflater, R.layout.item_class_card, null, false, component);
  }

  @NonNull
  public static ItemClassCardBinding bind(@NonNull View view) {
    // Binds an already inflated card view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemClassCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from item_class_card. The cast assumes
    // the view came from that layout.
    return (ItemClassCardBinding)bind(component, view, R.layout.item_class_card);
  }
}
