/*
 * Binds the school-details screen: it looks up forty-nine views in the source view and stores them
 * on the activity, typed as text, image, card, chart, spinner, toolbar and layout classes. Eleven
 * views get a debounced click listener that calls the activity's onViewClicked with the clicked
 * view. Ten of those eleven are also activity fields; layout_probability is click-only. Each
 * clickable view is also kept in one of the numbered view fields so unbind can detach its
 * listener. The constructor must run on the UI thread against a layout that contains every listed
 * id with the expected type, because any missing id or wrong type throws. unbind clears the
 * forty-nine activity fields, then the eleven listeners and numbered fields, and fails if called
 * twice.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.ExpandTextView;

public class SchoolDetailsActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this first, and a null value is what makes a repeated unbind throw.
   */
  public SchoolDetailsActivity target;

  /**
   * Each numbered field below holds one clickable view for unbind. The constructor decides which
   * view goes where: for example view2131231546 gets super_vip and view2131231066 gets actionBack.
   */
  public View view2131231066;

  public View view2131231111;

  public View view2131231089;

  public View view2131231688;

  public View view2131231183;

  public View view2131231546;

  public View view2131231855;

  public View view2131231831;

  public View view2131231785;

  public View view2131231074;

  public View view2131231769;

  @UiThread
  public SchoolDetailsActivity_ViewBinding(final SchoolDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup from here on uses the quoted description in its error message, so a failure
    // names the field or method that could not be bound.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // super_vip is stored on the activity as a SuperButton and is also clickable; castView throws
    // if the view found has another type.
    view = Utils.findRequiredView(source, R.id.super_vip, "field 'superVip' and method 'onViewClicked'");
    target.superVip = Utils.castView(view, R.id.super_vip, "field 'superVip'", SuperButton.class);
    view2131231546 = view;
    // Every listener in this constructor forwards to the same onViewClicked, so the activity must
    // branch on the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.centerAppbarLayout = Utils.findRequiredViewAsType(source, R.id.center_appbar_layout, "field 'centerAppbarLayout'", AppBarLayout.class);
    // Here the id and the field name differ: actionBack goes to ivBack, share_friends to ivShare,
    // and iv_login to ivHome. Renaming an id means changing these lookups, not the fields.
    view = Utils.findRequiredView(source, R.id.actionBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.actionBack, "field 'ivBack'", ImageView.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friends, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.share_friends, "field 'ivShare'", ImageView.class);
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_login, "field 'ivHome'", ImageView.class);
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_collect is stored as ivCollect and is clickable; view2131231074 keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // tv_description must be the project's ExpandTextView, not a plain TextView, or the cast
    // throws.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", ExpandTextView.class);
    // bar_chart becomes an MPAndroidChart BarChart here, and chart becomes a LineChart further
    // down as mChart.
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    // tv_tel and, further down, tv_website are texts that also take clicks, so each is both an
    // activity field and a numbered view field.
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
    target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view2131231831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_expand, tv_plan_expand and tv_rank_expand are clickable texts, stored as tvExpand,
    // tvPlanExpand and tvRankExpand.
    view = Utils.findRequiredView(source, R.id.tv_expand, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = Utils.castView(view, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    view2131231688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_subject, layout_touch, layout_desc, layout_chart and layout_plan are bound as
    // CardView; layout_recommend and the chart layouts are bound as LinearLayout, so changing a
    // container type in the layout means changing its class here.
    target.layoutSubject = Utils.findRequiredViewAsType(source, R.id.layout_subject, "field 'layoutSubject'", CardView.class);
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_recycler_view, "field 'mRecommendRecyclerView'", RecyclerView.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.layoutTouch = Utils.findRequiredViewAsType(source, R.id.layout_touch, "field 'layoutTouch'", CardView.class);
    target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", CardView.class);
    target.layoutChart = Utils.findRequiredViewAsType(source, R.id.layout_chart, "field 'layoutChart'", CardView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.mChartRecyclerView = Utils.findRequiredViewAsType(source, R.id.mChartRecyclerView, "field 'mChartRecyclerView'", RecyclerView.class);
    target.mBarRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBarRecyclerView, "field 'mBarRecyclerView'", RecyclerView.class);
    // The two spinners are bound as AppCompatSpinner fields; no listener is set on them here.
    target.spinner1 = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'spinner1'", AppCompatSpinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'spinner2'", AppCompatSpinner.class);
    // The id magicIndicator, not magic_indicator, is looked up on this screen.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.layoutLineChart = Utils.findRequiredViewAsType(source, R.id.layout_line_chart, "field 'layoutLineChart'", LinearLayout.class);
    target.layoutBarChart = Utils.findRequiredViewAsType(source, R.id.layout_bar_chart, "field 'layoutBarChart'", LinearLayout.class);
    target.layoutChat = Utils.findRequiredViewAsType(source, R.id.layout_chat, "field 'layoutChat'", LinearLayout.class);
    target.layoutMagicIndicatorBg = Utils.findRequiredViewAsType(source, R.id.layout_magic_indicator_bg, "field 'layoutMagicIndicatorBg'", LinearLayout.class);
    // tv_vip_nu is stored as tvChartTitle; the id and the field name do not match.
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_nu, "field 'tvChartTitle'", TextView.class);
    target.tvBarChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_bar_chart_title, "field 'tvBarChartTitle'", TextView.class);
    target.layoutVipMore = Utils.findRequiredViewAsType(source, R.id.layout_vip_more_detail, "field 'layoutVipMore'", LinearLayout.class);
    // toolbar_layout must be a CollapsingToolbarLayout, the same material appbar family as
    // center_appbar_layout bound above.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ivChatNoDate = Utils.findRequiredViewAsType(source, R.id.iv_chat_no_date, "field 'ivChatNoDate'", ImageView.class);
    target.layoutResearchTeachingInfo = Utils.findRequiredViewAsType(source, R.id.layout_research_teaching_info, "field 'layoutResearchTeachingInfo'", CardView.class);
    target.mResearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.mResearchRecyclerView, "field 'mResearchRecyclerView'", RecyclerView.class);
    // tvLineInvisible is typed CardView, so tv_line_invisible must be a CardView in the layout
    // despite its prefix.
    target.tvLineInvisible = Utils.findRequiredViewAsType(source, R.id.tv_line_invisible, "field 'tvLineInvisible'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_plan_expand, "field 'tvPlanExpand' and method 'onViewClicked'");
    target.tvPlanExpand = Utils.castView(view, R.id.tv_plan_expand, "field 'tvPlanExpand'", TextView.class);
    view2131231769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, R.id.tv_plan_title, "field 'tvPlanTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rank_expand, "field 'tvRankExpand' and method 'onViewClicked'");
    target.tvRankExpand = Utils.castView(view, R.id.tv_rank_expand, "field 'tvRankExpand'", TextView.class);
    view2131231785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRankRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRankRecyclerView, "field 'mRankRecyclerView'", RecyclerView.class);
    target.mPlanRecyclerView = Utils.findRequiredViewAsType(source, R.id.mPlanRecyclerView, "field 'mPlanRecyclerView'", RecyclerView.class);
    target.layoutPlan = Utils.findRequiredViewAsType(source, R.id.layout_plan, "field 'layoutPlan'", CardView.class);
    // tv_website is stored as tvWebsite and kept in view2131231855 for unbind.
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'tvWebsite' and method 'onViewClicked'");
    target.tvWebsite = Utils.castView(view, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    view2131231855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    // layout_probability has no activity field; only its listener is set, and view2131231183 keeps
    // the view for unbind.
    view = Utils.findRequiredView(source, R.id.layout_probability, "method 'onViewClicked'");
    view2131231183 = view;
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
    // The activity is taken into a local and the field nulled before anything else, so a second
    // unbind fails with IllegalStateException.
    SchoolDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All forty-nine activity view fields are cleared here, including those of the clickable
    // views; the clickable views themselves are handled after.
    target.mTitle = null;
    target.superVip = null;
    target.mToolbar = null;
    target.centerAppbarLayout = null;
    target.ivBack = null;
    target.ivShare = null;
    target.ivHome = null;
    target.ivCollect = null;
    target.ivLogo = null;
    target.tvDescription = null;
    target.mBarChart = null;
    target.tvLabel = null;
    target.mRecyclerView = null;
    target.tvSchoolName = null;
    target.tvTel = null;
    target.tvExpand = null;
    target.layoutSubject = null;
    target.mRecommendRecyclerView = null;
    target.layoutRecommend = null;
    target.layoutTouch = null;
    target.layoutDesc = null;
    target.layoutChart = null;
    target.mChart = null;
    target.mChartRecyclerView = null;
    target.mBarRecyclerView = null;
    target.spinner1 = null;
    target.spinner2 = null;
    target.magicIndicator = null;
    target.mNestedScrollView = null;
    target.layoutLineChart = null;
    target.layoutBarChart = null;
    target.layoutChat = null;
    target.layoutMagicIndicatorBg = null;
    target.tvChartTitle = null;
    target.tvBarChartTitle = null;
    target.layoutVipMore = null;
    target.toolbarLayout = null;
    target.ivChatNoDate = null;
    target.layoutResearchTeachingInfo = null;
    target.mResearchRecyclerView = null;
    target.tvLineInvisible = null;
    target.tvPlanExpand = null;
    target.tvPlanTitle = null;
    target.tvRankExpand = null;
    target.mRankRecyclerView = null;
    target.mPlanRecyclerView = null;
    target.layoutPlan = null;
    target.tvWebsite = null;
    target.tvWebTitle = null;

    // Each of the eleven clickable views loses its listener and then its numbered field. The order
    // differs from the constructor's, but each step touches only its own field.
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231688.setOnClickListener(null);
    view2131231688 = null;
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131231546.setOnClickListener(null);
    view2131231546 = null;
    view2131231855.setOnClickListener(null);
    view2131231855 = null;
    view2131231831.setOnClickListener(null);
    view2131231831 = null;
    view2131231785.setOnClickListener(null);
    view2131231785 = null;
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131231769.setOnClickListener(null);
    view2131231769 = null;
  }
}
