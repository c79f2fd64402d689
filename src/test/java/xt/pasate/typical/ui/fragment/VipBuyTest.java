/*
 * Robolectric tests of the VIP tab, a VipFragment at pager index 3: tier prices, the order behind
 * a WeChat Pay request, WeChat's answer, and the agreement link. Screens opens activities and
 * closes them in reverse order once the test ends. weChatAnswers sends a response through the
 * WeChat SDK's MMessageActV2 channel and builds the entry activity that channel starts. openVipTab
 * and swipeTo advance the main looper by a second so the pager finishes scrolling before anything
 * is read. Tiers sit at picker positions 0 to 3, and a member of level n starts at position n - 1.
 */
package xt.pasate.typical.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.HtmlActivity;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.wxapi.WXPayEntryActivity;

/** Jobs 38 and 41 on the "会员" tab: tiers, prices, the WeChat Pay request and its answer, the agreement. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyTest {

    @Rule
    public StandIn standIn = new StandIn();
    @Rule
    public Screens screens = new Screens();

    /** Opens screens as Robolectric.buildActivity(..).setup() does and destroys them after the test, so none stays on EventBus. */
    public static class Screens extends ExternalResource {
        /**
         * The controllers are kept in the order they were opened, so after() can close them newest
         * first.
         */
        private final List<ActivityController<?>> opened = new ArrayList<>();

        public <T extends Activity> T open(Class<T> type, Intent intent) {
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            opened.add(controller);
            return controller.get();
        }

        @Override
        protected void after() {
            // Screens are closed in reverse, the most recently opened first.
            for (int i = opened.size() - 1; i >= 0; i--) {
                opened.get(i).close();
            }
        }
    }

    /** WeChat hands its answer to the app's entry activity the way it does on a phone (its SDK's message channel). */
    public static void weChatAnswers(Class<? extends Activity> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response fills the bundle with its own fields; the wx_token_key entry is added next
        // to them.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The queue is cleared first so the intent read below is the one send started.
        shadowOf(app).clearNextStartedActivities();
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails the test if the channel addressed an activity other than the entry.
        assertEquals(entry.getName(), intent.getComponent().getClassName());
        // The entry activity is built from that intent so its answer handling runs, and settle
        // lets the resulting work finish.
        Robolectric.buildActivity(entry, intent).setup();
        StandIn.settle();
    }

    /** Waits out the app's and PictureSelector's double-click guards (500 and 800 ms of wall time). */
    public static void pastClickGuards() {
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only errCode is set, since it is the only field these tests vary.
     */
    static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    private VipFragment openVipTab(MainActivity main) {
        main.onSelect(3);
        VipFragment vip = (VipFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(3);
        // The tab is read only after its four meals have loaded.
        StandIn.await(() -> vip.mealAdapter.getData().size() == 4);
        // Advances the main looper by one second so delayed posts run before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.settle();
        return vip;
    }

    private void swipeTo(VipFragment vip, int position) {
        vip.forecastCityPicker.smoothScrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StandIn.settle();
        // Fails the test if the scroll did not end on the requested position.
        assertEquals(position, vip.forecastCityPicker.getCurrentItem());
    }

    /** Job 38: the tier's price, an unpaid order behind the pay request, and WeChat's answer decides what shows. */
    @Test
    public void payRequestAndWeChatsAnswer() {
        Store.User user = standIn.signIn("13800000038");
        MainActivity main = screens.open(MainActivity.class, null);
        // The user's coupons are awaited before the tab opens, so they are in place when the price
        // and the order are computed.
        StandIn.await(() -> !standIn.server.store.couponsOf(user).isEmpty());
        VipFragment vip = openVipTab(main);
        assertEquals("198", vip.tvPrice.getText().toString());
        assertEquals("原价 ¥298", vip.tvOriginalPrice.getText().toString());
        assertEquals(View.VISIBLE, vip.layoutVip.getVisibility());

        main.findViewById(R.id.layout_extra).performClick();
        StandIn.await(() -> standIn.server.store.orders.size() == 1);
        Store.Order order = standIn.server.store.orders.get(0);
        assertEquals(1, order.productId);
        // The order amount, 168.00, is 30 below the shown 198 because the coupons were waited for
        // first.
        assertEquals("168.00", order.amount);
        // An order is stored unpaid as soon as the request is made, before WeChat answers.
        assertFalse(order.paid);

        // A cancel answer shows the failure toast and leaves the buy layout in place.
        weChatAnswers(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("充值失败,请重新尝试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, vip.layoutVip.getVisibility());
        assertEquals(View.GONE, vip.layoutEquity.getVisibility());

        // The membership is set on the server before the success answer, so the refresh it
        // triggers finds a member.
        standIn.server.store.setVip("13800000038", 1, 365);
        weChatAnswers(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_OK));
        StandIn.await(() -> vip.layoutEquity.getVisibility() == View.VISIBLE);
        assertEquals("尊享白银会员权益", vip.tvLevel.getText().toString());
        assertEquals(View.GONE, vip.layoutVip.getVisibility());
        assertEquals(View.GONE, vip.tvBindCard.getVisibility());
    }

    /** Job 41: the agreement link in the expert tiers' hint opens the agreement in the web page. */
    @Test
    public void serviceAgreementOpensInTheWebPage() {
        standIn.signIn("13800000041");
        MainActivity main = screens.open(MainActivity.class, null);
        VipFragment vip = openVipTab(main);
        // The hint is hidden on the starting tier and shows once the picker reaches position 2.
        assertEquals(View.GONE, vip.layoutVip3Hint.getVisibility());
        swipeTo(vip, 2);
        assertEquals(View.VISIBLE, vip.layoutVip3Hint.getVisibility());
        shadowOf(main).clearNextStartedActivities();

        Spanned hint = (Spanned) vip.tvVip3Hint.getText();
        // The first ClickableSpan is invoked directly, which stands for a tap on the link text.
        hint.getSpans(0, hint.length(), ClickableSpan.class)[0].onClick(vip.tvVip3Hint);
        // The page is started asynchronously, so the test waits until an intent is queued.
        StandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(HtmlActivity.class.getName(), intent.getComponent().getClassName());
        HtmlActivity page = screens.open(HtmlActivity.class, intent);
        assertEquals("好志愿1对1咨询服务协议", page.mTitle.getText().toString());
        // The agreement is loaded into the WebView as data, not as a URL.
        assertTrue(shadowOf(page.webView).getLastLoadDataWithBaseURL().data.contains("1对1咨询服务协议"));
    }

    /** The tier rules: tiers 1-3 are owned from that level up, tier 4 only at level 4; owned tiers show the equity. */
    @Test
    public void tiersFollowTheMembersLevel() {
        // The level is set before sign-in: level 3 starts the picker at position 2, since 3 - 1 =
        // 2.
        standIn.server.store.setVip("13800000003", 3, 365);
        standIn.signIn("13800000003");
        MainActivity main = screens.open(MainActivity.class, null);
        VipFragment vip = openVipTab(main);
        assertEquals(2, vip.forecastCityPicker.getCurrentItem());
        assertEquals(View.VISIBLE, vip.layoutEquity.getVisibility());
        assertEquals("尊享专家1V1服务", vip.tvLevel.getText().toString());
        assertEquals(View.GONE, vip.tvBindCard.getVisibility());

        // At level 3, tier 4 at position 3 is not owned, so the equity gives way to that tier's
        // opening prices.
        swipeTo(vip, 3);
        assertEquals(View.GONE, vip.layoutEquity.getVisibility());
        assertEquals(View.VISIBLE, vip.layoutLevelOpen.getVisibility());
        assertEquals("3998", vip.tvVipPrice.getText().toString());
        assertEquals("原价 ¥5998", vip.tvVipOriginalPrice.getText().toString());

        swipeTo(vip, 1);
        assertEquals("尊享黄金会员权益", vip.tvLevel.getText().toString());
        // On an owned lower tier, tapping the level text switches the pager to page 0.
        vip.tvLevel.performClick();
        StandIn.settle();
        assertEquals(0, main.viewPager.getCurrentItem());

        // The tab is selected again because the previous tap left the pager on page 0.
        main.onSelect(3);
        swipeTo(vip, 2);
        vip.tvLevel.performClick();
        StandIn.settle();
        assertEquals(1, main.viewPager.getCurrentItem());
    }

    /** Buying needs a login: a guest sees the prices and is sent to the login screen. */
    @Test
    public void guestIsSentToLogin() {
        MainActivity main = screens.open(MainActivity.class, null);
        VipFragment vip = openVipTab(main);
        assertEquals("198", vip.tvPrice.getText().toString());
        shadowOf(main).clearNextStartedActivities();

        // A guest's tap must reach login without creating any order.
        main.findViewById(R.id.layout_extra).performClick();
        StandIn.settle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(standIn.server.store.orders.isEmpty());
    }
}
