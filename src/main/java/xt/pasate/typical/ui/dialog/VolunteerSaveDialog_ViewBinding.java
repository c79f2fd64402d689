/*
 * Connects two views of the dialog's layout to the dialog's onViewClicked(View) handler, and can
 * detach them again. The constructor looks up each view by id and keeps it in a field. It then
 * installs a debouncing click listener that passes the tapped view on. unbind clears the target
 * and both listeners, and may run only once.
 */
package xt.pasate.typical.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import xt.pasate.typical.R;

public class VolunteerSaveDialog_ViewBinding implements Unbinder {

    public VolunteerSaveDialog dialog;

    public View view;

    public View view1;

    @UiThread
    public VolunteerSaveDialog_ViewBinding(VolunteerSaveDialog target, View source) {
        this.dialog = target;
        // findRequiredView throws if the layout lacks this id, so a renamed id fails when binding
        // rather than on a tap.
        View clickView = Utils.findRequiredView(source, R.id.super_dialog_left, "method 'onViewClicked'");
        view = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on the parameter holds the second view, not the root, so any later lookup must
        // not search from source.
        source = Utils.findRequiredView(source, R.id.super_introduce, "method 'onViewClicked'");
        view1 = source;
        source.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means an earlier unbind has run, so a second call throws.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            dialog = null;
            view.setOnClickListener(null);
            view = null;
            view1.setOnClickListener(null);
            view1 = null;
        }
    }
}
