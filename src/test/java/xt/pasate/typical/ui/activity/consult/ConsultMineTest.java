/*
 * Robolectric tests of the 我的咨询 screen, its unread badge in 我的, and the guest gate in front of it.
 * Each test seeds the StandIn rule's server store with a consultation for MOBILE, signs in, and
 * drives the real activities and fragments. It then checks both the views and the store. The first
 * test follows the badge from CenterFragment into MyConsultActivity, where the list and the
 * details share one RecyclerView, and back. Reading the details marks the stored question read,
 * and the badge hides once MainActivity gets the result back.
 */
package xt.pasate.typical.ui.activity.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import xt.pasate.typical.ConsultSteps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.fragment.CenterFragment;
import xt.pasate.typical.ui.fragment.ConsultFragment;

@RunWith(RobolectricTestRunner.class)
public class ConsultMineTest {

    /**
     * Every test in this class seeds and signs in this one number.
     */
    private static final String MOBILE = "13800000046";

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        // Runs before each test, so each starts from ConsultSteps' reset state rather than from
        // what an earlier test left.
        ConsultSteps.reset();
    }

    /** A question the user asked, and the teacher's answer to it (the teacher answers outside the app). */
    private void answered(Store.Consultation consultation) {
        // The question is added straight to the store's list, so the app sees it as already asked
        // and answered when it loads.
        Store.Question question = new Store.Question();
        question.sequence = 1;
        question.question = "物理类560分能报哪些211？";
        // Epoch seconds (milliseconds divided by 1000), one hour (3600 s) before the answer time
        // set below.
        question.created = System.currentTimeMillis() / 1000 - 3600;
        question.answer = "<p>可以关注省外的几所211。</p>";
        question.answered = System.currentTimeMillis() / 1000;
        // read is left unset here; the test later expects opening the details to set it.
        consultation.questions.add(question);
    }

    /** Job 46: the unread badge in 我的 leads to my consultations; a row shows its questions and answers; back in 我的 the badge is gone. */
    @Test
    public void myConsultationsWithUnreadAnswer() {
        // Teacher 1 with 3 questions left; the row title below names 赵老师, and a count above zero
        // keeps the row 进行中.
        Store.Consultation consultation = standIn.server.store.openConsultation(MOBILE, 1, 3);
        answered(consultation);
        standIn.signIn(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onSelect(4);
        CenterFragment center = (CenterFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(4);
        // The badge state arrives after the tab is shown, so the test polls rather than asserting
        // at once.
        StandIn.await(() -> center.ivConsultMsg.getVisibility() == View.VISIBLE);

        // This id is the entry that opens MyConsultActivity, as the next line expects.
        ConsultSteps.tap(center.getView().findViewById(R.id.super_my_colleges));
        MyConsultActivity mine = ConsultSteps.open(MyConsultActivity.class);
        View row = ConsultSteps.row(mine.mRecyclerView, 0);
        assertEquals("向赵老师发起的咨询", ConsultSteps.text(row, R.id.consult_title));
        assertEquals("物理类560分能报哪些211？", ConsultSteps.text(row, R.id.consult_desc));
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_view).getVisibility());
        assertEquals("进行中", ConsultSteps.text(row, R.id.btn_is_consult));

        ConsultSteps.tap(row);
        // A row tap doesn't start an activity; it swaps the list's adapter to detailsAdapter, so
        // the test waits for that swap.
        StandIn.await(() -> mine.mRecyclerView.getAdapter() == mine.detailsAdapter);
        assertEquals("赵老师", mine.mTitle.getText().toString());
        View detail = ConsultSteps.row(mine.mRecyclerView, 0);
        assertEquals("物理类560分能报哪些211？", ConsultSteps.text(detail, R.id.consult_desc));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.answer_layout).getVisibility());
        assertTrue(consultation.questions.get(0).read);
        // Feeds MyConsultActivity's cancelled result back to MainActivity; only after that is the
        // badge expected to hide.
        shadowOf(main).receiveResult(mine.getIntent(), Activity.RESULT_CANCELED, null);
        StandIn.await(() -> center.ivConsultMsg.getVisibility() == View.GONE);

        // Back from the details returns to the list in the same activity, which is why the title
        // reads 我的咨询 again.
        mine.onBackPressed();
        assertEquals("我的咨询", mine.mTitle.getText().toString());
        ConsultSteps.tap(ConsultSteps.row(mine.mRecyclerView, 0).findViewById(R.id.btn_is_consult));
        ByConsultActivity ask = ConsultSteps.open(ByConsultActivity.class);
        // The consultation id travels as a String extra, not an int.
        assertEquals("1", ask.getIntent().getStringExtra("consultation_id"));
    }

    /** A guest is sent to log in; a consultation whose questions are used up is shown as ended. */
    @Test
    public void guestLogsInAndUsedUpConsultationEnds() {
        ConsultFragment guest = ConsultSteps.consultTab();
        ConsultSteps.tap(guest.ivConsultCustomer);
        // A guest tap on the customer icon starts only LoginActivity.
        ConsultSteps.started(LoginActivity.class);

        // Zero questions left and none added: the row shows 已结束, its button is disabled and no
        // unread badge appears.
        standIn.server.store.openConsultation(MOBILE, 3, 0);
        standIn.signIn(MOBILE);
        ConsultFragment tab = ConsultSteps.consultTab();
        ConsultSteps.tap(tab.ivConsultCustomer);
        MyConsultActivity mine = ConsultSteps.open(MyConsultActivity.class);
        View row = ConsultSteps.row(mine.mRecyclerView, 0);
        assertEquals("向周老师发起的咨询", ConsultSteps.text(row, R.id.consult_title));
        assertEquals("已结束", ConsultSteps.text(row, R.id.btn_is_consult));
        assertFalse(row.findViewById(R.id.btn_is_consult).isEnabled());
        assertEquals(View.GONE, row.findViewById(R.id.unread_view).getVisibility());
    }
}
