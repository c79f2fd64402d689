/*
 * Tests vocational college recommendations for a candidate. Tab headers of a drop-down menu open
 * filter panels, and each pick narrows the school list once its request answers. The major filter
 * is a chain of screens started for result: recommendations, then majors, then a major search.
 * Each result is handed back by hand with receiveResult, child to parent. The region panel shows
 * how many schools a tick would keep before it is confirmed, and reset restores the full list.
 */
package xt.pasate.typical.ui.activity.college;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.CollegeSchoolBean;
import xt.pasate.typical.ui.activity.enroll.ProbabilityEnrollRateTest;

@RunWith(RobolectricTestRunner.class)
public class ProbabilityCollegeRecommendTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Keeps adapter order, so list assertions also check order.
     */
    static List<String> schools(CollegeRecommendActivity activity) {
        List<String> names = new ArrayList<>();
        for (CollegeSchoolBean.ListBean bean : activity.schoolAdapter.getData()) names.add(bean.getSchool());
        return names;
    }

    /** Job 26: vocational picks, the 专升本 switch, then a major picked by search in the major screen. */
    @Test
    public void vocationalPicksWithUpgradeSwitchAndMajors() throws Exception {
        ProbabilityEnrollRateTest.candidate(standIn, "13800000026");
        CollegeRecommendActivity recommend = Robolectric.buildActivity(CollegeRecommendActivity.class).setup().get();
        // The unfiltered list has 5 schools, the base that every filter below narrows.
        StandIn.await(() -> recommend.schoolAdapter.getData().size() == 5);

        // Tab header 6 opens the panel whose entry at index 2 is the switch that narrows 5 schools
        // to 3.
        recommend.mDropDownMenu.tabMenuView.getChildAt(6).performClick();
        recommend.filterPopup.content.getChildAt(2).performClick();
        StandIn.await(() -> recommend.schoolAdapter.getData().size() == 3);
        assertEquals(Arrays.asList("北京电子科技职业学院", "海南职业技术学院", "河南职业技术学院"), schools(recommend));

        // Tab header 4 starts the major screen for result, and the IntentForResult is kept so its
        // answer can be routed back.
        recommend.mDropDownMenu.tabMenuView.getChildAt(4).performClick();
        ShadowActivity.IntentForResult toMajors = shadowOf(recommend).getNextStartedActivityForResult();
        CollegeMajorActivity majors = Robolectric.buildActivity(CollegeMajorActivity.class, toMajors.intent).setup().get();
        StandIn.await(() -> majors.majorAdapter.getData().size() > 0);
        // The major screen opens on 电子与信息大类, with its count reading 3 before any search pick.
        assertEquals("电子与信息大类", majors.tvMajorName.getText().toString());
        assertEquals("3", majors.tvCount.getText().toString());

        majors.layoutSearch.performClick();
        ShadowActivity.IntentForResult toSearch = shadowOf(majors).getNextStartedActivityForResult();
        CollegeSearchActivity search = Robolectric.buildActivity(CollegeSearchActivity.class, toSearch.intent).setup().get();
        search.etInput.setText("护理");
        // 500 ms of looper time lets the search for 护理 run. It finds one major, which row 0 ticks
        // so the count reads 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.await(() -> search.adapter.getData().size() == 1);
        ProbabilityEnrollRateTest.tapRow(search.mRecyclerView, 0);
        StandIn.await(() -> search.tvCount.getText().toString().equals("1"));
        search.findViewById(R.id.confirm).performClick();
        // The search result must reach the major screen before layoutSure is tapped, so the major
        // screen's own result carries the 护理 pick back and the recommendations narrow to 1 school.
        shadowOf(majors).receiveResult(toSearch.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        StandIn.settle();
        majors.layoutSure.performClick();
        shadowOf(recommend).receiveResult(toMajors.intent, Activity.RESULT_OK, shadowOf(majors).getResultIntent());
        StandIn.await(() -> recommend.schoolAdapter.getData().size() == 1);
        assertEquals("海南职业技术学院", recommend.schoolAdapter.getData().get(0).getSchool());
    }

    /** The region panel: a tick shows the matching count, confirm filters the list, reset brings all back. */
    @Test
    public void regionFilterCountsConfirmsAndResets() throws Exception {
        ProbabilityEnrollRateTest.candidate(standIn, "13800000126");
        CollegeRecommendActivity recommend = Robolectric.buildActivity(CollegeRecommendActivity.class).setup().get();
        // Waits for both the schools and the region list, since the tap below needs row 1, 河南.
        StandIn.await(() -> recommend.schoolAdapter.getData().size() == 5 && recommend.cityAdapter.getData().size() > 0);
        assertEquals("河南", recommend.cityAdapter.getData().get(1).getName());

        recommend.mDropDownMenu.tabMenuView.getChildAt(0).performClick();
        assertEquals("重置", recommend.firstResetButton.getText().toString());
        ProbabilityEnrollRateTest.tapRow(recommend.cityAdapter.getRecyclerView(), 1);
        // Ticking 河南 shows on the confirm button how many schools would remain, 1, before anything
        // is filtered.
        StandIn.await(() -> recommend.firstConfirmButton.getText().toString().equals("确定(所选高校1所)"));
        recommend.firstConfirmButton.performClick();
        StandIn.await(() -> recommend.schoolAdapter.getData().size() == 1);
        assertEquals("河南职业技术学院", recommend.schoolAdapter.getData().get(0).getSchool());

        // Reset clears the tick, the list goes back to 5, and the confirm button drops its count.
        recommend.firstResetButton.performClick();
        StandIn.await(() -> recommend.schoolAdapter.getData().size() == 5);
        assertEquals("确定", recommend.firstConfirmButton.getText().toString());
    }
}
