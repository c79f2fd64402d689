/*
 * Connects CenterFragment to its inflated layout. The constructor looks up each required view in
 * source by id, writes typed references into the fragment's fields, and gives every clickable view
 * a debouncing listener that forwards to target.onViewClicked. Each clickable view is also kept in
 * a field of this class so unbind can detach its listener later. The constructor needs the
 * finished view hierarchy, and unbind may run only once, when the fragment's view goes away; a
 * second call throws. All click sources share one handler, so the fragment must tell them apart by
 * the clicked view's id.
 */
package xt.pasate.typical.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import xt.pasate.typical.R;

public class CenterFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value means the bindings were
   * already released, which unbind checks.
   */
  public CenterFragment target;

  /**
   * Each view* field keeps the raw view that received a click listener, only so unbind can clear
   * it. Several of them, such as price, grade and scan, have no matching field on the fragment at
   * all.
   */
  public View viewIvVipStatus;

  public View viewSuperBindVip;

  public View viewSuperOrder;

  public View viewSuperPrice;

  public View viewSuperMyGrade;

  public View viewSuperScan;

  public View viewSuperMyData;

  public View viewSuperMyForecast;

  public View viewSuperInfo;

  public View viewInfoEntry;

  public View viewSuperNewReport;

  public View viewSuperSmartPrediction;

  public View viewIvConsultCustomer;

  public View viewIvSystemMsg;

  public View viewSuperMyColleges;

  public View viewSuperMyCourses;

  /**
   * Must run on the UI thread with the hierarchy that holds every id below. Utils.findRequiredView
   * and findRequiredViewAsType throw when an id is missing or the view has another type, and the
   * message names the field or method from the description string.
   */
  @UiThread
  public CenterFragment_ViewBinding(final CenterFragment target, View source) {
    this.target = target;

    View view;
    // Plain field bindings are looked up and cast in one step, with no listener attached.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvVipStatus = Utils.findRequiredViewAsType(source, R.id.tv_vip_status, "field 'tvVipStatus'", TextView.class);
    // For a view that is both a field and a click target, the untyped view is found first and then
    // cast. The same reference can then be stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_vip_status, "field 'ivVipStatus' and method 'onViewClicked'");
    target.ivVipStatus = Utils.castView(view, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    viewIvVipStatus = view;
    // After each click, DebouncingOnClickListener ignores further clicks on this or any other
    // debounced view until the main thread runs the re-enable step it posts. A fast double tap
    // therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    // The view is cast to SwipeRefreshLayout, so the element at center_refresh_layout must be that
    // class or the cast fails.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.center_refresh_layout, "field 'mSmartRefreshLayout'", SwipeRefreshLayout.class);
    target.tvMoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_more_info, "field 'tvMoreInfo'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvVolunteer = Utils.findRequiredViewAsType(source, R.id.tv_volunteer, "field 'tvVolunteer'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.ivConsultMsg = Utils.findRequiredViewAsType(source, R.id.iv_consult_msg, "field 'ivConsultMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.super_order, "field 'superOrder' and method 'onViewClicked'");
    target.superOrder = Utils.castView(view, R.id.super_order, "field 'superOrder'", SuperTextView.class);
    viewSuperOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_bind_vip, "field 'superBindVip' and method 'onViewClicked'");
    target.superBindVip = Utils.castView(view, R.id.super_bind_vip, "field 'superBindVip'", SuperTextView.class);
    viewSuperBindVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the ids are click targets only. The description names just the method, nothing
    // is written into the fragment, and this class is the only holder of the view, for unbind.
    view = Utils.findRequiredView(source, R.id.super_price, "method 'onViewClicked'");
    viewSuperPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_my_grade, "method 'onViewClicked'");
    viewSuperMyGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_scan, "method 'onViewClicked'");
    viewSuperScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_my_data, "method 'onViewClicked'");
    viewSuperMyData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_my_forecast, "method 'onViewClicked'");
    viewSuperMyForecast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_info, "method 'onViewClicked'");
    viewSuperInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info_entry, "method 'onViewClicked'");
    viewInfoEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_new_report, "method 'onViewClicked'");
    viewSuperNewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_smart_prediction, "method 'onViewClicked'");
    viewSuperSmartPrediction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer, "method 'onViewClicked'");
    viewIvConsultCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The iv_telephone view is stored under viewIvSystemMsg, and unbind clears it under that name.
    view = Utils.findRequiredView(source, R.id.iv_telephone, "method 'onViewClicked'");
    viewIvSystemMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_my_colleges, "method 'onViewClicked'");
    viewSuperMyColleges = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_my_courses, "method 'onViewClicked'");
    viewSuperMyCourses = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears this.target before anything else, so a repeated call hits the null check and throws
   * instead of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment field the constructor assigned, so the fragment stops holding views of
    // a destroyed hierarchy.
    target.tvPhone = null;
    target.ivVip = null;
    target.tvVipStatus = null;
    target.ivVipStatus = null;
    target.layoutInfo = null;
    target.mSmartRefreshLayout = null;
    target.tvMoreInfo = null;
    target.tvScore = null;
    target.tvSchool = null;
    target.tvVolunteer = null;
    target.tvCoupon = null;
    target.ivConsultMsg = null;
    target.superOrder = null;
    target.superBindVip = null;

    // Each anonymous listener captures target, so listeners are removed before the references are
    // dropped. Otherwise a view that outlives the fragment's layout would keep the fragment
    // reachable. Every view* field is non-null here because the constructor set each one.
    viewIvVipStatus.setOnClickListener(null);
    viewIvVipStatus = null;
    viewSuperOrder.setOnClickListener(null);
    viewSuperOrder = null;
    viewSuperBindVip.setOnClickListener(null);
    viewSuperBindVip = null;
    viewSuperPrice.setOnClickListener(null);
    viewSuperPrice = null;
    viewSuperMyGrade.setOnClickListener(null);
    viewSuperMyGrade = null;
    viewSuperScan.setOnClickListener(null);
    viewSuperScan = null;
    viewSuperMyData.setOnClickListener(null);
    viewSuperMyData = null;
    viewSuperMyForecast.setOnClickListener(null);
    viewSuperMyForecast = null;
    viewSuperInfo.setOnClickListener(null);
    viewSuperInfo = null;
    viewInfoEntry.setOnClickListener(null);
    viewInfoEntry = null;
    viewSuperNewReport.setOnClickListener(null);
    viewSuperNewReport = null;
    viewSuperSmartPrediction.setOnClickListener(null);
    viewSuperSmartPrediction = null;
    viewIvConsultCustomer.setOnClickListener(null);
    viewIvConsultCustomer = null;
    viewIvSystemMsg.setOnClickListener(null);
    viewIvSystemMsg = null;
    viewSuperMyColleges.setOnClickListener(null);
    viewSuperMyColleges = null;
    viewSuperMyCourses.setOnClickListener(null);
    viewSuperMyCourses = null;
  }
}
