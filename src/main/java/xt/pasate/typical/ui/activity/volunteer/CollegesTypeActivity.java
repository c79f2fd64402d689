/*
 * Lets the user pick college nature, level and type labels from three four-column grids, shows a
 * live count of matching colleges, and passes the choices to FillVolunteerActivity for VIP users.
 * Loading runs as a chain: fetchUserInfo stores the user, then loadFilterData fills the three
 * adapters from the filter response. Each label tap flips that bean's select flag and calls
 * requestSchoolCount, which sends the names of the selected labels in each group. The three
 * adapters are the shared state read by the tap handlers, the count request and the submit step. A
 * WeiXin event of type 3 with error code 0 restarts the chain.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.common.ApiRequester;
import app.callback.MessageCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.CollegeFilterBean;
import xt.pasate.typical.bean.NatureListBean;
import xt.pasate.typical.bean.SchoolLevelBean;
import xt.pasate.typical.bean.SchoolTypeListBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.eventbean.WeiXin;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.adapter.volunteer.LabelLevelAdapter;
import xt.pasate.typical.ui.adapter.volunteer.LabelNatureAdapter;
import xt.pasate.typical.ui.adapter.volunteer.LabelTypeAdapter;
import xt.pasate.typical.ui.dialog.VipDialogFragment;

/**
 * Implements VipDialogListener so the VIP dialog can call back into onOpenVip here.
 */
