/*
 * Checks MainActivity's tab switching and its back-press exit, and that the push handler it
 * registers with the Umeng PushAgent acts on a message's extras. The tab test walks tabs 4 down to
 * 0 through onSelect. For each tab it checks the pager position, the fragment class at that index
 * and that the fragment is resumed. One back press must leave the activity running; a second press
 * 10 ms later must leave it finishing.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import androidx.fragment.app.FragmentPagerAdapter;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.fragment.CenterFragment;
import xt.pasate.typical.ui.fragment.ConsultFragment;
import xt.pasate.typical.ui.fragment.HomeFragment;
import xt.pasate.typical.ui.fragment.VipFragment;
import xt.pasate.typical.ui.fragment.VolunteerFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** Job 57: the five tabs switch the pages; a second back press within a second finishes. */
    @Test
    public void tabsSwitchAndDoubleBackFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.settle();
        Class<?>[] pages = {HomeFragment.class, ConsultFragment.class, VolunteerFragment.class,
                VipFragment.class, CenterFragment.class};
        // Counting down from 4 means every onSelect call moves the pager off its previous page,
        // including the final return to 0.
        for (int tab = 4; tab >= 0; tab--) {
            activity.onSelect(tab);
            StandIn.settle();
            assertEquals(tab, activity.viewPager.getCurrentItem());
            FragmentPagerAdapter adapter = (FragmentPagerAdapter) activity.viewPager.getAdapter();
            assertEquals(pages[tab], adapter.getItem(tab).getClass());
            assertTrue(adapter.getItem(tab).isResumed());
        }

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // 10 ms keeps the two presses well inside the window in which a second press finishes the
        // activity.
        SystemClock.sleep(10);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** Job 56: a push message handed to the handler MainActivity sets reaches its code. */
    @Test
    public void pushMessageReachesTheHandler() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The handler is read back from PushAgent after setup, so the check covers the one
        // MainActivity installed.
        UmengMessageHandler handler = PushAgent.getInstance(activity).getMessageHandler();
        UMessage message = new UMessage();
        message.extra = new HashMap<>();
        message.extra.put("school_id", "5");
        // Clearing first means the match below can only come from this handleMessage call.
        ShadowLog.clear();

        handler.handleMessage(activity, message);

        // The handler logs the school_id extra, so the "5" put above shows up as Objectvalue=5.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Objectvalue=5")));
    }
}
