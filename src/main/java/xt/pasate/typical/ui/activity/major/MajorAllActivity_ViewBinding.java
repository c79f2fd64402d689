/*
 * Looks up the catalogue's title, tab indicator and three column lists in the source view and
 * stores them on the activity. It wires back, share, home and search to the same debounced
 * handler. Fields are filled before any listener is set, and unbind clears them in the same
 * grouping.
 */
package xt.pasate.typical.ui.activity.major;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xt.pasate.typical.R;

/**
 * Binds the major catalogue views by id and routes the header and search clicks to onViewClicked;
 * unbind clears both.
 */
public class MajorAllActivity_ViewBinding implements Unbinder {
  public MajorAllActivity target;

  /**
   * Each clickable view is kept here because the activity has no field for it, and unbind needs it
   * to remove the listener.
   */
  public View viewIvBack;

  public View viewIvShare;

  public View viewIvHome;

  public View viewTvSearch;

  @UiThread
  public MajorAllActivity_ViewBinding(final MajorAllActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these lookups throw IllegalStateException with
    // the quoted description. The layout ids and the activity's field types must therefore match.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mTitleRecyclerView = Utils.findRequiredViewAsType(source, R.id.title_recycler_view, "field 'mTitleRecyclerView'", RecyclerView.class);
    target.mSpecialtyRecyclerView = Utils.findRequiredViewAsType(source, R.id.specialty_recycler_view, "field 'mSpecialtyRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // All four listeners pass the view to onViewClicked, which switches on its id.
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
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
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
    MajorAllActivity target = this.target;
    // target is read once and cleared before the fields, so a second unbind throws rather than
    // nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.magicIndicator = null;
    target.mTitleRecyclerView = null;
    target.mSpecialtyRecyclerView = null;
    target.mRecyclerView = null;

    // Removing each listener drops its captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
