/*
 * Connects a MajorDetailsActivity to its layout in one pass: the constructor fills every view
 * field from the source view. For the six clickable views (back, home, collect, share and the two
 * expand texts), it also keeps the plain view in its own field and sends its clicks to
 * onViewClicked. unbind reverses both in one call: it nulls every activity field, then removes the
 * six listeners. Widget types such as the app bar, collapsing toolbar, bar chart and expandable
 * text are fixed by the casts here, so the layout must hold exactly those types.
 */
package xt.pasate.typical.ui.activity.major;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;
import xt.pasate.typical.widget.CustomBarChart;
import xt.pasate.typical.widget.ExpandTextView;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

import xt.pasate.typical.R;

/**
 * Binds the major detail views by id and routes the header and expand clicks to onViewClicked;
 * unbind clears both.
 */
public class MajorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target marks a binding that has already
   * been released.
   */
  public MajorDetailsActivity target;

  /**
   * The six view fields below keep the clickable views themselves. unbind needs them to detach
   * listeners after the activity's own fields are nulled.
   */
  public View viewIvBack;

  public View viewIvShare;

  public View viewIvHome;

  public View viewIvCollect;

  public View viewTvJobExpand;

  public View viewTvPositionExpand;

  @UiThread
  public MajorDetailsActivity_ViewBinding(final MajorDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field if the id is
    // absent or the view has another type. The layout and these casts must therefore change
    // together.
    target.centerAppbarLayout = Utils.findRequiredViewAsType(source, R.id.center_appbar_layout, "field 'centerAppbarLayout'", AppBarLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenuVolunteer.class);
    // For views that are both a field and a click target, the lookup is split in two.
    // findRequiredView gets the plain view for the listener, then castView checks and stores its
    // typed form, and the description names both uses in any error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lookups are independent of each other, so their order among the click setups does not
    // affect the result.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.layoutMagicIndicatorBg = Utils.findRequiredViewAsType(source, R.id.layout_magic_indicator_bg, "field 'layoutMagicIndicatorBg'", LinearLayout.class);
    target.tvSpecialtyName = Utils.findRequiredViewAsType(source, R.id.tv_specialty_name, "field 'tvSpecialtyName'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvEducationYear = Utils.findRequiredViewAsType(source, R.id.tv_education_year, "field 'tvEducationYear'", TextView.class);
    target.tvEducationType = Utils.findRequiredViewAsType(source, R.id.tv_education_type, "field 'tvEducationType'", TextView.class);
    target.tvMajorCode = Utils.findRequiredViewAsType(source, R.id.tv_major_code, "field 'tvMajorCode'", TextView.class);
    // tvDescription is bound as ExpandTextView, so the layout must use that widget under
    // tv_description.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", ExpandTextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The chart and the layouts around it are separate fields: the chart as CustomBarChart, each
    // layout as a LinearLayout.
    target.cityChart = Utils.findRequiredViewAsType(source, R.id.city_chart, "field 'cityChart'", CustomBarChart.class);
    target.layoutCityChart = Utils.findRequiredViewAsType(source, R.id.layout_city_chart, "field 'layoutCityChart'", LinearLayout.class);
    target.layoutJobChart = Utils.findRequiredViewAsType(source, R.id.layout_job_chart, "field 'layoutJobChart'", LinearLayout.class);
    target.layoutAllEmployment = Utils.findRequiredViewAsType(source, R.id.layout_all_employment, "field 'layoutAllEmployment'", LinearLayout.class);
    target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
    target.layoutEmployment = Utils.findRequiredViewAsType(source, R.id.layout_employment, "field 'layoutEmployment'", LinearLayout.class);
    // Field and id names differ here, for example ivEmptyEmployment to iv_home_nodata_employment
    // and jobRecyclerView to rv_job_list. Renaming either side means editing these lines.
    target.ivEmptyEmployment = Utils.findRequiredViewAsType(source, R.id.iv_home_nodata_employment, "field 'ivEmptyEmployment'", ImageView.class);
    target.ivCityEmpty = Utils.findRequiredViewAsType(source, R.id.iv_city_empty, "field 'ivCityEmpty'", ImageView.class);
    target.jobRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_job_list, "field 'jobRecyclerView'", RecyclerView.class);
    target.ivJobEmpty = Utils.findRequiredViewAsType(source, R.id.iv_job_nodata, "field 'ivJobEmpty'", ImageView.class);
    target.similarRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_similar_list, "field 'similarRecyclerView'", RecyclerView.class);
    // Share is bound after the lists, but like back, home and collect it gets both a typed field
    // and a debounced click.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecommendRecyclerView, "field 'mRecommendRecyclerView'", RecyclerView.class);
    // tvPositionNoData is checked as an ImageView, so the view under tv_position_no_data must be
    // one or binding throws.
    target.tvPositionNoData = Utils.findRequiredViewAsType(source, R.id.tv_position_no_data, "field 'tvPositionNoData'", ImageView.class);
    target.mPositionRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPositionRecyclerView, "field 'mPositionRecyclerView'", RecyclerView.class);
    target.layoutPosition = Utils.findRequiredViewAsType(source, R.id.layout_position, "field 'layoutPosition'", LinearLayout.class);
    target.tvSubjects = Utils.findRequiredViewAsType(source, R.id.tv_subjects, "field 'tvSubjects'", TextView.class);
    // The two expand texts go to the same onViewClicked as the header buttons, with the clicked
    // view as the argument.
    view = Utils.findRequiredView(source, R.id.tv_position_expand, "field 'tvPositionExpand' and method 'onViewClicked'");
    target.tvPositionExpand = Utils.castView(view, R.id.tv_position_expand, "field 'tvPositionExpand'", TextView.class);
    viewTvPositionExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLevelName2 = Utils.findRequiredViewAsType(source, R.id.tv_level_name2, "field 'tvLevelName2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_job_expand, "field 'tvJobExpand' and method 'onViewClicked'");
    target.tvJobExpand = Utils.castView(view, R.id.tv_job_expand, "field 'tvJobExpand'", TextView.class);
    viewTvJobExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper asks any overriding subclass to call this method too, so these fields and listeners
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first means a second unbind throws instead
    // of clearing the fields twice.
    MajorDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them from pointing at views of the torn-down layout; any
    // later use of them throws NullPointerException.
    target.centerAppbarLayout = null;
    target.mSwipeRefreshLayout = null;
    target.dropDownMenu = null;
    target.ivBack = null;
    target.mTitle = null;
    target.ivHome = null;
    target.ivCollect = null;
    target.mToolbar = null;
    target.toolbarLayout = null;
    target.magicIndicator = null;
    target.layoutMagicIndicatorBg = null;
    target.tvSpecialtyName = null;
    target.tvDegree = null;
    target.tvEducationYear = null;
    target.tvEducationType = null;
    target.tvMajorCode = null;
    target.tvDescription = null;
    target.nestedScrollView = null;
    target.cityChart = null;
    target.layoutCityChart = null;
    target.layoutJobChart = null;
    target.layoutAllEmployment = null;
    target.layoutDesc = null;
    target.layoutEmployment = null;
    target.ivEmptyEmployment = null;
    target.ivCityEmpty = null;
    target.jobRecyclerView = null;
    target.ivJobEmpty = null;
    target.similarRecyclerView = null;
    target.ivShare = null;
    target.mRecommendRecyclerView = null;
    target.tvPositionNoData = null;
    target.mPositionRecyclerView = null;
    target.layoutPosition = null;
    target.tvSubjects = null;
    target.tvPositionExpand = null;
    target.tvLevelName2 = null;
    target.tvJobExpand = null;

    // Listeners are removed through the kept views, because the activity's fields for them are
    // already null. Each listener holds target, so detaching it lets the activity be released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewTvJobExpand.setOnClickListener(null);
    viewTvJobExpand = null;
    viewTvPositionExpand.setOnClickListener(null);
    viewTvPositionExpand = null;
  }
}
