/*
 * Writes any object, null included, to the debug log under the tag "typical".
 */
package app.util;

import android.util.Log;

public class LogUtils {

    public static final String TAG = "typical";

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }
}
