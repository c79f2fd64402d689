/*
 * Binds SpecialistTeamActivity to its inflated layout. It assigns the activity's toolbar, scroll
 * view, layouts, title, price text and icon fields, and sends clicks on back, share, home and the
 * pay button to onViewClicked. Each clickable view is also kept in this object's own fields, so
 * that unbind can detach its listener after it has nulled the activity's fields. unbind may run
 * only once per binding.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import xt.pasate.typical.R;

public class SpecialistTeamActivity_ViewBinding implements Unbinder {
  public SpecialistTeamActivity target;

  public View viewBack;

  public View viewShare;

  public View viewHome;

  public View viewSuperPay;

  @UiThread
  public SpecialistTeamActivity_ViewBinding(final SpecialistTeamActivity target, View source) {
    this.target = target;

    View view;
    target.tvSellingPrice = Utils.findRequiredViewAsType(source, R.id.tvSellingPrice, "field 'tvSellingPrice'", TextView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layoutTop, "field 'layoutTop'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // statusView is stored as a plain View, so no typed lookup is needed.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    // A view that is both a field and a click source is looked up once and then cast to its
    // declared type. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.superPay, "field 'superPay' and method 'onViewClicked'");
    target.superPay = Utils.castView(view, R.id.superPay, "field 'superPay'", SuperButton.class);
    viewSuperPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPay = Utils.findRequiredViewAsType(source, R.id.layoutPay, "field 'layoutPay'", LinearLayout.class);
    target.layoutTouch = Utils.findRequiredViewAsType(source, R.id.layoutTouch, "field 'layoutTouch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialistTeamActivity target = this.target;
    // A null target means this binding has already been cleared. The reference is dropped first,
    // so a repeated unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from keeping views that are no longer bound. Code
    // that runs after unbind must not use them.
    target.tvSellingPrice = null;
    target.layoutTop = null;
    target.mNestedScrollView = null;
    target.statusView = null;
    target.ivBack = null;
    target.mTitle = null;
    target.ivShare = null;
    target.ivHome = null;
    target.mToolbar = null;
    target.superPay = null;
    target.layoutPay = null;
    target.layoutTouch = null;

    // Removing the click listeners releases the anonymous listeners, each of which captures the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewSuperPay.setOnClickListener(null);
    viewSuperPay = null;
  }
}
