/*
 * Fetches the user's transcript with the session token and shows province, subject, score, batch
 * line and the margin above it. It also routes the screen's buttons. initData stores is_regular,
 * and the two fill buttons check it before opening FillVolunteerActivity for a result. When that
 * activity returns RESULT_OK under the matching request code, this screen finishes as well.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.activity.MainActivity;

// 模拟填报志愿
public class VolunteerSimulateActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_batch_score)
    public TextView tvBatchScore;
    @BindView(R.id.tv_excess_score)
    public TextView tvExcessScore;
    /**
     * Stays null until the transcript arrives; "2".equals(null) is false, so a fill button tapped
     * before then opens the form.
     */
    public String isRegular; // 为 "2" 时不支持模拟填报

    @Override
    public int getLayoutId() {
        return R.layout.volunteer_simulate_layout;
    }

    @Override
    public void initData() {
        JSONObject param = new JSONObject();
        try {
            param.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://service.example/application/transcript", param, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject response, String message) {
                // getString throws JSONException on a missing key, so the first absent field stops
                // the remaining fields from being set; is_regular is read first.
                try {
                    isRegular = response.getString("is_regular");
                    tvCity.setText(response.getString("province"));
                    tvSubject.setText(response.getString("subject"));
                    tvScore.setText(response.getString("score") + "分");
                    // Built as year, then "年批次线", then batch_score, then "分"; for example, a
                    // batch_score of 480 ends the text with "480分".
                    tvBatchScore.setText(response.getString("year") + "年批次线" + response.getString("batch_score") + "分");
                    tvExcessScore.setText("超出批次线" + response.getString("excess_score"));
                    tvTitle.setText(response.getString("batch"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String message) {
                showToast(message);
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    @Override
    public void initViews() {
        mTitle.setText("填志愿");
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.back, R.id.lookHelp, R.id.btnHome, R.id.btnGradeInfo, R.id.btnFillVolunteer, R.id.btnFillVolunteerSingle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lookHelp:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.btnHome:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.btnGradeInfo:
                ActivityUtils.startActivity(GradeActivity.class);
                break;
            case R.id.btnFillVolunteer:
            // Both fill buttons take one path: they are blocked when is_regular is "2" and
            // otherwise open the form under request code 10003.
            case R.id.btnFillVolunteerSingle:
                if ("2".equals(isRegular)) {
                    showToast("平台目前只支持本科段考生模拟填报");
                } else {
                    startActivityForResult(new Intent(this, FillVolunteerActivity.class), 10003);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the form opened with 10003 closes this screen; any other result
        // leaves it open with the transcript still shown.
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
