/*
 * Looks up thirteen views in the source view and stores them on the activity, from the screen
 * recycler view to the area and major texts. It gives nine views a debounced listener that calls
 * onViewClicked with the clicked view. Only tv_area and tv_major are both activity fields and
 * clickable; the other seven clickables are kept only in this binding's view fields. unbind clears
 * the thirteen activity fields and then detaches and nulls the nine listeners. The constructor
 * throws if any id is missing or a view has the wrong type.
 */
package xt.pasate.typical.ui.activity.analyse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

/**
 * Binds the analysis screen's views by id and routes their clicks to onViewClicked; unbind clears
 * both.
 */
public class GradeAnalyseActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this, and a null value makes a repeated unbind throw.
   */
  public GradeAnalyseActivity target;

  /**
   * Each view field keeps one clickable view so unbind can remove its listener, which holds the
   * activity.
   */
  public View viewImgBack;

  public View viewBtnRetrieveScore;

  public View viewImgHome;

  public View viewImgFilter;

  public View viewTvLevelOne;

  public View viewTvLevelTwo;

  public View viewTvLevelThree;

  public View viewTvArea;

  public View viewTvMajor;

  @UiThread
  public GradeAnalyseActivity_ViewBinding(final GradeAnalyseActivity target, View source) {
    this.target = target;

    View view;
    // rv_screen_item is stored as mScreenRecyclerView and tv_title as mTitle; the field names do
    // not follow the ids.
    target.mScreenRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_screen_item, "field 'mScreenRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvBatch = Utils.findRequiredViewAsType(source, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    target.tvBatchScore = Utils.findRequiredViewAsType(source, R.id.tv_batch_score, "field 'tvBatchScore'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvSameScore = Utils.findRequiredViewAsType(source, R.id.tv_same_score, "field 'tvSameScore'", TextView.class);
    // The three level-number texts are plain fields; the clickable level views are tv_level_one,
    // tv_level_two and tv_level_three, which are registered below without activity fields.
    target.tvLevelOneNumber = Utils.findRequiredViewAsType(source, R.id.tv_level_one_number, "field 'tvLevelOneNumber'", TextView.class);
    target.tvLevelTwoNumber = Utils.findRequiredViewAsType(source, R.id.tv_level_two_number, "field 'tvLevelTwoNumber'", TextView.class);
    target.tvLevelThreeNumber = Utils.findRequiredViewAsType(source, R.id.tv_level_three_number, "field 'tvLevelThreeNumber'", TextView.class);
    // tv_area is looked up once, then cast to TextView; the cast throws if the view has another
    // type. tv_major below is bound the same way.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    // DebouncingOnClickListener filters quick repeat clicks before doClick. All nine listeners
    // call the same onViewClicked, so the view passed in is what tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_major, "field 'tvMajor' and method 'onViewClicked'");
    target.tvMajor = Utils.castView(view, R.id.tv_major, "field 'tvMajor'", TextView.class);
    viewTvMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // img_back, btn_retrieve_score, img_home, img_filter and the three level views are click-only:
    // only the view field is set, not an activity field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retrieve_score, "method 'onViewClicked'");
    viewBtnRetrieveScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home, "method 'onViewClicked'");
    viewImgHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_filter, "method 'onViewClicked'");
    viewImgFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_one, "method 'onViewClicked'");
    viewTvLevelOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_two, "method 'onViewClicked'");
    viewTvLevelTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level_three, "method 'onViewClicked'");
    viewTvLevelThree = view;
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
    GradeAnalyseActivity target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these thirteen fields drops the activity's references to the old layout's views.
    target.mScreenRecyclerView = null;
    target.mTitle = null;
    target.tvGrade = null;
    target.tvYear = null;
    target.tvBatch = null;
    target.tvBatchScore = null;
    target.tvRanking = null;
    target.tvSameScore = null;
    target.tvLevelOneNumber = null;
    target.tvLevelTwoNumber = null;
    target.tvLevelThreeNumber = null;
    target.tvArea = null;
    target.tvMajor = null;

    // Removing each listener breaks the view-to-activity link; the field is then nulled so this
    // binding holds no view.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewBtnRetrieveScore.setOnClickListener(null);
    viewBtnRetrieveScore = null;
    viewImgHome.setOnClickListener(null);
    viewImgHome = null;
    viewImgFilter.setOnClickListener(null);
    viewImgFilter = null;
    viewTvLevelOne.setOnClickListener(null);
    viewTvLevelOne = null;
    viewTvLevelTwo.setOnClickListener(null);
    viewTvLevelTwo = null;
    viewTvLevelThree.setOnClickListener(null);
    viewTvLevelThree = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvMajor.setOnClickListener(null);
    viewTvMajor = null;
  }
}
