/*
 * Checks the school detail page that plots a province's score line and head-count bars, opened
 * with a school id and name. The candidate's province and score are written straight onto the
 * store's user before opening, since the charts unlock only with a score. Legend rows switch the
 * subject each chart plots. The locked panel's button sends a guest to login and a signed-in user
 * without a score to the VIP screen, each with its own request code.
 */
package xt.pasate.typical.ui.activity.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xt.pasate.typical.SchoolTaps.answers;
import static xt.pasate.typical.SchoolTaps.pause;
import static xt.pasate.typical.SchoolTaps.row;

import android.content.Intent;
import android.view.View;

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
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SchoolCastDetailTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void fresh() throws ReflectiveOperationException {
        SchoolTaps.fresh();
    }

    /** Opened as the college lists open it when search_type is not 1. */
    static CastSchoolDetailActivity open(String id, String name) {
        // The school goes in as two extras, school_id and school_name. The helper waits for
        // schoolDetail, so callers assert only after the detail request has answered.
        CastSchoolDetailActivity activity = Robolectric.buildActivity(CastSchoolDetailActivity.class,
                new Intent().putExtra("school_id", id).putExtra("school_name", name)).setup().get();
        StandIn.await(() -> activity.schoolDetail != null);
        return activity;
    }

    /** Job 14: with a grade card the page shows the school and its lines: the score line and the head-count bars. */
    @Test
    public void chartsOfTheCandidatesProvince() {
        Store.User user = standIn.signIn("13800000021");
        // Province 3, named 河南, and score 600 form the grade card. The chart title is checked to
        // start with the school name joined to this province name.
        user.provinceId = 3;
        user.provinceName = "河南";
        user.score = "600";
        CastSchoolDetailActivity activity = open("11", "郑州大学");

        assertEquals("郑州大学", activity.mTitle.getText().toString());
        assertEquals("郑州大学", activity.tvSchoolName.getText().toString());
        assertTrue(activity.tvLabel.getText().toString().startsWith("郑州 | 211"));
        assertEquals(View.GONE, activity.ivCollect.getVisibility());
        assertEquals(View.VISIBLE, activity.layoutLineChart.getVisibility());
        assertEquals(View.GONE, activity.layoutVipMore.getVisibility());
        assertTrue(activity.tvChartName.getText().toString().startsWith("郑州大学河南"));
        assertEquals("理科", activity.scoreLegendAdapter.getData().get(0).getName());
        // The line chart holds 3 entries for the first subject, 理科, which also heads the score
        // legend and labels the first bar data set.
        assertEquals(3, activity.mChart.getData().getEntryCount());
        assertEquals("理科", activity.mBarChart.getData().getDataSets().get(0).getLabel());

        // Row 1 of a legend picks the second subject, 文科. The line and bar charts switch
        // separately, each through its own legend list.
        row(activity.mChartRecyclerView, 1).performClick();
        answers();
        assertEquals("文科", activity.mChart.getData().getDataSets().get(0).getLabel());
        pause();
        row(activity.mBarRecyclerView, 1).performClick();
        answers();
        assertEquals("文科", activity.mBarChart.getData().getDataSets().get(0).getLabel());
    }

    /** Without a score the charts stay locked; "open VIP" asks a guest to log in, a user goes to VIP. */
    @Test
    public void chartsLockedWithoutAScore() {
        CastSchoolDetailActivity guest = open("11", "郑州大学");
        // A guest without a score has the chart hidden and the VIP prompt shown in its place.
        assertEquals(View.GONE, guest.layoutLineChart.getVisibility());
        assertEquals(View.VISIBLE, guest.layoutVipMore.getVisibility());
        guest.findViewById(R.id.tv_vipMore).performClick();
        answers();
        ShadowActivity.IntentForResult login = shadowOf(guest).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // 10012 is the request code for the login; the signed-in user's tap below uses 10025 for
        // the VIP screen.
        assertEquals(10012, login.requestCode);

        standIn.signIn("13800000022");
        // A new page is opened after signing in instead of reusing the guest's page. This user has
        // no score either, so the charts stay locked.
        CastSchoolDetailActivity user = open("11", "郑州大学");
        assertEquals(View.VISIBLE, user.layoutVipMore.getVisibility());
        user.findViewById(R.id.tv_vipMore).performClick();
        answers();
        ShadowActivity.IntentForResult vip = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(10025, vip.requestCode);
    }
}
