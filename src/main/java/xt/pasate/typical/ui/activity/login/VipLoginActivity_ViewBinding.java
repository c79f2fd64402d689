/*
 * Binds VipLoginActivity's two card input fields and forwards clicks on the finish and bt_submit
 * views to onViewClicked through debouncing listeners. unbind clears the fields and listeners, and
 * it throws on a second call because target is nulled on the first.
 */
package xt.pasate.typical.ui.activity.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.PowerfulEditText;

public class VipLoginActivity_ViewBinding implements Unbinder {
  public VipLoginActivity target;

  public View viewFinish;

  public View viewSubmit;

  @UiThread
  public VipLoginActivity_ViewBinding(final VipLoginActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is absent from the layout or the view is not a
    // PowerfulEditText.
    target.etCard = Utils.findRequiredViewAsType(source, R.id.etCard, "field 'etCard'", PowerfulEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", PowerfulEditText.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    viewSubmit = view;
    // Debouncing drops a second tap until the first is handled, so a double tap does not send two
    // card checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCard = null;
    target.etPassword = null;

    // Listeners are detached through the kept view references, since the activity has no field for
    // either button.
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
