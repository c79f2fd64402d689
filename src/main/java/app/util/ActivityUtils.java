package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import xt.pasate.typical.App;

/**
 * Keeps the open activities, in the order they were created. BaseActivity adds itself in onCreate
 * and removes itself in onDestroy.
 */
public class ActivityUtils {

    /**
     * This list is not synchronized; BaseActivity adds and removes entries on the main thread.
     */
    public static final List<Activity> activityList = new ArrayList<>();

    /**
     * The live list, not a copy; the last entry is the top activity.
     */
    public static List<Activity> getActivityList() {
        return activityList;
    }

    /**
     * Starts cls from the top activity, or from the application context in a new task when no
     * activity is open.
     */
    public static void startActivity(Class<?> cls) {
        // The top activity is used, so the new screen stacks on it.
        Context context = activityList.isEmpty() ? App.getContext()
                : activityList.get(activityList.size() - 1);
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            // Starting from a non-Activity context without this flag makes startActivity throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * This is the same as startActivity(cls).
     */
    public static void launchActivity(Class<?> cls) {
        startActivity(cls);
    }

    /**
     * Finishes every open activity whose class is not cls, e.g. the home button returns to
     * MainActivity this way.
     */
    public static void finishActivitiesExcept(Class<?> cls) {
        // A copy is walked, because a finished activity removes itself from the list.
        for (Activity activity : new ArrayList<>(activityList)) {
            // Exact class match, so subclasses of cls are finished too.
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
