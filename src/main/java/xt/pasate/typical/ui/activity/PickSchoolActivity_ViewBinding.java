/*
 * Binds PickSchoolActivity's drop-down menu, swipe refresh layout and title, and sends taps on six
 * views to the single onViewClicked, which must tell them apart by view id. The six views are
 * ll_back, ll_home, ll_she_qun, ml_school_search, ll_fill_volunteer and ll_ranking. Each is kept
 * in its own field so unbind can detach its listener, and unbind throws if called a second time.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

public class PickSchoolActivity_ViewBinding implements Unbinder {
  public PickSchoolActivity target;

  public View viewLlBack;

  public View viewLlHome;

  public View viewLlSheQun;

  public View viewMlSchoolSearch;

  public View viewLlFillVolunteer;

  public View viewLlRanking;

  @UiThread
  public PickSchoolActivity_ViewBinding(final PickSchoolActivity target, View source) {
    this.target = target;

    View view;
    // mDropDownMenu must be a DropDownMenuVolunteer at tab_dropdown; any other view type there
    // fails at bind time.
    target.mDropDownMenu = Utils.findRequiredViewAsType(source, R.id.tab_dropdown, "field 'mDropDownMenu'", DropDownMenuVolunteer.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // In this layout the title field comes from tv_title.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    // The six click bindings follow one pattern: look up the id, remember the view in a field, and
    // attach a debouncing listener that forwards the tapped view to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onViewClicked'");
    viewLlHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_she_qun, "method 'onViewClicked'");
    viewLlSheQun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ml_school_search, "method 'onViewClicked'");
    viewMlSchoolSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fill_volunteer, "method 'onViewClicked'");
    viewLlFillVolunteer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ranking, "method 'onViewClicked'");
    viewLlRanking = view;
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
    PickSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a later unbind fails the check above instead of clearing the
    // views twice.
    this.target = null;

    target.mDropDownMenu = null;
    target.mSwipeRefreshLayout = null;
    target.mTitle = null;

    // Each remembered view loses its listener before its field is dropped, so no listener keeps a
    // reference to the activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlHome.setOnClickListener(null);
    viewLlHome = null;
    viewLlSheQun.setOnClickListener(null);
    viewLlSheQun = null;
    viewMlSchoolSearch.setOnClickListener(null);
    viewMlSchoolSearch = null;
    viewLlFillVolunteer.setOnClickListener(null);
    viewLlFillVolunteer = null;
    viewLlRanking.setOnClickListener(null);
    viewLlRanking = null;
  }
}
