package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils2 {

    /**
     * dp to pixels at the screen density, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds. For example, 6 dp at density 2.75 is 16.5 + 0.5 =
        // 17 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The int overload only forwards, so both overloads round the same way.
     */
    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /**
     * Width of the activity's display in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
