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


    /** Job 7's dialogs: a token the server no longer knows, the screen says so, and its OK leads to the login page. */
    @Test
    public void loggedInElsewhereDialogLeadsToLogin() {
        for (Class<? extends Activity> type : Arrays.asList(SchoolDetailsActivity.class, GradeAnalyseActivity.class)) {
            PreferenceUtils.putString("token", "taken-over-token");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("school_id", "1").putExtra("school_name", "北京大学");
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            View decor = screen.getWindow().getDecorView();
            StandIn.await(() -> AccountState.findText(decor, "账号已在其他地方登录，请重新登录") != null);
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
