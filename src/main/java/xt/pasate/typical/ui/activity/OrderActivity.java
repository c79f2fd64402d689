/*
 * Lists the user's consult orders. loadOrders posts an empty JSON object to the order index
 * endpoint, parses the response's data field into ConsultOrderBean items and replaces the adapter
 * contents, adding an empty-state view when the list is empty. Pull-to-refresh calls loadOrders
 * again. A row's cancel button opens OrderRefundActivity for a result, and the list reloads when
 * that returns OK. The adapter and empty view are created in initListeners and used by the
 * callbacks set in onLoaded and loadOrders.
 */
package xt.pasate.typical.ui.activity;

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

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.lang.reflect.Type;
import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.ConsultOrderBean;
import xt.pasate.typical.ui.adapter.consult.ConsultOrderAdapter;

/**
 * 描述  咨询订单页面
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initListeners with no data; loadOrders replaces its whole list on each response.
     */
    public ConsultOrderAdapter adapter;
    /**
     * Inflated against the RecyclerView without attaching, so it gets layout params suited to that
     * parent but is shown only once setEmptyView receives it.
     */
    public View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initData() {
        // The loading indicator shown here is dismissed in both onData and onMessage.
        showLoading();
        loadOrders();
    }

    @Override
    public void initViews() {
        mTitle.setText("我的订单");
    }

    @Override
    public void initListeners() {
        //adapter实例化 数据源
        adapter = new ConsultOrderAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_order, mRecyclerView, false);
    }

    @Override
    public void onLoaded() {
        //下拉刷新部分
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_scheme, R.color.refresh_scheme);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders();
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.cancel_order) {
                    // position indexes the adapter's data, so the bean is the tapped row.
                    ConsultOrderBean orderBean = OrderActivity.this.adapter.getData().get(position);
                    Intent intent = new Intent(OrderActivity.this, OrderRefundActivity.class);
                    intent.putExtra("bean", orderBean);
                    // Request code 1001 links this launch to the reload check in onActivityResult.
                    startActivityForResult(intent, 1001);
                }
            }
        });
    }

    public final void loadOrders() {
        JSONObject params = new JSONObject();
        ApiRequester.postJson(OrderActivity.this, "https://app.example/order/index", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject body, String msg) {
                dismissLoading();
                try {
                    // A body without data raises JSONException, which is only logged and leaves
                    // the list as it was; loading is already dismissed above.
                    String data = body.getString("data");
                    Type type = new TypeToken<List<ConsultOrderBean>>() {
                    }.getType();
                    List<ConsultOrderBean> list = new Gson().fromJson(data, type);
                    // setList replaces the rows rather than appending, so a refresh never
                    // duplicates orders.
                    adapter.setList(list);
                    if (list.isEmpty()) {
                        //emptyView
                        adapter.setEmptyView(emptyView);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                dismissLoading();
                showToast(msg);
            }

            @Override
            public void onEmpty() {
                // Here the callback only stops the refresh indicator, if it is showing.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads; any other result leaves the list as it was.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadOrders();
        }
    }

    @OnClick({R.id.back_button, R.id.action_button, R.id.home_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.action_button:
                // When isFastClick reports a rapid repeat, the share is skipped.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.home_button:
                ActivityUtils.startActivity(MainActivity.class);
                break;
        }
    }
}
