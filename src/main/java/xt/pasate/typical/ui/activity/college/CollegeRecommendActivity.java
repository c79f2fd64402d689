/*
 * Shows a paged, filterable list of schools and their enrollments, fetched by posting JSON to a
 * remote endpoint. Filter options for region, school type, nature and agency come from a second
 * endpoint and are stored as select flags on the beans held by four grid adapters. Every request
 * rebuilds its filter arrays from those flags, while majors come back from a picker activity and
 * are kept in majorIds. Each filter change resets the inner PageState to page 1 before loadSchools
 * runs, and each successful response advances it, so load-more asks for the following page.
 * Toggling an option also sends a count-only request that writes the matching total onto both
 * confirm buttons.
 */
package xt.pasate.typical.ui.activity.college;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.callback.IndexPredicate;
import app.callback.MessageCallback;
import app.callback.PairCallback;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ScreenUtils2;
import app.util.WeChatShare;
import xt.pasate.typical.widget.FilterItem;
import xt.pasate.typical.widget.FilterPopup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.CityListBean;
import xt.pasate.typical.bean.CollegeFilterBean;
import xt.pasate.typical.bean.CollegeSchoolBean;
import xt.pasate.typical.bean.NatureListBean;
import xt.pasate.typical.bean.SchoolAgencyBean;
import xt.pasate.typical.bean.SchoolTypeListBean;
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;
import xt.pasate.typical.ui.adapter.college.CollegeNatureAdapter;
import xt.pasate.typical.ui.adapter.college.CollegeSchoolAdapter;
import xt.pasate.typical.ui.adapter.rank.AgencyAdapter;
import xt.pasate.typical.ui.adapter.rank.CityAdapter;
import xt.pasate.typical.ui.adapter.rank.TypeClassAdapter;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

import app.common.ApiRequester;

public class CollegeRecommendActivity extends BaseActivity {

