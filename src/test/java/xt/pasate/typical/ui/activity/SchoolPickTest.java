/*
 * Tests PickSchoolActivity, the school list opened with a search_type extra, with its drop-down
 * filters and its 填志愿 (fill in choices) button. open() builds the page with a search_type and lets
 * the first answers arrive; fill() taps 填志愿 after a pause. The tests cover paging and the region
 * filter, the nature filter and its clear button, and how 填志愿 gates on login, user info and score.
 * They also cover which page 填志愿 leads to, following volunteerMode, and how search_type picks the
 * detail page and passes on to the name search.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xt.pasate.typical.SchoolTaps.answers;
import static xt.pasate.typical.SchoolTaps.pause;
import static xt.pasate.typical.SchoolTaps.row;
import static xt.pasate.typical.SchoolTaps.started;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.SchoolTaps;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.RankSchool;
import xt.pasate.typical.ui.activity.cast.CastSchoolDetailActivity;
import xt.pasate.typical.ui.activity.college.CollegeRecommendActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.activity.search.SearchSchoolActivity;
import xt.pasate.typical.ui.activity.volunteer.FillVolunteerActivity;

@RunWith(RobolectricTestRunner.class)
public class SchoolPickTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void fresh() throws ReflectiveOperationException {
        SchoolTaps.fresh();
    }

    /** Opened as the home page's "综合查询" opens it. */
    static PickSchoolActivity open(int searchType) {
        // search_type is the only extra set; 1 and 2 lead rows to different detail pages, as
        // searchTypeChoosesTheDetailPage shows.
        PickSchoolActivity activity = Robolectric.buildActivity(PickSchoolActivity.class,
                new Intent().putExtra("search_type", searchType)).setup().get();
        answers();
        return activity;
    }

    /** Taps "填志愿" (after the double-tap guard) and lets the answers arrive. */
    static void fill(PickSchoolActivity activity) {
        pause();
        activity.findViewById(R.id.ll_fill_volunteer).performClick();
        answers();
    }

    /** Job 10: all colleges in pages of 20; a region picked in the filter narrows the list; a row opens its details. */
    @Test
    public void browseFilterAndOpen() {
        PickSchoolActivity activity = open(1);
        // The first page holds 20 schools; scrolling to row 20 loads the rest, 28 in all.
        assertEquals(20, activity.schoolAdapter.getData().size());
        RecyclerView list = activity.findViewById(R.id.school_recycler_view);
        SchoolTaps.idleFor(100);
        list.scrollToPosition(20);
        StandIn.await(() -> activity.schoolAdapter.getData().size() == 28);

        // Tab child 0 pairs with popup panel 0 here, and tab child 6 with panel 3 in the nature
        // test, so tab child 2k opens panel k.
        activity.mDropDownMenu.tabMenuView.getChildAt(0).performClick();
        View cities = activity.mDropDownMenu.popupMenuViews.getChildAt(0);
        // Row 1 of the region list is 上海, as the next line checks against cityAdapter.
        row(cities.findViewById(R.id.recycler_view), 1).performClick();
        assertEquals("上海", activity.cityAdapter.getData().get(1).getName());
        pause();
        activity.cityConfirmButton.performClick();
        answers();
        // Confirming narrows the list to the 5 schools in 上海, and the loop below checks each one's
        // province.
        assertEquals(5, activity.schoolAdapter.getData().size());
        for (RankSchool.SchoolListBean school : activity.schoolAdapter.getData()) assertEquals("上海", school.getProvince());
        // A tab with an active filter is drawn in main_color.
        assertEquals(activity.getColor(R.color.main_color),
                ((TextView) activity.mDropDownMenu.tabMenuView.getChildAt(0)).getCurrentTextColor());

        pause();
        // The first 上海 row opens SchoolDetailsActivity with that school's name and id as extras.
        row(list, 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("上海交通大学", details.getStringExtra("school_name"));
        assertEquals("7", details.getStringExtra("school_id"));
    }

    /** The fourth tab's nature filter narrows the list; clearing only deselects, confirming shows all again. */
    @Test
    public void natureFilterAndClear() {
        PickSchoolActivity activity = open(1);
        activity.mDropDownMenu.tabMenuView.getChildAt(6).performClick();
        View panel = activity.mDropDownMenu.popupMenuViews.getChildAt(3);
        // The order of the nature rows is not assumed: this picks whichever of the first two rows
        // is 民办 (private).
        int privateRow = activity.natureAdapter.getData().get(0).getName().equals("民办") ? 0 : 1;
        row(panel.findViewById(R.id.property_recycler_view), privateRow).performClick();
        pause();
        activity.filterConfirmButton.performClick();
        answers();
        // Two private schools remain.
        assertEquals(2, activity.schoolAdapter.getData().size());

        pause();
        // Clearing only deselects, so the list keeps its 2 rows until confirm is tapped again,
        // which brings back the first page of 20.
        activity.filterClearButton.performClick();
        answers();
        assertEquals(2, activity.schoolAdapter.getData().size());
        pause();
        activity.filterConfirmButton.performClick();
        answers();
        assertEquals(20, activity.schoolAdapter.getData().size());
    }

    /** "填志愿": a guest logs in, then makes a grade card; a user's first tap loads the user info, and no score asks for a card. */
    @Test
    public void fillButtonGates() {
        PickSchoolActivity guest = open(1);
        fill(guest);
        ShadowActivity.IntentForResult login = shadowOf(guest).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // A guest's tap starts LoginActivity for a result with request code 10005.
        assertEquals(10005, login.requestCode);
        shadowOf(guest).receiveResult(login.intent, Activity.RESULT_OK, null);
        // After RESULT_OK from the login, the page starts the grade-card screen with 10003; the
        // loop that follows drains the rest of the started-activity queue before the next part.
        assertEquals(10003, shadowOf(guest).getNextStartedActivityForResult().requestCode);
        while (started(guest) != null) continue;

        standIn.signIn("13800000001");
        PickSchoolActivity activity = open(1);
        fill(activity);
        // A signed-in user's first tap starts nothing and only fills userInfo.
        assertNull(started(activity));
        assertNotNull(activity.userInfo);
        // With no score, the second tap shows a dialog whose 好的 (OK) button starts GradeActivity
        // with 10003.
        fill(activity);
        SchoolTaps.withText(activity.getWindow().getDecorView(), "好的").performClick();
        ShadowActivity.IntentForResult grade = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GradeActivity.class.getName(), grade.intent.getComponent().getClassName());
        assertEquals(10003, grade.requestCode);
    }

    /** With a grade card: schools within reach lead on to filling a table, none to the recommendations. */
    @Test
    public void fillButtonFollowsTheSchoolCount() {
        Store.User user = standIn.signIn("13800000002");
        user.provinceId = 1;
        user.provinceName = "北京";
        user.score = "640";
        PickSchoolActivity activity = open(1);
        // volunteerMode is above 0 when schools are within reach of the 北京 640 card; of the two
        // fill taps, the first loads userInfo, and the second leads to FillVolunteerActivity.
        assertTrue(activity.volunteerMode > 0);
        fill(activity);
        fill(activity);
        assertEquals(FillVolunteerActivity.class.getName(), started(activity));

        // A score of 300 leaves volunteerMode at 0, so 填志愿 leads to CollegeRecommendActivity
        // instead.
        user.score = "300";
        PickSchoolActivity low = open(1);
        fill(low);
        fill(low);
        assertEquals(0, low.volunteerMode);
        assertEquals(CollegeRecommendActivity.class.getName(), started(low));
    }

    /** A search_type other than 1 sends rows to the cast page, and is passed on to the name search. */
    @Test
    public void searchTypeChoosesTheDetailPage() {
        // search_type 2 sends a row tap to CastSchoolDetailActivity.
        PickSchoolActivity activity = open(2);
        row(activity.findViewById(R.id.school_recycler_view), 0).performClick();
        assertEquals(CastSchoolDetailActivity.class.getName(), started(activity));
        pause();
        activity.findViewById(R.id.ml_school_search).performClick();
        answers();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchSchoolActivity.class.getName(), search.getComponent().getClassName());
        // 1 is the default read here, so the value 2 proves the extra was passed on to
        // SearchSchoolActivity.
        assertEquals(2, search.getIntExtra("search_type", 1));
    }
}
