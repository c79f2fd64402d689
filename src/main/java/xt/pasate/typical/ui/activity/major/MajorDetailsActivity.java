/*
 * Shows the details of one major, identified by the major_id intent extra, on one screen with
 * three tabs: a summary, a paged list of schools that offer the major, and employment data.
 * loadMajorInfo fetches the major, then renders it through showDetails and drawCityChart and
 * starts the filter and school-list requests. The school list is paged through pageCounter, and
 * the selections in the city and nature drop-down filters go into each request. The shared
 * majorBean field holds the last loaded major, and the chart labels and the expand and collapse
 * handlers read it. A collapsing app bar fades the toolbar in and swaps its icons as the user
 * scrolls.
 */
package xt.pasate.typical.ui.activity.major;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.DialogX;

import app.callback.MessageCallback;
import app.chart.BarValueFormatter;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ScreenUtils2;
import app.util.WeChatShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.CityListBean;
import xt.pasate.typical.bean.CollegeFilterBean;
import xt.pasate.typical.bean.MajorDetailsBean;
import xt.pasate.typical.bean.NatureListBean;
import xt.pasate.typical.bean.SchoolDetailBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.adapter.SubjectLabelAdapter;
import xt.pasate.typical.ui.adapter.college.CollegeNatureAdapter;
import xt.pasate.typical.ui.adapter.major.MajorDetailsRecommendAdapter;
import xt.pasate.typical.ui.adapter.major.MajorJobAdapter;
import xt.pasate.typical.ui.adapter.major.SimilarMajorAdapter;
import xt.pasate.typical.ui.adapter.rank.CityAdapter;
import xt.pasate.typical.widget.CommItemDecoration;
import xt.pasate.typical.widget.CustomBarChart;
import xt.pasate.typical.widget.ExpandTextView;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

/**
 * Views are bound by ButterKnife from R.layout.activity_major_details, and the adapters and
 * drop-down buttons are created in initListeners. onLoaded dereferences those adapters and
 * buttons, so it has to run after initListeners.
 */
public class MajorDetailsActivity extends BaseActivity {

