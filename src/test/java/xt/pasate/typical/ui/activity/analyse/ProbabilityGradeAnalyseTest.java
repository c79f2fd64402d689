/*
 * Drives the grade analysis screen under Robolectric against the server held by the StandIn rule.
 * A candidate is set up, the analysis loads its three tier counts, and taps lead into the school
 * list and the area filter screen. Each child screen is built from the intent its parent started,
 * and its result is handed back by hand with receiveResult, so the parent's IntentForResult must
 * be kept. Waits go through StandIn.await because the screens fill in only after their requests
 * answer, and VIP is set on the server store mid-test to get past the gate.
 */
package xt.pasate.typical.ui.activity.analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.CityBean;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.activity.enroll.ProbabilityEnrollRateTest;

@RunWith(RobolectricTestRunner.class)
public class ProbabilityGradeAnalyseTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** The view showing exactly this text in a view tree (a DialogX dialog shows in the decor view), or null. */
    public static TextView find(View view, String text) {
        // Depth-first pre-order search. A TextView matches only on exact equality of its text
        // after toString, and the first match in child order wins. Anything that is neither a
        // matching TextView nor a ViewGroup yields null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Builds the analysis through create, start and resume, then waits for totalNumber, which
     * these tests treat as the sign that the tier counts have arrived.
     */
    static GradeAnalyseActivity analyse() {
        GradeAnalyseActivity analyse = Robolectric.buildActivity(GradeAnalyseActivity.class, new Intent()).setup().get();
        StandIn.await(() -> analyse.totalNumber != null);
        return analyse;
    }

    /** Job 27: the tiers of a 560-point candidate, the schools of the tiers, then a VIP's area filter. */
    @Test
    public void tiersSchoolsAndAreaFilter() throws Exception {
        // Sets up a signed-in candidate with a grade card. The tiers below add up to 2 + 1 + 2 =
        // 5, the same 5 seen in the list's first tab and again in totalNumber once the filter is
        // cleared.
        ProbabilityEnrollRateTest.candidate(standIn, "13800000027");
        GradeAnalyseActivity analyse = analyse();
        assertEquals("河南理科560>", analyse.tvGrade.getText().toString());
        assertEquals("我在本科一批", analyse.tvBatch.getText().toString());
        assertEquals("2", analyse.tvLevelOneNumber.getText().toString());
        assertEquals("1", analyse.tvLevelTwoNumber.getText().toString());
        assertEquals("2", analyse.tvLevelThreeNumber.getText().toString());

        // The click only records an intent. The school list is built from that intent, so it gets
        // whatever extras the analysis put on it for the first tier.
        analyse.findViewById(R.id.tv_level_one).performClick();
        UniversityActivity schools = Robolectric.buildActivity(UniversityActivity.class,
                shadowOf(analyse).getNextStartedActivity()).setup().get();
        StandIn.await(() -> schools.schoolAdapter.getData().size() == 2);
        // The tabs read all, then each tier with its count (5 = 2 + 1 + 2). The list holds the
        // first tier's 2 schools, and a non-VIP still sees the more-for-VIP panel.
        assertEquals("[全部5, 冲2, 稳1, 保2]", schools.tabTitles.toString());
        assertEquals(View.VISIBLE, schools.layoutVipMore.getVisibility());

        analyse.tvArea.performClick();
        // Kept whole because receiveResult below needs this same intent to route the area screen's
        // answer back to the analysis.
        ShadowActivity.IntentForResult toArea = shadowOf(analyse).getNextStartedActivityForResult();
        AnalyseAreaActivity area = Robolectric.buildActivity(AnalyseAreaActivity.class, toArea.intent).setup().get();
        StandIn.await(() -> area.cityAdapter.getData().size() > 0 && area.provinceAdapter.getData().size() > 0);
        // Row 2 is checked to be 广东 before it is tapped, so the tap picks that province and the
        // selected count becomes 1.
        assertEquals("广东", area.cityAdapter.getData().get(2).getArea_name());
        ProbabilityEnrollRateTest.tapRow(area.mAreaRecyclerView, 2);
        StandIn.await(() -> area.tvCount.getText().toString().equals("1"));
        // VIP is granted only here, after the pick and before next step, so the check made on next
        // step passes; the second test taps next step without VIP and is refused.
        standIn.server.store.setVip("13800000027", 1, 30);
        area.findViewById(R.id.mNextStepBtn).performClick();
        StandIn.await(area::isFinishing);
        // Robolectric does not pass a finished activity's result back on its own. This hands the
        // area screen's result to the analysis, which reloads with the 广东 filter and drops both
        // the total and the first tier to 1.
        shadowOf(analyse).receiveResult(toArea.intent, Activity.RESULT_OK, shadowOf(area).getResultIntent());
        StandIn.await(() -> "1".equals(analyse.totalNumber));
        assertEquals("1", analyse.tvLevelOneNumber.getText().toString());
        assertEquals("广东", ((CityBean) analyse.screenAdapter.getData().get(0)).getArea_name());

        // Deleting the only filter chip clears the filter, so the total returns to the unfiltered
        // 5 and the chip list empties.
        ProbabilityEnrollRateTest.row(analyse.mScreenRecyclerView, 0).findViewById(R.id.img_delete).performClick();
        StandIn.await(() -> "5".equals(analyse.totalNumber));
        assertEquals(0, analyse.screenAdapter.getData().size());
    }

    /** VIP gate: a non-VIP's area filter is refused with a dialog; a VIP sees every school of the tiers. */
    @Test
    public void areaFilterAndFullListNeedVip() throws Exception {
        ProbabilityEnrollRateTest.candidate(standIn, "13800000127");
        GradeAnalyseActivity analyse = analyse();
        // This candidate is not VIP. Next step is tapped with no province picked, and the refusal
        // comes as a dialog.
        analyse.tvArea.performClick();
        AnalyseAreaActivity area = Robolectric.buildActivity(AnalyseAreaActivity.class,
                shadowOf(analyse).getNextStartedActivityForResult().intent).setup().get();
        area.findViewById(R.id.mNextStepBtn).performClick();
        // The dialog's views sit under the window's decor view, not the activity content, so the
        // search starts there. The area screen must stay open after the refusal.
        StandIn.await(() -> find(area.getWindow().getDecorView(), "您还不是VIP用户，本次筛选无效，暂不能查看数据！") != null);
        assertFalse(area.isFinishing());

        // With VIP set, opening the second tier shows the full list and hides the more-for-VIP
        // panel.
        standIn.server.store.setVip("13800000127", 1, 30);
        analyse.findViewById(R.id.tv_level_two).performClick();
        UniversityActivity schools = Robolectric.buildActivity(UniversityActivity.class,
                shadowOf(analyse).getNextStartedActivity()).setup().get();
        StandIn.await(() -> schools.schoolAdapter.getData().size() == 5);
        assertEquals(View.GONE, schools.layoutVipMore.getVisibility());
    }

    /** Without a grade card the analysis asks for one; leaving the grade screen unsaved closes it. */
    @Test
    public void noGradeAsksForOne() throws Exception {
        standIn.signIn("13800000227");
        // Built directly rather than through analyse(), because its wait on totalNumber would
        // never end for a user with no grade card. The test waits for the 输入成绩 prompt instead.
        GradeAnalyseActivity analyse = Robolectric.buildActivity(GradeAnalyseActivity.class, new Intent()).setup().get();
        StandIn.await(() -> find(analyse.getWindow().getDecorView(), "输入成绩") != null);
        find(analyse.getWindow().getDecorView(), "输入成绩").performClick();
        ShadowActivity.IntentForResult toGrade = shadowOf(analyse).getNextStartedActivityForResult();
        assertEquals(GradeActivity.class.getName(), toGrade.intent.getComponent().getClassName());
        assertNull(analyse.totalNumber);
        // Coming back cancelled from the grade screen, with no data, must finish the analysis;
        // totalNumber stays null because nothing was loaded.
        shadowOf(analyse).receiveResult(toGrade.intent, Activity.RESULT_CANCELED, null);
        assertTrue(analyse.isFinishing());
    }
}
