/*
 * Connects TestRateActivity to the views of its inflated layout. The constructor looks up each
 * view by resource id in source and stores it in a field of the activity. It also attaches a click
 * listener to eight of them: grade text, back, share, home, school-rank text, VIP button, VIP hint
 * row and cost row. All eight route to the activity's single onViewClicked method. Those eight
 * views are also kept in this object's own fields so unbind can detach them later. unbind reverses
 * the work once: it clears the activity's view fields, strips the listeners and drops its hold on
 * the activity, so it must follow the constructor and cannot be repeated.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.NewDashboardView;

public class TestRateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind nulls it, and unbind treats that
   * null as the sign that bindings were already released.
   */
  public TestRateActivity target;

  /**
   * Views that received a click listener, held only so unbind can remove that listener. Each is
   * the same object stored in the matching activity field, except viewLayoutCost, whose view has
   * no activity field.
   */
  public View viewTvGrade;
  public View viewIvBack;
  public View viewIvShare;
  public View viewIvHome;
  public View viewTvForecastSchoolRank;
  public View viewSuperVip;
  public View viewLayoutVipHint;
  public View viewLayoutCost;

  /**
   * Must run on the main thread after the layout holding every id below is inside source's
   * hierarchy. A missing id makes Utils.findRequiredView throw with the quoted description naming
   * the field or method. A view of the wrong class makes the typed lookup or castView throw, so a
   * layout mismatch surfaces here rather than as a later null.
   */
  @UiThread
  public TestRateActivity_ViewBinding(final TestRateActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the untyped lookup result before castView narrows
    // it, because the same object also goes into a listener field and receives the listener.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_grade, "field 'tvGrade' and method 'onViewClicked'");
    target.tvGrade = Utils.castView(view, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    viewTvGrade = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps into one doClick. The
    // anonymous class captures target, so the view keeps the activity reachable until unbind sets
    // its listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, so the one shared handler can see which of the eight
        // clickable views fired.
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvSchool_info = Utils.findRequiredViewAsType(source, R.id.tv_school_info, "field 'tvSchool_info'", TextView.class);
    target.tvEnrollProportion = Utils.findRequiredViewAsType(source, R.id.tv_enroll_proportion, "field 'tvEnrollProportion'", TextView.class);
    target.tvForecastScore = Utils.findRequiredViewAsType(source, R.id.tv_forecast_score, "field 'tvForecastScore'", TextView.class);
    target.superTitle = Utils.findRequiredViewAsType(source, R.id.super_title, "field 'superTitle'", SuperButton.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
    target.tvMajorDetail = Utils.findRequiredViewAsType(source, R.id.tv_major_detail, "field 'tvMajorDetail'", TextView.class);
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view3, "field 'mRecommendRecyclerView'", RecyclerView.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.layoutVipMore = Utils.findRequiredViewAsType(source, R.id.layout_vip_more, "field 'layoutVipMore'", LinearLayout.class);
    target.layoutMajor = Utils.findRequiredViewAsType(source, R.id.layout_major, "field 'layoutMajor'", LinearLayout.class);
    target.layoutForecast = Utils.findRequiredViewAsType(source, R.id.layout_forecast, "field 'layoutForecast'", LinearLayout.class);
    target.majorRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view2, "field 'majorRecyclerView'", RecyclerView.class);
    target.tvSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'tvSubjectTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar, collapsing toolbar and app bar are bound as fields only and get no listener.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.centerAppbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_center, "field 'centerAppbarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forecast_school_rank, "field 'tvForecastSchoolRank' and method 'onViewClicked'");
    target.tvForecastSchoolRank = Utils.castView(view, R.id.tv_forecast_school_rank, "field 'tvForecastSchoolRank'", TextView.class);
    viewTvForecastSchoolRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.super_vip, "field 'superVip' and method 'onViewClicked'");
    target.superVip = Utils.castView(view, R.id.super_vip, "field 'superVip'", SuperButton.class);
    viewSuperVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_line uses the untyped lookup, so tvLine is only known to be a View, whatever class the
    // layout declares.
    target.tvLine = Utils.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", LinearLayout.class);
    target.newDashView = Utils.findRequiredViewAsType(source, R.id.new_dash, "field 'newDashView'", NewDashboardView.class);
    view = Utils.findRequiredView(source, R.id.layout_vip_hint, "field 'layoutVipHint' and method 'onViewClicked'");
    target.layoutVipHint = Utils.castView(view, R.id.layout_vip_hint, "field 'layoutVipHint'", LinearLayout.class);
    viewLayoutVipHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipHint = Utils.findRequiredViewAsType(source, R.id.tv_vip_hint, "field 'tvVipHint'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.layoutEnrollProportion = Utils.findRequiredViewAsType(source, R.id.layout_enroll_proportion, "field 'layoutEnrollProportion'", LinearLayout.class);
    target.tvForecastReference = Utils.findRequiredViewAsType(source, R.id.tv_forecast_reference, "field 'tvForecastReference'", TextView.class);
    // layout_cost has only a method binding and no activity field receives it. viewLayoutCost is
    // therefore the sole reference unbind has for detaching this listener.
    view = Utils.findRequiredView(source, R.id.layout_cost, "method 'onViewClicked'");
    viewLayoutCost = view;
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
    // Copying target into a local and nulling the field before any cleanup makes a second call hit
    // the null check and throw IllegalStateException instead of touching the views again.
    TestRateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every activity view field lets the view hierarchy be released even if the activity
    // object lives on. Afterwards, any read of these fields in the activity yields null.
    target.mTitle = null;
    target.tvGrade = null;
    target.ivLogo = null;
    target.tvSchoolName = null;
    target.tvSchool_info = null;
    target.tvEnrollProportion = null;
    target.tvForecastScore = null;
    target.superTitle = null;
    target.tvDetail = null;
    target.layoutDesc = null;
    target.tvMajorDetail = null;
    target.mRecommendRecyclerView = null;
    target.layoutRecommend = null;
    target.layoutVipMore = null;
    target.layoutMajor = null;
    target.layoutForecast = null;
    target.majorRecyclerView = null;
    target.tvSubjectTitle = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivHome = null;
    target.mToolbar = null;
    target.toolbarLayout = null;
    target.centerAppbarLayout = null;
    target.tvForecastSchoolRank = null;
    target.nestedScrollView = null;
    target.superVip = null;
    target.tvLine = null;
    target.layoutNoData = null;
    target.newDashView = null;
    target.layoutVipHint = null;
    target.tvVipHint = null;
    target.tvRank = null;
    target.layoutEnrollProportion = null;
    target.tvForecastReference = null;

    // Each listener is detached before its field is cleared. Setting it to null breaks the path
    // from view to activity that the anonymous class captured.
    viewTvGrade.setOnClickListener(null);
    viewTvGrade = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewTvForecastSchoolRank.setOnClickListener(null);
    viewTvForecastSchoolRank = null;
    viewSuperVip.setOnClickListener(null);
    viewSuperVip = null;
    viewLayoutVipHint.setOnClickListener(null);
    viewLayoutVipHint = null;
    // Handled like the others even though no activity field was ever cleared for it above.
    viewLayoutCost.setOnClickListener(null);
    viewLayoutCost = null;
  }
}
