/*
 * Connects AppointSpecialistActivity to its layout. The constructor finds each required view in
 * source, stores the five widgets in the target's fields, and wires five clickable views to the
 * target's onViewClicked through debouncing listeners. The binding keeps its own references to
 * those clickable views so that unbind can detach their listeners after clearing the target's
 * fields. unbind may run once; a second call throws.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;

import xt.pasate.typical.R;

public class AppointSpecialistActivity_ViewBinding implements Unbinder {
  public AppointSpecialistActivity target;

  public View ivBackView;

  public View ivToggleView;

  public View ivHomeView;

  public View ivMenuView;

  public View superSubmitView;

  @UiThread
  public AppointSpecialistActivity_ViewBinding(final AppointSpecialistActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, carrying the quoted description, if the
    // id is missing from the layout or the view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.etNick, "field 'etNick'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // superSubmit is both a bound field and a click target. It is therefore found once with
    // findRequiredView and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.superSubmit, "field 'superSubmit' and method 'onViewClicked'");
    target.superSubmit = Utils.castView(view, R.id.superSubmit, "field 'superSubmit'", SuperButton.class);
    superSubmitView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a fast double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivToggle, "method 'onViewClicked'");
    ivToggleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHome, "method 'onViewClicked'");
    ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMenu, "method 'onViewClicked'");
    ivMenuView = view;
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
    AppointSpecialistActivity target = this.target;
    // Because target is cleared first, a second unbind fails at this check and never touches views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields stops the activity from holding on to its views after unbinding.
    target.mTitle = null;
    target.etNick = null;
    target.etPhone = null;
    target.etContent = null;
    target.superSubmit = null;

    // The listeners reference the target, so they are removed here. Otherwise a view kept alive
    // elsewhere would keep the activity reachable.
    superSubmitView.setOnClickListener(null);
    superSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivToggleView.setOnClickListener(null);
    ivToggleView = null;
    ivHomeView.setOnClickListener(null);
    ivHomeView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
