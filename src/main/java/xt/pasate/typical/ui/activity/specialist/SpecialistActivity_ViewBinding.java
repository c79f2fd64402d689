/*
 * Wires SpecialistActivity to its layout: the constructor looks up each view by id in source,
 * stores most of them in the activity's fields, and gives six views a click listener that forwards
 * to target.onViewClicked. Those six views are also kept in this binding's own fields so unbind
 * can detach their listeners later. unbind must follow the constructor and run only once: it nulls
 * the activity's view fields and the kept views, and a second call throws.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.view.View;
import android.widget.ImageView;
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

/**
 * Binds the expert list views by id and routes their clicks to onViewClicked; unbind clears both.
 */
public class SpecialistActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  public SpecialistActivity target;

  /**
   * Views that carry a click listener are kept only so unbind can remove it; layoutScreen has a
   * listener but no activity field of its own.
   */
  public View viewIvBack;

  public View viewLayoutScreen;

  public View viewIvSpecialistApply;

  public View viewTvMore;

  public View viewTvSpecialtyTeamStr;

  public View viewLayoutTeam;

  /**
   * Runs on the UI thread with source as the activity's root view. Each lookup throws
   * IllegalStateException if the id is absent or the view has another type, so a layout that drops
   * or retypes one of these ids fails here, with the fields bound before it already assigned.
   */
  @UiThread
  public SpecialistActivity_ViewBinding(final SpecialistActivity target, View source) {
    this.target = target;

    View view;
    target.statusView = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusView'", View.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a second tap that arrives before the next frame, so a double
    // tap reaches onViewClicked once; every listener here calls that one method, which must tell
    // the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // ivScreen and tvScreen are fields only with no listener; of the screen views, only
    // layoutScreen, bound further down, reports clicks.
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.ivScreen, "field 'ivScreen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivSpecialistApply, "field 'ivSpecialistApply' and method 'onViewClicked'");
    target.ivSpecialistApply = Utils.castView(view, R.id.ivSpecialistApply, "field 'ivSpecialistApply'", ImageView.class);
    viewIvSpecialistApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.layoutTeam, "field 'layoutTeam' and method 'onViewClicked'");
    target.layoutTeam = Utils.castView(view, R.id.layoutTeam, "field 'layoutTeam'", LinearLayout.class);
    viewLayoutTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpecialtyTeamStr, "field 'tvSpecialtyTeamStr' and method 'onViewClicked'");
    target.tvSpecialtyTeamStr = Utils.castView(view, R.id.tvSpecialtyTeamStr, "field 'tvSpecialtyTeamStr'", TextView.class);
    viewTvSpecialtyTeamStr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layoutView, "field 'layoutView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tvMore, "field 'tvMore'", TextView.class);
    viewTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tvScreen, "field 'tvScreen'", TextView.class);
    // Bound for its click alone: the description names only the method, and nothing is assigned on
    // target.
    view = Utils.findRequiredView(source, R.id.layoutScreen, "method 'onViewClicked'");
    viewLayoutScreen = view;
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
    // Copying target into a local and clearing the field first makes a second unbind fail fast
    // with IllegalStateException instead of nulling everything again.
    SpecialistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree; any code in the
    // activity that uses these fields afterwards gets a NullPointerException.
    target.statusView = null;
    target.ivBack = null;
    target.mTitle = null;
    target.ivScreen = null;
    target.ivSpecialistApply = null;
    target.layoutTitle = null;
    target.mToolbar = null;
    target.layoutTeam = null;
    target.tvSpecialtyTeamStr = null;
    target.layoutView = null;
    target.mRecyclerView = null;
    target.tvMore = null;
    target.mSwipeRefreshLayout = null;
    target.mNestedScrollView = null;
    target.tvScreen = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the anonymous listeners that capture target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutScreen.setOnClickListener(null);
    viewLayoutScreen = null;
    viewIvSpecialistApply.setOnClickListener(null);
    viewIvSpecialistApply = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
    viewTvSpecialtyTeamStr.setOnClickListener(null);
    viewTvSpecialtyTeamStr = null;
    viewLayoutTeam.setOnClickListener(null);
    viewLayoutTeam = null;
  }
}
