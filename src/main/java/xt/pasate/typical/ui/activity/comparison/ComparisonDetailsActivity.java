/*
 * Loads one comparison of schools and shows it as a list. initData posts the "school_list" JSON
 * with the token added. The reply fills two year labels and the adapter's rows. Tapping a row's
 * swip child opens SchoolDetailsActivity for that row's school; the back icon closes the screen.
 */
package xt.pasate.typical.ui.activity.comparison;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ClickUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.ComparisonDetailsBean;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.adapter.comparison.ComparisonDetailsAdapter;

/**
 * 院校对比详情: shows the schools chosen on ComparisonSchoolActivity side by side. The extra
 * "school_list" holds the JSON string {"school_list":[ids]}, which is posted as it is with the
 * token added.
 */
public class ComparisonDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_min_score_year)
    public TextView tvMinScoreYear;
    @BindView(R.id.tv_plan_year)
    public TextView tvPlanYear;

    /**
     * Created in initListeners with no data; rows arrive only from the load reply.
     */
    public ComparisonDetailsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comparison_details;
    }

    @Override
    public void initViews() {
        mTitle.setText("院校对比");
    }

    @Override
    public void initListeners() {
        adapter = new ComparisonDetailsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        loadDetails();
    }

    @Override
    public void onLoaded() {
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ComparisonDetailsBean.ListBean item = adapter.getData().get(position);
                // Only the swip child opens details; clicks on other child views are ignored.
                if (view.getId() == R.id.swip) {
                    Intent intent = new Intent(ComparisonDetailsActivity.this, SchoolDetailsActivity.class);
                    // The id is turned into a string by concatenation, and the school name is
                    // passed alongside it.
                    intent.putExtra("school_id", item.getSchool_id() + "");
                    intent.putExtra("school_name", item.getSchool_name());
                    startActivity(intent);
                }
            }
        });
    }

    public final void loadDetails() {
        JSONObject params;
        try {
            // A malformed extra throws JSONException. The method then returns before showLoading,
            // so no spinner is left up and the list stays empty.
            params = new JSONObject(getIntent().getStringExtra("school_list"));
            // The token is added to the caller's object, so the request body is the school list
            // plus the token.
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Shown only after the parameters are built, so the early return never leaves it on
        // screen.
        showLoading();
        ApiRequester.postJsonForData(this, "https://api.example/school/getSchoolListByCompared", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                dismissLoading();
                ComparisonDetailsBean bean = new Gson().fromJson(data.toString(), ComparisonDetailsBean.class);
                // Each header label puts the returned year in front of a fixed suffix.
                tvMinScoreYear.setText(bean.getYear_enroll_score_min() + "年最低分");
                tvPlanYear.setText(bean.getYear_enroll_count() + "年招生计划");
                // Replaces all rows with the returned list.
                adapter.setNewInstance(bean.getList());
            }

            @Override
            public void onMessage(int code, String message) {
                // On an error reply the spinner is dismissed and the server's message is shown as
                // a toast.
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Only iv_back is bound, so the switch has one case.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
