/*
 * Shows the purchase screen for the specialist team product and runs its WeChat payment. initData
 * asks the server for the product: user_status decides whether the pay block or the contact block
 * is visible, and the product id and price are stored. Tapping pay with no token opens login for
 * result 10012, and a successful login reloads the data. Otherwise the pay dialog opens, its
 * startPay callback runs genVipOrder, and the server's order fields go to WeChat as a PayReq. The
 * payment result comes back as a WeiXin EventBus event, registered in onStart and removed in
 * onDestroy. On success the dialog closes and the data reloads.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ScreenUtils2;
import app.util.WeChatShare;
import app.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.eventbean.WeiXin;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.dialog.SpecialistTeamPayFragment;

/**
 * 专家团-开通
 */
public class SpecialistTeamActivity extends BaseActivity implements SpecialistTeamPayFragment.PayCallback{

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.tvSellingPrice)
    public TextView tvSellingPrice;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.statusView)
    public View statusView;
    @BindView(R.id.mNestedScrollView)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.superPay)
    public SuperButton superPay;
    @BindView(R.id.layoutPay)
    public LinearLayout layoutPay;
    @BindView(R.id.layoutTouch)
    public LinearLayout layoutTouch;
    /**
     * Created in initListeners. genVipOrder calls sendReq on it, so the listener setup must have
     * run before any payment starts.
     */
    public IWXAPI wxApi;
    /**
     * Filled from info.id when initData's response arrives. It stays 0 until then, and genVipOrder
     * sends whatever value it currently holds.
     */
    public int vipProductId;
    /**
     * Assigned only when the pay button opens the dialog. The payment-success event dismisses this
     * same instance.
     */
    public SpecialistTeamPayFragment payFragment;
    @Override
    public int getLayoutId() {
        return R.layout.activity_specialist_team;
    }

    @Override
    public void initViews() {
    }
    /**
     * Runs when the pay dialog calls back through PayCallback; the order is created on the server
     * only at this point.
     */
    @Override
    public void startPay() {
        genVipOrder();
    }
    /**
     * Also rerun after a successful login and after a successful payment, so the pay or contact
     * blocks and the price reflect the user's new status.
     */
    @Override
    public void initData() {
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
            params.put("product_name", "专家团服务");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://service.example/vip/getSpecialProductInfo", params, new MessageCallback() {
            @Override
            public void onData(int rspCode, JSONObject parseObj, String msg) {
                try {
                    // If any key is missing, getBoolean, getJSONObject or getInt throws. The catch
                    // then leaves the remaining views and vipProductId as they were.
                    if (parseObj.getBoolean("user_status")) {
                        layoutPay.setVisibility(View.GONE);
                        layoutTouch.setVisibility(View.VISIBLE);
                    } else {
                        layoutPay.setVisibility(View.VISIBLE);
                        layoutTouch.setVisibility(View.GONE);
                    }
                    JSONObject info = parseObj.getJSONObject("info");
                    vipProductId = info.getInt("id");
                    // The price is kept as text, and the pay button later passes this displayed
                    // text to the dialog.
                    tvSellingPrice.setText(info.getString("selling_price"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int rspCode, String msg) {
                showToast(msg);
            }
        });

    }

    @Override
    public void initListeners() {
        // The same app id string is used to create the API object and to register the app with
        // WeChat.
        wxApi = WXAPIFactory.createWXAPI(SpecialistTeamActivity.this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onLoaded() {
        // Toolbar turns solid once scrolling reaches the top section and transparent again when scrolling back
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only downward scrolling can switch the bar to solid, and only upward scrolling
                // back to transparent. The threshold is layoutTop's top minus dpToPx(50). For
                // example, with a top of 600 and 150 px for 50 dp, the threshold is 450: scrolling
                // from 440 to 460 turns the bar white, and scrolling back from 460 to 450 turns it
                // transparent, because 450 <= 450.
                if (scrollY > oldScrollY) {
                    if (scrollY >= layoutTop.getTop() - ScreenUtils2.dpToPx(50.0F)) {
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                        statusView.setBackgroundColor(getResources().getColor(R.color.white));
                        mTitle.setTextColor(getResources().getColor(R.color.color333));
                        ivBack.setImageResource(R.drawable.ic_back);
                        ivHome.setImageResource(R.drawable.ic_home);
                        ivShare.setImageResource(R.drawable.ic_share);
                    }
                }
                if (scrollY < oldScrollY) {
                    if (scrollY <= layoutTop.getTop() - ScreenUtils2.dpToPx(50.0F)) {
                        mToolbar.setBackgroundColor(Color.TRANSPARENT);
                        statusView.setBackgroundColor(Color.TRANSPARENT);
                        mTitle.setTextColor(Color.WHITE);
                        ivBack.setImageResource(R.drawable.ico_back);
                        ivHome.setImageResource(R.drawable.ic_home_white);
                        ivShare.setImageResource(R.drawable.ic_share_white);
                    }
                }
            }
        });
    }

    /**
     * Sends the token and product id to create an order. The reply's fields are copied into a
     * PayReq and handed to WeChat, and the outcome arrives later through onEventMainThread.
     * onEmpty and onMessage leave the screen unchanged.
     */
    public final void genVipOrder() {
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
            params.put("vipProId", vipProductId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://service.example/pay/genVip", params, new MessageCallback() {
            @Override
            public void onData(int rspCode, JSONObject parseObj, String msg) {
                // Every field, including the timestamp, is read as a string. If any key is
                // missing, the JSONException is thrown before sendReq, so WeChat is never called.
                PayReq request = new PayReq();
                try {
                    request.appId = parseObj.getString("appid");
                    request.nonceStr = parseObj.getString("noncestr");
                    request.packageValue = parseObj.getString("package");
                    request.sign = parseObj.getString("sign");
                    request.partnerId = parseObj.getString("partnerid");
                    request.prepayId = parseObj.getString("prepayid");
                    request.timeStamp = parseObj.getString("timestamp");
                    wxApi.sendReq(request);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int rspCode, String msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10012 is the request code used when the pay button opens login. Only RESULT_OK reloads
        // the data; a cancelled login leaves the screen as it was.
        if (requestCode == 10012) {
            if (resultCode == RESULT_OK) {
                initData();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onStart. The isRegistered checks
        // matter because EventBus throws if one subscriber registers twice, and onStart can run
        // many times.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXin weiXin) {
        // Only type 3 events are handled here, and all others are ignored. An errCode of 0 is
        // WeChat's success code; any other value shows the failure toast and keeps the dialog
        // open.
        if (weiXin.getType() == 3) {
            if (weiXin.getErrCode() == 0) {
                payFragment.dismiss();
                initData();
            } else {
                ToastUtils.showToast("充值失败,请重新尝试");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.superPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.iv_home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.superPay:
                // While isFastClick reports a rapid repeat, the tap is ignored, so two dialogs or
                // login screens cannot stack up.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // An empty token means no user is logged in. Login is opened for result, and
                // onActivityResult reloads the data once it succeeds.
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(SpecialistTeamActivity.this, LoginActivity.class), 10012);
                    return;
                }
                // The dialog receives the price exactly as displayed, so it shows whatever
                // initData last wrote.
                payFragment=SpecialistTeamPayFragment.newInstance(tvSellingPrice.getText().toString());
                payFragment.show(getSupportFragmentManager(),"pay");
                break;
        }
    }
}
