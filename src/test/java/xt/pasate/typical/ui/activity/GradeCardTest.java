/*
 * Drives GradeActivity, the score card form, against the rule's server and checks what the
 * server's Store.User holds afterwards. open waits until both the user info and the province list
 * have arrived; tap sleeps 600 ms of real time to clear the fast-click guard, then settles.
 * pickProvince opens the province dialog, finds the row by name in provinceList, and waits until a
 * fresh subjectInfo arrives for it. submit types score and rank, taps submit and returns the
 * latest toast, which carries the form's validation message. Most tests chain these: open,
 * pickProvince, tap subjects, then submit.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.util.ActivityUtils;
import app.util.ToastUtils;
import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;

@RunWith(RobolectricTestRunner.class)
public class GradeCardTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void freshApp() {
        // The activity list and the cached toast are static and outlive one test's Application.
        ActivityUtils.activityList.clear();
        ToastUtils.toast = null;
    }

    static GradeActivity open() {
        GradeActivity activity = Robolectric.buildActivity(GradeActivity.class).setup().get();
        // Both answers are needed: pickProvince indexes provinceList, and the form's locked state
        // depends on the user info.
        StandIn.await(() -> activity.userInfo != null && activity.provinceList != null);
        StandIn.settle();
        return activity;
    }

    /** Taps a view once the fast-click guard (real time) has passed, then lets the answers arrive. */
    static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // performClick only starts the app's requests; settle runs the main looper until their
        // answers are handled.
        StandIn.settle();
    }

    static void tapItem(RecyclerView list, int position) {
        // The row exists only once the adapter's data has arrived and the list has laid it out.
        StandIn.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Picks a province in the dialog the province row opens. */
    static void pickProvince(GradeActivity activity, String name) {
        tap(activity.layoutProvince);
        // The dialog is found by its fragment tag, "province".
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("province");
        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view);
        int position = 0;
        while (!activity.provinceList.get(position).getProvince().equals(name)) position++;
        // Cleared first so the await below sees the answer for the newly picked province, not the
        // previous one's subjects.
        activity.subjectInfo = null;
        tapItem(list, position);
        StandIn.await(() -> activity.subjectInfo != null);
        StandIn.settle();
        assertEquals(name, activity.tvCity.getText().toString());
    }

    /** Types the score (and the rank, when given), taps submit and returns the toast it shows. */
    static String submit(GradeActivity activity, String score, String rank) {
        activity.etScore.setText(score);
        // Settles after the score so any request the score starts has finished before the rank is
        // typed.
        StandIn.settle();
        if (rank != null) activity.etRank.setText(rank);
        // Reset so the returned text is this submit's toast, or null when submit shows none.
        ShadowToast.reset();
        tap(activity.tvSubmit);
        return ShadowToast.getTextOfLatestToast();
    }

    private int selected(GradeActivity activity) {
        return activity.countSelected(activity.subjectAdapter.getData());
    }

    /** Job 8: a new card: province from the dialog, one subject, a score whose rank the server fills in. */
    @Test
    public void createsTheCard() {
        Store.User user = standIn.signIn("13800000001");
        GradeActivity activity = open();
        pickProvince(activity, "河南");
        assertEquals(View.VISIBLE, activity.mTypeRecyclerView.getVisibility());
        // Position 1 of the type list; with 河南 this ends up as provinceId 3 and subjectList [2] on
        // the server.
        tapItem(activity.mTypeRecyclerView, 1);

        activity.etScore.setText("620");
        // The rank is filled in by the server from the score: 620 gives 12000 here.
        StandIn.await(() -> activity.etRank.getText().length() > 0);
        assertEquals("12000", activity.etRank.getText().toString());
        tap(activity.tvSubmit);
        StandIn.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, user.provinceId);
        assertEquals(Arrays.asList(2), user.subjectList);
        assertEquals("620", user.score);
        assertEquals("12000", user.rank);
    }

    /** An unfinished form is told what it lacks, in the order the form is filled; nothing is stored. */
    @Test
    public void unfinishedFormIsToldWhatItLacks() {
        Store.User user = standIn.signIn("13800000002");
        GradeActivity activity = open();
        // Each call fills one more field, so each returns the next missing thing: province,
        // subjects, score, rank.
        assertEquals("请选择省份", submit(activity, "", null));
        pickProvince(activity, "河南");
        assertEquals("最少选择1个科目", submit(activity, "", null));
        tapItem(activity.mTypeRecyclerView, 0);
        assertEquals("请输入预估分数", submit(activity, "", null));
        // A score of 55 is below the 100 minimum, yet the rank message comes back, so the empty
        // rank is reported before the score range.
        assertEquals("省排名不能为空！", submit(activity, "55", null));
        assertFalse(activity.isFinishing());
        // The score stays "" on the server: none of these submits stored anything.
        assertEquals("", user.score);
    }

    /** Subjects: type 1 picks one of a list, else three of a grid; the rank is asked for only with a full choice. */
    @Test
    public void subjectChoiceFollowsTheProvincesType() {
        standIn.signIn("13800000003");
        GradeActivity activity = open();
        pickProvince(activity, "河南");
        tapItem(activity.mTypeRecyclerView, 0);
        tapItem(activity.mTypeRecyclerView, 1);
        // Tapping position 1 after 0 leaves only 1 selected: the type list is single choice.
        assertFalse(activity.subjectTypeAdapter.getData().get(0).isSelect());
        assertTrue(activity.subjectTypeAdapter.getData().get(1).isSelect());

        pickProvince(activity, "北京");
        assertEquals(View.VISIBLE, activity.mRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.mTypeRecyclerView.getVisibility());
        activity.etScore.setText("600");
        tapItem(activity.mRecyclerView, 0);
        tapItem(activity.mRecyclerView, 1);
        // With two of three grid subjects chosen, no rank is looked up yet.
        assertEquals("", activity.etRank.getText().toString());
        tapItem(activity.mRecyclerView, 2);
        StandIn.await(() -> activity.etRank.getText().length() > 0);
        assertEquals("12000", activity.etRank.getText().toString());

        ShadowToast.reset();
        tapItem(activity.mRecyclerView, 3);
        // A fourth pick is refused with a toast and the count stays at 3; tapping position 2 again
        // deselects it, and submitting with 2 reports the three-subject minimum.
        assertEquals("只能同时选择3个科目", ShadowToast.getTextOfLatestToast());
        assertEquals(3, selected(activity));
        tapItem(activity.mRecyclerView, 2);
        assertEquals(2, selected(activity));
        assertEquals("最少选择3个科目", submit(activity, "600", null));
    }

    /** A score typed while the picked province's subjects are on their way waits for them. */
    @Test
    public void scoreBeforeTheSubjectsArrive() {
        standIn.signIn("13800000006");
        GradeActivity activity = open();
        tap(activity.layoutProvince);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("province");
        RecyclerView list = dialog.getView().findViewById(R.id.recycler_view);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Clicked directly, without tap's wait or settle, so the score is typed while the subjects
        // request is still under way; the test passes if subjectInfo still arrives.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.etScore.setText("600");
        StandIn.await(() -> activity.subjectInfo != null);
    }

    /** Score ranges: Shanghai 200–659, Hainan 200–890, and every other score 100–749. */
    @Test
    public void scoreMustFallInItsProvincesRange() {
        Store.User user = standIn.signIn("13800000004");
        GradeActivity activity = open();
        String wrong = "请填写正确的成绩分数";
        // Each row is a province followed by bad scores: 660 is one above 上海's 659, and 150 and
        // 891 lie just outside 海南's 200 to 890.
        for (String[] province : new String[][]{{"上海", "660"}, {"海南", "150", "891"}, {"北京", "750"}}) {
            pickProvince(activity, province[0]);
            // Three grid subjects and rank "1000" get the form past the earlier checks, so only
            // the score range decides the toast.
            for (int i = 0; i < 3; i++) tapItem(activity.mRecyclerView, i);
            for (int i = 1; i < province.length; i++) {
                assertEquals(province[0] + province[i], wrong, submit(activity, province[i], "1000"));
            }
        }
        // 北京 is the last province picked, and 150 lies within 100 to 749, so this submit saves and
        // finishes.
        submit(activity, "150", "1000");
        StandIn.await(activity::isFinishing);
        assertEquals("北京", user.provinceName);
        assertEquals("150", user.score);
    }

    /** A saved card locks province and subjects; each edit counts down, and none left locks the form. */
    @Test
    public void savedCardIsLockedAndEditsCountDown() {
        Store.User user = standIn.signIn("13800000005");
        // The saved card is set directly on the server's user, with one edit left, before the form
        // is opened.
        user.provinceId = 4;
        user.provinceName = "广东";
        user.subjectList = Arrays.asList(7, 4, 8);
        user.score = "600";
        user.rank = "14000";
        user.remainingTimes = 1;
        standIn.server.store.setVip("13800000005", 1, 30);

        GradeActivity activity = open();
        assertFalse(activity.layoutProvince.isEnabled());
        assertEquals("广东", activity.tvCity.getText().toString());
        assertEquals(View.GONE, activity.mRecyclerView.getVisibility());
        assertEquals(View.GONE, activity.mTypeRecyclerView.getVisibility());
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < activity.mFlexboxLayout.getChildCount(); i++) {
            labels.append(((TextView) activity.mFlexboxLayout.getChildAt(i)).getText());
        }
        // Subject ids 7, 4, 8 appear as labels in the stored order.
        assertEquals("历史化学地理", labels.toString());
        assertEquals("600", activity.etScore.getText().toString());
        assertTrue(activity.tvHint.getText().toString().contains("只有1次修改机会"));

        activity.etScore.setText("660");
        // For 广东 the server answers 660 with rank 1500.
        StandIn.await(() -> activity.etRank.getText().toString().equals("1500"));
        tap(activity.tvSubmit);
        StandIn.await(activity::isFinishing);
        assertEquals("660", user.score);
        assertEquals(Arrays.asList(7, 4, 8), user.subjectList);
        // The edit left the subjects as they were and used up the last edit.
        assertEquals(0, user.remainingTimes);

        // A second open reads the card again; with no edits left, score, rank and submit are
        // disabled.
        GradeActivity again = open();
        assertEquals("660", again.etScore.getText().toString());
        assertFalse(again.tvSubmit.isEnabled());
        assertFalse(again.etScore.isEnabled());
        assertFalse(again.etRank.isEnabled());
        assertEquals("*高考成绩、位次修改次数已尽，不可更改；", again.tvHint.getText().toString());
    }
}
