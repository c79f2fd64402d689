/*
 * Shows a paged list of schools under a drop-down menu with three filter tabs, and opens a detail
 * screen when a school is tapped. The first page comes from requestSchools, which also fills the
 * three filter adapters. Later pages, pull-to-refresh and each filter confirm go through
 * searchSchools, which sends the selected filter ids as comma-joined strings. Both requests share
 * pageState: refresh and every confirm reset it to 1, and each successful response advances it by
 * one. Selection lives as a flag on each filter bean; taps toggle it, reset buttons clear it, and
 * it is read when a confirm runs and when a search is built.
 */
package xt.pasate.typical.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import d.c.a.a.a.g.d_2;
import d.c.a.a.a.g.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.base.core.callback.HttpCallback;
import app.base.core.net.HttpHelper;
import app.base.core.util.ActivityUtil;
import app.base.core.util.ClickUtil;
import app.base.core.util.MenuUtil;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.RankSchool;
import xt.pasate.typical.ui.adapter.SchoolAdapter;
import xt.pasate.typical.ui.adapter.rank.CityAdapter;
import xt.pasate.typical.ui.adapter.rank.EducationRankAdapter;
import xt.pasate.typical.ui.adapter.rank.SchoolRankAdapter;
import xt.pasate.typical.widget.downMenu.DropDownMenu;

public class UnRankActivity extends BaseActivity {

