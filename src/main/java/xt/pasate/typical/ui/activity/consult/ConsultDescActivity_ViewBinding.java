/*
 * Binds a ConsultDescActivity's title and list by id and sends its back-button clicks, debounced,
 * to onViewClicked. unbind may run only once: it nulls the fields, then detaches the listener.
 */
package xt.pasate.typical.ui.activity.consult;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class ConsultDescActivity_ViewBinding implements Unbinder {
  public ConsultDescActivity target;

  public View viewIvBack;

  @UiThread
  public ConsultDescActivity_ViewBinding(final ConsultDescActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the layout lacks the id or the
    // view there has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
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
    ConsultDescActivity target = this.target;
    // A null target here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;

    // The listener holds target, so removing it lets the activity be released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
