/*
 * Binds DiscernSchoolActivity's views from a root view into its fields and routes four clicks to
 * its onViewClicked. The constructor runs every lookup and attaches the listeners, while unbind
 * nulls the fields and removes the listeners. unbind must run once after construction; a second
 * call throws.
 */
package xt.pasate.typical.ui.activity.chicken;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import xt.pasate.typical.R;

public class DiscernSchoolActivity_ViewBinding implements Unbinder {
  public DiscernSchoolActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  public View superDiscernView;

  public View backView;

  public View shareView;

  public View homeView;

  @UiThread
  public DiscernSchoolActivity_ViewBinding(final DiscernSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // super_discern is both an activity field and a click target, so it is found once as a View,
    // then cast to SuperButton for the field; castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.super_discern, "field 'superDiscern' and method 'onViewClicked'");
    target.superDiscern = Utils.castView(view, R.id.super_discern, "field 'superDiscern'", SuperButton.class);
    superDiscernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Any id missing from the layout, or a view of another type, makes binding fail with an
    // exception naming the quoted field.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvSchoolNu = Utils.findRequiredViewAsType(source, R.id.tv_school_nu, "field 'tvSchoolNu'", TextView.class);
    target.tvSchoolNu2 = Utils.findRequiredViewAsType(source, R.id.tv_school_nu2, "field 'tvSchoolNu2'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.mCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.city_name_recyclerview, "field 'mCityRecyclerView'", RecyclerView.class);
    target.mSchoolRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_name_recyclerview, "field 'mSchoolRecyclerView'", RecyclerView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recyclerview, "field 'mSearchRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    homeView = view;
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
    DiscernSchoolActivity target = this.target;
    // The bound activity is read into a local before the field is cleared, so the nulling below
    // still reaches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.superDiscern = null;
    target.etInput = null;
    target.tvSchoolNu = null;
    target.tvSchoolNu2 = null;
    target.layoutTitle = null;
    target.mCityRecyclerView = null;
    target.mSchoolRecyclerView = null;
    target.mSearchRecyclerView = null;

    // Removing each listener drops the anonymous class holding the activity reference.
    superDiscernView.setOnClickListener(null);
    superDiscernView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
