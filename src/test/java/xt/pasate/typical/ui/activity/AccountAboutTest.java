/*
 * Opens the About screen from MainActivity's account tab and checks it for a signed-in user and
 * for a guest. openAbout builds MainActivity, switches to tab 4, keeps the CenterFragment the
 * pager adapter gives for that position, taps super_info and returns the intent that tap started
 * for a result. Robolectric records that start without launching it, so each test builds
 * AboutActivity from the returned intent itself. The signed-in test then hands About's result back
 * to main with receiveResult to check how the header reacts.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.PreferenceUtils;
import xt.pasate.typical.AccountState;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.fragment.CenterFragment;

@RunWith(RobolectricTestRunner.class)
public class AccountAboutTest {

    @Rule
    public StandIn standIn = new StandIn();


    private MainActivity main;
    private CenterFragment center;

    private Intent openAbout() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The settle lets the tab's fragment load its views before the adapter's item 4 is read
        // and super_info is looked up in main.
        main.onSelect(4);
        StandIn.settle();
        center = (CenterFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(4);
        main.findViewById(R.id.super_info).performClick();
        // Sets main and center as side effects, so every test calls this before touching either
        // field.
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    /** Job 6: About shows the app's name and version; logging out drops the token and the "我的" header. */
    @Test
    public void aboutShowsVersionAndLogsOut() {
        standIn.signIn("13512345678");
        Intent intent = openAbout();
        // Waiting for the masked phone in the header makes sure the user info has arrived before
        // About is built, so the logout below has a signed-in header to clear.
        StandIn.await(() -> "135****5678".equals(center.tvPhone.getText().toString()));
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("高考志愿", about.tvName.getText().toString());
        assertEquals("版本 1.0", about.tvVersion.getText().toString());

        about.tvLogout.performClick();
        StandIn.settle();
        assertTrue(about.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
        assertEquals("", PreferenceUtils.getString("token"));
        assertEquals("欢迎注册/登录", center.tvPhone.getText().toString());
        // Only after main receives RESULT_OK are the VIP badge and the "more info" line checked;
        // the phone text above changes before that.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, center.ivVip.getVisibility());
        assertEquals(View.VISIBLE, center.tvMoreInfo.getVisibility());
    }

    /** Job 6's rule: a guest's About has nothing to log out of, and back leaves it. */
    @Test
    public void guestAboutHasNoLogout() {
        // No signIn here, so the token is empty when About is built.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, openAbout()).setup().get();
        assertEquals(View.GONE, about.tvLogout.getVisibility());
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }
}
