/*
 * Robolectric tests of the VIP-card paths: card login from LoginActivity, the phone binding that
 * carries a card, and binding a card from 我的. The server refuses card VIP0001 in every test, so
 * each checks that the page stays open and no token or VIP level results. The local checks come
 * first: the agreement box before the card page, then an empty card, then an empty password, each
 * with its own toast.
 */
package xt.pasate.typical.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.PreferenceUtils;
import xt.pasate.typical.AccountState;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountVipCardTest {

    @Rule
    public StandIn standIn = new StandIn();


    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StandIn.settle();
    }

    /** Job 3: the VIP-card login sends the card to card/check; the stand-in refuses it, and the page stays. */
    @Test
    public void vipCardLoginShowsTheRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The box must be ticked first, or tv_vip only shows the agreement toast, as the second
        // test shows.
        login.mCheckBox.setChecked(true);
        click(login, R.id.tv_vip);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), intent.getComponent().getClassName());
        VipLoginActivity card = Robolectric.buildActivity(VipLoginActivity.class, intent).setup().get();

        card.etCard.setText("VIP0001");
        card.etPassword.setText("secret");
        // Both fields are filled, so the request goes to the server, whose refusal is the awaited
        // toast.
        click(card, R.id.bt_submit);
        StandIn.await(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card.isFinishing());
        // A refused card starts no further screen and leaves the token empty.
        assertNull(shadowOf(card).getNextStartedActivity());
        assertEquals("", PreferenceUtils.getString("token"));
    }

    /** Job 3's checks: the agreement box before the card page; the card and the password must not be empty. */
    @Test
    public void vipCardLoginChecksAgreementAndEmptyFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_vip);
        assertEquals("请阅读并勾选相关协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Built without an intent, since the empty-field checks need no extras.
        VipLoginActivity card = Robolectric.buildActivity(VipLoginActivity.class).setup().get();
        click(card, R.id.bt_submit);
        // The card is checked before the password, so an empty form shows only the card message.
        assertEquals("卡号不能用空", ShadowToast.getTextOfLatestToast());
        card.etCard.setText("VIP0001");
        click(card, R.id.bt_submit);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** Job 3's rule: the card also rides with the phone binding's login, where the server refuses it again. */
    @Test
    public void bindingAPhoneWithARefusedCardLogsNobodyIn() {
        // The card extras put BindPhoneActivity on the card path; here etCard takes the phone
        // number and etPassword the SMS code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("card_account", "VIP0001").putExtra("card_password", "secret");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        bind.etCard.setText("13612345678");
        click(bind, R.id.bt_code);
        StandIn.await(() -> standIn.server.store.codes.containsKey("13612345678"));
        bind.etPassword.setText(standIn.server.store.codes.get("13612345678"));
        click(bind, R.id.tv_login);
        // The phone and its code are valid, yet the login carries the card, and the server refuses
        // that.
        StandIn.await(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertEquals("", PreferenceUtils.getString("token"));
    }

    /** Job 39: a logged-in user binds a VIP card from the "我的" tab; the stand-in refuses it, and the page stays. */
    @Test
    public void bindVipCardShowsTheRefusal() {
        // Sign-in comes before MainActivity is built, so the 我的 tab opens the bind page and not
        // the login page.
        standIn.signIn("13612345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onSelect(4);
        StandIn.settle();
        click(main, R.id.super_bind_vip);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BindVipActivity.class.getName(), intent.getComponent().getClassName());
        BindVipActivity bind = Robolectric.buildActivity(BindVipActivity.class, intent).setup().get();

        click(bind, R.id.tv_login);
        assertEquals("卡号不能用空", ShadowToast.getTextOfLatestToast());
        bind.etCard.setText("VIP0001");
        click(bind, R.id.tv_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        bind.etPassword.setText("secret");
        click(bind, R.id.tv_login);
        StandIn.await(() -> "卡号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // The refusal leaves the stored user's VIP level at 0.
        assertEquals(0, standIn.server.store.userFor("13612345678").vipLevel);
    }

    /** Job 39's gate: a guest tapping "bind VIP card" gets the login page instead. */
    @Test
    public void guestBindVipCardOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onSelect(4);
        StandIn.settle();
        click(main, R.id.super_bind_vip);
        // Without sign-in the same tap starts LoginActivity instead of BindVipActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
