/*
 * Binds SpecialistGuideActivity to its inflated layout: it fills the activity's title and
 * agreement text fields, and sends clicks on the back, share, home and action views to the
 * activity's onViewClicked. The four clickable views are held in this object's fields only, so
 * that unbind can later remove their listeners. unbind may run only once per binding.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class SpecialistGuideActivity_ViewBinding implements Unbinder {
  public SpecialistGuideActivity target;

  public View viewBack;

  public View viewShare;

  public View viewHome;

  public View viewAction;

  @UiThread
  public SpecialistGuideActivity_ViewBinding(final SpecialistGuideActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tvAgreementStr = Utils.findRequiredViewAsType(source, R.id.tvAgreementStr, "field 'tvAgreementStr'", TextView.class);
    // findRequiredView throws if the id is absent from the source view. This view is kept here
    // only, because the activity has no field for it and only receives its clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action, "method 'onViewClicked'");
    viewAction = view;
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
    SpecialistGuideActivity target = this.target;
    // A null target marks a binding that was already cleared. Nulling this.target before the
    // clearing steps makes a second unbind call throw at once, instead of hitting the views, which
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvAgreementStr = null;

    // Clearing each listener stops the detached views from keeping the anonymous listener, and
    // with it the captured activity, alive.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewAction.setOnClickListener(null);
    viewAction = null;
  }
}
