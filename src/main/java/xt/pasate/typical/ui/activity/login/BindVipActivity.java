/*
 * Sends a card account and password, with the stored token, to the bind-card endpoint. The back
 * button finishes the activity, and the login button runs submitBind. submitBind rejects an empty
 * card or password with a toast, then shows loading for the request. On success it posts
 * StatusEvent(1) and finishes. On an empty reply it only hides the loading state, and on a server
 * message it also shows that message so the input can be corrected.
 */
package xt.pasate.typical.ui.activity.login;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.event.StatusEvent;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.widget.PowerfulEditText;

/**
 * Description：绑定VIP
 */
public class BindVipActivity extends BaseActivity {

    @BindView(R.id.et_card)
    public PowerfulEditText etCard;
    @BindView(R.id.et_password)
    public PowerfulEditText etPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_vip;
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.btn_back, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_login:
                submitBind();
                break;
        }
    }

    public final void submitBind() {
        String card = etCard.getText().toString();
        String password = etPassword.getText().toString();
        // The card is checked before the password, so when both are empty only the card message
        // appears.
        if (TextUtils.isEmpty(card)) {
            showToast("卡号不能用空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("密码不能为空");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("card_account", card);
            json.put("card_password", password);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // All three callbacks call dismissLoading, so each response path ends the loading state
        // this starts.
        showLoading();
        ApiRequester.postJson(activity, "https://api.service.example/user/bindCard", json, new MessageCallback() {
            @Override
            public void onData(int statusCode, JSONObject json, String message) {
                dismissLoading();
                // This is the same StatusEvent(1) that BindPhoneActivity posts after a successful
                // login.
                EventBus.getDefault().post(new StatusEvent(1));
                finish();
            }

            @Override
            public void onEmpty() {
                dismissLoading();
            }

            @Override
            public void onMessage(int state, String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }
}
