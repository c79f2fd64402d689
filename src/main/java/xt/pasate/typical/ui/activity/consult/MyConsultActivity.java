/*
 * Shows the user's consultations and, when a row is tapped, swaps the same RecyclerView over to
 * that consultation's questions and answers. initData posts for the list and fills two things from
 * the same response: the raw rows array and the adapter. Because of that, a row's position indexes
 * both. loadDetails fetches one consultation, renames the title and attaches detailsAdapter.
 * onBackPressed checks which adapter is attached to decide whether to go back to the list or leave
 * the screen. A follow-up question that returns RESULT_OK for request 1001 reloads the list.
 */
package xt.pasate.typical.ui.activity.consult;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ClickUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.ConsultOrderDetails;
import xt.pasate.typical.bean.MyConsultBean;
import xt.pasate.typical.ui.adapter.consult.MyConsultAdapter;
import xt.pasate.typical.ui.adapter.consult.MyConsultDetailsAdapter;

/**
 * 我的咨询: the user's consultations, one per teacher. A row opens its questions and answers in the
 * same list (back returns to the consultations); the row's button asks the teacher a further
 * question while the consultation is still open.
 */
public class MyConsultActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public MyConsultAdapter adapter;
    /**
     * Which of the two adapters is attached marks the mode: adapter for the list, detailsAdapter
     * for one consultation's questions.
     */
    public MyConsultDetailsAdapter detailsAdapter;
    /**
     * The rows as the server sent them; the consultation id of a row is read from here.
     */
    public JSONArray rows = new JSONArray();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_consult;
    }

    @Override
    public void initViews() {
        mTitle.setText("我的咨询");
    }

    @Override
    public void initListeners() {
        adapter = new MyConsultAdapter(null);
        detailsAdapter = new MyConsultDetailsAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Taps that ClickUtils.isFastClick flags are dropped before any detail request is
                // sent.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The id is read from rows by adapter position. This works because rows and the
                // adapter list come from the same "data" array in the same order; for example,
                // tapping the third row reads rows[2].
                loadDetails(rows.optJSONObject(position).optString("consultation_id"));
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // Only the row's consult button reacts; any other child id is ignored.
                if (view.getId() == R.id.btn_is_consult) {
                    Intent intent = new Intent(MyConsultActivity.this, ByConsultActivity.class);
                    intent.putExtra("name", adapter.getData().get(position).getName());
                    intent.putExtra("consultation_id", rows.optJSONObject(position).optString("consultation_id"));
                    // Request code 1001 is the one onActivityResult checks to reload the list
                    // after a follow-up question.
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        ApiRequester.postJson(this, "https://api.consult-service.example/consultation/index", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject body, String message) {
                dismissLoading();
                // optJSONArray gives null when "data" is missing or not an array. The fallback
                // keeps rows non-null for the click listeners.
                rows = body.optJSONArray("data");
                if (rows == null) {
                    rows = new JSONArray();
                }
                // Gson parses the whole body into MyConsultBean, and its list becomes the adapter
                // data. Meanwhile rows keeps the raw JSON of the same entries.
                MyConsultBean bean = new Gson().fromJson(body.toString(), MyConsultBean.class);
                adapter.setList(bean.getData());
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
     * Posts one consultation id. On success it shows the teacher's name as the title and swaps the
     * RecyclerView to that consultation's details. On failure the list stays attached and the
     * message is toasted.
     */
    public final void loadDetails(String consultationId) {
        showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("consultation_id", consultationId);
        } catch (JSONException e) {
            // The request is still sent if the put fails, only without the id.
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.consult-service.example/consultation/detail", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                dismissLoading();
                ConsultOrderDetails details = new Gson().fromJson(data.toString(), ConsultOrderDetails.class);
                mTitle.setText(details.getTeacher_name());
                detailsAdapter.setList(details.getConsultation_details());
                // Attaching detailsAdapter is what onBackPressed later detects in order to switch
                // back to the list.
                mRecyclerView.setAdapter(detailsAdapter);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the follow-up screen started with 1001 refetches the list;
        // any other result keeps the current rows.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // From a consultation's questions, back returns to the list of consultations.
        if (mRecyclerView.getAdapter() == detailsAdapter) {
            // Restores the title that loadDetails replaced with the teacher's name.
            mTitle.setText("我的咨询");
            mRecyclerView.setAdapter(adapter);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The header back button goes through onBackPressed, so it also leaves the details
                // view before it leaves the screen.
                onBackPressed();
                break;
        }
    }
}
