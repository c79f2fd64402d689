/*
 * Shows a paged list of schools that can be narrowed through four drop-down filter tabs, and
 * routes to school detail, search, ranking and volunteer-filling screens. initListeners creates
 * the adapters, filter panels and drop-down menu; onLoaded then wires item toggles and the clear
 * and confirm buttons, so it needs those objects to exist first. Filter choices live only as
 * select flags on the adapter beans, and searchSchools reads those flags on every call to build
 * its request. pageCounter and searchRequestId tie paging and reply handling together: confirm and
 * refresh reset to page one, and each accepted search reply advances the page.
 */
package xt.pasate.typical.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;

import com.kongzue.dialogx.dialogs.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.CityListBean;
import xt.pasate.typical.bean.RankSchool;
import xt.pasate.typical.bean.SchoolAgencyBean;
import xt.pasate.typical.bean.SchoolLevelBean;
import xt.pasate.typical.bean.SchoolTypeListBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.cast.CastSchoolDetailActivity;
import xt.pasate.typical.ui.activity.college.CollegeRecommendActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.activity.rank.RankSchoolActivity;
import xt.pasate.typical.ui.activity.search.SearchSchoolActivity;
import xt.pasate.typical.ui.activity.volunteer.FillVolunteerActivity;
import xt.pasate.typical.ui.adapter.SchoolAdapter;
import xt.pasate.typical.ui.adapter.rank.AgencyAdapter;
import xt.pasate.typical.ui.adapter.rank.CityAdapter;
import xt.pasate.typical.ui.adapter.rank.EducationRankAdapter;
import xt.pasate.typical.ui.adapter.rank.NatureAdapter;
import xt.pasate.typical.ui.adapter.rank.SchoolRankAdapter;
import xt.pasate.typical.ui.adapter.rank.TypeClassAdapter;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

public class PickSchoolActivity extends BaseActivity {