public class CollegesTypeActivity extends BaseActivity implements VipDialogFragment.VipDialogListener {

    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.mNatureRecyclerView)
    public RecyclerView mNatureRecyclerView;
    @BindView(R.id.mLevelRecyclerView)
    public RecyclerView mLevelRecyclerView;
    @BindView(R.id.mTypeRecyclerView)
    public RecyclerView mTypeRecyclerView;
    @BindView(R.id.tv_count)
    public TextView tvCount;

    public LabelNatureAdapter natureAdapter;
    public LabelTypeAdapter typeAdapter;
    /**
     * Null until fetchUserInfo's response is parsed, and replaced on each later fetch.
     */
    public UserInfoBean userInfo;
    /**
     * Built once in initListeners with argument 1, then shown again on each submit by a non-VIP
     * user.
     */
    public VipDialogFragment vipDialog;
    public LabelLevelAdapter levelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_colleges_type;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        fetchUserInfo();
    }

    @Override
    public void initListeners() {
        vipDialog = VipDialogFragment.newInstance(1);
        // The adapters start with no data; loadFilterData later swaps in the real lists with
        // setNewInstance.
        levelAdapter = new LabelLevelAdapter(null);
        natureAdapter = new LabelNatureAdapter(null);
        typeAdapter = new LabelTypeAdapter(null);
        // Each grid shows four labels per row.
        mTypeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mNatureRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mLevelRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mLevelRecyclerView.setAdapter(levelAdapter);
        mNatureRecyclerView.setAdapter(natureAdapter);
        mTypeRecyclerView.setAdapter(typeAdapter);
    }

    @Override
    public void onLoaded() {
        levelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Selection lives on the bean itself, so requestSchoolCount and the submit step
                // read it back from the adapter data; notifyItemChanged redraws only the tapped
                // cell.
                SchoolLevelBean bean = levelAdapter.getData().get(position);
                bean.setSelect(!bean.isSelect());
                levelAdapter.notifyItemChanged(position);
                // Every tap, select or deselect, sends a new count request.
                requestSchoolCount();
            }
        });
        natureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NatureListBean bean = natureAdapter.getData().get(position);
                bean.setSelect(!bean.isSelect());
                natureAdapter.notifyItemChanged(position);
                requestSchoolCount();
            }
        });
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SchoolTypeListBean bean = typeAdapter.getData().get(position);
                bean.setSelect(!bean.isSelect());
                typeAdapter.notifyItemChanged(position);
                requestSchoolCount();
            }
        });
    }

    /**
     * Collects the name of each selected bean per group. For example, with only the type beans
     * named A and B selected, params become type_list [A, B], level_list [] and nature_list [].
     * Groups with no selection are still sent, as empty arrays.
     */
    public final void requestSchoolCount() {
        JSONArray type = new JSONArray();
        JSONArray level = new JSONArray();
        JSONArray nature = new JSONArray();
        for (SchoolTypeListBean bean : typeAdapter.getData()) {
            if (bean.isSelect()) {
                type.put(bean.getName());
            }
        }
        for (NatureListBean bean : natureAdapter.getData()) {
            if (bean.isSelect()) {
                nature.put(bean.getName());
            }
        }
        for (SchoolLevelBean bean : levelAdapter.getData()) {
            if (bean.isSelect()) {
                level.put(bean.getName());
            }
        }
        JSONObject params = new JSONObject();
        // put with these fixed keys and array values is not expected to throw; a failure is only
        // printed and the request still goes out.
        try {
            params.put("type_list", type);
            params.put("level_list", level);
            params.put("nature_list", nature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(CollegesTypeActivity.this,
                "https://app-server.example/application/schoolsCount", params, new MessageCallback() {
                    @Override
                    public void onData(int code, JSONObject data, String msg) {
                        try {
                            // A missing total_number throws and is caught, leaving the previous
                            // count text in place; for total_number 120 the label shows 120 inside
                            // its fixed wording.
                            String total_number = data.getString("total_number");
                            tvCount.setText("（可选高校" + total_number + "所）");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Error and empty replies leave the count text unchanged.
                    @Override
                    public void onMessage(int code, String msg) {
                    }

                    @Override
                    public void onEmpty() {
                    }
                });
    }

    @OnClick({R.id.back_lin, R.id.layout_select, R.id.layout_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_lin) {
            finish();
        } else if (id == R.id.layout_submit) {
            // userInfo is set only by fetchUserInfo's onData, so pressing submit before that
            // response arrives, or after it fails, does nothing.
            if (userInfo == null) {
                return;
            }
            // Non-VIP users get the dialog and stay on this screen; its onOpenVip callback leads
            // to VipActivity.
            if (!userInfo.isVip()) {
                vipDialog.show(getSupportFragmentManager(), "vip");
            } else {
                Intent intent = new Intent(this, FillVolunteerActivity.class);
                // The full lists go across, unselected beans included, so the next screen must
                // read each bean's select flag; the casts need the list objects to be Serializable
                // at runtime.
                intent.putExtra("type_list", (Serializable) typeAdapter.getData());
                intent.putExtra("level_list", (Serializable) levelAdapter.getData());
                intent.putExtra("nature_list", (Serializable) natureAdapter.getData());
                startActivity(intent);
                // finish removes this screen, so backing out of FillVolunteerActivity does not
                // return here.
                finish();
            }
        }
    }

    /**
     * Shows the loading indicator, which is dismissed only further down the chain: in
     * loadFilterData on success or error, or in this method's onMessage on error.
     */
    public final void fetchUserInfo() {
        showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(CollegesTypeActivity.this,
                "https://app-server.example/user/getUserInfo", params, new MessageCallback() {
                    @Override
                    public void onData(int code, JSONObject data, String msg) {
                        // The filter lists are requested only after the user info parses, so the
                        // grids depend on this call succeeding.
                        userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
                        loadFilterData();
                    }

                    @Override
                    public void onMessage(int code, String msg) {
                        dismissLoading();
                    }

                    @Override
                    public void onEmpty() {
                    }
                });
    }

    public final void loadFilterData() {
        JSONObject params = new JSONObject();
        try {
            params.put("page", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://app-server.example/application/filter", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                CollegeFilterBean collegeFilterBean = new Gson().fromJson(data.toString(), CollegeFilterBean.class);
                // Replacing the data with newly parsed beans drops the current bean objects and
                // their select flags; this also happens when the WeiXin event restarts the chain.
                natureAdapter.setNewInstance(collegeFilterBean.getNatureList());
                typeAdapter.setNewInstance(collegeFilterBean.getSchoolTypeList());
                levelAdapter.setNewInstance(collegeFilterBean.getSchoolLevel());
                dismissLoading();
            }

            @Override
            public void onMessage(int code, String msg) {
                dismissLoading();
            }

            @Override
            public void onEmpty() {
            }
        });
    }

    @Override
    public void onOpenVip(int level) {
        // Forwards the level chosen in the dialog unchanged.
        Intent intent = new Intent(CollegesTypeActivity.this, VipActivity.class).putExtra("level", level);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; the check skips unregistering when this activity
        // is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXin event) {
        // Only type 3 with error code 0 acts; it re-fetches user info, which refreshes isVip and
        // reloads the filter lists.
        if (event.getType() == 3) {
            switch (event.getErrCode()) {
                case 0:
                    fetchUserInfo();
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times for one instance, and EventBus throws if the same subscriber
        // registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


}
