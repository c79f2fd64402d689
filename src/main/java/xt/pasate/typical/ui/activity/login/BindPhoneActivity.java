/*
 * Logs a user in with a phone number and SMS code, attaching either a union id or a card account
 * and password taken from the launching Intent. initData reads those three extras, and
 * initListeners builds a 60-second ResendTimer tied to the code button; sendVerifyCode starts the
 * timer only after the send-code request succeeds. login checks the number and code and posts them
 * with channel and device details. After a 1.5-second success tip it stores the token, vip flag
 * and phone in preferences, posts StatusEvent(1), sets RESULT_OK and finishes.
 */
package xt.pasate.typical.ui.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.WaitDialog;

import com.kongzue.dialogx.dialogs.TipDialog;
import com.meituan.android.walle.WalleChannelReader;

import org.greenrobot.eventbus.EventBus;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.event.StatusEvent;
import app.util.AppUtils;
import app.util.PreferenceUtils;
import app.util.ResendTimer;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.App;
import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.widget.PowerfulEditText;

/**
 * Description：绑定手机
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.et_card)
    public PowerfulEditText etCard;
    @BindView(R.id.bt_code)
    public TextView btCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tv_login)
    public TextView tvLogin;

    /**
     * When unionId is non-empty it is sent instead of the card pair; otherwise both card fields
     * are put, and a null value leaves its key out, because JSONObject.put removes the key for
     * null.
     */
    public String unionId;
    public String cardAccount;
    public String cardPassword;

    /**
     * Built in initListeners with a 60000 ms total and a 1000 ms tick for btCode; started only
     * from a successful send-code response.
     */
    public ResendTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void initData() {
        unionId = getIntent().getStringExtra("union_id");
        cardAccount = getIntent().getStringExtra("card_account");
        cardPassword = getIntent().getStringExtra("card_password");
    }

    @Override
    public void initListeners() {
        countDownTimer = new ResendTimer(60 * 1000, 1000, btCode, this);
    }

    public final void sendVerifyCode() {
        String phoneNumber = etCard.getText().toString();
        // The length must be exactly 11; this check does not look at which characters are used.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            showToast("请填写正确的手机号");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJson(this, "https://api.service.example/user/sendCode", json, new MessageCallback() {
            @Override
            public void onData(int statusCode, JSONObject json, String message) {
                // The countdown starts only on success; a failed send shows the server message and
                // leaves the timer idle.
                countDownTimer.start();
                showToast("发送成功！");
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int state, String message) {
                showToast(message);
            }
        });
    }

    public final void login() {
        // Walle reads the channel written into the installed package and falls back to "vivo" when
        // there is none; the channel is prefixed to the app name to form source.
        String vendor = WalleChannelReader.getChannel(App.getContext(), "vivo");
        String phoneNumber = etCard.getText().toString();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }
        String code = etPassword.getText().toString();
        // At least four characters are required. Non-digits or values beyond int range are
        // rejected with the same message.
        if (TextUtils.isEmpty(code) || code.length() < 4) {
            showToast("请输入正确的验证码");
            return;
        }
        // The code is sent as a number, so leading zeros are dropped: "0123" is sent as 123.
        int codeValue;
        try {
            codeValue = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            showToast("请输入正确的验证码");
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("mobile", phoneNumber);
            json.put("code", codeValue);
            json.put("source", vendor + AppUtils.getAppName());
            json.put("channel", 2);
            json.put("client_id", AppUtils.getUniqueDeviceId());
            if (!TextUtils.isEmpty(this.unionId)) {
                json.put("union_id", unionId);
            } else {
                json.put("card_account", cardAccount);
                json.put("card_password", cardPassword);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // globalTheme is a process-wide DialogX setting, so the dark theme also applies to dialogs
        // shown later.
        DialogX.globalTheme = DialogX.THEME.DARK;
        WaitDialog.show("");
        ApiRequester.postJsonForData(this, "https://api.service.example/user/login", json, new MessageCallback() {
            @Override
            public void onData(int statusCode, final JSONObject json, String message) {
                // The 1500 ms delay keeps the success tip on screen before the token is saved and
                // the activity finishes.
                TipDialog.show("恭喜，操作成功", WaitDialog.TYPE.SUCCESS);
                runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getString and getBoolean throw if token or vip is missing. In that
                            // case nothing is stored, no event is posted, the activity stays open
                            // and only the stack trace is printed.
                            String token = json.getString("token");
                            boolean isVip = json.getBoolean("vip");
                            PreferenceUtils.putString("token", token);
                            PreferenceUtils.putBoolean("vip", Boolean.valueOf(isVip));
                            PreferenceUtils.putString("phone", phoneNumber);
                            // The event is posted after the preferences are written, so
                            // subscribers that read them see the new token and vip flag.
                            EventBus.getDefault().post(new StatusEvent(1));
                            BindPhoneActivity.this.setResult(RESULT_OK);
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, 1500);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int state, String message) {
                // dismissLoading runs before the server message is shown, so the user can try
                // again.
                BindPhoneActivity.this.dismissLoading();
                showToast(message);
            }
        });
    }

    @OnClick({R.id.btn_back, R.id.tv_login, R.id.bt_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_login:
                //登录
                login();
                break;
            case R.id.bt_code:
                //读秒
                sendVerifyCode();
                break;
        }
    }
}
