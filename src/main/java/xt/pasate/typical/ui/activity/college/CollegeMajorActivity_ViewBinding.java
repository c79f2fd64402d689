/*
 * Connects CollegeMajorActivity to its inflated layout. The constructor looks up each view by id
 * inside source, stores it in the activity's matching public field, and gives six views a
 * debouncing click listener that forwards to onViewClicked. Of those six, layout_search,
 * layout_reset and layout_sure are also stored as activity fields, while ivLeft, ivRight and
 * mIvHome are held only here. unbind may be called once; afterwards the activity's view fields are
 * null and the listeners are removed.
 */
package xt.pasate.typical.ui.activity.college;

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

public class CollegeMajorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind sees null and throws.
   */
  public CollegeMajorActivity target;

  /**
   * Each of these View fields holds a clicked view only so that unbind can remove its listener.
   */
  public View view2131231199;

  public View view2131231191;

  public View view2131231206;

  public View view2131231066;

  public View view2131231111;

  public View view2131231089;

  @UiThread
  public CollegeMajorActivity_ViewBinding(final CollegeMajorActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // layout_search is both a bound field and a click target, so it is looked up once, cast to
    // LinearLayout, and then given its listener.
    view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'onViewClicked'");
    target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    view2131231199 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTitleRecyclerView, "field 'mTitleRecyclerView'", RecyclerView.class);
    target.tvMajorName = Utils.findRequiredViewAsType(source, R.id.tvMajorName, "field 'tvMajorName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_reset, "field 'layoutReset' and method 'onViewClicked'");
    target.layoutReset = Utils.castView(view, R.id.layout_reset, "field 'layoutReset'", LinearLayout.class);
    view2131231191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_sure, "field 'layoutSure' and method 'onViewClicked'");
    target.layoutSure = Utils.castView(view, R.id.layout_sure, "field 'layoutSure'", LinearLayout.class);
    view2131231206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three icon ids have no field in the activity; only their click handling is bound.
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onViewClicked'");
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "method 'onViewClicked'");
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHome, "method 'onViewClicked'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CollegeMajorActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer references the layout's views after unbind.
    target.mTitle = null;
    target.layoutSearch = null;
    target.mTitleRecyclerView = null;
    target.tvMajorName = null;
    target.mRecyclerView = null;
    target.layoutReset = null;
    target.tvCount = null;
    target.layoutEmpty = null;
    target.layoutSure = null;

    // Listeners are detached before the stored references are dropped.
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
    view2131231191.setOnClickListener(null);
    view2131231191 = null;
    view2131231206.setOnClickListener(null);
    view2131231206 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231089.setOnClickListener(null);
    view2131231089 = null;
  }
}
