/*
 * Robolectric tests of the school search on EnrollRateActivity and the admission forecast on
 * TestRateActivity, which stays hidden until the user is a VIP. candidate reopens two click guards
 * left shut by earlier clicks, signs a user in, and fills in the profile that both screens
 * display. row measures and lays out a RecyclerView so its view holders exist before one is
 * fetched; tapRow clicks it. The main test goes from search to school to forecast. At the VIP gate
 * it grants VIP in the store and feeds RESULT_OK back, which unlocks the figures and the major
 * lists.
 */
package xt.pasate.typical.ui.activity.enroll;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import app.util.ClickUtils;
import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.TestRateActivity;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class ProbabilityEnrollRateTest {

    @Rule
    public StandIn standIn = new StandIn();

    /** A signed-in 河南理科 candidate with 560 points. */
    public static Store.User candidate(StandIn standIn, String mobile) throws ReflectiveOperationException {
        // Clicks at the end of an earlier test leave ButterKnife's one-click-per-frame guard shut
        // and ClickUtils' 500 ms window open.
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private, so reflection must make it accessible; the null target works
        // because the field is static.
        guard.setAccessible(true);
        guard.setBoolean(null, true);
        // Zero puts any current time outside the 500 ms window, so the next click counts.
        ClickUtils.lastClickTime = 0;
        Store.User user = standIn.signIn(mobile);
        // Set on the Store.User that signIn returns; the screens below show these back as 560分,
        // 47000名 and 河南/理.
        user.provinceId = 3;
        user.provinceName = "河南";
        user.subjectType = 1;
        user.subjectList = Arrays.asList(2);
        user.subjectText = "理科";
        user.subjectAbbreviation = "理";
        user.score = "560";
        user.rank = "47000";
        return user;
    }

    /** Lays a list out and gives one of its rows, as the user sees it. */
    public static View row(RecyclerView list, int position) {
        // Both sizes are EXACTLY, so the list gets a fixed 1080×1920 box; without measure and
        // layout the RecyclerView has no view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition gives null for a position not laid out, so a row below
        // the 1920 px height throws here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** Job 25: search a school, open its probability; the gate leads to VIP, and after it the forecast shows. */
    @Test
    public void searchSchoolThenProbabilityBehindVip() throws Exception {
        candidate(standIn, "13800000025");
        EnrollRateActivity enroll = Robolectric.buildActivity(EnrollRateActivity.class).setup().get();
        // The profile fills in after the activity starts, so the test polls.
        StandIn.await(() -> enroll.tvGrade.getText().toString().equals("560分"));
        assertEquals("47000名", enroll.tvRank.getText().toString());
        assertEquals("河南/理", enroll.tvSubject.getText().toString());

        enroll.etInput.setText("郑州");
        // Runs main-looper work scheduled within the next 500 ms, such as work posted with a delay
        // after the text change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.await(() -> enroll.schoolAdapter.getData().size() > 0);
        tapRow(enroll.mRecyclerView, 0);
        // getNextStartedActivity hands over the intent and removes it, so it can be read only
        // once.
        Intent intent = shadowOf(enroll).getNextStartedActivity();
        assertEquals("郑州大学", intent.getStringExtra("school_name"));

        TestRateActivity rate = Robolectric.buildActivity(TestRateActivity.class, intent).setup().get();
        StandIn.await(() -> "郑州大学".equals(rate.tvSchoolName.getText().toString()));
        // Before VIP the forecast is masked: a text placeholder, a dash for the ratio, and no
        // major section.
        assertEquals("VIP可见", rate.tvForecastScore.getText().toString());
        assertEquals("-", rate.tvEnrollProportion.getText().toString());
        assertEquals(View.GONE, rate.layoutMajor.getVisibility());

        // Real time must pass the 500 ms ClickUtils window, or this click would be dropped.
        Thread.sleep(600);
        rate.layoutVipHint.performClick();
        ShadowActivity.IntentForResult toVip = shadowOf(rate).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), toVip.intent.getComponent().getClassName());
        // VIP is granted in the store before the result arrives, so the reload the result triggers
        // already sees it.
        standIn.server.store.setVip("13800000025", 1, 30);
        shadowOf(rate).receiveResult(toVip.intent, Activity.RESULT_OK, null);
        StandIn.await(() -> rate.tvEnrollProportion.getText().toString().endsWith("%"));
        // All three figures are computed by the server from its stored data for 郑州大学 and the
        // candidate's 560 points and rank 47000.
        assertEquals("73%", rate.tvEnrollProportion.getText().toString());
        assertEquals("较稳妥", rate.superTitle.getText().toString());
        assertEquals("49935-53560", rate.tvForecastSchoolRank.getText().toString());
        assertEquals(View.VISIBLE, rate.layoutMajor.getVisibility());
        assertEquals(4, rate.mMajorAdapter.getData().size());
        assertEquals(View.VISIBLE, rate.mRecommendRecyclerView.getVisibility());
        assertEquals(4, rate.mRecommendAdapter.getData().size());
        // Another wait past the click window before tapping the major row.
        Thread.sleep(600);
        tapRow(rate.majorRecyclerView, 0);
        Intent major = shadowOf(rate).getNextStartedActivity();
        assertEquals(MajorDetailsActivity.class.getName(), major.getComponent().getClassName());
        assertEquals("计算机科学与技术", major.getStringExtra("major_name"));
    }

    /** The search button only warns about an empty field; clearing the field hides the list. */
    @Test
    public void emptySearchWarns() throws Exception {
        candidate(standIn, "13800000125");
        EnrollRateActivity enroll = Robolectric.buildActivity(EnrollRateActivity.class).setup().get();
        // Tapping search with the field still empty shows only the toast.
        enroll.findViewById(R.id.btn_search).performClick();
        assertEquals("请输入学校名称", ShadowToast.getTextOfLatestToast());

        // Typing and then clearing is needed so the text watcher sees a change to empty.
        enroll.etInput.setText("郑");
        enroll.etInput.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Lets pending work finish, so the list is checked after any search reply.
        StandIn.settle();
        assertEquals(View.GONE, enroll.mRecyclerView.getVisibility());
        assertEquals(0, enroll.schoolAdapter.getData().size());
    }
}
