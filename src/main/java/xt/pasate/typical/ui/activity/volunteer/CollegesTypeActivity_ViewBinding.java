/*
 * Wires CollegesTypeActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's bound fields, and routes clicks on back_lin,
 * layout_select and layout_submit to onViewClicked, which tells them apart by id. unbind undoes
 * all of this once, clearing the fields and detaching the listeners.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class CollegesTypeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also reads it to detect a second call.
   */
  public CollegesTypeActivity target;

  /**
   * Kept so unbind can remove the click listeners attached here.
   */
  public View viewBackLin;

  public View viewLayoutSelect;

  public View viewLayoutSubmit;

  @UiThread
  public CollegesTypeActivity_ViewBinding(final CollegesTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mNatureRecyclerView = Utils.findRequiredViewAsType(source, R.id.mNatureRecyclerView, "field 'mNatureRecyclerView'", RecyclerView.class);
    target.mLevelRecyclerView = Utils.findRequiredViewAsType(source, R.id.mLevelRecyclerView, "field 'mLevelRecyclerView'", RecyclerView.class);
    target.mTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTypeRecyclerView, "field 'mTypeRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_lin, "method 'onViewClicked'");
    viewBackLin = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select, "method 'onViewClicked'");
    viewLayoutSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_submit, "method 'onViewClicked'");
    viewLayoutSubmit = view;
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
    CollegesTypeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mNatureRecyclerView = null;
    target.mLevelRecyclerView = null;
    target.mTypeRecyclerView = null;
    target.tvCount = null;

    // Listeners are detached so the views no longer hold the activity through the anonymous
    // listener classes.
    viewBackLin.setOnClickListener(null);
    viewBackLin = null;
    viewLayoutSelect.setOnClickListener(null);
    viewLayoutSelect = null;
    viewLayoutSubmit.setOnClickListener(null);
    viewLayoutSubmit = null;
  }
}
