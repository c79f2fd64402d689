/*
 * Connects ConsultFragment to its layout: the recycler, refresh layout and customer icon become
 * fragment fields. Both the icon and the instructions text get debouncing listeners that forward
 * to onViewClicked. The two clickable views are kept here so unbind can detach their listeners,
 * and unbind may run only once.
 */
package xt.pasate.typical.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import xt.pasate.typical.R;

public class ConsultFragment_ViewBinding implements Unbinder {
  public ConsultFragment target;

  public View viewIvConsultCustomer;

  public View viewDescriptionConsult;

  @UiThread
  public ConsultFragment_ViewBinding(final ConsultFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_consult_customer, "field 'ivConsultCustomer' and method 'onViewClicked'");
    target.ivConsultCustomer = Utils.castView(view, R.id.iv_consult_customer, "field 'ivConsultCustomer'", ImageView.class);
    viewIvConsultCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The instructions text is a click target only. No fragment field receives it, so
    // viewDescriptionConsult is its sole holder, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_instructions, "method 'onViewClicked'");
    viewDescriptionConsult = view;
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
    ConsultFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of dereferencing
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ivConsultCustomer = null;

    viewIvConsultCustomer.setOnClickListener(null);
    viewIvConsultCustomer = null;
    viewDescriptionConsult.setOnClickListener(null);
    viewDescriptionConsult = null;
  }
}
