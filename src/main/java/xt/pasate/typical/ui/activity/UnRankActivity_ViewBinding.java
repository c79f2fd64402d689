/*
 * Wires UnRankActivity's views for ButterKnife. The constructor fills three required view fields
 * on the target and gives the back, filter and home buttons a DebouncingOnClickListener that
 * forwards to onViewClicked. unbind undoes this in reverse: it clears the target fields and
 * removes the three listeners.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.downMenu.DropDownMenu;

public class UnRankActivity_ViewBinding implements Unbinder {
  public UnRankActivity target;

  /**
   * Kept so unbind can detach the listener from this view later.
   */
  public View backButtonView;

  public View filterButtonView;

  public View homeButtonView;

  @UiThread
  public UnRankActivity_ViewBinding(final UnRankActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.id_title, "field 'mTitle'", TextView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.id_drop_down_menu, "field 'mDropDownMenu'", DropDownMenu.class);
    // One view variable is reused for the three buttons; each is also saved to its own field
    // before its listener is set.
    view = Utils.findRequiredView(source, R.id.id_back_button, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_filter_button, "method 'onViewClicked'");
    filterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_home_button, "method 'onViewClicked'");
    homeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnRankActivity target = this.target;
    // The first call nulls target, so a second call to unbind throws IllegalStateException instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTitle = null;
    target.mDropDownMenu = null;

    // Removes each listener and drops the view reference so the button no longer holds a path back
    // to the activity.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    filterButtonView.setOnClickListener(null);
    filterButtonView = null;
    homeButtonView.setOnClickListener(null);
    homeButtonView = null;
  }
}
