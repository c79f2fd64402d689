/*
 * Robolectric tests of the MainActivity page at pager index 4, a CenterFragment, with the StandIn
 * rule supplying the sign-in and a server store the tests edit directly. centerTab builds the
 * activity, selects page 4, settles, and takes the fragment from the pager adapter. icon turns the
 * VIP image into the drawable resource id it was created from. Each test first checks what the
 * screen shows, then changes the store and calls AccountState.pull on the fragment's refresh
 * layout. It then awaits the text the next server answer should bring, because that text arrives
 * asynchronously.
 */
package xt.pasate.typical.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import server.Store;
import xt.pasate.typical.AccountState;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest {

    @Rule
    public StandIn standIn = new StandIn();


    /**
     * Every view the tests read comes from the object getItem(4) returns, so the adapter has to
     * hand back the fragment the pager actually shows.
     */
    private CenterFragment centerTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onSelect(4);
        StandIn.settle();
        return (CenterFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(4);
    }

    /**
     * Robolectric's shadow records the resource id a drawable was loaded from, so tests compare
     * against R.drawable ids rather than bitmaps.
     */
    private int icon(CenterFragment center) {
        return shadowOf(center.ivVip.getDrawable()).getCreatedFromResId();
    }

    /** Job 5: the "我的" tab shows the masked phone and the unpaid state; a pull fetches what changed since. */
    @Test
    public void profileShowsAndPullRefreshes() throws Exception {
        Store.User user = standIn.signIn("13912345678");
        CenterFragment center = centerTab();
        // The masked form keeps the first three and last four digits: 13912345678 becomes
        // 139****5678.
        StandIn.await(() -> "139****5678".equals(center.tvPhone.getText().toString()));
        // With no grade card and no table, both counters read "0".
        assertEquals("0", center.tvScore.getText().toString());
        assertEquals("0", center.tvVolunteer.getText().toString());
        assertEquals("升级为VIP，准确查大学录取率", center.tvVipStatus.getText().toString());
        assertEquals(R.drawable.vip_nomal, icon(center));
        assertEquals(View.VISIBLE, center.superBindVip.getVisibility());
        assertEquals(View.GONE, center.tvMoreInfo.getVisibility());
        assertEquals(View.GONE, center.ivConsultMsg.getVisibility());

        // Meanwhile the grade card was saved (河南, 理科, 600), a table made and a consultation answered.
        user.provinceId = 3;
        // These writes only count if the returned user is the record the server answers from,
        // because the pull below is expected to show them.
        user.subjectList = Arrays.asList(2);
        user.score = "600";
        Store.Table table = new Store.Table();
        table.userId = user.id;
        standIn.server.store.tables.add(table);
        Store.Question answered = new Store.Question();
        // The answer time is in epoch seconds, which is the unit the store fields use elsewhere in
        // these tests.
        answered.answered = System.currentTimeMillis() / 1000;
        standIn.server.store.openConsultation("13912345678", 1, 1).questions.add(answered);
        AccountState.pull(center.mSmartRefreshLayout);
        StandIn.await(() -> "600".equals(center.tvScore.getText().toString()));
        // The school count comes from the server's data, so the test only checks that it left "0"
        // rather than fixing a number.
        StandIn.await(() -> !"0".equals(center.tvSchool.getText().toString()));
        // Exactly one table carries this user's id, so the count reads "1".
        assertEquals("1", center.tvVolunteer.getText().toString());
        StandIn.await(() -> center.ivConsultMsg.getVisibility() == View.VISIBLE);
        assertFalse(center.mSmartRefreshLayout.isRefreshing());
    }

    /** Job 5 for a guest: no token shows the welcome header, and a pull only resets it. */
    @Test
    public void guestSeesWelcomeAndPullResets() throws Exception {
        CenterFragment center = centerTab();
        assertEquals("欢迎注册/登录", center.tvPhone.getText().toString());
        assertEquals(View.VISIBLE, center.tvMoreInfo.getVisibility());
        assertEquals(View.GONE, center.ivVip.getVisibility());
        // A guest pull is checked straight away without awaiting, so the reset must already be
        // finished when pull returns.
        AccountState.pull(center.mSmartRefreshLayout);
        assertFalse(center.mSmartRefreshLayout.isRefreshing());
        assertEquals("0", center.tvScore.getText().toString());
    }

    /** Job 5's rules: the VIP level picks the icon and shows the expiry, only level 2 hides "bind VIP card", an expired VIP is unpaid. */
    @Test
    public void vipLevelPicksIconAndBindEntry() throws Exception {
        standIn.signIn("13912345678");
        standIn.server.store.setVip("13912345678", 2, 30);
        CenterFragment center = centerTab();
        StandIn.await(() -> center.tvVipStatus.getText().toString().startsWith("有效期至："));
        // vipUntil is in seconds; it is multiplied by 1000 below for Date, and both sides are
        // formatted with the same pattern in the default time zone.
        long until = standIn.server.store.userFor("13912345678").vipUntil;
        assertEquals("有效期至：" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(until * 1000)),
                center.tvVipStatus.getText().toString());
        assertEquals(R.drawable.vip_level2, icon(center));
        assertEquals(View.GONE, center.superBindVip.getVisibility());

        // Each pair is a VIP level and the icon it should pick; level 2 was covered above.
        int[][] levels = {{1, R.drawable.vip_level1}, {3, R.drawable.vip_level3}};
        for (int[] level : levels) {
            standIn.server.store.setVip("13912345678", level[0], 30);
            AccountState.pull(center.mSmartRefreshLayout);
            // The lambda captures the loop variable, which is effectively final on each pass.
            StandIn.await(() -> icon(center) == level[1] && center.superBindVip.getVisibility() == View.VISIBLE);
        }
        // The third argument, negative here, gives the expired case. The level is still 2, yet the
        // icon must fall back to the unpaid one.
        standIn.server.store.setVip("13912345678", 2, -1);
        AccountState.pull(center.mSmartRefreshLayout);
        StandIn.await(() -> icon(center) == R.drawable.vip_nomal);
        // For an expired level-2 member, the check only requires that the bind entry is no longer
        // hidden.
        assertNotEquals(View.GONE, center.superBindVip.getVisibility());
    }

    /** Signed in while the tab is open: a tap on the schools entry before the profile has come loads it rather than crash. */
    @Test
    public void tapBeforeTheProfileLoadsIt() {
        // The tab opens as a guest and the sign-in happens afterwards, so the fragment has no
        // userInfo when the tap arrives.
        CenterFragment center = centerTab();
        standIn.signIn("13912345678");
        center.getView().findViewById(R.id.super_scan).performClick();
        StandIn.await(() -> center.userInfo != null);
    }
}
