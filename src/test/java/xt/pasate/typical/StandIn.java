package xt.pasate.typical;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import app.db.DbManager;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import server.StandInServer;
import server.Store;

/** Test rule: the stand-in server on the port of server_url, a signed-in user, and waiting for answers. */
public class StandIn extends ExternalResource {

    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        // Static state outlives a test's Application: the open activities, the preferences, the
        // toast, the database, the last click, a debounced click, the subscribers. Start afresh.
        ActivityUtils.getActivityList().clear();
        PreferenceUtils.preferences = null;
        ToastUtils.toast = null;
        // Dropping both makes the database reopen for this test's application.
        DbManager.getInstance().daoMaster = null;
        DbManager.getInstance().daoSession = null;
        ClickUtils.lastClickTime = 0;
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // With defaultInstance null, EventBus.getDefault builds a new bus, so subscribers from
        // earlier tests are gone.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Started last, on the port the app already calls, so no app setting changes.
        server = new StandInServer().start(port());
    }

    @Override
    protected void after() {
        // Frees the port for the next test's rule.
        server.stop();
    }

    /** The port of the server the app is set to (server_url). */
    public static int port() {
        // Uri.getPort gives -1 when server_url names no explicit port.
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }

    /** Signs a user in as the login screen leaves it: the token (and phone) stored in the preferences. */
    public Store.User signIn(String mobile) {
        Store.User user = server.store.userFor(mobile);
        // The token comes from the server's store, so the server accepts it. Call this before
        // building the screen that reads it.
        PreferenceUtils.putString("token", server.store.newToken(user));
        PreferenceUtils.putString("phone", mobile);
        return user;
    }

    /** Runs the main looper until the condition holds (the server's answers arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        // Checks the condition after each idle, every 20 ms, for at most 10 s.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the app");
    }

    /** Runs the main looper for a while, so that every pending answer arrives. */
    public static void settle() {
        // 15 passes 20 ms apart, about 300 ms of wall time. An answer slower than that is still
        // pending afterwards.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
