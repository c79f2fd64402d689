/*
 * Shows province score lines. initData loads the province list, and the first successful answer
 * chooses the starting province, either directly for a guest or through the user profile for a
 * signed-in user. Every path that shows a province ends in loadScoreLines, which replaces the
 * adapter's rows. onProvinceSelected sets the label and requests lines; it handles picks from the
 * province dialog and the fallback to the first province. provinceList is shared by these steps
 * and stays null until a list request succeeds.
 */
package xt.pasate.typical.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ClickUtils;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.bean.ProvinceLineBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.adapter.ProvinceScoreLineAdapter;
import xt.pasate.typical.ui.dialog.ProvinceDialogFragment;

/**
 * 地区分数线: the batch score lines of one province, year by year. It opens on the province of the
 * user's profile (a guest, or a user without one, on the first province); another province is
 * picked from the province dialog.
 */
public class ProvinceLineActivity extends BaseActivity implements ProvinceDialogFragment.OnProvinceSelectedListener {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Created in initListeners with no rows; loadScoreLines fills it.
     */
    public ProvinceScoreLineAdapter adapter;
    /**
     * Null until a province request succeeds; the province tap checks it to choose between opening
     * the dialog and loading again.
     */
    public List<ProvinceBean> provinceList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_province_line;
    }

    @Override
    public void initViews() {
        mTitle.setText("地区分数线");
    }

    @Override
    public void initListeners() {
        adapter = new ProvinceScoreLineAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadProvinces();
    }

    public final void loadProvinces() {
        ApiRequester.postJsonForData(this, "https://api.example/area/getGradeCardProvinceList", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                // first is read before the assignment below, so only an answer that finds
                // provinceList still null picks the starting province.
                boolean first = provinceList == null;
                provinceList = new Gson().fromJson(data.optString("list"), new TypeToken<List<ProvinceBean>>() {
                }.getType());
                // The first answer picks the lines to show: a guest sees the first province, a
                // signed-in user the province of the profile.
                if (first) {
                    // Example: with no token and a list of A (id 11) then B (id 12), the label
                    // becomes A and lines are requested for 11.
                    if (TextUtils.isEmpty(getToken())) {
                        showFirstProvince();
                    } else {
                        loadUserInfo();
                    }
                }
            }

            @Override
            public void onMessage(int code, String message) {
            }

            @Override
            public void onEmpty() {
            }
        });
    }

    /**
     * Without a profile province the first province of the list is shown.
     */
    public final void loadUserInfo() {
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/user/getUserInfo", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                UserInfoBean userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
                // Example: a profile with province_name X and province_id 7 sets the label to X
                // and requests lines for 7; an empty or missing name falls back instead.
                if (!TextUtils.isEmpty(userInfo.getProvince_name())) {
                    tvProvince.setText(userInfo.getProvince_name());
                    loadScoreLines(userInfo.getProvince_id());
                } else {
                    showFirstProvince();
                }
            }

            @Override
            public void onMessage(int code, String message) {
                // A failed profile request also falls back to the first province, so some lines
                // are still shown.
                showFirstProvince();
            }

            @Override
            public void onEmpty() {
            }
        });
    }

    public final void loadScoreLines(int provinceId) {
        // Both success and error dismiss the loading indicator, and each success replaces the rows
        // with the new list.
        showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("province_id", provinceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/school/getProvinceScoreLine", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                dismissLoading();
                List<ProvinceLineBean> list = new Gson().fromJson(data.optString("list"),
                        new TypeToken<List<ProvinceLineBean>>() {
                        }.getType());
                adapter.setList(list);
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
     * Needs provinceList to be set, which holds for both callers because they run only after a
     * list answer; an empty list leaves the label and rows unchanged.
     */
    public final void showFirstProvince() {
        if (!provinceList.isEmpty()) {
            // Going through onProvinceSelected keeps the label and the requested lines in step.
            onProvinceSelected(provinceList.get(0));
        }
    }

    @Override
    public void onProvinceSelected(ProvinceBean provinceBean) {
        // The label is set before the request, so it shows the new province while lines load and
        // also if the request fails.
        tvProvince.setText(provinceBean.getProvince());
        loadScoreLines(provinceBean.getProvince_id());
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.tv_province:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Without a list the tap calls loadProvinces instead. Since provinceList is still
                // null, that answer counts as the first and picks the starting province again
                // rather than opening the dialog.
                if (provinceList != null) {
                    ProvinceDialogFragment.newInstance(provinceList).show(getSupportFragmentManager(), "province");
                } else {
                    loadProvinces();
                }
                break;
        }
    }
}
