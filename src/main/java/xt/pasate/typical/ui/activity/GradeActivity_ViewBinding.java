/*
 * Binds GradeActivity's layout views into its fields and sends clicks on five views to its single
 * onViewClicked handler, which tells them apart by view id. The constructor looks up each id in
 * source, casting where the field wants a specific type, and keeps the five clickable views in
 * private fields. unbind later detaches those listeners and nulls every field the constructor set.
 * The constructor runs once before unbind, and unbind may run only once.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import xt.pasate.typical.R;

public class GradeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private GradeActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; tvSubmit and
   * layoutProvince are also stored on the target, the other three are not.
   */
  private View submitView;

  private View provinceView;

  private View backView;

  private View contactView;

  private View homeView;

  @UiThread
  public GradeActivity_ViewBinding(final GradeActivity target, View source) {
    this.target = target;

    // Reused for every click-bound view. findRequiredView throws if an id is missing from the
    // layout, and castView throws if the view is not the expected class, so a layout change shows
    // up at bind time rather than later as a null field.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.tvProvincesHint = Utils.findRequiredViewAsType(source, R.id.tv_provinces, "field 'tvProvincesHint'", TextView.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'etScore'", EditText.class);
    target.etRank = Utils.findRequiredViewAsType(source, R.id.et_rank, "field 'etRank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", ImageView.class);
    submitView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself
    // through a post to the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.lay_tips, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_province, "field 'layoutProvince' and method 'onViewClicked'");
    target.layoutProvince = Utils.castView(view, R.id.layout_province, "field 'layoutProvince'", LinearLayout.class);
    provinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recyclerView, "field 'mTypeRecyclerView'", RecyclerView.class);
    // Assigned without a cast, so this field is a plain View.
    target.viewKeybord = Utils.findRequiredView(source, R.id.view_keybord, "field 'viewKeybord'");
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // The last three views are bound only for clicks; the activity has no fields for them, so
    // these private references are the only hold on them.
    view = Utils.findRequiredView(source, R.id.actionBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_friends, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'onViewClicked'");
    homeView = view;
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
    GradeActivity target = this.target;
    // A second unbind finds target already null and fails fast instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbinding is done.
    target.mTitle = null;
    target.tvProvincesHint = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.mFlexboxLayout = null;
    target.mRecyclerView = null;
    target.etScore = null;
    target.etRank = null;
    target.tvSubmit = null;
    target.tvHint = null;
    target.layoutProvince = null;
    target.mTypeRecyclerView = null;
    target.viewKeybord = null;
    target.mNestedScrollView = null;

    // Removing each listener breaks the anonymous listener's captured reference to target, so a
    // view that outlives the binding cannot call back into the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    provinceView.setOnClickListener(null);
    provinceView = null;
    backView.setOnClickListener(null);
    backView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
