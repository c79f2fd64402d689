/*
 * Shows the user's saved volunteer tables in a swipe-to-refresh list and lets the user edit,
 * delete or start filling a new one. loadVolunteers posts the token, turns the response into
 * VolunteerBean rows and hands them to volunteerTableAdapter. deleteVolunteer removes a row once
 * the server answers and posts a StatusEvent. The fill button runs checkTranscript, which either
 * refuses, closes this page when a fill screen is already open, or starts FillVolunteerActivity
 * for result; a RESULT_OK reply then closes this page. All callbacks use volunteerTableAdapter, so
 * it must exist before any response arrives.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.event.StatusEvent;
import app.util.ActivityUtils;
import app.util.ClickUtils;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.VolunteerBean;
import xt.pasate.typical.ui.adapter.volunteer.VolunteerTableAdapter;

/**
 * 志愿表
 */
public class VolunteerActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mTitle)
    public TextView mTitle;
    /**
     * 空状态
     */
    public View emptyView;
    /**
     * 列表适配器
     */
    public VolunteerTableAdapter volunteerTableAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer;
    }

    @Override
    public void initData() {
        loadVolunteers();
    }

    @Override
    public void initListeners() {
        // The adapter starts with no data, and rows arrive later through setNewInstance in
        // loadVolunteers. The item listener, loadVolunteers and deleteVolunteer all use this
        // field, so it must be created before any of them run.
        volunteerTableAdapter = new VolunteerTableAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(volunteerTableAdapter);
        //空状态视图
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_volunteer, mRecyclerView, false);
    }

    @Override
    public void initViews() {
        mTitle.setText("我的志愿表");
    }

    @Override
    public void onLoaded() {
        /**
         * 子控件点击事件
         */
        volunteerTableAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int pos) {
                // Returns early when ClickUtils.isFastClick reports a rapid repeat, so a double
                // tap cannot send two delete requests or open two edit screens.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // pos is the adapter position of the tapped row and indexes straight into the
                // adapter's data list.
                VolunteerBean entity = volunteerTableAdapter.getData().get(pos);
                // Only the delete button and the item body react; taps on other child views of the
                // row do nothing.
                if (view.getId() == R.id.action_del) {
                    //删除志愿
                    deleteVolunteer(entity);

                } else if (view.getId() == R.id.item_content) {
                    //编辑志愿
                    VolunteerBean volunteerBean = volunteerTableAdapter.getData().get(pos);
                    // The edit screen receives the table's id, score and name under these extra
                    // keys, so VolunteerGenerateActivity must read the same keys.
                    Intent editIntent = new Intent(VolunteerActivity.this, VolunteerGenerateActivity.class);
                    editIntent.putExtra("id", volunteerBean.getId());
                    editIntent.putExtra("score", volunteerBean.getScore());
                    editIntent.putExtra("name", volunteerBean.getName());
                    startActivity(editIntent);
                }
            }

        });
        // Pulling the list down reloads it from the server; the spinner is switched off in the
        // onEmpty callback of loadVolunteers.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                loadVolunteers();
            }
        });

    }

    /**
     * 检查考生类型后进入志愿填报
     */
    public final void checkTranscript() {

        JSONObject requestJson = new JSONObject();
        try {
            // A JSONException from put is only printed, and the request is still sent with
            // whatever the object holds.
            requestJson.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(this, "https://service.example/application/transcript", requestJson, new MessageCallback() {
            @Override
            public void onData(int code, final JSONObject dataJson, String msg) {
                try {
                    // is_regular is read as a string: "2" blocks filling with a toast and any
                    // other value goes on. A missing key throws JSONException, which is printed
                    // and nothing else happens.
                    String is_regular = dataJson.getString("is_regular");
                    // 非本科生
                    if ("2".equals(is_regular)) {
                        showToast("平台目前只支持本科段考生模拟填报");
                    } else //填报页已打开时直接关闭本页
                    {
                        // If a FillVolunteerActivity is already in the activity list, this page
                        // just closes instead of stacking a second copy, and the return skips the
                        // start below.
                        for (Activity activity : ActivityUtils.getActivityList()) {
                            if (activity.getClass().getName().equals(FillVolunteerActivity.class.getName())) {
                                finish();
                                return;
                            }
                        }
                        //启动填报志愿
                        Intent settingsIntent = new Intent(VolunteerActivity.this, FillVolunteerActivity.class);
                        // Request code 10011 is matched in onActivityResult.
                        startActivityForResult(settingsIntent, 10011);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMessage(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled fill screen or any other
        // request leaves this page open.
        if (requestCode == 10011 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.llBack, R.id.tvFill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                finish();
                break;
            case R.id.tvFill:
                checkTranscript();
                break;
            default:
                break;
        }
    }

    public final void loadVolunteers() {
        showLoading();
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJson(this, "https://service.example/application/index", requestJson, new MessageCallback() {
            @Override
            public void onData(int code, final JSONObject dataJson, String msg) {
                try {
                    // 志愿列表
                    String dataListStr = dataJson.getString("data");
                    List<VolunteerBean> dataList = new Gson().fromJson(dataListStr, new TypeToken<List<VolunteerBean>>() {
                    }.getType());
                    for (VolunteerBean collegeInfoBean : dataList) {

                        String schoolInfo = collegeInfoBean.getSchool_info();
                        // Each row's school_info is itself a JSON string; it is decoded into
                        // SchoolInfoBean objects and stored back on the same bean with
                        // setSchool_List. For example, a school_info of [] gives that row an empty
                        // school list.
                        List<VolunteerBean.SchoolInfoBean> schoolInfoBeanList = new Gson().fromJson(schoolInfo, new TypeToken<List<VolunteerBean.SchoolInfoBean>>() {
                        }.getType());

                        collegeInfoBean.setSchool_List(schoolInfoBeanList);
                    }
                    // 空数据处理
                    if (dataList.isEmpty()) {
                        // An empty result only installs the empty view and does not call
                        // setNewInstance, so the adapter's data is left as it was.
                        volunteerTableAdapter.setEmptyView(emptyView);
                    } else {
                        // setNewInstance makes the new list the adapter's data, replacing rows
                        // from any earlier load or refresh.
                        volunteerTableAdapter.setNewInstance(dataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onEmpty() {

                dismissLoading();
                // The spinner is only switched off when a swipe started it.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    // 移除志愿信息
    public final void deleteVolunteer(final VolunteerBean dataBean) {
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("token", getToken());
            requestJson.put("id", dataBean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJson(this, "https://service.example/application/destroy", requestJson, new MessageCallback() {
            @Override
            public void onData(int code, final JSONObject dataJson, String msg) {
                // The row is removed locally only after the server answers with data; on a server
                // message the list stays as it is and the message is shown instead.
                volunteerTableAdapter.remove(dataBean);
                // StatusEvent(1) goes out on the default EventBus so subscribers elsewhere can
                // react to the deletion.
                EventBus.getDefault().post(new StatusEvent(1));
                // After the last row is removed, tvTitle is hidden and the empty view installed;
                // otherwise tvTitle stays visible.
                if (volunteerTableAdapter.getData().isEmpty()) {
                    tvTitle.setVisibility(View.GONE);
                    volunteerTableAdapter.setEmptyView(emptyView);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onEmpty() {

            }
        });

    }

}
