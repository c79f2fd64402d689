/*
 * Tests the favourites screen, reached from the main screen's tab at index 4, which lists a user's
 * favourite schools and majors in two tabs sharing one RecyclerView. Favourites are set up by
 * adding entries to the store's set for the user. Each entry is a kind and an id joined by a
 * colon; going by the assertions, kind 1 is a school and kind 2 a major. The list is checked again
 * after a lifecycle round trip, so changes made while the screen was away must show on resume.
 */
package xt.pasate.typical.ui.activity.collect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xt.pasate.typical.SchoolTaps.answers;
import static xt.pasate.typical.SchoolTaps.pause;
import static xt.pasate.typical.SchoolTaps.row;
import static xt.pasate.typical.SchoolTaps.started;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Set;

import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.SchoolTaps;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class SchoolCollectTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void fresh() throws ReflectiveOperationException {
        SchoolTaps.fresh();
    }

    /** Taps "我的收藏" on the "我的" tab and returns the screen it starts. */
    static String tapFavourites() {
        // Opens the main screen, switches to tab index 4 and taps the favourites entry.
        // started(main) returns the class name of whatever that tap launched, so one helper covers
        // both the login redirect and the favourites screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onSelect(4);
        answers();
        pause();
        main.findViewById(R.id.super_new_report).performClick();
        answers();
        return started(main);
    }

    /** Job 55: "我的收藏" lists the schools and majors the user favourited, latest first; a school or a major opens its details. */
    @Test
    public void favouritesListed() {
        Store.User user = standIn.signIn("13800000031");
        Set<String> favourites = standIn.server.store.favouritesOf(user);
        // Schools 2 and 11, and major 1. School 11 is added last and comes first as 郑州大学, so row 1
        // is school 2, 清华大学.
        favourites.add("1:2");
        favourites.add("1:11");
        favourites.add("2:1");
        assertEquals(CollectActivity.class.getName(), tapFavourites());

        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        CollectActivity activity = controller.get();
        answers();
        assertEquals("我的收藏", activity.mTitle.getText().toString());
        assertEquals(2, activity.schoolAdapter.getData().size());
        assertEquals("郑州大学", activity.schoolAdapter.getData().get(0).getSchool_name());

        pause();
        row(activity.mRecyclerView, 1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("school_id"));
        assertEquals("清华大学", details.getStringExtra("school_name"));

        // a favourite taken back on the details page is gone when the list shows again
        favourites.remove("1:11");
        // Walks the activity through pause, stop, restart, start and resume, as when returning
        // from the details page. The list reloads and school 11, removed from the set above, is
        // gone, leaving 1.
        controller.pause().stop().restart().start().resume();
        answers();
        assertEquals(1, activity.schoolAdapter.getData().size());

        // The 专业 tab swaps the major adapter onto the same RecyclerView, which is why adapter
        // identity is checked.
        SchoolTaps.withText(activity.magicIndicator, "专业").performClick();
        answers();
        assertTrue(activity.mRecyclerView.getAdapter() == activity.majorAdapter);
        assertEquals(1, activity.majorAdapter.getData().size());
        assertEquals("计算机科学与技术", activity.majorAdapter.getData().get(0).getMajor_name());

        pause();
        // Row 0 is major 1, which opens its details by major_id.
        row(activity.mRecyclerView, 0).performClick();
        Intent major = shadowOf(activity).getNextStartedActivity();
        assertEquals(MajorDetailsActivity.class.getName(), major.getComponent().getClassName());
        assertEquals("1", major.getStringExtra("major_id"));
    }

    /** A guest's tap on "我的收藏" goes to the login; a user without favourites sees an empty list. */
    @Test
    public void guestLogsInAndNoFavouritesIsEmpty() {
        // With nobody signed in, the favourites entry leads to the login instead.
        assertEquals(LoginActivity.class.getName(), tapFavourites());

        standIn.signIn("13800000032");
        CollectActivity activity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        answers();
        // A newly signed-in user with nothing in the set gets an empty school list.
        assertTrue(activity.schoolAdapter.getData().isEmpty());
    }
}
