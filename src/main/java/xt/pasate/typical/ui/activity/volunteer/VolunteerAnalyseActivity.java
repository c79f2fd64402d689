/*
 * Shows the analysis of one volunteer application, fetched by its application id and spread over a
 * collapsing header, several lists and two personality-test sections. initData starts the request
 * through loadAnalyse, whose success callback parses the reply with Gson and passes it to
 * showAnalyse, which fills every view. Pull-to-refresh and a return from either help page run the
 * same path again. The adapters and the two inflated header views are created once in
 * initListeners and reused on each reload, so showAnalyse detaches and re-adds the headers instead
 * of building new ones. The bottom buttons close the screen with different result codes.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import xt.pasate.typical.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ScreenUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.AnalyseBean;
import xt.pasate.typical.bean.VolunteerSchoolBean;
import xt.pasate.typical.ui.activity.HtmlActivity;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;
import xt.pasate.typical.ui.adapter.AnalyseCityAdapter;
import xt.pasate.typical.ui.adapter.AnalyseInstructionsAdapter;
import xt.pasate.typical.ui.adapter.volunteer.AnalyseResultMajorAdapter;
import xt.pasate.typical.ui.adapter.volunteer.VolunteerAnalyseAdapter;

public class VolunteerAnalyseActivity extends BaseActivity {

    /**
     * View fields are bound by ButterKnife from activity_volunteer_analyse, so every id here must
     * exist in that layout.
     */
    @BindView(R.id.layout)
    public LinearLayout layout;
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.iv_category)
    public ImageView ivCategory;
    @BindView(R.id.linear_layout)
    public LinearLayout linearLayout;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_rank_year)
    public TextView tvRankYear;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.tv_batch_score)
    public TextView tvBatchScore;
    @BindView(R.id.tv_excess_score)
    public TextView tvExcessScore;
    @BindView(R.id.mMajorRecyclerView)
    public RecyclerView mMajorRecyclerView;
    @BindView(R.id.mSuggestRecyclerView)
    public RecyclerView mSuggestRecyclerView;
    @BindView(R.id.super_measurement)
    public SuperButton superMeasurement;
    @BindView(R.id.tv_edit_volunteer)
    public TextView tvEditVolunteer;
    @BindView(R.id.mCityRecyclerView)
    public RecyclerView mCityRecyclerView;
    @BindView(R.id.actionBack)
    public ImageView ivBack;
    @BindView(R.id.layout_rate)
    public LinearLayout layoutRate;
    @BindView(R.id.tv_bao_no_selected)
    public TextView tvBaoNoSelected;
    @BindView(R.id.tv_bao_selected)
    public TextView tvBaoSelected;
    @BindView(R.id.tv_chong_not_selected)
    public TextView tvChongNotSelected;
    @BindView(R.id.tv_chong_selected)
    public TextView tvChongSelected;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_wen_not_selected)
    public TextView tvWenNotSelected;
    @BindView(R.id.tv_wen_selected)
    public TextView tvWenSelected;
    @BindView(R.id.mCoordinatorLayout)
    public CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.mAppBarLayout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.nested_scrollView)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Adapters start with null data and are refilled with setNewInstance on every showAnalyse
     * call.
     */
    public AnalyseResultMajorAdapter majorAdapter;
    public AnalyseInstructionsAdapter suggestAdapter;
    public AnalyseCityAdapter cityAdapter;
    public VolunteerAnalyseAdapter volunteerAdapter;
    /**
     * Header views are inflated without a parent in initListeners and are attached to linearLayout
     * only by showAnalyse, in an order that depends on which test results exist.
     */
    public View hollandView, mbtiView;
    public ImageView ivMbtiHelp, ivHollandHelp;
    public LinearLayout mbtiLayout, hollandLayout;
    public FlexboxLayout tagLayout;
    public TextView mbtiText, hollandText;
    public RecyclerView volunteerRecyclerView;
    /**
     * Request code for both help-page launches; onActivityResult matches it to reload the
     * analysis.
     */
    public int requestCode = 1001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_analyse;
    }

    @Override
    public void initData() {
        // The application id is the only input to the request, and the refresh listener reads the
        // same extra again.
        String uid = getIntent().getStringExtra("application_id");
        getIntent().getStringExtra("bean");

        // The edit link is shown only when a FillVolunteerActivity is already in the activity
        // stack, because tapping it just finishes this screen to return there.
        List<Activity> activityList = ActivityUtils.getActivityList();
        for (Activity activity : activityList) {
            if (activity.getClass().getName().equals(FillVolunteerActivity.class.getName())) {
                tvEditVolunteer.setVisibility(View.VISIBLE);
                break;
            }
        }

        // The loading indicator is dismissed by either loadAnalyse callback, onData or onMessage.
        showLoading();
        loadAnalyse(uid);
    }

    @Override
    public void initListeners() {
        // Inflating with a null parent leaves each header detached, so showAnalyse can add it to
        // linearLayout without first detaching it from another parent.
        mbtiView = LayoutInflater.from(this).inflate(R.layout.header_volunteer_mbti, null);
        hollandView = LayoutInflater.from(this).inflate(R.layout.header_volunteer_holland, null);
        mbtiText = mbtiView.findViewById(R.id.tv_analyse_mbti);
        hollandText = hollandView.findViewById(R.id.tv_analyse_holland);
        ivMbtiHelp = mbtiView.findViewById(R.id.iv_mbti_help);
        ivHollandHelp = hollandView.findViewById(R.id.iv_holland_help);
        mbtiLayout = mbtiView.findViewById(R.id.layout_mbti);
        tagLayout = mbtiView.findViewById(R.id.mMbtiTagLayout);
        hollandLayout = hollandView.findViewById(R.id.layout_holland);
        volunteerRecyclerView = hollandView.findViewById(R.id.mHollandRecyclerView);
        // These adapters and header views must exist before any reply reaches showAnalyse, which
        // dereferences all of them.
        suggestAdapter = new AnalyseInstructionsAdapter(null);
        mSuggestRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSuggestRecyclerView.setAdapter(suggestAdapter);
        majorAdapter = new AnalyseResultMajorAdapter(null);
        mMajorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMajorRecyclerView.setAdapter(majorAdapter);
        cityAdapter = new AnalyseCityAdapter(null);
        mCityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCityRecyclerView.setAdapter(cityAdapter);

        // Offsets the refresh spinner's start and end positions, the end being 100 dp converted to
        // pixels.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, ScreenUtils2.dpToPx(100));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_scheme, R.color.refresh_scheme);


        volunteerAdapter = new VolunteerAnalyseAdapter(null);
        volunteerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        volunteerRecyclerView.setAdapter(volunteerAdapter);
        // Wrapping lets the MBTI interest tags flow onto new lines instead of overflowing one row.
        tagLayout.setFlexWrap(FlexWrap.WRAP);


    }

    @Override
    public void initViews() {
        mTitle.setText(R.string.volunteer_analyse_title);

    }

    @Override
    public void onLoaded() {
        // Fades the toolbar from transparent to white as the app bar collapses, using collapsed
        // distance over total scroll range as the alpha fraction; for a range of 200 and an offset
        // of -50, the fraction is 0.25.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int abc = Math.abs(verticalOffset);
                mToolbar.setBackgroundColor(withAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // The half-range test uses integer division; at exactly half neither branch runs,
                // so the title and back icon keep their previous colours.
                if (abc < appBarLayout.getTotalScrollRange() / 2) {
                    mTitle.setTextColor(Color.WHITE);
                    ivBack.setImageResource(R.drawable.back_white);

                } else if (abc > appBarLayout.getTotalScrollRange() / 2) {
                    mTitle.setTextColor(Color.BLACK);
                    ivBack.setImageResource(R.drawable.iv_left_black_back);


                }
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The id is read again from the intent rather than cached, and an empty id just
                // stops the spinner.
                String uid = getIntent().getStringExtra("application_id");

                if (!TextUtils.isEmpty(uid)) {
                    requestAnalyse(VolunteerAnalyseActivity.this, uid);
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // Refresh is enabled only while the app bar is fully expanded (offset 0), so a
                // downward swipe inside a collapsed header scrolls instead of refreshing.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });

        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Debounces rapid taps so the details screen is not opened twice.
                if (ClickUtils.isFastClick())
                    return;
                // The position indexes the adapter's current list, which showAnalyse replaces on
                // each reload.
                VolunteerSchoolBean.ListBean.EnrollmentsBean item = majorAdapter.getData().get(position);
                Intent intent = new Intent(VolunteerAnalyseActivity.this, MajorDetailsActivity.class);
                intent.putExtra("major_id", item.getMajor_id());
                intent.putExtra("major_name", item.getMajor());
                startActivity(intent);
            }
        });
        ivMbtiHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VolunteerAnalyseActivity.this, HtmlActivity.class);
                intent.putExtra("link", "http://web.example?token="
                        + "");
                // Launched for a result so that returning from the help page triggers
                // onActivityResult and a reload.
                startActivityForResult(intent, requestCode);
            }
        });
        ivHollandHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(VolunteerAnalyseActivity.this, HtmlActivity.class);
                intent.putExtra("link", "http://web.example?token="
                        + "");
                startActivityForResult(intent, requestCode);
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code is accepted; only the request code decides whether initData reruns and
        // fetches the analysis again.
        if (requestCode == this.requestCode) {
            initData();
        }
    }

    public final void loadAnalyse(String uid) {

        // The request body holds only application_id; put can throw JSONException only for invalid
        // keys or values, so the catch just logs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("application_id", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(this, "https://api.example/application/analysis", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                // On success the loading indicator is dismissed before parsing; the whole data
                // object is reparsed from its JSON text into AnalyseBean.
                dismissLoading();
                AnalyseBean bean = new Gson().fromJson(data.toString(), AnalyseBean.class);
                showAnalyse(bean);
            }

            @Override
            public void onMessage(int code, String msg) {
                dismissLoading();
            }

            @Override
            public void onEmpty() {
                // An empty reply only stops the refresh spinner; the views keep whatever they last
                // showed.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    public final void showAnalyse(AnalyseBean bean) {
        // Replaces the major list in one call, which also notifies the RecyclerView.
        majorAdapter.setNewInstance(bean.getMajor());

        // A missing category and any unrecognised category name both fall back to the no-data
        // image.
        AnalyseBean.CategoryBean category = bean.getCategory();
        if (category == null) {
            ivCategory.setImageResource(R.drawable.volunteer_analyse_nodate);
        } else {
            switch (category.getName()) {
                case "radical":
                    ivCategory.setImageResource(R.drawable.volunteer_analyse_radical);
                    break;
                case "conservative":
                    ivCategory.setImageResource(R.drawable.volunteer_analyse_conservative);
                    break;
                case "steady":
                    ivCategory.setImageResource(R.drawable.volunteer_analyse_steady);
                    break;
                default:
                    ivCategory.setImageResource(R.drawable.volunteer_analyse_nodate);
                    break;
            }
        }


        AnalyseBean.TranscriptBean transcript = bean.getTranscript();
        tvCity.setText(transcript.getProvince());
        // The score is shown with a fixed unit suffix; the other transcript fields are shown as
        // given.
        tvScore.setText(transcript.getScore() + "分");
        tvRank.setText(transcript.getRank());
        tvRankYear.setText(transcript.getRank_year());
        tvSubject.setText(transcript.getSubject());
        tvBatchScore.setText(transcript.getBatch_score());
        tvExcessScore.setText(transcript.getExcess_score());

        // Each of the three groups, bao, chong and wen, carries a selected and a not-selected
        // value, shown side by side.
        AnalyseBean.GeneralBean general = bean.getGeneral();
        tvBaoNoSelected.setText(general.getBao().getNot_selected());
        tvBaoSelected.setText(general.getBao().getSelected());
        tvChongNotSelected.setText(general.getChong().getNot_selected());
        tvChongSelected.setText(general.getChong().getSelected());
        tvWenNotSelected.setText(general.getWen().getNot_selected());
        tvWenSelected.setText(general.getWen().getSelected());


        suggestAdapter.setNewInstance(bean.getSuggest_item());


        AnalyseBean.DistributionBean distribution = bean.getDistribution();
        // The maximum count is passed to the adapter before the list, so it is already set when
        // setNewInstance rebinds the new items.
        cityAdapter.setMaxCount(distribution.getCities_count());
        cityAdapter.setNewInstance(distribution.getCities());


        AnalyseBean.EvaluationBean evaluation = bean.getEvaluation();
        // Both evaluation results arrive as JSON text inside the reply and are parsed here only
        // when not empty.
        String holland = evaluation.getHolland();
        String mbti = evaluation.getMbti();
        Gson gson = new Gson();
        // Both headers are removed first because showAnalyse runs again on refresh or return, and
        // adding a view that already has a parent throws; removing a view that is not a child does
        // nothing.
        linearLayout.removeView(hollandView);
        linearLayout.removeView(mbtiView);

        // Four cases decide visibility and order: a header with results is placed above one that
        // only shows its help icon, and with both or neither present Holland comes first.
        if (TextUtils.isEmpty(holland) && TextUtils.isEmpty(mbti)) {
            ivHollandHelp.setVisibility(View.VISIBLE);
            ivMbtiHelp.setVisibility(View.VISIBLE);
            hollandLayout.setVisibility(View.GONE);
            mbtiLayout.setVisibility(View.GONE);
            linearLayout.addView(hollandView);
            linearLayout.addView(mbtiView);
        } else if (!TextUtils.isEmpty(holland) && TextUtils.isEmpty(mbti)) {
            hollandLayout.setVisibility(View.VISIBLE);
            ivHollandHelp.setVisibility(View.GONE);
            ivMbtiHelp.setVisibility(View.VISIBLE);
            mbtiLayout.setVisibility(View.GONE);
            linearLayout.addView(hollandView);
            linearLayout.addView(mbtiView);
            // The TypeToken subclass keeps the generic list type, so Gson can build HollandBean
            // elements rather than plain maps.
            List<AnalyseBean.EvaluationBean.HollandBean> hollandBean = gson.fromJson(holland, new TypeToken<List<AnalyseBean.EvaluationBean.HollandBean>>() {

            }.getType());
            StringBuilder sb = new StringBuilder();
            // Names are joined with no separator; entries named A and B give AB inside the fixed
            // sentence.
            for (AnalyseBean.EvaluationBean.HollandBean holld : hollandBean) {
                sb.append(holld.getName());
            }
            hollandText.setText("你是" + sb + "型人");
            volunteerAdapter.setNewInstance(hollandBean);

        } else if (!TextUtils.isEmpty(mbti)) {

            // Only MBTI exists here, so the MBTI header goes first and the Holland header shows
            // just its help icon.
            if (TextUtils.isEmpty(holland)) {
                mbtiLayout.setVisibility(View.VISIBLE);
                hollandLayout.setVisibility(View.GONE);
                ivHollandHelp.setVisibility(View.VISIBLE);
                ivMbtiHelp.setVisibility(View.GONE);
                linearLayout.addView(mbtiView);
                linearLayout.addView(hollandView);

            } else {
                mbtiLayout.setVisibility(View.VISIBLE);
                hollandLayout.setVisibility(View.VISIBLE);
                ivHollandHelp.setVisibility(View.GONE);
                ivMbtiHelp.setVisibility(View.GONE);
                linearLayout.addView(hollandView);
                linearLayout.addView(mbtiView);
                // Same Holland parsing as the Holland-only case, repeated because this branch also
                // fills the MBTI section below.
                List<AnalyseBean.EvaluationBean.HollandBean> hollandBean = gson.fromJson(holland, new TypeToken<List<AnalyseBean.EvaluationBean.HollandBean>>() {

                }.getType());
                StringBuilder sb = new StringBuilder();
                for (AnalyseBean.EvaluationBean.HollandBean holld : hollandBean) {
                    sb.append(holld.getName());
                }
                hollandText.setText("你是" + sb + "型人");
                volunteerAdapter.setNewInstance(hollandBean);
            }

            // The MBTI text is a single JSON object, unlike the Holland list, and its tag fills
            // the sentence in the header.
            AnalyseBean.EvaluationBean.MbitBean mbitBean = gson.fromJson(mbti, AnalyseBean.EvaluationBean.MbitBean.class);
            mbtiText.setText("你是" + mbitBean.getTag() + "型人");
            List<String> job_interest = mbitBean.getJob_interest();
            // Tags from an earlier load are cleared before new ones are added.
            tagLayout.removeAllViews();
            for (String text : job_interest) {
                TextView textView = new TextView(this);
                textView.setBackgroundResource(R.drawable.volunteer_analyse_mbti);

                textView.setText(text);
                textView.setTextSize(12);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(ScreenUtils2.dpToPx(10), ScreenUtils2.dpToPx(3), ScreenUtils2.dpToPx(10), ScreenUtils2.dpToPx(3));
                textView.setTextColor(getResources().getColor(R.color.label_text_accent));
                // The TextView gets layout params only when the FlexboxLayout adds it, so margins
                // can be applied only after addView.
                tagLayout.addView(textView);

                // 设置间距，需要设置到对应的父容器布局上
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                    ((FlexboxLayout.LayoutParams) layoutParams).setMargins(0, ScreenUtils2.dpToPx(3), ScreenUtils2.dpToPx(10), ScreenUtils2.dpToPx(3));
                }
                // Stops after the second child, so at most two interest tags appear; with five
                // interests the layout ends up with two tags plus the more tag, and with none only
                // the more tag.
                if (tagLayout.getFlexItemCount() == 2) {
                    break;
                }
            }

            // The trailing more tag is always added once MBTI exists and opens the full result
            // page with startActivity, so returning from it does not reload the analysis.
            TextView textView = new TextView(this);

            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(VolunteerAnalyseActivity.this, HtmlActivity.class);
                    intent.putExtra("link", "http://web.example/pages/result2/result2");
                    startActivity(intent);
                }
            });
            textView.setBackgroundResource(R.drawable.volunteer_analyse_mbti);
            textView.setText("查看更多");
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(ScreenUtils2.dpToPx(10), ScreenUtils2.dpToPx(3), ScreenUtils2.dpToPx(10), ScreenUtils2.dpToPx(3));
            textView.setTextColor(getResources().getColor(R.color.label_text_accent));
            tagLayout.addView(textView);

            // 设置间距，需要设置到对应的父容器布局上
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                ((FlexboxLayout.LayoutParams) layoutParams).setMargins(0, ScreenUtils2.dpToPx(3), ScreenUtils2.dpToPx(10), ScreenUtils2.dpToPx(3));
            }


        }


    }

    /**
     * Static wrapper that calls showAnalyse on the given activity.
     */
    public static void showAnalyse(VolunteerAnalyseActivity activity, AnalyseBean bean) {
        activity.showAnalyse(bean);
    }

    /**
     * 给颜色加上透明度
     */
    public int withAlpha(int color, float alpha) {
        // Scales the colour's existing alpha by the fraction and keeps its RGB; opaque white with
        // 0.5 gives alpha 127 after the int cast truncates 127.5.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb((int) (Color.alpha(color) * alpha), red, green, blue);
    }

    /**
     * Static wrapper that refreshes through loadAnalyse on the given activity.
     */
    public static void requestAnalyse(VolunteerAnalyseActivity activity, String uid) {
        activity.loadAnalyse(uid);
    }

    @OnClick({R.id.actionBack, R.id.super_measurement, R.id.tv_edit_volunteer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.actionBack:
                finish();
                break;
            case R.id.super_measurement:
                // Debounced so a double tap cannot open FillVolunteerActivity twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Result code 1, which differs from RESULT_OK (-1), is set before finishing so the
                // caller can tell this exit from the edit link.
                setResult(1);
                ActivityUtils.startActivity(FillVolunteerActivity.class);

                finish();
                break;
            case R.id.tv_edit_volunteer:
                // RESULT_OK returns to the FillVolunteerActivity found in the stack by initData,
                // without starting a new one.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Static accessor for the major list adapter of the given activity.
     */
    public static AnalyseResultMajorAdapter getMajorAdapter(VolunteerAnalyseActivity volunteerAnalyseActivity) {
        return volunteerAnalyseActivity.majorAdapter;
    }

    /**
     * Static accessor for the request code used by the help-page launches.
     */
    public static int getRequestCode(VolunteerAnalyseActivity volunteerAnalyseActivity) {
        return volunteerAnalyseActivity.requestCode;
    }

}
