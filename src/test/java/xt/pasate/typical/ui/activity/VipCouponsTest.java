/*
 * Robolectric tests cover the coupon offered in a pop-up on Home and the coupon list behind "我的".
 * When a signed-in user opens MainActivity, an AdFragment dialog appears in the Home tab's child
 * fragment manager, and the server store in standIn then holds one coupon for that user. The tests
 * then check that coupon on the list screen and as a discount on VipActivity. StandIn supplies
 * sign-in and the store, Screens opens activities by class and intent, and asynchronous work is
 * waited out with StandIn.await and StandIn.settle.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.fragment.VipBuyTest;
import xt.pasate.typical.ui.dialog.AdFragment;

/** Job 42: the coupon pop-up on Home and "我的优惠券". */
@RunWith(RobolectricTestRunner.class)
public class VipCouponsTest {

    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public VipBuyTest.Screens screens = new VipBuyTest.Screens();

    /**
     * Home is page 0 of the pager adapter, and the pop-up is looked up by its "ad" tag in Home's
     * child fragment manager. The result is null when no pop-up is attached, which tests use both
     * for "never shown" and "closed".
     */
    private static Fragment adOf(MainActivity main) {
        Fragment home = ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0);
        return home.getChildFragmentManager().findFragmentByTag("ad");
    }

    /**
     * Reaches the coupon list the way a user does: select tab 4, tap super_my_courses, then open
     * the intent MainActivity started. It waits until the adapter holds exactly one coupon, so it
     * only fits tests where the user has one coupon.
     */
    private CouponsActivity openCoupons(MainActivity main) {
        main.onSelect(4);
        StandIn.settle();
        // Without this, an earlier start recorded on main could come back from
        // getNextStartedActivity in place of the coupon screen's intent.
        shadowOf(main).clearNextStartedActivities();
        VipBuyTest.pastClickGuards();
        main.findViewById(R.id.super_my_courses).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CouponsActivity.class.getName(), intent.getComponent().getClassName());
        CouponsActivity coupons = screens.open(CouponsActivity.class, intent);
        // The list loads asynchronously. The extra settle lets RecyclerView bind row 0 before
        // callers read its view holder.
        StandIn.await(() -> coupons.adapter.getData().size() == 1);
        StandIn.settle();
        return coupons;
    }

    /** The pop-up gives the coupon; the coupon list shows it; "use" leads to VIP, which counts it off the price. */
    @Test
    public void popUpGivesACouponThatTheListShowsAndVipCountsOff() {
        Store.User user = standIn.signIn("13800000042");
        MainActivity main = screens.open(MainActivity.class, null);
        StandIn.await(() -> adOf(main) != null);
        AdFragment ad = (AdFragment) adOf(main);
        // The dialog is showing and the store already holds one coupon for the user, so opening
        // Home while signed in is what grants it.
        assertTrue(ad.getDialog().isShowing());
        assertEquals(1, standIn.server.store.couponsOf(user).size());
        // Closing detaches the fragment, so adOf returns null once the looper has settled.
        ad.getView().findViewById(R.id.iv_close).performClick();
        StandIn.settle();
        assertNull(adOf(main));

        CouponsActivity coupons = openCoupons(main);
        RecyclerView list = coupons.mRecyclerView;
        // Row 0 is the coupon granted by the pop-up. Its amount of 30 is the same 30 that
        // VipActivity later shows as a discount.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("新人专享券", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("30", ((TextView) row.findViewById(R.id.txt_coupon_money)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_coupon_can_use).getVisibility());

        row.findViewById(R.id.img_coupon_can_use).performClick();
        Intent intent = shadowOf(coupons).getNextStartedActivity();
        assertEquals(VipActivity.class.getName(), intent.getComponent().getClassName());
        VipActivity vip = screens.open(VipActivity.class, intent);
        // The coupon strip on VipActivity only becomes visible after the page has loaded the
        // user's coupons, hence the wait.
        StandIn.await(() -> vip.layoutCoupon.getVisibility() == View.VISIBLE);
        assertEquals("限时折扣30元", vip.tvCouponPrice.getText().toString());
    }

    /** The pop-up comes once per coupon and only to a signed-in user; an expired coupon shows as spent. */
    @Test
    public void popUpOnlyOnceAndOnlySignedIn() {
        // A guest opening Home gets no pop-up, and the store has no coupons at all.
        MainActivity guest = screens.open(MainActivity.class, null);
        StandIn.settle();
        assertNull(adOf(guest));
        assertTrue(standIn.server.store.coupons.isEmpty());

        Store.User user = standIn.signIn("13800000043");
        MainActivity first = screens.open(MainActivity.class, null);
        StandIn.await(() -> adOf(first) != null);
        // A second MainActivity for the same user shows no pop-up, because the coupon was already
        // given to the first one.
        MainActivity second = screens.open(MainActivity.class, null);
        StandIn.settle();
        assertNull(adOf(second));

        // The store keeps expiry in seconds: the current milliseconds divided by 1000, minus 60,
        // is one minute ago, which makes the coupon expired.
        standIn.server.store.couponsOf(user).get(0).expires = System.currentTimeMillis() / 1000 - 60;
        // Opening the list again from the second MainActivity reloads it, so the changed expiry is
        // read.
        View row = openCoupons(second).mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.img_coupon_can_use).getVisibility());
        // An expired coupon hides the use button and shows img_select_coupon in its place.
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_select_coupon).getVisibility());
    }
}
