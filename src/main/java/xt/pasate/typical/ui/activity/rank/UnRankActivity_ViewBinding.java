/*
 * Binds UnRankActivity's three view fields, plus its back, share and home buttons, to views found
 * in the given source view; each button goes through a debouncing listener to onViewClicked.
 * unbind clears those fields and listeners and may run only once, because a second call throws
 * IllegalStateException.
 */
package xt.pasate.typical.ui.activity.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

public class UnRankActivity_ViewBinding implements Unbinder {
  public UnRankActivity target;

  /**
   * Kept so unbind can remove this button's click listener.
   */
  public View viewBack;

  public View viewOption;

  public View viewHome;

  @UiThread
  public UnRankActivity_ViewBinding(final UnRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'mDropDownMenu'", DropDownMenuVolunteer.class);
    // All three buttons share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.option, "method 'onViewClicked'");
    viewOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "method 'onViewClicked'");
    viewHome = view;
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
    UnRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTitle = null;
    target.mDropDownMenu = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOption.setOnClickListener(null);
    viewOption = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
  }
}
