/*
 * Binds VipFragment's views by id and wires six of them to the fragment's onViewClicked. Each
 * clickable view gets a DebouncingOnClickListener that passes on the tapped view, so a single
 * method serves all six and receives the view itself. The clickable views are also kept in their
 * own fields, because unbind removes their listeners after it has cleared the fragment's fields.
 * One of them, layout_extra, has no field in the fragment at all.
 */
package xt.pasate.typical.ui.fragment;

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

public class VipFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a non-null value means the bindings are live.
   */
  public VipFragment target;

  /**
   * Keeps the view whose click listener unbind must detach; the fragment's own field is cleared
   * first, so this reference is the only way left to reach it.
   */
  public View shareClickView;

  public View levelClickView;

  public View equityClickView;

  public View superVipClickView;

  public View bindCardClickView;

  /**
   * The only reference to the layout_extra view, which is bound for its click alone.
   */
  public View extraClickView;

  @UiThread
  public VipFragment_ViewBinding(final VipFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: fetched once without a cast so that the same instance can be
    // cast into the fragment field, stored for unbind and given a listener.
    View view;
    target.forecastCityPicker = Utils.findRequiredViewAsType(source, R.id.forecast_city_picker, "field 'forecastCityPicker'", DiscreteScrollView.class);
    target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", ImageView.class);
    target.ivGuide = Utils.findRequiredViewAsType(source, R.id.iv_guide, "field 'ivGuide'", ImageView.class);
    target.ivSpecialist = Utils.findRequiredViewAsType(source, R.id.iv_specialist, "field 'ivSpecialist'", ImageView.class);
    target.layoutV1Vip = Utils.findRequiredViewAsType(source, R.id.layout_v1_vip, "field 'layoutV1Vip'", LinearLayout.class);
    target.tvVip3Hint = Utils.findRequiredViewAsType(source, R.id.tv_vip3_hint, "field 'tvVip3Hint'", TextView.class);
    target.layoutVip3Hint = Utils.findRequiredViewAsType(source, R.id.layout_vip_3_hint, "field 'layoutVip3Hint'", LinearLayout.class);
    // The scroll view is found by mine_scrollView, an id that does not match the field name, so
    // renaming that layout id means changing this call.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mine_scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'tvSharePrice'", TextView.class);
    // The description string names both the field and the method and appears in the exception if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onViewClicked'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", RelativeLayout.class);
    shareClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while a previous click
    // is still being handled in the same main-thread frame, so rapid double taps call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, so the listener always calls the same
        // fragment until unbind removes the listener.
        target.onViewClicked(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.layoutVip = Utils.findRequiredViewAsType(source, R.id.layout_vip, "field 'layoutVip'", LinearLayout.class);
    // tv_level is a TextView that also acts as a button; its click goes to the same onViewClicked
    // as the layouts.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    levelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_equity, "field 'layoutEquity' and method 'onViewClicked'");
    target.layoutEquity = Utils.castView(view, R.id.layout_equity, "field 'layoutEquity'", LinearLayout.class);
    equityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.vipGit = Utils.findRequiredViewAsType(source, R.id.tv_vip_git, "field 'vipGit'", ImageView.class);
    target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_price, "field 'tvVipPrice'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", LinearLayout.class);
    target.tvVipOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_vip_original_price, "field 'tvVipOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_vip, "field 'superVip' and method 'onViewClicked'");
    // superVip is cast to SuperButton, so the view at super_vip has to be of that class or binding
    // throws.
    target.superVip = Utils.castView(view, R.id.super_vip, "field 'superVip'", SuperButton.class);
    superVipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLevelOpen = Utils.findRequiredViewAsType(source, R.id.layout_level_open, "field 'layoutLevelOpen'", RelativeLayout.class);
    target.tvCouponLevel3Price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_level3_price, "field 'tvCouponLevel3Price'", TextView.class);
    target.layoutLevel3Coupon = Utils.findRequiredViewAsType(source, R.id.layout_level3_coupon, "field 'layoutLevel3Coupon'", LinearLayout.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", TextView.class);
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onViewClicked'");
    target.tvBindCard = Utils.castView(view, R.id.tv_bind_card, "field 'tvBindCard'", TextView.class);
    bindCardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipGrade = Utils.findRequiredViewAsType(source, R.id.tv_vip_grade, "field 'tvVipGrade'", TextView.class);
    // layout_extra is looked up only for its click, so there is no castView and no fragment field
    // to clear.
    view = Utils.findRequiredView(source, R.id.layout_extra, "method 'onViewClicked'");
    extraClickView = view;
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
    VipFragment target = this.target;
    // A repeated unbind throws before touching anything, since the click views below would already
    // be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forecastCityPicker = null;
    target.ivTest = null;
    target.ivGuide = null;
    target.ivSpecialist = null;
    target.layoutV1Vip = null;
    target.tvVip3Hint = null;
    target.layoutVip3Hint = null;
    target.mNestedScrollView = null;
    target.statusView = null;
    target.mTitle = null;
    target.layoutTitle = null;
    target.mToolbar = null;
    target.tvSharePrice = null;
    target.layoutShare = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.layoutVip = null;
    target.tvLevel = null;
    target.layoutEquity = null;
    target.layoutView = null;
    target.vipGit = null;
    target.tvVipPrice = null;
    target.layoutPrice = null;
    target.tvVipOriginalPrice = null;
    target.superVip = null;
    target.layoutLevelOpen = null;
    target.tvCouponLevel3Price = null;
    target.layoutLevel3Coupon = null;
    target.tvCouponPrice = null;
    target.layoutCoupon = null;
    target.tvBindCard = null;
    target.tvVipGrade = null;

    // Listeners are detached after the fields are cleared; each setOnClickListener(null) drops the
    // anonymous listener that holds target, so these views no longer reach the fragment.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    levelClickView.setOnClickListener(null);
    levelClickView = null;
    equityClickView.setOnClickListener(null);
    equityClickView = null;
    superVipClickView.setOnClickListener(null);
    superVipClickView = null;
    bindCardClickView.setOnClickListener(null);
    bindCardClickView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
  }
}
