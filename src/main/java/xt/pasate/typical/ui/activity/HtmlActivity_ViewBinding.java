/*
 * Connects HtmlActivity to its layout. The constructor looks up the title and container views by
 * id and routes three buttons to onViewClicked, and unbind reverses each of those assignments.
 * Each lookup throws an exception naming the field or method when the id is missing from the
 * layout.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class HtmlActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null here marks the bindings as already cleared.
   */
  public HtmlActivity target;

  public View backButton;

  public View actionButton;

  public View homeButton;

  @UiThread
  public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.webContainer = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    backButton = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls onViewClicked once.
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
    HtmlActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.webContainer = null;

    // Each listener is removed before its reference is dropped, so the buttons no longer reach the
    // activity.
    backButton.setOnClickListener(null);
    backButton = null;
    actionButton.setOnClickListener(null);
    actionButton = null;
    homeButton.setOnClickListener(null);
    homeButton = null;
  }
}
