package xt.pasate.typical;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.ClickUtils;
import app.util.PreferenceUtils;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.fragment.HomeFragment;

/**
 * Taps for the Major* tests: once the app's fast-click guard (which reads the wall clock) has passed,
 * then the server's answers arrive.
 */
public final class MajorTaps {

    private MajorTaps() {
    }

    /**
     * Sleeps only as long as the click guard still needs. For example, with a delay of 500 and the
     * last tap 300 ms ago, wait is 500 + 20 - 300 = 220 ms. The extra 20 ms keeps the tap clear of
     * the boundary.
     */
    public static void tap(View view) {
        long wait = ClickUtils.lastClickTime + ClickUtils.MIN_CLICK_DELAY_TIME + 20 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        view.performClick();
        // Lets the answers to requests the click started arrive before the caller asserts.
        StandIn.settle();
    }

    public static void tapItem(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** The view of a list's row. */
    public static View row(RecyclerView list, int position) {
        layOutAll(list);
        // The holder is null for a position without a laid-out view, and then this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays a list out tall enough that every row has its view. */
    private static void layOutAll(RecyclerView list) {
        // Fixed exact size of 1080 by 8000 px. Rows below 8000 px still get no view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** Taps the row of a list that shows text. */
    public static void tapRow(RecyclerView list, String text) {
        layOutAll(list);
        // text returns null when nothing matches, and then the climb below throws. The climb stops
        // at the list's direct child, which is the row view.
        View row = text(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        tap(row);
    }

    /** Starts the app, taps a view of the home tab and gives back the screen it starts. */
    public static Intent fromHome(int viewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0);
        // A guest (empty token) is ready at once. A signed-in user is ready only once the home tab
        // has its user info, so the tap sees the loaded state.
        StandIn.await(() -> PreferenceUtils.getString("token").isEmpty() || home.userInfo != null);
        StandIn.settle();
        tap(main.findViewById(viewId));
        // Null when the tap started no screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown view under root whose text is exactly text (a tab title, a dialog button). */
    public static TextView text(View root, String text) {
        // Depth-first, so the first match in child order wins. Returns null when no view matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
