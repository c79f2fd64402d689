/*
 * Shows one school's detail page. It loads the school record from a remote API and fills the
 * header, description, enrolment plans, rankings, majors and recommendation lists. When the user's
 * info carries a non-empty score, it also draws two history charts driven by two cascading
 * spinners. Loading starts in initData, which either fetches the school directly or first fetches
 * user info and passes on whether a score is present; login and VIP screens opened for result
 * trigger that same user-info refresh. The fetched bean is kept in schoolDetail and shared by the
 * click handlers, spinner listeners and chart methods, while indicatorHelper keeps the tab
 * indicator in step with both tab taps and page scrolling.
 */
package xt.pasate.typical.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.adapter.SchoolDetailAdapter;
import app.adapter.ShiftLineAdapter;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils2;
import app.util.WeChatShare;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.KeyValueBean;
import xt.pasate.typical.bean.SchoolDetailBean;
import xt.pasate.typical.bean.SchoolDetailBean.RecommendSchoolListBean;
import xt.pasate.typical.bean.SchoolDetailBean.ShiftLineBean;
import xt.pasate.typical.bean.SchoolDetailBean.ShiftLineBean.ListBeanX;
import xt.pasate.typical.bean.SchoolDetailBean.ShiftLineBean.ListBeanX.ListBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.adapter.DetailRecommendAdapter;
import xt.pasate.typical.ui.adapter.DetailsPlanAdapter;
import xt.pasate.typical.ui.adapter.DetailsRankAdapter;
import xt.pasate.typical.ui.adapter.SchoolDetailsSubjectAdapter;
import xt.pasate.typical.ui.adapter.school.SchoolResearchTeachingAdapter;
import xt.pasate.typical.widget.CommItemDecoration;
import xt.pasate.typical.widget.ExpandTextView;

/**
 * Holds the ButterKnife-bound views plus the adapters and fetched data. The adapters start empty
 * and are filled only after the school request returns, so most state here stays empty or null
 * until the first successful response.
 */
