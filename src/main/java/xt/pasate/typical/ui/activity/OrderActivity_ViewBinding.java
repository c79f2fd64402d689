/*
 * Connects OrderActivity to its layout. The constructor looks up the title, the order list and the
 * refresh layout by id, and routes the back, action and home buttons to onViewClicked. unbind
 * clears each field and listener again. Any id missing from the layout throws at construction,
 * with a message naming the field or method.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null here means the bindings are already cleared.
   */
  public OrderActivity target;

  public View backButton;

  public View actionButton;

  public View homeButton;

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The cast type must match the layout's view, or the lookup fails instead of returning the
    // view.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    backButton = view;
    // The debouncing listener ignores repeat taps that come before it re-enables, so onViewClicked
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button, "method 'onViewClicked'");
    actionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_button, "method 'onViewClicked'");
    homeButton = view;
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
    OrderActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    backButton.setOnClickListener(null);
    backButton = null;
    actionButton.setOnClickListener(null);
    actionButton = null;
    homeButton.setOnClickListener(null);
    homeButton = null;
  }
}
