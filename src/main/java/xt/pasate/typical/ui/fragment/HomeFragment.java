/*
 * Drives a home screen with a banner carousel, a grade card with a half-circle school-count gauge,
 * a horizontal expert list and a paged two-column article feed, and routes taps on its menu
 * entries to other screens. Setup is split three ways. initViews builds the adapters and the
 * banner and registers with EventBus. initListeners starts the first requests. initLater wires
 * paging, refresh, scrolling and item clicks, and it uses adapters created in initViews, so it
 * needs that to have run first. The profile that loadUserInfo fetches is kept in userInfo and,
 * together with schoolTotal from loadSchoolCounts, decides whether a tap opens a feature, asks for
 * a grade or refetches the profile.
 */
package xt.pasate.typical.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.interfaces.BaseDialog;

import app.callback.MessageCallback;
import app.callback.SelectCallback;
import app.common.ApiRequester;
import app.event.StatusEvent;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils2;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseFragment;
import xt.pasate.typical.bean.ArticleBean;
import xt.pasate.typical.bean.Banner;
import xt.pasate.typical.bean.DashboradBean;
import xt.pasate.typical.bean.HighlightCR;
import xt.pasate.typical.bean.SpecialistBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.ArticleActivity;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.activity.HelpActivity;
import xt.pasate.typical.ui.activity.HtmlActivity;
import xt.pasate.typical.ui.activity.PickSchoolActivity;
import xt.pasate.typical.ui.activity.ProvinceLineActivity;
import xt.pasate.typical.ui.activity.RecruitPlanActivity;
import xt.pasate.typical.ui.activity.SearchAllActivity;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.chicken.DiscernSchoolActivity;
import xt.pasate.typical.ui.activity.college.CollegeRecommendActivity;
import xt.pasate.typical.ui.activity.comparison.ComparisonSchoolActivity;
import xt.pasate.typical.ui.activity.enroll.EnrollRateActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.activity.LowerScoreActivity;
import xt.pasate.typical.ui.activity.major.MajorAllActivity;
import xt.pasate.typical.ui.activity.rank.RankSchoolActivity;
import xt.pasate.typical.ui.activity.specialist.SpecialistActivity;
import xt.pasate.typical.ui.activity.specialist.SpecialistDetailActivity;
import xt.pasate.typical.ui.activity.volunteer.FillVolunteerActivity;
import xt.pasate.typical.ui.activity.volunteer.VolunteerActivity;
import xt.pasate.typical.ui.adapter.ArticleAdapter;
import xt.pasate.typical.ui.adapter.specialist.SpecialistCardAdapter;
import xt.pasate.typical.ui.dialog.AdFragment;
import xt.pasate.typical.ui.dialog.AlgorithmDescFragment;
import xt.pasate.typical.widget.DragView;
import xt.pasate.typical.widget.NewDashboardView;

public class HomeFragment extends BaseFragment {


    /**
     * Total school count from the last schoolsCount response. It stays 0 until that call succeeds,
     * and the volunteer entry refuses to open while it is 0.
     */
    public int schoolTotal;


    /**
     * Stays null until the first getUserInfo response arrives. Most gated click paths treat null
     * as a cue to refetch rather than navigate.
     */
    public UserInfoBean userInfo;

    @BindView(R.id.iv_customer)
    public DragView ivCustomer;

    @BindView(R.id.specialist_recycler_view)
    public RecyclerView specialistRecyclerView;