    @BindView(R.id.center_appbar_layout)
    public AppBarLayout centerAppbarLayout;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.dropDownMenu)
    public DropDownMenuVolunteer dropDownMenu;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbarLayout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.layout_magic_indicator_bg)
    public LinearLayout layoutMagicIndicatorBg;
    @BindView(R.id.tv_specialty_name)
    public TextView tvSpecialtyName;
    @BindView(R.id.tv_degree)
    public TextView tvDegree;
    @BindView(R.id.tv_education_year)
    public TextView tvEducationYear;
    @BindView(R.id.tv_education_type)
    public TextView tvEducationType;
    @BindView(R.id.tv_major_code)
    public TextView tvMajorCode;
    @BindView(R.id.tv_description)
    public ExpandTextView tvDescription;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.city_chart)
    public CustomBarChart cityChart;
    @BindView(R.id.layout_city_chart)
    public LinearLayout layoutCityChart;
    @BindView(R.id.layout_job_chart)
    public LinearLayout layoutJobChart;
    @BindView(R.id.layout_all_employment)
    public LinearLayout layoutAllEmployment;
    @BindView(R.id.layout_desc)
    public LinearLayout layoutDesc;
    @BindView(R.id.layout_employment)
    public LinearLayout layoutEmployment;
    @BindView(R.id.iv_home_nodata_employment)
    public ImageView ivEmptyEmployment;
    @BindView(R.id.iv_city_empty)
    public ImageView ivCityEmpty;
    @BindView(R.id.rv_job_list)
    public RecyclerView jobRecyclerView;
    @BindView(R.id.iv_job_nodata)
    public ImageView ivJobEmpty;
    @BindView(R.id.rv_similar_list)
    public RecyclerView similarRecyclerView;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.mRecommendRecyclerView)
    public RecyclerView mRecommendRecyclerView;

    /**
     * Holds the page number for the next getSchoolListByMajor request. Both confirm buttons and
     * each successful major load reset it to 1, and every parsed school-list response moves it
     * forward.
     */
    public PageCounter pageCounter = new PageCounter();

    /**
     * There is no ViewPager here, so tab clicks tell this helper the selected index and it moves
     * the indicator line.
     */
    public FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * Three tab titles. Their order fixes the index each tab click handles in setupTabIndicator: 0
     * is the summary, 1 the school list and 2 employment.
     */
    public static final String[] tabTitles = new String[] { "专业概况", "开设院校", "就业前景" };

    /**
     * Drop-down titles, matched by index to the two views added to dropDownViews in initListeners:
     * index 0 is the city filter and index 1 the nature filter.
     */
    public String[] dropDownTitles = { "学校所在地", "全部院校" };
    /**
     * Holds the two filter panels in the same order as dropDownTitles, so setCurrentTabSelected on
     * the menu refers to the matching filter.
     */
    public List<View> dropDownViews = new ArrayList<>();
    public CityAdapter cityAdapter;
    public CollegeNatureAdapter natureAdapter;
    public SuperButton cityResetButton;
    public SuperButton cityConfirmButton;

    public SuperButton natureResetButton;
    public SuperButton natureConfirmButton;

    public MajorDetailsRecommendAdapter recommendAdapter;

    public LinearLayoutManager recommendLayoutManager;

    /**
     * Set only after a successful major load. It stays null until then, and the expand handlers
     * check for null before using it.
     */
    public MajorDetailsBean majorBean;

    /**
     * Shown by the school list adapter only when the first page comes back empty.
     */
    public View emptyView;

    public MajorJobAdapter jobAdapter;

    @BindView(R.id.tv_position_no_data)
    public ImageView tvPositionNoData;
    @BindView(R.id.mPositionRecyclerView)
    public RecyclerView mPositionRecyclerView;
    public SimilarMajorAdapter similarAdapter;

    public SubjectLabelAdapter positionAdapter;

    @BindView(R.id.layout_position)
    public LinearLayout layoutPosition;
    @BindView(R.id.tv_subjects)
    public TextView tvSubjects;
    @BindView(R.id.tv_position_expand)
    public TextView tvPositionExpand;

    @BindView(R.id.tv_level_name2)
    public TextView tvLevelName2;

    @BindView(R.id.tv_job_expand)
    public TextView tvJobExpand;

    @Override
    public int getLayoutId() {
        return R.layout.activity_major_details;
    }

    @Override
    public void initViews() {

    }

    /**
     * The name extra is shown at once so the title is not blank while the request runs, and
     * showDetails later overwrites both fields with the name the server returns.
     */
    @Override
    public void initData() {
        String majorName = getIntent().getStringExtra("major_name");
        mTitle.setText(majorName);
        // An empty or missing name leaves the specialty name view at its layout text, while the
        // title is set regardless.
        if (!TextUtils.isEmpty(majorName)) {
            tvSpecialtyName.setText(majorName);
        }
        // The major id is read from the intent inside loadMajorInfo, not passed in here.
        loadMajorInfo();
    }


    /**
     * Builds the tabs, the chart style, the toolbar, all adapters and the drop-down filter panels.
     * The listeners on these objects are attached later, in onLoaded.
     */
    @Override
    public void initListeners() {
        // This assigns a static DialogX field, so the light theme applies to dialogs shown
        // anywhere in the process from here on.
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        setupTabIndicator();
        setupCityChart();

        setupToolbar();

        // The recommend list gets a vertical divider decoration with a colour and a 1 dp size, and
        // its adapter starts with no data until loadSchoolList fills it.
        recommendLayoutManager = new LinearLayoutManager(this);
        recommendAdapter = new MajorDetailsRecommendAdapter(null);
        mRecommendRecyclerView.setLayoutManager(recommendLayoutManager);
        mRecommendRecyclerView.addItemDecoration(new CommItemDecoration(this, LinearLayoutManager.VERTICAL,
                resolveColor(R.color.color_EEEEEE), ScreenUtils2.dpToPx(1.0F)));
        mRecommendRecyclerView.setAdapter(recommendAdapter);

        // The view is inflated against the RecyclerView without attaching it, so it gets that
        // parent's layout parameters and can be handed to setEmptyView later.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, mRecommendRecyclerView, false);

        jobAdapter = new MajorJobAdapter(null);
        jobRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        jobRecyclerView.setAdapter(jobAdapter);

        positionAdapter = new SubjectLabelAdapter(null);
        // Positions are laid out two per row.
        mPositionRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mPositionRecyclerView.setAdapter(positionAdapter);

        similarAdapter = new SimilarMajorAdapter(null);
        similarRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        similarRecyclerView.setAdapter(similarAdapter);

        cityAdapter = new CityAdapter(null);
        natureAdapter = new CollegeNatureAdapter(null);

        // The city panel and the nature panel come from different layouts but share the view ids
        // city_recycler_view, sb_reset and sb_confirm, so the same lookups work on both.
        View cityDropDownView = getLayoutInflater().inflate(R.layout.college_filter_city, null);
        RecyclerView cityRecyclerView = cityDropDownView.findViewById(R.id.city_recycler_view);
        cityResetButton = cityDropDownView.findViewById(R.id.sb_reset);
        cityConfirmButton = cityDropDownView.findViewById(R.id.sb_confirm);
        // Both filter grids show four items per row.
        GridLayoutManager cityLayoutManager = new GridLayoutManager(this, 4);
        cityRecyclerView.setLayoutManager(cityLayoutManager);

        View typeDropDownView = getLayoutInflater().inflate(R.layout.dropdown_recyclerview_two, null);
        RecyclerView typeRecyclerView = typeDropDownView.findViewById(R.id.city_recycler_view);
        natureResetButton = typeDropDownView.findViewById(R.id.sb_reset);
        natureConfirmButton = typeDropDownView.findViewById(R.id.sb_confirm);
        GridLayoutManager typeLayoutManager = new GridLayoutManager(this, 4);
        typeRecyclerView.setLayoutManager(typeLayoutManager);
        typeRecyclerView.setAdapter(natureAdapter);
        cityRecyclerView.setAdapter(cityAdapter);

        // This third view is passed to the menu as its content view and is not one of the filter
        // panels.
        View majorDropDownView = getLayoutInflater().inflate(R.layout.dropdown_recyclerview_one, null);
        dropDownViews.add(cityDropDownView);
        dropDownViews.add(typeDropDownView);
        // The menu pairs titles and views by index, so both lists must stay the same length and in
        // the same order.
        dropDownMenu.setDropDownMenu(Arrays.asList(dropDownTitles), dropDownViews, majorDropDownView);
    }

    /**
     * Attaches the refresh, scroll, click and load-more listeners. Each list click and each button
     * (except the grid item toggles) first returns early when ClickUtils.isFastClick reports true.
     */
    @Override
    public void onLoaded() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMajorInfo();
            }
        });

        // AppBarLayout reports 0 when fully expanded and negative values as it collapses.
        // Pull-to-refresh is enabled only at 0, so a downward drag on a partly collapsed header
        // scrolls the header instead of starting a refresh.
        centerAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            if (offset >= 0) {
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                mSwipeRefreshLayout.setEnabled(false);
            }
            }
        });

        // A similar major opens a new instance of this same activity with only the major_id extra.
        // That instance's title stays as the layout's text until its own load finishes.
        similarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            if (ClickUtils.isFastClick())
                return;
            // The tapped position indexes the adapter's current data, which showDetails replaced
            // with the major's similar-major list.
            MajorDetailsBean.SimilarMajorListBean similarMajorListBean = similarAdapter.getData().get(position);
            Intent intent = new Intent(MajorDetailsActivity.this, MajorDetailsActivity.class);
            intent.putExtra("major_id", similarMajorListBean.getId());
            startActivity(intent);
            }
        });

        // Opens the tapped school, passing both its id and its Chinese name as extras.
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            if (ClickUtils.isFastClick())
                return;
            SchoolDetailBean.RecommendSchoolListBean item = recommendAdapter.getData().get(position);
            Intent intent = new Intent(MajorDetailsActivity.this, SchoolDetailsActivity.class);
            intent.putExtra("school_id", item.getId());
            intent.putExtra("school_name", item.getName_cn());
            startActivity(intent);
            }
        });

        // Tapping a city only flips its selected flag and redraws that one cell. Nothing is sent
        // until the confirm button is pressed.
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            CityListBean cityListBean = cityAdapter.getData().get(position);
            cityListBean.setSelect(!cityListBean.isSelect());
            cityAdapter.notifyItemChanged(position);
            }
        });

        natureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
            NatureListBean natureListBean = natureAdapter.getData().get(position);
            natureListBean.setSelect(!natureListBean.isSelect());
            natureAdapter.notifyItemChanged(position);
            }
        });

        // Reset clears the city selections on screen but does not reload the school list. The
        // cleared state is sent only on the next confirm or load-more.
        cityResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (ClickUtils.isFastClick())
                return;
            for (CityListBean cityListBean : cityAdapter.getData()) {
                if (cityListBean.isSelect()) {
                    cityListBean.setSelect(false);
                }
            }
            cityAdapter.notifyDataSetChanged();
            }
        });

        // Confirm restarts the school list at page 1 with the current city and nature selections,
        // because loadSchoolList reads both adapters on every call.
        cityConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (ClickUtils.isFastClick())
                return;
            // The page is reset before the request so that onData treats the response as a first
            // page and replaces the list instead of appending to it.
            pageCounter.resetPage();

            // The menu's current tab is highlighted when at least one city is selected and
            // un-highlighted otherwise. For example, selecting Beijing and confirming highlights
            // it, and clearing it and confirming again removes the highlight.
            boolean isSelect = false;
            List<CityListBean> cityListBeans = cityAdapter.getData();
            for (CityListBean cityListBean : cityListBeans) {
                if (cityListBean.isSelect()) {
                    isSelect = true;
                    break;
                }
            }
            // Only this panel's own selections decide the highlight, so selections in the other
            // panel do not affect it.
            if (isSelect) {
                dropDownMenu.setCurrentTabSelected(true);
            } else {
                dropDownMenu.setCurrentTabSelected(false);
            }
            loadSchoolList();
            }
        });

        // Works like the city confirm, but the highlight depends only on the nature selections.
        natureConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (ClickUtils.isFastClick())
                return;
            pageCounter.resetPage();

            boolean isSelect = false;
            List<NatureListBean> natureListBeans = natureAdapter.getData();
            for (NatureListBean natureListBean : natureListBeans) {
                if (natureListBean.isSelect()) {
                    isSelect = true;
                    break;
                }
            }
            if (isSelect) {
                dropDownMenu.setCurrentTabSelected(true);
            } else {
                dropDownMenu.setCurrentTabSelected(false);
            }
            loadSchoolList();
            }
        });

        // Clears the nature selections on screen without sending a request, in the same way as the
        // city reset.
        natureResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if (ClickUtils.isFastClick())
                return;
            for (NatureListBean natureListBean : natureAdapter.getData()) {
                if (natureListBean.isSelect()) {
                    natureListBean.setSelect(false);
                }
            }
            natureAdapter.notifyDataSetChanged();
            }
        });

        // Load-more fires automatically near the list end, even when the first page does not fill
        // the screen. Each trigger requests pageCounter.page with the current filters.
        recommendAdapter.getLoadMoreModule().setAutoLoadMore(true);
        recommendAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadSchoolList();
            }
        });

    }

    /**
     * Creates three equal-width tabs in a CommonNavigator. A title click toggles the visibility of
     * the content sections directly, then forwards the index to indicatorHelper so the line
     * indicator follows.
     */
    public final void setupTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // tabTitles is a non-null constant array, so this always returns 3.
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
            BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

            ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setText(tabTitles[index]);
            colorTransitionPagerTitleView.setTextSize(16);
            colorTransitionPagerTitleView.setNormalColor(resolveColor(R.color.color_333333));
            colorTransitionPagerTitleView.setSelectedColor(resolveColor(R.color.color_7239E5));
            colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                // The index is captured from getTitleView, so every title view carries its own
                // fixed index for this switch.
                switch (index) {
                    case 0:
                        //专业概况
                        nestedScrollView.setVisibility(View.VISIBLE);
                        layoutDesc.setVisibility(View.VISIBLE);
                        mRecommendRecyclerView.setVisibility(View.GONE);
                        layoutEmployment.setVisibility(View.GONE);
                        dropDownMenu.setVisibility(View.GONE);
                        break;

                    // The school-list tab hides the whole scroll view and leaves layoutDesc and
                    // layoutEmployment as they are. Tabs 0 and 2 set both of those explicitly when
                    // they are chosen again.
                    case 1:
                        nestedScrollView.setVisibility(View.GONE);
                        dropDownMenu.setVisibility(View.VISIBLE);
                        mRecommendRecyclerView.setVisibility(View.VISIBLE);
                        break;

                    default:
                        //就业前景
                        nestedScrollView.setVisibility(View.VISIBLE);
                        dropDownMenu.setVisibility(View.GONE);
                        layoutEmployment.setVisibility(View.VISIBLE);
                        mRecommendRecyclerView.setVisibility(View.GONE);
                        layoutDesc.setVisibility(View.GONE);
                        break;
                }
                // Without this call the indicator line and the title colours would stay on the
                // previously selected tab.
                indicatorHelper.handlePageSelected(index);
                }
            });
            return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            // MODE_EXACTLY draws the line at the fixed 27 dp width set below, not at the width of
            // the title.
            indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
            indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
            indicator.setLineWidth(UIUtil.dip2px(context, 27.0));
            indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
            indicator.setColors(resolveColor(R.color.color_7239E5));
            return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Attaching after setNavigator lets handlePageSelected drive this navigator.
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Installs the toolbar as the action bar, turns off the collapsing layout's own title in
     * favour of mTitle, and listens for collapse progress to restyle the toolbar.
     */
    public final void setupToolbar() {
        setSupportActionBar(mToolbar);
        // With the built-in title disabled, the gravity and colour settings below have no visible
        // title to apply to, and mTitle is the title the user sees.
        toolbarLayout.setTitleEnabled(false);
        toolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        centerAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The scroll fraction is abs / total range. For example, with a range of 400 and
                // an offset of -100 the toolbar gets white at alpha 255 × 0.25 = 63, and at -400
                // it is fully opaque.
                int abs = Math.abs(verticalOffset);
                //显示程度
                mToolbar.setBackgroundColor(withAlpha(getResources().getColor(R.color.white), abs * 1f / appBarLayout.getTotalScrollRange()));
                // The threshold uses integer half of the range. With a range of 401 the half is
                // 200, so below 200 gives white icons, above 200 gives black icons, and exactly
                // 200 keeps whatever icons were last set.
                if (abs < appBarLayout.getTotalScrollRange() / 2) {
                    mTitle.setTextColor(Color.WHITE);
                    ivBack.setImageResource(R.mipmap.back_white_icon);
                    ivHome.setImageResource(R.mipmap.ic_home_white);
                    ivShare.setImageResource(R.mipmap.ic_share_white);
                } else if (abs > appBarLayout.getTotalScrollRange() / 2) {
                    mTitle.setTextColor(Color.BLACK);
                    ivBack.setImageResource(R.mipmap.back_heise_icon);
                    ivHome.setImageResource(R.mipmap.ic_home_black);
                    // The indicator background turns plain white only when the header is fully
                    // collapsed, and returns to the rounded-top shape as soon as it opens again.
                    ivShare.setImageResource(R.mipmap.ic_share_black);
                }
                // 监听显示的程度
                if (abs == appBarLayout.getTotalScrollRange()) {
                    layoutMagicIndicatorBg.setBackgroundColor(Color.WHITE);
                } else if (abs < appBarLayout.getTotalScrollRange()) {
                    layoutMagicIndicatorBg.setBackgroundResource(R.drawable.shape_top_corner);
                }
            }
        });
    }

    /**
     * Keeps the RGB channels and multiplies the existing alpha by scale, truncating toward zero.
     * For example, opaque white with a scale of 0.5 gives alpha 127, because 255 × 0.5 = 127.5 is
     * truncated.
     */
    public int withAlpha(int color, float scale) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // A scale above 1 would push alpha past 255, but the toolbar caller passes at most 1
        // because abs cannot exceed the total scroll range.
        int alpha = (int) (Color.alpha(color) * scale);
        return Color.argb(alpha, red, green, blue);
    }

    // Tracks the page of the school list to request next
    public class PageCounter {
        /**
         * Starts at 1, which is the first page the request sends.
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
     * Fills the summary and employment sections from one loaded major. In the employment section,
     * an empty area, position or industry list switches that part to its empty image, and long
     * lists are cut to a preview that the expand labels can open.
     */
    public final void showDetails(MajorDetailsBean majorBean) {
        tvSpecialtyName.setText(majorBean.getName());
        mTitle.setText(majorBean.getName());
        tvDegree.setText(majorBean.getDegree());
        tvEducationYear.setText(majorBean.getSchool_system());
        tvEducationType.setText(majorBean.getType());
        tvMajorCode.setText(majorBean.getLevel_code3());
        // A collection_status of 0 shows the uncollected icon, and any other value shows the
        // collected one, the same rule toggleCollection uses.
        ivCollect.setImageResource(majorBean.getCollection_status() == 0 ? R.mipmap.collect : R.mipmap.collect_select);
        // Every occurrence of the substring h3 becomes p before HTML parsing, so <h3>Intro</h3>
        // renders as an ordinary paragraph, <p>Intro</p>.
        String replace = majorBean.getDescribe().replace("h3", "p");
        tvDescription.setText(Html.fromHtml(replace));
        tvDescription.setTextSize(14);
        tvLevelName2.setText(majorBean.getMajor_type());

        // setNewInstance replaces the adapter's data with the bean's list.
        similarAdapter.setNewInstance(majorBean.getSimilar_major_list());

        // Without an offerCourse list, tvSubjects keeps whatever text it had.
        if (majorBean.getOfferCourse() != null) {
            List<String> offerCourseListBeans = majorBean.getOfferCourse();
            StringBuilder subjectsStr = new StringBuilder();
            for (int i = 0; i < offerCourseListBeans.size(); i++) {
                String subject = offerCourseListBeans.get(i);
                // Entries are joined with a full-width comma and none after the last, so [A, B, C]
                // becomes A，B，C, and an empty list gives an empty string.
                if (i != offerCourseListBeans.size() - 1) {
                    subjectsStr.append(subject).append("，");
                } else {
                    subjectsStr.append(subject);
                }
            }
            tvSubjects.setText(subjectsStr.toString());
        }

        // The whole employment block is hidden only when all three lists are empty. Otherwise each
        // list chooses between its own content and its own empty image.
        if (majorBean.getArea().isEmpty() && majorBean.getPosition().isEmpty() && majorBean.getIndustry().isEmpty()) {
            layoutAllEmployment.setVisibility(View.GONE);
            ivEmptyEmployment.setVisibility(View.VISIBLE);
        } else {
            if (!majorBean.getArea().isEmpty()) {
                cityChart.setVisibility(View.VISIBLE);
            } else {
                ivCityEmpty.setVisibility(View.VISIBLE);
            }

            if (!majorBean.getIndustry().isEmpty()) {
                // Only the first 4 industries are shown at first, as a subList view of the bean's
                // list. For 7 industries the adapter holds 4 and the expand label appears; for 4
                // or fewer it shows all of them and hides the label.
                if (majorBean.getIndustry().size() > 4) {
                    jobAdapter.setNewInstance(majorBean.getIndustry().subList(0, 4));
                    tvJobExpand.setVisibility(View.VISIBLE);
                } else {
                    tvJobExpand.setVisibility(View.GONE);
                    jobAdapter.setNewInstance(majorBean.getIndustry());
                }
                jobRecyclerView.setVisibility(View.VISIBLE);
            } else {
                ivJobEmpty.setVisibility(View.VISIBLE);
            }

            // Positions follow the same preview rule with a limit of 8. For example, 10 positions
            // show 8 with the expand label visible.
            if (majorBean.getPosition() != null && !majorBean.getPosition().isEmpty()) {
                mPositionRecyclerView.setVisibility(View.VISIBLE);
                tvPositionNoData.setVisibility(View.GONE);
                if (majorBean.getPosition().size() > 8) {
                    positionAdapter.setNewInstance(majorBean.getPosition().subList(0, 8));
                    tvPositionExpand.setVisibility(View.VISIBLE);
                } else {
                    tvPositionExpand.setVisibility(View.GONE);
                    positionAdapter.setNewInstance(majorBean.getPosition());
                }
            } else {
                tvPositionNoData.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Sets a fixed style for the area bar chart: no touch, no legend or description, hidden right
     * axis and y labels, and a y axis starting at 0. The data itself arrives later through
     * drawCityChart.
     */
    public final void setupCityChart() {
        // With touch disabled the chart cannot be zoomed or panned, so every bar from
        // drawCityChart has to fit the visible width.
        cityChart.setTouchEnabled(false);
        cityChart.setDrawBarShadow(false);
        cityChart.setDrawValueAboveBar(true);
        cityChart.getDescription().setEnabled(false);
        // These animations are configured before any data exists, so they run with the empty
        // chart.
        cityChart.animateY(1000, Easing.Linear);
        cityChart.animateX(1000, Easing.Linear);
        cityChart.setNoDataText("暂无数据");
        cityChart.setNoDataTextColor(resolveColor(R.color.color_ED2A2A));
        //--X轴样式--//
        XAxis xAxis = cityChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //右边的y值
        YAxis rightAxis = cityChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLabels(false);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_BBBBBB));

        //----Y轴样式----//
        YAxis leftAxis = cityChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawZeroLine(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridLineWidth(.8f);
        leftAxis.setAxisLineWidth(1f);
        // Proportions are plotted from 0, so each bar's height is its share.
        leftAxis.setAxisMinimum(0.0f);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates, so 37.6 is formatted as 37%.
                return (int) value + "%";
            }
        });

        //-----描述文字样式-----//
        Description description = new Description();
        description.setEnabled(false);
        cityChart.setDescription(description);
        cityChart.getLegend().setEnabled(false);

        // 设置x竖坐标文本
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is the bar index set in drawCityChart, and the label is the area
                // name at that index in the majorBean loaded most recently, which is read when the
                // chart draws.
                return majorBean.getArea().get((int) value).getEmployment_area();
            }
        });
    }

    /**
     * Builds one bar per area with x = list index and y = the employment proportion. For example,
     * areas [A 40, B 25] give bars at x 0 and 1 with heights 40 and 25. An empty list leaves the
     * chart as it was.
     */
    public final void drawCityChart(MajorDetailsBean majorBean) {
        List<MajorDetailsBean.AreaBean> area = majorBean.getArea();
        if (!area.isEmpty()) {
            // One label per bar, so each index maps to exactly one area name through the formatter
            // from setupCityChart.
            cityChart.getXAxis().setLabelCount(area.size());
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int i = 0; i < area.size(); i++) {
                entries.add(new BarEntry(i, area.get(i).getEmployment_area_proportion()));
            }
            BarDataSet dataSet = new BarDataSet(entries, "");
            int color = resolveColor(R.color.color_06B4BE);
            dataSet.setColor(color);
            List<IBarDataSet> dataSetList = new ArrayList<>();
            dataSetList.add(dataSet);

            BarData barData = new BarData(dataSetList);
            barData.setValueFormatter(new BarValueFormatter());
            // The bars are one x unit apart, so a width of 0.3 leaves 0.7 of each unit as the gap.
            barData.setBarWidth(0.3f);
            barData.setValueTextSize(9f);
            cityChart.setNoDataTextColor(resolveColor(R.color.color_3580EC));
            cityChart.setData(barData);
            cityChart.invalidate();
        }
    }

    /**
     * Fetches the major, keeps the parsed bean in majorBean, renders it, and then chains the
     * filter request and a fresh first school-list page. Called both on first load and on
     * pull-to-refresh.
     */
    public final void loadMajorInfo() {
        // A pull-to-refresh already shows its own spinner, so the loading dialog is shown only for
        // non-refresh loads, and onEmpty clears whichever of the two is showing.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            showLoading();
        }
        String majorId = getIntent().getStringExtra("major_id");
        JSONObject postJson = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a missing
            // major_id extra sends a body without that field.
            postJson.put("major_id", majorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/school/getMajorInfo", postJson, new MessageCallback() {
            @Override
            public void onEmpty() {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onData(int code, JSONObject jsonObject, String msg) {
            try {
                // major_info arrives as a nested JSON string that Gson maps onto MajorDetailsBean.
                // If the key is missing, getString throws and nothing below runs.
                String majorInfoStr = jsonObject.getString("major_info");
                majorBean = new Gson().fromJson(majorInfoStr, MajorDetailsBean.class);
                showDetails(majorBean);
                drawCityChart(majorBean);
                // The filter request runs on every major load, so a refresh replaces the city and
                // nature lists and drops any selections made on them.
                loadCollegeFilter();
                // The page is reset before the list request so the response replaces the school
                // list instead of adding to it.
                pageCounter.resetPage();
                loadSchoolList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            }

            @Override
            public void onMessage(int code, String msg) {
            }
        });
    }

    /**
     * Fills the city and nature filter grids from the filter endpoint response. The parsed lists
     * come with their own selection flags, which the grids and loadSchoolList read.
     */
    public final void loadCollegeFilter() {
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("page", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/application/filter", new JSONObject(), new MessageCallback() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onData(int code, JSONObject jsonObject, String msg) {
                // The whole response object is mapped onto CollegeFilterBean, so natureList and
                // cityList have to be top-level fields of it.
                CollegeFilterBean filterBean = new Gson().fromJson(jsonObject.toString(), CollegeFilterBean.class);
                natureAdapter.setNewInstance(filterBean.getNatureList());
                cityAdapter.setNewInstance(filterBean.getCityList());
            }

            @Override
            public void onMessage(int code, String msg) {
            }
        });
    }

    /**
     * Requests one page of schools offering this major, filtered by the selected cities and
     * natures. The response either replaces the list on page 1 or is appended to it, and the
     * load-more state is updated from its size.
     */
    public final void loadSchoolList() {
        String majorId = getIntent().getStringExtra("major_id");
        JSONArray cityListArray = new JSONArray();
        List<CityListBean> cityListBeans = cityAdapter.getData();
        // Only the selected cities go into province_list, by id, and no selection sends an empty
        // array.
        for (CityListBean cityListBean : cityListBeans) {
            if (cityListBean.isSelect()) {
                cityListArray.put(cityListBean.getId());
            }
        }
        JSONArray natureListArray = new JSONArray();
        List<NatureListBean> natureListBeans = natureAdapter.getData();
        // Natures are sent by their value field, not their id.
        for (NatureListBean natureListBean : natureListBeans) {
            if (natureListBean.isSelect()) {
                natureListArray.put(natureListBean.getValue());
            }
        }
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("major_id", majorId);
            postJson.put("province_list", cityListArray);
            postJson.put("nature_list", natureListArray);
            // The page comes from the counter at call time. It is 1 after any reset and otherwise
            // one more than the last parsed response.
            postJson.put("page", pageCounter.page);
            // The page size is sent as the string "10", while the page number is sent as an int.
            postJson.put("limit", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/school/getSchoolListByMajor", postJson, new MessageCallback() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onData(int code, JSONObject jsonObject, String msg) {
                // Load-more is re-enabled first so that a list ended by an earlier empty page can
                // page again after a new filter or reload.
                recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
                try {
                    String listStr = jsonObject.getString("list");
                    List<SchoolDetailBean.RecommendSchoolListBean> newData =
                            new Gson().fromJson(listStr, new TypeToken<List<SchoolDetailBean.RecommendSchoolListBean>>() {
                            }.getType());
                    // For example, page 1 with 10 schools replaces the list and completes the
                    // load, and the counter moves to 2. If the page 2 request then returns 0
                    // schools, nothing is appended, load-more ends, and the counter moves to 3.
                    if (pageCounter.isFirstPage()) {
                        recommendAdapter.setNewInstance(newData);
                        // The empty view is set only when the first page is empty. Later empty
                        // pages just end paging.
                        if (newData.isEmpty()) recommendAdapter.setEmptyView(emptyView);
                    } else {
                        // later pages are appended to the existing list
                        recommendAdapter.addData((Collection<SchoolDetailBean.RecommendSchoolListBean>) newData);
                    }
                    // An empty page is the only end signal. A short but non-empty page still
                    // completes the load and allows another request.
                    if (newData.isEmpty()) {
                        recommendAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        recommendAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        recommendAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // The counter advances after every parsed response, including an empty one, so
                    // the next load asks for the following page. The confirm buttons and a reload
                    // of the major details put it back to 1.
                    pageCounter.nextPage();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // A failed request leaves the page counter unchanged and marks the load as failed,
                // so a retry asks for the same page.
                recommendAdapter.getLoadMoreModule().setEnableLoadMore(true);
                recommendAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * Sends the user's token, the major id and type 2 to the collection endpoint, and sets the
     * collect icon from the collection_status in the reply, using the same 0-or-not rule as
     * showDetails.
     */
    public final void toggleCollection() {
        String majorId = getIntent().getStringExtra("major_id");
        JSONObject postJson = new JSONObject();
        try {
            postJson.put("token", getToken());
            postJson.put("object_id", majorId);
            postJson.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/collection/action", postJson, new MessageCallback() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onData(int code, JSONObject jsonObject, String msg) {
                try {
                    // The icon follows the server's returned status instead of flipping locally,
                    // so a repeated or failed toggle cannot leave it out of step with the reply.
                    int collectionStatus = jsonObject.getInt("collection_status");
                    ivCollect.setImageResource(collectionStatus == 0
                            ? R.mipmap.collect : R.mipmap.collect_select);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // Any message the server returns instead of data is shown as a toast, and the icon
                // is left as it was.
                showToast(msg);
            }
        });
    }

    /**
     * Handles the toolbar buttons and the two expand labels. The expand labels switch their list
     * between the preview and the full list by comparing the adapter size with the bean's list
     * size.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.iv_collect, R.id.tv_job_expand, R.id.tv_position_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                if (ClickUtils.isFastClick()) return;
                // Without a token the user is sent to LoginActivity for a result with request code
                // 10012 instead of toggling.
                if (TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 10012);
                    return;
                }
                toggleCollection();
                break;
            case R.id.iv_home:
                // Returns home by finishing every other activity and keeping MainActivity.
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.iv_share:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.tv_job_expand:
                if (majorBean != null) {
                    // If the adapter holds fewer items than the bean, it expands to all of them.
                    // Otherwise it collapses back to 4 when there are more than 4. For example,
                    // with 7 industries: 4 < 7 expands to 7, and the next click sees 7, which is
                    // more than 4, and collapses to 4.
                    if (jobAdapter.getData().size() < majorBean.getIndustry().size()) {
                        jobAdapter.setNewInstance(majorBean.getIndustry());
                        tvJobExpand.setText("收起");
                    } else {
                        if (majorBean.getIndustry().size() > 4) {
                            jobAdapter.setNewInstance(majorBean.getIndustry().subList(0, 4));
                            tvJobExpand.setText("展开全部");
                        } else {
                            jobAdapter.setNewInstance(majorBean.getIndustry());
                        }
                    }
                }
                break;
            case R.id.tv_position_expand:
                if (majorBean != null) {
                    // Positions toggle between the full list and the first 8 in the same way. For
                    // example, with 10 positions: 8 < 10 expands, and the next click returns to 8.
                    if (positionAdapter.getData().size() < majorBean.getPosition().size()) {
                        positionAdapter.setNewInstance(majorBean.getPosition());
                        tvPositionExpand.setText("收起");
                    } else {
                        if (majorBean.getPosition().size() > 8) {
                            positionAdapter.setNewInstance(majorBean.getPosition().subList(0, 8));
                            tvPositionExpand.setText("展开全部");
                        } else {
                            positionAdapter.setNewInstance(majorBean.getPosition());
                        }
                    }
                }
                break;
        }
    }
}
