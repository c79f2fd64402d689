/*
 * Drives the home tab's test entries under Robolectric. A signed-in user's study-plan tap starts
 * HtmlActivity with a link that carries the saved token. The activity loads that link and, once
 * the page finishes, evaluates getToken with the same token. The page's JsBridge methods are then
 * called directly to check the screens and extras they start. In the second test, a guest's tap on
 * the start-test entry starts LoginActivity instead.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;
import xt.pasate.typical.ui.fragment.HomeFragment;

/** Job 53: the in-app tests in HtmlActivity, the token handed to the page and its JavaScript bridge. */
@RunWith(RobolectricTestRunner.class)
public class HomeWebTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void studyPlanPageGetsTheTokenAndItsBridgeOpensScreens() {
        standIn.signIn("13800000053");
        // The token is read back after sign-in, so the expected link and the JavaScript call both
        // match whatever signIn stored.
        String token = app.util.PreferenceUtils.getString("token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment at pager position 0 is taken from the adapter so that buttons in its view
        // can be clicked.
        HomeFragment home = (HomeFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0);
        StandIn.settle();

        home.getView().findViewById(R.id.tv_plan).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("http://quiz.example/plan/?token=" + token, open.getStringExtra("link"));

        HtmlActivity page = Robolectric.buildActivity(HtmlActivity.class, open).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        assertEquals("http://quiz.example/plan/?token=" + token, web.getLastLoadedUrl());
        // Robolectric's shadow WebView runs no page, so onPageFinished is called by hand; this is
        // what makes the activity evaluate the getToken call checked next.
        web.getWebViewClient().onPageFinished(page.webView, web.getLastLoadedUrl());
        assertEquals("getToken('" + token + "')", web.getLastEvaluatedJavascript());

        // JsBridge is an inner class, so it is built on the page instance. The argument is the
        // JSON the page would send, and its ID "12" becomes the major_id extra "12".
        page.new JsBridge().androidMethodFirst("{\"ID\":\"12\"}");
        Intent major = shadowOf(page).getNextStartedActivity();
        assertEquals(MajorDetailsActivity.class.getName(), major.getComponent().getClassName());
        assertEquals("12", major.getStringExtra("major_id"));

        // The int comes through unchanged as the level extra. 0 is the default read, so a missing
        // extra would fail the check.
        page.new JsBridge().androidMethodSecond(2);
        Intent vip = shadowOf(page).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(2, vip.getIntExtra("level", 0));
    }

    @Test
    public void guestTappingATestIsSentToLogIn() {
        // There is no signIn in this test, so the tap below is made as a guest.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0);
        StandIn.settle();

        home.getView().findViewById(R.id.tv_start_test).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(xt.pasate.typical.ui.activity.login.LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
