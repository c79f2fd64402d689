/*
 * Connects the activity's views and click handlers to its inflated layout, finding each required
 * view by id and storing it in the activity's public fields. The four buttons each get a debounced
 * listener that forwards to onViewClicked, and their views are kept so unbind can detach those
 * listeners later. Unbinding clears the target first, so a second call throws, then nulls the
 * activity's view fields.
 */
package xt.pasate.typical.ui.activity.analyse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class AnalyseSearchActivity_ViewBinding implements Unbinder {
  public AnalyseSearchActivity target;

  /**
   * Button views are held only so unbind can remove their listeners.
   */
  public View viewBack;

  public View viewReset;

  public View viewHome;

  public View viewConfirm;

  @UiThread
  public AnalyseSearchActivity_ViewBinding(final AnalyseSearchActivity target, View source) {
    this.target = target;

    View view;
    // The Butterknife lookup throws IllegalStateException if the id is absent or the view is not
    // of the given type, naming the field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores clicks that come in too quickly after one another before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home, "method 'onViewClicked'");
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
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
    AnalyseSearchActivity target = this.target;
    // Nulling target before clearing anything makes a repeated unbind fail here instead of
    // touching already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.etInput = null;
    target.mRecyclerView = null;
    target.tvCount = null;

    // Listeners are removed so the views no longer reference the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
