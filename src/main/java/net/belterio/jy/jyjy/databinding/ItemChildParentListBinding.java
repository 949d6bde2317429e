/*
 * Binds the item_child_parent_list layout, a ShapeableImageView and two TextViews, to one
 * ChildParentEntity.DataDTO variable on the data binding base class. A caller inflates or binds
 * the tree and then passes the item to setDataList. The concrete subclass implements setDataList,
 * and getDataList reads the stored field back. The inflate overloads use inflateInternal with
 * R.layout.item_child_parent_list, and overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package net.belterio.jy.jyjy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.belterio.jy.jyjy.R;
import net.belterio.jy.jyjy.entity.ChildParentEntity;

public abstract class ItemChildParentListBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView img;

  @NonNull
  public final TextView mobileTv;

  @NonNull
  public final TextView nameTv;

  @Bindable
  protected ChildParentEntity.DataDTO mDataList;

  /**
   * Protected; the three views come in already located and are stored in the order img, mobileTv,
   * nameTv. mDataList is not set here.
   */
  protected ItemChildParentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView img, TextView mobileTv, TextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.mobileTv = mobileTv;
    this.nameTv = nameTv;
  }

  /**
   * Abstract because the subclass holds the code that stores the value in mDataList and updates
   * the views. null is accepted.
   */
  public abstract void setDataList(@Nullable ChildParentEntity.DataDTO dataList);

  @Nullable
  public ChildParentEntity.DataDTO getDataList() {
    // Returns whatever setDataList last stored, or null if it was never called.
    return mDataList;
  }

  @NonNull
  public static ItemChildParentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildParentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag go to inflation as given. The data variable is still unset
    // afterwards.
    return ViewDataBinding.<ItemChildParentListBinding>inflateInternal(inflater, R.layout.item_child_parent_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildParentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation through the two-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildParentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No container is used, so the tree is returned unattached.
    return ViewDataBinding.<ItemChildParentListBinding>inflateInternal(inflater, R.layout.item_child_parent_list, null, false, component);
  }

  public static ItemChildParentListBinding bind(@NonNull View view) {
    // Wraps an existing item_child_parent_list view with the default component. setDataList is
    // still needed afterwards to supply the item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildParentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from the item_child_parent_list layout named here.
    return (ItemChildParentListBinding)bind(component, view, R.layout.item_child_parent_list);
  }
}
