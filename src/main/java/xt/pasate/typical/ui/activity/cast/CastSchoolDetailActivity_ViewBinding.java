/*
 * Binds CastSchoolDetailActivity's views from the given root view into the activity's fields, and
 * sends clicks on four controls to the activity's onViewClicked. The constructor does all lookups
 * up front, while unbind undoes them: it nulls the activity's view fields and detaches the four
 * click listeners. The two calls must come in that order and only once each, since a second unbind
 * throws. The activity must already declare every assigned field and the onViewClicked method.
 */
package xt.pasate.typical.ui.activity.cast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import xt.pasate.typical.R;

public class CastSchoolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value is how unbind tells that the
   * bindings were already released.
   */
  public CastSchoolDetailActivity target;

  /**
   * This and the next three fields hold controls that have click handlers but no matching activity
   * field, and are kept only so unbind can detach their listeners.
   */
  public View backView;

  public View shareView;

  public View homeView;

  public View vipMoreView;

  @UiThread
  public CastSchoolDetailActivity_ViewBinding(final CastSchoolDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the quoted field if the id is missing
    // from the layout or the view has another type, so the layout must contain every id used here.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LinearLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvChartName = Utils.findRequiredViewAsType(source, R.id.tv_chart_name, "field 'tvChartName'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", LineChart.class);
    target.ivLineNoImg = Utils.findRequiredViewAsType(source, R.id.iv_line_noImg, "field 'ivLineNoImg'", ImageView.class);
    target.tvBarChartName = Utils.findRequiredViewAsType(source, R.id.tv_bar_chart_name, "field 'tvBarChartName'", TextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.ivBarNoImg = Utils.findRequiredViewAsType(source, R.id.iv_bar_noImg, "field 'ivBarNoImg'", ImageView.class);
    target.layoutVipMore = Utils.findRequiredViewAsType(source, R.id.layout_vipMore, "field 'layoutVipMore'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.mSubjectNameRecyclerView = Utils.findRequiredViewAsType(source, R.id.subject_name_recyclerview, "field 'mSubjectNameRecyclerView'", RecyclerView.class);
    target.mChartRecyclerView = Utils.findRequiredViewAsType(source, R.id.chart_name_recyclerview, "field 'mChartRecyclerView'", RecyclerView.class);
    target.layoutLineChart = Utils.findRequiredViewAsType(source, R.id.layout_lineChart, "field 'layoutLineChart'", LinearLayout.class);
    target.mBarRecyclerView = Utils.findRequiredViewAsType(source, R.id.bar_name_recyclerview, "field 'mBarRecyclerView'", RecyclerView.class);
    target.layoutBarChart = Utils.findRequiredViewAsType(source, R.id.layout_barChart, "field 'layoutBarChart'", LinearLayout.class);
    // For click-only ids the view is found as a plain View; the quoted text names the method only
    // and is used in the error message.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // All four listeners call the same onViewClicked, so the activity tells them apart by the
    // clicked view's id; the debouncing base class drops repeated clicks that arrive too close
    // together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vipMore, "method 'onViewClicked'");
    vipMoreView = view;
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
    CastSchoolDetailActivity target = this.target;
    // The local copy keeps the activity reachable for the nulling below after the field is
    // cleared, so a repeated call fails here instead of halfway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.layoutToolbar = null;
    target.ivLogo = null;
    target.tvSchoolName = null;
    target.tvChartName = null;
    target.mChart = null;
    target.ivLineNoImg = null;
    target.tvBarChartName = null;
    target.mBarChart = null;
    target.ivBarNoImg = null;
    target.layoutVipMore = null;
    target.tvLabel = null;
    target.ivCollect = null;
    target.mSubjectNameRecyclerView = null;
    target.mChartRecyclerView = null;
    target.layoutLineChart = null;
    target.mBarRecyclerView = null;
    target.layoutBarChart = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference, so
    // the views no longer keep the activity alive.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    vipMoreView.setOnClickListener(null);
    vipMoreView = null;
  }
}
