/*
 * Binds a ByConsultActivity to its layout. The constructor fills six view fields on the activity
 * and attaches debounced listeners to two views, superBy and ll_yellow. Both listeners call
 * onViewClicked. The two views are also kept here so that unbind can detach their listeners;
 * unbind throws if it is called again after the first time.
 */
package xt.pasate.typical.ui.activity.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import xt.pasate.typical.R;

public class ByConsultActivity_ViewBinding implements Unbinder {
  public ByConsultActivity target;

  public View viewLlYellow;

  public View viewSuperBy;

  @UiThread
  public ByConsultActivity_ViewBinding(final ByConsultActivity target, View source) {
    this.target = target;

    View view;
    target.etStr = Utils.findRequiredViewAsType(source, R.id.et_str, "field 'etStr'", EditText.class);
    // superBy is both a field and a click target. It is looked up once as a plain View, then cast
    // for the field, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.superBy, "field 'superBy' and method 'onViewClicked'");
    // castView throws if the view at superBy is not a SuperButton.
    target.superBy = Utils.castView(view, R.id.superBy, "field 'superBy'", SuperButton.class);
    viewSuperBy = view;
    // Debounced, so rapid repeat taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.mNestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_Count, "field 'tvCount'", TextView.class);
    // ll_yellow has only a click handler and no field on the activity, so it is kept solely in
    // viewLlYellow.
    view = Utils.findRequiredView(source, R.id.ll_yellow, "method 'onViewClicked'");
    viewLlYellow = view;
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
    ByConsultActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStr = null;
    target.superBy = null;
    target.mTitle = null;
    target.mRecycler = null;
    target.mNestedScrollView = null;
    target.tvCount = null;

    // Both listeners are removed so neither view keeps a path back to the activity.
    viewLlYellow.setOnClickListener(null);
    viewLlYellow = null;
    viewSuperBy.setOnClickListener(null);
    viewSuperBy = null;
  }
}
