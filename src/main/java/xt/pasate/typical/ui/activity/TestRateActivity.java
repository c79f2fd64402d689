/*
 * Shows one school's admission forecast for the signed-in user, with a half-circle gauge, a tag
 * line, and lists of recommended schools and majors. initData calls loadUserInfo, which posts the
 * token, stores the parsed user in mUserInfo and fills score, rank and subject. For non-VIP users
 * it also draws a fixed placeholder gauge and hides the forecast figures. It then calls
 * loadEnrollProportion, which fills the school header and recommendations and, for VIP users only,
 * calls bindForecast to size and colour the gauge by level. Tapping a VIP entry opens VipActivity,
 * and a successful return reruns the whole chain.
 */
package xt.pasate.typical.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ScreenUtils2;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.DashboradBean;
import xt.pasate.typical.bean.HighlightCR;
import xt.pasate.typical.bean.MajorBean;
import xt.pasate.typical.bean.SchoolDetailBean;
import xt.pasate.typical.bean.TestRateBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;
import xt.pasate.typical.ui.adapter.DetailRecommendAdapter;
import xt.pasate.typical.ui.adapter.MajorAdapter;
import xt.pasate.typical.widget.CommItemDecoration;
import xt.pasate.typical.widget.NewDashboardView;

public class TestRateActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.center_appbarLayout)
    public AppBarLayout centerAppbarLayout;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_school_name)
    public TextView tvSchoolName;
    @BindView(R.id.tv_school_info)
    public TextView tvSchool_info;
    @BindView(R.id.tv_major_detail)
    public TextView tvMajorDetail;
    @BindView(R.id.tv_detail)
    public TextView tvDetail;
    @BindView(R.id.recyclerview_recommend)
    public RecyclerView mRecommendRecyclerView;
    /**
     * Created without data in initListeners, filled by every successful loadEnrollProportion
     * response, and given its row click handler in onLoaded.
     */
    public DetailRecommendAdapter mRecommendAdapter;
    @BindView(R.id.toolbarLayout)
    public CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.tv_forecast_reference)
    public TextView tvForecastReference;
    @BindView(R.id.tv_forecast_school_rank)
    public TextView tvForecastSchoolRank;
    @BindView(R.id.tv_forecast_score)
    public TextView tvForecastScore;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.tv_subject_title)
    public TextView tvSubjectTitle;
    @BindView(R.id.vip_more)
    public SuperButton superVip;
    @BindView(R.id.superTitle)
    public SuperButton superTitle;
    @BindView(R.id.new_dash_view)
    public NewDashboardView newDashView;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.layout_forecast)
    public LinearLayout layoutForecast;
    @BindView(R.id.layout_enroll_proportion)
    public LinearLayout layoutEnrollProportion;
    @BindView(R.id.layout_major)
    public LinearLayout layoutMajor;
    @BindView(R.id.tv_enroll_proportion)
    public TextView tvEnrollProportion;
    @BindView(R.id.layout_vip_more)
    public LinearLayout layoutVipMore;
    @BindView(R.id.layout_desc)
    public LinearLayout layoutDesc;
    @BindView(R.id.vLine)
    public View tvLine;
    @BindView(R.id.layout_vip_hint)
    public LinearLayout layoutVipHint;
    @BindView(R.id.tv_vip_hint)
    public TextView tvVipHint;
    @BindView(R.id.recyclerview_major)
    public RecyclerView majorRecyclerView;
    /**
     * Filled only in bindForecast, so it stays empty for users who are not VIP.
     */
    public MajorAdapter mMajorAdapter;
    @BindView(R.id.layout_no_data)
    public LinearLayout layoutNoData;
    @BindView(R.id.layout_recommend)
    public LinearLayout layoutRecommend;
    @BindView(R.id.nested_scroll_view)
    public NestedScrollView nestedScrollView;

    /**
     * Assigned from the intent in loadEnrollProportion, then sent to the server and forwarded to
     * SchoolDetailsActivity on a layout_cost tap.
     */
    public String schoolId;
    public String schoolName;
    /**
     * Null until the first getUserInfo response arrives; the VIP click cases check for null, so
     * taps made before then do nothing.
     */
    public UserInfoBean mUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_rate;
    }

    @Override
    public void initListeners() {
        // The toolbar is set up first so the scroll listener is attached before any data arrives.
        initToolbar();

        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters start without data; setList calls in the response handlers supply the rows
        // later.
        mRecommendAdapter = new DetailRecommendAdapter(null);
        mRecommendRecyclerView.setAdapter(mRecommendAdapter);

        majorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMajorAdapter = new MajorAdapter(null);
        // Draws a 1dp divider in color_ded between vertical major rows.
        majorRecyclerView.addItemDecoration(new CommItemDecoration(this, LinearLayoutManager.VERTICAL, resolveColor(R.color.color_ded), ScreenUtils2.dpToPx(1f)));
        majorRecyclerView.setAdapter(mMajorAdapter);
    }

    @Override
    public void initViews() {

        // The title comes only from the launching intent; if the extra is missing, getStringExtra
        // returns null and the title shows empty.
        schoolName = getIntent().getStringExtra("school_name");
        mTitle.setText(schoolName);
    }

    @Override
    public void initData() {
        // Only the user request starts here; the school request waits for it because its VIP
        // branch needs the user's status.
        loadUserInfo();

    }

    public final void loadUserInfo() {
        JSONObject body = new JSONObject();
        try {
            // put can fail only on an invalid value; the error is logged and the request is still
            // sent with whatever the body holds.
            body.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/user/getUserInfo", body, new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {

            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                // Each success replaces mUserInfo, so a reload after a purchase switches the VIP
                // checks in onViewClicked.
                mUserInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
                tvGrade.setText(String.format(mUserInfo.getScore()));
                tvRank.setText(mUserInfo.getRank());
                tvSubjectTitle.setText("符合【" + mUserInfo.getSubject_text() + "】选考推荐专业");
                // The same flag picks the branch below and is passed on to decide whether
                // bindForecast runs.
                boolean is_vip = mUserInfo.isVip();
                // VIP users lose the upsell panel and see the detail text; the gauge and forecast
                // figures are filled later by bindForecast.
                if (is_vip) {
                    layoutVipMore.setVisibility(View.GONE);
                    tvDetail.setVisibility(View.VISIBLE);
                } else {
                    // Non-VIP users get a fixed gauge and placeholder texts instead of real
                    // forecast data.
                    layoutEnrollProportion.setVisibility(View.GONE);
                    layoutVipHint.setVisibility(View.VISIBLE);

                    superTitle.setVisibility(View.GONE);
                    List<HighlightCR> highlightCRList = new ArrayList<>();
                    // The placeholder uses a fixed 54° grey arc and a 126° arc in color_58b
                    // starting at 180°, independent of any server value.
                    highlightCRList.add(new HighlightCR(360 - 54, 54, Color.parseColor("#F0F0F0")));
                    highlightCRList.add(new HighlightCR(180, 180 - 54, getResources().getColor(R.color.color_58b)));
                    DashboradBean dashboradBean = new DashboradBean();
                    dashboradBean.setHighlightCRList(highlightCRList);
                    // A 180° dial from 0° covering values 0 to 100, with 5 major slices each split
                    // into 3 minor ones; bindForecast uses the same settings.
                    dashboradBean.setAllAngle(180);
                    dashboradBean.setStartAngle(0);
                    dashboradBean.setBigSliceCount(5);
                    dashboradBean.setSmallSliceCount(3);
                    dashboradBean.setMaxValue(100);
                    dashboradBean.setMinValue(0);
                    dashboradBean.setIsHalf(true);
                    newDashView.setDashboradBean(dashboradBean);
                    layoutVipMore.setVisibility(View.VISIBLE);
                    layoutMajor.setVisibility(View.GONE);
                    tvEnrollProportion.setText("-");
                    tvForecastScore.setText("VIP可见" );
                    tvForecastSchoolRank.setText("VIP可见");
                    superTitle.setVisibility(View.GONE);
                    // The tag is given the level 2 colours from bindForecast while it stays
                    // hidden.
                    superTitle.setShapeSolidColor(resolveColor(R.color.color_221));
                    superTitle.setTextColor(resolveColor(R.color.color_353));
                    superTitle.setUseShape();
                }
                // Runs after every successful user fetch, so the school data is reloaded with the
                // current VIP status each time.
                loadEnrollProportion(is_vip);
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10025 is the request code passed when VipActivity is started below; only an OK result
        // triggers a fresh fetch of user and school data.
        if (requestCode == 10025 && resultCode == RESULT_OK) {
            loadUserInfo();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back,
            R.id.iv_share,
            R.id.iv_home,
            R.id.super_vip,
            R.id.layout_cost,
            R.id.tv_grade,
            R.id.layout_vip_hint,
            R.id.tv_forecast_school_rank
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing has no fast-click guard, unlike the other actions.
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.iv_home:
                // isFastClick drops a repeated tap so the action is not started twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Closes every open activity except MainActivity, which returns the user there.
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.super_vip:
            // These four ids share one entry point: only a loaded non-VIP user is sent to
            // VipActivity, and the result comes back through onActivityResult.
            case R.id.tv_grade:
            case R.id.layout_vip_hint:
            case R.id.tv_forecast_school_rank:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                UserInfoBean userInfoBean = mUserInfo;
                if (userInfoBean!=null && !userInfoBean.isVip()){
                    startActivityForResult(new Intent(this, VipActivity.class), 10025);
                }
                break;
            case R.id.layout_cost:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Forwards the school id read in loadEnrollProportion and the name read in
                // initViews.
                Intent intent = new Intent(this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", schoolId);
                intent.putExtra("school_name", schoolName);
                startActivity(intent);
                break;
        }
    }

    public final void initToolbar() {
        // The collapsing layout's own title is turned off, so mTitle is the only visible title and
        // is recoloured by the listener below.
        setSupportActionBar(mToolbar);
        toolbarLayout.setTitleEnabled(false);
        toolbarLayout.setExpandedTitleGravity(Gravity.CENTER);
        toolbarLayout.setCollapsedTitleGravity(Gravity.CENTER);
        toolbarLayout.setExpandedTitleColor(Color.WHITE);
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        centerAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when fully expanded and grows negative while collapsing, so
                // the ratio runs from 0 to 1; with a range of 400 and an offset of -200, white is
                // applied at ratio 0.5.
                int abs = Math.abs(verticalOffset);
                mToolbar.setBackgroundColor(blendColor(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
                // The halfway mark uses integer division. At exactly that offset neither branch
                // runs and the previous colours remain; with a range of 401 the switch is around
                // 200.
                if (abs < (appBarLayout.getTotalScrollRange() / 2)) {

                    //还没到结束位置
                    //设置title为白色
                    mTitle.setTextColor(Color.WHITE);
                    // Below halfway the header image is still showing, so white title, light icons
                    // and no divider are used; past halfway the dark set and divider line appear.
                    ivBack.setImageResource(R.mipmap.back_come);
                    ivHome.setImageResource(R.mipmap.home_come);
                    ivShare.setImageResource(R.mipmap.share_come);
                    tvLine.setVisibility(View.GONE);
                } else if (abs > (appBarLayout.getTotalScrollRange() / 2)) {
                    //设置title为黑色
                    mTitle.setTextColor(Color.BLACK);
                    ivBack.setImageResource(R.mipmap.back);
                    ivHome.setImageResource(R.mipmap.ic_home_black);
                    ivShare.setImageResource(R.mipmap.share_black);
                    tvLine.setVisibility(View.VISIBLE);

                }
            }


        });
    }

    /**
     * Keeps the RGB of color1 and scales only its alpha; for opaque white with ratio 0.25, alpha
     * becomes (int)(255 * 0.25) = 63.
     */
    public int blendColor(int color1, float ratio) {
        int red = Color.red(color1);
        int green = Color.green(color1);
        int blue = Color.blue(color1);
        // 颜色透明度
        int alpha = (int) (Color.alpha(color1) * ratio);
        return Color.argb(alpha, red, green, blue);
    }

    public final void loadEnrollProportion(boolean is_vip) {
        // The loading indicator is dismissed by onMessage and onData.
        showLoading();

        // school_id is read here rather than in initViews, so schoolId stays null for the
        // layout_cost click until this request has been started.
        schoolId = getIntent().getStringExtra("school_id");
        // batch is optional and goes into the body only when it is non-empty.
        String batch = getIntent().getStringExtra("batch");

        JSONObject body = new JSONObject();
        try {
            body.put("school_id", schoolId);
            if (!TextUtils.isEmpty(batch)) {
                body.put("batch", batch);
            }
            body.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/school/getEnrollProportionInfo", body, new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {
                dismissLoading();
                // The server's message is shown as a toast and no view is changed.
                showToast(message);
            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                dismissLoading();
                TestRateBean testRateBean = new Gson().fromJson(data.toString(), TestRateBean.class);
                TestRateBean.InfoBean info = testRateBean.getInfo();
                // The recommendation list is set for every user, but only the VIP branch makes its
                // RecyclerView visible here.
                mRecommendAdapter.setList(testRateBean.getList());
                if (is_vip) {
                    mRecommendRecyclerView.setVisibility(View.VISIBLE);
                    bindForecast(testRateBean.getInfo());
                } 

                // Each tag is followed by " | " and the last two characters are cut off. For
                // example, ["A", "B"] becomes "A | B | ", shown as "A | B ". An empty list leaves
                // tvSchool_info unchanged.
                List<String> stringList = info.getTag();
                StringBuilder builder = new StringBuilder();
                for (String str : stringList) {
                    builder.append(str).append(" | ");
                }
                String newStr = null;
                if (builder.length() > 1) {
                    newStr = builder.substring(0, builder.length() - 2);
                    tvSchool_info.setText(newStr);
                }
                tvSchoolName.setText(info.getSchool_name());
                tvMajorDetail.setText(info.getMajor_reference());
                tvForecastReference.setText(info.getForecast_reference());
                // Glide is skipped when the response arrives after the activity has been
                // destroyed.
                if (!isDestroyed()) {
                    Glide.with(TestRateActivity.this).load(info.getImage()).centerCrop().into(ivLogo);
                }

            }

            @Override
            public void onEmpty() {

            }

        });
    }


    /**
     * Builds the gauge from two arcs: an optional grey arc, and highlightCR, which starts at 180°.
     * Its sweep comes from the enroll proportion and its colour from the forecast level. Grey is
     * added first and highlightCR last.
     */
    public final void bindForecast(TestRateBean.InfoBean info) {
        List<HighlightCR> highlightCRList = new ArrayList<>();
        HighlightCR highlightCR = new HighlightCR();
        highlightCR.setStartAngle(180);
        tvDetail.setText(info.getForecast_result().getDetail());
        int level = info.getForecast_result().getLevel();
        if (!TextUtils.isEmpty(info.getEnroll_proportion()) && !"-".equals(info.getEnroll_proportion())) {
            // The proportion string is parsed as a double and rounded, so "69.6" becomes 70; a
            // non-numeric value other than "-" makes parseDouble throw.
            long proportion = Math.round(Double.parseDouble(info.getEnroll_proportion()));
            if (proportion == 0){
                // When the value rounds to 0, no grey arc is added and no sweep is set, so
                // highlightCR keeps its default sweep.
                tvEnrollProportion.setText("—");
            }else {
                // The grey arc covers the part of the 180° gauge above the proportion; e.g. 70
                // gives startAngle (30/100)*180 = 54, grey from 306° over 54°, and the coloured
                // arc sweeps the remaining 126° from 180°.
                int startAngle = (int) (((100d - proportion) / 100) * 180);
                highlightCRList.add(new HighlightCR(360 - startAngle, startAngle, Color.parseColor("#F0F0F0")));
                highlightCR.setSweepAngle(180 - startAngle);
                tvEnrollProportion.setText(proportion + "%");
            }

        } else {
            // With no usable proportion the gauge falls back to the same split as for 70: 54° grey
            // and a 126° coloured sweep, matching the placeholder drawn for non-VIP users.
            highlightCRList.add(new HighlightCR(360 - 54, 54, Color.parseColor("#F0F0F0")));
            highlightCR.setSweepAngle(180 - 54);
        }
        // Unlike the recommendation list, the major list is only filled through this VIP path.
        mMajorAdapter.setList(info.getRecommend_major());
        String school_rank_min = info.getForecast_school_rank_min();
        // If either rank bound is longer than 5 characters, such as "123456", three value texts
        // shrink to 13sp so the range fits.
        if (info.getForecast_school_rank_max().length() > 5 || school_rank_min.length() > 5) {
            tvForecastScore.setTextSize(13);
            tvForecastSchoolRank.setTextSize(13);
            tvEnrollProportion.setTextSize(13);
        }
        // Levels 1 to 3 each set a colour for the arc, proportion text and title tag, and show the
        // forecast blocks. Level 4 changes nothing, so highlightCR gets no colour, and any other
        // level also hides layoutNoData.
        switch (level) {
            case 1:
                highlightCR.setColor(resolveColor(R.color.transparentRed));
                tvEnrollProportion.setTextColor(resolveColor(R.color.transparentRed));
                layoutEnrollProportion.setVisibility(View.VISIBLE);
                layoutVipHint.setVisibility(View.GONE);

                layoutForecast.setVisibility(View.VISIBLE);
                superTitle.setVisibility(View.VISIBLE);
                layoutMajor.setVisibility(View.VISIBLE);
                superTitle.setText(info.getForecast_result().getTitle());
                superTitle.setShapeSolidColor(resolveColor(R.color.backRed));
                superTitle.setTextColor(resolveColor(R.color.transparentRed));
                superTitle.setUseShape();
                tvForecastScore.setText(info.getForecast_score());
                tvForecastSchoolRank.setText(info.getForecast_school_rank_min() + "-" + info.getForecast_school_rank_max());

                // A nonzero diff turns the score into a range: score "600" with diff "5" shows
                // "595-605". The diff is tested as a double but applied with Integer.parseInt, and
                // a score of "-" is shown as it is.
                if (Double.parseDouble(info.getForecast_score_diff()) != 0) {
                    if ("-".equals(info.getForecast_score())){
                        tvForecastScore.setText(info.getForecast_score());
                    }else {
                        tvForecastScore.setText((Integer.parseInt(info.getForecast_score()) - Integer.parseInt(info.getForecast_score_diff()))
                                + "-" + (Integer.parseInt(info.getForecast_score()) + Integer.parseInt(info.getForecast_score_diff())));
                    }
                } else {
                    // Level 1 shows the bare score, while levels 2 and 3 add a suffix through
                    // String.format.
                    tvForecastScore.setText(info.getForecast_score());
                }
                break;
            case 2:
                highlightCR.setColor(getResources().getColor(R.color.color_353));
                tvEnrollProportion.setTextColor(resolveColor(R.color.color_353));
                layoutEnrollProportion.setVisibility(View.VISIBLE);
                layoutVipHint.setVisibility(View.GONE);
                layoutForecast.setVisibility(View.VISIBLE);
                superTitle.setVisibility(View.VISIBLE);
                layoutMajor.setVisibility(View.VISIBLE);
                superTitle.setText(info.getForecast_result().getTitle());
                superTitle.setShapeSolidColor(resolveColor(R.color.color_221));
                superTitle.setTextColor(resolveColor(R.color.color_353));
                tvForecastSchoolRank.setText(info.getForecast_school_rank_min() + "-" + info.getForecast_school_rank_max());
                superTitle.setUseShape();
                if (Double.parseDouble(info.getForecast_score_diff()) != 0) {
                    if ("-".equals(info.getForecast_score())){
                        tvForecastScore.setText(info.getForecast_score());
                    }else {
                        tvForecastScore.setText((Integer.parseInt(info.getForecast_score()) - Integer.parseInt(info.getForecast_score_diff()))
                                + "-" + (Integer.parseInt(info.getForecast_score()) + Integer.parseInt(info.getForecast_score_diff())));
                    }
                } else {
                    tvForecastScore.setText(String.format("%s分", info.getForecast_score()));
                }
                break;
            case 3:
                highlightCR.setColor(getResources().getColor(R.color.color_ec9));
                tvEnrollProportion.setTextColor(resolveColor(R.color.color_ec9));
                layoutEnrollProportion.setVisibility(View.VISIBLE);
                layoutVipHint.setVisibility(View.GONE);
                layoutForecast.setVisibility(View.VISIBLE);
                superTitle.setVisibility(View.VISIBLE);
                layoutMajor.setVisibility(View.VISIBLE);
                superTitle.setText(info.getForecast_result().getTitle());
                superTitle.setShapeSolidColor(resolveColor(R.color.signRed));
                superTitle.setTextColor(resolveColor(R.color.color_ec9));
                tvForecastSchoolRank.setText(info.getForecast_school_rank_min() + "-" + info.getForecast_school_rank_max());
                superTitle.setUseShape();
                if (Double.parseDouble(info.getForecast_score_diff()) != 0) {
                    if ("-".equals(info.getForecast_score())){
                        tvForecastScore.setText(info.getForecast_score());
                    }else {
                        tvForecastScore.setText((Integer.parseInt(info.getForecast_score()) - Integer.parseInt(info.getForecast_score_diff()))
                                + "-" + (Integer.parseInt(info.getForecast_score()) + Integer.parseInt(info.getForecast_score_diff())));
                    }
                } else {
                    tvForecastScore.setText(String.format("%s分", info.getForecast_score()));
                }
                break;
            case 4:
                break;
            default:
                layoutNoData.setVisibility(View.GONE);
                break;
        }
        // Added whatever the level, so with level 4 or an unknown level the arc keeps no colour
        // set here.
        highlightCRList.add(highlightCR);

        // Same dial settings as the non-VIP placeholder; only the arc list differs.
        DashboradBean dashboradBean = new DashboradBean();
        dashboradBean.setHighlightCRList(highlightCRList);
        dashboradBean.setAllAngle(180);
        dashboradBean.setStartAngle(0);
        dashboradBean.setBigSliceCount(5);
        dashboradBean.setSmallSliceCount(3);
        dashboradBean.setMaxValue(100);
        dashboradBean.setMinValue(0);
        dashboradBean.setIsHalf(true);
        newDashView.setDashboradBean(dashboradBean);
    }

    @Override
    public void onLoaded() {
        // Tapping a recommended school opens SchoolDetailsActivity with that row's id and name; a
        // fast repeat tap is ignored.
        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                SchoolDetailBean.RecommendSchoolListBean listBean = mRecommendAdapter.getData().get(position);
                Intent intent = new Intent(TestRateActivity.this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", listBean.getId());
                intent.putExtra("school_name", listBean.getSchool_name());
                startActivity(intent);
            }
        });
        mMajorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The row's major id and name are passed to MajorDetailsActivity for the tapped
                // position.
                MajorBean listBean = mMajorAdapter.getData().get(position);
                Intent intent = new Intent(TestRateActivity.this, MajorDetailsActivity.class);
                intent.putExtra("major_id", listBean.getMajor_id());
                intent.putExtra("major_name", listBean.getMajor_name());
                startActivity(intent);
            }
        });
    }
}
