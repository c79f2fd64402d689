/*
 * Runs the sign-in screen with three routes into an account: phone number plus SMS code, a
 * membership card screen, and WeChat authorization. initData makes the two bracketed titles in the
 * agreement text clickable, and initListeners creates the code countdown and the WeChat API handle
 * used by the click handlers. Phone and WeChat logins post JSON to the same login endpoint and, on
 * success, store the token and vip flag, broadcast StatusEvent(1), return RESULT_OK and close. The
 * WeChat reply comes in as a WeiXin event on EventBus, registered in onStart and unregistered in
 * onDestroy.
 */
package xt.pasate.typical.ui.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.meituan.android.walle.WalleChannelReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.event.StatusEvent;
import app.util.AppUtils;
import app.util.PreferenceUtils;
import app.util.ResendTimer;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.App;
import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.eventbean.WeiXin;
import xt.pasate.typical.ui.activity.HtmlActivity;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.etCode)
    public EditText etCode;
    @BindView(R.id.mCheckBox)
    public CheckBox mCheckBox;
    @BindView(R.id.tvPeople)
    public TextView tvPeople;
    @BindView(R.id.btCode)
    public TextView btCode;
    @BindView(R.id.tvAgreementStr)
    public TextView tvAgreementStr;

    /**
     * Request code used for both the card screen and the bind-phone screen, so onActivityResult
     * treats a RESULT_OK from either one the same way.
     */
    public static int loginRequestCode = 10111;
    /**
     * Created in initListeners and started only after the server accepts an SMS request.
     */
    public ResendTimer codeTimer;
    /**
     * Created and registered in initListeners; loginWithWeChat sends through it, so it must exist
     * before the WeChat button is tapped.
     */
    public IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        String text = tvAgreementStr.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(tvAgreementStr.getText().toString());
        // The first 《…》 pair is taken as the service agreement and the last pair as the privacy
        // policy, and each end index gets +1 so the closing bracket is covered too. For example,
        // in "agree 《A》 and 《B》" the spans are 《A》 and 《B》. With only one pair, both spans cover
        // the same range. The text must contain at least one pair, because indexOf returns -1
        // otherwise and setSpan rejects a negative start.
        int serviceStart = text.indexOf("《");
        int serviceEnd = text.indexOf("》");
        int privacyStart = text.lastIndexOf("《");
        int privacyEnd = text.lastIndexOf("》");
        tvAgreementStr.setMovementMethod(LinkMovementMethod.getInstance());//必须设置，否则点击事件无效
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 需要触发的点击事件
                Intent intent = new Intent(activity, HtmlActivity.class);
                // HtmlActivity receives the page address under "link" and the heading under
                // "title".
                intent.putExtra("link", "https://app.example/copywriting/serviceAgreement.html");
                intent.putExtra("title", "启航用户服务协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the colour is set; super.updateDrawState is not called, so the default
                // underline of ClickableSpan is not drawn.
                ds.setColor(getResources().getColor(R.color.blue28f));
            }
        }, serviceStart, serviceEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 需要触发的点击事件
                Intent intent = new Intent(activity, HtmlActivity.class);
                intent.putExtra("link", "https://app.example/copywriting/privateAgreement.html");
                intent.putExtra("title", "启航用户隐私服务协议");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue28f));
            }
        }, privacyStart, privacyEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The spans take effect only once the styled copy replaces the view's original text.
        tvAgreementStr.setText(style);


    }

    /**
     * Creates the helpers the click handlers depend on: requestSmsCode starts codeTimer and
     * loginWithWeChat sends through wxApi.
     */
    @Override
    public void initListeners() {
        //短信验证码倒计时工具
        codeTimer = new ResendTimer(60000, 1000, btCode, this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onLoaded() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //手机正确输入，改变获取验证码按钮颜色
                if (etPhone.getText().toString().trim().length() == 11) {
                    btCode.setTextColor(resolveColor(R.color.blue28f));
                } else {
                    btCode.setTextColor(resolveColor(R.color.textColorHint));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the raw phone text to the SMS endpoint and refuses only an empty field here; the
     * 11-character check lives in loginWithPhone. The countdown starts only in onData, so a
     * rejected request shows the server message and leaves the timer idle.
     */
    public final void requestSmsCode() {
        String tempPhone = etPhone.getText().toString();

        if (TextUtils.isEmpty(tempPhone)) {
            return;
        }

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", tempPhone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJson(this, "https://app.example/user/sendCode", jsonObject,
                new MessageCallback() {
                    @Override
                    public void onData(int code, JSONObject json, String message) {
                        //回调成功，开启计时器
                        codeTimer.start();
                        showToast("发送成功！");
                    }

                    @Override
                    public void onMessage(int code, String message) {
                        //回调失败，显示错误消息
                        showToast(message);
                    }

                    @Override
                    public void onEmpty() {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录成功，返回源页面并关闭当前登录页面
        if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the activity may be destroyed without onStart having registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXin weixin) {
        if (weixin.getType() == 1) {
            if (weixin.getErrCode() == 0) {
                loginWithWeChatCode(weixin.getCode());
            } else {
                showToast("登录失败！");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, so the check lets onStart run
        // on every return to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.btCode, R.id.tv_vip, R.id.bt_login, R.id.mWeChat, R.id.iv_close})
    public void onViewClicked(View view) {
        WalleChannelReader.getChannel(App.getContext(), "vivo");
        // All five bound views arrive here. The agreement checkbox gates the phone, card and
        // WeChat routes (WeChat checks it inside loginWithWeChat), while requesting a code and
        // closing are never gated.
        switch (view.getId()) {
            case R.id.btCode:
                requestSmsCode();
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.bt_login:    //登录
                if (mCheckBox.isChecked()) {
                    loginWithPhone();
                } else {
                    showToast("请阅读并勾选相关协议");
                }
                break;
            case R.id.tv_vip:    //vip用户登录
                if (!mCheckBox.isChecked()) {
                    showToast("请阅读并勾选相关协议");
                    return;
                }
                // The outcome returns through onActivityResult, which closes this screen on
                // RESULT_OK.
                startActivityForResult(new Intent(activity, VipLoginActivity.class), loginRequestCode);
                break;
            case R.id.mWeChat:   //微信登录
                loginWithWeChat();
                break;
            default:
                break;
        }

    }

    /**
     * Validates before showing the loading state. The phone must be exactly 11 characters, and the
     * code must have at least 4 characters and parse as an int. For example, "1234" is sent as the
     * number 1234, while "12a4" is refused with a toast.
     */
    public final void loginWithPhone() {
        // Walle returns the channel packed into the APK, or "vivo" when none is found; it is
        // prefixed to the app name for the source field.
        String channel = WalleChannelReader.getChannel(App.getContext(), "vivo");
        //拿到输入手机号码
        String phone = etPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        String vCode = etCode.getText().toString();
        if (TextUtils.isEmpty(vCode) || vCode.length() < 4) {
            showToast("请输入正确的验证码");
            return;
        }
        int codeValue;
        try {
            codeValue = Integer.parseInt(vCode);
        } catch (NumberFormatException e) {
            showToast("请输入正确的验证码");
            return;
        }
        //开始
        showLoading();
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            // A code that is not a number in int range was refused above.
            jsonObject.put("code", codeValue);
            jsonObject.put("source", channel + AppUtils.getAppName());
            jsonObject.put("channel", 2);
            jsonObject.put("client_id", AppUtils.getUniqueDeviceId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://app.example/user/login", jsonObject,
                new MessageCallback() {
                    @Override
                    public void onData(int code, JSONObject json, String message) {
                        // Loading is dismissed first, so the spinner clears even when the reply
                        // lacks token or vip. In that case the JSONException is only printed,
                        // nothing is stored and the screen stays open.
                        dismissLoading();
                        String token = "";
                        try {
                            token = json.getString("token");
                            boolean vip = json.getBoolean("vip");
                            PreferenceUtils.putString("token", token);
                            PreferenceUtils.putBoolean("vip", vip);
                            PreferenceUtils.putString("phone", phone);
                            // Screens subscribed to StatusEvent learn of the login, and setResult
                            // tells the caller before finish closes this screen.
                            EventBus.getDefault().post(new StatusEvent(1));
                            setResult(RESULT_OK);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onMessage(int code, String message) {
                        dismissLoading();
                        showToast(message);
                    }

                    @Override
                    public void onEmpty() {
                    }
                });
    }

    /**
     * Checks the agreement box itself because onViewClicked calls it unguarded, then asks for
     * snsapi_userinfo authorization. The result comes back through onEventMainThread, not from
     * sendReq.
     */
    public final void loginWithWeChat() {
        if (!mCheckBox.isChecked()) {
            showToast("请阅读并勾选相关协议");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    /**
     * Exchanges the WeChat code at the same login endpoint as the phone route, adding checker set
     * to false. A reply type of "bind" opens BindPhoneActivity with the union_id and waits for its
     * result under loginRequestCode. Any other type is stored like a phone login, except that no
     * phone number is saved.
     */
    public final void loginWithWeChatCode(String code) {
        showLoading();
        String channel = WalleChannelReader.getChannel(App.getContext(), "vivo");
        final JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("source", channel + AppUtils.getAppName());
            json.put("channel", 2);
            json.put("client_id", AppUtils.getUniqueDeviceId());
            json.put("checker", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://app.example/user/login", json,
                new MessageCallback() {
                    @Override
                    public void onData(int code, JSONObject json, String message) {
                        dismissLoading();
                        try {
                            String type = json.getString("type");
                            if ("bind".equals(type)) {
                                String unionId = json.getString("union_id");
                                Intent intent = new Intent(activity, BindPhoneActivity.class);
                                intent.putExtra("union_id", unionId);
                                startActivityForResult(intent, loginRequestCode);
                            } else {
                                String token = json.getString("token");
                                boolean vip = json.getBoolean("vip");
                                PreferenceUtils.putString("token", token);
                                PreferenceUtils.putBoolean("vip", vip);
                                EventBus.getDefault().post(new StatusEvent(1));
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMessage(int code, String message) {
                        dismissLoading();
                        showToast(message);
                    }

                    @Override
                    public void onEmpty() {
                    }
                });
    }
}
