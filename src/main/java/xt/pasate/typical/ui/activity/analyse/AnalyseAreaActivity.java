/*
 * Lets the user pick target provinces and hot areas on two four-column grids and keeps a school
 * count in step with those picks. The starting lists come from intent extras or, when no province
 * list was passed, from two server requests. Each tap flips a bean's select flag in place and
 * re-runs updateSchoolCount, which posts the selected ids plus the major array and shows one of
 * the returned counts. Reset clears every flag. The next-step button checks VIP status before
 * handing the full lists, flags included, back to the caller with RESULT_OK, while back returns
 * result code 1 with no extras.
 */
package xt.pasate.typical.ui.activity.analyse;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.WeChatShare;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.CityBean;
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.adapter.HotCityAdapter;
import xt.pasate.typical.ui.adapter.ProvinceAdapter;

public class AnalyseAreaActivity extends BaseActivity {
    @BindView(R.id.mProvinceRecyclerView)
    public RecyclerView mProvinceRecyclerView;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.layout_empty)
    public LinearLayout layoutEmpty;
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.mAreaRecyclerView)
    public RecyclerView mAreaRecyclerView;
    /**
     * Lists passed in by the caller; they are shown only when a non-empty province list arrived,
     * otherwise the adapters are filled from the server.
     */
    public List<CityBean> cityList;
    public List<ProvinceBean> provinceList;
    public HotCityAdapter cityAdapter;
    public ProvinceAdapter provinceAdapter;
    public AllMajorBean allMajorBean;
    /**
     * Selected majors from the intent, sent unchanged as major_list in every count request; stays
     * null if parsing the extra fails.
     */
    public JSONArray majorArray;

    @Override
    public int getLayoutId() {
        return R.layout.activity_analyse_area;
    }

    /**
     * Relies on initListeners having created both adapters already; otherwise the setNewInstance calls
     * below would hit null fields.
     */
    @Override
    public void initData() {
        // Unchecked casts: the caller must store serializable Lists of these bean types under
        // these keys.
        provinceList = (List<ProvinceBean>) getIntent().getSerializableExtra("ProvinceBean");
        cityList = (List<CityBean>) getIntent().getSerializableExtra("CityBean");
        allMajorBean = (AllMajorBean) getIntent().getSerializableExtra("MajorBean");
        String majorStr = getIntent().getStringExtra("MajorArray");
        try {
            majorArray = new JSONArray(majorStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a non-empty province list skips the server; the city list is then shown as passed,
        // even if it is null, and both grids keep whatever select flags the beans already carry.
        if (provinceList != null && !provinceList.isEmpty()) {
            cityAdapter.setNewInstance(cityList);
            provinceAdapter.setNewInstance(provinceList);
        } else {
            requestHotAreaData();
        }
        // Sent right away with the flags already set; in the request path the server lists may not
        // have arrived yet, so the first count can reflect an empty selection.
        updateSchoolCount();
    }

    @Override
    public void initListeners() {
        // Adapters start with null data and are filled later through setNewInstance, in initData or in the
        // request callbacks.
        cityAdapter = new HotCityAdapter(null);
        // Both grids use four columns per row.
        mAreaRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAreaRecyclerView.setAdapter(cityAdapter);

        provinceAdapter = new ProvinceAdapter(null);
        mProvinceRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mProvinceRecyclerView.setAdapter(provinceAdapter);
        // Shows a count handed over by the caller until a schoolsCount response overwrites it.
        String number = getIntent().getStringExtra("total_number");
        if (number != null) {
            tvCount.setText(number);
        }
    }

    @Override
    public void initViews() {
        mTitle.setText("意向学校");
    }

    @Override
    public void onLoaded() {
        // Both listeners change the bean inside the adapter's own list, so the new flag is what
        // updateSchoolCount, resetSelection and confirmSelection later read; taps for which
        // ClickUtils.isFastClick returns true are dropped, so they neither toggle nor re-count.
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) return;
                CityBean cityBean = cityAdapter.getData().get(position);
                cityBean.setSelect(!cityBean.isSelect());
                cityAdapter.notifyItemChanged(position);
                updateSchoolCount();
            }
        });
        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) return;
                ProvinceBean provinceBean = provinceAdapter.getData().get(position);
                provinceBean.setSelect(!provinceBean.isSelect());
                provinceAdapter.notifyItemChanged(position);
                updateSchoolCount();
            }
        });
    }

    /**
     * Fills both grids from the server. Hot areas are read from the list field of the response
     * data and provinces from its data field, and the two posts go through different ApiRequester
     * methods. Each success replaces that adapter's data. Error and empty callbacks do nothing, so
     * a failed request leaves its grid as it was.
     */
    public final void requestHotAreaData() {
        JSONObject jsonObject = new JSONObject();
        ApiRequester.postJsonForData(this, "https://api.service.example/misc/getHotAreaList", jsonObject, new MessageCallback() {
            @Override
            public void onMessage(int errCode, String errMsg) {
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    String listData = data.getString("list");
                    // The TypeToken keeps the generic List<CityBean> type so Gson builds CityBean
                    // elements rather than plain maps.
                    Type type = new TypeToken<List<CityBean>>() {
                    }.getType();
                    List<CityBean> list = new Gson().fromJson(listData, type);
                    cityAdapter.setNewInstance(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        JSONObject provinceJson = new JSONObject();
        ApiRequester.postJson(this, "https://api.service.example/area/getProvinceList", provinceJson, new MessageCallback() {
            @Override
            public void onMessage(int errCode, String errMsg) {
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    String listData = data.getString("data");
                    Type type = new TypeToken<List<ProvinceBean>>() {
                    }.getType();
                    List<ProvinceBean> list = new Gson().fromJson(listData, type);
                    provinceAdapter.setNewInstance(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back gives the caller result code 1 with an empty intent, the same as the
        // on-screen back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(1, intent);
            finish();
        }
        return false;
    }


    @OnClick({R.id.back, R.id.mSelectedBtn, R.id.back_home,R.id.reset, R.id.mNextStepBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
                break;
            case R.id.back_home:
                ActivityUtils.startActivity(MainActivity.class);
                break;
            case R.id.mSelectedBtn:
                // Share action; it leaves the selection and the count untouched.
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.reset:
                resetSelection();
                break;
            case R.id.mNextStepBtn:
                confirmSelection();
                break;
        }
    }

    /**
     * Builds the filter from the current flags. Selected provinces add their id, and selected hot
     * areas add their area_id, where a level-1 area joins province_list and any other level goes
     * to city_list. Example: province 11 selected, plus a level-1 area 31 and a level-2 area 3101,
     * gives province_list [11,31] and city_list [3101]. The field shown from the response depends
     * on the intent's type extra: one, two or three pick the matching level count, and any other
     * value or no extra shows total_number.
     */
    public final void updateSchoolCount() {
        JSONArray provinceArr = new JSONArray();
        for (ProvinceBean bean :
                provinceAdapter.getData()) {
            if (bean.isSelect()) {
                provinceArr.put(bean.getId());
            }
        }
        JSONArray cityArr = new JSONArray();
        for (CityBean bean :
                cityAdapter.getData()) {
            if (bean.isSelect()) {
                // Level-1 hot areas are sent along with the provinces
                if (bean.getLevel() == 1) {
                    provinceArr.put(bean.getArea_id());
                } else {
                    cityArr.put(bean.getArea_id());
                }
            }
        }
        JSONObject json = new JSONObject();
        try {
            json.put("province_list", provinceArr);
            json.put("city_list", cityArr);
            // If majorArray is null, JSONObject.put removes the key, so the request then carries
            // no major_list.
            json.put("major_list", majorArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(this, "https://api.service.example/application/schoolsCount", json, new MessageCallback() {
            @Override
            public void onMessage(int errCode, String errMsg) {
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    // Read before the type switch, so a response without total_number throws here
                    // and no count is shown, whatever the type.
                    String total_number = data.getString("total_number");
                    String type = getIntent().getStringExtra("type");
                    if (type != null) {
                        switch (type) {
                            case "one":
                                tvCount.setText(data.getString("level_one_number"));
                                break;
                            case "two":
                                tvCount.setText(data.getString("level_two_number"));
                                break;
                            case "three":
                                tvCount.setText(data.getString("level_three_number"));
                                break;
                            default:
                                tvCount.setText(total_number);
                                break;
                        }
                    } else {
                        tvCount.setText(total_number);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches the user's info with the token and decides from its VIP flag. Non-VIP users get the
     * dialog and stay on this screen. VIP users return the whole adapter lists, selected and
     * unselected beans alike, so the receiver must filter on the select flags; the major bean from
     * the intent goes back unchanged. Error and empty responses do nothing.
     */
    public final void confirmSelection() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.service.example/user/getUserInfo", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                Gson gson = new Gson();
                UserInfoBean userInfo = gson.fromJson(data.toString(), UserInfoBean.class);
                if (!userInfo.isVip()) {
                    showVipDialog();
                }else {
                    List<ProvinceBean> selectProvinceAll = provinceAdapter.getData();
                    List<CityBean> selectCityAll = cityAdapter.getData();

                    Intent intent = new Intent();
                    intent.putExtra("ProvinceBean", (Serializable) selectProvinceAll);
                    intent.putExtra("CityBean", (Serializable) selectCityAll);
                    intent.putExtra("MajorBean", allMajorBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onMessage(int errCode, String errMsg) {

            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Clears every flag, redraws both grids and hides the empty-state layout. Unlike a tap, it
     * sends no count request, so tvCount keeps its last value until the next tap.
     */
    public final void resetSelection() {
        for (CityBean city :
                cityAdapter.getData()) {
            if (city.isSelect()) {
                city.setSelect(false);
            }
        }
        cityAdapter.notifyDataSetChanged();
        for (ProvinceBean province :
                provinceAdapter.getData()) {
            if (province.isSelect()) {
                province.setSelect(false);
            }
        }
        provinceAdapter.notifyDataSetChanged();
        layoutEmpty.setVisibility(View.GONE);
    }

    /**
     * Setting DialogX.globalTheme changes the theme for every later DialogX dialog, not only this
     * one. Because setCancelable(false) is applied, the dialog closes only through the confirm
     * button; the upgrade button opens VipActivity and leaves the dialog showing.
     */
    public final void showVipDialog() {
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        CustomDialog customDialog = CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_not_vip) {
            @Override
            public void onBind(CustomDialog td, View view) {
                TextView tvTitle=view.findViewById(R.id.tv_title);
                tvTitle.setText("您还不是VIP用户，本次筛选无效，暂不能查看数据！");
                TextView tvCancel=view.findViewById(R.id.btn_cancel);
                tvCancel.setText("去升级");
                TextView tvConfirm=view.findViewById(R.id.btn_confirm);
                tvConfirm.setText("知道了");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(VipActivity.class);
                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        td.dismiss();
                    }
                });
            }
        });
        customDialog.setCancelable(false);
        customDialog.setAutoUnsafePlacePadding(false);
    }
}
