package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

import xt.pasate.typical.App;

public class AppUtils {

    /**
     * The application label as shown on the launcher.
     */
    public static String getAppName() {
        Context context = App.getContext();
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * ANDROID_ID of the device. Where the system gives none, a random id is made once and kept
     * in the preferences, so the value stays the same between runs.
     */
    public static String getUniqueDeviceId() {
        String id = Settings.Secure.getString(App.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Empty when the system gives no id. The fallback is read before making a new one, so it
        // is made only once.
        if (TextUtils.isEmpty(id)) {
            id = PreferenceUtils.getString("device_id");
            if (TextUtils.isEmpty(id)) {
                // Gives 32 hex characters: the 36-character UUID without its four hyphens.
                id = UUID.randomUUID().toString().replace("-", "");
                PreferenceUtils.putString("device_id", id);
            }
        }
        return id;
    }
}
