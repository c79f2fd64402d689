/*
 * Wires a CollegeSearchActivity to its layout. The constructor fills four required view fields on
 * the activity: title, input, list and count. It then gives each of the four buttons (back, reset,
 * home, confirm) a debounced listener that calls onViewClicked, which branches on the view id. The
 * four view fields keep those buttons only so that unbind can remove their listeners; unbind
 * throws if called a second time.
 */
package xt.pasate.typical.ui.activity.college;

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

/**
 * Binds the college major search views by id and routes their clicks to onViewClicked; unbind
 * clears both.
 */
public class CollegeSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  public CollegeSearchActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  public View viewBack;

  public View viewReset;

  public View viewHome;

  public View viewConfirm;

  @UiThread
  public CollegeSearchActivity_ViewBinding(final CollegeSearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, so a mismatch between layout and
    // activity fails at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // The debounced listener keeps quick repeat taps from each calling onViewClicked.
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
    // confirm shares the same handler as the other buttons; onViewClicked tells them apart by id.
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
    CollegeSearchActivity target = this.target;
    // A second unbind throws here, before it can touch the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops them from pointing at views of a torn-down layout.
    target.mTitle = null;
    target.etInput = null;
    target.mRecyclerView = null;
    target.tvCount = null;

    // Detaching each listener breaks the reference from the view back to the activity.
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
