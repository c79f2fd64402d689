/*
 * Start screen for applying as an expert. Tapping the agreement text posts to the agreement
 * endpoint and opens the returned link in HtmlActivity, titled with the tapped text. The action
 * button needs a token: with one, it opens SpecialistApplyActivity and passes this screen's
 * "province" and "label" extras on unchanged; without one, it opens LoginActivity and the user
 * must tap again afterwards. Back finishes, share calls WeChatShare.shareMiniProgram(false), and
 * home keeps only MainActivity.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.ui.activity.HtmlActivity;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;

/**
 * Entry to the expert application: shows the service agreement link and, on the action button,
 * opens SpecialistApplyActivity with the province and label lists this screen was given.
 */
public class SpecialistGuideActivity extends BaseActivity {

    @BindView(R.id.title)
    public TextView mTitle;
    /**
     * Its text also becomes the web page title in openAgreement.
     */
    @BindView(R.id.tvAgreementStr)
    public TextView tvAgreementStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_specialist_guide;
    }

    @Override
    public void initViews() {
        mTitle.setText(R.string.apply_typical_people);
    }

    @Override
    public void initListeners() {
        // Attached by hand rather than through @OnClick; isFastClick drops repeat taps before any
        // request is sent.
        tvAgreementStr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) return;
                openAgreement();
            }
        });
    }

    /**
     * The agreement's "content" is a link, opened in the in-app web page.
     */
    public final void openAgreement() {
        ApiRequester.postJsonForData(this, "https://api.example/misc/expertServiceAgreement", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    // getString throws JSONException when content is absent; the catch only logs
                    // the trace, so no page opens.
                    String link = data.getString("content");
                    Intent intent = new Intent(SpecialistGuideActivity.this, HtmlActivity.class);
                    intent.putExtra("link", link);
                    intent.putExtra("title", tvAgreementStr.getText().toString());
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String message) {
                showToast(message);
            }

            // An empty reply does nothing, and no page opens.
            @Override
            public void onEmpty() {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.iv_action})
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
            case R.id.iv_action:
                if (ClickUtils.isFastClick()) return;
                // The application is tied to the account, so a guest logs in first.
                if (TextUtils.isEmpty(getToken())) {
                    // Started without a request code, so after logging in the user comes back here
                    // and must tap again.
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(this, SpecialistApplyActivity.class);
                // The extras are passed on as they are; a missing one arrives as a null extra on
                // the next screen.
                intent.putExtra("province", getIntent().getSerializableExtra("province"));
                intent.putExtra("label", getIntent().getSerializableExtra("label"));
                startActivity(intent);
                break;
        }
    }
}
