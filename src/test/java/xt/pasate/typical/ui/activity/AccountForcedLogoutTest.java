/*
 * Checks that a screen opened after the same phone has logged in from a second client shows the
 * server's dialog, and that its OK leads to LoginActivity. logInElsewhere goes straight to the
 * server over HttpURLConnection from the test thread, reading the sent code out of the server's
 * store. The test then builds each screen type, waits for the dialog text in the decor view,
 * checks the token was already cleared, and taps the dialog's OK.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.util.PreferenceUtils;
import xt.pasate.typical.AccountState;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.analyse.GradeAnalyseActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountForcedLogoutTest {

    @Rule
    public StandIn standIn = new StandIn();


    /** Another device's login with this phone, through the server's user/sendCode and user/login. */
    private void logInElsewhere(String mobile) throws IOException {
        // sendCode must come first: the code read below from store.codes only exists once it has
        // run.
        post("user/sendCode", "{\"mobile\":\"" + mobile + "\"}");
        post("user/login", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + standIn.server.store.codes.get(mobile) + "\"}");
    }

    /**
     * setDoOutput(true) turns the request into a POST. A reply without "code":10000 fails the
     * assertion, as does an HTTP error, which getInputStream throws as an IOException.
     */
    private static void post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + StandIn.port() + "/" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":10000"));
    }

    /** Job 7's dialogs: signed in here, then elsewhere, the screen says so, and its OK leads to the login page. */
    @Test
    public void loggedInElsewhereDialogLeadsToLogin() throws IOException {
        // Both screen types run in one test; each pass signs in again because the previous pass's
        // dialog cleared the token.
        for (Class<? extends Activity> type : Arrays.asList(SchoolDetailsActivity.class, GradeAnalyseActivity.class)) {
            standIn.signIn("13800000007");
            logInElsewhere("13800000007");
            // Both types get the same school extras.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("school_id", "1").putExtra("school_name", "北京大学");
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            View decor = screen.getWindow().getDecorView();
            // The dialog is searched for in the decor view, since it is not part of the activity's
            // content view.
            StandIn.await(() -> AccountState.findText(decor, "账号已在其他地方登录，请重新登录") != null);
            // The token is already empty before OK is tapped, so clearing it does not depend on
            // the button.
            assertEquals("", PreferenceUtils.getString("token"));

            View ok = AccountState.findText(decor, "确定");
            assertNotNull(ok);
            ok.performClick();
            StandIn.settle();
            assertTrue(screen.isFinishing());
            assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
