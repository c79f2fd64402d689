/*
 * Robolectric tests of the volunteer tab, a VolunteerFragment at pager index 2, driven by grade
 * cards written straight onto the signed-in user. openTab builds MainActivity and stores it in
 * main, which nextStarted then reads, so openTab must run before any check of started screens. tap
 * sleeps before each click so that the app's double-click guard lets it through, then settles. The
 * batch line is the score's excess over the server's batch line: 620 gives 109 and 530 gives 19,
 * so the 本科一批 line is 511, while 300 gives 115 over the 专科批 line of 185.
 */
package xt.pasate.typical.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.util.ActivityUtils;
import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.college.CollegeRecommendActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.activity.volunteer.FillVolunteerActivity;

@RunWith(RobolectricTestRunner.class)
public class GradeVolunteerTabTest {

    @Rule
    public StandIn standIn = new StandIn();

    private MainActivity main;

    @Before
    public void freshApp() {
        // ActivityUtils.activityList is static and outlives one test's application, so it is
        // emptied before each test.
        ActivityUtils.activityList.clear();
    }

    /** A card as the grade screen stores it: Henan, 理科, the score and its rank. */
    static void card(Store.User user, String score, String rank) {
        user.provinceId = 3;
        user.provinceName = "河南";
        user.subjectType = 1;
        // The subject is stored as a one-element list, the form the grade screen saves.
        user.subjectList = Arrays.asList(2);
        user.subjectText = "理科";
        user.subjectAbbreviation = "理";
        user.score = score;
        user.rank = rank;
    }

    private VolunteerFragment openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onSelect(2);
        StandIn.settle();
        return (VolunteerFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(2);
    }

    /**
     * The 600 ms of real time is longer than the app's 500 ms double-click guard; without it,
     * back-to-back taps would be swallowed.
     */
    private static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        StandIn.settle();
    }

    /**
     * Searches depth-first and returns the first TextView whose text matches exactly, or null when
     * nothing matches. It is used to find dialog buttons that have no id the test can use.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Pops the next started intent. An empty queue fails the test instead of giving a null.
     */
    private Intent nextStarted() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** Job 36: the tab shows the card's province, subjects, score, rank, batch and excess; the explainer opens and closes; an edit made from the tab shows at once. */
    @Test
    public void overviewShowsTheCardAndItsBatch() {
        card(standIn.signIn("13800000011"), "620", "12000");
        VolunteerFragment tab = openTab();
        // The batch text is filled only after the server answers, so the other fields are read
        // once it is present.
        StandIn.await(() -> tab.tvBatch.getText().length() > 0);
        assertEquals("河南", tab.tvCity.getText().toString());
        // The subject line is a slash followed by the abbreviation.
        assertEquals("/理", tab.tvSubject.getText().toString());
        assertEquals("620分", tab.tvScore.getText().toString());
        assertEquals("12000名", tab.tvRank.getText().toString());
        // There are two spaces between the batch name and its excess.
        assertEquals("本科一批  超出批次线109", tab.tvBatch.getText().toString());

        tap(tab.getView().findViewById(R.id.tv_show_all));
        assertTrue(tab.simpleDialog.getDialog().isShowing());
        // The explainer is taken as child 1 of the dialog's root view and cast to TextView, so
        // this depends on the dialog layout's order.
        View explainer = ((ViewGroup) tab.simpleDialog.getView()).getChildAt(1);
        assertTrue(((TextView) explainer).getText().toString().contains("超出批次线"));
        tap(tab.simpleDialog.getView().findViewById(R.id.iv_close));
        assertFalse(tab.simpleDialog.isAdded());

        tap(tab.getView().findViewById(R.id.layout_grade));
        Intent grade = nextStarted();
        assertEquals(GradeActivity.class.getName(), grade.getComponent().getClassName());
        // Robolectric only records the intent, so the grade screen is built from it by hand.
        GradeActivity edit = Robolectric.buildActivity(GradeActivity.class, grade).setup().get();
        StandIn.await(() -> edit.etScore.getText().toString().equals("620"));
        edit.etScore.setText("530");
        // Setting the score to 530 makes the screen fill in the rank 80000 from the server.
        StandIn.await(() -> edit.etRank.getText().toString().equals("80000"));
        tap(edit.tvSubmit);
        // The tab is still the same fragment, so the submitted edit must reach it without
        // reopening.
        StandIn.await(() -> tab.tvScore.getText().toString().equals("530分"));
        assertEquals("80000名", tab.tvRank.getText().toString());
        assertEquals("本科一批  超出批次线19", tab.tvBatch.getText().toString());
        tap(tab.getView().findViewById(R.id.layout_login_simulate));
        assertEquals(FillVolunteerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The tab's gates: a guest logs in and then gets the grade screen; no card asks for one; no undergraduate school leads to the vocational list. */
    @Test
    public void entriesAskForLoginThenACard() {
        VolunteerFragment tab = openTab();
        assertEquals("添加成绩信息", tab.tvSubject.getText().toString());
        View simulate = tab.getView().findViewById(R.id.layout_login_simulate);
        tap(simulate);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        standIn.signIn("13800000012");
        // The sign-in happens before the login result is delivered, so the tab sees a user once
        // RESULT_OK arrives and moves on to the grade screen.
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(GradeActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The first tap after login only loads userInfo. The second tap meets a user with no card,
        // which brings up a dialog whose "好的" button leads to the grade screen.
        tap(simulate);
        StandIn.await(() -> tab.userInfo != null);
        tap(simulate);
        View ok = withText(main.getWindow().getDecorView(), "好的");
        assertNotNull(ok);
        tap(ok);
        assertEquals(GradeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A card below every undergraduate line: its batch is the vocational one, and the fill entry leads to vocational schools. */
    @Test
    public void cardBelowTheLineLeadsToVocationalSchools() {
        // An empty rank string stands for a card with no rank.
        card(standIn.signIn("13800000013"), "300", "");
        VolunteerFragment tab = openTab();
        StandIn.await(() -> tab.tvBatch.getText().length() > 0);
        assertEquals("专科批  超出批次线115", tab.tvBatch.getText().toString());
        tap(tab.getView().findViewById(R.id.layout_login_simulate));
        assertEquals(CollegeRecommendActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