    @BindView(R.id.status_bar_view)
    public View statusbarView;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.layout_search)
    public LinearLayout layoutSearch;
    @BindView(R.id.layout_title)
    public LinearLayout layoutTitle;
    @BindView(R.id.iv_win)
    public ImageView ivWin;
    @BindView(R.id.tv_one_count)
    public TextView tvOneCount;
    @BindView(R.id.tv_two_count)
    public TextView tvTwoCount;
    @BindView(R.id.tv_third_count)
    public TextView tvThirdCount;
    @BindView(R.id.newDashView)
    public NewDashboardView newDashView;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_school_count)
    public TextView tvSchoolCount;
    /**
     * Receives onSelect(1) when the change-school icon is tapped. It is assigned in onAttach and
     * so is set before any click can reach it.
     */
    public SelectCallback callback;


    /**
     * The callback comes from the parent fragment when nested, otherwise from the host activity.
     * Whichever one is used must implement SelectCallback, or the cast throws ClassCastException
     * during attach.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        if (fragment != null) {
            callback = (SelectCallback) fragment;
        } else {
            callback = (SelectCallback) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * Builds the adapters before the banner and EventBus registration, because initLater later
     * installs listeners on these same adapter instances.
     */
    @Override
    public void initViews(View view) {
        setupRecyclerViews();
        setupBanner();
        // EventBus throws if an object registers twice, so the check keeps a repeated initViews
        // from crashing. The matching unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * With no thread mode in the annotation, EventBus invokes this on the posting thread. The
     * handler touches views, so posters are expected to be on the main thread.
     */
    @Subscribe
    public void onEventMainThread(StatusEvent message) {
        int code = message.getCode();
        // Code 0 switches the card area to the enter-grade prompt without a request. Any other
        // code refetches the profile, and that refetch decides which card to show.
        if (code == 0) {
            cardEditGradeLayout.setVisibility(View.VISIBLE);
            cardGradeLayout.setVisibility(View.GONE);
        } else {
            loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The coupon request is skipped without a token. The profile, banner and first article page
     * are requested in every case.
     */
    @Override
    public void initListeners() {


        if (!TextUtils.isEmpty(getToken())) {
            loadCoupon();
        }

        loadUserInfo();
        loadBanner();
        loadArticles();
    }

    /**
     * Asks for coupon entries with fixed type and channel parameters and shows the first entry, if
     * there is one, as an ad dialog.
     */
    private void loadCoupon() {
        JSONObject param = new JSONObject();

        try {
            param.put("type", "7");
            param.put("channel_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(getActivity(), "https://api.example/coupon/getCoupon", param, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                Gson gson = new Gson();
                Banner res = gson.fromJson(data.toString(), Banner.class);

                // Only the first list element is shown. An empty list shows nothing.
                if (!res.getList().isEmpty()) {
                    Banner.ListBean bean = res.getList().get(0);
                    AdFragment adFragment = AdFragment.newInstance(bean);
                    if (!adFragment.isVisible()) {
                        adFragment.show(getChildFragmentManager(), "ad");
                    }
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        });
    }

    /**
     * One-based page cursor for the article feed. page is sent as-is in each request and only
     * moves forward after a response has been parsed.
     */
    public class PageState {

        public int page = 1;

        public boolean isFirstPage() {
            return page == 1;
        }

        public void nextPage() {
            page++;
        }

        public void reset() {
            page = 1;
        }
    }

    /**
     * Shared by loadArticles, which reads and advances it, and refreshAll, which resets it to 1.
     */
    public PageState pager = new PageState();

    /**
     * Central click handler for every menu, card and shortcut view bound here. Each branch first
     * drops taps that ClickUtils reports as too fast.
     */
    @OnClick({R.id.tv_enroll_rate,
            R.id.tv_menu_college, R.id.iv_algorithm_desc, R.id.tv_menu_university, R.id.super_simulate_fill,
            R.id.iv_edit_grade, R.id.layout_card_grade, R.id.tv_subject, R.id.tv_city,
            R.id.tv_show_grade, R.id.tv_menu_comparison, R.id.iv_lower_score,
            R.id.iv_specialist, R.id.layout_search, R.id.iv_change_school,
            R.id.tv_start_test, R.id.tv_menu_plan, R.id.tv_menu_province,
            R.id.tv_menu_rank, R.id.tv_menu_chicken, R.id.tv_menu_specialty,
            R.id.tv_enter_volunteer, R.id.super_fill_volunteer, R.id.tv_plan})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_edit_grade:
            case R.id.tv_subject:
            case R.id.tv_city:
            case R.id.layout_card_grade:
            case R.id.tv_show_grade:/*我的成绩*/
                // The grade-card views all lead to the same place. startActivityForLogin swaps in
                // the login screen when there is no token, and both outcomes return to
                // onActivityResult with code 10022.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                startActivityForLogin(10022, GradeActivity.class);
                break;
            case R.id.tv_enroll_rate://录取概率
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Shared gating pattern: no token goes to login. A missing profile only triggers a
                // refetch, so the user must tap again once it loads. A profile without a score
                // opens the grade dialog. Only a scored profile reaches the feature.
                if (!TextUtils.isEmpty(getToken())) {
                    if (userInfo == null) {
                        loadUserInfo();
                    } else {
                        if (TextUtils.isEmpty(userInfo.getScore())) {
                            showGradeDialog();
                        } else {
                            ActivityUtils.startActivity(EnrollRateActivity.class);
                        }
                    }
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }

                break;
            case R.id.tv_enter_volunteer:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(getToken())) {
                    // Unlike the other gated entries, a null profile here does nothing at all,
                    // with no refetch. A scored profile still needs a nonzero schoolTotal;
                    // otherwise a toast is shown instead of navigating.
                    if (userInfo != null) {
                        if (TextUtils.isEmpty(userInfo.getScore())) {
                            showGradeDialog();
                        } else if (schoolTotal != 0) {
                            ActivityUtils.startActivity(VolunteerActivity.class);
                        } else {
                            showToast("暂不支持，请访问专科院校推荐模块；");
                        }
                    }
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;

            case R.id.iv_specialist://定位专也
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ActivityUtils.startActivity(SpecialistActivity.class);
                break;
            case R.id.layout_search://搜索  查大学
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ActivityUtils.startActivity(SearchAllActivity.class);
                break;
            case R.id.super_simulate_fill://模拟填报
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(getToken())) {
                    if (userInfo == null) {
                        loadUserInfo();
                    } else {
                        if (TextUtils.isEmpty(userInfo.getScore())) {
                            showGradeDialog();
                        } else {
                            ActivityUtils.startActivity(FillVolunteerActivity.class);
                        }
                    }
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.super_fill_volunteer:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // This shortcut checks only the token and skips the profile and score checks used
                // by the simulate-fill entry above.
                if (!TextUtils.isEmpty(getToken())) {
                    ActivityUtils.startActivity(FillVolunteerActivity.class);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_menu_college://大学推荐
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(getToken())) {
                    if (userInfo == null) {
                        loadUserInfo();
                    } else {
                        if (TextUtils.isEmpty(userInfo.getScore())) {
                            showGradeDialog();
                        } else {
                            ActivityUtils.startActivity(CollegeRecommendActivity.class);
                        }
                    }
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_lower_score:
                if (ClickUtils.isFastClick()) {
                    return;
                }


                if (!TextUtils.isEmpty(getToken())) {
                    if (userInfo == null) {
                        loadUserInfo();
                    } else {
                        if (TextUtils.isEmpty(userInfo.getScore())) {
                            showGradeDialog();
                        } else {
                            ActivityUtils.startActivity(LowerScoreActivity.class);
                        }
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }

                break;

            case R.id.tv_menu_chicken:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ActivityUtils.startActivity(DiscernSchoolActivity.class);
                break;
            case R.id.tv_menu_university://综合查询
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // search_type 1 is passed to PickSchoolActivity through the Intent created at the
                // top of this method.
                intent.setClass(getActivity(), PickSchoolActivity.class);
                intent.putExtra("search_type", 1);
                startActivity(intent);
                break;
            case R.id.tv_menu_specialty://全国分省专业
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ActivityUtils.startActivity(MajorAllActivity.class);
                break;
            case R.id.tv_menu_rank://名校排行
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ActivityUtils.startActivity(RankSchoolActivity.class);
                break;
            case R.id.tv_menu_province://地区分数线 每个省份的分数线
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ActivityUtils.startActivity(ProvinceLineActivity.class);
                break;
            case R.id.tv_menu_plan://招生计划
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ActivityUtils.startActivity(RecruitPlanActivity.class);
                break;
            case R.id.tv_menu_comparison://综合评估
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(getToken())) {
                    if (userInfo == null) {
                        loadUserInfo();
                        // The explicit return ends the handler here. The other gated branches
                        // reach the same point through break.
                        return;
                    } else {
                        if (TextUtils.isEmpty(userInfo.getScore())) {
                            showGradeDialog();
                        } else {
                            ActivityUtils.startActivity(ComparisonSchoolActivity.class);
                        }
                    }
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_plan:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The current token is appended as a query parameter to the page URL that
                // HtmlActivity loads.
                if (!TextUtils.isEmpty(getToken())) {
                    intent.setClass(getActivity(), HtmlActivity.class);
                    intent.putExtra("link", "http://quiz.example/plan/?token=" + getToken());
                    startActivity(intent);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_start_test:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(getToken())) {
                    intent.setClass(getActivity(), HtmlActivity.class);
                    intent.putExtra("link", "http://quiz.example?token=" + "");
                    startActivity(intent);
                } else {
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                break;
            case R.id.iv_algorithm_desc:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                new AlgorithmDescFragment().show(getChildFragmentManager(), "Algorithm");
                break;
            case R.id.iv_change_school:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Hands control to the host through SelectCallback with the fixed value 1 instead
                // of starting an activity.
                callback.onSelect(1);
                break;
        }
    }

    public SpecialistCardAdapter specialistAdapter;

    /**
     * Both adapters start with null data and are filled by loadArticles. The article list lays out
     * in two vertical staggered columns, and the expert list scrolls horizontally.
     */
    public final void setupRecyclerViews() {
        articleAdapter = new ArticleAdapter(null);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(articleAdapter);

        // The same colour resource is passed twice, so the refresh spinner shows one colour.
        mSmartRefreshLayout.setColorSchemeResources(
                R.color.refresh_scheme, R.color.refresh_scheme);

        specialistAdapter = new SpecialistCardAdapter(null);
        specialistRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        specialistRecyclerView.setAdapter(specialistAdapter);
    }

    public ArticleAdapter articleAdapter;

    /**
     * The load-more module calls loadArticles, which reads pager.page. Auto-load together with
     * load-if-not-full lets a short first page request the next one without any scrolling.
     */
    @Override
    public void initLater() {
        articleAdapter.getLoadMoreModule().setAutoLoadMore(true);
        articleAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        articleAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadArticles();
            }
        });

        articleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A guest tap goes to login with request code 10022, so a successful login
                // refetches the profile. A signed-in tap opens the article by its id.
                if (TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 10022);
                } else {
                    ArticleBean item = articleAdapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), ArticleActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }

            }
        });

        // Pull-to-refresh reloads the banner and restarts the feed from page 1 through refreshAll.
        mSmartRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshAll();
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Threshold is the menu card's top minus dpToPx(50) minus the status bar height.
                // If the card top is 600, dpToPx(50) returns 150 and the bar is 75, scrolling up
                // to 375 or beyond gives the title bar a white background with dark text.
                // Scrolling down to 375 or below restores the transparent, white-text look. Each
                // direction is checked only while moving that way.
                if (scrollY > oldScrollY) {
                    // 上滑
                    if (scrollY >= layoutMenuCard.getTop() - ScreenUtils2.dpToPx(50) - statusbarView.getHeight()) {
                        layoutTitle.setBackgroundColor(getResources().getColor(R.color.white));
                        tvDays.setTextColor(getResources().getColor(R.color.title_dark_text));
                        tvDistance.setTextColor(getResources().getColor(R.color.title_dark_text));
                        tvDayStr.setTextColor(getResources().getColor(R.color.title_dark_text));
                        layoutSearch.setBackgroundResource(R.drawable.sreach_black_bg);
                        ivSearch.setImageResource(R.drawable.iv_sreach);
                        tvSearchHint.setTextColor(getResources().getColor(R.color.tab_text_normal));
                        ivWin.setImageResource(R.drawable.iv_winning_test_orange);
                    }
                }
                if (scrollY < oldScrollY) {
                    // 下滑
                    if (scrollY <=
                            layoutMenuCard.getTop() - statusbarView.getHeight() - ScreenUtils2.dpToPx(50)) {
                        layoutTitle.setBackgroundColor(Color.TRANSPARENT);
                        tvDays.setTextColor(getResources().getColor(R.color.white));
                        tvDistance.setTextColor(getResources().getColor(R.color.white));
                        tvDayStr.setTextColor(getResources().getColor(R.color.white));
                        layoutSearch.setBackgroundResource(R.drawable.sreach_white_bg);
                        ivSearch.setImageResource(R.drawable.iv_search_white);
                        tvSearchHint.setTextColor(getResources().getColor(R.color.white));
                        ivWin.setImageResource(R.drawable.iv_winning_test_yellow);
                    }
                }
            }
        });

        // Taps on the draggable support button are ignored when the gesture was a drag, so moving
        // the button does not also open the help screen.
        ivCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ivCustomer.isDragged()) {
                    //跳转到客服的页面
                    Intent intent = new Intent(getActivity(), HelpActivity.class);
                    startActivity(intent);
                }
            }
        });

        specialistAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The expert id is taken from the adapter's current data at the tapped position
                // and passed as expert_id.
                SpecialistBean.ListBean item = specialistAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), SpecialistDetailActivity.class);
                intent.putExtra("expert_id", item.getId());
                startActivity(intent);
            }
        });

    }

    @BindView(R.id.layout_menu_card)
    public CardView layoutMenuCard;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    public SwipeRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_search_hint)
    public TextView tvSearchHint;
    @BindView(R.id.tv_days)
    public TextView tvDays;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.tv_day_str)
    public TextView tvDayStr;
    @BindView(R.id.card_edit_grade_layout)
    public CardView cardEditGradeLayout;
    @BindView(R.id.card_grade_layout)
    public CardView cardGradeLayout;
    @BindView(R.id.layout_time)
    public LinearLayout layoutTime;

    /**
     * Reads the token straight from preferences, while other checks here call getToken from the
     * base class. Only the banner delegate uses this method.
     */
    public final boolean isLoggedIn() {
        String token = PreferenceUtils.getString("token");
        boolean isEmpty = TextUtils.isEmpty(token);
        return !isEmpty;
    }


    /**
     * Requests one page of 8 articles for pager.page. The expert list is fetched in the same call,
     * so it is requested again on every load-more and every refresh.
     */
    public final void loadArticles() {

        JSONObject params = new JSONObject();
        try {
            params.put("page", pager.page);
            params.put("limit", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJson(getActivity(), "https://api.example/articles/index", params, new MessageCallback() {

            @Override
            public void onData(int code, JSONObject data, String msg) {

                // Stops the pull spinner and re-enables load-more, which refreshAll turns off
                // before restarting.
                mSmartRefreshLayout.setRefreshing(false);
                articleAdapter.getLoadMoreModule().setEnableLoadMore(true);

                try {
                    String data_ = data.getString("data");
                    Gson gson = new Gson();
                    List<ArticleBean> list = gson.fromJson(data_, new TypeToken<List<ArticleBean>>() {
                    }.getType());
                    // Page 1 replaces the feed, so a refresh drops older items. Later pages are
                    // appended.
                    if (pager.isFirstPage()) {
                        articleAdapter.setNewInstance(list);
                    } else {
                        articleAdapter.addData((Collection<ArticleBean>) list);
                    }
                    // Fewer than 8 items means the server has run out. For example, page 1 with 8
                    // items completes normally and moves the cursor to 2. Page 2 with 3 items
                    // appends them and ends loading.
                    if (list.size() < 8) {
                        articleAdapter.getLoadMoreModule().loadMoreEnd(true);
                        articleAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        articleAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // Advances only after parsing succeeds. A JSONException skips this line and
                    // leaves the page unchanged, so the next load asks for the same page again.
                    pager.nextPage();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // On failure the load-more footer shows its failed state and pager is not advanced, so
            // a retry requests the same page.
            @Override
            public void onMessage(int code, String msg) {
                mSmartRefreshLayout.setRefreshing(false);
                articleAdapter.getLoadMoreModule().setEnableLoadMore(true);
                articleAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onEmpty() {

            }
        });


        ApiRequester.postJsonForData(getActivity(), "https://api.example/expert/getList", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                Gson gson = new Gson();
                SpecialistBean res = gson.fromJson(data.toString(), SpecialistBean.class);
                // Replaces the whole expert list with each response; there is no paging for this
                // list.
                specialistAdapter.setNewInstance(res.getList());
            }

            @Override
            public void onMessage(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Disabling load-more before resetting the cursor keeps a load-more from firing for a later
     * page while page 1 is reloading. loadArticles turns it back on in both of its response paths.
     */
    public final void refreshAll() {
        loadBanner();
        articleAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pager.reset();
        loadArticles();
    }

    @BindView(R.id.banner_fresco)
    public BGABanner bannerFresco;

    public final void setupBanner() {
        bannerFresco.setAdapter(new BGABanner.Adapter<ImageView, Banner.ListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Banner.ListBean model, int position) {

                // Each slide image is centre-cropped without animation, and Glide keeps it in its
                // disk cache.
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(getActivity()).
                        load(model.getImage_url())
                        .apply(options)
                        .into(itemView);

            }
        });

        bannerFresco.setDelegate(new BGABanner.Delegate<ImageView, Banner.ListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Banner.ListBean model, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Link routing depends on check order. Guests always go to login. An empty or "#"
                // link does nothing. After that come the VIP prefix, the two fixed labels, http
                // links, the article prefix and finally the fill entry. Any other value does
                // nothing.
                if (!isLoggedIn()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else if (TextUtils.isEmpty(model.getLink_url()) || "#".equals(model.getLink_url())) {

                } else if (model.getLink_url().startsWith("VIP")) {
                    // A link such as VIP2 opens the VIP screen with level 2. Any other link
                    // starting with VIP opens it with no level extra.
                    if (model.getLink_url().endsWith("2")) {
                        Intent intent = new Intent(getActivity(), VipActivity.class);
                        intent.putExtra("level", 2);
                        startActivity(intent);
                    } else {
                        ActivityUtils.startActivity(VipActivity.class);
                    }
                } else if ("性格测试".equals(model.getLink_url())
                        || "定位专业".equals(model.getLink_url())) {
                    // Either fixed label opens the same quiz page, with the current token appended
                    // as a query parameter.
                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                    intent.putExtra("link", "http://quiz.example" + "?token=" + getToken());
                    startActivity(intent);
                }
                else if (model.getLink_url().startsWith("http")) {
                    // The startsWith("http") test also matches https. The banner's name is passed
                    // on as the page title.
                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                    intent.putExtra("link", model.getLink_url());
                    intent.putExtra("title", model.getName());
                    startActivity(intent);
                } else if (model.getLink_url().startsWith("文章")) {
                    // Drops the first two characters, the length of the prefix just tested. A link
                    // made of the prefix followed by 15 gives the id "15", which is passed as a
                    // String.
                    String id = model.getLink_url().substring(2);
                    Intent intent = new Intent(getActivity(), ArticleActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else if (model.getLink_url().startsWith("模拟填报")) {
                    // Applies the same profile and score gating as the simulate-fill menu entry,
                    // but without a token check, since guests never get this far.
                    if (userInfo == null) {
                        loadUserInfo();
                    } else if (TextUtils.isEmpty(userInfo.getScore())) {
                        showGradeDialog();
                    } else {
                        ActivityUtils.startActivity(FillVolunteerActivity.class);
                    }
                }
            }
        });
    }

    /**
     * Loads the home banners with fixed type and channel parameters, then positions the menu card
     * relative to the banner's height.
     */
    public final void loadBanner() {
        JSONObject params = new JSONObject();

        try {
            // banner类型 1首页
            params.put("type", "1");
            params.put("channel_type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(getActivity(), "https://api.example/misc/getBannerList", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {

                Gson gson = new Gson();
                Banner res = gson.fromJson(data.toString(), Banner.class);
                // A null second argument means the slides have no captions.
                bannerFresco.setData(res.getList(), null);
                final int height = bannerFresco.getHeight();
                // 菜单卡片上移，叠在banner底部
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutMenuCard
                        .getLayoutParams();
                // Pulls the card up to overlap the banner's bottom: top margin equals banner
                // height minus dpToPx(36), with 5dp on the sides. A 600px banner with dpToPx(36) =
                // 108 gives a 492px top margin. The value relies on the banner already having a
                // measured height.
                params.setMargins(ScreenUtils2.dpToPx(5), height - ScreenUtils2.dpToPx(36),
                        ScreenUtils2.dpToPx(5), 0);
                layoutMenuCard.setLayoutParams(params);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        });
    }

    /**
     * Fetches the profile for the current token and stores it in userInfo. Many tap handlers read
     * that field, and it also decides which grade card is visible.
     */
    public final void loadUserInfo() {

        JSONObject params = new JSONObject();

        try {
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(getActivity(), "https://api.example/user/getUserInfo", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                Gson gson = new Gson();
                userInfo = gson.fromJson(data.toString(), UserInfoBean.class);

                // A profile with a score fills the grade card and starts loadSchoolCounts. That
                // call, not this one, makes the grade card visible. A profile without a score
                // shows the enter-grade prompt instead.
                if (!TextUtils.isEmpty(userInfo.getScore())) {
                    PreferenceUtils.getString("phone");
                    // Caches the mobile number from the profile in preferences under the key
                    // phone.
                    PreferenceUtils.putString("phone", userInfo.getMobile());
                    cardEditGradeLayout.setVisibility(View.GONE);
                    tvGrade.setText(userInfo.getScore() + "分");
                    tvRank.setText(userInfo.getRank() + "名");
                    tvSubject.setText(userInfo.getProvince_name() + "/" + userInfo
                            .getSubject_text_abbreviation());
                    loadSchoolCounts();
                    onGradeLoaded();
                } else {
                    cardEditGradeLayout.setVisibility(View.VISIBLE);
                    cardGradeLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        });
    }

    /**
     * Fetches school counts for three levels plus a total, writes them into the count labels and
     * builds a gauge from five arcs that together cover the lower half-circle from 180 to 360
     * degrees.
     */
    public final void loadSchoolCounts() {
        JSONObject param = new JSONObject();
        ApiRequester.postJsonForData(getActivity(), "https://api.example/application/schoolsCount", param,
                new MessageCallback() {

                    @Override
                    public void onData(int code, JSONObject jsonObject, String message) {
                        try {
                            int firstSchoolCount = jsonObject.getInt("level_one_number");
                            int secondSchoolCount = jsonObject.getInt("level_two_number");
                            int thirdSchoolCount = jsonObject.getInt("level_three_number");
                            schoolTotal = jsonObject.getInt("total_number");
                            // The grade card is only shown when the total is nonzero. A zero total
                            // leaves its visibility as it was.
                            if (schoolTotal != 0) {
                                cardGradeLayout.setVisibility(View.VISIBLE);
                            }
                            tvOneCount.setText(String.valueOf(firstSchoolCount));
                            tvTwoCount.setText(String.valueOf(secondSchoolCount));
                            tvThirdCount.setText(String.valueOf(thirdSchoolCount));

                            List<HighlightCR> mList = new ArrayList<>();

                            // Each arc's sweep is its share of the total scaled to 180 degrees.
                            // With total 100, third-level count 20 and second-level count 30, this
                            // arc starts at 324 and sweeps 36 degrees, up to 360.
                            int firstAngle = (int) (Double.valueOf(thirdSchoolCount) /
                                    Double.valueOf(schoolTotal) * 180);
                            mList.add(new HighlightCR(360 - firstAngle, firstAngle,
                                    Color.parseColor("#4CAF50")));


                            // A 2-degree white separator just below the green arc. In the example
                            // it runs from 322 to 324.
                            int gap1Angle = 360 - firstAngle - 2;
                            mList.add(new HighlightCR(gap1Angle, 2,
                                    Color.parseColor("#FFFFFF")));


                            int secondAngle = (int) (Double.valueOf(secondSchoolCount) /
                                    Double.valueOf(schoolTotal) * 180);

                            // The yellow arc ends at the separator. In the example it sweeps 54
                            // degrees, from 268 to 322.
                            int thirdStartAngle = gap1Angle - secondAngle;
                            mList.add(new HighlightCR(thirdStartAngle, secondAngle,
                                    Color.parseColor("#EEC900")));

                            // Start of the second separator, after both arcs and both 2-degree
                            // gaps. In the example 360 − 36 − 4 − 54 = 266, so the separator
                            // covers 266 to 268.
                            int unSelectAngle = 360 - firstAngle - 4 - secondAngle;

                            mList.add(new HighlightCR(unSelectAngle, 2,
                                    Color.parseColor("#FFFFFF")));

                            // The red arc fills what is left from 180 up to the second separator.
                            // In the example it sweeps 86 degrees, and 36 + 2 + 54 + 2 + 86 = 180.
                            // The first-level count is not used in any angle; it only fills in
                            // this remainder.
                            mList.add(new HighlightCR(180, (unSelectAngle - 180),
                                    Color.parseColor("#F44336")));

                            DashboradBean dashboradBean = new DashboradBean();
                            dashboradBean.setHighlightCRList(mList);
                            // A half gauge: 180 degrees starting at 180, a 0–100 scale, and 5
                            // large divisions each split into 3 small ones.
                            dashboradBean.setAllAngle(180);
                            dashboradBean.setStartAngle(180);
                            dashboradBean.setBigSliceCount(5);
                            dashboradBean.setSmallSliceCount(3);
                            dashboradBean.setMaxValue(100);
                            dashboradBean.setMinValue(0);
                            dashboradBean.setIsHalf(true);
                            newDashView.setDashboradBean(dashboradBean);
                            // The total is read again as a string for the centre label, after the
                            // same key has already been read as an int above.
                            tvSchoolCount.setText(jsonObject.getString("total_number"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEmpty() {
                    }

                    @Override
                    public void onMessage(int code, String message) {
                    }
                });
    }

    public final void onGradeLoaded() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10022 is shared by the grade card, the article login prompt and the grade dialog.
        // Whichever screen returns OK, the profile is refetched so the card and the gating use
        // fresh data.
        if (requestCode == 10022 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }
    }

    /**
     * Shown when a gated feature needs a score that the profile lacks. The dialog cannot be
     * dismissed by back or an outside tap, so its only way out is the OK button, which opens the
     * grade screen.
     */
    public final void showGradeDialog() {
        // Sets a global DialogX setting, so DialogX dialogs shown afterwards anywhere in the app
        // also use the light theme.
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        MessageDialog dialog = MessageDialog.show(" ",
                "\n\n为了提升产品体验,请输入你\n成绩的信息！", "好的");

        dialog.setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View v) {
                Intent intent = new Intent(getActivity(), GradeActivity.class);
                startActivityForResult(intent, 10022);
                // Returning false lets DialogX close the dialog after the click, while
                // GradeActivity is started for its result.
                return false;
            }

        });
        com.kongzue.dialogx.util.TextInfo textInfo = new com.kongzue.dialogx.util.TextInfo();
        textInfo.setFontSize(14);
        textInfo.setFontColor(Color.BLACK);
        dialog.setMessageTextInfo(textInfo);
        dialog.setCancelable(false);
    }

    /**
     * Uses the same request code for both destinations. A completed login or a completed grade
     * edit therefore lands in the same onActivityResult branch.
     */
    public final void startActivityForLogin(int requestCode, Class<?> target) {
        Intent intent = new Intent();
        if (TextUtils.isEmpty(getToken())) {
            intent.setClass(getActivity(), LoginActivity.class);
        } else {
            intent.setClass(getActivity(), target);
        }
        startActivityForResult(intent, requestCode);
    }
}
