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

import xt.pasate.typical.widget.ExpandTextView;

public class SchoolDetailsActivity_ViewBinding implements Unbinder {
  public SchoolDetailsActivity target;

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
    target.mTitle = Utils.findRequiredViewAsType(source, 2131231271, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131231546, "field 'superVip' and method 'onViewClicked'");
    target.superVip = Utils.castView(view, 2131231546, "field 'superVip'", SuperButton.class);
    view2131231546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, 2131231273, "field 'mToolbar'", Toolbar.class);
    target.centerAppbarLayout = Utils.findRequiredViewAsType(source, 2131230879, "field 'centerAppbarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, 2131231066, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, 2131231066, "field 'ivBack'", ImageView.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231111, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, 2131231111, "field 'ivShare'", ImageView.class);
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231089, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, 2131231089, "field 'ivHome'", ImageView.class);
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231074, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, 2131231074, "field 'ivCollect'", ImageView.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, 2131231098, "field 'ivLogo'", ImageView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, 2131231668, "field 'tvDescription'", ExpandTextView.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, 2131230818, "field 'mBarChart'", BarChart.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, 2131231707, "field 'tvLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131231263, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, 2131231795, "field 'tvSchoolName'", TextView.class);
    view = Utils.findRequiredView(source, 2131231831, "field 'tvTel' and method 'onViewClicked'");
    target.tvTel = Utils.castView(view, 2131231831, "field 'tvTel'", TextView.class);
    view2131231831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131231688, "field 'tvExpand' and method 'onViewClicked'");
    target.tvExpand = Utils.castView(view, 2131231688, "field 'tvExpand'", TextView.class);
    view2131231688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutSubject = Utils.findRequiredViewAsType(source, 2131231204, "field 'layoutSubject'", CardView.class);
    target.mRecommendRecyclerView = Utils.findRequiredViewAsType(source, 2131231392, "field 'mRecommendRecyclerView'", RecyclerView.class);
    target.layoutRecommend = Utils.findRequiredViewAsType(source, 2131231188, "field 'layoutRecommend'", LinearLayout.class);
    target.layoutTouch = Utils.findRequiredViewAsType(source, 2131231213, "field 'layoutTouch'", CardView.class);
    target.layoutDesc = Utils.findRequiredViewAsType(source, 2131231149, "field 'layoutDesc'", CardView.class);
    target.layoutChart = Utils.findRequiredViewAsType(source, 2131231143, "field 'layoutChart'", CardView.class);
    target.mChart = Utils.findRequiredViewAsType(source, 2131230884, "field 'mChart'", LineChart.class);
    target.mChartRecyclerView = Utils.findRequiredViewAsType(source, 2131231245, "field 'mChartRecyclerView'", RecyclerView.class);
    target.mBarRecyclerView = Utils.findRequiredViewAsType(source, 2131231244, "field 'mBarRecyclerView'", RecyclerView.class);
    target.spinner1 = Utils.findRequiredViewAsType(source, 2131231477, "field 'spinner1'", AppCompatSpinner.class);
    target.spinner2 = Utils.findRequiredViewAsType(source, 2131231478, "field 'spinner2'", AppCompatSpinner.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, 2131231275, "field 'magicIndicator'", MagicIndicator.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, 2131231328, "field 'mNestedScrollView'", NestedScrollView.class);
    target.layoutLineChart = Utils.findRequiredViewAsType(source, 2131231132, "field 'layoutLineChart'", LinearLayout.class);
    target.layoutBarChart = Utils.findRequiredViewAsType(source, 2131231130, "field 'layoutBarChart'", LinearLayout.class);
    target.layoutChat = Utils.findRequiredViewAsType(source, 2131231144, "field 'layoutChat'", LinearLayout.class);
    target.layoutMagicIndicatorBg = Utils.findRequiredViewAsType(source, 2131231173, "field 'layoutMagicIndicatorBg'", LinearLayout.class);
    target.tvChartTitle = Utils.findRequiredViewAsType(source, 2131231646, "field 'tvChartTitle'", TextView.class);
    target.tvBarChartTitle = Utils.findRequiredViewAsType(source, 2131231640, "field 'tvBarChartTitle'", TextView.class);
    target.layoutVipMore = Utils.findRequiredViewAsType(source, 2131231222, "field 'layoutVipMore'", LinearLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, 2131231602, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.ivChatNoDate = Utils.findRequiredViewAsType(source, 2131231070, "field 'ivChatNoDate'", ImageView.class);
    target.layoutResearchTeachingInfo = Utils.findRequiredViewAsType(source, 2131231190, "field 'layoutResearchTeachingInfo'", CardView.class);
    target.mResearchRecyclerView = Utils.findRequiredViewAsType(source, 2131231265, "field 'mResearchRecyclerView'", RecyclerView.class);
    target.tvLineInvisible = Utils.findRequiredViewAsType(source, 2131231714, "field 'tvLineInvisible'", CardView.class);
    view = Utils.findRequiredView(source, 2131231769, "field 'tvPlanExpand' and method 'onViewClicked'");
    target.tvPlanExpand = Utils.castView(view, 2131231769, "field 'tvPlanExpand'", TextView.class);
    view2131231769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlanTitle = Utils.findRequiredViewAsType(source, 2131231772, "field 'tvPlanTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131231785, "field 'tvRankExpand' and method 'onViewClicked'");
    target.tvRankExpand = Utils.castView(view, 2131231785, "field 'tvRankExpand'", TextView.class);
    view2131231785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRankRecyclerView = Utils.findRequiredViewAsType(source, 2131231261, "field 'mRankRecyclerView'", RecyclerView.class);
    target.mPlanRecyclerView = Utils.findRequiredViewAsType(source, 2131231260, "field 'mPlanRecyclerView'", RecyclerView.class);
    target.layoutPlan = Utils.findRequiredViewAsType(source, 2131231180, "field 'layoutPlan'", CardView.class);
    view = Utils.findRequiredView(source, 2131231855, "field 'tvWebsite' and method 'onViewClicked'");
    target.tvWebsite = Utils.castView(view, 2131231855, "field 'tvWebsite'", TextView.class);
    view2131231855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWebTitle = Utils.findRequiredViewAsType(source, 2131231854, "field 'tvWebTitle'", TextView.class);
    view = Utils.findRequiredView(source, 2131231183, "method 'onViewClicked'");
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
    SchoolDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
