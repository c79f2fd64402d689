/*
 * Binds HelpActivity's four view fields from the layout and sends clicks on five header views to
 * its onViewClicked, which tells them apart by view id. The constructor looks up each id in source
 * and keeps the clickable views in private fields. unbind removes their listeners, nulls the
 * fields and may be called only once.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import xt.pasate.typical.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as released.
   */
  private HelpActivity target;

  /**
   * None of the clickable views has a field on the activity, so these references are the only way
   * unbind can reach them to detach the listeners.
   */
  private View backView;

  private View contactView;

  private View homeView;

  private View serviceView;

  private View phoneView;

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.centerAppbarLayout = Utils.findRequiredViewAsType(source, R.id.center_appbar_layout, "field 'centerAppbarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    // findRequiredView throws when the id is missing from the layout, so removing one of these
    // header icons from activity_help fails at bind time.
    view = Utils.findRequiredView(source, R.id.actionBack, "method 'onViewClicked'");
    backView = view;
    // Each listener debounces, so a fast double tap delivers one onViewClicked call; iv_customer
    // also has its own fast-click check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friends, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer, "method 'onViewClicked'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_telephone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // Calling unbind twice throws instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.centerAppbarLayout = null;
    target.mRecyclerView = null;
    target.magicIndicator = null;

    // Detaching the listeners drops the reference each anonymous listener holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
  }
}
