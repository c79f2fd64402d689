/*
 * Connects AnalyseAreaActivity's view fields and its click handler to a layout tree, then releases
 * them again. The constructor looks up five views into the target's fields and wires five
 * clickable views to onViewClicked through debouncing listeners, keeping each clickable view in a
 * field of its own. unbind nulls the target's view fields and detaches those listeners, and it may
 * run only once per binding.
 */
package xt.pasate.typical.ui.activity.analyse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class AnalyseAreaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  public AnalyseAreaActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can remove its listener; the
   * constructor fills them for back, mSelectedBtn, back_home, reset and mNextStepBtn, in that
   * order.
   */
  public View view2131231066;

  public View view2131231111;

  public View view2131231089;

  public View view2131231191;

  public View view2131231206;

  @UiThread
  public AnalyseAreaActivity_ViewBinding(final AnalyseAreaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is absent or of a different type, so the layout must contain
    // all of these ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mAreaRecyclerView = Utils.findRequiredViewAsType(source, R.id.mAreaRecyclerView, "field 'mAreaRecyclerView'", RecyclerView.class);
    target.mProvinceRecyclerView = Utils.findRequiredViewAsType(source, R.id.mProvinceRecyclerView, "field 'mProvinceRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131231066 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked; all
    // five buttons route into its single switch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSelectedBtn, "method 'onViewClicked'");
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_home, "method 'onViewClicked'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextStepBtn, "method 'onViewClicked'");
    view2131231206 = view;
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
    AnalyseAreaActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAreaRecyclerView = null;
    target.mProvinceRecyclerView = null;
    target.tvCount = null;
    target.layoutEmpty = null;

    // Removing the listeners stops the kept views from holding a reference to the activity through
    // them.
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
  }
}
