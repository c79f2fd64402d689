/*
 * Binds SpecialistFragment's eight annotated views from the given root by id and clears those
 * fields again in unbind; statusView is looked up without a type cast because its field is a plain
 * View.
 */
package xt.pasate.typical.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class SpecialistFragment_ViewBinding implements Unbinder {
  public SpecialistFragment target;

  @UiThread
  public SpecialistFragment_ViewBinding(SpecialistFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_view, "field 'layoutView'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialistFragment target = this.target;
    // Clearing this.target before the fields makes a second unbind fail at once instead of nulling
    // fields of an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the annotated views are released; the fragment's adapter, toggleView and bean fields
    // are left as they are.
    target.mRecyclerView = null;
    target.layoutView = null;
    target.mNestedScrollView = null;
    target.statusView = null;
    target.mTitle = null;
    target.layoutTitle = null;
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
  }
}
