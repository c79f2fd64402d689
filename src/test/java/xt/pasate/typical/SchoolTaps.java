package xt.pasate.typical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ClickUtils;
import app.util.PreferenceUtils;
import butterknife.internal.DebouncingOnClickListener;

import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.Dispatcher;

/** Taps for the school screens' tests: rows of lists, dialog buttons, the started screens. */
public class SchoolTaps {

    /** Static state an earlier test leaves behind: ButterKnife takes one click per frame and re-enables
     *  clicks from the main looper (a test that ended before that frame leaves them off), and
     *  PreferenceUtils keeps the preferences of the first test's application, ClickUtils the last tap. */
    public static void fresh() throws ReflectiveOperationException {
        // The field is static and not public, so reflection sets it on the class with a null
        // receiver.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Null makes the next use bind to the current test's application.
        PreferenceUtils.preferences = null;
        // Zero keeps the first tap of this test clear of the guard.
        ClickUtils.lastClickTime = 0;
    }

    /** Waits past app.util.ClickUtils' 500 ms guard against double taps. */
    public static void pause() {
        // 600 ms clears the 500 ms guard with 100 ms to spare.
        sleep(600);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until no request of the app is under way, and the answers (and the requests they
     *  start) have arrived. */
    public static void answers() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        // Needs three quiet passes in a row, 20 ms apart. An answer handled on the looper can
        // start a further request, so one empty check could fall between them. Gives up after 10
        // s.
        for (int quiet = 0; quiet < 3; sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // Any running or queued call resets the count.
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the server");
        }
    }

    /** Lets delayed work of the main looper (debounced searches, posted loads) run, then the answers arrive. */
    public static void idleFor(long millis) {
        // Advances the looper's clock, not the wall clock, so delayed posts run without waiting.
        // answers() then collects the requests they start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        answers();
    }

    /** The row at an adapter position of a list on screen. */
    public static View row(RecyclerView list, int position) {
        // Waits for the answers first so the adapter has its rows. A position without a laid-out
        // view still gives a null holder, and this throws.
        answers();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The view showing a text in a view tree (DialogX shows its dialogs in the decor view). */
    public static View withText(View view, String text) {
        // Depth-first, first match in child order. Null when nothing matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The class name of the next screen the activity started, or null. */
    public static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue. A second call gives the next
        // started screen, or null.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
