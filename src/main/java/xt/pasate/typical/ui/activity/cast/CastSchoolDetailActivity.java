/*
 * Shows one school's detail page: its name, labels and logo, plus a line chart of yearly minimum
 * scores and a bar chart of yearly admission counts for each subject group. Loading starts in
 * initData. With a token, the user profile is fetched first and then the school data; without one,
 * the school request goes out directly. The school response decides whether the charts or a
 * membership prompt are shown. The shared state is schoolDetail, which the school callback fills
 * and which renderShiftLine and the subject-tab click handler read. Chart styling is applied once
 * in initListeners, and each draw call replaces that chart's data set.
 */
package xt.pasate.typical.ui.activity.cast;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.PreferenceUtils;
import app.util.ScreenUtils2;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.SchoolDetailBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.adapter.DetailSubjectNameAdapter;
import xt.pasate.typical.ui.adapter.LegendAdapter;
import xt.pasate.typical.widget.CommItemDecoration;

/**
 * BaseActivity supplies the layout id, view binding and lifecycle hooks (initViews, initListeners,
 * initData, onLoaded). Most bound views below are shown or hidden as groups by loadSchoolInfo.
 */
public class CastSchoolDetailActivity extends BaseActivity {
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;
    @BindView(R.id.tv_school_name)
    public TextView tvSchoolName;
    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.lineChart)
    public LineChart mChart;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.legend_rv)
    public RecyclerView mChartRecyclerView;
    @BindView(R.id.legend_rv_2)
    public RecyclerView mBarRecyclerView;
    @BindView(R.id.bar_chart)
    public BarChart mBarChart;
    @BindView(R.id.rv_subject_name)
    public RecyclerView mSubjectNameRecyclerView;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_bar_chart_name)
    public TextView tvBarChartName;
    @BindView(R.id.tv_chart_name)
    public TextView tvChartName;
    @BindView(R.id.iv_bar_no_img)
    public ImageView ivBarNoImg;
    /**
     * Membership prompt shown instead of the charts when loadSchoolInfo gets false. Its tv_vipMore
     * button leads to login or to the membership page.
     */
    @BindView(R.id.layout_vip_more)
    public LinearLayout layoutVipMore;
    /**
     * Placeholder image shown in place of the line chart on the non-member path, and hidden on the
     * chart path.
     */
    @BindView(R.id.iv_line_no_img)
    public ImageView ivLineNoImg;
    @BindView(R.id.layout_toolbar)
    public LinearLayout layoutToolbar;
    @BindView(R.id.layout_line_chart)
    public LinearLayout layoutLineChart;
    @BindView(R.id.layout_bar_chart)
    public LinearLayout layoutBarChart;

    /**
     * Legend for the line chart. Each item is one ListBeanX of the selected subject group, and
     * clicking an item redraws the line chart with that entry.
     */
    public LegendAdapter scoreLegendAdapter;
    /**
     * Legend for the bar chart. renderShiftLine fills it with the same list as scoreLegendAdapter.
     */
    public LegendAdapter headcountLegendAdapter;
    /**
     * Parsed school response. It is null until the first getSchoolInfo data callback, and
     * renderShiftLine and the subject-tab click handler read it.
     */
    public SchoolDetailBean schoolDetail;
    /**
     * Subject-group tabs, backed by the shift-line list of schoolDetail. After a load or a click,
     * one item is marked selected.
     */
    public DetailSubjectNameAdapter subjectNameAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cast_school_detail;
    }

    @Override
    public void initData() {
        // Without a token, the school data is requested directly and shown in the non-member
        // layout. Otherwise the profile is fetched first, and its result decides chart visibility.
        if (TextUtils.isEmpty(getToken())) {
            loadSchoolInfo(false);
        } else {
            requestUserInfo();
        }
    }

    @Override
    public void initListeners() {
        // Assigns DialogX's global theme, so it applies to every DialogX dialog shown after this
        // point, not only the ones on this screen.
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        // Both chart setups run here. Each one also sets the other chart's no-data text, so both
        // calls are needed.
        setupLineChart();
        setupBarChart();
        // The adapters start with null data. loadSchoolInfo and renderShiftLine supply lists later
        // through setNewInstance.
        subjectNameAdapter = new DetailSubjectNameAdapter(null);
        scoreLegendAdapter = new LegendAdapter(null, "分数");
        headcountLegendAdapter = new LegendAdapter(null, "人数");
        mChartRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBarRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mChartRecyclerView.setAdapter(scoreLegendAdapter);
        mBarRecyclerView.setAdapter(headcountLegendAdapter);
        // Adds 10 dp white gaps between the horizontal legend items.
        mChartRecyclerView.addItemDecoration(new CommItemDecoration(this, LinearLayoutManager.HORIZONTAL, resolveColor(R.color.color_FFFFFF), ScreenUtils2.dpToPx(10f)));
        mBarRecyclerView.addItemDecoration(new CommItemDecoration(this, LinearLayoutManager.HORIZONTAL, resolveColor(R.color.color_FFFFFF), ScreenUtils2.dpToPx(10f)));
    }

    @Override
    public void initViews() {
        // loadSchoolInfo reads the same extra again, so the title is set both before and after the
        // request.
        String school_name = getIntent().getStringExtra("school_name");
        mTitle.setText(school_name);
        ivCollect.setVisibility(View.GONE);
    }

    @Override
    public void onLoaded() {
        // Clicking a tab redraws both charts for that group only if its list has entries, because
        // renderShiftLine reads the first entry. The tab is marked selected either way.
        subjectNameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<SchoolDetailBean.ShiftLineBean> shiftLines = subjectNameAdapter.getData();
                SchoolDetailBean.ShiftLineBean clickItem = shiftLines.get(position);
                List<SchoolDetailBean.ShiftLineBean.ListBeanX> list = clickItem.getList();
                if (!list.isEmpty()) {
                    renderShiftLine(position);
                }
                // Clears the flag on every tab before setting it on the clicked one, so one tab
                // stays selected. notifyDataSetChanged then rebinds all tabs to show the change.
                for (int i = 0; i < shiftLines.size(); i++) {
                    SchoolDetailBean.ShiftLineBean shiftLine = shiftLines.get(i);
                    if (shiftLine.isSelect()) {
                        shiftLine.setSelect(false);
                    }
                }
                clickItem.setSelect(true);
                subjectNameAdapter.notifyDataSetChanged();
            }
        });
        scoreLegendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SchoolDetailBean.ShiftLineBean.ListBeanX listBeanX = scoreLegendAdapter.getData().get(position);
                // The position also picks the line colour in drawLineChart: item 0, item 1 and all
                // later items get three different colours.
                drawLineChart(listBeanX, position);
            }
        });
        headcountLegendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from scoreLegendAdapter, which renderShiftLine fills with the same list as
                // this adapter, so the position picks the matching entry for the bar chart.
                SchoolDetailBean.ShiftLineBean.ListBeanX listBeanX = scoreLegendAdapter.getData().get(position);
                drawBarChart(listBeanX, position);
            }
        });

    }

    /**
     * Saves the profile's vip flag under "vip" in preferences, then calls loadSchoolInfo. The flag
     * passed on is whether the profile's score is non-empty, not the saved vip value.
     */
    public final void requestUserInfo() {
        // The loading indicator shown here is dismissed by the loadSchoolInfo callbacks, or by
        // this request's error callback.
        showLoading();
        JSONObject params = new JSONObject();
        try {
            // A JSONException from put is only printed, and the request still goes out with the
            // params built so far.
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/user/getUserInfo", params, new MessageCallback() {

            @Override
            public void onEmpty() {

            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                UserInfoBean userInfoBean = new Gson().fromJson(data.toString(), UserInfoBean.class);
                PreferenceUtils.putBoolean("vip", userInfoBean.isVip());
                loadSchoolInfo(!TextUtils.isEmpty(userInfoBean.getScore()));
            }

            @Override
            public void onMessage(int errCode, String msg) {
                // Code 10002 stops here with the re-login dialog. Any other error still loads the
                // school page in the non-member layout.
                if (errCode == 10002) {
                    dismissLoading();
                    showKickedOutDialog();
                } else {
                    loadSchoolInfo(false);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录或开通会员返回后刷新用户信息
        if ((requestCode == 10012 || requestCode == 10025) && resultCode == RESULT_OK) {
            // The reload goes through requestUserInfo, so the chart layout appears only if the
            // fresh profile has a non-empty score.
            requestUserInfo();
        }
    }


    @OnClick({R.id.back, R.id.iv_share, R.id.iv_home, R.id.tv_vipMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back: //返回
                finish();
                break;
            case R.id.iv_share:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.iv_home:
                // Finishes the open activities other than MainActivity, which returns the user to
                // it.
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.tv_vipMore: //开通会员
                // Without a token the user logs in first (request code 10012); otherwise the
                // membership page opens (10025). onActivityResult handles both results.
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10012);
                } else {
                    startActivityForResult(new Intent(this, VipActivity.class), 10025);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 设置柱状图样式
     */
    public final void setupBarChart() {
        // Touch is off, so the bar chart is display-only and can't be zoomed or panned.
        mBarChart.setTouchEnabled(false);//触摸
        mBarChart.setDrawBarShadow(false);//无阴影
        mBarChart.setDrawValueAboveBar(true);//值在柱子的上方
        mBarChart.getDescription().setEnabled(false);//不显示描述标签
        mBarChart.animateY(1000, Easing.Linear);//y轴动画效果
        mBarChart.animateX(1000, Easing.Linear);//x轴动画效果
        XAxis xAxis = mBarChart.getXAxis();//获取x轴
        xAxis.setDrawGridLines(false);//取消网格线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴显示的位置在底部
        YAxis yAxisRight = mBarChart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setDrawZeroLine(false);
        yAxisRight.setDrawLabels(false);
        xAxis.setGridColor(resolveColor(R.color.color_FFDDDDDD));
        xAxis.setCenterAxisLabels(false);//标签不居中
        xAxis.setAxisLineColor(resolveColor(R.color.color_FFE8E8E8));
        xAxis.setAxisLineWidth(1f);
        // A minimum of -0.3 leaves space before the first bar at x = 0. For example, with a bar
        // width of 0.5 that bar spans -0.25 to 0.25, inside the axis.
        xAxis.setAxisMinimum(-0.3f);//x轴最小值
        xAxis.setGranularity(1f);//设置最小间隔，防止出现重复

        YAxis yAxisLeft = mBarChart.getAxisLeft();
        yAxisLeft.setDrawZeroLine(true);
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setDrawGridLines(true);//绘制网格线
        yAxisLeft.setGridColor(resolveColor(R.color.color_FFDDDDDD));
        yAxisLeft.setGridLineWidth(0.8f);
        yAxisLeft.setAxisLineColor(resolveColor(R.color.color_FFE8E8E8));
        yAxisLeft.setAxisLineWidth(1f);
        // Bars always grow from zero, so bar heights can be compared directly.
        yAxisLeft.setAxisMinimum(0);//设置y轴从0起始
        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);
        // The line chart's no-data text is set here, and the bar chart's is set in setupLineChart.
        mChart.setNoDataText("暂无数据");
        mChart.setNoDataTextColor(resolveColor(R.color.color_FF666666));

    }

    /**
     * 设置折线图样式
     */
    public final void setupLineChart() {
        //触摸
        mChart.setTouchEnabled(false);
        //拖拽
        mChart.setDragEnabled(false);
        //网格背景颜色
        mChart.setDrawGridBackground(true);
        // Draws a white grid background behind the line chart.
        mChart.setGridBackgroundColor(resolveColor(R.color.color_FFFFFF));
        //描述
        mChart.getDescription().setEnabled(false);
        //关闭右边坐标轴
        YAxis yAxisRight = mChart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setDrawZeroLine(false);
        yAxisRight.setDrawLabels(false);
        //设置图的图例
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        //设置x轴
        XAxis xAxis = mChart.getXAxis();
        xAxis.setEnabled(true);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setGridColor(resolveColor(R.color.color_FFDDDDDD));
        xAxis.setCenterAxisLabels(false);//标签不居中
        xAxis.setAxisLineColor(resolveColor(R.color.color_FFE8E8E8));
        xAxis.setAxisLineWidth(1f);
        // Same -0.3 margin as the bar chart, so the first point at x = 0 is not drawn on the left
        // edge.
        xAxis.setAxisMinimum(-0.3f);//x轴最小值
        xAxis.setGranularity(1f);//设置最小间隔，防止出现重复
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridLineWidth(0.8f);

        YAxis yAxisLeft = mChart.getAxisLeft();
        yAxisLeft.setAxisMinimum(0);//设置指定最小值
        // The y range is fixed at 0 to 800 with 7 labels. drawLineChart does not recompute it from
        // the data.
        yAxisLeft.setAxisMaximum(800);
        yAxisLeft.setLabelCount(7);
        yAxisLeft.setDrawZeroLine(true);
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setDrawGridLines(true);//绘制网格线
        yAxisLeft.setGridColor(resolveColor(R.color.color_FFDDDDDD));
        yAxisLeft.setGridLineWidth(0.8f);
        yAxisLeft.setAxisLineColor(resolveColor(R.color.color_FFE8E8E8));
        yAxisLeft.setAxisLineWidth(1f);
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setNoDataTextColor(resolveColor(R.color.color_FF666666));
    }

    /**
     * Modal dialog for code 10002 that cannot be cancelled. Its only button opens LoginActivity
     * and finishes this screen.
     */
    public final void showKickedOutDialog() {
        MessageDialog builder = MessageDialog.show("", "\n\n账号已在其他地方登录，请重新登录", "确定");
        builder.setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View view) {
                ActivityUtils.startActivity(LoginActivity.class);
                finish();
                return false;
            }
        });
        builder.setCancelable(false);
    }

    /**
     * 画折线图
     */
    public final void drawLineChart(SchoolDetailBean.ShiftLineBean.ListBeanX shiftLine, int position) {
        // Each ListBean is one year. Point i sits at x = i with y = score_min, and the x formatter
        // maps index i to that year with 年 appended. For example, three years give points at x 0,
        // 1 and 2, and labels at those positions show the years.
        List<SchoolDetailBean.ShiftLineBean.ListBeanX.ListBean> list = shiftLine.getList();
        AxisBase xAxis = mChart.getXAxis();
        xAxis.setLabelCount(list.size());
        List<String> xValueList = new ArrayList<>();
        List<ILineDataSet> lineDataSets = new ArrayList<>();
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            xValueList.add(list.get(i).getYear() + "年");
            values.add(new Entry(i, list.get(i).getScore_min()));
        }
        LineDataSet lineDataSet = new LineDataSet(values, shiftLine.getName());
        // The position picks one of three colours. Circle radius 0 means only the line is drawn,
        // without point markers.
        if (position == 0) {
            lineDataSet.setColor(resolveColor(R.color.color_FF519AF3));
            lineDataSet.setCircleColor(resolveColor(R.color.color_FF519AF3));
            lineDataSet.setLineWidth(1f);
            lineDataSet.setCircleRadius(0f);
        } else if (position == 1) {
            lineDataSet.setColor(resolveColor(R.color.color_FFFEB91A));
            lineDataSet.setCircleColor(resolveColor(R.color.color_FFFEB91A));
            lineDataSet.setLineWidth(1f);
            lineDataSet.setCircleRadius(0f);
        } else {
            lineDataSet.setColor(resolveColor(R.color.color_FF48D37F));
            lineDataSet.setCircleColor(resolveColor(R.color.color_FF48D37F));
            lineDataSet.setLineWidth(1f);
            lineDataSet.setCircleRadius(0f);
        }
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setValueTextSize(11.0f);
        lineDataSet.setDrawValues(true);
        lineDataSet.setDrawFilled(false);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValueList));
        // Setting the maximum to the count leaves a margin after the last point. With three years,
        // points end at x = 2 and the axis runs from -0.3 to 3.
        xAxis.setAxisMaximum(xValueList.size());
        //把需要画的折线放入lineDataSets里面
        lineDataSets.add(lineDataSet);
        LineData lineData = new LineData(lineDataSets);
        // Values show as whole numbers by truncation, so 587.6 is labelled 587.
        lineData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        //把LineData放进lineChart里面
        mChart.setData(lineData);

        // setData replaced any earlier data, so the chart shows one line at a time, and invalidate
        // redraws it.
        mChart.invalidate();
    }


    /**
     * 画柱状图
     */
    public final void drawBarChart(SchoolDetailBean.ShiftLineBean.ListBeanX shiftLine, int position) {
        List<SchoolDetailBean.ShiftLineBean.ListBeanX.ListBean> list = shiftLine.getList();
        AxisBase xAxis = mBarChart.getXAxis();
        xAxis.setLabelCount(list.size());
        List<IBarDataSet> iBarDataSets = new ArrayList<>();
        List<String> xAxisValues = new ArrayList<>();
        List<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            xAxisValues.add(list.get(i).getYear() + "年");
            // Bar i has height enroll for year i, with the same index-to-year labels as the line
            // chart.
            values.add(new BarEntry(i, list.get(i).getEnroll()));
        }
        BarDataSet barDataSet = new BarDataSet(values, shiftLine.getName());
        // The position picks one of three bar colours, as in drawLineChart.
        if (position == 0) {
            barDataSet.setColor(resolveColor(R.color.color_FF4C66FF));
        } else if (position == 1) {
            barDataSet.setColor(resolveColor(R.color.color_FFFDA35D));
        } else {
            barDataSet.setColor(resolveColor(R.color.color_FF31D6DB));
        }
        iBarDataSets.add(barDataSet);
        // bottomAxis is the same x axis object as xAxis above, so the label count is set twice to
        // the same value.
        XAxis bottomAxis = mBarChart.getXAxis();
        BarData barData = new BarData(iBarDataSets);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        bottomAxis.setLabelCount(list.size());
        bottomAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValues));
        // Bar width grows with the number of years, in x units where bars are one unit apart: 3
        // years give 0.3, 5 give 0.5, and 10 give 1.0, at which point adjacent bars touch.
        float barWidth = list.size() / 10f; //这里的柱子宽度
        barData.setBarWidth(barWidth);
        barData.setValueTextSize(10f);
        // Replaces any earlier bar data, so one series is shown at a time.
        mBarChart.setData(barData);
        mBarChart.invalidate();
    }

    public final void showSchoolInfo(SchoolDetailBean schoolInfo) {
        List<String> summaryLabel = schoolInfo.getSummary_label();
        StringBuilder stringBuilder = new StringBuilder();
        // Each label is followed by " | ", including the last one.
        for (String s : summaryLabel) {
            stringBuilder.append(s)
                    .append(" | ");
        }
        // Drops the last two characters. ["A", "B"] builds "A | B | " (8 characters), and the
        // label becomes "A | B " with a trailing space. An empty list leaves length 0, and the
        // label text is left unchanged.
        if (stringBuilder.length() > 1) {
            String label = stringBuilder.substring(0, stringBuilder.length() - 2);
            tvLabel.setText(label);
        }
        tvSchoolName.setText(schoolInfo.getSchool_name());
        // The callback can arrive after the activity is destroyed. Glide rejects requests for a
        // destroyed activity, so the logo load is skipped then.
        if (!isDestroyed()) {
            Glide.with(this).load(schoolInfo.getImage()).centerCrop().into(ivLogo);
        }
    }

    /**
     * isVip only chooses between the chart layout and the membership prompt. The request itself is
     * the same either way and always carries the current token.
     */
    public final void loadSchoolInfo(boolean isVip) {
        String schoolId = getIntent().getStringExtra("school_id");
        String schoolName = getIntent().getStringExtra("school_name");
        mTitle.setText(schoolName);
        JSONObject params = new JSONObject();
        try {
            params.put("school_id", schoolId);
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/school/getSchoolInfo", params, new MessageCallback() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                // Dismissed before parsing, so the indicator closes even when school_info is
                // missing and getString throws.
                dismissLoading();
                try {
                    // school_info is read as a string from data and parsed by Gson into
                    // SchoolDetailBean.
                    String schoolInfo = data.getString("school_info");
                    schoolDetail = new Gson().fromJson(schoolInfo, SchoolDetailBean.class);
                    showSchoolInfo(schoolDetail);
                    if (isVip) {
                        tvChartName.setVisibility(View.VISIBLE);
                        tvBarChartName.setVisibility(View.VISIBLE);
                        layoutBarChart.setVisibility(View.VISIBLE);
                        layoutLineChart.setVisibility(View.VISIBLE);
                        layoutVipMore.setVisibility(View.GONE);
                        ivBarNoImg.setVisibility(View.GONE);
                        ivLineNoImg.setVisibility(View.GONE);
                        // With a null or empty shift-line list, the chart layouts stay visible but
                        // nothing is drawn, and the charts show their no-data text.
                        if (schoolDetail.getShift_line() != null && !schoolDetail.getShift_line().isEmpty()) {
                            // More than three groups scroll in one horizontal row; three or fewer
                            // wrap with FlexboxLayoutManager.
                            if (schoolDetail.getShift_line().size() > 3) {
                                mSubjectNameRecyclerView.setLayoutManager(new LinearLayoutManager(CastSchoolDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            } else {
                                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(CastSchoolDetailActivity.this);
                                mSubjectNameRecyclerView.setLayoutManager(flexboxLayoutManager);
                            }
                            mSubjectNameRecyclerView.setAdapter(subjectNameAdapter);
                            // The first group is preselected and drawn, matching the
                            // single-selection state that the tab click handler keeps.
                            schoolDetail.getShift_line().get(0).setSelect(true);
                            subjectNameAdapter.setNewInstance(schoolDetail.getShift_line());
                            layoutLineChart.setVisibility(View.VISIBLE);
                            // This guard is needed because renderShiftLine reads the first entry
                            // of the group's list.
                            if (!schoolDetail.getShift_line().get(0).getList().isEmpty()) {
                                renderShiftLine(0);
                            }

                        }
                    } else {
                        // Non-member layout: chart titles and charts are hidden, and the
                        // placeholder images and membership prompt are shown.
                        tvChartName.setVisibility(View.GONE);
                        tvBarChartName.setVisibility(View.GONE);
                        layoutBarChart.setVisibility(View.GONE);
                        layoutLineChart.setVisibility(View.GONE);
                        layoutVipMore.setVisibility(View.VISIBLE);
                        ivBarNoImg.setVisibility(View.VISIBLE);
                        ivLineNoImg.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // Every error closes the loading indicator, but only 10002 opens the re-login
                // dialog. Other errors leave the page showing only the title.
                dismissLoading();
                if (code == 10002) {
                    showKickedOutDialog();
                }
            }
        });
    }

    /**
     * Preconditions: schoolDetail is loaded, index is within its shift-line list, and that group's
     * list is non-empty, because the first entry is drawn.
     */
    public final void renderShiftLine(int index) {
        SchoolDetailBean.ShiftLineBean shiftLine = schoolDetail.getShift_line().get(index);
        List<SchoolDetailBean.ShiftLineBean.ListBeanX> list = shiftLine.getList();
        // Chart titles join school name, province name and group name with a fixed suffix: yearly
        // minimum score here, yearly admission count for the bar chart.
        tvChartName.setText(schoolDetail.getSchool_name() + schoolDetail.getUser_info_province_name() + schoolDetail.getShift_line().get(index).getName() + "历年最低分");
        tvBarChartName.setText(schoolDetail.getSchool_name() + schoolDetail.getUser_info_province_name() + schoolDetail.getShift_line().get(index).getName() + "历年录取人数");
        // Both charts start with the group's first entry in the first colour. The legends then
        // receive the full list so the other entries can be chosen.
        drawLineChart(list.get(0), 0);
        scoreLegendAdapter.setNewInstance(list);

        drawBarChart(list.get(0), 0);
        headcountLegendAdapter.setNewInstance(list);
    }

}
