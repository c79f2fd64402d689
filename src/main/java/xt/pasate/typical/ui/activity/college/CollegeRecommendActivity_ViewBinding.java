/*
 * Connects CollegeRecommendActivity to its inflated layout. The constructor finds the title, app
 * bar, drop-down menu, swipe-refresh layout and hint views and assigns them to the activity's
 * fields. It then routes clicks on three icon views to onViewClicked through debouncing listeners.
 * unbind clears those fields and listeners and throws if called a second time.
 */
package xt.pasate.typical.ui.activity.college;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

public class CollegeRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  public CollegeRecommendActivity target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  public View view2131231066;

  public View view2131231111;

  public View view2131231089;

  @UiThread
  public CollegeRecommendActivity_ViewBinding(final CollegeRecommendActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // The activity's field is named AppBarLayout, the same as its type.
    target.AppBarLayout = Utils.findRequiredViewAsType(source, R.id.AppBarLayout, "field 'AppBarLayout'", AppBarLayout.class);
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.drop_down_menu, "field 'mDropDownMenu'", DropDownMenuVolunteer.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // These icons have no field in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHome, "method 'onViewClicked'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CollegeRecommendActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.AppBarLayout = null;
    target.mDropDownMenu = null;
    target.mSwipeRefreshLayout = null;
    target.tvHint = null;

    // Detaching the listeners stops clicks reaching a target whose view fields are already null.
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
  }
}
