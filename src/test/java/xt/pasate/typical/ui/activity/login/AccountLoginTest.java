/*
 * Robolectric tests of SMS-code login and the agreement links on LoginActivity, run against the
 * StandIn rule's server. The helpers build LoginActivity, and click settles pending work after
 * each tap so that toasts and replies can be asserted. The tests read codes the server issued
 * straight from its store instead of receiving an SMS. They check the outcome in PreferenceUtils
 * and in the store's token lookup. Local checks run in a fixed order: the agreement box, then the
 * phone's length, then the code's length. Only then does the server judge the code.
 */
package xt.pasate.typical.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.util.PreferenceUtils;
import xt.pasate.typical.AccountState;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.HtmlActivity;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.fragment.CenterFragment;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Rule
    public StandIn standIn = new StandIn();


    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * performClick alone would leave the click's queued work unrun; settle runs it before the
     * caller asserts.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StandIn.settle();
    }

    /** Job 1: from the "我的" tab, the user asks for an SMS code, types it and is logged in. */
    @Test
    public void smsCodeLogsInFromTheCenterTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onSelect(4);
        StandIn.settle();
        CenterFragment center = (CenterFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(4);
        assertEquals("欢迎注册/登录", center.tvPhone.getText().toString());
        click(main, R.id.layout_info_entry);
        // The login page is started for a result, so the intent comes from the for-result queue
        // and is then launched by hand.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        login.etPhone.setText("13812345678");
        click(login, R.id.btCode);
        // The code request is asynchronous: first wait for the store to hold a code for the
        // number, then for the success toast.
        StandIn.await(() -> standIn.server.store.codes.containsKey("13812345678"));
        StandIn.await(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));
        login.etCode.setText(standIn.server.store.codes.get("13812345678"));
        // Without the ticked box the login stops at the agreement toast.
        login.mCheckBox.setChecked(true);
        click(login, R.id.bt_login);
        StandIn.await(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        String token = PreferenceUtils.getString("token");
        // The saved token maps to this user in the server's store.
        assertEquals("13812345678", standIn.server.store.byToken(token).mobile);
        assertEquals("13812345678", PreferenceUtils.getString("phone"));
        // The center tab masks the middle four digits of the saved phone number.
        StandIn.await(() -> "138****5678".equals(center.tvPhone.getText().toString()));
    }

    /** Job 1's checks: the agreement box, the phone's length, a wrong code. */
    @Test
    public void loginRefusesUntickedAgreementShortPhoneAndWrongCode() {
        LoginActivity login = login();
        login.etPhone.setText("13812345678");
        // A valid phone and a 4-digit code still fail first on the unticked box, which shows that
        // this check runs first.
        login.etCode.setText("0000");
        click(login, R.id.bt_login);
        assertEquals("请阅读并勾选相关协议", ShadowToast.getTextOfLatestToast());

        login.mCheckBox.setChecked(true);
        // 10 digits is one short of the 11 the phone check needs.
        login.etPhone.setText("1381234567");
        click(login, R.id.bt_login);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        login.etPhone.setText("13812345678");
        // 11 and 2 digits are both refused locally; only the 4-digit code below reaches the
        // server.
        login.etCode.setText("12345678901");
        click(login, R.id.bt_login);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        login.etCode.setText("12");
        click(login, R.id.bt_login);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        login.etCode.setText("0000");
        click(login, R.id.bt_login);
        // No code was issued for this number, so the server refuses 0000 and the page stays open.
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", PreferenceUtils.getString("token"));
    }

    /** Job 1's rules: the code request sends any non-empty number and the server judges it; a code is used once. */
    @Test
    public void serverJudgesThePhoneAndACodeServesOnce() {
        LoginActivity login = login();
        // A 7-digit number passes the client; the refusal toast comes from the server.
        login.etPhone.setText("1381234");
        click(login, R.id.btCode);
        StandIn.await(() -> "手机号格式错误".equals(ShadowToast.getTextOfLatestToast()));

        login.etPhone.setText("13812345678");
        click(login, R.id.btCode);
        StandIn.await(() -> standIn.server.store.codes.containsKey("13812345678"));
        // After a code is sent, the button counts down and its text ends in the retry wording.
        StandIn.await(() -> login.btCode.getText().toString().endsWith("s后重新获取"));
        String code = standIn.server.store.codes.get("13812345678");
        login.etCode.setText(code);
        login.mCheckBox.setChecked(true);
        click(login, R.id.bt_login);
        StandIn.await(login::isFinishing);

        // A fresh login page with the same code: the server refuses it because the first login
        // used it up.
        LoginActivity again = login();
        again.etPhone.setText("13812345678");
        again.etCode.setText(code);
        again.mCheckBox.setChecked(true);
        click(again, R.id.bt_login);
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    /** Job 4: the two 《…》 links of the login screen open the service and the privacy agreement, served as HTML. */
    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        LoginActivity login = login();
        Spanned text = (Spanned) login.tvAgreementStr.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Each row holds the link text, the file the link loads, the HtmlActivity title and the
        // page's own h3 heading.
        String[][] pages = {{"《用户服务协议》", "serviceAgreement.html", "启航用户服务协议", "用户服务协议"},
                {"《隐私政策》", "privateAgreement.html", "启航用户隐私服务协议", "隐私政策"}};
        for (int i = 0; i < 2; i++) {
            // getSpans returns the spans in the order the test expects: service agreement first,
            // privacy policy second.
            assertEquals(pages[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(login.tvAgreementStr);
            Intent intent = shadowOf(login).getNextStartedActivity();
            HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, intent).setup().get();
            assertEquals(pages[i][2], html.mTitle.getText().toString());
            WebView web = html.webView;
            assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/copywriting/" + pages[i][1]));
            // The URL the WebView loaded is fetched over real HTTP from the StandIn rule's server,
            // which must answer 200 with an HTML content type.
            HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
            assertEquals(200, page.getResponseCode());
            assertTrue(page.getContentType().startsWith("text/html"));
            String body = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(body.contains("<h3>" + pages[i][3] + "</h3>"));
        }
    }
}
