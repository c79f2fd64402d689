/*
 * Exercises LowerScoreActivity, which lists schools for the signed-in user's province, subjects
 * and score, and shows one school's yearly lines on a tap. The first test opens the page from the
 * home entry with a full grade card and checks the first page of 10 schools. It then scrolls to
 * load 10 more, opens one school's detail panel and goes back. The second test shows that without
 * a score the home entry yields no intent, and the page itself raises a toast and stays empty.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
import xt.pasate.typical.bean.LowerDetailsBean;

@RunWith(RobolectricTestRunner.class)
public class MajorLowerScoreTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** Job 23: a Beijing candidate with 650 sees the schools that admitted such a score, and one school's lines. */
    @Test
    public void listsSchoolsAndTheirLowLines() {
        // Each field of the grade card is set on the stored user before the page is built, because
        // the page reads them when it starts.
        Store.User user = standIn.signIn("13800000076");
        user.provinceId = 1;
        user.provinceName = "北京";
        user.subjectList = Arrays.asList(3, 5, 6);
        user.score = "650";
        // MajorTaps.fromHome gives the intent the home entry would start; in the second test,
        // without a grade card, it gives null.
        Intent intent = MajorTaps.fromHome(R.id.iv_lower_score);
        LowerScoreActivity activity = Robolectric.buildActivity(LowerScoreActivity.class, intent).setup().get();
        StandIn.await(() -> !activity.schoolAdapter.getData().isEmpty());
        assertEquals(10, activity.schoolAdapter.getData().size());
        assertEquals("中国人民大学", activity.schoolAdapter.getData().get(0).getSchool_name());
        // Scrolling to position 10, one past the first page, and idling the main looper lets the
        // next page load, bringing the list to 20 rows.
        activity.mRecyclerView.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StandIn.await(() -> activity.schoolAdapter.getData().size() == 20);

        // The detail panel takes the list's place: after the tap layoutInfo shows, and the back
        // icon below swaps the two back again.
        MajorTaps.tapRow(activity.mRecyclerView, "北京师范大学");
        StandIn.await(() -> activity.layoutInfo.getVisibility() == View.VISIBLE);
        assertEquals("北京师范大学", activity.tvName.getText().toString());
        List<String> lines = new ArrayList<>();
        for (LowerDetailsBean.ListBean line : activity.scoreAdapter.getData()) {
            lines.add(line.getYear() + " " + line.getBatch() + " " + line.getScore_plan() + " " + line.getScore_min());
        }
        // One string per year, newest first, made of year, batch, score_plan and score_min in that
        // order.
        assertEquals(Arrays.asList("2024 本科批 210 638", "2023 本科批 198 639", "2022 本科批 182 638"), lines);

        // Here the back icon closes the panel instead of finishing: the list is visible again and
        // layoutInfo is GONE.
        MajorTaps.tap(activity.findViewById(R.id.iv_back));
        assertEquals(View.VISIBLE, activity.mRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.layoutInfo.getVisibility());
    }

    /** The home tab asks for a grade card first; a user who reaches the page without one is told so. */
    @Test
    public void withoutAGradeCardTheUserIsAskedForOne() {
        standIn.signIn("13800000077");
        // With no grade card the home entry gives no intent, so the page is built with an empty
        // Intent to check its own guard.
        assertNull(MajorTaps.fromHome(R.id.iv_lower_score));
        LowerScoreActivity activity = Robolectric.buildActivity(LowerScoreActivity.class).setup().get();
        // The expected toast asks the user to fill in score information first.
        StandIn.await(() -> "请先填写成绩信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, activity.schoolAdapter.getData().size());
    }
}
