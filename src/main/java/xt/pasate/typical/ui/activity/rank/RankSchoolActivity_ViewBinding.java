/*
 * Connects RankSchoolActivity to its layout. It looks up the title, the magic indicator and the
 * recycler and stores them in the activity's fields. It sends taps on the back, clear and home
 * images to onViewClicked through debouncing listeners. unbind undoes this and throws if called
 * again.
 */
package xt.pasate.typical.ui.activity.rank;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xt.pasate.typical.R;

public class RankSchoolActivity_ViewBinding implements Unbinder {
  public RankSchoolActivity target;

  /**
   * Kept only so that unbind can detach the listener from this view.
   */
  public View viewBack;

  public View viewClear;

  public View viewHome;

  @UiThread
  public RankSchoolActivity_ViewBinding(final RankSchoolActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted field name appears in that
    // error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores extra clicks until the current one is handled, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear, "method 'onViewClicked'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home, "method 'onViewClicked'");
    viewHome = view;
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
    RankSchoolActivity target = this.target;
    // Binding is single-use: once target has been cleared, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views it was bound to.
    target.mTitle = null;
    target.magicIndicator = null;
    target.mRecyclerView = null;

    // Each listener is removed before its field is cleared, so the views no longer hold references
    // back to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
  }
}
