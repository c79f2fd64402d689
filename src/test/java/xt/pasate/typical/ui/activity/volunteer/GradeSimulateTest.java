/*
 * Robolectric tests of the simulated-fill landing page: it shows the user's score card with batch
 * line and margin, and leads to the grade card or the fill screen. card() writes the score card
 * straight onto the stored user before the page opens, so the page's request finds it; a user
 * without a card gets the server's message as a toast. Static app state is cleared before each
 * test, and taps settle the looper so results of a click are visible before asserting.
 */
package xt.pasate.typical.ui.activity.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.util.ActivityUtils;
import app.util.ToastUtils;
import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.GradeActivity;

@RunWith(RobolectricTestRunner.class)
public class GradeSimulateTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void freshApp() {
        // Activity list and the last toast are static, so they are cleared before each test.
        ActivityUtils.activityList.clear();
        ToastUtils.toast = null;
    }

    /**
     * Gives the stored user a full card (province, subject type, subject list, subject text,
     * score); only the score varies between tests.
     */
    private static void card(Store.User user, String score) {
        user.provinceId = 3;
        user.provinceName = "河南";
        user.subjectType = 1;
        user.subjectList = Arrays.asList(2);
        user.subjectText = "理科";
        user.score = score;
    }

    /** Started from its own Intent, as nothing in the code starts it. */
    private VolunteerSimulateActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VolunteerSimulateActivity.class);
        VolunteerSimulateActivity activity = Robolectric.buildActivity(VolunteerSimulateActivity.class, intent).setup().get();
        // Runs posted work so the page's first request has been sent before returning.
        StandIn.settle();
        return activity;
    }

    /**
     * Clicks, then settles, so a started activity or toast is recorded before the caller checks.
     */
    private static void tap(VolunteerSimulateActivity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        StandIn.settle();
    }

    /** Job 37: the landing page shows the transcript; the fill button opens the fill, whose success closes it; the grade button opens the card. */
    @Test
    public void showsTheTranscriptAndLeadsToTheFill() {
        card(standIn.signIn("13800000021"), "620");
        VolunteerSimulateActivity activity = open();
        // isRegular stays null until the server's answer has been applied.
        StandIn.await(() -> activity.isRegular != null);
        assertEquals("河南", activity.tvCity.getText().toString());
        assertEquals("理科", activity.tvSubject.getText().toString());
        assertEquals("620分", activity.tvScore.getText().toString());
        assertEquals("本科一批", activity.tvTitle.getText().toString());
        assertEquals("2024年批次线511分", activity.tvBatchScore.getText().toString());
        // Margin is score minus batch line: 620 − 511 = 109.
        assertEquals("超出批次线109", activity.tvExcessScore.getText().toString());

        tap(activity, R.id.btnGradeInfo);
        assertEquals(GradeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity, R.id.btnFillVolunteer);
        Intent fill = shadowOf(activity).getNextStartedActivity();
        assertEquals(FillVolunteerActivity.class.getName(), fill.getComponent().getClassName());
        // An OK result from the fill closes this landing page.
        shadowOf(activity).receiveResult(fill, Activity.RESULT_OK, new Intent());
        assertTrue(activity.isFinishing());
    }

    /** Without a card the server's answer is shown as a toast and the page stays empty. */
    @Test
    public void withoutACardTheServerSaysSo() {
        // Signed in, but card() is not called, so the user has no card.
        standIn.signIn("13800000022");
        VolunteerSimulateActivity activity = open();
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先填写成绩信息", ShadowToast.getTextOfLatestToast());
        // Nothing is filled in when the server refuses.
        assertEquals("", activity.tvScore.getText().toString());
    }

    /** A card that reaches no undergraduate line (is_regular "2") may not fill. */
    @Test
    public void belowTheUndergraduateLinesTheFillIsRefused() {
        // A score of 300 lands in the 专科批 batch.
        card(standIn.signIn("13800000023"), "300");
        VolunteerSimulateActivity activity = open();
        StandIn.await(() -> activity.isRegular != null);
        assertEquals("专科批", activity.tvTitle.getText().toString());
        tap(activity, R.id.btnFillVolunteerSingle);
        assertEquals("平台目前只支持本科段考生模拟填报", ShadowToast.getTextOfLatestToast());
        // The refusal starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
