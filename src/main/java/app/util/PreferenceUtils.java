/*
 * Wraps one private SharedPreferences file with static string and boolean getters, setters and
 * removal. Every method opens the file lazily into the shared static field on first use, so
 * whichever call comes first needs the application context to be ready. Writes go through commit,
 * which writes synchronously on the calling thread.
 */
package app.util;

import android.content.SharedPreferences;

import xt.pasate.typical.App;

public class PreferenceUtils {
    public static SharedPreferences preferences;

    public static void putString(String key, String value) {
        if (preferences == null)
            preferences = App.getContext().getSharedPreferences("CommonUtils",
                    App.getContext().MODE_PRIVATE);


        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static Boolean getBoolean(String key) {
        if (preferences == null)
            preferences = App.getContext().getSharedPreferences("CommonUtils",
                    App.getContext().MODE_PRIVATE);


        // A missing key reads as false, so an absent key and a stored false look the same to
        // callers.
        return preferences.getBoolean(key, false);
    }

    public static String getString(String key) {
        if (preferences == null)
            preferences = App.getContext().getSharedPreferences("CommonUtils",
                    App.getContext().MODE_PRIVATE);

        // A missing key returns an empty string rather than null.
        return preferences.getString(key, "");
    }

    public static void putBoolean(String key, Boolean value) {
        if (preferences == null)
            preferences = App.getContext().getSharedPreferences("CommonUtils",
                    App.getContext().MODE_PRIVATE);


        SharedPreferences.Editor editor = preferences.edit();
        // The Boolean is unboxed here, so passing null throws NullPointerException.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void remove(String key) {
        if (preferences == null)
            preferences = App.getContext().getSharedPreferences("CommonUtils",
                    App.getContext().MODE_PRIVATE);


        SharedPreferences.Editor editor = preferences.edit();
        // Removing an absent key changes nothing; later reads return the defaults used by the
        // getters.
        editor.remove(key);
        editor.commit();
    }

}
