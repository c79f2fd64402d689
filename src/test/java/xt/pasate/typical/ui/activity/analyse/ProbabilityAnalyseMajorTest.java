/*
 * Robolectric tests cover choosing majors on AnalyseMajorActivity in four ways: ticks in the first
 * fragment's tree, ticks added on AnalyseSearchActivity and handed back as a result, ticks saved
 * in the SubjectBean table, and the step on to FillVolunteerActivity, which needs VIP.
 * ProbabilityEnrollRateTest.candidate sets up a signed-in candidate before the screen opens, and
 * its tapRow taps list rows. open is public and static, so other tests can reuse it.
 */
package xt.pasate.typical.ui.activity.analyse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.db.DbManager;
import app.util.ActivityUtils;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.greendao.db.SubjectBeanDao;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.enroll.ProbabilityEnrollRateTest;
import xt.pasate.typical.ui.activity.volunteer.FillVolunteerActivity;
import xt.pasate.typical.ui.adapter.volunteer.VolunteerAdapter;
import xt.pasate.typical.ui.fragment.MajorAnalyseFragment;

@RunWith(RobolectricTestRunner.class)
public class ProbabilityAnalyseMajorTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Both fragments and the user info arrive asynchronously, so this waits for them before
     * returning. The intent may be null for a plain start.
     */
    public static AnalyseMajorActivity open(Intent intent) {
        AnalyseMajorActivity majors = Robolectric.buildActivity(AnalyseMajorActivity.class, intent).setup().get();
        StandIn.await(() -> majors.fragments.size() == 2 && majors.userInfo != null);
        StandIn.settle();
        return majors;
    }

    /** Job 28: tick a major in the 本科 tree and one found by search; the count follows; going on to fill needs VIP. */
    @Test
    public void pickMajorsInTreeAndBySearch() throws Exception {
        ProbabilityEnrollRateTest.candidate(standIn, "13800000028");
        AnalyseMajorActivity majors = open(null);
        MajorAnalyseFragment undergraduate = (MajorAnalyseFragment) majors.fragments.get(0);
        assertEquals("工学", undergraduate.tvMajorName.getText().toString());
        ProbabilityEnrollRateTest.tapRow(undergraduate.mRecyclerView, 1);
        // After tapping row 1 of the 本科 list, the count reads 3.
        StandIn.await(() -> majors.tvCount.getText().toString().equals("3"));

        majors.findViewById(R.id.tv_search).performClick();
        ShadowActivity.IntentForResult toSearch = shadowOf(majors).getNextStartedActivityForResult();
        // The search screen is built from the intent the major screen started for a result, and it
        // shows the same count of 3.
        AnalyseSearchActivity search = Robolectric.buildActivity(AnalyseSearchActivity.class, toSearch.intent).setup().get();
        assertEquals("3", search.tvCount.getText().toString());
        search.etInput.setText("数学");
        // Idling 500 ms on the looper lets the typing delay pass. Thread.sleep then waits 600 ms
        // of real time, which looper idling does not advance, before the row tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.await(() -> search.adapter.getData().size() == 1);
        Thread.sleep(600);
        ProbabilityEnrollRateTest.tapRow(search.mRecyclerView, 0);
        StandIn.await(() -> search.tvCount.getText().toString().equals("5"));
        search.findViewById(R.id.confirm).performClick();
        // Delivering the search screen's result back raises the major screen's count to 5 as well.
        shadowOf(majors).receiveResult(toSearch.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        StandIn.await(() -> majors.tvCount.getText().toString().equals("5"));

        // Any FillVolunteerActivity still in ActivityUtils' list is removed before tv_volunteer is
        // tapped.
        ActivityUtils.getActivityList().removeIf(activity -> activity instanceof FillVolunteerActivity);
        majors.findViewById(R.id.tv_volunteer).performClick();
        StandIn.settle();
        // Without VIP the vip dialog is added, and confirming it starts VipActivity with level 1.
        assertTrue(majors.vipDialog.isAdded());
        majors.vipDialog.getView().findViewById(R.id.btn_confirm).performClick();
        Intent toVip = shadowOf(majors).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), toVip.getComponent().getClassName());
        assertEquals(1, toVip.getIntExtra("level", 0));
    }

    /** Ticks a fill stored come back ticked; reset clears them and the store; a VIP fills with the majors then ticked. */
    @Test
    public void storedTicksResetThenVipFills() throws Exception {
        ProbabilityEnrollRateTest.candidate(standIn, "13800000128");
        // The candidate is made a level 1 member for 30 days, so tv_volunteer later leads straight
        // to filling.
        standIn.server.store.setVip("13800000128", 1, 30);
        SubjectBeanDao dao = DbManager.getInstance().getDaoSession().getSubjectBeanDao();
        // Clears the stored ticks and inserts one selected 计算机科学与技术 row, so the screen should open
        // with that major ticked.
        dao.deleteAll();
        dao.insert(new SubjectBean(null, 0, "计算机科学与技术", 1, "本科", true, "1"));
        AnalyseMajorActivity majors = open(null);
        // The path is the first group's first list, its first sub-list, and that sub-list's first
        // subject.
        SubjectBean ticked = ((MajorAnalyseFragment) majors.fragments.get(0)).majorData.getData().get(0)
                .getList().get(0).getLists().get(0).getLists().get(0);
        assertEquals("计算机科学与技术", ticked.getMajor_name());
        assertTrue(ticked.isSelect());

        // After ll_analyse is tapped, the count reads 5, the stored major is unticked and the
        // SubjectBean table is empty.
        majors.findViewById(R.id.ll_analyse).performClick();
        StandIn.await(() -> majors.tvCount.getText().toString().equals("5"));
        assertFalse(ticked.isSelect());
        assertEquals(0, dao.count());
        // Tapping row 4 of the first fragment ticks a major and sets the count to 1.
        ProbabilityEnrollRateTest.tapRow(((MajorAnalyseFragment) majors.fragments.get(0)).mRecyclerView, 4);
        StandIn.await(() -> majors.tvCount.getText().toString().equals("1"));

        ActivityUtils.getActivityList().removeIf(activity -> activity instanceof FillVolunteerActivity);
        majors.findViewById(R.id.tv_volunteer).performClick();
        StandIn.settle();
        // As a member, tv_volunteer starts FillVolunteerActivity and finishes this screen. The
        // fill screen then loads one school for the ticked major.
        Intent fill = shadowOf(majors).getNextStartedActivity();
        assertEquals(FillVolunteerActivity.class.getName(), fill.getComponent().getClassName());
        assertTrue(majors.isFinishing());
        FillVolunteerActivity fills = Robolectric.buildActivity(FillVolunteerActivity.class, fill).setup().get();
        VolunteerAdapter schools = (VolunteerAdapter) ((RecyclerView) fills.findViewById(R.id.rv)).getAdapter();
        StandIn.await(() -> schools.getData().size() == 1);
        assertEquals("广东工业大学", schools.getData().get(0).getSchool());
    }
}
