/*
 * A Robolectric test of how ApiRequester handles an expired-token reply. A local HttpServer on
 * StandIn.port answers every path with code 10002. The test stores a token, registers itself on
 * EventBus to collect StatusEvent codes, sends a request, and runs the main looper until the
 * callback's onEmpty is called or ten seconds pass. It then checks the message code, that the
 * stored token is now empty, and that exactly one status event, with code 0, arrived.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.callback.MessageCallback;
import app.event.StatusEvent;
import app.util.PreferenceUtils;
import xt.pasate.typical.StandIn;

/** Job 7: a request answered with code 10002 logs the user out. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequesterTest {

    private HttpServer server;
    /**
     * Codes of every StatusEvent received while registered; the test expects exactly one, 0.
     */
    private final List<Integer> statuses = new ArrayList<>();

    @Subscribe
    public void onStatus(StatusEvent event) {
        statuses.add(event.getCode());
    }

    @After
    public void tearDown() {
        // Unregistering keeps this instance, which belongs to one test, from receiving events that
        // later tests post.
        EventBus.getDefault().unregister(this);
        if (server != null) server.stop(0);
    }

    @Test
    public void badTokenRemovesTokenAndPostsLoggedOut() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", StandIn.port()), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"code\":10002,\"message\":\"token invalid\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        PreferenceUtils.putString("token", "old-token");
        EventBus.getDefault().register(this);
        // One-element arrays let the anonymous callback record results that the test thread reads
        // afterwards.
        final int[] message = {0};
        final boolean[] done = {false};

        ApiRequester.postJsonForData(null, "https://api.example/api/user/getUserInfo", new JSONObject(),
                new MessageCallback() {
                    @Override
                    public void onData(int code, JSONObject data, String msg) {
                    }

                    @Override
                    public void onMessage(int code, String msg) {
                        message[0] = code;
                    }

                    @Override
                    public void onEmpty() {
                        done[0] = true;
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        // Idling the main looper runs whatever the request posted there; the loop stops on onEmpty
        // or after 10 s, and the assertTrue below reports a timeout.
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertTrue(done[0]);
        assertEquals(10002, message[0]);
        assertEquals("", PreferenceUtils.getString("token"));
        assertEquals(1, statuses.size());
        assertEquals(0, (int) statuses.get(0));
    }
}