public class SchoolDetailsActivity extends BaseActivity {
    
    
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.super_vip)
    public SuperButton superVip;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.center_appbar_layout)
    public AppBarLayout centerAppbarLayout;
    @BindView(R.id.actionBack)
    public ImageView ivBack;
    @BindView(R.id.share_friends)
    public ImageView ivShare;
    @BindView(R.id.iv_login)
    public ImageView ivHome;
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_description)
    public ExpandTextView tvDescription;
    @BindView(R.id.bar_chart)
    public BarChart mBarChart;
    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_school_name)
    public TextView tvSchoolName;
    @BindView(R.id.tv_tel)
    public TextView tvTel;
    @BindView(R.id.tv_expand)
    public TextView tvExpand;
    @BindView(R.id.layout_subject)
    public CardView layoutSubject;
    @BindView(R.id.recommend_recycler_view)
    public RecyclerView mRecommendRecyclerView;
    @BindView(R.id.layout_recommend)
    public LinearLayout layoutRecommend;
    @BindView(R.id.layout_touch)
    public CardView layoutTouch;
    @BindView(R.id.layout_desc)
    public CardView layoutDesc;
    @BindView(R.id.layout_chart)
    public CardView layoutChart;
    @BindView(R.id.chart)
    public LineChart mChart;
    @BindView(R.id.mChartRecyclerView)
    public RecyclerView mChartRecyclerView;
    @BindView(R.id.mBarRecyclerView)
    public RecyclerView mBarRecyclerView;
    @BindView(R.id.spinner1)
    public AppCompatSpinner spinner1;
    @BindView(R.id.spinner2)
    public AppCompatSpinner spinner2;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.layout_line_chart)
    public LinearLayout layoutLineChart;
    @BindView(R.id.layout_bar_chart)
    public LinearLayout layoutBarChart;
    @BindView(R.id.layout_chat)
    public LinearLayout layoutChat;
    @BindView(R.id.layout_magic_indicator_bg)
    public LinearLayout layoutMagicIndicatorBg;
    /**
     * Despite the field and id names, this is the title above the line chart; showBatch sets it to
     * the admissions-count caption for the selected shift-line group.
     */
    @BindView(R.id.tv_vip_nu)
    public TextView tvChartTitle;
    @BindView(R.id.tv_bar_chart_title)
    public TextView tvBarChartTitle;
    @BindView(R.id.layout_vip_more_detail)
    public LinearLayout layoutVipMore;
    @BindView(R.id.toolbar_layout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.iv_chat_no_date)
    public ImageView ivChatNoDate;
    @BindView(R.id.layout_research_teaching_info)
    public CardView layoutResearchTeachingInfo;
    @BindView(R.id.mResearchRecyclerView)
    public RecyclerView mResearchRecyclerView;
    @BindView(R.id.tv_line_invisible)
    public CardView tvLineInvisible;
    @BindView(R.id.tv_plan_expand)
    public TextView tvPlanExpand;
    @BindView(R.id.tv_plan_title)
    public TextView tvPlanTitle;
    @BindView(R.id.tv_rank_expand)
    public TextView tvRankExpand;
    @BindView(R.id.mRankRecyclerView)
    public RecyclerView mRankRecyclerView;
    @BindView(R.id.mPlanRecyclerView)
    public RecyclerView mPlanRecyclerView;
    @BindView(R.id.layout_plan)
    public CardView layoutPlan;
    @BindView(R.id.tv_website)
    public TextView tvWebsite;
    @BindView(R.id.tv_web_title)
    public TextView tvWebTitle;
    /**
     * Feeds spinner1 with the batches of the shift-line group chosen in spinner2; showBatch
     * replaces its items and notifies it each time a group is shown.
     */
    public SchoolDetailAdapter batchAdapter;
    /**
     * Feeds spinner2 with the school's shift-line groups; fetchSchoolInfo fills it once per
     * response, and only in the branch where the score flag is true.
     */
    public ShiftLineAdapter shiftLineAdapter;
    public SchoolDetailsSubjectAdapter subjectAdapter;
    public DetailRecommendAdapter recommendAdapter;
    public SchoolResearchTeachingAdapter researchAdapter;
    public DetailsPlanAdapter planAdapter;
    public DetailsRankAdapter rankAdapter;
    /**
     * Last user info parsed from a getUserInfo reply; it stays null when there is no token, so
     * every reader must null-check it.
     */
    public UserInfoBean userInfo;
    /**
     * Null until the first successful school response; click handlers check it before use, and
     * showBatch relies on it being set before any spinner selection arrives.
     */
    public SchoolDetailBean schoolDetail;
    /**
     * Non-zero ranking entries, rebuilt from the raw JSON on each school response; null before the
     * first one, which the rank-expand click checks.
     */
    public ArrayList<KeyValueBean> rankList;
    /**
     * Section names for the tab indicator, cleared and refilled on each response: three names when
     * the score flag is true, two otherwise. Tab taps match on these texts and the scroll listener
     * indexes into the list by its size.
     */
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Single source of the indicator's selection: tab taps and the scroll listener both call
     * handlePageSelected on it, and the indicator only follows once setupMagicIndicator has
     * attached it.
     */
    public FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and @OnClick handler to the inflated layout; code that
        // touches those view fields depends on this binding having run.
        ButterKnife.bind(this);
    }
    
    /**
     * Hooks the app bar's scroll offset so the toolbar fades from transparent to white, and the
     * title, back, home and share icons switch from white to dark once the bar is more than half
     * collapsed.
     */
    public final void initCollapsingToolbar() {
        setSupportActionBar(mToolbar);
        // The collapsing layout's own title is turned off; mTitle carries the visible title, and
        // its colour is driven by the offset listener below.
        toolbarLayout.setTitleEnabled(false);
        //设置标题收缩后的gravity,也有相应的setExpandedTitleGravity
        toolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        //设置了 CollapsingToolbarLayout 展开后标题颜色
        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        //设置了 CollapsingToolbarLayout 渐变后标题颜色
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        centerAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset arrives as zero when fully expanded and negative while collapsing;
                // taking the absolute value makes 0 mean expanded and getTotalScrollRange() mean
                // fully collapsed.
                verticalOffset = Math.abs(verticalOffset);
                //设置toolbar颜色随着滑动距离渐变
                mToolbar.setBackgroundColor(withAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                //当verticalOffset超过appBarLayout可滑动距离的一半时，设置导航栏文案颜色为黑色
                if (verticalOffset < (appBarLayout.getTotalScrollRange() / 2)) {
                    mTitle.setTextColor(Color.WHITE);
                    ivBack.setImageResource(R.drawable.back_white);
                    ivHome.setImageResource(R.drawable.iv_title_white_home);
                    ivShare.setImageResource(R.drawable.iv_title_white_share);
                } else if (verticalOffset > (appBarLayout.getTotalScrollRange() / 2)) {
                    mTitle.setTextColor(Color.BLACK);
                    ivBack.setImageResource(R.drawable.iv_left_black_back);
                    ivHome.setImageResource(R.drawable.iv_title_home);
                    ivShare.setImageResource(R.drawable.iv_title_share);
                }
                // The tab strip background turns opaque white only at full collapse, where it sits
                // under the white toolbar, and goes transparent again as soon as the bar opens
                // even slightly.
                if (verticalOffset == appBarLayout.getTotalScrollRange()) {
                    layoutMagicIndicatorBg.setBackgroundColor(Color.WHITE);
                } else if (verticalOffset < appBarLayout.getTotalScrollRange()) {
                    layoutMagicIndicatorBg.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });
    }
    
    /**
     * 设置Toolbar背景颜色的渐变
     */
    public int withAlpha(int color, float alphaPercent) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int newAlpha = (int) (Color.alpha(color) * alphaPercent);
        return Color.argb(newAlpha, red, green, blue);
    }
    
    @Override
    public void initListeners() {
        // Wires every list, chart and spinner before any data arrives; the adapters start with
        // null data and are filled later by bindSchoolDetail, fetchSchoolInfo and showBatch.
        initCollapsingToolbar();
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        subjectAdapter = new SchoolDetailsSubjectAdapter(null);
        // The flexbox layout wraps the major tags onto as many rows as their widths need instead
        // of using a fixed column count.
        mRecyclerView.setLayoutManager(new FlexboxLayoutManager(this));
        mRecyclerView.setAdapter(subjectAdapter);
        planAdapter = new DetailsPlanAdapter(null);
        mPlanRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPlanRecyclerView.setAdapter(planAdapter);
        researchAdapter = new SchoolResearchTeachingAdapter(null);
        // Research and teaching items are laid out in a three-column grid.
        mResearchRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mResearchRecyclerView.setAdapter(researchAdapter);
        LayoutInflater.from(this).inflate(R.layout.footer_school_research, mResearchRecyclerView, false);
        recommendAdapter = new DetailRecommendAdapter(null);
        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws 1dp divider lines between recommended schools, converting dp to pixels for the
        // current screen density.
        mRecommendRecyclerView.addItemDecoration(new CommItemDecoration(this, 1, resolveColor(R.color.bg_gray_divider), ScreenUtils2.dpToPx(1f)));
        mRecommendRecyclerView.setAdapter(recommendAdapter);
        styleLineChart();
        styleBarChart();
        // Both spinner adapters are built once here; later responses only swap their items and
        // notify, so the spinner listeners installed in onLoaded stay valid.
        shiftLineAdapter = new ShiftLineAdapter(this);
        batchAdapter = new SchoolDetailAdapter(this);
        spinner2.setAdapter(shiftLineAdapter);
        spinner1.setAdapter(batchAdapter);
        rankAdapter = new DetailsRankAdapter(null);
        // Ranking entries are shown two per row.
        mRankRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRankRecyclerView.setAdapter(rankAdapter);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_school_details;
    }
    
    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The loading indicator is shown first. Without a token, the school is fetched at once
        // with the score flag false. With a token, user info is fetched first, and its callback
        // starts the school fetch with the real flag.
        showLoading();
        if (TextUtils.isEmpty(getToken())) {
            fetchSchoolInfo(false);
        } else {
            refreshUserInfo();
        }
    }
    
    @Override
    public void onLoaded() {
        // Choosing a group in spinner2 passes its index to showBatch, which refills spinner1 and
        // draws that group's first batch. Groups with an empty batch list are skipped, because
        // showBatch reads the first batch unconditionally.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ShiftLineBean shiftLineBean = (ShiftLineBean) shiftLineAdapter.getItem(position);
                List<ListBeanX> shiftLineList = shiftLineBean.getList();
                if (!shiftLineList.isEmpty()) {
                    showBatch(position);
                }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            
            }
        });
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a batch in spinner1 redraws both charts from that batch. A batch with
                // no yearly entries is skipped, so the charts keep showing the previous batch.
                ListBeanX shiftLineBean = (ListBeanX) batchAdapter.getItem(position);
                List<ListBean> shiftLineList = shiftLineBean.getList();
                if (!shiftLineList.isEmpty()) {
                    drawLineChart(shiftLineBean, position);
                    drawBarChart(shiftLineBean, position);
                }
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            
            }
        });
        recommendAdapter.setOnItemClickListener(
            new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Taps in quick succession are ignored so one tap cannot open several detail
                    // pages.
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    RecommendSchoolListBean item = recommendAdapter.getData().get(position);
                    // Opens another instance of this same activity for the tapped school, passing
                    // the id and name under the same extra keys that fetchSchoolInfo reads.
                    Intent intent = new Intent(SchoolDetailsActivity.this, SchoolDetailsActivity.class);
                    intent.putExtra("school_id", item.getId());
                    intent.putExtra("school_name", item.getSchool());
                    startActivity(intent);
                }
            }
        );
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {//scrollY:移动的距离
                // On a downward scroll, while the content bottom is still below the viewport and
                // the recommendation section has not been reached, tab 1 is selected once the plan
                // card's top is passed. Reaching the bottom selects tab 2: with content 3000px
                // tall, a 1000px viewport and scrollY 2000, 3000 is not greater than 3000.
                if (scrollY > oldScrollY) {
                    Rect rect = new Rect();
                    mNestedScrollView.getHitRect(rect);//上下可见区域
                    if ((mNestedScrollView.getChildAt(0).getHeight() > mNestedScrollView.getHeight() + scrollY) && scrollY < layoutRecommend.getTop()) {
                        if (scrollY >= layoutPlan.getTop()) {
                            indicatorHelper.handlePageSelected(1);
                        }
                    } else {
                        //滚动到底部或已到推荐模块
                        indicatorHelper.handlePageSelected(2);
                    }
                }
                // On an upward scroll, being inside the visible chart card selects the
                // second-to-last tab, which is index 1 with three titles and index 0 with two.
                // Being above the chart card, or at the very top, selects tab 0.
                if (scrollY < oldScrollY) {//上滑
                    if (scrollY >= layoutChart.getTop() && layoutChart.getVisibility() == View.VISIBLE && scrollY < layoutChart.getBottom()) {
                        indicatorHelper.handlePageSelected(tabTitles.size() - 2);
                    } else if (scrollY < layoutChart.getTop() || scrollY == 0) {
                        indicatorHelper.handlePageSelected(0);
                    }
                }
            }
        });
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like the back arrow: it reports RESULT_OK so the caller's
        // onActivityResult sees success, then finishes. The method returns false for every key
        // code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }
    
    @OnClick({R.id.actionBack, R.id.share_friends, R.id.iv_login, R.id.tv_expand, R.id.layout_probability, R.id.super_vip, R.id.tv_website, R.id.tv_tel, R.id.tv_rank_expand, R.id.iv_collect, R.id.tv_plan_expand})
    public void onViewClicked(View view) {
        // One handler serves every id listed in @OnClick; each case is selected by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.actionBack:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.share_friends:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.iv_login:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Asks ActivityUtils to finish all activities other than MainActivity, including
                // this one.
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.tv_expand:
                if (schoolDetail != null) {
                    // Toggles between eight and all majors. If fewer than all are shown, the full
                    // list is set and the label becomes "收起"; otherwise a list longer than eight
                    // is cut back to its first eight and labelled "查看更多". With 12 majors, taps go
                    // 8 → 12 → 8. With eight or fewer, the full list is set again and the label is
                    // left alone.
                    if (subjectAdapter.getData().size() < schoolDetail.getRecommended_major().size()) {
                        subjectAdapter.setList(schoolDetail.getRecommended_major());
                        tvExpand.setText("收起");
                    } else if (schoolDetail.getRecommended_major().size() > 8) {
                        subjectAdapter.setList(schoolDetail.getRecommended_major().subList(0, 8));
                        tvExpand.setText("查看更多");
                    } else {
                        subjectAdapter.setList(schoolDetail.getRecommended_major());
                    }
                }
                break;
            case R.id.layout_probability:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Without a token, login is opened under request code 10012, and onActivityResult
                // refreshes the page when it returns RESULT_OK. With a token, the score check runs
                // only once the school detail has loaded.
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10012);
                } else {
                    if (schoolDetail != null)
                        checkScoreAndOpenRate();
                }
                
                break;
            case R.id.super_vip:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10012);
                } else {
                    // The VIP screen uses request code 10025; a RESULT_OK return triggers the same
                    // user-info refresh as login.
                    startActivityForResult(new Intent(this, VipActivity.class), 10025);
                }
                break;
            case R.id.tv_rank_expand:
                // Toggles rankings on a threshold of four. With seven entries, taps go 4 → 7 → 4.
                // With exactly four, the first branch fails because 4 is not less than 4, and the
                // second sets the same four entries again; fetchSchoolInfo hides the expand link
                // in that case anyway.
                if (schoolDetail != null && rankList != null) {
                    if (rankAdapter.getData().size() < rankList.size()) {
                        rankAdapter.setList(rankList);
                        tvRankExpand.setText("收起");
                    } else if (rankList.size() >= 4) {
                        
                        rankAdapter.setList(rankList.subList(0, 4));
                        
                        tvRankExpand.setText("查看更多");
                    } else if (rankList.size() < 4) {
                        rankAdapter.setList(rankList);
                    }
                }
                break;
            case R.id.tv_website:
                // Copies the displayed website text to the system clipboard and shows a toast
                // saying it was copied.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvWebsite.getText());
                showToast("已复制");
                break;
            case R.id.tv_tel:
                ClipboardManager cmb2 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb2.setText(tvTel.getText());
                showToast("已复制");
                break;
            case R.id.iv_collect:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Collecting needs a logged-in user; otherwise login opens under request code
                // 10012, which refreshes the page on return.
                if (TextUtils.isEmpty(getToken())) { //未登录
                    
                    startActivityForResult(new Intent(SchoolDetailsActivity.this, LoginActivity.class), 10012);
                } else { //已登录
                    toggleCollect();
                }
                break;
            case R.id.tv_plan_expand:
                if (schoolDetail != null) {
                    // Same toggle as the majors, with a threshold of three plans: five plans go 3
                    // → 5 → 3 across taps.
                    if (planAdapter.getData().size() < schoolDetail.getEnroll_plan_list().size()) {
                        planAdapter.setList(schoolDetail.getEnroll_plan_list());
                        tvPlanExpand.setText("收起");
                    } else if (schoolDetail.getEnroll_plan_list().size() > 3) {
                        planAdapter.setList(schoolDetail.getEnroll_plan_list().subList(0, 3));
                        tvPlanExpand.setText("查看更多");
                    } else {
                        planAdapter.setList(schoolDetail.getEnroll_plan_list());
                        
                    }
                    
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * 收藏/取消收藏
     */
    public final void toggleCollect() {
        // Sends the token, the school id from the launching intent and type 1. The request carries
        // no wanted state, so the icon simply follows whatever collection_status the reply
        // returns: 0 shows the uncollected icon, and any other value shows the collected one.
        String schoolId = getIntent().getStringExtra("school_id");
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", getToken());
            obj.put("object_id", schoolId);
            obj.put("type", 1);
        } catch (JSONException e) {
            // A JSON build failure is only logged, and the request is still sent with whatever
            // fields were put before it.
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(
            this,
            "https://api.service.example/collection/action",
            obj,
            new MessageCallback() {
                @Override
                public void onData(int code, JSONObject data, String message) {
                    
                    try {
                        // A reply without collection_status throws JSONException, which is logged,
                        // and the icon stays as it was.
                        int collection_status = data.getInt("collection_status");
                        
                        ivCollect.setImageResource(collection_status == 0 ? R.drawable.ic_collect : R.drawable.ic_collected);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                
                @Override
                public void onMessage(int code, String message) {
                    // Replies that carry only a message are shown to the user as a toast.
                    showToast(message);
                }
                
                @Override
                public void onEmpty() {
                
                }
            }
        );
    }
    
    /**
     * 是否设置过成绩，已设置则打开测评页
     */
    public final void checkScoreAndOpenRate() {
        // Re-fetches user info instead of trusting the cached userInfo, updates the stored vip
        // flag, then either asks the user to enter a score or opens the rate test page for this
        // school.
        showLoading();
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(
            this,
            "https://api.service.example/user/getUserInfo",
            obj,
            new MessageCallback() {
                @Override
                public void onData(int code, JSONObject data, String message) {
                    // Loading is dismissed on both data and message replies.
                    dismissLoading();
                    userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
                    PreferenceUtils.putBoolean("vip", userInfo.isVip());
                    // An empty score, or a school detail that has not loaded yet, leads to the
                    // score prompt instead of the test page.
                    if (TextUtils.isEmpty(userInfo.getScore()) || schoolDetail == null) {
                        showScoreDialog();
                    } else {
                        Intent intent = new Intent(SchoolDetailsActivity.this, TestRateActivity.class);
                        // The "batch" extra is passed through unchanged from whatever intent
                        // started this activity, and is null if that intent had none.
                        String batch = getIntent().getStringExtra("batch");
                        intent.putExtra("school_id", schoolDetail.getId());
                        intent.putExtra("batch", batch);
                        intent.putExtra("school_name", schoolDetail.getSchool_name());
                        startActivity(intent);
                    }
                    
                    
                }
                
                @Override
                public void onMessage(int code, String message) {
                    dismissLoading();
                    // Code 10002 is answered with the logged-in-elsewhere dialog; any other
                    // message code gets no visible response here.
                    if (code == 10002) {
                        showLoginElsewhereDialog();
                    }
                    
                }
                
                @Override
                public void onEmpty() {
                
                }
            }
        );
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only login (10012) and VIP (10025) returns with RESULT_OK refresh. The refresh re-runs
        // fetchSchoolInfo, so tabs, charts and the VIP prompt are rebuilt under a score flag that
        // may have changed.
        if ((requestCode == 10012 || requestCode == 10025) && resultCode == RESULT_OK) {
            refreshUserInfo();
        }
    }
    
    /**
     * Fetches user info with the current token, caches the vip flag in preferences, then loads the
     * school with a flag that is true only for a non-empty score. A score of "" gives false, which
     * leads to two tabs and hidden charts.
     */
    public final void refreshUserInfo() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(
            this,
            "https://api.service.example/user/getUserInfo",
            obj,
            new MessageCallback() {
                @Override
                public void onData(int code, JSONObject data, String message) {
                    userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
                    PreferenceUtils.putBoolean("vip", userInfo.isVip());
                    
                    fetchSchoolInfo(!TextUtils.isEmpty(userInfo.getScore()));
                    
                }
                
                @Override
                public void onMessage(int code, String message) {
                    if (code == 10002) {
                        showLoginElsewhereDialog();
                    }
                    
                }
                
                @Override
                public void onEmpty() {
                
                }
            }
        );
    }
    
    @Override
    public void initPresenter() {
    
    }
    
    public final void showLoginElsewhereDialog() {
        // Forces the light dialog theme each time before the dialog is shown.
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        // The dialog cannot be cancelled, so its only way out is the OK button, which opens login
        // and finishes this page.
        MessageDialog messageDialog = MessageDialog.show("", "账号已在其他地方登录，请重新登录", "确定");
        messageDialog.setOkButton(
            new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    finish();
                    return false;
                }
            }
        );
        messageDialog.setCancelable(false);
    }
    
    public final void showScoreDialog() {
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        // Also not cancellable; OK opens GradeActivity for score entry while this page stays open
        // beneath it.
        MessageDialog messageDialog = MessageDialog.show("", "\n\n为了提升产品体验,请输入您\n成绩的信息", "好的");
        messageDialog.setOkButton(
            new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    ActivityUtils.startActivity(GradeActivity.class);
                    return false;
                }
            }
        );
        messageDialog.setCancelable(false);
    }
    
    /**
     * Applies fixed styling to the admissions line chart: touch and drag are off, the right axis
     * and legend are hidden, and only the left axis's horizontal grid lines show, without labels.
     * Data is supplied later by drawLineChart.
     */
    public final void styleLineChart() {
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        mChart.setDrawGridBackground(true);
        mChart.setGridBackgroundColor(resolveColor(R.color.white));
        // no description text
        mChart.getDescription().setEnabled(false);
        
        YAxis r = mChart.getAxisRight();
        r.setDrawLabels(false);
        r.setEnabled(false);
        r.setDrawLabels(false);
        r.setDrawZeroLine(true);
        r.setDrawGridLines(false);
        
        mChart.getLegend().setEnabled(false);
        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGridColor(resolveColor(R.color.chart_grid_line));
        xAxis.setCenterAxisLabels(false);
        xAxis.setAxisLineColor(resolveColor(R.color.chart_axis_line));
        // A minimum of -0.3 leaves room before the first point at x = 0; drawLineChart sets the
        // maximum to the number of years.
        xAxis.setAxisMinimum(-0.3f);
        // A granularity of 1 keeps labels on whole indexes, which IndexAxisValueFormatter maps to
        // the year titles.
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridLineWidth(0.8f);//纵向网格
        
        //垂直
        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        // The y axis starts at zero, so the lines and fill read against a zero baseline instead of
        // the smallest value.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(7);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(resolveColor(R.color.chart_grid_line));
        leftAxis.setGridLineWidth(0.8f);//横向网格
        leftAxis.setAxisLineColor(resolveColor(R.color.chart_axis_line));
        leftAxis.setAxisLineWidth(1f);
        
    }
    
    /*
     样式化柱状图
     */
    public final void styleBarChart() {
        mBarChart.setTouchEnabled(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(true);
        
        mBarChart.getDescription().setEnabled(false);
        
        // A three-second animation on both axes is set once here, before any data has been
        // assigned.
        mBarChart.animateXY(3000, 3000);
        
        XAxis xl = mBarChart.getXAxis();
        xl.setDrawGridLines(false);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setGridColor(resolveColor(R.color.chart_grid_line));
        xl.setCenterAxisLabels(false);
        xl.setAxisLineColor(resolveColor(R.color.chart_axis_line));
        xl.setAxisLineWidth(1f);
        xl.setAxisMinimum(-0.3f);
        xl.setGranularity(1f);
        
        
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawLabels(false);
        
        
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGridColor(resolveColor(R.color.chart_grid_line));
        leftAxis.setGridLineWidth(0.8f);//横向网格
        leftAxis.setAxisLineColor(resolveColor(R.color.chart_axis_line));
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisMinimum(0f);
        
        Legend l = mBarChart.getLegend();
        l.setEnabled(false);
        
        
    }
    
    /**
     * Builds a fresh navigator from the current tabTitles, so it must run after that list is
     * filled, as fetchSchoolInfo does. Adjust mode spreads the titles evenly across the full
     * width.
     */
    public final void setupMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(
            new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Guards against a null list, which makes the strip empty instead of throwing.
                    return tabTitles == null ? 0 : tabTitles.size();
                }
                
                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                    titleView.setText(tabTitles.get(index));
                    titleView.setTextSize(16f);
                    titleView.setNormalColor(resolveColor(R.color.tab_text_normal));
                    titleView.setSelectedColor(resolveColor(R.color.tab_selected_school));
                    titleView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap selects the tab, collapses the app bar and scrolls to the
                                // section whose title matches: "简介" goes to the description card,
                                // "招生录取" to the chart card, and any other title to the
                                // recommendation section.
                                indicatorHelper.handlePageSelected(index);
                                centerAppbarLayout.setExpanded(false);
                                if ("简介".equals(tabTitles.get(index))) {
                                    mNestedScrollView.scrollTo(0, layoutDesc.getTop());
                                } else if ("招生录取".equals(tabTitles.get(index))) {
                                    
                                    mNestedScrollView.scrollTo(0, layoutChart.getTop());
                                } else {
                                    
                                    mNestedScrollView.scrollTo(0, layoutRecommend.getTop());
                                }
                            }
                        }
                    );
                    return titleView;
                }
                
                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY uses the fixed 27dp line width instead of the title width; the
                    // line is 3dp tall with 3dp rounded ends.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 3d));
                    indicator.setLineWidth(UIUtil.dip2px(context, 27d));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3d));
                    indicator.setColors(resolveColor(R.color.tab_selected_school));
                    return indicator;
                }
            }
        );
        magicIndicator.setNavigator(commonNavigator);
        // Attaching lets the handlePageSelected calls from tab taps and scrolling move this
        // indicator.
        indicatorHelper.attachMagicIndicator(magicIndicator);
    }
    
    public final void bindSchoolDetail(SchoolDetailBean schoolDetail) {
        
        // The logo load is skipped once the activity is destroyed, since the reply can arrive
        // after the page has closed. Glide uses the application context and crops the image to a
        // circle.
        if (!isDestroyed()) {
            Glide.with(getApplicationContext()).load(schoolDetail.getImage())
                .circleCrop()
                .into(ivLogo);
        }
        
        // "h3" and "strong" are replaced with "p" before Html.fromHtml, so those tags render as
        // ordinary paragraphs instead of headings and bold text.
        String description = schoolDetail.getDescription().replace("h3", "p").replace("strong", "p");
        tvDescription.setText(Html.fromHtml(description));
        // A collection status of 0 shows the uncollected icon, matching how toggleCollect reads
        // its reply.
        ivCollect.setImageResource(schoolDetail.getCollection_status() == 0 ? R.drawable.ic_collect : R.drawable.ic_collected);
        if (schoolDetail.getEnroll_plan_list() == null || schoolDetail.getEnroll_plan_list().isEmpty()) {
            layoutPlan.setVisibility(View.GONE);
        } else {
            layoutPlan.setVisibility(View.VISIBLE);
            // The plan title, built from the plan year and the school record's province name, is
            // set only when the cached user info has a province name.
            if (userInfo != null && userInfo.getProvince_name() != null)
                tvPlanTitle.setText("(" + schoolDetail.getEnroll_plan_list_year() + "年" + schoolDetail.getUser_info_province_name() + ")");
            planAdapter.setList(schoolDetail.getEnroll_plan_list());
            // More than three plans shows only the first three, and tv_plan_expand toggles the
            // rest; three or fewer shows them all and hides the expand link.
            if (schoolDetail.getEnroll_plan_list().size() > 3) {
                
                planAdapter.setList(schoolDetail.getEnroll_plan_list().subList(0, 3));
            } else {
                tvPlanExpand.setVisibility(View.GONE);
                planAdapter.setList(schoolDetail.getEnroll_plan_list());
            }
        }
        // The research card is hidden when the list is null or empty; otherwise the list is shown
        // in the three-column grid.
        if (schoolDetail.getResearch_teaching_info() == null || schoolDetail.getResearch_teaching_info().isEmpty()) {
            layoutResearchTeachingInfo.setVisibility(View.GONE);
        } else {
            researchAdapter.setList(schoolDetail.getResearch_teaching_info());
        }
        // Joins the summary labels with " | " and trims the tail. The text is set only when at
        // least one label was appended, since any append adds at least three characters.
        List<String> label = schoolDetail.getSummary_label();
        StringBuilder labelStr = new StringBuilder();
        for (String str : label) {
            labelStr.append(str).append(" | ");
        }
        if (labelStr.length() > 1) {
            labelStr = new StringBuilder(labelStr.substring(0, labelStr.length() - 2));
            tvLabel.setText(labelStr.toString());
        }
        tvSchoolName.setText(schoolDetail.getSchool_name());
        tvWebsite.setText(schoolDetail.getWebsite());
        tvTel.setText(schoolDetail.getTel());
        // With no majors, the card is hidden. With more than eight, the first eight show with an
        // expand link. With eight or fewer, all show without the link, except that a single
        // one-character entry hides the card.
        if (schoolDetail.getRecommended_major().isEmpty()) {
            layoutSubject.setVisibility(View.GONE);
        } else {
            if (schoolDetail.getRecommended_major().size() > 8) {
                layoutSubject.setVisibility(View.VISIBLE);
                tvExpand.setVisibility(View.VISIBLE);
                subjectAdapter.setList(schoolDetail.getRecommended_major().subList(0, 8));
            } else {
                
                if (schoolDetail.getRecommended_major().size() == 1) {
                    if (schoolDetail.getRecommended_major().get(0).length() == 1) {
                        layoutSubject.setVisibility(View.GONE);
                    } else {
                        layoutSubject.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutSubject.setVisibility(View.VISIBLE);
                }
                tvExpand.setVisibility(View.GONE);
                subjectAdapter.setList(schoolDetail.getRecommended_major());
            }
        }
        // The recommended schools list is replaced wholesale with this school's recommendations.
        recommendAdapter.setList(schoolDetail.getRecommendSchoolList());
        schoolDetail.getWorld_rank_info();
    }
    
    /**
     * The flag is true when the caller found a non-empty score, and false when there is no token.
     * The header title is set from the intent before the request, so the name shows while loading.
     * On data, the method rebuilds rankings, the bean, the bound sections, the tabs, the chart
     * data and the indicator, in that order.
     */
    public final void fetchSchoolInfo(final boolean isVip) {
        
        String schoolId = getIntent().getStringExtra("school_id");
        String schoolName = getIntent().getStringExtra("school_name");
        mTitle.setText(schoolName);
        JSONObject obj = new JSONObject();
        try {
            obj.put("school_id", schoolId);
            obj.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(
            this,
            "https://api.service.example/school/getSchoolInfo",
            obj,
            new MessageCallback() {
                @Override
                public void onData(int code, JSONObject data, String message) {
                    try {
                        // school_info is read once as a string for Gson and once as an object for
                        // rankings. A missing school_info throws JSONException, which is caught
                        // below, so nothing is bound for that reply.
                        String school_info = data.getString("school_info");
                        // The ranking map is read from the raw JSON, not from the bean. Keys whose
                        // value is 0 are dropped, so only ranked entries appear. A missing
                        // world_rank_info leaves the ranking list empty.
                        JSONObject rank= data.getJSONObject("school_info").optJSONObject("world_rank_info");
                        Iterator<String> its = rank == null ? new ArrayList<String>().iterator() : rank.keys();
                        rankList =new ArrayList<>();
                        while (its.hasNext()){
                            String key=its.next();
                            int value=rank.getInt(key);
                            if(value!=0) {
                                KeyValueBean  bean =new KeyValueBean(key, value + "");
                                rankList.add(bean);
                            }
                        }
                        // Four entries or fewer are all shown and the expand link is hidden. For
                        // example, six entries show the first four with the link visible, and the
                        // rank-expand click reveals the other two.
                        if(rankList.size()<=4){

                            rankAdapter.setList(rankList);
                            tvRankExpand.setVisibility(View.GONE);
                        }
                        else {
                            rankAdapter.setList(rankList.subList(0,4));
                            tvRankExpand.setVisibility(View.VISIBLE);
                        }

                        // Replaces the previous bean; bindSchoolDetail then refreshes every static
                        // section from it.
                        schoolDetail = new Gson().fromJson(school_info, SchoolDetailBean.class);
                        bindSchoolDetail(schoolDetail);
                        // The list is cleared so repeated fetches, such as after returning from
                        // login or VIP, do not add duplicate tabs.
                        tabTitles.clear();
                        // With the flag true, the chart containers are shown, three tabs are used
                        // and the VIP prompt and its placeholder card are hidden.
                        if (isVip) {
                            ivChatNoDate.setVisibility(View.GONE);
                            layoutChat.setVisibility(View.VISIBLE);
                            tvChartTitle.setVisibility(View.VISIBLE);
                            tvBarChartTitle.setVisibility(View.VISIBLE);
                            layoutLineChart.setVisibility(View.VISIBLE);
                            mBarChart.setVisibility(View.VISIBLE);
                            layoutBarChart.setVisibility(View.VISIBLE);
                            tabTitles.add("简介");
                            tabTitles.add("招生录取");
                            tabTitles.add("相关推荐");
                            layoutVipMore.setVisibility(View.GONE);
                            tvLineInvisible.setVisibility(View.GONE);
                            // Without shift-line data, the chart area is hidden and the no-data
                            // image is shown, while the tabs remain three.
                            if (schoolDetail.getShift_line() == null || schoolDetail.getShift_line().isEmpty()) {
                                layoutChat.setVisibility(View.GONE);
                                ivChatNoDate.setVisibility(View.VISIBLE);
                            } else {
                                // Fills spinner2 and shows the first group's batches directly when
                                // that group has any, instead of waiting for a selection event.
                                shiftLineAdapter.setItems(schoolDetail.getShift_line());
                                shiftLineAdapter.notifyDataSetChanged();
                                layoutChart.setVisibility(View.VISIBLE);
                                if (!schoolDetail.getShift_line().get(0).getList().isEmpty()) {
                                    showBatch(0);
                                }
                            }
                            
                            
                        } else {
                            // With the flag false, two tabs are used, the VIP prompt and
                            // placeholder card are shown and the chart card is GONE, which also
                            // keeps the scroll listener's chart branch from matching.
                            tabTitles.add("简介");
                            tabTitles.add("相关推荐");

                            layoutVipMore.setVisibility(View.VISIBLE);
                            tvLineInvisible.setVisibility(View.VISIBLE);
                            layoutChart.setVisibility(View.GONE);
                        }
                        // The indicator is rebuilt only after tabTitles holds its final entries
                        // for this reply.
                        setupMagicIndicator();
                        
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                
                @Override
                public void onMessage(int code, String message) {
                    // Error replies are shown as a toast.
                    showToast(message);
                }
                
                @Override
                public void onEmpty() {
                    // An empty reply dismisses the loading indicator.
                    dismissLoading();
                }
            }
        );
    }
    
    /**
     * 显示批次
     */
    public final void showBatch(int pos) {
        // pos indexes the school's shift-line groups. The group must have at least one batch,
        // because beans.get(0) is read; both callers check this first. The chart captions are the
        // school name, province name and group name followed by "历年最低分" for the bar chart or
        // "历年录取人数" for the line chart.
        List<ListBeanX> beans = schoolDetail.getShift_line().get(pos).getList();
        tvBarChartTitle.setText(schoolDetail.getSchool_name() + schoolDetail.getUser_info_province_name() + schoolDetail.getShift_line().get(pos).getName() + "历年最低分");
        tvChartTitle.setText(schoolDetail.getSchool_name() + schoolDetail.getUser_info_province_name() + schoolDetail.getShift_line().get(pos).getName() + "历年录取人数");
        drawLineChart(beans.get(0), 0);
        drawBarChart(beans.get(0), 0);
        // spinner1 is refilled with this group's batches after the first batch has been drawn.
        batchAdapter.setItems(beans);
        batchAdapter.notifyDataSetChanged();
    }
    
    public final void drawLineChart(final ListBeanX listBeanX, int flag) {
        
        // Each yearly entry becomes a point at x = i with y = its enrolment count, labelled with
        // its year plus "年".
        List<ListBean> listBeans = listBeanX.getList();
        
        XAxis xAxis = mChart.getXAxis();
        // Requests one x label per year, so each point has its own year label.
        xAxis.setLabelCount(listBeans.size());
        
        final ArrayList<String> mTitles = new ArrayList<>();
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        List<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < listBeans.size(); i++) {
            mTitles.add(listBeans.get(i).getYear() + "年");
            Entry entry = new Entry(i, listBeans.get(i).getEnroll());
            values.add(entry);
        }
        
        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(values, listBeanX.getName());
        
        //判断版本底色
        if (Utils.getSDKInt() >= 18) {
            // fill drawable only supported on api level 18 and above
            set1.setFillColor(resolveColor(R.color.chart_fill));
        } else {
            // On SDK levels below 18 the fill colour is plain black; at 18 and above it uses the
            // chart_fill resource.
            set1.setFillColor(Color.BLACK);
        }
        set1.setColor(resolveColor(R.color.chart_line));
        set1.setCircleColor(resolveColor(R.color.chart_line));
        set1.setLineWidth(1f);
        set1.setCircleRadius(0f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(11f);
        set1.setDrawValues(true);
        set1.setDrawFilled(true);
        // IndexAxisValueFormatter maps x index i to mTitles[i], so the order of entries and titles
        // must stay aligned.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(mTitles));// 设置自定义标记替换X默认值
        // create a data object with the data sets
        xAxis.setAxisMaximum((float) mTitles.size());
        dataSets.add(set1);
        
        LineData data = new LineData(dataSets);
        
        // Values are shown as truncated integers, so 152.0 is drawn as "152".
        data.setValueFormatter(
            new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    
                    return String.valueOf((int) value);
                }
            }
        );
        // set data
        mChart.setData(data);
        for (ILineDataSet baseDataSet : mChart.getData().getDataSets()) {
            LineDataSet dataSet = (LineDataSet) baseDataSet;
            dataSet.setDrawFilled(true);
            // set1 is created fresh on each call and is never put in cubic mode here, so the
            // ternary always gives HORIZONTAL_BEZIER smoothing.
            dataSet.setMode(dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER ? LineDataSet.Mode.LINEAR : LineDataSet.Mode.HORIZONTAL_BEZIER);
        }
        // Redraws the chart with the new data.
        mChart.invalidate();
    }
    
    
    public final void drawBarChart(ListBeanX listBeanX, int flag) {
        // Each yearly entry becomes a bar at x = i whose height is that year's minimum score,
        // labelled with its year plus "年".
        List<ListBean> listBeans = listBeanX.getList();
        mBarChart.getXAxis().setLabelCount(listBeans.size());
        ArrayList<IBarDataSet> barDataSets = new ArrayList<IBarDataSet>();
        final ArrayList<String> mTitles = new ArrayList<>();
        List<BarEntry> values = new ArrayList<BarEntry>();
        for (int i = 0; i < listBeans.size(); i++) {
            mTitles.add(listBeans.get(i).getYear() + "年");
            BarEntry entry = new BarEntry(i, listBeans.get(i).getScore_min());
            values.add(entry);
        }
        // create a dataset and give it a type
        BarDataSet set1 = new BarDataSet(values, listBeanX.getName());
        set1.setColor(resolveColor(R.color.chart_line));
        barDataSets.add(set1);
        XAxis xAxis = mBarChart.getXAxis();
        BarData data = new BarData(barDataSets);
        data.setValueFormatter(
            new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    
                    // Bar values are shown as truncated integers, the same as the line chart's
                    // values.
                    return String.valueOf((int) value);
                }
            }
        );
        xAxis.setLabelCount(listBeans.size());
        xAxis.setValueFormatter(new IndexAxisValueFormatter(mTitles));// 设置自定义标记替换X默认值
        // Bars sit one x unit apart, so a width of count/10 grows with the number of years: five
        // years give 0.5, and ten give 1.0, where the bars touch.
        float barWidth = (float) listBeans.size() / 10;
        
        data.setBarWidth(barWidth);
        
        data.setValueTextSize(10f);
        mBarChart.setData(data);
        
        // Redraws the bar chart after its data has been replaced.
        mBarChart.invalidate();
    }
    
}
