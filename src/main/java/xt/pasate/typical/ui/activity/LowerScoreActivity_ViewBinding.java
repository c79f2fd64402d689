/*
 * Binds five views of LowerScoreActivity, including two RecyclerViews and an info LinearLayout,
 * and routes iv_back taps to onViewClicked. unbind clears the same five fields and the back
 * listener, and throws on a second call.
 */
package xt.pasate.typical.ui.activity;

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

public class LowerScoreActivity_ViewBinding implements Unbinder {
  public LowerScoreActivity target;

  public View viewIvBack;

  @UiThread
  public LowerScoreActivity_ViewBinding(final LowerScoreActivity target, View source) {
    this.target = target;

    View view;
    // In this layout mTitle is taken from tv_title, not from an mTitle id as on the other screens
    // here.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Two lists are bound: recycler_view goes to mRecyclerView and score_recycler_view to
    // mScoreRecyclerView, so each field must keep its own id.
    target.mScoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.score_recycler_view, "field 'mScoreRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    LowerScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding as used, so the check above rejects any later call.
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.layoutInfo = null;
    target.tvName = null;
    target.mScoreRecyclerView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
