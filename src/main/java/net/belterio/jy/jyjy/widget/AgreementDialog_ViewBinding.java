/*
 * Connects AgreementDialog's annotated fields and its click handler to real views. The constructor
 * looks up both views in the given root, failing if either is missing, and routes taps on the
 * cancel text through a debouncing listener to onViewClicked. unbind undoes this once, clearing
 * the fields and removing the listener.
 */
package net.belterio.jy.jyjy.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.belterio.jy.jyjy.R;

public class AgreementDialog_ViewBinding implements Unbinder {
  private AgreementDialog target;

  private View cancelView;

  @UiThread
  public AgreementDialog_ViewBinding(AgreementDialog target) {
    // The dialog window's decor view is used as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreementDialog_ViewBinding(final AgreementDialog target, View source) {
    this.target = target;

    target.agreementInsTv = Utils.findRequiredViewAsType(source, R.id.agreement_ins_tv, "field 'agreementInsTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_cancel, "field 'txtCancel' and method 'onViewClicked'");
    target.txtCancel = Utils.castView(view, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementInsTv = null;
    target.txtCancel = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
