/*
 * Lists the user's coupons. initListeners puts an empty adapter on the RecyclerView; initData
 * posts the stored token and, on success, parses the whole data object into CouponsBean and hands
 * its list to that adapter. A tap on a coupon's img_coupon_can_use child opens VipActivity, and an
 * error shows the server's message.
 */
package xt.pasate.typical.ui.activity;

import android.view.LayoutInflater;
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
import app.util.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.CouponsBean;
import xt.pasate.typical.ui.adapter.CouponAdapter;

/**
 * 我的优惠券: the user's coupons; a usable one leads to the VIP page, where coupons are spent.
 */
public class CouponsActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Created in initListeners; the response callback in initData writes into it, so it must exist
     * before a response arrives.
     */
    public CouponAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    public void initViews() {
        mTitle.setText("我的优惠券");
    }

    @Override
    public void initListeners() {
        // Starting with null data leaves the list empty until the coupon request answers.
        adapter = new CouponAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only this child view reacts, and the position is not used, so every usable
                // coupon leads to the same page.
                if (view.getId() == R.id.img_coupon_can_use) {
                    ActivityUtils.startActivity(VipActivity.class);
                }
            }
        });
    }

    @Override
    public void initData() {
        showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/coupon/getCouponList", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                dismissLoading();
                CouponsBean bean = new Gson().fromJson(data.toString(), CouponsBean.class);
                // setList replaces whatever was shown; the empty view is added only when the
                // parsed list is null or has no items.
                adapter.setList(bean.getList());
                if (bean.getList() == null || bean.getList().isEmpty()) {
                    // The empty view is inflated against mRecyclerView without attaching, so it
                    // gets layout params from the RecyclerView while the adapter decides where it
                    // goes.
                    adapter.setEmptyView(LayoutInflater.from(CouponsActivity.this).inflate(R.layout.view_empty, mRecyclerView, false));
                }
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

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