    /**
     * Confirm handlers pass whether any choice in their panel is selected to
     * setCurrentTabSelected.
     */
    @BindView(R.id.tab_dropdown)
    public DropDownMenuVolunteer mDropDownMenu;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_title)
    public TextView mTitle;

    /**
     * Holds total_number from the schools-count reply. It stays 0 until that reply arrives, and 0
     * sends the fill-volunteer button to CollegeRecommendActivity instead of
     * FillVolunteerActivity.
     */
    public int volunteerMode;

    //page counter
    public PageCounter pageCounter = new PageCounter();

    //id of the latest school search; replies to older searches are ignored
    private int searchRequestId;

    /**
     * These buttons are looked up in the inflated filter panels inside initListeners, not bound by
     * ButterKnife. They are null until initListeners has run, so onLoaded must come after it.
     */
    public SuperButton cityConfirmButton;
    public SuperButton cityClearButton;
    public SuperButton degreeConfirmButton;
    public SuperButton degreeClearButton;
    public SuperButton levelConfirmButton;
    public SuperButton levelClearButton;
    public SuperButton filterConfirmButton;
    public SuperButton filterClearButton;


    //Filter value
    public CityAdapter cityAdapter;
    /**
     * Each filter adapter's beans carry the select flags. searchSchools and the confirm handlers
     * read them, and the clear handlers reset them.
     */
    public EducationRankAdapter educationRankAdapter;
    public SchoolRankAdapter schoolRankAdapter;
    public AgencyAdapter agencyAdapter;
    public NatureAdapter natureAdapter;
    public TypeClassAdapter typeClassAdapter;

    /**
     * The result list, whose load-more module searchSchools updates after every reply.
     */
    public SchoolAdapter schoolAdapter;

    //filter title
    public String[] tabTitles = {"地区", "学历级别", "高校级别", "类型"};

    //fiter view
    public List<View> pageViews = new ArrayList<>();

    //user info
    public UserInfoBean userInfo;

    @Override
    public void initViews() {
        getIntent().getIntExtra("search_type", 1);
        mTitle.setText(R.string.colleges);
    }

    /**
     * Dereferences every adapter and panel button, so initListeners must have created them before
     * this runs.
     */
    @Override
    public void onLoaded() {
        // Load-more fires automatically near the end of the list, but not when the first page does
        // not fill the screen.
        schoolAdapter.getLoadMoreModule().setAutoLoadMore(true);
        schoolAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        // Reuses searchSchools with the current pageCounter.page, which the previous successful
        // reply has already advanced.
        schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            searchSchools();
        });
        // Pull-to-refresh goes through resetAndReload, which restarts at page one.
        mSwipeRefreshLayout.setOnRefreshListener(this::resetAndReload);

        //筛选
        cityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap only flips the bean's flag and redraws that cell. Nothing is sent until the
            // panel's confirm button is pressed.
            CityListBean bean = cityAdapter.getData().get(position);
            bean.setSelect(!bean.isSelect());
            cityAdapter.notifyItemChanged(position);
        });
        natureAdapter.setOnItemClickListener((adapter, view, position) -> {
            RankSchool.AttribNatureBean bean = natureAdapter.getData().get(position);
            bean.setSelect(!bean.isSelect());
            natureAdapter.notifyItemChanged(position);
        });
        agencyAdapter.setOnItemClickListener((adapter, view, position) -> {
            SchoolAgencyBean bean = agencyAdapter.getData().get(position);
            bean.setSelect(!bean.isSelect());
            agencyAdapter.notifyItemChanged(position);
        });
        typeClassAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Type, degree and level toggles ignore rapid taps; city, nature and agency toggles do
            // not.
            if (ClickUtils.isFastClick()) {
                return;
            }
            SchoolTypeListBean bean = typeClassAdapter.getData().get(position);
            bean.setSelect(!bean.isSelect());
            typeClassAdapter.notifyItemChanged(position);
        });
        educationRankAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }

            RankSchool.DegreeLevelBean bean = educationRankAdapter.getData().get(position);
            bean.setSelect(!bean.isSelect());
            educationRankAdapter.notifyItemChanged(position);
        });
        schoolRankAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            SchoolLevelBean bean = schoolRankAdapter.getData().get(position);
            bean.setSelect(!bean.isSelect());
            schoolRankAdapter.notifyItemChanged(position);
        });


        // Clears only the city flags. The shown list and the tab mark stay as they are until
        // confirm runs a new search.
        cityClearButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            List<CityListBean> list = cityAdapter.getData();
            for (CityListBean bean : list) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                }
            }
            cityAdapter.notifyDataSetChanged();
        });

        // Resets to page one so the reply replaces the list instead of appending to it. The tab is
        // marked if at least one city is chosen and unmarked if none is. The search then uses the
        // choices from all four tabs, not just cities.
        cityConfirmButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            pageCounter.resetPage();
            boolean isSelected = false;
            List<CityListBean> list = cityAdapter.getData();
            for (CityListBean bean : list) {
                if (bean.isSelect()) {
                    isSelected = true;
                    break;
                }
            }
            if (isSelected) {
                mDropDownMenu.setCurrentTabSelected(true);
            } else {
                mDropDownMenu.setCurrentTabSelected(false);
            }
            searchSchools();
        });


        // Same flow as the city confirm, keyed on the school-level flags.
        levelConfirmButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            pageCounter.resetPage();
            boolean isSelected = false;
            List<SchoolLevelBean> list = schoolRankAdapter.getData();
            for (SchoolLevelBean bean : list) {
                if (bean.isSelect()) {
                    isSelected = true;
                    break;
                }
            }
            if (isSelected) {
                mDropDownMenu.setCurrentTabSelected(true);
            } else {
                mDropDownMenu.setCurrentTabSelected(false);
            }
            searchSchools();
        });

        // Clears the school-level flags without searching; the results change only on the next
        // confirm or refresh.
        levelClearButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            List<SchoolLevelBean> list = schoolRankAdapter.getData();
            for (SchoolLevelBean bean : list) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                }
            }
            schoolRankAdapter.notifyDataSetChanged();
        });


        // Same flow as the city confirm, keyed on the degree-level flags.
        degreeConfirmButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            pageCounter.resetPage();
            boolean isSelected = false;
            List<RankSchool.DegreeLevelBean> list = educationRankAdapter.getData();
            for (RankSchool.DegreeLevelBean bean : list) {
                if (bean.isSelect()) {
                    isSelected = true;
                    break;
                }
            }
            if (isSelected) {
                mDropDownMenu.setCurrentTabSelected(true);
            } else {
                mDropDownMenu.setCurrentTabSelected(false);
            }
            searchSchools();
        });

        degreeClearButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            List<RankSchool.DegreeLevelBean> list = educationRankAdapter.getData();
            for (RankSchool.DegreeLevelBean bean : list) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                }
            }
            educationRankAdapter.notifyDataSetChanged();
        });

        // The fourth tab covers three lists, and it is marked if any agency, type or nature is
        // selected. Each break leaves only its own loop, so the later loops still run, but they
        // can only set the flag, never clear it.
        filterConfirmButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            pageCounter.resetPage();
            boolean isSelected = false;
            List<SchoolAgencyBean> list = agencyAdapter.getData();
            for (SchoolAgencyBean bean : list) {
                if (bean.isSelect()) {
                    isSelected = true;
                    break;
                }
            }

            List<SchoolTypeListBean> typeListBeans = typeClassAdapter.getData();
            for (SchoolTypeListBean bean : typeListBeans) {
                if (bean.isSelect()) {
                    isSelected = true;
                    break;
                }
            }

            List<RankSchool.AttribNatureBean> natureListBeans = natureAdapter.getData();
            for (RankSchool.AttribNatureBean bean : natureListBeans) {
                if (bean.isSelect()) {
                    isSelected = true;
                    break;
                }
            }

            if (isSelected) {
                mDropDownMenu.setCurrentTabSelected(true);
            } else {
                mDropDownMenu.setCurrentTabSelected(false);
            }
            searchSchools();
        });

        // Clears agency, type and nature flags together and redraws all three adapters, agencies
        // first. No search is made here.
        filterClearButton.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            List<SchoolAgencyBean> list = agencyAdapter.getData();
            for (SchoolAgencyBean bean : list) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                }
            }
            agencyAdapter.notifyDataSetChanged();

            List<SchoolTypeListBean> typeListBeans = typeClassAdapter.getData();
            for (SchoolTypeListBean bean : typeListBeans) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                }
            }

            List<RankSchool.AttribNatureBean> natureListBeans = natureAdapter.getData();
            for (RankSchool.AttribNatureBean bean : natureListBeans) {
                if (bean.isSelect()) {
                    bean.setSelect(false);
                }
            }

            typeClassAdapter.notifyDataSetChanged();
            natureAdapter.notifyDataSetChanged();
        });


        // Opens the detail screen for the tapped school, passing its id and its getName_cn value.
        // A search_type of 1, or a missing extra (which defaults to 1), picks
        // SchoolDetailsActivity; any other value picks CastSchoolDetailActivity.
        schoolAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            RankSchool.SchoolListBean bean = schoolAdapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("school_id", bean.getId());
            intent.putExtra("school_name", bean.getName_cn());
            if (getIntent().getIntExtra("search_type",1) == 1){
            intent.setClass(this,SchoolDetailsActivity.class);}
            else {
                intent.setClass(this, CastSchoolDetailActivity.class);
            }
            startActivity(intent);
        });
    }

    /**
     * 加载选中高校数量
     */
    public final void loadSchoolCount() {
        // Posts an empty body. Only onData changes state, storing total_number into volunteerMode;
        // error and empty replies leave it at its previous value, which starts at 0.
        ApiRequester.postJsonForData(this, "https://school-api.example/application/schoolsCount", new JSONObject(), new MessageCallback() {

            @Override
            public void onMessage(int errCode, String errMsg) {

            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                try {
                    // If the key is absent, the JSONException is printed and volunteerMode keeps
                    // its old value.
                    volunteerMode = data.getInt("total_number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onEmpty() {

            }

        });
    }

    /**
     * Fires three independent requests. The first search can go out before the filter options
     * arrive, so it carries whatever select flags the adapters hold at that moment.
     */
    @Override
    public void initData() {
        //加载筛选数据
        loadFilterOptions();
        //加载可以选中高校数量
        loadSchoolCount();
        //加载高校列表
        searchSchoolsOnStart();
    }

    /**
     * 首次加载数据
     */
    public final void searchSchoolsOnStart() {
        // Uses pageCounter as it stands; on first open the page is 1, so the reply replaces the
        // list.
        searchSchools();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_school;
    }


    /**
     * Builds the views rather than listeners. It creates every adapter with no data, inflates the
     * four filter panels and the result list, and hands them all to the drop-down menu.
     */
    @Override
    public void initListeners() {

        cityAdapter = new CityAdapter(null);

        educationRankAdapter = new EducationRankAdapter(null);
        schoolRankAdapter = new SchoolRankAdapter(null);
        agencyAdapter = new AgencyAdapter(null);
        typeClassAdapter = new TypeClassAdapter(null);
        natureAdapter = new NatureAdapter(null);
        schoolAdapter = new SchoolAdapter(null);


        //地区View
        View cityView = getLayoutInflater().inflate(R.layout.layout_school_filter_city, null);
        RecyclerView cityList = cityView.findViewById(R.id.recycler_view);
        cityClearButton = cityView.findViewById(R.id.sb_clear);
        cityConfirmButton = cityView.findViewById(R.id.sb_confirm);
        // The city, school-level and combined filter grids use four columns; the degree-level grid
        // uses three.
        cityList.setLayoutManager(new GridLayoutManager(this, 4));


        //高校级别View
        View rankView = getLayoutInflater().inflate(R.layout.view_school_level, null);
        RecyclerView levelList = rankView.findViewById(R.id.recycler_view);
        levelClearButton = rankView.findViewById(R.id.sb_clear);
        levelConfirmButton = rankView.findViewById(R.id.sb_confirm);
        levelList.setLayoutManager(new GridLayoutManager(this, 4));

        //学历级别View
        View educationRankView = getLayoutInflater().inflate(R.layout.view_degree_level, null);
        RecyclerView degreeList = educationRankView.findViewById(R.id.recycler_view);
        degreeClearButton = educationRankView.findViewById(R.id.sb_clear);
        degreeConfirmButton = educationRankView.findViewById(R.id.sb_confirm);
        degreeList.setLayoutManager(new GridLayoutManager(this, 3));

        View filterView = getLayoutInflater().inflate(R.layout.layout_school_filter_otherl, null);
        RecyclerView filterList = filterView.findViewById(R.id.recycler_view_filter);
        NestedScrollView nestedSroollView = filterView.findViewById(R.id.nest_view);
        // At the very top of the combined filter panel, pull-to-refresh is enabled again. When
        // scrolled away, it is disabled only while a refresh is already running; otherwise its
        // enabled state is left unchanged.
        nestedSroollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setEnabled(false);
                    }
                }
            }
        });

        RecyclerView schoolTypeList = filterView.findViewById(R.id.type_recycler_view);
        RecyclerView natureList = filterView.findViewById(R.id.property_recycler_view);
        filterClearButton = filterView.findViewById(R.id.sb_clear);
        filterConfirmButton = filterView.findViewById(R.id.sb_confirm);

        natureList.setLayoutManager(new GridLayoutManager(this, 4));
        filterList.setLayoutManager(new GridLayoutManager(this, 4));
        schoolTypeList.setLayoutManager(new GridLayoutManager(this, 4));

        //add filter data
        cityList.setAdapter(cityAdapter);
        natureList.setAdapter(natureAdapter);

        levelList.setAdapter(schoolRankAdapter);
        degreeList.setAdapter(educationRankAdapter);
        filterList.setAdapter(agencyAdapter);
        schoolTypeList.setAdapter(typeClassAdapter);


        //add filter view
        pageViews.add(cityView);
        // The views must follow tabTitles index by index: city panel first, then degree level,
        // school level, and the combined filter panel.
        pageViews.add(educationRankView);
        pageViews.add(rankView);
        pageViews.add(filterView);

        // The school list sits inside this content view, which the drop-down menu takes as its
        // content area.
        View contentView = getLayoutInflater().inflate(R.layout.view_school_level_content, null);
        RecyclerView schoolList = contentView.findViewById(R.id.school_recycler_view);
        schoolList.setLayoutManager(new LinearLayoutManager(this));
        schoolList.setAdapter(schoolAdapter);
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), pageViews, contentView);
    }


    /**
     * Handles a two-step flow. Request 10005 is the login result, and on success it chains into
     * the grade-card screen as request 10003. A successful 10003 reloads the user info, so the
     * next fill-volunteer tap sees the new score. Other codes and non-OK results get only the base
     * handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10003 && resultCode == RESULT_OK) {
            //刷新用户信息
            loadUserInfo();
        } else if (requestCode == 10005 && resultCode == RESULT_OK) {
            //登录成功，加载成绩卡信息
            startActivityForResult(new Intent(this, GradeActivity.class), 10003);
        }
    }

    /**
     * Home finishes every activity except MainActivity, while back finishes only this one. Search
     * forwards the incoming search_type, defaulting to 1.
     */
    @OnClick({R.id.ll_back, R.id.ll_home, R.id.ll_she_qun, R.id.ml_school_search, R.id.ll_fill_volunteer, R.id.ll_ranking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ml_school_search:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(this, SearchSchoolActivity.class);
                intent.putExtra("search_type", getIntent().getIntExtra("search_type",1));
                startActivity(intent);
                break;
            case R.id.ll_she_qun:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.ll_fill_volunteer:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Fill volunteer is gated in steps. With no token it opens login as request 10005.
                // With a token but no cached userInfo, it only starts fetching the info, so the
                // user must tap again after it arrives.
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10005);
                    return;
                }
                if (userInfo == null) {
                    loadUserInfo();
                    return;
                }
                // When a score is on file, volunteerMode picks the target: any nonzero count opens
                // FillVolunteerActivity and 0 opens CollegeRecommendActivity. With no score, the
                // grade-card prompt is shown.
                if (!TextUtils.isEmpty(userInfo.getScore())) {
                    //已经创建成绩卡信息
                    if(volunteerMode != 0){
                        ActivityUtils.startActivity(FillVolunteerActivity.class);
                    }else {
                        ActivityUtils.startActivity(CollegeRecommendActivity.class);
                    }
                } else {
                    showGradeCardDialog();
                }
                break;
            case R.id.ll_ranking:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ActivityUtils.startActivity(RankSchoolActivity.class);
                break;
        }
    }


    /**
     * 获取用户信息
     */
    public final void loadUserInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only onData sets userInfo, parsing the whole data object with Gson. On an error the
        // loading indicator is dismissed and userInfo keeps its old value, which may still be
        // null.
        ApiRequester.postJsonForData(this, "https://school-api.example/user/getUserInfo", object, new MessageCallback() {
            @Override
            public void onMessage(int errCode, String errMsg) {
                dismissLoading();
            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
            }


            @Override
            public void onEmpty() {

            }
        });

    }


    /**
     * 筛选高校列表
     */
    public final void searchSchools() {
        // Rebuilds the request from every tab's flags on each call, so load-more requests carry
        // the same filters as page one. Selected values are joined with a trailing comma: for
        // example, ids 3 and 7 give "3,7,".
        List<CityListBean> cityList = cityAdapter.getData();
        StringBuffer cityIds = new StringBuffer();
        for (CityListBean bean : cityList) {
            if (bean.isSelect()) {
                cityIds.append(bean.getId()).append(",");
            }
        }

        List<SchoolLevelBean> schoolRankBeans = schoolRankAdapter.getData();
        StringBuffer schoolRankIds = new StringBuffer();
        for (SchoolLevelBean bean : schoolRankBeans) {
            if (bean.isSelect()) {
                schoolRankIds.append(bean.getId()).append(",");
            }
        }

        List<RankSchool.DegreeLevelBean> educationRankBeans = educationRankAdapter.getData();
        StringBuffer educationRankIds = new StringBuffer();
        for (RankSchool.DegreeLevelBean bean : educationRankBeans) {
            if (bean.isSelect()) {
                educationRankIds.append(bean.getId()).append(",");
            }
        }

        // Agencies and school types are sent by name; the other four lists are sent by id.
        List<SchoolAgencyBean> agencyBeans = agencyAdapter.getData();
        StringBuffer agencyIds = new StringBuffer();
        for (SchoolAgencyBean bean : agencyBeans) {
            if (bean.isSelect()) {
                agencyIds.append(bean.getName()).append(",");
            }
        }

        List<SchoolTypeListBean> typerankList = typeClassAdapter.getData();
        StringBuffer schooltypes = new StringBuffer();
        for (SchoolTypeListBean bean : typerankList) {
            if (bean.isSelect()) {
                schooltypes.append(bean.getName()).append(",");
            }
        }

        List<RankSchool.AttribNatureBean> natureListBeans = natureAdapter.getData();
        StringBuffer flage = new StringBuffer();
        for (RankSchool.AttribNatureBean bean : natureListBeans) {
            if (bean.isSelect()) {
                flage.append(bean.getId()).append(",");
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("page", pageCounter.page);


            // Each non-empty list drops its final comma, so "3,7," becomes "3,7". A list with no
            // selection leaves its key out entirely rather than sending an empty value.
            if (!TextUtils.isEmpty(cityIds.toString())) {
                object.put("area", cityIds.substring(0, cityIds.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(schoolRankIds.toString())) {
                object.put("schoollevel", schoolRankIds.toString().substring(0, schoolRankIds.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(educationRankIds.toString())) {
                object.put("edutype", educationRankIds.toString().substring(0, educationRankIds.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(agencyIds.toString())) {
                object.put("schoolagency", agencyIds.toString().substring(0, agencyIds.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(schooltypes.toString())) {
                object.put("schooltype", schooltypes.toString().substring(0, schooltypes.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(flage.toString())) {
                object.put("private", flage.toString().substring(0, flage.toString().length() - 1));
            }

            object.put("page", pageCounter.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final int requestId = ++searchRequestId;
        // Both reply paths first compare requestId with the latest counter. A late page-two reply
        // therefore cannot append to a list that a confirm or refresh has just replaced.
        ApiRequester.postJsonForData(this, "https://school-api.example/schoolChoose/search", object, new MessageCallback() {
            @Override
            public void onMessage(int errCode, String errMsg) {
                if (requestId != searchRequestId) {
                    return;
                }
                // On error, the refresh spinner stops, load-more is enabled again (resetAndReload
                // turns it off), and the load is marked failed. pageCounter is not advanced, so a
                // retry asks for the same page.
                mSwipeRefreshLayout.setRefreshing(false);
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                schoolAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                if (requestId != searchRequestId) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                RankSchool school = new Gson().fromJson(data.toString(), RankSchool.class);
                // isFirstPage is checked before nextPage runs, so page one replaces the list and
                // later pages append to it.
                if (pageCounter.isFirstPage()) {
                    schoolAdapter.setList(school.getSchoolList());
                } else {
                    schoolAdapter.addData((Collection) school.getSchoolList());
                }

                // Fewer than 20 rows is treated as the last page. For example, 20 rows keep
                // load-more open and the next call asks for page 2, while 7 rows end it. The page
                // advances in both cases.
                if (school.getSchoolList().size() < 20) {
                    schoolAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    schoolAdapter.getLoadMoreModule().loadMoreComplete();
                }
                pageCounter.nextPage();
            }


            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * 加载筛选数据
     */
    public final void loadFilterOptions() {
        // Replaces every filter list with new beans from the reply. Any earlier selections held on
        // the old beans no longer feed into searchSchools.
        ApiRequester.postJsonForData(this, "https://school-api.example/schoolChoose/lists", new JSONObject(), new MessageCallback() {
            @Override
            public void onMessage(int errCode, String errMsg) {

            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                RankSchool rankSchoolBean = new Gson().fromJson(data.toString(), RankSchool.class);
                //渲染筛选数据
                cityAdapter.setList(rankSchoolBean.getCityList());
                schoolRankAdapter.setList(rankSchoolBean.getSchoolLevel());
                educationRankAdapter.setList(rankSchoolBean.getDegreeLevel());
                agencyAdapter.setList(rankSchoolBean.getSchoolAgency());
                typeClassAdapter.setList(rankSchoolBean.getSchoolTypeList());
                natureAdapter.setList(rankSchoolBean.getAttribNature());
            }


            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Disables load-more so it cannot fire while page one reloads; the search reply turns it back
     * on.
     */
    public final void resetAndReload() {
        schoolAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.resetPage();
        searchSchools();
    }


    /**
     * Page numbers start at 1. searchSchools sends the current page, and only an accepted
     * successful search reply calls nextPage.
     */
    public class PageCounter {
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


    //打开成绩卡填写
    public final void showGradeCardDialog() {
        // Sets DialogX's global theme to light, which also applies to DialogX dialogs shown
        // afterwards.
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        MessageDialog gradeDialog = MessageDialog.show("", "\n\n为提升产品体验，请先\n创建成绩卡信息", "好的");
        gradeDialog.setOkButton((messageDialog, v) -> {
            Intent gradeCardIntent = new Intent(PickSchoolActivity.this, GradeActivity.class);
            startActivityForResult(gradeCardIntent, 10003);
            return false;
        });
        // Not cancelable, so back and outside taps do not dismiss it. Its only button opens the
        // grade-card screen as request 10003, whose result reloads the user info.
        gradeDialog.setCancelable(false);
    }

}
