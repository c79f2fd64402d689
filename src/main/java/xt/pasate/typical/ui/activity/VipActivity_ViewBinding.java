/*
 * Connects VipActivity to the views of its inflated layout. The constructor finds each view by
 * resource id in source and assigns it to the activity's field. Seven of those views get a click
 * listener that calls the activity's onViewClicked: share row, equity row, back icon, level text,
 * VIP button, pay row and bind-card text. The seven are also kept in this object's fields because
 * unbind needs them to remove the listeners. unbind is a one-shot teardown that nulls the
 * activity's fields, detaches the listeners and forgets the activity; a second call throws.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import xt.pasate.typical.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind. A null here is what unbind checks to
   * refuse a repeated release.
   */
  public VipActivity target;

  /**
   * Each field keeps a view that was given a listener, so unbind can reach it without going
   * through the activity's fields, which it has already cleared by then.
   */
  public View viewLayoutShare;
  public View viewLayoutEquity;
  public View viewIvBack;
  public View viewTvLevel;
  public View viewSuperVip;
  public View viewLayoutPay;
  public View viewTvBindCard;

  /**
   * Requires the main thread and a source hierarchy containing every id below. A missing id or a
   * view of another class throws from the ButterKnife Utils calls, and the quoted text names the
   * field or method in the message.
   */
  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    // Shared across the clickable lookups. Keeping the untyped result lets one object be cast into
    // the activity field, stored in a listener field and given the listener.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", RelativeLayout.class);
    viewLayoutShare = view;
    // The debouncing listener lets only one of several quick taps through to doClick. The
    // anonymous class holds target, which is why unbind later removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here forwards to the same onViewClicked with itself as the
        // argument.
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'tvSharePrice'", TextView.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_equity, "field 'layoutEquity' and method 'onViewClicked'");
    target.layoutEquity = Utils.castView(view, R.id.layout_equity, "field 'layoutEquity'", LinearLayout.class);
    viewLayoutEquity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rec_city_picker is cast to the third-party DiscreteScrollView, so the layout must declare
    // that class at this id or castView throws.
    target.forecastCityPicker = Utils.findRequiredViewAsType(source, R.id.rec_city_picker, "field 'forecastCityPicker'", DiscreteScrollView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // status_view is bound without a type check, so statusView is only guaranteed to be a View.
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    viewTvLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.ivSpecialist = Utils.findRequiredViewAsType(source, R.id.iv_specialist, "field 'ivSpecialist'", ImageView.class);
    target.layoutVip3Hint = Utils.findRequiredViewAsType(source, R.id.layout_vip3_hint, "field 'layoutVip3Hint'", LinearLayout.class);
    target.tvVip3Hint = Utils.findRequiredViewAsType(source, R.id.tv_vip3_hint, "field 'tvVip3Hint'", TextView.class);
    target.vipGit = Utils.findRequiredViewAsType(source, R.id.vip_git, "field 'vipGit'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.tvVipOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_original_price, "field 'tvVipOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_vip, "field 'superVip' and method 'onViewClicked'");
    target.superVip = Utils.castView(view, R.id.super_vip, "field 'superVip'", SuperButton.class);
    viewSuperVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLevelOpen = Utils.findRequiredViewAsType(source, R.id.layout_level_open, "field 'layoutLevelOpen'", RelativeLayout.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    target.tvCouponLevel3Price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_level3_price, "field 'tvCouponLevel3Price'", TextView.class);
    target.layoutLevel3Coupon = Utils.findRequiredViewAsType(source, R.id.layout_level3Coupon, "field 'layoutLevel3Coupon'", LinearLayout.class);
    // Like the other clickable views, layout_pay needs both the field cast and the listener, which
    // is why it goes through findRequiredView and then castView rather than the single typed
    // lookup.
    view = Utils.findRequiredView(source, R.id.layout_pay, "field 'layoutPay' and method 'onViewClicked'");
    target.layoutPay = Utils.castView(view, R.id.layout_pay, "field 'layoutPay'", RelativeLayout.class);
    viewLayoutPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onViewClicked'");
    target.tvBindCard = Utils.castView(view, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
    viewTvBindCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVipGrade is the last lookup. By this point all seven listener fields are set, which unbind
    // relies on when it calls setOnClickListener on each without a null check.
    target.tvVipGrade = Utils.findRequiredViewAsType(source, R.id.tv_vip_grade, "field 'tvVipGrade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before the cleanup makes a second call fail fast with
    // IllegalStateException rather than repeat it.
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity holds, so the hierarchy can be released while the
    // activity object remains. Later reads of these fields in the activity get null.
    target.mTitle = null;
    target.layoutTitle = null;
    target.layoutShare = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvSharePrice = null;
    target.layoutVip = null;
    target.layoutEquity = null;
    target.forecastCityPicker = null;
    target.mNestedScrollView = null;
    target.mToolbar = null;
    target.ivBack = null;
    target.statusView = null;
    target.tvLevel = null;
    target.ivTest = null;
    target.ivGuide = null;
    target.ivSpecialist = null;
    target.layoutVip3Hint = null;
    target.tvVip3Hint = null;
    target.vipGit = null;
    target.tvVipPrice = null;
    target.layoutPrice = null;
    target.tvVipOriginalPrice = null;
    target.superVip = null;
    target.layoutLevelOpen = null;
    target.tvCouponPrice = null;
    target.layoutCoupon = null;
    target.tvCouponLevel3Price = null;
    target.layoutLevel3Coupon = null;
    target.layoutPay = null;
    target.layoutView = null;
    target.tvBindCard = null;
    target.tvVipGrade = null;

    // Removing each listener ends the captured reference from view to activity. The view field is
    // then cleared so this object holds no views either.
    viewLayoutShare.setOnClickListener(null);
    viewLayoutShare = null;
    viewLayoutEquity.setOnClickListener(null);
    viewLayoutEquity = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLevel.setOnClickListener(null);
    viewTvLevel = null;
    viewSuperVip.setOnClickListener(null);
    viewSuperVip = null;
    viewLayoutPay.setOnClickListener(null);
    viewLayoutPay = null;
    // The last of the seven listener views, cleared the same way as the rest.
    viewTvBindCard.setOnClickListener(null);
    viewTvBindCard = null;
  }
}
