/*
 * Connects the simple dialog's close icon to its no-argument onViewClicked through a debouncing
 * click listener, and detaches it again on unbind.
 */
package xt.pasate.typical.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import xt.pasate.typical.R;

public class VolunteerSimpleDialog_ViewBinding implements Unbinder {

    public VolunteerSimpleDialog dialog;

    public View view;

    @UiThread
    public VolunteerSimpleDialog_ViewBinding(VolunteerSimpleDialog target, View source) {
        this.dialog = target;
        // The lookup throws when the layout has no iv_close, so the layout and the @OnClick id in
        // the dialog must stay in step.
        View clickView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run once; the null target left by the first call makes a second call throw.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            dialog = null;
            view.setOnClickListener(null);
            view = null;
        }
    }
}
