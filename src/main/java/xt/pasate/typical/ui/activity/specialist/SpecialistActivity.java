/*
 * Lists experts in a RecyclerView, filtered by the provinces and labels the user selects, and lets
 * the user expand the list, open an expert's detail, open the filter dialog or open the apply
 * guide. loadFilterData fills the shared provinces and labels lists from two requests. loadExperts
 * turns the selected entries of those lists into its request body, and onFilterConfirmed swaps in
 * new lists and reloads. Each load shows the first three experts and keeps the rest in allExperts,
 * which the tvMore toggle adds or removes. A scroll listener switches the toolbar between
 * transparent and white as the list header nears the top.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.bean.SpecialistBean;
import xt.pasate.typical.bean.SpecialistLabelBean;
import xt.pasate.typical.ui.adapter.specialist.SpecialistAdapter;
import xt.pasate.typical.ui.dialog.OkDialog;
import xt.pasate.typical.ui.dialog.SpecialistLabelDialog;

public class SpecialistActivity extends BaseActivity implements SpecialistLabelDialog.OnFilterListener {

    @BindView(R.id.statusView)
    public View statusView;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.ivScreen)
    public ImageView ivScreen;
    @BindView(R.id.ivSpecialistApply)
    public ImageView ivSpecialistApply;
    @BindView(R.id.layoutTitle)
    public RelativeLayout layoutTitle;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.layoutTeam)
    public LinearLayout layoutTeam;
    @BindView(R.id.tvSpecialtyTeamStr)
    public TextView tvSpecialtyTeamStr;
    @BindView(R.id.layoutView)
    public LinearLayout layoutView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tvMore)
    public TextView tvMore;

    //下拉刷新控件
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mNestedScrollView)
    public NestedScrollView mNestedScrollView;

    @BindView(R.id.tvScreen)
    public TextView tvScreen;

    /**
     * Holds the experts after the third from the last load, as a subList view over
     * specialistData's list. It stays empty until a load returns more than three.
     */
    public List<SpecialistBean.ListBean> allExperts = new ArrayList<>();
    /**
     * The last parsed expert reply. It is null until loadExperts first succeeds, and the tvMore
     * handler checks for that.
     */
    public SpecialistBean specialistData;
    public SpecialistAdapter adapter;

    // 省份数据
    public List<ProvinceBean> provinces = new ArrayList<>();
    // 标签数据
    public List<SpecialistLabelBean> labels = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_specialist;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // loadExperts runs before loadFilterData, so provinces and labels are still empty when it
        // reads them. The first request therefore sends empty province_ids and tags arrays.
        loadExperts();
        loadFilterData();

        showRegisterTipDialog();
    }

    private void showRegisterTipDialog() {
        // With a default of 1, the tip shows only when a caller passes expert_id 0 explicitly; an
        // absent extra shows nothing.
        int expert_id = getIntent().getIntExtra("expert_id", 1);
        if (expert_id == 0) {
            OkDialog okDialog = OkDialog.newInstance("暂无预约，有关志愿填报的问题 \n可预约咨询填报专家");
            okDialog.show(getSupportFragmentManager(), "ok");
        }
    }

    @Override
    public void initListeners() {
        // The adapter starts with no data; loadExperts fills it through getData and addData.
        adapter = new SpecialistAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_theme, R.color.color_theme);

        // The layout text must contain ">>", because the span runs from there to the end. For
        // "Team >>", index is 5 and only the two marker characters are recoloured. A missing
        // marker gives indexOf -1, which setSpan rejects.
        String text = tvSpecialtyTeamStr.getText().toString();
        int index = text.indexOf(">>");
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_begin)), index, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvSpecialtyTeamStr.setText(spannableString);
    }

    @Override
    public void onLoaded() {
        // A pull reloads both the filter choices and the expert list. loadExperts uses provinces
        // and labels as they stand when it is called.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFilterData();
                loadExperts();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Taps that ClickUtils.isFastClick flags are ignored. Any other tap opens the
                // detail screen with the item's id as "expert_id".
                if (ClickUtils.isFastClick()) return;
                // This goes through the activity's typed adapter field, because the callback's own
                // adapter parameter is wildcard-typed.
                SpecialistBean.ListBean item = SpecialistActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(SpecialistActivity.this, SpecialistDetailActivity.class);
                intent.putExtra("expert_id", item.getId());
                startActivity(intent);
            }
        });

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the direction of vertical scrolling matters, measured against layoutView's
                // top minus dpToPx(70). For example, if the top is 600 and dpToPx(70) gives 210,
                // scrolling down to 390 or beyond turns the bar white with dark text and icons.
                // Scrolling up to 390 or less makes it transparent with white text and icons
                // again. A scroll that leaves scrollY unchanged does nothing.
                if (scrollY > oldScrollY) {
                    if (scrollY >= layoutView.getTop() - ScreenUtils2.dpToPx(70.0F)) {
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                        statusView.setBackgroundColor(getResources().getColor(R.color.white));
                        mTitle.setTextColor(getResources().getColor(R.color.color_333));
                        tvScreen.setTextColor(getResources().getColor(R.color.color_333));
                        ivBack.setImageResource(R.drawable.ic_back_333);
                        ivScreen.setImageResource(R.drawable.ic_specialist_screen);
                    }
                }

                if (scrollY < oldScrollY) {
                    if (scrollY <= layoutView.getTop() - ScreenUtils2.dpToPx(70.0F)) {
                        mToolbar.setBackgroundColor(Color.TRANSPARENT);
                        statusView.setBackgroundColor(Color.TRANSPARENT);
                        mTitle.setTextColor(Color.WHITE);
                        tvScreen.setTextColor(Color.WHITE);
                        ivBack.setImageResource(R.drawable.ic_white_back);
                        ivScreen.setImageResource(R.drawable.ic_white_specialist_screen);
                    }
                }
            }
        });
    }

    public final void loadFilterData() {
        JSONObject jsonObject = new JSONObject();
        // Asks for the province list with an empty body. On success, the parsed list replaces
        // provinces outright, so the old ProvinceBean objects and their selection flags are
        // dropped.
        ApiRequester.postJson(this, "https://api.app.example/area/getProvinceList", jsonObject, new MessageCallback() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onData(int code, JSONObject jsonObject, String msg) {
                try {
                    // getString throws JSONException when "data" is missing. The exception is only
                    // logged, and since clear hasn't run yet, provinces stay as they were.
                    String jsonString = jsonObject.getString("data");
                    provinces.clear();
                    Gson gson = new Gson();
                    List<ProvinceBean> provinceBeans = gson.fromJson(jsonString, new TypeToken<List<ProvinceBean>>() {
                    }.getType());
                    provinces = provinceBeans;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {

            }
        });

        // Unlike the province callback, this one reads its keys straight from the object it
        // receives rather than from a "data" field.
        ApiRequester.postJsonForData(this, "https://api.app.example/config/start", new JSONObject(), new MessageCallback() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onData(int code, JSONObject jsonObject, String msg) {
                try {
                    String expert_tags_option = jsonObject.getString("expert_tags_option");
                    String img_domain = jsonObject.getString("img_domain");
                    // Stored in preferences under "img_domain"; nothing in this class reads it
                    // back.
                    PreferenceUtils.putString("img_domain", img_domain);

                    Gson gson = new Gson();
                    List<String> tagsBeans = gson.fromJson(expert_tags_option, new TypeToken<List<String>>() {
                    }.getType());

                    // labels is cleared and refilled in place, turning each option text into a new
                    // SpecialistLabelBean. If either key is missing, the exception skips this step
                    // and the old labels remain.
                    labels.clear();
                    for (String label : tagsBeans) {
                        SpecialistLabelBean labelBean = new SpecialistLabelBean(label);
                        labels.add(labelBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {

            }
        });
    }

    @OnClick({R.id.ivBack, R.id.layoutScreen, R.id.ivSpecialistApply, R.id.tvMore, R.id.tvSpecialtyTeamStr, R.id.layoutTeam})
    public void onViewClicked(View view) {
        // Each id handled here must also appear in the @OnClick list above for its clicks to
        // arrive.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.layoutScreen:
                // The dialog receives the same list objects this activity holds.
                // onFilterConfirmed, which this class implements as the dialog's OnFilterListener,
                // takes replacement lists and reloads.
                SpecialistLabelDialog dialog = SpecialistLabelDialog.newInstance("服务内容", "服务类型", provinces, "服务地区", labels);
                dialog.show(getSupportFragmentManager(), "label");
                break;
            case R.id.layoutTeam:
                ActivityUtils.startActivity(SpecialistTeamActivity.class);
                break;
            case R.id.ivSpecialistApply:
                Intent intent = new Intent(mContext, SpecialistGuideActivity.class);
                // putExtra needs a Serializable here, so both lists and their elements must be
                // serializable at runtime.
                intent.putExtra("province", (Serializable) provinces);
                intent.putExtra("label", (Serializable) labels);
                startActivity(intent);
                break;
            case R.id.tvMore:
                // Suppose 5 experts are loaded, so the adapter holds 3 and allExperts holds 2. A
                // first tap sees size 3, appends the 2 and switches to the collapse text. The next
                // tap sees 5 > 3, clears the adapter, adds the first 3 back and scrolls to the
                // top. With 3 or fewer experts the inner check adds nothing, and before the first
                // load specialistData is null, so the tap does nothing.
                int adapterSize = adapter.getData().size();
                if (specialistData != null) {
                    if (adapterSize > 3) {
                        tvMore.setText("更多专家");
                        mNestedScrollView.scrollTo(0, 0);
                        adapter.getData().clear();
                        adapter.addData(specialistData.getList().subList(0, 3));
                    } else {
                        if (specialistData.getList().size() > 3) {
                            adapter.addData(allExperts);
                            tvMore.setText("收起全部");
                        }
                    }
                }
                break;
        }
    }

    public final void loadExperts() {
        JSONObject jsonObject = new JSONObject();

        // Only entries whose isSelect is true are sent: province ids go in province_ids and label
        // texts in tags. With nothing selected, both go out as empty arrays.
        JSONArray province_ids = new JSONArray();
        JSONArray tags = new JSONArray();

        for (ProvinceBean province : provinces) {
            if (province.isSelect()) {
                province_ids.put(province.getProvince_id());
            }
        }

        for (SpecialistLabelBean label : labels) {
            if (label.isSelect()) {
                tags.put(label.getLabel());
            }
        }

        try {
            jsonObject.put("province_ids", province_ids);
            jsonObject.put("tags", tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showLoading();
        ApiRequester.postJsonForData(this, "https://api.app.example/expert/getList", jsonObject, new MessageCallback() {
            @Override
            public void onEmpty() {
                // An empty reply only ends the pull-to-refresh animation, and the adapter keeps
                // its current experts.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onData(int code, JSONObject jsonObject, String msg) {
                SpecialistActivity.this.dismissLoading();
                Gson gson = new Gson();
                // The whole object this callback receives is mapped onto SpecialistBean, so its
                // list must sit at the top level of that object.
                specialistData = gson.fromJson(jsonObject.toString(), SpecialistBean.class);

                // Clearing before adding rebuilds the list on every load, so a reload after
                // filtering replaces the old experts instead of appending to them.
                adapter.getData().clear();
                int listSize = specialistData.getList().size();
                // For 7 experts, the first 3 go to the adapter and allExperts becomes a view over
                // entries 3 to 6, which is 4 experts. tvMore then shows with its expand text.
                if (listSize > 3) {
                    adapter.addData(specialistData.getList().subList(0, 3));
                    allExperts = specialistData.getList().subList(3, specialistData.getList().size());
                    tvMore.setVisibility(View.VISIBLE);
                    tvMore.setText("更多专家");
                } else {
                    adapter.addData(specialistData.getList());
                    // tvMore is hidden when there are 3 or fewer experts.
                    tvMore.setVisibility(View.GONE);
                }
                // Each load returns to the top so the new first three are in view. The scroll
                // listener then sets the toolbar colours for that position.
                mNestedScrollView.scrollTo(0, 0);
            }

            @Override
            public void onMessage(int code, String msg) {
                // A failed request hides the loader and shows the server message, and the current
                // list stays.
                SpecialistActivity.this.dismissLoading();
                showToast(msg);
            }
        });
    }

    @Override
    public void onFilterConfirmed(List<ProvinceBean> provinces, List<SpecialistLabelBean> labels) {
        // The new lists replace these references. The next loadExperts reads their selections, and
        // later dialogs and the guide screen receive these lists.
        this.provinces = provinces;
        this.labels = labels;

        loadExperts();
    }
}
