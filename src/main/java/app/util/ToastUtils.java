/*
 * Shows toasts through one shared Toast object, so a new message replaces the text and duration of
 * the current one instead of queueing another.
 */
package app.util;

import android.widget.Toast;

import xt.pasate.typical.App;

public class ToastUtils {

    public static Toast toast;

    public static void showToast(CharSequence content) {
        showToast(content, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence content, int length) {
        if (toast == null) {
            // Created on first use with the application context, so it can be shown without an
            // activity.
            toast = Toast.makeText(App.getContext(), content, length);
        } else {
            toast.setText(content);
            toast.setDuration(length);
        }
        toast.show();
    }
}
