/*
 * Binds OrderRefundActivity's title, RecyclerView, two EditTexts, count and amount labels and
 * submit button, and routes taps on tv_submit and iv_back to onViewClicked. The views with
 * listeners are also kept here so that unbind, which may run only once, can detach them after
 * nulling the activity's fields.
 */
package xt.pasate.typical.ui.activity;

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

public class OrderRefundActivity_ViewBinding implements Unbinder {
  public OrderRefundActivity target;

  public View viewIvBack;

  public View viewTvSubmit;

  @UiThread
  public OrderRefundActivity_ViewBinding(final OrderRefundActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // Here the RecyclerView's id is mRecyclerView, the same as the field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup of tv_submit supplies both the tvSubmit field, which castView checks is a
    // TextView, and the view that gets the submit listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit fields and labels are bound after the submit listener is attached. The constructor
    // runs to its end on the UI thread before any tap can be delivered, so this order does not
    // affect onViewClicked.
    target.etStr = Utils.findRequiredViewAsType(source, R.id.et_str, "field 'etStr'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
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
    OrderRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.tvSubmit = null;
    target.etStr = null;
    target.tvCount = null;
    target.etName = null;
    target.tvAmount = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
