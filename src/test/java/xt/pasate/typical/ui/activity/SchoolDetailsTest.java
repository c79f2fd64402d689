/*
 * Checks SchoolDetailsActivity: what a user with a grade card sees, what a guest and a scoreless
 * VIP see instead, and favouriting. open() starts the page with the school_id and school_name
 * extras and awaits a loaded schoolDetail. candidate() signs a user in with a 河南 grade card
 * scoring 640. icon() reads which drawable the heart was set from. SchoolTaps.answers() follows
 * each click so the page's replies are processed. pause() comes before clicks that follow earlier
 * ones on a page.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xt.pasate.typical.SchoolTaps.answers;
import static xt.pasate.typical.SchoolTaps.pause;
import static xt.pasate.typical.SchoolTaps.row;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Arrays;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.SchoolTaps;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class SchoolDetailsTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void fresh() throws ReflectiveOperationException {
        SchoolTaps.fresh();
    }

    /** Opened as the lists open it: the school's id and name as extras. */
    static SchoolDetailsActivity open(String id, String name) {
        SchoolDetailsActivity activity = Robolectric.buildActivity(SchoolDetailsActivity.class,
                new Intent().putExtra("school_id", id).putExtra("school_name", name)).setup().get();
        StandIn.await(() -> activity.schoolDetail != null);
        return activity;
    }

    static int icon(SchoolDetailsActivity activity) {
        // getCreatedFromResId tells which drawable resource the heart was set from, so tests
        // compare it with ic_collect and ic_collected.
        return shadowOf(activity.ivCollect.getDrawable()).getCreatedFromResId();
    }

    /** A user with a grade card. */
    Store.User candidate(String mobile) {
        Store.User user = standIn.signIn(mobile);
        user.provinceId = 3;
        user.provinceName = "河南";
        user.score = "640";
        return user;
    }

    /** Job 12: intro, labels, plan, ranks, majors, similar schools and the line charts; website and phone copy. */
    @Test
    public void detailsShowAndCopy() {
        candidate("13800000011");
        // candidate() comes first so that the page opens with the grade card in place.
        SchoolDetailsActivity activity = open("1", "北京大学");

        assertEquals("北京大学", activity.mTitle.getText().toString());
        assertEquals("北京大学", activity.tvSchoolName.getText().toString());
        assertTrue(activity.tvLabel.getText().toString().startsWith("北京 | 985 | 211"));
        assertTrue(activity.tvDescription.getText().toString().contains("京师大学堂"));
        assertEquals(3, activity.planAdapter.getData().size());
        // The plan title names the year and the candidate's province, 河南 from candidate().
        assertEquals("(2024年河南)", activity.tvPlanTitle.getText().toString());
        // Expanding takes the plan list from 3 rows to 6 and turns the button text into 收起
        // (collapse).
        activity.tvPlanExpand.performClick();
        answers();
        assertEquals(6, activity.planAdapter.getData().size());
        assertEquals("收起", activity.tvPlanExpand.getText().toString());
        assertEquals(2, activity.rankAdapter.getData().size());
        assertEquals(6, activity.subjectAdapter.getData().size());
        assertEquals(4, activity.recommendAdapter.getData().size());

        // With a score the chart block shows and the VIP-more block is hidden; chartsNeedAScore
        // checks the reverse.
        assertEquals(View.VISIBLE, activity.layoutChart.getVisibility());
        assertEquals(View.GONE, activity.layoutVipMore.getVisibility());
        // Three tabs with charts, against two for a guest.
        assertEquals(3, activity.tabTitles.size());
        assertEquals(3, activity.mChart.getData().getEntryCount());
        assertEquals("理科", activity.mBarChart.getData().getDataSets().get(0).getLabel());
        assertTrue(activity.tvBarChartTitle.getText().toString().startsWith("北京大学河南"));
        // Selecting position 1 of spinner1 switches both charts from 理科 to 文科.
        activity.spinner1.setSelection(1);
        answers();
        assertEquals("文科", activity.mBarChart.getData().getDataSets().get(0).getLabel());
        assertEquals("文科", activity.mChart.getData().getDataSets().get(0).getLabel());

        // Each contact field copies its text to the clipboard on a tap; the website also toasts
        // 已复制 (copied).
        activity.tvWebsite.performClick();
        answers();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("www.pku.edu.cn", clipboard.getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        activity.tvTel.performClick();
        answers();
        assertEquals("010-55501001", clipboard.getText().toString());

        pause();
        // A similar-school row passes its own id as school_id, so the extra is compared with the
        // adapter's first item.
        row(activity.mRecommendRecyclerView, 0).performClick();
        Intent similar = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), similar.getComponent().getClassName());
        assertEquals(activity.recommendAdapter.getData().get(0).getId(), similar.getStringExtra("school_id"));
    }

    /** The charts need a grade card, not VIP: a guest, a user without a score (even a VIP) see the "VIP more" block. */
    @Test
    public void chartsNeedAScore() {
        // Not signed in, so this page is the guest view.
        SchoolDetailsActivity guest = open("2", "清华大学");
        assertEquals("清华大学", guest.tvSchoolName.getText().toString());
        assertEquals(View.GONE, guest.layoutChart.getVisibility());
        assertEquals(View.VISIBLE, guest.layoutVipMore.getVisibility());
        assertEquals(2, guest.tabTitles.size());
        // A guest gets no plan block at all.
        assertEquals(View.GONE, guest.layoutPlan.getVisibility());
        guest.superVip.performClick();
        answers();
        // A guest's VIP button starts LoginActivity for a result.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivityForResult().intent.getComponent().getClassName());

        standIn.signIn("13800000012");
        // Even as a VIP on the server, a user without a score keeps the VIP-more block, as the
        // next checks show.
        standIn.server.store.setVip("13800000012", 2, 30);
        SchoolDetailsActivity vip = open("2", "清华大学");
        assertEquals(View.GONE, vip.layoutChart.getVisibility());
        assertEquals(View.VISIBLE, vip.layoutVipMore.getVisibility());
        pause();
        vip.superVip.performClick();
        answers();
        // For a signed-in user the same button starts VipActivity for a result instead of the
        // login.
        ShadowActivity.IntentForResult open = shadowOf(vip).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(10025, open.requestCode);
    }

    /** Job 13: the heart favourites the school and takes it back; the server holds the user's favourites. */
    @Test
    public void favouriteAndTakeBack() {
        Store.User user = standIn.signIn("13800000013");
        SchoolDetailsActivity activity = open("6", "复旦大学");
        // A fresh user starts with the empty heart.
        assertEquals(R.drawable.ic_collect, icon(activity));

        activity.ivCollect.performClick();
        answers();
        assertEquals(R.drawable.ic_collected, icon(activity));
        // Once the tap is answered, this user's favourites on the server hold the key "1:6".
        assertTrue(standIn.server.store.favouritesOf(user).contains("1:6"));
        // A second page for the same school opens with the filled heart, so the state comes from
        // the server and not only from the tapped view.
        assertEquals(R.drawable.ic_collected, icon(open("6", "复旦大学")));

        pause();
        activity.ivCollect.performClick();
        answers();
        assertEquals(R.drawable.ic_collect, icon(activity));
        // The second tap removes the key again.
        assertFalse(standIn.server.store.favouritesOf(user).contains("1:6"));
    }

    /** A guest's heart asks for a login first; back from it, the page loads for the user. */
    @Test
    public void guestFavouriteLogsInFirst() {
        SchoolDetailsActivity activity = open("6", "复旦大学");
        // As a guest, the heart starts LoginActivity for a result instead of favouriting.
        activity.ivCollect.performClick();
        answers();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10012, login.requestCode);

        Store.User user = standIn.signIn("13800000014");
        // The favourite is put on the server before the result comes back, so the filled heart
        // below shows that the page reloaded for the user.
        standIn.server.store.favouritesOf(user).add("1:6");
        // Delivering RESULT_OK for the login request makes the page load again for the now
        // signed-in user.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        answers();
        assertEquals(R.drawable.ic_collected, icon(activity));
        // This user has no grade card, so only the two tabs 简介 and 相关推荐 show.
        assertEquals(Arrays.asList("简介", "相关推荐"), activity.tabTitles);
    }
}
