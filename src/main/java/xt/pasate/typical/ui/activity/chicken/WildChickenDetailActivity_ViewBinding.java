/*
 * Stores three views on the activity: id title as mTitle, the description as a plain TextView, and
 * the recycler view. The back, iv_share and iv_home views are click-only and forward to
 * onViewClicked. unbind fails on a second call, then clears the three fields and detaches and
 * nulls the three listener views.
 */
package xt.pasate.typical.ui.activity.chicken;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

/**
 * Binds the wild-school detail views by id and routes the header icons to onViewClicked; unbind
 * clears both.
 */
public class WildChickenDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that is what makes a repeated unbind throw.
   */
  public WildChickenDetailActivity target;

  public View viewBack;

  public View viewIvShare;

  public View viewIvHome;

  @UiThread
  public WildChickenDetailActivity_ViewBinding(final WildChickenDetailActivity target, View source) {
    this.target = target;

    View view;
    // The id here is title, not mTitle or tv_title, so the layout must use that id or the lookup
    // throws.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The view fields keep the three click-only views solely so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    viewIvHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WildChickenDetailActivity target = this.target;
    // The activity is read into a local and the field is cleared before the views are released, so
    // calling unbind twice throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvDescription = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
  }
}
