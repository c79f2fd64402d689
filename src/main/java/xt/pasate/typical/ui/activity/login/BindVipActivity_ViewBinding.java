/*
 * Assigns BindVipActivity's two PowerfulEditText fields from the root view and gives the back and
 * login buttons debouncing click listeners that call onViewClicked. The two button views are kept
 * so that unbind can remove their listeners; unbind clears the fields and throws if called a
 * second time.
 */
package xt.pasate.typical.ui.activity.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xt.pasate.typical.R;
import xt.pasate.typical.widget.PowerfulEditText;

public class BindVipActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind relies on this.
     */
    public BindVipActivity target;

    public View viewBack;
    public View viewLogin;

    @UiThread
    public BindVipActivity_ViewBinding(final BindVipActivity target, View source) {
        this.target = target;

        View view;
        // Both inputs are required and must be PowerfulEditText, otherwise the lookup throws with
        // the quoted field name.
        target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", PowerfulEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", PowerfulEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
        viewLogin = view;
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
        BindVipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etCard = null;
        target.etPassword = null;

        // Removing the listeners means the buttons no longer keep the activity reachable through
        // the captured target.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
    }
}
