/*
 * Connects VolunteerGenerateActivity to its layout for Butter Knife: the constructor finds the
 * title, both RecyclerViews and the refresh layout by id and assigns them to the activity, then
 * wires the back, analyse, save and submit views to onViewClicked through debouncing listeners.
 * unbind reverses all of this and can run only once.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class VolunteerGenerateActivity_ViewBinding implements Unbinder {
  public VolunteerGenerateActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  public View viewBack;

  public View viewAnalyse;

  public View viewSave;

  public View viewSubmit;

  @UiThread
  public VolunteerGenerateActivity_ViewBinding(final VolunteerGenerateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a view is missing or of another type; the string names the
    // field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mGoneRecyclerView = Utils.findRequiredViewAsType(source, R.id.myMesRecyclerView, "field 'mGoneRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    viewBack = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another; the
    // clicked view is passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAnalyse, "method 'onViewClicked'");
    viewAnalyse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSave, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSubmit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VolunteerGenerateActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views after unbind.
    target.mTitle = null;
    target.mRecyclerView = null;
    target.mGoneRecyclerView = null;
    target.mSwipeRefreshLayout = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAnalyse.setOnClickListener(null);
    viewAnalyse = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