    @BindView(R.id.id_swipe_refresh)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.id_title)
    public TextView mTitle;
    @BindView(R.id.id_drop_down_menu)
    public DropDownMenu mDropDownMenu;

    /**
     * Created empty in initView. The three filter adapters get their lists only from the
     * first-page response of requestSchools.
     */
    public CityAdapter cityAdapter;
    public EducationRankAdapter degreeLevelAdapter;
    public SchoolRankAdapter schoolLevelAdapter;
    public SchoolAdapter schoolAdapter;

    /**
     * Shared 1-based page counter for both requests. Resets happen before a request is sent; the
     * advance happens only on success, so a failed request leaves the same page to be asked for
     * again.
     */
    public PageState pageState = new PageState();

    /**
     * Listed in the same order as the three views appended to tabViews in initView (region, school
     * level, degree level). Both lists go into the same mDropDownMenu.a call, so reordering one
     * without the other mismatches titles and views.
     */
    public String[] tabTitles = {"地区", "高校级别", "学历级别"};

    public List<View> tabViews = new ArrayList<>();

    public SuperButton cityResetButton;
    public SuperButton cityConfirmButton;

    public SuperButton schoolLevelResetButton;
    public SuperButton schoolLevelConfirmButton;

    public SuperButton degreeLevelResetButton;
    public SuperButton degreeLevelConfirmButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_un_rank;
    }

    @Override
    public void initView() {
        // Passing null starts every adapter with no items; the data arrives later from the network
        // callbacks.
        cityAdapter = new CityAdapter(null);
        degreeLevelAdapter = new EducationRankAdapter(null);
        schoolLevelAdapter = new SchoolRankAdapter(null);
        schoolAdapter = new SchoolAdapter(null);

        // Inflated with no parent because the view is not attached here; it is handed to
        // mDropDownMenu in the final call of this method.
        View cityView = getLayoutInflater().inflate(R.layout.widget_rank_popup_layout, null);

        RecyclerView cityRecycler = cityView.findViewById(R.id.recyclerview);
        cityResetButton = cityView.findViewById(R.id.id_reset_button);
        cityConfirmButton = cityView.findViewById(R.id.id_confirm_button);

        // Region and school-level options use four columns, degree-level options use three.
        cityRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        View schoolLevelView = getLayoutInflater().inflate(R.layout.widget_school_level_popup_layout, null);

        RecyclerView schoolLevelRecycler = schoolLevelView.findViewById(R.id.recyclerview);
        schoolLevelResetButton = schoolLevelView.findViewById(R.id.id_reset_button);
        schoolLevelConfirmButton = schoolLevelView.findViewById(R.id.id_confirm_button);

        schoolLevelRecycler.setLayoutManager(new GridLayoutManager(this, 4));

        View degreeLevelView = getLayoutInflater().inflate(R.layout.widget_degree_level_popup_layout, null);

        RecyclerView degreeLevelRecycler = degreeLevelView.findViewById(R.id.recyclerview);
        degreeLevelResetButton = degreeLevelView.findViewById(R.id.id_reset_button);
        degreeLevelConfirmButton = degreeLevelView.findViewById(R.id.id_confirm_button);

        degreeLevelRecycler.setLayoutManager(new GridLayoutManager(this, 3));

        cityRecycler.setAdapter(cityAdapter);
        schoolLevelRecycler.setAdapter(schoolLevelAdapter);
        degreeLevelRecycler.setAdapter(degreeLevelAdapter);

        tabViews.add(cityView);
        tabViews.add(schoolLevelView);
        tabViews.add(degreeLevelView);

        // The school list is passed as the third argument to mDropDownMenu.a, separately from the
        // three tab views.
        View schoolView = getLayoutInflater().inflate(R.layout.widget_school_list_layout, null);

        RecyclerView schoolRecycler = schoolView.findViewById(R.id.id_recyclerView);

        schoolRecycler.setLayoutManager(new LinearLayoutManager(this));
        schoolRecycler.setAdapter(schoolAdapter);

        // Everything that initListeners dereferences (adapters, reset and confirm buttons) is
        // assigned above, so this method must run before initListeners.
        mDropDownMenu.a(Arrays.asList(tabTitles), tabViews, schoolView);
    }

    @Override
    public void initTitle() {
        mTitle.setText(R.string.un_filing_volunteer);
    }

    @Override
    public void initData() {
        // Only the unfiltered list request is made at start; no filter options exist until its
        // first page returns.
        loadInitialData();
    }

    @Override
    public void initListeners() {

        // 加载更多
        schoolAdapter.m().b(true);
        schoolAdapter.m().d(false);
        // Each load-more trigger calls searchSchools, so later pages use the currently selected
        // filters and the current pageState.page.
        schoolAdapter.m().a(new f_2() {
            @Override
            public void a() {
                searchSchools();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshList();
            }
        });

        // Tapping a region only flips its flag and redraws that one row; no request is sent until
        // the confirm button is pressed.
        cityAdapter.a(new d_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RankSchool.CityListBean cityListBean = cityAdapter.f().get(position);
                cityListBean.setSelect(!cityListBean.isSelect());

                cityAdapter.notifyItemChanged(position);
            }
        });

        degreeLevelAdapter.a(new d_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RankSchool.DegreeLevelBean degreeLevelBean = degreeLevelAdapter.f().get(position);
                degreeLevelBean.setSelect(!degreeLevelBean.isSelect());

                degreeLevelAdapter.notifyItemChanged(position);
            }
        });

        schoolLevelAdapter.a(new d_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Unlike the region and degree taps, this handler returns early when
                // ClickUtil.isFastClick() is true.
                if (ClickUtil.isFastClick()) return;
                RankSchool.SchoolLevelBean schoolLevelBean = schoolLevelAdapter.f().get(position);
                schoolLevelBean.setSelect(!schoolLevelBean.isSelect());

                schoolLevelAdapter.notifyItemChanged(position);
            }
        });

        // 重置
        cityResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flags does not reload the list; the school list keeps its current
                // results until a confirm or refresh runs a new search.
                if (ClickUtil.isFastClick()) return;
                List<RankSchool.CityListBean> cityList = cityAdapter.f();

                for (RankSchool.CityListBean city : cityList) {
                    if (city.isSelect()) {
                        city.setSelect(false);
                    }
                }

                cityAdapter.notifyDataSetChanged();
            }
        });

        // 确认
        cityConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) return;
                // Resetting to page 1 first makes the search callback take its first-page branch,
                // so the new filtered results are not treated as a further page.
                pageState.resetPage();

                // isCheck becomes true as soon as one region is selected, and that boolean is what
                // mDropDownMenu.a receives; e.g. no selected region passes false.
                boolean isCheck = false;

                for (RankSchool.CityListBean city : cityAdapter.f()) {

                    if (city.isSelect()) {
                        isCheck = true;
                        break;
                    }
                }

                if (isCheck) {
                    mDropDownMenu.a(true);
                } else {
                    mDropDownMenu.a(false);
                }

                searchSchools();
            }
        });

        // 确认
        schoolLevelConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) return;
                // Same sequence as the region confirm: reset the page, pass whether any school
                // level is selected to mDropDownMenu.a, then search.
                pageState.resetPage();

                boolean isCheck = false;

                for (RankSchool.SchoolLevelBean schoolLevelBean : schoolLevelAdapter.f()) {
                    if (schoolLevelBean.isSelect()) {
                        isCheck = true;
                        break;
                    }

                }

                if (isCheck) {
                    mDropDownMenu.a(true);
                } else {
                    mDropDownMenu.a(false);
                }

                searchSchools();
            }
        });

        // 重置
        schoolLevelResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) return;
                List<RankSchool.SchoolLevelBean> schoolLevelList = schoolLevelAdapter.f();

                for (RankSchool.SchoolLevelBean schoolLevel : schoolLevelList) {
                    if (schoolLevel.isSelect()) {
                        schoolLevel.setSelect(false);
                    }
                }
                schoolLevelAdapter.notifyDataSetChanged();
            }
        });

        // 确认
        degreeLevelConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) return;
                // Same sequence as the region confirm, applied to the degree-level selections.
                pageState.resetPage();

                boolean isCheck = false;

                for (RankSchool.DegreeLevelBean degreeLevelBean : degreeLevelAdapter.f()) {
                    if (degreeLevelBean.isSelect()) {
                        isCheck = true;
                        break;
                    }

                }

                if (isCheck) {
                    mDropDownMenu.a(true);
                } else {
                    mDropDownMenu.a(false);
                }

                searchSchools();
            }
        });

        // 重置
        degreeLevelResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) return;
                List<RankSchool.DegreeLevelBean> degreeLevelList = degreeLevelAdapter.f();

                for (RankSchool.DegreeLevelBean degreeLevel : degreeLevelList) {
                    if (degreeLevel.isSelect()) {
                        degreeLevel.setSelect(false);
                    }
                }
                degreeLevelAdapter.notifyDataSetChanged();
            }
        });

        // Reads the tapped bean from schoolAdapter.f() by position and passes its id and Chinese
        // name to SchoolDetailsActivity under the keys "school_id" and "school_name".
        schoolAdapter.a(new d_2() {
            @Override
            public void a(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtil.isFastClick()) return;
                RankSchool.SchoolListBean schoolListBean = schoolAdapter.f().get(position);

                Intent intent = new Intent(UnRankActivity.this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", schoolListBean.getId());
                intent.putExtra("school_name", schoolListBean.getName_cn());
                startActivity(intent);
            }
        });
    }

    /**
     * Each branch returns early when ClickUtil.isFastClick() is true, on top of the debounced
     * listener attached by the view binding.
     */
    @OnClick({R.id.id_back_button, R.id.id_filter_button, R.id.id_home_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_back_button:
                if (ClickUtil.isFastClick()) return;
                finish();
                break;
            case R.id.id_filter_button:
                if (ClickUtil.isFastClick()) return;
                MenuUtil.show(false);
                break;
            case R.id.id_home_button:
                if (ClickUtil.isFastClick()) return;
                ActivityUtil.navigateTo(MainActivity.class);
                break;
            default: break;
        }
    }

    /**
     * Entry point for the first load; it sends the unfiltered request, the only one that fills the
     * filter options.
     */
    public final void loadInitialData() {
        requestSchools();
    }

    public final void refreshList() {
        // Called with false before the request; both callbacks call c(true) again, whether the
        // request succeeds or fails.
        schoolAdapter.m().c(false);
        pageState.resetPage();
        searchSchools();
    }

    /**
     * Sends only the page number, with no filter keys.
     */
    public final void requestSchools() {

        JSONObject params = new JSONObject();

        try {
            params.put("page", pageState.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpHelper.sendRequest(this, "https://service.example/schoolChoose/lists", params, new HttpCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, String message) {
                // Both outcomes stop the pull-to-refresh spinner; on failure pageState is not
                // advanced.
                mSwipeRefreshLayout.setRefreshing(false);
                schoolAdapter.m().c(true);
                schoolAdapter.m().j();
            }

            @Override
            public void onSuccess(int code, JSONObject response, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                schoolAdapter.m().c(true);
                // The whole response object is parsed by Gson into one RankSchool that carries the
                // filter lists and the school list.
                RankSchool rankSchool = new Gson().fromJson(response.toString(), RankSchool.class);

                // On page 1 the filter adapters are refilled from the response, replacing any
                // selection flags held on the previous beans.
                if (pageState.isFirstPage()) {
                    cityAdapter.a(rankSchool.getCityList());
                    schoolLevelAdapter.a(rankSchool.getSchoolLevel());
                    degreeLevelAdapter.a(rankSchool.getDegreeLevel());

                    schoolAdapter.a(rankSchool.getSchoolList());
                } else {
                    // The raw Collection cast selects a different overload of schoolAdapter.a than
                    // the first-page branch uses.
                    schoolAdapter.a((Collection) rankSchool.getSchoolList());
                }

                // 20 is the page size tested here: a response with 7 schools calls i(), and one
                // with exactly 20 calls h(), leaving further loads possible.
                if (rankSchool.getSchoolList().size() < 20) {
                    schoolAdapter.m().i();
                } else {
                    schoolAdapter.m().h();
                }

                // After page 1 succeeds, page becomes 2, so the next load-more asks for page 2.
                pageState.nextPage();
            }
        });
    }

    /**
     * Builds one id string per filter category from the beans whose flag is set; selected region
     * ids 3 and 8 give "3,8," and the trailing comma is cut to "3,8" below.
     */
    public final void searchSchools() {

        List<RankSchool.CityListBean> cityList = cityAdapter.f();
        StringBuffer cityResult = new StringBuffer();

        for (RankSchool.CityListBean cityListBean : cityList) {
            if (cityListBean.isSelect()) {
                cityResult.append(cityListBean.getId());
                cityResult.append(",");
            }
        }

        List<RankSchool.SchoolLevelBean> schoolLevelList = schoolLevelAdapter.f();
        StringBuffer schoolLevelResult = new StringBuffer();

        for (RankSchool.SchoolLevelBean schoolLevelBean : schoolLevelList) {
            if (schoolLevelBean.isSelect()) {
                schoolLevelResult.append(schoolLevelBean.getId());
                schoolLevelResult.append(",");
            }
        }

        List<RankSchool.DegreeLevelBean> degreeLevelList = degreeLevelAdapter.f();
        StringBuffer degreeLevelResult = new StringBuffer();

        for (RankSchool.DegreeLevelBean degreeLevelBean : degreeLevelList) {
            if (degreeLevelBean.isSelect()) {
                degreeLevelResult.append(degreeLevelBean.getId());
                degreeLevelResult.append(",");
            }
        }

        JSONObject params = new JSONObject();

        try {
            params.put("page", pageState.page);

            // An empty buffer means nothing is selected in that category, so the "area" key is
            // left out of the request altogether.
            if (!TextUtils.isEmpty(cityResult.toString())) {
                params.put("area", cityResult.substring(0, cityResult.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(schoolLevelResult.toString())) {
                params.put("schoollevel", schoolLevelResult.toString().substring(0, schoolLevelResult.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(degreeLevelResult.toString())) {
                params.put("edutype", degreeLevelResult.toString().substring(0, degreeLevelResult.toString().length() - 1));
            }

            params.put("page", pageState.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same callback logic as requestSchools, except the filter adapters are never refilled, so
        // the current selections survive a search.
        HttpHelper.sendRequest(this, "https://service.example/schoolChoose/search", params, new HttpCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onError(int code, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                schoolAdapter.m().c(true);
                schoolAdapter.m().j();
            }

            @Override
            public void onSuccess(int code, JSONObject response, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                schoolAdapter.m().c(true);
                RankSchool rankSchool = new Gson().fromJson(response.toString(), RankSchool.class);


                if (pageState.isFirstPage()) {
                    schoolAdapter.a(rankSchool.getSchoolList());
                } else {
                    schoolAdapter.a((Collection) rankSchool.getSchoolList());
                }

                // Same 20-item threshold as in requestSchools.
                if (rankSchool.getSchoolList().size() < 20) {
                    schoolAdapter.m().i();
                } else {
                    schoolAdapter.m().h();
                }

                pageState.nextPage();
            }
        });

    }

    /**
     * Inner page counter. isFirstPage is true only while page is exactly 1, which is what the
     * callbacks use to pick their first-page branch.
     */
    public class PageState {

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
}
