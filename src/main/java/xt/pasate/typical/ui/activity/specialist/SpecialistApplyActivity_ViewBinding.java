/*
 * Wires SpecialistApplyActivity to its form layout: the constructor finds each view by id in
 * source, assigns the activity's fields, and attaches debounced click listeners that forward to
 * target.onViewClicked. The listeners go on the three SuperTextView rows, the submit text and the
 * back icon. Those five clickable views are kept in this binding so unbind can detach their
 * listeners. unbind works only once: it clears the activity's fields and the kept views, and
 * calling it again throws.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import xt.pasate.typical.R;

/**
 * Binds the expert application form by id and routes its clicks to onViewClicked; unbind clears
 * both.
 */
public class SpecialistApplyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  public SpecialistApplyActivity target;

  /**
   * Held only for unbind; the back icon has no activity field, so this is the only reference to
   * it.
   */
  public View viewIvBack;

  public View viewSuperProvinces;

  public View viewSuperLabel;

  public View viewSuperPicture;

  public View viewTvSubmit;

  /**
   * The ids mix camelCase names (superLabel) and snake_case names (et_name, tv_submit). Each must
   * exist in the layout with the type being cast to, or the lookup throws IllegalStateException.
   */
  @UiThread
  public SpecialistApplyActivity_ViewBinding(final SpecialistApplyActivity target, View source) {
    this.target = target;

    View view;
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    // superLabel, superProvinces and superPicture are both fields and click targets: each takes
    // one lookup, a cast for the field, and then the listener on the same View.
    view = Utils.findRequiredView(source, R.id.superLabel, "field 'superLabel' and method 'onViewClicked'");
    target.superLabel = Utils.castView(view, R.id.superLabel, "field 'superLabel'", SuperTextView.class);
    viewSuperLabel = view;
    // Every listener calls the single onViewClicked, which must branch on v's id; the debounce
    // drops a repeat tap that comes before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.superProvinces, "field 'superProvinces' and method 'onViewClicked'");
    target.superProvinces = Utils.castView(view, R.id.superProvinces, "field 'superProvinces'", SuperTextView.class);
    viewSuperProvinces = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.superPicture, "field 'superPicture' and method 'onViewClicked'");
    target.superPicture = Utils.castView(view, R.id.superPicture, "field 'superPicture'", SuperTextView.class);
    viewSuperPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text inputs and the two count labels are fields only, with no listeners here.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIntroduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'etIntroduction'", EditText.class);
    target.etDescStr = Utils.findRequiredViewAsType(source, R.id.et_desc_str, "field 'etDescStr'", EditText.class);
    target.tvDescCount = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tvDescCount'", TextView.class);
    target.tvIntroductionCount = Utils.findRequiredViewAsType(source, R.id.tv_introduction_count, "field 'tvIntroductionCount'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // Listener only, with no field, so target has nothing to clear for the back icon.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    // Taking target into a local and nulling the field first is what makes a second call throw
    // instead of running twice.
    SpecialistApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.superLabel = null;
    target.superProvinces = null;
    target.superPicture = null;
    target.etName = null;
    target.etMobile = null;
    target.tvSubmit = null;
    target.etIntroduction = null;
    target.etDescStr = null;
    target.tvDescCount = null;
    target.tvIntroductionCount = null;
    target.mTitle = null;

    // Detaching the listeners breaks each view's link back to the captured target before the
    // references are dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSuperProvinces.setOnClickListener(null);
    viewSuperProvinces = null;
    viewSuperLabel.setOnClickListener(null);
    viewSuperLabel = null;
    viewSuperPicture.setOnClickListener(null);
    viewSuperPicture = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
