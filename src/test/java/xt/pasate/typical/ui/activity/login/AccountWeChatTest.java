/*
 * Robolectric tests of WeChat login. WeChat's side is played by weChatAnswers, which builds the
 * SDK's SendAuth response and launches WXEntryActivity with it, as WeChat would. A WeChat code the
 * server knows no phone for leads LoginActivity to BindPhoneActivity for a result. There the phone
 * is bound with an SMS code, and the results are fed back by hand until LoginActivity finishes. A
 * union id already bound in the store logs in at once. A refused authorisation shows a failure
 * toast and leaves the login page open.
 */
package xt.pasate.typical.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.PreferenceUtils;
import xt.pasate.typical.AccountState;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.wxapi.WXEntryActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountWeChatTest {

    @Rule
    public StandIn standIn = new StandIn();


    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StandIn.settle();
    }

    /** Plays WeChat: hands the entry activity the SDK's answer to the login request, as WeChat starts it. */
    private void weChatAnswers(int errCode, String code) {
        // The response is packed into a Bundle with the SDK's own toBundle and sent as extras, the
        // form WXEntryActivity reads.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", "");
        intent.putExtra("_mmessage_sdkVersion", 0);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", a.a("", 0, "com.tencent.mm"));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // The entry activity finishes right after handing on the response; settle then runs the
        // work it queued.
        assertTrue(entry.isFinishing());
        StandIn.settle();
    }

    private LoginActivity loginWithWeChat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mCheckBox.setChecked(true);
        // The box is ticked first, or mWeChat only shows the agreement toast.
        click(login, R.id.mWeChat);
        return login;
    }

    /** Job 2: WeChat's code meets no bound phone, so the user binds one with an SMS code and is logged in. */
    @Test
    public void weChatLoginBindsAPhone() {
        LoginActivity login = loginWithWeChat();
        weChatAnswers(0, "wx-code-1");
        // The server answers asynchronously, so wait until the bind screen has been started for a
        // result.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(login).getNextStartedActivityForResult().intent;
        // The server derives the union id from the WeChat code: wx-code-1 gives union_wx-code-1.
        assertEquals("union_wx-code-1", intent.getStringExtra("union_id"));
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();

        bind.etCard.setText("13712345678");
        click(bind, R.id.bt_code);
        StandIn.await(() -> standIn.server.store.codes.containsKey("13712345678"));
        bind.etPassword.setText(standIn.server.store.codes.get("13712345678"));
        click(bind, R.id.tv_login);
        StandIn.await(() -> standIn.server.store.byUnionId("union_wx-code-1") != null);
        // Runs the main looper 1600 ms ahead; only after that is the bind screen expected to have
        // finished with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(bind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        // Robolectric doesn't return results by itself, so the bind screen's result is handed to
        // the login page, which then finishes.
        shadowOf(login).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        assertEquals("13712345678", standIn.server.store.byUnionId("union_wx-code-1").mobile);
        assertEquals("13712345678", standIn.server.store.byToken(PreferenceUtils.getString("token")).mobile);
    }

    /** Job 2's checks: the agreement box first; the bind screen wants an 11-digit phone and a 4-digit code. */
    @Test
    public void weChatLoginChecksAgreementAndBindFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.mWeChat);
        assertEquals("请阅读并勾选相关协议", ShadowToast.getTextOfLatestToast());

        Intent intent = new Intent(login, BindPhoneActivity.class).putExtra("union_id", "union_x");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        // Unlike LoginActivity, this screen checks the phone's length before asking for a code; 10
        // digits is refused.
        bind.etCard.setText("1371234567");
        click(bind, R.id.bt_code);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        bind.etCard.setText("13712345678");
        bind.etPassword.setText("123");
        click(bind, R.id.tv_login);
        // A 3-digit code is refused locally, and no code was ever requested, so the store holds
        // none.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(standIn.server.store.codes.isEmpty());
    }

    /** Job 2's rules: a refused authorisation logs nobody in; once bound, the same WeChat account logs in at once. */
    @Test
    public void refusedAuthFailsAndABoundAccountLogsInDirectly() {
        LoginActivity refused = loginWithWeChat();
        // -4 is the SDK's code for denied authorisation; it shows the failure toast and keeps the
        // page open.
        weChatAnswers(-4, null);
        assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());

        // Binding the union id that wx-code-2 will map to makes the next WeChat login skip the
        // bind screen.
        standIn.server.store.userFor("13712345678").unionId = "union_wx-code-2";
        LoginActivity login = loginWithWeChat();
        weChatAnswers(0, "wx-code-2");
        StandIn.await(login::isFinishing);
        // No bind screen was started; the login page finishes with RESULT_OK straight away.
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13712345678", standIn.server.store.byToken(PreferenceUtils.getString("token")).mobile);
    }
}
