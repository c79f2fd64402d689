package xt.pasate.typical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.fragment.ConsultFragment;

/** Steps the consulting and expert tests share: taps on list rows, the started screens, a fresh start. */
public final class ConsultSteps {

    private ConsultSteps() {
    }

    /** No activity, click, toast or stored preference left over from an earlier test. */
    public static void reset() {
        // Statics outlive a test, so the cached preferences, activities, last click and toast are
        // cleared.
        PreferenceUtils.preferences = null;
        ActivityUtils.activityList.clear();
        ClickUtils.lastClickTime = 0;
        ToastUtils.toast = null;
        try {
            // the picker's own guard against a second tap within 800 ms of the (test) clock
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The consult tab of a freshly started app, its teachers loaded. */
    public static ConsultFragment consultTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onSelect(1);
        ConsultFragment tab = (ConsultFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(1);
        // Waits until the server's teacher list has filled the adapter.
        StandIn.await(() -> tab.adapter.getData().size() > 0);
        return tab;
    }

    /** The first view of a type under root. */
    public static <V extends View> V ofType(View root, Class<V> type) {
        // Depth first, in child order; null when no view has the type.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = ofType(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The row of the list at an adapter position, laid out. */
    public static View row(RecyclerView list, int position) {
        // a new list is laid out on the next frame
        StandIn.await(() -> {
            // Scrolls again on every try, and the row exists only once a layout pass has run.
            list.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets a second of the screen's time pass, so that a dialog's entry animation ends. */
    public static void animate() {
        // One second of the main looper's clock, not real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.settle();
    }

    /**
     * The gallery the screen opened hands back the pictures picked: files on the device. (The
     * picker's own screens can't run here, so its result is given as it would give it.)
     */
    public static void pick(Activity activity, String... names) throws IOException {
        // Takes the next started-for-result Intent, so a second call sees the one after it.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!gallery.getComponent().getClassName().startsWith("com.luck.picture.lib.")) {
            throw new AssertionError("no picker started: " + gallery);
        }
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            LocalMedia media = new LocalMedia();
            media.setPath(file.getAbsolutePath());
            media.setMimeType("image/png");
            media.setWidth(10);
            media.setHeight(10);
            pictures.add(media);
        }
        // Delivers the picker's result to the activity's onActivityResult, the way a returning
        // picker would.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(pictures));
    }

    /** Chooses an item of the DialogX menu the screen shows, as a finger does (down, then the item's click). */
    public static void chooseInMenu(Activity activity, int index) {
        animate();
        ListView menu = ofType(activity.getWindow().getDecorView(), ListView.class);
        // The down event comes before the click, as from a finger.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        menu.dispatchTouchEvent(down);
        // getChildAt counts only the rows laid out, so index matches the item only while the list
        // is unscrolled.
        menu.performItemClick(menu.getChildAt(index), index, index);
        StandIn.settle();
    }

    /** Taps a view as the user does, past the app's fast-click guard. */
    public static void tap(View view) {
        // Cleared before each tap so taps close together are not dropped by the fast-click guard.
        ClickUtils.lastClickTime = 0;
        view.performClick();
        StandIn.settle();
    }

    /** The Intent of the screen the app started last (null when none). */
    public static Intent started() {
        // Takes the Intent off the queue: each call returns the next one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The Intent of the next screen the app starts (waiting for a server answer to start it), of the type given. */
    public static Intent started(Class<? extends Activity> type) {
        // peek leaves the Intent queued, so started() can still take it.
        StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = started();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** Opens the screen the app started, with its Intent, and waits for its first answers. */
    public static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, started(type)).setup().get();
        StandIn.settle();
        return activity;
    }

    public static String text(View root, int id) {
        // The view with this id must be a TextView; a missing id throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
