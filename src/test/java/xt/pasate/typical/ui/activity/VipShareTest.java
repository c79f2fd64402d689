/*
 * Robolectric tests open VipActivity from the "我的" tab the way CenterFragment does, for a result.
 * They then play WeChat's replies into the app through VipBuyTest.weChatAnswers and check the
 * price, the payment and the navigation back. The field main holds the MainActivity each test
 * opens first; openVipFromCenter taps through it, and launch waits for the plans before a test
 * reads the page. The server store in standIn records shares, orders, VIP levels and tokens, so
 * tests change it to steer what the app loads next.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.util.PreferenceUtils;
import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.fragment.VipBuyTest;
import xt.pasate.typical.wxapi.WXEntryActivity;
import xt.pasate.typical.wxapi.WXPayEntryActivity;

/** Jobs 38 and 40 on VipActivity, opened from "我的": the share price, WeChat Pay's answer, the way back to a tab. */
@RunWith(RobolectricTestRunner.class)
public class VipShareTest {

    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public VipBuyTest.Screens screens = new VipBuyTest.Screens();

    /**
     * Each test assigns this before calling openVipFromCenter, which reads it.
     */
    private MainActivity main;

    /** "我的" → the VIP icon, as CenterFragment starts VipActivity (for a result). */
    private ShadowActivity.IntentForResult openVipFromCenter() {
        // Selects tab 4, taps iv_vip_status and returns the start-for-result record, so a test can
        // later hand the page's result back to main.
        main.onSelect(4);
        StandIn.settle();
        shadowOf(main).clearNextStartedActivities();
        VipBuyTest.pastClickGuards();
        main.findViewById(R.id.iv_vip_status).performClick();
        StandIn.settle();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), started.intent.getComponent().getClassName());
        return started;
    }

    private VipActivity launch(Intent intent) {
        VipActivity vip = screens.open(VipActivity.class, intent);
        // Four plans in mealAdapter mark the page as loaded. The one-second idle and settle let
        // delayed UI work run before views are read.
        StandIn.await(() -> vip.mealAdapter.getData().size() == 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.settle();
        return vip;
    }

    /** Job 40: sharing the mini-program, once WeChat reports it made, lowers the price to the share price; a cancel does not. */
    @Test
    public void shareGivesTheSharePrice() {
        Store.User user = standIn.signIn("13800000040");
        main = screens.open(MainActivity.class, null);
        VipActivity vip = launch(openVipFromCenter().intent);
        assertEquals("198", vip.tvPrice.getText().toString());
        assertEquals(View.GONE, vip.tvSharePrice.getVisibility());

        VipBuyTest.pastClickGuards();
        // Tapping share asks WeChat to open the mini-program, but the store records no share until
        // WeChat answers.
        vip.layoutShare.performClick();
        StandIn.settle();
        assertFalse(standIn.server.store.shared.contains(user.id));
        // A cancel reply through WXEntryActivity leaves the price at 198 with no share recorded.
        // The same Resp with ERR_OK then lowers the price to 168, shows the share price and sets
        // the original price text to 298.
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        VipBuyTest.weChatAnswers(WXEntryActivity.class, resp);
        StandIn.settle();
        assertFalse(standIn.server.store.shared.contains(user.id));
        assertEquals("198", vip.tvPrice.getText().toString());
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        VipBuyTest.weChatAnswers(WXEntryActivity.class, resp);

        StandIn.await(() -> "168".equals(vip.tvPrice.getText().toString()));
        assertTrue(standIn.server.store.shared.contains(user.id));
        assertEquals(View.VISIBLE, vip.tvSharePrice.getVisibility());
        assertEquals("原价 ¥298", vip.tvOriginalPrice.getText().toString());
    }

    /** Job 38 on VipActivity: a paid answer closes the page with RESULT_OK; a member's level leads back to a tab. */
    @Test
    public void paidAnswerClosesThePageAndTheLevelLeadsToATab() {
        standIn.signIn("13800000039");
        main = screens.open(MainActivity.class, null);
        VipActivity vip = launch(openVipFromCenter().intent);
        VipBuyTest.pastClickGuards();
        vip.findViewById(R.id.layout_pay).performClick();
        // Tapping pay creates exactly one order on the server, still unpaid.
        StandIn.await(() -> standIn.server.store.orders.size() == 1);
        assertFalse(standIn.server.store.orders.get(0).paid);

        // The user becomes level 2 for 365 days before the pay answer arrives, so what the app
        // loads after payment shows a member. The ERR_OK reply through WXPayEntryActivity finishes
        // the page with RESULT_OK without any wait.
        standIn.server.store.setVip("13800000039", 2, 365);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        VipBuyTest.weChatAnswers(WXPayEntryActivity.class, resp);
        assertTrue(vip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());

        // Opened again as a member, the page shows picker item 1, the equity block and the level
        // text.
        ShadowActivity.IntentForResult started = openVipFromCenter();
        VipActivity again = launch(started.intent);
        assertEquals(1, again.forecastCityPicker.getCurrentItem());
        assertEquals(View.VISIBLE, again.layoutEquity.getVisibility());
        assertEquals("尊享黄金会员权益", again.tvLevel.getText().toString());

        // Tapping the level text finishes the page with a result. Delivering that result to main
        // switches the pager to item 0.
        again.tvLevel.performClick();
        assertTrue(again.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        StandIn.settle();
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    /** The session ends elsewhere while the page is open: a tap on pay reloads the plans for a guest, and the page stays. */
    @Test
    public void endedSessionKeepsThePage() {
        Store.User user = standIn.signIn("13800000041");
        main = screens.open(MainActivity.class, null);
        VipActivity vip = launch(openVipFromCenter().intent);
        // Replacing the user's token on the server makes the app's stored token stale. The pay tap
        // then ends with the stored token emptied, and the page must stay open.
        standIn.server.store.newToken(user);
        VipBuyTest.pastClickGuards();
        vip.layoutPay.performClick();
        StandIn.await(() -> PreferenceUtils.getString("token").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.settle();
        assertFalse(vip.isFinishing());
    }
}
