/*
 * Connects LoginActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id, assigns the six fields, and attaches debouncing listeners to five clickable
 * views that all forward to onViewClicked. unbind reverses this by nulling the activity's fields
 * and detaching the listeners. It can run only once, because it clears target first.
 */
package xt.pasate.typical.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; nulled on the first unbind, which marks the
   * binding as spent.
   */
  public LoginActivity target;

  /**
   * The clicked views are held here so unbind can detach their listeners independently of the
   * activity's fields.
   */
  public View viewBtCode;

  public View viewLogin;

  public View viewClose;

  public View viewVipLogin;

  public View viewWeChat;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has a different
    // type, so a layout mismatch fails here when the screen opens.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    // btCode is both a field and a click target, so it is found once and then cast. bt_login,
    // iv_close, tv_vip and mWeChat are only click targets and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.btCode, "field 'btCode' and method 'onViewClicked'");
    target.btCode = Utils.castView(view, R.id.btCode, "field 'btCode'", TextView.class);
    viewBtCode = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgreementStr = Utils.findRequiredViewAsType(source, R.id.tvAgreementStr, "field 'tvAgreementStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "method 'onViewClicked'");
    viewVipLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWeChat, "method 'onViewClicked'");
    viewWeChat = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields is what makes a second unbind call hit the exception
    // above.
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.mCheckBox = null;
    target.tvPeople = null;
    target.btCode = null;
    target.tvAgreementStr = null;

    viewBtCode.setOnClickListener(null);
    viewBtCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewVipLogin.setOnClickListener(null);
    viewVipLogin = null;
    viewWeChat.setOnClickListener(null);
    viewWeChat = null;
  }
}
