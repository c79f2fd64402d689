/*
 * Connects ComparisonSchoolActivity to its layout: the constructor finds each required view in
 * source, stores it in the activity's fields and routes clicks on five views to onViewClicked.
 * unbind undoes both steps, and it can run only once per instance.
 */
package xt.pasate.typical.ui.activity.comparison;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import xt.pasate.typical.R;

public class ComparisonSchoolActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the bindings as cleared, so a second unbind throws.
   */
  public ComparisonSchoolActivity target;

  /**
   * These five fields keep the clickable views so unbind can detach their listeners; the three
   * icon views have no field in the activity.
   */
  public View viewTvAdd;

  public View viewSuperComparison;

  public View viewIvBack;

  public View viewIvOption;

  public View viewIvHome;

  @UiThread
  public ComparisonSchoolActivity_ViewBinding(final ComparisonSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.mComRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'mComRecyclerView'", RecyclerView.class);
    // tv_add serves both a field and the click method, so it is found once and then cast, and the
    // same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    // The debouncing listener filters rapid repeat clicks before passing the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_recommend, "field 'mRecommendRecyclerView'", RecyclerView.class);
    target.layoutComparison = Utils.findRequiredViewAsType(source, R.id.layout_comparison, "field 'layoutComparison'", LinearLayout.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_search, "field 'mSearchRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.superComparison, "field 'superComparison' and method 'onViewClicked'");
    target.superComparison = Utils.castView(view, R.id.superComparison, "field 'superComparison'", SuperButton.class);
    viewSuperComparison = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, option and home icons are bound only for clicks, so no cast or activity field is
    // needed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option, "method 'onViewClicked'");
    viewIvOption = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    viewIvHome = view;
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
    ComparisonSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.etInput = null;
    target.mComRecyclerView = null;
    target.tvAdd = null;
    target.mRecommendRecyclerView = null;
    target.layoutComparison = null;
    target.mSearchRecyclerView = null;
    target.superComparison = null;

    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewSuperComparison.setOnClickListener(null);
    viewSuperComparison = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvOption.setOnClickListener(null);
    viewIvOption = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
  }
}
