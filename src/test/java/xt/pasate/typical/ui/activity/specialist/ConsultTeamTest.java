package xt.pasate.typical.ui.activity.specialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;
import xt.pasate.typical.ConsultSteps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.eventbean.WeiXin;
import xt.pasate.typical.ui.activity.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsultTeamTest {

    /**
     * Phone of the signed-in account that owns the orders checked here.
     */
    private static final String MOBILE = "13800000048";

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        ConsultSteps.reset();
    }

    /**
     * Opens the team screen on its own; vipProductId stays 0 until the package data arrives, so
     * the wait marks it loaded.
     */
    private SpecialistTeamActivity team() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialistTeamActivity.class);
        SpecialistTeamActivity team = Robolectric.buildActivity(SpecialistTeamActivity.class, intent).setup().get();
        StandIn.await(() -> team.vipProductId != 0);
        return team;
    }

    /** Job 48: the expert team's price, and paying it creates an order that stays unpaid (nothing pays here). */
    @Test
    public void buyExpertTeamStaysUnpaid() {
        standIn.signIn(MOBILE);
        // Reuses the expert-list helper, so this test also walks Home and the list.
        SpecialistActivity experts = ConsultExpertsTest.experts();
        ConsultSteps.tap(experts.layoutTeam);
        SpecialistTeamActivity team = ConsultSteps.open(SpecialistTeamActivity.class);
        // Product 11 is what the order below must carry.
        StandIn.await(() -> team.vipProductId == 11);
        assertEquals("9800", team.tvSellingPrice.getText().toString());
        assertEquals(View.VISIBLE, team.layoutPay.getVisibility());

        ConsultSteps.tap(team.superPay);
        DialogFragment pay = (DialogFragment) team.getSupportFragmentManager().findFragmentByTag("pay");
        // The pay dialog repeats the screen's selling price.
        assertEquals("9800", ConsultSteps.text(pay.getView(), R.id.tv_price));
        ConsultSteps.tap(pay.getView().findViewById(R.id.btn_confirm));
        // Confirming creates the order on the server asynchronously.
        StandIn.await(() -> !standIn.server.store.orders.isEmpty());
        Store.Order order = standIn.server.store.orders.get(0);
        assertEquals(11, order.productId);
        // No payment is simulated, so the order stays unpaid.
        assertFalse(order.paid);

        // WeChat answers the payment as failed
        EventBus.getDefault().post(new WeiXin(3, -2, null));
        // The failure only toasts; the pay block stays visible so the user can retry.
        assertEquals("充值失败,请重新尝试", ConsultSteps.toast());
        assertEquals(View.VISIBLE, team.layoutPay.getVisibility());
    }

    /** A bought package shows the contact block instead of paying; a guest's pay tap asks to log in. */
    @Test
    public void boughtShowsContactAndGuestLogsIn() {
        // Opened before any signIn, as a guest.
        SpecialistTeamActivity guest = team();
        ConsultSteps.tap(guest.superPay);
        ConsultSteps.started(LoginActivity.class);

        // The paid order must exist before the screen loads, since the screen decides pay versus
        // contact from what it fetches on opening.
        standIn.server.store.addPaidOrder(MOBILE, 11, "9800");
        standIn.signIn(MOBILE);
        SpecialistTeamActivity team = team();
        // Bought packages show the contact block and hide the pay block.
        StandIn.await(() -> team.layoutTouch.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, team.layoutPay.getVisibility());
    }
}
