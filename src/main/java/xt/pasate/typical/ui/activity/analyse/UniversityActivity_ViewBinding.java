/*
 * Connects the views of an inflated UniversityActivity layout to the activity's fields and sends
 * clicks on six views to its single onViewClicked(View) handler. The constructor looks up each
 * view by id in source, stores it on the target, and for clickable views attaches a listener that
 * passes the clicked view to the activity. The six View fields keep those clickable views so
 * unbind can later remove their listeners. unbind then clears every field it set, and it may run
 * only once per instance.
 */
package xt.pasate.typical.ui.activity.analyse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import xt.pasate.typical.R;

public class UniversityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  public UniversityActivity target;

  /**
   * This and the five View fields below keep each clickable view, because unbind must detach
   * listeners even from views the activity holds no field for.
   */
  public View tvAreaView;

  public View tvMajorView;

  public View ivBackView;

  // Views that are bound only to the onViewClicked handler
  public View firstClickView;

  public View secondClickView;

  public View thirdClickView;

  /**
   * Every required view must exist in source; a missing id or wrong type fails here, and the
   * quoted description names the field or method that needed it.
   */
  @UiThread
  public UniversityActivity_ViewBinding(final UniversityActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The view is looked up and cast in two steps because the same untyped reference feeds both
    // the tvArea field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    tvAreaView = view;
    // Every listener forwards to the same onViewClicked, so the activity tells the clicks apart by
    // the view's id. The debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_major, "field 'tvMajor' and method 'onViewClicked'");
    target.tvMajor = Utils.castView(view, R.id.tv_major, "field 'tvMajor'", TextView.class);
    tvMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipNu = Utils.findRequiredViewAsType(source, R.id.tv_vip_nu, "field 'tvVipNu'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutVipMore = Utils.findRequiredViewAsType(source, R.id.layout_vip_more, "field 'layoutVipMore'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // These three views are bound only for clicks, so no field on the activity receives them.
    view = Utils.findRequiredView(source, R.id.tv_retake_test, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_home, "method 'onViewClicked'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_open_vip, "method 'onViewClicked'");
    thirdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor so the activity's views and listeners are released.
   */
  @Override
  @CallSuper
  public void unbind() {
    UniversityActivity target = this.target;
    // A second call lands here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.magicIndicator = null;
    target.tvArea = null;
    target.tvMajor = null;
    target.ivBack = null;
    target.tvVipNu = null;
    target.mRecyclerView = null;
    target.layoutVipMore = null;
    target.mTitle = null;

    // The anonymous listeners reference the activity, so removing them drops the last link from
    // the views back to it.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvMajorView.setOnClickListener(null);
    tvMajorView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    thirdClickView.setOnClickListener(null);
    thirdClickView = null;
  }
}
