/*
 * Binds the views of a HomeFragment layout to the fragment's fields and sends clicks from 24 views
 * to the fragment's one onViewClicked method. unbind later undoes all of this. The constructor
 * looks up each view by resource id in the given root view, casts it to the field's type and
 * stores it on the fragment. Every view that gets a click listener is also kept in this object's
 * own fields, so unbind can remove the listener. unbind may be called once; after it, the
 * fragment's view fields are null and every listener set here is removed.
 */
package xt.pasate.typical.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.DragView;
import xt.pasate.typical.widget.NewDashboardView;

/**
 * Holds the fragment and each view that received a listener. The fragment's own fields do not
 * cover the 21 click-only views, and unbind needs every one of them to detach its listener.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null value here is how a second
   * unbind call is detected.
   */
  public HomeFragment target;

  /**
   * The search bar, kept here as well as in target.layoutSearch, because unbind nulls the fragment
   * field before it removes this view's listener.
   */
  public View layoutSearchView;

  public View tvCityView;

  public View tvSubjectView;

  /**
   * clickView1 to clickView21 are views that only route clicks and have no field on the fragment.
   * They are numbered in the order the constructor binds them, from tv_enroll_rate to
   * iv_change_school.
   */
  public View clickView1;

  public View clickView2;

  public View clickView3;

  public View clickView4;

  public View clickView5;

  public View clickView6;

  public View clickView7;

  public View clickView8;

  public View clickView9;

  public View clickView10;

  public View clickView11;

  public View clickView12;

  public View clickView13;

  public View clickView14;

  public View clickView15;

  public View clickView16;

  public View clickView17;

  public View clickView18;

  public View clickView19;

  public View clickView20;

  public View clickView21;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the type, so an id bound to a different widget class in
    // the layout fails here with the quoted description.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    // A view that needs both a field and a click handler is first found untyped. The same
    // reference can then be cast for the field and also stored for unbind. The local variable view
    // is reused for each such lookup below.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onViewClicked'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    layoutSearchView = view;
    // Each listener forwards to the same target.onViewClicked with the clicked view, so the
    // fragment has to tell the 24 sources apart by their ids. The debouncing base class calls
    // doClick rather than onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvDayStr = Utils.findRequiredViewAsType(source, R.id.tv_day_str, "field 'tvDayStr'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
    target.cardEditGradeLayout = Utils.findRequiredViewAsType(source, R.id.card_edit_grade_layout, "field 'cardEditGradeLayout'", CardView.class);
    target.cardGradeLayout = Utils.findRequiredViewAsType(source, R.id.card_grade_layout, "field 'cardGradeLayout'", CardView.class);
    target.newDashView = Utils.findRequiredViewAsType(source, R.id.newDashView, "field 'newDashView'", NewDashboardView.class);
    target.tvSchoolCount = Utils.findRequiredViewAsType(source, R.id.tv_school_count, "field 'tvSchoolCount'", TextView.class);
    target.tvOneCount = Utils.findRequiredViewAsType(source, R.id.tv_one_count, "field 'tvOneCount'", TextView.class);
    target.tvTwoCount = Utils.findRequiredViewAsType(source, R.id.tv_two_count, "field 'tvTwoCount'", TextView.class);
    target.tvThirdCount = Utils.findRequiredViewAsType(source, R.id.tv_third_count, "field 'tvThirdCount'", TextView.class);
    // No cast is applied at this id, so any widget type in the layout is accepted for
    // statusbarView.
    target.statusbarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusbarView'");
    target.ivCustomer = Utils.findRequiredViewAsType(source, R.id.iv_customer, "field 'ivCustomer'", DragView.class);
    target.ivWin = Utils.findRequiredViewAsType(source, R.id.iv_win, "field 'ivWin'", ImageView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.specialistRecyclerView = Utils.findRequiredViewAsType(source, R.id.specialist_recycler_view, "field 'specialistRecyclerView'", RecyclerView.class);
    target.bannerFresco = Utils.findRequiredViewAsType(source, R.id.banner_fresco, "field 'bannerFresco'", BGABanner.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.layoutMenuCard = Utils.findRequiredViewAsType(source, R.id.layout_menu_card, "field 'layoutMenuCard'", CardView.class);
    // tv_city and tv_subject follow the same pattern as layout_search: each sets a text field and
    // forwards clicks.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subject, "field 'tvSubject' and method 'onViewClicked'");
    target.tvSubject = Utils.castView(view, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    tvSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvGrade and mRecyclerView are field-only. Every binding after them attaches a listener
    // without setting any fragment field.
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The description names only the method because these 21 views have no field on the fragment.
    // The reference in clickViewN is the only one kept, and it exists just so unbind can reach the
    // view.
    view = Utils.findRequiredView(source, R.id.tv_enroll_rate, "method 'onViewClicked'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_volunteer, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_algorithm_desc, "method 'onViewClicked'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_grade, "method 'onViewClicked'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_test, "method 'onViewClicked'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_university, "method 'onViewClicked'");
    clickView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_specialty, "method 'onViewClicked'");
    clickView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_comparison, "method 'onViewClicked'");
    clickView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_province, "method 'onViewClicked'");
    clickView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_plan and tv_menu_plan are separate ids with separate listeners, even though both end in
    // the same handler.
    view = Utils.findRequiredView(source, R.id.tv_plan, "method 'onViewClicked'");
    clickView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_plan, "method 'onViewClicked'");
    clickView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_rank, "method 'onViewClicked'");
    clickView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_chicken, "method 'onViewClicked'");
    clickView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_menu_college, "method 'onViewClicked'");
    clickView14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_card_grade, "method 'onViewClicked'");
    clickView15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_grade, "method 'onViewClicked'");
    clickView16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_simulate_fill, "method 'onViewClicked'");
    clickView17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_fill_volunteer, "method 'onViewClicked'");
    clickView18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_specialist, "method 'onViewClicked'");
    clickView19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lower_score, "method 'onViewClicked'");
    clickView20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding. The order of the clickView fields, their assignment here and their
    // release in unbind all match.
    view = Utils.findRequiredView(source, R.id.iv_change_school, "method 'onViewClicked'");
    clickView21 = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is reset, so a repeat call is rejected even if a later step in this
    // call throws.
    this.target = null;

    // Nulls all 28 fragment view fields so the fragment stops holding the view tree. Code in the
    // fragment that reads these fields after unbind sees null.
    target.mSmartRefreshLayout = null;
    target.layoutTitle = null;
    target.nestedScrollView = null;
    target.layoutSearch = null;
    target.tvDistance = null;
    target.tvDayStr = null;
    target.ivSearch = null;
    target.tvSearchHint = null;
    target.cardEditGradeLayout = null;
    target.cardGradeLayout = null;
    target.newDashView = null;
    target.tvSchoolCount = null;
    target.tvOneCount = null;
    target.tvTwoCount = null;
    target.tvThirdCount = null;
    target.statusbarView = null;
    target.ivCustomer = null;
    target.ivWin = null;
    target.layoutTime = null;
    target.tvRank = null;
    target.specialistRecyclerView = null;
    target.bannerFresco = null;
    target.tvDays = null;
    target.layoutMenuCard = null;
    target.tvCity = null;
    target.tvSubject = null;
    target.tvGrade = null;
    target.mRecyclerView = null;

    // Each listener is an anonymous class that refers to the fragment. Removing it from the view
    // drops the view-to-fragment link, and the stored reference is then dropped too. These view
    // fields must still be non-null here, which holds when the constructor ran to the end.
    layoutSearchView.setOnClickListener(null);
    layoutSearchView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvSubjectView.setOnClickListener(null);
    tvSubjectView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
    clickView6.setOnClickListener(null);
    clickView6 = null;
    clickView7.setOnClickListener(null);
    clickView7 = null;
    clickView8.setOnClickListener(null);
    clickView8 = null;
    clickView9.setOnClickListener(null);
    clickView9 = null;
    clickView10.setOnClickListener(null);
    clickView10 = null;
    clickView11.setOnClickListener(null);
    clickView11 = null;
    clickView12.setOnClickListener(null);
    clickView12 = null;
    clickView13.setOnClickListener(null);
    clickView13 = null;
    clickView14.setOnClickListener(null);
    clickView14 = null;
    clickView15.setOnClickListener(null);
    clickView15 = null;
    clickView16.setOnClickListener(null);
    clickView16 = null;
    clickView17.setOnClickListener(null);
    clickView17 = null;
    clickView18.setOnClickListener(null);
    clickView18 = null;
    clickView19.setOnClickListener(null);
    clickView19 = null;
    clickView20.setOnClickListener(null);
    clickView20 = null;
    // Last of the 24 listener views; after this, neither the views nor this binding refer to the
    // fragment.
    clickView21.setOnClickListener(null);
    clickView21 = null;
  }
}
