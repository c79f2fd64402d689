/*
 * Wires SpecialistDetailActivity to its layout: six views become activity fields, and four views
 * (submit button, back, share, home) get debounced listeners that call target.onViewClicked. Those
 * four views are held here so unbind can detach them. unbind runs once, clearing the activity's
 * fields and these references; a second call throws.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.google.android.flexbox.FlexboxLayout;

import xt.pasate.typical.R;

/**
 * Binds the expert page's views by id and routes the header and booking clicks to onViewClicked;
 * unbind clears both.
 */
public class SpecialistDetailActivity_ViewBinding implements Unbinder {
  public SpecialistDetailActivity target;

  /**
   * Click targets held for unbind; back, share and home exist only here and have no activity
   * field.
   */
  public View viewIvBack;

  public View viewIvShare;

  public View viewIvHome;

  public View viewSuperSubmit;

  /**
   * If any id is missing from source or belongs to a view of another type, the lookup throws
   * IllegalStateException, and the fields bound before it stay set.
   */
  @UiThread
  public SpecialistDetailActivity_ViewBinding(final SpecialistDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", FlexboxLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tvContent'", TextView.class);
    // superSubmit is found once, cast for the field, and given the listener on that same View.
    view = Utils.findRequiredView(source, R.id.superSubmit, "field 'superSubmit' and method 'onViewClicked'");
    target.superSubmit = Utils.castView(view, R.id.superSubmit, "field 'superSubmit'", SuperButton.class);
    viewSuperSubmit = view;
    // onViewClicked switches on the view id, so all four listeners can share it; repeat taps that
    // come before the next frame are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lookups are for listeners only: the description names just the method, and no field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home, "method 'onViewClicked'");
    viewIvHome = view;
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
    // Copying target into a local and nulling the field is what makes a repeated unbind throw.
    SpecialistDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.label = null;
    target.tvContent = null;
    target.superSubmit = null;

    // Removing the listeners first ends the views' hold on the captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewIvHome.setOnClickListener(null);
    viewIvHome = null;
    viewSuperSubmit.setOnClickListener(null);
    viewSuperSubmit = null;
  }
}
