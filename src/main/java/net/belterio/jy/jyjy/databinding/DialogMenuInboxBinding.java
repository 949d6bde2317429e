/*
 * Binds the dialog_menu_inbox layout, exposing two TextViews, allReadTv and chooseMsgText, and a
 * View field v1. The protected constructor stores these once for a subclass. The static inflate
 * and bind overloads pass the dialog_menu_inbox id to ViewDataBinding and use the default
 * component when none is given.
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

import net.belterio.jy.jyjy.R;

public abstract class DialogMenuInboxBinding extends ViewDataBinding {
  @NonNull
  public final TextView allReadTv;

  @NonNull
  public final TextView chooseMsgText;

  @NonNull
  public final View v1;

  /**
   * allReadTv and chooseMsgText are both TextViews, so the subclass must pass them in this order
   * or the two fields would swap silently.
   */
  protected DialogMenuInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allReadTv, TextView chooseMsgText, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allReadTv = allReadTv;
    this.chooseMsgText = chooseMsgText;
    this.v1 = v1;
  }

  @NonNull
  public static DialogMenuInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null when no app-wide component is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenuInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters; true adds the inflated tree to
    // it.
    return ViewDataBinding.<DialogMenuInboxBinding>inflateInternal(inflater, R.layout.dialog_menu_inbox, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMenuInboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMenuInboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller is responsible for placing the returned root view.
    return ViewDataBinding.<DialogMenuInboxBinding>inflateInternal(inflater, R.layout.dialog_menu_inbox, null, false, component);
  }

  public static DialogMenuInboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMenuInboxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a dialog_menu_inbox layout; the cast narrows the returned
    // base type.
    return (DialogMenuInboxBinding)bind(component, view, R.layout.dialog_menu_inbox);
  }
}
