/*
 * Robolectric tests of the college-type picker: ticking school levels and natures updates the
 * count of selectable colleges, and submit opens the fill with the ticked levels. Candidate setup
 * is borrowed from ProbabilityEnrollRateTest, and open() waits until both option lists have
 * loaded. Submit is checked three ways: a VIP reaches the fill and the picker closes, a missing
 * profile does nothing, and a non-VIP gets the VIP dialog leading to the VIP screen.
 */
package xt.pasate.typical.ui.activity.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.SchoolLevelBean;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.enroll.ProbabilityEnrollRateTest;

@RunWith(RobolectricTestRunner.class)
public class ProbabilityCollegesTypeTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Waits for both lists, since tests tap rows by index in each.
     */
    static CollegesTypeActivity open() {
        CollegesTypeActivity types = Robolectric.buildActivity(CollegesTypeActivity.class).setup().get();
        StandIn.await(() -> types.levelAdapter.getData().size() > 0 && types.natureAdapter.getData().size() > 0);
        return types;
    }

    /** Job 29: tick the 211 level, and 民办 on and off, see the counts; a VIP's submit starts the fill with the ticks. */
    @Test
    public void pickCollegeTypesThenFill() throws Exception {
        ProbabilityEnrollRateTest.candidate(standIn, "13800000029");
        // Makes this account VIP, so submit passes the gate that submitNeedsVip covers.
        standIn.server.store.setVip("13800000029", 1, 30);
        CollegesTypeActivity types = open();
        assertEquals("211", types.levelAdapter.getData().get(1).getName());
        ProbabilityEnrollRateTest.tapRow(types.mLevelRecyclerView, 1);
        // Ticking 211 leaves two colleges.
        StandIn.await(() -> types.tvCount.getText().toString().equals("（可选高校2所）"));
        assertEquals("民办", types.natureAdapter.getData().get(1).getName());
        ProbabilityEnrollRateTest.tapRow(types.mNatureRecyclerView, 1);
        // 211 together with 民办 matches none.
        StandIn.await(() -> types.tvCount.getText().toString().equals("（可选高校0所）"));
        // Tapping the same row again unticks it, and the count returns to two.
        ProbabilityEnrollRateTest.tapRow(types.mNatureRecyclerView, 1);
        StandIn.await(() -> types.tvCount.getText().toString().equals("（可选高校2所）"));

        types.findViewById(R.id.layout_submit).performClick();
        StandIn.settle();
        Intent fill = shadowOf(types).getNextStartedActivity();
        assertEquals(FillVolunteerActivity.class.getName(), fill.getComponent().getClassName());
        // Ticked levels travel as a serializable list under level_list, each carrying its select
        // flag.
        List<SchoolLevelBean> levels = (List<SchoolLevelBean>) fill.getSerializableExtra("level_list");
        assertTrue(levels.get(1).isSelect());
        assertFalse(levels.get(0).isSelect());
        // The picker closes once the fill is started.
        assertTrue(types.isFinishing());
    }

    /** Without a profile (the session is over), submit does nothing rather than crash. */
    @Test
    public void submitWithoutAProfileDoesNothing() {
        // No candidate is set up, so there is no profile.
        CollegesTypeActivity types = Robolectric.buildActivity(CollegesTypeActivity.class).setup().get();
        StandIn.settle();
        types.findViewById(R.id.layout_submit).performClick();
        assertNull(shadowOf(types).getNextStartedActivity());
        assertFalse(types.isFinishing());
    }

    /** VIP gate: a non-VIP's submit shows the VIP dialog, whose button opens the level-1 VIP screen. */
    @Test
    public void submitNeedsVip() throws Exception {
        ProbabilityEnrollRateTest.candidate(standIn, "13800000129");
        CollegesTypeActivity types = open();
        types.findViewById(R.id.layout_submit).performClick();
        StandIn.settle();
        assertTrue(types.vipDialog.isAdded());
        assertFalse(types.isFinishing());
        types.vipDialog.getView().findViewById(R.id.btn_confirm).performClick();
        Intent toVip = shadowOf(types).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), toVip.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so reading 1 shows the extra was set.
        assertEquals(1, toVip.getIntExtra("level", 0));
    }
}
