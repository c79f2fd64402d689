/*
 * Handles membership-card login: the server checks the card number and password, and on success
 * both are passed to BindPhoneActivity. When that screen returns RESULT_OK under bindRequestCode,
 * this screen hands RESULT_OK back to LoginActivity and closes, which then closes the login screen
 * as well.
 */
package xt.pasate.typical.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.callback.MessageCallback;
import app.common.ApiRequester;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.widget.PowerfulEditText;

public class VipLoginActivity extends BaseActivity {
    @BindView(R.id.etCard)
    public PowerfulEditText etCard;
    @BindView(R.id.etPassword)
    public PowerfulEditText etPassword;
    /**
     * Used when launching BindPhoneActivity; onActivityResult forwards a RESULT_OK for it to the
     * caller.
     */
    public static int bindRequestCode = 10111;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_login;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == bindRequestCode && resultCode == RESULT_OK) {
            // Setting the result before finish is what lets LoginActivity see RESULT_OK and close
            // too.
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick({R.id.finish, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.bt_submit:
                //检查卡号密码
                submitCard();
                break;
        }
    }

    /**
     * Requires both fields to be non-empty and makes no length or format check. Loading is shown
     * only after validation passes, so a rejected field never leaves the spinner up.
     */
    public final void submitCard() {
        final String card = etCard.getText().toString();
        final String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(card)) {
            showToast("卡号不能用空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.put("card_account", card);
            json.put("card_password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();

        ApiRequester.postJson(activity, "https://app.example/card/check", json,
                new MessageCallback() {
                    @Override
                    public void onData(int code, JSONObject json, String message) {
                        dismissLoading();
                        // A passing check does not log in by itself; the card credentials are
                        // carried on to BindPhoneActivity for the next step.
                        showToast("请绑定手机号");
                        Intent intent = new Intent(activity, BindPhoneActivity.class);
                        intent.putExtra("card_account", card);
                        intent.putExtra("card_password", password);
                        startActivityForResult(intent, bindRequestCode);
                    }

                    @Override
                    public void onMessage(int code, String message) {
                        dismissLoading();
                        showToast(message);
                        // Server code 90013 closes the screen after its message is shown, while
                        // other errors leave it open for another attempt.
                        if (code == 90013) {
                            finish();
                        }
                    }

                    @Override
                    public void onEmpty() {

                    }
                });
    }
}
