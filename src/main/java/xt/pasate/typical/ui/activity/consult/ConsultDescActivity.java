/*
 * Shows the consultation explanation as a list. initData posts an empty JSON object, parses the
 * whole reply into ConsultDescBean, and hands its data to the adapter. The back icon closes the
 * screen.
 */
package xt.pasate.typical.ui.activity.consult;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import app.callback.MessageCallback;
import app.common.ApiRequester;

import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.ConsultDescBean;
import xt.pasate.typical.ui.adapter.consult.ConsultDescAdapter;

/**
 * 咨询说明: how consulting a teacher works, as titled paragraphs.
 */
public class ConsultDescActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public ConsultDescAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_desc;
    }

    @Override
    public void initViews() {
        mTitle.setText("咨询说明");
    }

    @Override
    public void initListeners() {
        // Starts with no rows until the reply arrives.
        adapter = new ConsultDescAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        showLoading();
        // This uses postJson rather than postJsonForData, and the reply's whole body is parsed as
        // the bean.
        ApiRequester.postJson(this, "https://api.example/consultation/description", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject body, String message) {
                dismissLoading();
                ConsultDescBean bean = new Gson().fromJson(body.toString(), ConsultDescBean.class);
                // setList replaces any existing rows with the returned paragraphs.
                adapter.setList(bean.getData());
            }

            @Override
            public void onMessage(int code, String message) {
                // On an error reply the spinner is dismissed and the message is shown as a toast.
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onEmpty() {
            }
        });
    }

    /**
     * Only iv_back is bound, so the switch has a single case.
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
