/*
 * Shows a paged list of recommended schools, split by tabs into all schools and three levels, and
 * lets the user narrow it by major and region on separate filter screens. Loading runs in a chain:
 * loadUserInfo fetches the user, then fetchSchoolCount posts the current filter arrays and
 * rebuilds the tab labels, then loadRecommendedSchools asks for one page of schools for the
 * selected tab. Pull-to-refresh, filter results and a VIP or grade result each re-enter that chain
 * at one of these steps. The filter JSON arrays, the page counter, the selected tab and the user
 * record are shared by all three requests. Non-VIP users get at most two schools and no further
 * pages.
 */
package xt.pasate.typical.ui.activity.analyse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.style.MaterialStyle;
import com.kongzue.dialogx.util.TextInfo;
import com.kongzue.dialogx.dialogs.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils2;
import app.util.ToastUtils;
import app.util.WeChatShare;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.CityBean;
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.bean.RankSchool;
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.eventbean.WeiXin;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.TestRateActivity;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.adapter.analyse.UniversitySchoolAdapter;

public class UniversityActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_major)
    public TextView tvMajor;
    @BindView(R.id.tv_vip_nu)
    public TextView tvVipNu;
    @BindView(R.id.layout_vip_more)
    public LinearLayout layoutVipMore;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page counter for the list request. It goes up only after a VIP page loads, and is set back
     * to 1 by a count refresh or a tab click.
     */
    public PageState pageState = new PageState();
    /**
     * Tab labels for the navigator. The list is empty until the first count response, then always
     * holds four entries in tab order: all, then levels one, two and three.
     */
    public List<String> tabTitles = new ArrayList<>();
    public CommonNavigator commonNavigator;
    /**
     * The region choices as beans. They are passed to the filter screens and back to the caller on
     * exit, and are replaced when a filter screen returns RESULT_OK.
     */
    public List<ProvinceBean> provinces = new ArrayList<>();
    public List<CityBean> cities = new ArrayList<>();
    /**
     * These three arrays are what the count request sends. updateFilters rebuilds them from the
     * beans; the list request itself does not send them.
     */
    public JSONArray majorArray = new JSONArray();
    public JSONArray provinceArray = new JSONArray();
    public JSONArray cityArray = new JSONArray();
    /**
     * Set by loadUserInfo. loadRecommendedSchools reads it to choose the VIP or non-VIP path, so
     * it must be set before any list request runs.
     */
    public UserInfoBean userInfo;
    public UniversitySchoolAdapter schoolAdapter;
    public FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();
    /**
     * Index of the clicked tab, from 0 to 3. loadRecommendedSchools maps it to the level it sends.
     */
    public int selectedTab;
    public AllMajorBean majorBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_university;
    }

    @Override
    public void initViews() {
        // The navigator is built here, before any tab titles exist; its getCount returns 0 until
        // fetchSchoolCount fills tabTitles.
        initNavigator();
        // initListeners uses schoolAdapter, so this method must run before it.
        schoolAdapter = new UniversitySchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(schoolAdapter);
    }

    @Override
    public void initTitle() {
        mTitle.setText("学校列表");
    }

    @Override
    public void initListeners() {
        // Load-more fires by itself as the list nears its end, but not when the rows do not fill
        // the screen.
        schoolAdapter.getLoadMoreModule().setAutoLoadMore(true);
        schoolAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter's current data, which on the non-VIP path holds
                // only the first two schools.
                RankSchool.SchoolListBean schoolListBean = schoolAdapter.getData().get(position);
                Intent intent = new Intent(UniversityActivity.this, TestRateActivity.class);
                intent.putExtra("school_id", schoolListBean.getId());
                intent.putExtra("batch", schoolListBean.getBatch());
                intent.putExtra("school_name", schoolListBean.getSchool());
                startActivity(intent);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts from the counts, so the tab labels are rebuilt and the list
                // goes back to page 1.
                fetchSchoolCount();
            }
        });
        schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests pageState.page for the current tab. Only the VIP path advances the
                // page, so non-VIP users never get past page 1, because their path ends load-more.
                loadRecommendedSchools();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_retake_test, R.id.ic_home, R.id.tv_area, R.id.tv_major, R.id.rl_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns the current major and region choices to the caller. The Serializable casts
            // rely on the lists being Serializable; the ArrayList defaults are.
            case R.id.iv_back:
                Intent intentBack = new Intent();
                intentBack.putExtra("ProvinceBean", (Serializable) provinces);
                intentBack.putExtra("CityBean", (Serializable) cities);
                intentBack.putExtra("MajorBean", majorBean);
                setResult(RESULT_OK, intentBack);
                finish();
                break;
            case R.id.tv_retake_test:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.ic_home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            // The area and major screens get the same extras and share request code 1012, so one
            // branch of onActivityResult handles both. The choices go as beans and as JSON
            // strings.
            case R.id.tv_area:
                Intent intent1 = new Intent(this, AnalyseAreaActivity.class);
                intent1.putExtra("type", getIntent().getStringExtra("type"));
                intent1.putExtra("MajorBean", majorBean);
                intent1.putExtra("ProvinceBean", (Serializable) provinces);
                intent1.putExtra("CityBean", (Serializable) cities);
                intent1.putExtra("MajorArray", majorArray.toString());
                intent1.putExtra("ProvinceArray", provinceArray.toString());
                intent1.putExtra("CityArray", cityArray.toString());
                startActivityForResult(intent1, 1012);
                break;
            case R.id.tv_major:
                Intent intent2 = new Intent(this, AnalyseMajorActivity.class);
                intent2.putExtra("type", getIntent().getStringExtra("type"));
                // The major screen also gets the "nu" extra this activity was started with, passed
                // on as total_number.
                intent2.putExtra("total_number", getIntent().getStringExtra("nu"));
                intent2.putExtra("MajorBean", majorBean);
                intent2.putExtra("ProvinceBean", (Serializable) provinces);
                intent2.putExtra("CityBean", (Serializable) cities);
                intent2.putExtra("MajorArray", majorArray.toString());
                intent2.putExtra("ProvinceArray", provinceArray.toString());
                intent2.putExtra("CityArray", cityArray.toString());
                startActivityForResult(intent2, 1012);
                break;
            case R.id.rl_open_vip:
                // Shares request code 10025 with the grade screen; either one returning RESULT_OK
                // reloads the user info.
                startActivityForResult(new Intent(this, VipActivity.class), 10025);
                break;
        }
    }

    /**
     * Builds the request from the token, the page and the tab level, then fills or extends the
     * adapter according to the user's VIP state. Example for a VIP on tab 2, page 1: it sends
     * level "two" and page 1; if 10 schools come back the list is replaced and the page becomes 2.
     */
    public final void loadRecommendedSchools() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("page", pageState.page);
            // Only tabs 0 to 3 exist, so one of these cases always sets level; any other index
            // would leave level out of the request.
            switch (selectedTab) {
                case 0:
                    jsonObject.put("level", "all");
                    break;
                case 1:
                    jsonObject.put("level", "one");
                    break;
                case 2:
                    jsonObject.put("level", "two");
                    break;
                case 3:
                    jsonObject.put("level", "three");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.app.example/school/getRecommendedSchoolList",
                jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject jsonObject, String message) {
                // The loading dialog is shown only by loadUserInfo, which leads to a page 1
                // request, so only a first-page response dismisses it.
                if (pageState.isFirstPage()) dismissLoading();
                // Load-more is switched back on after each response, whether it succeeded or
                // failed.
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                try {
                    String data = jsonObject.getString("list");
                    List<RankSchool.SchoolListBean> schoolListBeans = new Gson().fromJson(data, new TypeToken<List<RankSchool.SchoolListBean>>() {
                    }.getType());
                    if (!userInfo.isVip()) {
                        // Non-VIP users see at most two schools, with the VIP prompt placed below them
                        if (schoolListBeans.size() == 1) {
                            schoolAdapter.setNewInstance(schoolListBeans);
                            // The VIP prompt's top margin grows by 86dp for each school shown. One
                            // school puts it 86dp down and two or more put it 172dp down; with
                            // zero schools the margin is left unchanged.
                            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) layoutVipMore.getLayoutParams();
                            params1.setMargins(0, ScreenUtils2.dpToPx(86F), 0, 0);
                            layoutVipMore.setLayoutParams(params1);
                        } else if (schoolListBeans.size() >= 2) {
                            schoolAdapter.setNewInstance(schoolListBeans.subList(0, 2));
                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) layoutVipMore.getLayoutParams();
                            params2.setMargins(0, ScreenUtils2.dpToPx(172F), 0, 0);
                            layoutVipMore.setLayoutParams(params2);
                        } else {
                            schoolAdapter.setNewInstance(schoolListBeans);
                        }
                        // Ending load-more here is what keeps non-VIP users on a single page,
                        // since pageState is never advanced on this path.
                        schoolAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        // Page 1 replaces the rows, for example after a tab switch or refresh;
                        // later pages append.
                        if (pageState.isFirstPage()) {
                            schoolAdapter.setNewInstance(schoolListBeans);
                        } else {
                            schoolAdapter.addData(schoolListBeans);
                        }
                        // A page with fewer than 10 schools is taken as the last one. For example,
                        // 10 schools, then 4, ends load-more after the second page, with page left
                        // at 3.
                        if (schoolListBeans.size() < 10) {
                            schoolAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            schoolAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        pageState.nextPage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // On an error the footer shows the load-more failure state, so the user can retry
                // the same page.
                dismissLoading();
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                schoolAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onEmpty() {
                // On this path an empty result is the only one that stops the pull-to-refresh
                // spinner.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Posts the selected majors, provinces and cities, puts each returned count after its tab
     * label, resets the page and then loads the list for the selected tab. selectedTab is kept, so
     * a refresh stays on the same tab.
     */
    public final void fetchSchoolCount() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Empty arrays are sent as they are when nothing is chosen.
            jsonObject.put("major_list", majorArray);
            jsonObject.put("province_list", provinceArray);
            jsonObject.put("city_list", cityArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.app.example/application/schoolsCount",
                jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject jsonObject, String message) {
                try {
                    String levelOne = jsonObject.getString("level_one_number");
                    String levelTwo = jsonObject.getString("level_two_number");
                    String levelThree = jsonObject.getString("level_three_number");
                    String total = jsonObject.getString("total_number");
                    // The labels are rebuilt in the fixed order that selectedTab maps to levels:
                    // total, then level one, two and three.
                    tabTitles.clear();
                    tabTitles.add("全部" + total);
                    tabTitles.add("冲" + levelOne);
                    tabTitles.add("稳" + levelTwo);
                    tabTitles.add("保" + levelThree);
                    // The navigator must be told to rebuild its title views, or it keeps the
                    // previous labels and count.
                    commonNavigator.notifyDataSetChanged();
                    // The page must be reset before refreshSchools so that the response replaces
                    // the list rather than appending to it.
                    pageState.resetPage();
                    refreshSchools();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // If the count request fails, the list is not reloaded; the loading dialog and the
                // refresh spinner are only closed.
                dismissLoading();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Entry point of the load chain. It shows the loading dialog that a later callback closes:
     * this one if the score is missing or the request fails, otherwise the first-page list
     * response.
     */
    public final void loadUserInfo() {
        showLoading();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.app.example/user/getUserInfo", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject jsonObject, String message) {
                // userInfo is parsed from the whole response object and replaced on each call.
                userInfo = new Gson().fromJson(jsonObject.toString(), UserInfoBean.class);
                // The VIP flag is also stored in preferences and passed to the adapter, so the
                // rows can render according to it.
                PreferenceUtils.putBoolean("vip", userInfo.isVip());
                schoolAdapter.setVip(userInfo.isVip());
                // Schools are loaded only when a score exists. Without one the user is sent to
                // enter grades, and a RESULT_OK from that screen (request 10025) calls this method
                // again.
                if (!TextUtils.isEmpty(userInfo.getScore())) {
                    if (userInfo.isVip()) {
                        layoutVipMore.setVisibility(View.GONE);
                    } else {
                        layoutVipMore.setVisibility(View.VISIBLE);
                    }
                    fetchSchoolCount();
                } else {
                    dismissLoading();
                    showGradeInputHint();
                }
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
    public void loadData() {
        loadUserInfo();
    }

    /**
     * Configures the tab strip. Each title click selects its tab, resets the page and loads page 1
     * for that level. navigatorHelper moves the indicator, since there is no pager to drive it.
     */
    public final void initNavigator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The null check guards the adapter; in practice tabTitles is never null, so the
                // count is 0 until the labels are filled.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                colorTransitionPagerTitleView.setNormalColor(resolveColor(R.color.tab_normal_univ));
                colorTransitionPagerTitleView.setSelectedColor(resolveColor(R.color.tab_selected_univ));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigatorHelper.handlePageSelected(index);
                        selectedTab = index;
                        // The reset must come before the request so that the new tab's page 1
                        // replaces the rows of the previous tab.
                        pageState.resetPage();
                        mRecyclerView.smoothScrollToPosition(1);
                        loadRecommendedSchools();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator line has a fixed width of 27dp and a height of 3dp with rounded
                // ends, drawn in the selected-tab color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(resolveColor(R.color.tab_selected_univ));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        navigatorHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * A named entry into the list request, used after the counts are refreshed.
     */
    public final void refreshSchools() {
        loadRecommendedSchools();
    }

    public final void showGradeInputHint() {
        // These assignments change DialogX's global style and theme, so they also apply to dialogs
        // shown later elsewhere.
        DialogX.globalStyle = MaterialStyle.style();
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        // The dialog cannot be cancelled, so the user can only go on to the grade screen.
        MessageDialog.show("", "为了提升产品体验,请输入你\n成绩的信息！", "好的").setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                Intent intent = new Intent(UniversityActivity.this, GradeActivity.class);
                startActivityForResult(intent, 10025);
                return false;
            }
        }).setMessageTextInfo(new TextInfo().setFontSize(14).setFontColor(Color.BLACK)).setCancelable(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // RESULT_OK with data takes the new major and region choices from the filter screen. A
            // result code of 1 reapplies the current choices. Either way the arrays are rebuilt
            // and the counts refetched.
            case 1012:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        majorBean = (AllMajorBean) data.getSerializableExtra("MajorBean");
                        provinces = (List<ProvinceBean>) data.getSerializableExtra("ProvinceBean");
                        cities = (List<CityBean>) data.getSerializableExtra("CityBean");
                        updateFilters(majorBean,provinces,cities);
                    }
                } else if (resultCode == 1) {
                    updateFilters(majorBean,provinces,cities);
                }
                break;
            // The VIP and grade screens both use this code, and a reload re-checks both the VIP
            // flag and the score.
            case 10025:
                if (resultCode == RESULT_OK) {
                    loadUserInfo();
                }
                break;
        }
    }

    /**
     * Turns the filter beans into the JSON arrays the count request sends, colors the area and
     * major labels by whether anything is chosen, and refetches the counts. A null or empty input
     * leaves the matching array as it was, except for the province reset below.
     */
    public final void updateFilters(AllMajorBean data, List<ProvinceBean> provinceBeans, List<CityBean> cityBeans){
        if (data != null) {
            // Walks the four-level major tree and collects the names of every selected subject, in
            // tree order; a null bean keeps the previous majorArray.
            majorArray = new JSONArray();
            List<AllMajorBean.DataBean> dataBeans = data.getData();
            for (int i = 0; i < dataBeans.size(); i++) {
                AllMajorBean.DataBean bean = dataBeans.get(i);
                List<AllMajorBean.DataBean.ListBean> listBeans = bean.getList();
                for (int j = 0; j < listBeans.size(); j++) {
                    AllMajorBean.DataBean.ListBean listBean = listBeans.get(j);
                    List<AllMajorBean.DataBean.ListBean.ListsBeanX> groups = listBean.getLists();
                    for (int k = 0; k < groups.size(); k++) {
                        AllMajorBean.DataBean.ListBean.ListsBeanX group = groups.get(k);
                        List<SubjectBean> subjects = group.getLists();
                        for (int l = 0; l < subjects.size(); l++) {
                            SubjectBean subject = subjects.get(l);
                            if (subject.isSelect()) {
                                majorArray.put(subject.getMajor_name());
                            }
                        }
                    }
                }
            }
        }
        // Provinces picked on their own screen go in by id; a null or empty list keeps the
        // previous provinceArray.
        if (provinceBeans != null && !provinceBeans.isEmpty()) {
            provinceArray = new JSONArray();
            for (ProvinceBean bean : provinceBeans) {
                if (bean.isSelect()) {
                    provinceArray.put(bean.getId());
                }
            }
        }
        if (cityBeans != null && !cityBeans.isEmpty()) {
            cityArray = new JSONArray();
            // Example with an empty province list and cities A (level 1, selected), B (level 2,
            // selected) and C (not selected): provinceArray becomes [A] and cityArray becomes [B].
            if (provinceBeans == null || provinceBeans.isEmpty()) {
                provinceArray = new JSONArray();
            }
            for (CityBean bean : cityBeans) {
                if (bean.isSelect()) {
                    // Level 1 entries are whole provinces and go into the province list
                    if (bean.getLevel() == 1) {
                        // When provinceBeans is null or empty, provinceArray is reset above, so
                        // these ids replace what it held.
                        provinceArray.put(bean.getArea_id());
                    } else {
                        cityArray.put(bean.getArea_id());
                    }
                }
            }
        }
        // One color marks a filter with nothing chosen and the other marks a filter in use; area
        // counts as in use if either region array has entries.
        if (cityArray.length() == 0 && provinceArray.length() == 0) {
            tvArea.setTextColor(getResources().getColor(R.color.filter_text_selected));
        } else {
            tvArea.setTextColor(getResources().getColor(R.color.label_text_accent));
        }
        if (majorArray.length() == 0) {
            tvMajor.setTextColor(getResources().getColor(R.color.filter_text_selected));
        } else {
            tvMajor.setTextColor(getResources().getColor(R.color.label_text_accent));
        }
        // Every filter change ends by refetching the counts, which in turn reloads page 1 of the
        // list.
        fetchSchoolCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered checks here and in onStart keep registration paired, since EventBus
        // throws if a subscriber registers twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times during the activity's life, while onDestroy runs once, so
        // this activity stays registered while it is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Tracks the current page of the recommended school list.
     */
    public class PageState {

        /**
         * Pages are 1-based; page 1 is the one that replaces the list rather than appending to it.
         */
        public int page = 1;

        public boolean isFirstPage() {
            return page == 1;
        }

        public void nextPage() {
            page++;
        }

        public void resetPage() {
            page = 1;
        }
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(WeiXin event) {
        // Only WeiXin events of type 3 are handled here. Error code 0 with a token present reruns
        // the whole load chain, which refreshes the VIP state; any other error code shows a
        // failure toast.
        switch (event.getType()) {
            case 3:
                if (event.getErrCode() == 0) {
                    if (!TextUtils.isEmpty(getToken()))
                        loadData();
                } else {
                    ToastUtils.showToast("充值失败,请重新尝试");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same result extras as the back icon and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intentBack = new Intent();
            intentBack.putExtra("ProvinceBean", (Serializable) provinces);
            intentBack.putExtra("CityBean", (Serializable) cities);
            intentBack.putExtra("MajorBean", majorBean);
            setResult(RESULT_OK, intentBack);
            finish();
        }
        return false;
    }
}
