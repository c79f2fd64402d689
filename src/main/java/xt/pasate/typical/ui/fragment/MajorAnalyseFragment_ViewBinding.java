/*
 * Binds a MajorAnalyseFragment to its layout with ButterKnife: the constructor finds two
 * RecyclerViews and a TextView by id and writes them into the fragment's fields, and unbind clears
 * them again so the fragment stops holding those views.
 */
package xt.pasate.typical.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class MajorAnalyseFragment_ViewBinding implements Unbinder {
  public MajorAnalyseFragment target;

  @UiThread
  public MajorAnalyseFragment_ViewBinding(MajorAnalyseFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'mTitleRecyclerView'", RecyclerView.class);
    target.tvMajorName = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tvMajorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorAnalyseFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleRecyclerView = null;
    target.tvMajorName = null;
  }
}
