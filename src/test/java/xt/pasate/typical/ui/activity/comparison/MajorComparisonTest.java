/*
 * Tests school comparison reached from the home menu. Schools are ticked from a recommended list
 * or a search, gathered in an added list, and compared two or three at a time on a detail screen.
 * A signed-in user with a grade card is needed to reach the screen; without one the home tap
 * starts nothing. The compare button passes the ticked schools as a comma-joined school_list
 * extra, and the details keep the order they were added in.
 */
package xt.pasate.typical.ui.activity.comparison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;
import xt.pasate.typical.MajorTaps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.ComparisonDetailsBean;
import xt.pasate.typical.ui.activity.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class MajorComparisonTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** A signed-in user with a grade card: Beijing, 650. */
    private Store.User candidate() {
        // Province 1, named 北京, subjects 3, 5 and 6, and a score of 650 form the grade card, set
        // straight on the store's user.
        Store.User user = standIn.signIn("13800000073");
        user.provinceId = 1;
        user.provinceName = "北京";
        user.subjectList = Arrays.asList(3, 5, 6);
        user.score = "650";
        return user;
    }

    private static ComparisonSchoolActivity open() {
        // The home tap is checked to land on the comparison screen before that screen is built;
        // the wait covers the recommended list's load.
        Intent intent = MajorTaps.fromHome(R.id.tv_menu_comparison);
        assertEquals(ComparisonSchoolActivity.class.getName(), intent.getComponent().getClassName());
        ComparisonSchoolActivity activity = Robolectric.buildActivity(ComparisonSchoolActivity.class, intent).setup().get();
        StandIn.await(() -> !activity.recommendAdapter.getData().isEmpty());
        return activity;
    }

    /** Taps the add button of a row of a school list. */
    private static void add(RecyclerView list, int position) {
        // Taps the is_add view inside the row, not the row itself.
        MajorTaps.tap(MajorTaps.row(list, position).findViewById(R.id.is_add));
    }

    /** Job 20: two recommended schools and one found by search, compared side by side. */
    @Test
    public void comparesRecommendedAndSearchedSchools() {
        candidate();
        ComparisonSchoolActivity activity = open();
        // Names are read before adding, so the comparison order can be checked against them at the
        // end.
        String first = activity.recommendAdapter.getData().get(0).getName();
        String second = activity.recommendAdapter.getData().get(1).getName();
        add(activity.mRecommendRecyclerView, 0);
        add(activity.mRecommendRecyclerView, 1);
        assertEquals(2, activity.addAdapter.getData().size());

        // tvAdd opens the search, and 600 ms of looper time lets the keyword 复旦 be searched.
        MajorTaps.tap(activity.tvAdd);
        activity.etInput.setText("复旦");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StandIn.await(() -> !activity.searchAdapter.getData().isEmpty());
        add(activity.mSearchRecyclerView, 0);
        MajorTaps.tap(activity.superComparison);
        MajorTaps.tap(activity.superComparison);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComparisonDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ComparisonDetailsActivity details = Robolectric.buildActivity(ComparisonDetailsActivity.class, intent).setup().get();
        StandIn.await(() -> !details.adapter.getData().isEmpty());
        List<String> names = new ArrayList<>();
        for (ComparisonDetailsBean.ListBean school : details.adapter.getData()) names.add(school.getSchool_name());
        // The comparison keeps add order: two recommended schools, then 复旦大学, whose 985 flag is 1
        // and whose type is 综合.
        assertEquals(Arrays.asList(first, second, "复旦大学"), names);
        assertEquals("2024年最低分", details.tvMinScoreYear.getText().toString());
        ComparisonDetailsBean.ListBean fudan = details.adapter.getData().get(2);
        assertEquals(1, fudan.getIs_985());
        assertEquals("综合", fudan.getSchool_type());
    }

    /** A recommended school added again from the search is compared once. */
    @Test
    public void aSchoolAddedTwiceIsComparedOnce() {
        candidate();
        ComparisonSchoolActivity activity = open();
        add(activity.mRecommendRecyclerView, 0);
        MajorTaps.tap(activity.tvAdd);
        // Searches the exact name of the first recommended school, already added. Adding its
        // search row leaves the added list at 1.
        activity.etInput.setText(activity.recommendAdapter.getData().get(0).getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StandIn.await(() -> !activity.searchAdapter.getData().isEmpty());
        add(activity.mSearchRecyclerView, 0);
        assertEquals(1, activity.addAdapter.getData().size());
    }

    /** Only 2 or 3 ticked schools are compared: one, or four with none unticked, only toasts. */
    @Test
    public void comparesOnlyTwoOrThreeSchools() {
        candidate();
        ComparisonSchoolActivity activity = open();
        add(activity.mRecommendRecyclerView, 0);
        MajorTaps.tap(activity.superComparison);
        // With one school ticked the button only toasts.
        assertEquals("请选择2到3所学校进行对比", ShadowToast.getTextOfLatestToast());
        // Rows 1 to 3 make four ticked schools, so the tap starts nothing.
        for (int i = 1; i < 4; i++) add(activity.mRecommendRecyclerView, i);
        MajorTaps.tap(activity.superComparison);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Unticking the added list's entry at index 3 leaves 4 - 1 = 3, and the tap now starts the
        // comparison with three comma-separated ids.
        MajorTaps.tapItem(activity.mComRecyclerView, 3);
        MajorTaps.tap(activity.superComparison);
        String ids = shadowOf(activity).getNextStartedActivity().getStringExtra("school_list");
        assertEquals(3, ids.split(",").length);
    }

    /** The home tab's gate: a guest goes to the login, a user without a grade card gets the grade prompt. */
    @Test
    public void homeGateAsksForLoginThenGrade() {
        // A guest's tap yields the login intent.
        assertEquals(LoginActivity.class.getName(), MajorTaps.fromHome(R.id.tv_menu_comparison).getComponent().getClassName());
        standIn.signIn("13800000074");
        // A signed-in user with no grade card gets null, meaning the tap started no activity.
        assertNull(MajorTaps.fromHome(R.id.tv_menu_comparison));
    }
}
