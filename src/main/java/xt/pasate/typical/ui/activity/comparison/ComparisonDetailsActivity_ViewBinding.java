/*
 * Gives ComparisonDetailsActivity its four required views: title, list and two year labels. It
 * keeps the back icon in viewIvBack, and unbind uses that field to remove the listener. unbind
 * throws if the binding was already cleared.
 */
package xt.pasate.typical.ui.activity.comparison;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

/**
 * Binds ComparisonDetailsActivity's views and sends the back button's clicks to onViewClicked.
 */
public class ComparisonDetailsActivity_ViewBinding implements Unbinder {
  public ComparisonDetailsActivity target;

  public View viewIvBack;

  @UiThread
  public ComparisonDetailsActivity_ViewBinding(final ComparisonDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView, so layout mismatches fail when
    // binding.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvMinScoreYear = Utils.findRequiredViewAsType(source, R.id.tv_min_score_year, "field 'tvMinScoreYear'", TextView.class);
    target.tvPlanYear = Utils.findRequiredViewAsType(source, R.id.tv_plan_year, "field 'tvPlanYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // A debounced listener, so quick repeat taps on back are not each delivered.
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
    ComparisonDetailsActivity target = this.target;
    // A second unbind stops here instead of failing on the nulled viewIvBack.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.tvMinScoreYear = null;
    target.tvPlanYear = null;

    // Removing the listener drops the view's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
