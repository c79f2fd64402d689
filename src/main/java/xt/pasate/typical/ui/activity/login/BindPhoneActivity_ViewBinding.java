/*
 * Binds BindPhoneActivity's four view fields and routes clicks on the code, login and back buttons
 * to onViewClicked through debouncing listeners. For bt_code and tv_login, one lookup serves both
 * the field and the listener: findRequiredView fetches the view, and castView checks its type
 * before it is assigned. unbind may run once; it nulls the fields and detaches the three listeners
 * whose views it kept.
 */
package xt.pasate.typical.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.PowerfulEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, after which a null target marks the bindings as gone.
     */
    public BindPhoneActivity target;

    public View viewCode;
    public View viewLogin;
    public View viewBack;

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", PowerfulEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_code, "field 'btCode' and method 'onViewClicked'");
        // castView throws if the view is not a TextView, and the message names btCode.
        target.btCode = Utils.castView(view, R.id.bt_code, "field 'btCode'", TextView.class);
        viewCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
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
        BindPhoneActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etCard = null;
        target.btCode = null;
        target.etPassword = null;
        target.tvLogin = null;

        // Each stored button loses its listener before its reference is dropped.
        viewCode.setOnClickListener(null);
        viewCode = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
