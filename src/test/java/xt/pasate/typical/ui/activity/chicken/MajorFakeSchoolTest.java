/*
 * Exercises the fake-school finder reached from the home menu. A province list filters the fake
 * schools shown, and a fake school opens a detail page naming the real schools it resembles. The
 * search box mixes real and fake results. A tapped result starts either the fake-school detail or
 * the regular school details, and each started intent is followed into the next screen. Searches
 * move the main looper clock forward before settling, so work the text change schedules for later
 * gets to run.
 */
package xt.pasate.typical.ui.activity.chicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xt.pasate.typical.MajorTaps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.ChickenSchoolBean;
import xt.pasate.typical.bean.SearchResultBean;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class MajorFakeSchoolTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * fromHome gives the intent the home menu item starts; the helper then waits until the
     * fake-school list has its first entries.
     */
    private static DiscernSchoolActivity open() {
        Intent intent = MajorTaps.fromHome(R.id.tv_menu_chicken);
        DiscernSchoolActivity activity = Robolectric.buildActivity(DiscernSchoolActivity.class, intent).setup().get();
        StandIn.await(() -> !activity.schoolAdapter.getData().isEmpty());
        return activity;
    }

    /**
     * Keeps adapter order, so assertions check order as well as membership.
     */
    private static List<String> fakes(DiscernSchoolActivity activity) {
        List<String> names = new ArrayList<>();
        for (ChickenSchoolBean.ListBean school : activity.schoolAdapter.getData()) names.add(school.getSchool_name());
        return names;
    }

    private static void search(DiscernSchoolActivity activity, String keyword) {
        activity.etInput.setText(keyword);
        // 600 ms of looper time lets delayed work posted by the text change run, and settle then
        // lets the resulting request finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StandIn.settle();
    }

    /** Job 19: the fake schools by province, one's details with the real schools it imitates, then a real one. */
    @Test
    public void browsesFakeSchoolsByProvinceToDetails() {
        DiscernSchoolActivity activity = open();
        // The header count reads 11 while the list holds the two Beijing entries. Tapping 河南
        // replaces them with that province's two.
        assertEquals("11", activity.tvSchoolNu.getText().toString());
        assertEquals(Arrays.asList("北京科技工程大学", "北京人民大学"), fakes(activity));
        MajorTaps.tapRow(activity.mCityRecyclerView, "河南");
        assertEquals(Arrays.asList("郑州理工大学", "河南工商管理大学"), fakes(activity));

        MajorTaps.tapRow(activity.mSchoolRecyclerView, "郑州理工大学");
        // Tapping a fake school starts its detail page with school_id 9005, and the detail page is
        // built from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("9005", intent.getStringExtra("school_id"));
        WildChickenDetailActivity details = Robolectric.buildActivity(WildChickenDetailActivity.class, intent).setup().get();
        StandIn.await(() -> !details.similarSchoolAdapter.getData().isEmpty());
        assertTrue(details.tvDescription.getText().toString().startsWith("郑州理工大学  不在教育部公布的全国高等学校名单中"));
        assertEquals("华南理工大学", details.similarSchoolAdapter.getData().get(0).getName());

        // The first similar school, 华南理工大学, opens the regular school details with id 16.
        MajorTaps.tapItem(details.mRecyclerView, 0);
        Intent real = shadowOf(details).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), real.getComponent().getClassName());
        assertEquals("16", real.getStringExtra("school_id"));
    }

    /** Job 19: a search mixes real and fake schools; a fake one opens the fake details, a real one the school. */
    @Test
    public void searchTellsFakeFromReal() {
        DiscernSchoolActivity activity = open();
        search(activity, "北京");
        // A hit shows the search list in place of the province list. The last result is the fake
        // 北京人民大学, flagged by isChicken.
        assertEquals(View.VISIBLE, activity.mSearchRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.mCityRecyclerView.getVisibility());
        SearchResultBean.SchoolListBean last = activity.searchAdapter.getData().get(activity.searchAdapter.getData().size() - 1);
        assertEquals("北京人民大学", last.getName());
        assertTrue(last.isChicken());

        // A fake result opens the fake-school detail, and the tap also brings the province list
        // back.
        MajorTaps.tapRow(activity.mSearchRecyclerView, "北京人民大学");
        Intent fake = shadowOf(activity).getNextStartedActivity();
        assertEquals(WildChickenDetailActivity.class.getName(), fake.getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.mCityRecyclerView.getVisibility());

        // The real 北京大学 result opens the regular details with school_id 1.
        search(activity, "北京大学");
        MajorTaps.tapRow(activity.mSearchRecyclerView, "北京大学");
        Intent real = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), real.getComponent().getClassName());
        assertEquals("1", real.getStringExtra("school_id"));
    }

    /** A name found nowhere keeps the province lists; so does emptying the box. */
    @Test
    public void unknownOrEmptySearchKeepsTheLists() {
        DiscernSchoolActivity activity = open();
        // A keyword with no hits leaves the search list hidden.
        search(activity, "火星");
        assertEquals(View.GONE, activity.mSearchRecyclerView.getVisibility());
        search(activity, "北京");
        // Clearing the box after a hit hides the search list again and shows the school list.
        search(activity, "");
        assertEquals(View.GONE, activity.mSearchRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.mSchoolRecyclerView.getVisibility());
    }
}