    @BindView(R.id.AppBarLayout)
    public AppBarLayout AppBarLayout;
    @BindView(R.id.dropDownMenu)
    public DropDownMenuVolunteer mDropDownMenu;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.tv_hint)
    public TextView tvHint;

    /**
     * There are four tab titles but only three menu views; tabs at positions 2 and 3 are
     * intercepted by the drop-down listener set in onLoaded, which opens the major picker and the
     * filter popup for them.
     */
    public String[] tabTitles = {"地区", "类型", "专业", "专升本"};
    public List<View> menuViews = new ArrayList<>();

    public RecyclerView schoolRecyclerView;
    public CollegeSchoolAdapter schoolAdapter;
    public CityAdapter cityAdapter;
    public TypeClassAdapter typeAdapter;
    public CollegeNatureAdapter natureAdapter;
    public AgencyAdapter agencyAdapter;

    public FilterPopup filterPopup;

    public SuperButton firstResetButton;
    public SuperButton firstConfirmButton;

    public SuperButton secondResetButton;
    public SuperButton secondConfirmButton;

    public TextView firstFilterView;
    public TextView secondFilterView;

    /**
     * Holds the count from the latest school response, from either loadSchools or
     * updateConfirmCount, stored as text. It is null until the first reply arrives and is handed
     * to the major picker as total_number.
     */
    public String totalCount;
    /**
     * The selection tree last returned by the major picker; openMajorPicker passes it back on
     * every open.
     */
    public AllMajorBean majorBean;

    /**
     * Holds major names, not ids, taken from the picker result; of these five arrays it is the
     * only one that loadSchools and updateConfirmCount read directly. The other four fields are
     * filled only by openMajorPicker, because both loaders build same-named local arrays.
     */
    public JSONArray majorIds = new JSONArray();
    public JSONArray typeArray = new JSONArray();
    public JSONArray cityArray = new JSONArray();
    public JSONArray natureArray = new JSONArray();
    public JSONArray agencyArray = new JSONArray();


    /**
     * Uses a 1-based page counter shared by the list load, load-more, refresh and the count
     * request.
     */
    public PageState pageState = new PageState();
    /**
     * Inflated once in initViews and attached to the adapter only when a first page comes back
     * empty.
     */
    public View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_college_recommend;
    }


    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.mIvHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.mIvHome:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code matches the one used in openMajorPicker. A cancelled picker, missing
        // data or a null bean leaves every filter and the list as they were.
        if (requestCode == 10023 && resultCode == RESULT_OK && data != null) {

            majorBean = (AllMajorBean) data.getSerializableExtra("MajorBean");

            if (majorBean != null) {
                // The array is replaced rather than appended to, so deselected majors drop out.
                // The loop walks the four nested levels down to SubjectBean and keeps the name of
                // each selected subject.
                majorIds = new JSONArray();
                for (AllMajorBean.DataBean dataBean : majorBean.getData()) {
                    for (AllMajorBean.DataBean.ListBean listBean : dataBean.getList()) {
                        for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : listBean.getLists()) {
                            for (SubjectBean subjectBean : listsBeanX.getLists()) {
                                if (subjectBean.isSelect()) {
                                    majorIds.put(subjectBean.getMajor_name());
                                }
                            }
                        }
                    }
                }

                // Recolors the tab depending on whether at least one major was chosen.
                if (majorIds.length() != 0) {
                    mDropDownMenu.setTabTextColor(4);
                } else {
                    mDropDownMenu.setTabDefaultColor(4);
                }

                // The page is reset before loadSchools so the response replaces the list instead
                // of appending to it; updateConfirmCount then refreshes the totals on both confirm
                // buttons.
                pageState.resetPage();
                loadSchools();
                updateConfirmCount();
            }
        }
    }

    @Override
    public void initViews() {
        // Each adapter starts with null data, so the filter grids are empty until
        // loadFilterOptions returns. Any load issued before then sends empty filter arrays.
        schoolAdapter = new CollegeSchoolAdapter(null);
        cityAdapter = new CityAdapter(null);
        natureAdapter = new CollegeNatureAdapter(null);
        agencyAdapter = new AgencyAdapter(null);
        typeAdapter = new TypeClassAdapter(null);

        schoolAdapter.setAnimationEnable(false);

        // The refresh indicator starts 20 px above its resting point and settles 100 dp down.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, ScreenUtils2.dpToPx(100.0F));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blueText, R.color.blueText);

        // The view is inflated without a parent because the drop-down menu takes it as its content
        // view.
        View contentView = getLayoutInflater().inflate(R.layout.activity_college_recommend_school, null);
        schoolRecyclerView = contentView.findViewById(R.id.header_recyclerView);
        schoolRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        schoolRecyclerView.setAdapter(schoolAdapter);
        // 设置空布局
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, schoolRecyclerView, false);

        ((SimpleItemAnimator) schoolRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        //init city menu
        View cityView = getLayoutInflater().inflate(R.layout.activity_college_recommend_nature_area_menu, null);
        RecyclerView areaRecyclerView = cityView.findViewById(R.id.area_menu_recyclerView);
        firstResetButton = cityView.findViewById(R.id.nature_area_resetButton);
        firstConfirmButton = cityView.findViewById(R.id.nature_area_confirmButton);
        // The city options are laid out four per row, like the three grids in the type menu.
        areaRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        //init type class menu
        View typeClazzView = getLayoutInflater().inflate(R.layout.activity_college_recommend_school_type_menu, null);
        RecyclerView natureRecyclerView = typeClazzView.findViewById(R.id.nature_menu_recyclerView);
        RecyclerView agencyRecyclerView = typeClazzView.findViewById(R.id.agency_menu_recyclerView);
        RecyclerView typeRecyclerView = typeClazzView.findViewById(R.id.type_menu_recyclerView);
        // Both menus use the same button ids, but each lookup runs on its own inflated view, so
        // each pair finds its own buttons.
        secondResetButton = typeClazzView.findViewById(R.id.nature_area_resetButton);
        secondConfirmButton = typeClazzView.findViewById(R.id.nature_area_confirmButton);
        natureRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        agencyRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        typeRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));

        //init professional menu
        View professionalView = getLayoutInflater().inflate(R.layout.activity_college_recommend_professional_menu, null);
        firstFilterView = professionalView.findViewById(R.id.professional_menu_textView);
        // The click only recolors the text; it changes no filter and triggers no reload.
        firstFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstFilterView.setTextColor(getResources().getColor(R.color.blackText));
            }
        });

        secondFilterView = professionalView.findViewById(R.id.specialty_rising_book_textView);
        secondFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondFilterView.setTextColor(getResources().getColor(R.color.blackText));
            }
        });


        // init city recycler view
        areaRecyclerView.setAdapter(cityAdapter);
        natureRecyclerView.setAdapter(natureAdapter);
        agencyRecyclerView.setAdapter(agencyAdapter);
        typeRecyclerView.setAdapter(typeAdapter);

        // The views are added in the same order as the first three tab titles.
        menuViews.add(cityView);
        menuViews.add(typeClazzView);
        menuViews.add(professionalView);

        //init dropdown menu
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), menuViews, contentView);
    }

    @Override
    public void initTitle() {
        mTitle.setText(R.string.college_recommend_title);
    }

    @Override
    public void initData() {
        loadFilterOptions();
        loadSchools();
    }

    @Override
    public void onLoaded() {

        // A negative offset means the app bar is partly collapsed, so pull-to-refresh is allowed
        // only while the bar is fully expanded (offset 0).
        AppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        mDropDownMenu.setOnDropDownListener(new IndexPredicate() {
            @Override
            public boolean test(int position) {
                // Returns true only for tabs 0 and 1. Tabs 2 and 3 run their own action and return
                // false.
                if (position == 2) {
                    openMajorPicker();
                } else if (position == 3) {
                    showFilterPopup();
                } else {
                    return true;
                }
                return false;
            }
        });

        // Flips the tapped option and redraws only that cell. The list is not reloaded until
        // confirm is pressed, but updateConfirmCount fetches the new total right away. The type,
        // agency and nature grids below follow the same pattern.
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CityListBean itemData = cityAdapter.getData().get(position);
                itemData.setSelect(!itemData.isSelect());
                cityAdapter.notifyItemChanged(position);
                updateConfirmCount();
            }
        });

        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SchoolTypeListBean itemData = typeAdapter.getData().get(position);
                itemData.setSelect(!itemData.isSelect());
                typeAdapter.notifyItemChanged(position);
                updateConfirmCount();
            }
        });

        agencyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SchoolAgencyBean itemData = agencyAdapter.getData().get(position);
                itemData.setSelect(!itemData.isSelect());
                agencyAdapter.notifyItemChanged(position);
                updateConfirmCount();
            }
        });


        natureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NatureListBean itemData = natureAdapter.getData().get(position);
                itemData.setSelect(!itemData.isSelect());
                natureAdapter.notifyItemChanged(position);
                updateConfirmCount();
            }
        });


        // Clears all city selections and reloads at once, from page 1.
        firstResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CityListBean> data = cityAdapter.getData();
                for (CityListBean datum : data) {
                    if (datum.isSelect()) datum.setSelect(false);
                }
                // A full redraw is needed because several cells may have changed; the confirm
                // label loses its count suffix.
                cityAdapter.notifyDataSetChanged();
                firstConfirmButton.setText("确定");
                mDropDownMenu.setCurrentTabSelected(false);
                pageState.resetPage();
                loadSchools();
            }
        });

        firstConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever is selected, the list reloads from page 1; the tab is marked selected
                // only if at least one city remains chosen.
                pageState.resetPage();
                boolean isCheck = false;
                for (CityListBean bean : cityAdapter.getData()) {
                    if (bean.isSelect()) {
                        isCheck = true;
                        break;
                    }
                }
                if (isCheck) {
                    mDropDownMenu.setCurrentTabSelected(true);
                } else {
                    mDropDownMenu.setCurrentTabSelected(false);
                }
                loadSchools();
            }
        });

        secondConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageState.resetPage();
                boolean isCheck1 = false;
                for (SchoolTypeListBean bean : typeAdapter.getData()) {
                    if (bean.isSelect()) {
                        isCheck1 = true;
                        break;
                    }
                }
                boolean isCheck2 = false;
                for (NatureListBean bean : natureAdapter.getData()) {
                    if (bean.isSelect()) {
                        isCheck2 = true;
                        break;
                    }
                }
                boolean isCheck3 = false;
                for (SchoolAgencyBean bean : agencyAdapter.getData()) {
                    if (bean.isSelect()) {
                        isCheck3 = true;
                        break;
                    }
                }


                // A choice in any of the three grids marks the tab as selected. Every branch calls
                // loadSchools, so the list reloads even when nothing is chosen.
                if (isCheck1) {
                    mDropDownMenu.setCurrentTabSelected(true);
                    loadSchools();
                } else if (isCheck2) {
                    mDropDownMenu.setCurrentTabSelected(true);
                    loadSchools();
                } else if (isCheck3) {
                    mDropDownMenu.setCurrentTabSelected(true);
                    loadSchools();
                } else {
                    mDropDownMenu.setCurrentTabSelected(false);
                    loadSchools();
                }
            }
        });

        // The type, nature and agency options are all cleared here; the list reloads from page 1.
        secondResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SchoolTypeListBean> data = typeAdapter.getData();
                for (SchoolTypeListBean datum : data) {
                    if (datum.isSelect()) datum.setSelect(false);
                }
                for (NatureListBean datum : natureAdapter.getData()) {
                    if (datum.isSelect()) datum.setSelect(false);
                }
                for (SchoolAgencyBean datum : agencyAdapter.getData()) {
                    if (datum.isSelect()) datum.setSelect(false);
                }
                // The three grids are all cleared before any redraw, so each notify sees the final
                // state.
                natureAdapter.notifyDataSetChanged();
                agencyAdapter.notifyDataSetChanged();

                mDropDownMenu.setCurrentTabSelected(false);
                typeAdapter.notifyDataSetChanged();
                secondConfirmButton.setText("确定");
                pageState.resetPage();
                loadSchools();
            }
        });

        // Auto load-more fires near the end of the list, even when the first page does not fill
        // the screen.
        schoolAdapter.getLoadMoreModule().setAutoLoadMore(true);
        schoolAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops any fling before requesting the next page, which uses the page number
                // already advanced by the last success.
                schoolRecyclerView.stopScroll();
                loadNextPage();

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });

        schoolAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Repeated quick taps are dropped so one tap opens at most one detail screen.
                if (ClickUtils.isFastClick()) return;
                CollegeSchoolBean.ListBean itemData = schoolAdapter.getData().get(position);
                // Only the title row opens the school details; the numeric id is sent as a string
                // through concatenation.
                if (view.getId() == R.id.rl_school_title) {
                    Intent intent = new Intent(CollegeRecommendActivity.this, SchoolDetailsActivity.class);
                    intent.putExtra("school_id", "" + itemData.getSchool_id());
                    intent.putExtra("school_name", itemData.getSchool());
                    startActivity(intent);
                }
            }
        });

        schoolAdapter.setMajorClickListener(new PairCallback() {
            @Override
            public void onPair(int groupPosition, int childPosition) {
                if (ClickUtils.isFastClick()) return;
                CollegeSchoolBean.ListBean listBean = schoolAdapter.getData().get(groupPosition);
                CollegeSchoolBean.ListBean.EnrollmentsBean bean = listBean.getEnrollments().get(childPosition);
                // Enrollments without a major id open nothing.
                if (!TextUtils.isEmpty(bean.getMajor_id())) {
                    Intent intent = new Intent(CollegeRecommendActivity.this, MajorDetailsActivity.class);
                    intent.putExtra("major_id", bean.getMajor_id());
                    intent.putExtra("major_name", bean.getMajor());
                    startActivity(intent);
                }

            }
        });

    }

    public final void showFilterPopup() {
        // The popup spans a quarter of the screen minus 11 dp. For example, on a 1080 px screen at
        // density 3 it is 270 − 33 = 237 px wide.
        int screenWidth = ScreenUtils2.getScreenWidth(this);
        int width = (screenWidth / 4) - ScreenUtils2.dpToPx(11.0F);
        // The popup is created once and reused, so its selected index persists between openings.
        if (filterPopup == null) {
            filterPopup = new FilterPopup(this);

            List<FilterItem> data = new ArrayList<>();

            data.add(new FilterItem("全部"));
            data.add(new FilterItem("是"));
            data.add(new FilterItem("否"));
            filterPopup.setHeight(ScreenUtils2.dpToPx(100.0F));
            filterPopup.setWidth(width);
            filterPopup.setFocusable(false);
            filterPopup.setOutsideTouchable(false);
            filterPopup.setClippingEnabled(false);
            filterPopup.setItems(data);
            filterPopup.setAnimationStyle(R.style.DropDownTheme);
            filterPopup.setOnSelectListener(new FilterPopup.OnSelectListener() {
                @Override
                public void onSelect(int index) {
                    mDropDownMenu.setTabTextColor(6);
                    pageState.resetPage();
                    loadSchools();
                }
            });
            // With the example above, x is 1080 − 237 − 30 = 813 px from the left, and y sits 42
            // dp below the hint text's height.
            filterPopup.showAtLocation(AppBarLayout, screenWidth - width - ScreenUtils2.dpToPx(10.0F), tvHint.getHeight() + ScreenUtils2.dpToPx(42.0F));

        } else {
            filterPopup.showAtLocation(AppBarLayout, screenWidth - width - ScreenUtils2.dpToPx(10.0F), tvHint.getHeight() + ScreenUtils2.dpToPx(42.0F));

        }
    }

    /**
     * Passes the current filters and major selection to CollegeMajorActivity; onActivityResult
     * receives its answer. Nature entries are sent here as getName, while the two loaders send
     * getValue.
     */
    public final void openMajorPicker() {
        // These four arrays are the fields, not locals; they are rebuilt here each time the picker
        // opens, so only the current selections are passed.
        typeArray = new JSONArray();
        cityArray = new JSONArray();
        agencyArray = new JSONArray();
        natureArray = new JSONArray();
        for (SchoolTypeListBean bean : typeAdapter.getData()) {
            if (bean.isSelect()) typeArray.put(bean.getName());
        }
        for (CityListBean bean : cityAdapter.getData()) {
            if (bean.isSelect()) cityArray.put(bean.getId());
        }
        for (SchoolAgencyBean bean : agencyAdapter.getData()) {
            if (bean.isSelect()) agencyArray.put(bean.getId());
        }
        for (NatureListBean bean : natureAdapter.getData()) {
            if (bean.isSelect()) natureArray.put(bean.getName());
        }

        Intent intent = new Intent(this, CollegeMajorActivity.class);
        // This may be null if no school response has arrived yet.
        intent.putExtra("total_number", totalCount);
        intent.putExtra("MajorBean", majorBean);
        intent.putExtra("MajorArray", majorIds.toString());
        intent.putExtra("ProvinceArray", cityArray.toString());
        intent.putExtra("AgencyArray", agencyArray.toString());
        intent.putExtra("TypeArray", typeArray.toString());
        intent.putExtra("NatureArray", natureArray.toString());
        startActivityForResult(intent, 10023);
    }

    /**
     * Relies on PageState already pointing to the next page after the last successful load.
     */
    public final void loadNextPage() {
        loadSchools();
    }

    public final void reloadFirstPage() {
        // Load-more is disabled so it cannot fire while the refresh request is in flight; both
        // onData and onMessage re-enable it.
        schoolAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.resetPage();
        loadSchools();
    }


    /**
     * Builds the filter body from the current select flags on every call, using locals that shadow
     * the same-named fields, and requests the page in pageState.
     */
    public final void loadSchools() {
        JSONArray cityArray = new JSONArray();
        JSONArray typeArray = new JSONArray();
        JSONArray natureArray = new JSONArray();
        JSONArray agencyArray = new JSONArray();
        for (SchoolTypeListBean bean : typeAdapter.getData()) {
            if (bean.isSelect()) typeArray.put(bean.getName());
        }
        for (CityListBean bean : cityAdapter.getData()) {
            if (bean.isSelect()) cityArray.put(bean.getId());
        }
        for (SchoolAgencyBean bean : agencyAdapter.getData()) {
            if (bean.isSelect()) agencyArray.put(bean.getId());
        }
        for (NatureListBean bean : natureAdapter.getData()) {
            if (bean.isSelect()) natureArray.put(bean.getValue());
        }

        JSONObject data = new JSONObject();
        try {
            data.put("province_list", cityArray);
            data.put("type_list", typeArray);
            data.put("agency_list", agencyArray);
            data.put("major_list", majorIds);
            data.put("nature_list", natureArray);
            // On a first load this is 1; after two successful pages it is 3.
            data.put("page", pageState.pageNumber);

            // The popup exists only after tab 3 has been opened at least once, so until then no
            // "private" key is sent.
            if (filterPopup != null) {
                int selectedIndex = filterPopup.getSelectedIndex();
                // the first option sends no "private" filter
                if (selectedIndex != 0) {
                    // An index of 1 sends 1, an index of 2 sends 0, and index 0 was skipped above.
                    data.put("private", selectedIndex != 1 ? 0 : 1);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(this, "https://api.college.example/application/juniorSchools", data, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                // This success handler stops the spinner and re-enables load-more, undoing the
                // changes made in reloadFirstPage.
                mSwipeRefreshLayout.setRefreshing(false);
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                Gson gson = new Gson();
                CollegeSchoolBean collegeSchoolBean = gson.fromJson(data.toString(), CollegeSchoolBean.class);
                totalCount = "" + collegeSchoolBean.getCount();

                // The first page replaces the list and scrolls it to the top; later pages are
                // appended.
                if (pageState.isFirstPage()) {
                    schoolAdapter.setNewInstance(collegeSchoolBean.getList());
                    schoolRecyclerView.scrollToPosition(0);
                    // The empty view is attached only when a first page comes back with no
                    // schools.
                    if (collegeSchoolBean.getList().isEmpty()) schoolAdapter.setEmptyView(emptyView);
                } else {
                    schoolAdapter.addData((Collection) collegeSchoolBean.getList());
                }

                // An empty page ends load-more. A non-empty page keeps it open, so the last real
                // page is followed by one more request that returns nothing.
                if (collegeSchoolBean.getList().isEmpty()) {
                    schoolAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    schoolAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The counter advances only on success. After a failure the retry asks for the
                // same page again.
                pageState.nextPage();
            }

            @Override
            public void onMessage(int code, String message) {
                mSwipeRefreshLayout.setRefreshing(false);
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Marks this load-more attempt as failed; the page counter is left unchanged for
                // the retry.
                schoolAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Posts an empty body and, on success, replaces all four option lists. This discards any
     * previous selections, since the flags live on the replaced beans. On failure the grids stay
     * empty.
     */
    public final void loadFilterOptions() {
        JSONObject data = new JSONObject();
        ApiRequester.postJsonForData(this, "https://api.college.example/application/juniorFilter", data, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                Gson gson = new Gson();
                CollegeFilterBean collegeFilterBean = gson.fromJson(data.toString(), CollegeFilterBean.class);
                cityAdapter.setNewInstance(collegeFilterBean.getCityList());
                typeAdapter.setNewInstance(collegeFilterBean.getSchoolTypeList());
                agencyAdapter.setNewInstance(collegeFilterBean.getSchoolAgencyList());
                natureAdapter.setNewInstance(collegeFilterBean.getNatureList());
            }

            @Override
            public void onMessage(int code, String message) {

            }

            @Override
            public void onEmpty() {

            }
        });

    }

    /**
     * Sends the same filters as loadSchools but without the "private" key, and uses only the count
     * from the reply; the list is left untouched. The page sent is the current counter, so after
     * two loaded pages the request carries page 3.
     */
    public final void updateConfirmCount() {

        JSONArray cityArray = new JSONArray();
        JSONArray typeArray = new JSONArray();
        JSONArray natureArray = new JSONArray();
        JSONArray agencyArray = new JSONArray();

        for (SchoolTypeListBean bean : typeAdapter.getData()) {
            if (bean.isSelect()) typeArray.put(bean.getName());
        }
        for (CityListBean bean : cityAdapter.getData()) {
            if (bean.isSelect()) cityArray.put(bean.getId());
        }
        for (SchoolAgencyBean bean : agencyAdapter.getData()) {
            if (bean.isSelect()) agencyArray.put(bean.getId());
        }
        for (NatureListBean bean : natureAdapter.getData()) {
            if (bean.isSelect()) natureArray.put(bean.getValue());
        }

        JSONObject data = new JSONObject();
        try {
            data.put("province_list", cityArray);
            data.put("type_list", typeArray);
            data.put("agency_list", agencyArray);
            data.put("major_list", majorIds);
            data.put("nature_list", natureArray);
            data.put("page", pageState.pageNumber);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(this, "https://api.college.example/application/juniorSchools", data, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                Gson gson = new Gson();
                CollegeSchoolBean collegeSchoolBean = gson.fromJson(data.toString(), CollegeSchoolBean.class);
                totalCount = "" + collegeSchoolBean.getCount();
                // Both labels get the same total; a count of 35 yields "确定(所选高校35所)".
                firstConfirmButton.setText("确定" + "(所选高校" + collegeSchoolBean.getCount() + "所)");
                secondConfirmButton.setText("确定" + "(所选高校" + collegeSchoolBean.getCount() + "所)");
            }

            @Override
            public void onMessage(int code, String message) {

            }

            @Override
            public void onEmpty() {

            }
        });

    }


    /**
     * The counter is 1-based: resetPage returns it to 1, isFirstPage picks replace over append,
     * and nextPage runs after each successful school load.
     */
    public class PageState {
        public int pageNumber = 1;

        public boolean isFirstPage() {
            return pageNumber == 1;
        }

        public void nextPage() {
            pageNumber++;
        }

        public void resetPage() {
            pageNumber = 1;
        }
    }
}
