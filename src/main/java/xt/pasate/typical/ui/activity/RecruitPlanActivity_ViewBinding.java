/*
 * Binds the recruit-plan screen: it looks up thirteen views in the source view and stores them on
 * the activity. Six views (the city text, back, share, home and the subject-type and school-type
 * layouts) get a debounced click listener that passes the clicked view to the activity's single
 * onViewClicked. Of those six, only the city text is also an activity field. unbind clears the
 * thirteen activity fields, then detaches and nulls the six listener views, and it fails if called
 * twice.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xt.pasate.typical.R;

public class RecruitPlanActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first thing in unbind, so a non-null value means the bindings are still live.
   */
  public RecruitPlanActivity target;

  /**
   * Each view field holds one clickable view only so unbind can detach its listener; without it,
   * the listener, and through it the activity, would stay attached to the view.
   */
  public View viewBtnBack;

  public View viewIvShare;

  public View viewBtnHome;

  public View viewTvCity;

  public View viewLayoutSubjectType;

  public View viewLayoutSchoolType;

  @UiThread
  public RecruitPlanActivity_ViewBinding(final RecruitPlanActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // tv_city is both an activity field and clickable, so it is found once and then cast; castView
    // throws if the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    // DebouncingOnClickListener filters quick repeat clicks before doClick runs. All six listeners
    // call the same onViewClicked, so the activity tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlanStr = Utils.findRequiredViewAsType(source, R.id.tv_plan_str, "field 'tvPlanStr'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.cardEtput = Utils.findRequiredViewAsType(source, R.id.card_etput, "field 'cardEtput'", CardView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // The school-type and subject-type texts are plain fields; the clicks for them are registered
    // on layout_school_type and layout_subject_type below, not on these texts.
    target.tvSchoolType = Utils.findRequiredViewAsType(source, R.id.tv_school_type, "field 'tvSchoolType'", TextView.class);
    target.tvSubjectType = Utils.findRequiredViewAsType(source, R.id.tv_subject_type, "field 'tvSubjectType'", TextView.class);
    target.cardRusult = Utils.findRequiredViewAsType(source, R.id.card_rusult, "field 'cardRusult'", CardView.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSearchRecyclerView, "field 'mSearchRecyclerView'", RecyclerView.class);
    target.layoutSelect = Utils.findRequiredViewAsType(source, R.id.layout_select, "field 'layoutSelect'", RelativeLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", RelativeLayout.class);
    // magic_indicator must be a MagicIndicator from the MagicIndicator library, or the typed
    // lookup throws.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // btn_back, iv_share, btn_home and the two type layouts are click-only: each view goes into
    // its view field but is never written to the activity.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onViewClicked'");
    viewBtnHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_subject_type, "method 'onViewClicked'");
    viewLayoutSubjectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_school_type, "method 'onViewClicked'");
    viewLayoutSchoolType = view;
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
    RecruitPlanActivity target = this.target;
    // The activity is copied to a local and the field is nulled before any clearing, so a repeated
    // call throws instead of clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these thirteen fields drops the activity's references to the views of the old
    // layout.
    target.mTitle = null;
    target.tvCity = null;
    target.tvPlanStr = null;
    target.mRecyclerView = null;
    target.cardEtput = null;
    target.etInput = null;
    target.tvSchoolType = null;
    target.tvSubjectType = null;
    target.cardRusult = null;
    target.mSearchRecyclerView = null;
    target.layoutSelect = null;
    target.layoutSearch = null;
    target.magicIndicator = null;

    // Each clickable view loses its listener and then its field, so this binding no longer refers
    // to any view.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewBtnHome.setOnClickListener(null);
    viewBtnHome = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewLayoutSubjectType.setOnClickListener(null);
    viewLayoutSubjectType = null;
    viewLayoutSchoolType.setOnClickListener(null);
    viewLayoutSchoolType = null;
  }
}
