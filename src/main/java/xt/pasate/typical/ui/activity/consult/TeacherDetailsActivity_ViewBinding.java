/*
 * Fills the eight view fields of a TeacherDetailsActivity from the source view by id and sends
 * back-button clicks to its onViewClicked, which finishes the activity. Only the back button gets
 * a listener, so viewIvBack is the one view kept for unbind.
 */
package xt.pasate.typical.ui.activity.consult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class TeacherDetailsActivity_ViewBinding implements Unbinder {
  public TeacherDetailsActivity target;

  public View viewIvBack;

  @UiThread
  public TeacherDetailsActivity_ViewBinding(final TeacherDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or holds
    // another view type, so the layout must provide all eight.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.descriptions, "field 'tvDescription'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.consult_count, "field 'tvCount'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.consult_likes, "field 'tvLikes'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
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
    TeacherDetailsActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than act twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivLogo = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvCount = null;
    target.tvLikes = null;
    target.tvPrice = null;
    // After this the activity's view fields are null, so later code that touches them throws
    // NullPointerException.
    target.mRecyclerView = null;

    // Removing the listener drops its reference to target before the view itself is released.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
