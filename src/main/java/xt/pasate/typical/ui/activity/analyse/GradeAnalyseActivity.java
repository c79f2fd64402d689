/*
 * Shows the user's score analysis and the three level school counts, and lets the user narrow
 * those counts by majors, regions and cities. Start-up loads the user info. With no score it sends
 * the user to grade entry (request 10011); otherwise it loads the analysis and then the unfiltered
 * counts. Filter and list screens return through request 1012 with the full option lists and their
 * select flags. onSelectionResult turns the selected entries into chips in the adapter and into
 * the three JSON arrays that loadSchoolsCount posts. Deleting a chip clears its flags, rebuilds
 * the arrays from the remaining chips and reloads the counts.
 */
package xt.pasate.typical.ui.activity.analyse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.style.MaterialStyle;
import com.kongzue.dialogx.dialogs.MessageDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.LogUtils;
import app.util.WeChatShare;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.AnalyseInfoBean;
import xt.pasate.typical.bean.CityBean;
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.adapter.analyse.ScreenWordAdapter;

public class GradeAnalyseActivity extends BaseActivity {

    @BindView(R.id.rv_screen_item)
    public RecyclerView mScreenRecyclerView;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.tv_batch)
    public TextView tvBatch;
    @BindView(R.id.tv_batch_score)
    public TextView tvBatchScore;
    @BindView(R.id.tv_ranking)
    public TextView tvRanking;
    @BindView(R.id.tv_same_score)
    public TextView tvSameScore;
    @BindView(R.id.tv_level_one_number)
    public TextView tvLevelOneNumber;
    @BindView(R.id.tv_level_two_number)
    public TextView tvLevelTwoNumber;
    @BindView(R.id.tv_level_three_number)
    public TextView tvLevelThreeNumber;
    @BindView(R.id.tv_area)
    public TextView tvArea;
    @BindView(R.id.tv_major)
    public TextView tvMajor;
    /**
     * Holds the chips for the current selection, whose items are SubjectBean, ProvinceBean or
     * CityBean objects; the delete handler, the array rebuild and openUniversityActivity read them
     * back by type.
     */
    public ScreenWordAdapter screenAdapter;
    /**
     * Full major tree from the last filter result, whose SubjectBean select flags decide which
     * majors become chips; it stays null until a filter screen returns one.
     */
    public AllMajorBean majorBean;
    // 选择的专业、区域、城市
    public List<ProvinceBean> provinces = new ArrayList<>();
    public List<CityBean> cities = new ArrayList<>();
    /**
     * Request filters for schoolsCount: major names, province ids (plus level 1 city area ids) and
     * city area ids. Each rebuild replaces them with new arrays instead of clearing them in place,
     * and they are passed as strings to the filter and list screens.
     */
    public JSONArray majorArray = new JSONArray();
    public JSONArray provinceArray = new JSONArray();
    public JSONArray cityArray = new JSONArray();
    /**
     * The total_number string from the last successful schoolsCount reply; it is null until one
     * arrives and is forwarded to the area, major and list screens.
     */
    public String totalNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grade_analyse;
    }

    @Override
    public void initData() {
        // Every data load starts from the user info, so a successful return from grade entry
        // re-runs the whole chain by calling initData.
        loadUserInfo();
    }

    @Override
    public void initViews() {
        // DialogX style and theme are static globals, so these settings also apply to dialogs
        // shown later from other screens.
        DialogX.globalStyle = MaterialStyle.style();
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        screenAdapter = new ScreenWordAdapter(null);
        // Chips flow left to right, wrap onto new rows and are centered vertically within each
        // row.
        FlexboxLayoutManager layout = new FlexboxLayoutManager(this);
        layout.setFlexDirection(FlexDirection.ROW);
        layout.setFlexWrap(FlexWrap.WRAP);
        layout.setJustifyContent(JustifyContent.FLEX_START);
        layout.setAlignItems(AlignItems.CENTER);
        mScreenRecyclerView.setLayoutManager(layout);
        mScreenRecyclerView.setAdapter(screenAdapter);
    }

    @Override
    public void initTitle() {
        mTitle.setText("冲稳保列表");
    }

    @Override
    public void initListeners() {
        screenAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // position indexes the adapter data as it is before the removal below.
                Object item = screenAdapter.getData().get(position);
                if (view.getId() == R.id.img_delete) {
                    if (item instanceof ProvinceBean) {
                        ProvinceBean bean = (ProvinceBean) item;
                        bean.setSelect(false);
                        // The chip's own flag is cleared above; clearSelection also clears every
                        // selected entry in provinces with the same alias name.
                        clearSelection(null, bean, null);
                    } else if (item instanceof SubjectBean) {
                        SubjectBean bean = (SubjectBean) item;
                        // A major chip's flag is cleared only inside the major tree, matched by
                        // name; the chip itself is removed next, so the rebuild below never sees
                        // it.
                        clearSelection(bean, null, null);
                    } else if (item instanceof CityBean) {
                        CityBean bean = (CityBean) item;
                        LogUtils.log("bean==" + bean.toString());
                        bean.setSelect(false);
                        clearSelection(null, null, bean);
                    }
                    screenAdapter.remove(item);
                }

                // This rebuild runs for any child click, not only delete, and uses only the chips
                // that remain and are still flagged as selected. Example: after one of two
                // province chips is deleted, provinceArray holds the other province's id plus any
                // level 1 city area ids.
                List<Object> list = screenAdapter.getData();
                provinceArray = new JSONArray();
                cityArray = new JSONArray();
                majorArray = new JSONArray();
                for (Object object : list) {
                    if (object instanceof ProvinceBean) {
                        ProvinceBean bean = (ProvinceBean) object;
                        if (bean.isSelect()) {
                            provinceArray.put(bean.getId());
                        }
                    } else if (object instanceof SubjectBean) {
                        SubjectBean bean = (SubjectBean) object;
                        if (bean.isSelect()) {
                            majorArray.put(bean.getMajor_name());
                        }
                    } else if (object instanceof CityBean) {
                        CityBean bean = (CityBean) object;
                        if (bean.isSelect()) {
                            if (bean.getLevel() == 1) {
                                provinceArray.put(bean.getArea_id());
                            } else {
                                cityArray.put(bean.getArea_id());
                            }
                        }
                    }
                }
                // The fresh arrays reload the three counts for the narrowed filter.
                loadSchoolsCount(majorArray, provinceArray, cityArray);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 录入成绩页返回
            case 10011: {
                if (resultCode == RESULT_OK) {
                    // Grade entry succeeded, so the user info and analysis load again. Any other
                    // result finishes this screen, which is how leaving the non-cancelable grade
                    // prompt exits.
                    initData();
                } else {
                    finish();
                }
            }
            break;
            // 筛选相关页面返回
            case 1012: {
                // 获取分析界面的筛选信息
                if (resultCode == RESULT_OK) {
                    if (null != data) {
                        // The area, major and list screens all return here with the full option
                        // lists. The old chips are cleared before onSelectionResult re-adds the
                        // selected ones.
                        majorBean = (AllMajorBean) data.getSerializableExtra("MajorBean");
                        provinces = (List<ProvinceBean>) data.getSerializableExtra("ProvinceBean");
                        cities = (List<CityBean>) data.getSerializableExtra("CityBean");
                        screenAdapter.getData().clear();
                        onSelectionResult(majorBean, provinces, cities);
                    }
                } else {
                    // 结果码为 1 时按当前筛选重新加载
                    if (resultCode == 1) {
                        // Result code 1 rebuilds the chips and arrays from the option lists this
                        // screen already holds.
                        screenAdapter.getData().clear();
                        onSelectionResult(majorBean, provinces, cities);
                    }
                }
            }
            break;
        }
    }

    @OnClick({R.id.img_back, R.id.btn_retrieve_score, R.id.img_home, R.id.img_filter,
            R.id.tv_level_one, R.id.tv_level_two, R.id.tv_level_three,
            R.id.tv_area, R.id.tv_major})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_retrieve_score:
                // This button only calls the share helper; grade entry is opened through
                // img_filter.
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.img_filter:
                // This uses the same request code as the start-up prompt, so an OK result reloads
                // everything and any other result finishes this screen.
                startActivityForResult(new Intent(GradeAnalyseActivity.this, GradeActivity.class), 10011);
                break;
            case R.id.tv_level_one:
                // The count text currently shown is passed as the school count for that level.
                openUniversityActivity("one", tvLevelOneNumber.getText().toString());
                break;
            case R.id.tv_level_two:
                openUniversityActivity("two", tvLevelTwoNumber.getText().toString());
                break;
            case R.id.tv_level_three:
                openUniversityActivity("three", tvLevelThreeNumber.getText().toString());
                break;
            case R.id.tv_area: {
                Intent intent = new Intent(GradeAnalyseActivity.this, AnalyseAreaActivity.class);
                intent.putExtra("ProvinceBean", (Serializable) provinces);
                intent.putExtra("MajorBean", majorBean);
                intent.putExtra("CityBean", (Serializable) cities);
                // The area screen receives the major filter as a string, while the major screen
                // below receives the area filters instead.
                intent.putExtra("MajorArray", majorArray.toString());
                intent.putExtra("total_number", totalNumber);
                startActivityForResult(intent, 1012);
            }
            break;
            case R.id.tv_major: {
                Intent intent = new Intent(GradeAnalyseActivity.this, AnalyseMajorActivity.class);
                intent.putExtra("MajorBean", majorBean);
                intent.putExtra("ProvinceArray", provinceArray.toString());
                intent.putExtra("CityArray", cityArray.toString());
                intent.putExtra("total_number", totalNumber);
                startActivityForResult(intent, 1012);
            }
            break;
            case R.id.img_home: {
                ActivityUtils.startActivity(MainActivity.class);
            }
            break;
        }
    }

    /**
     * 获取用户信息
     */
    public final void loadUserInfo() {
        // The loading indicator is dismissed in onMessage and onData.
        showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/user/getUserInfo", object, new MessageCallback() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onMessage(int code, String msg) {
                dismissLoading();
                // Code 10002 shows the signed-in-elsewhere dialog; any other message code only
                // hides the loading indicator.
                if (code == 10002) {
                    showLoginElsewhereDialog();
                }
            }

            @Override
            public void onData(int code, JSONObject result, String message) {
                dismissLoading();
                Gson gson = new Gson();
                UserInfoBean userInfoBean = gson.fromJson(result.toString(), UserInfoBean.class);
                // A null or empty score sends the user to grade entry instead of loading the
                // analysis.
                if (TextUtils.isEmpty(userInfoBean.getScore())) {
                    showInputGradeDialog();
                } else {
                    // 加载分析信息
                    loadAnalyseInfo();
                }
            }
        });
    }

    /**
     * 登录提示
     */
    public final void showLoginElsewhereDialog() {
        // setCancelable(false) means the dialog cannot be dismissed without pressing its button.
        MessageDialog.show("", "账号已在其他地方登录，请重新登录", "确定")
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // Opens the login screen and closes this one.
                        ActivityUtils.startActivity(LoginActivity.class);
                        finish();
                        return false;
                    }
                })
                .setCancelable(false);
    }

    /**
     * 输入成绩提示
     */
    public final void showInputGradeDialog() {
        // This dialog cannot be cancelled either. Its button opens grade entry with request 10011,
        // and returning without RESULT_OK finishes this screen.
        MessageDialog.show("", "输入成绩卡,大数据为您准确推荐\n合适院校", "输入成绩")
                .setOkButton(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Intent intent = new Intent(GradeAnalyseActivity.this, GradeActivity.class);
                        startActivityForResult(intent, 10011);
                        return false;
                    }
                })
                .setCancelable(false);
    }

    /**
     * 加载分析信息
     */
    public final void loadAnalyseInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Message and empty replies are ignored, so the header texts keep whatever they showed
        // before.
        ApiRequester.postJsonForData(this, "https://api.example/school/analysisSimp", object, new MessageCallback() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onMessage(int code, String msg) {

            }

            @Override
            public void onData(int code, JSONObject result, String message) {
                Gson gson = new Gson();
                AnalyseInfoBean analyseInfoBean = gson.fromJson(result.toString(), AnalyseInfoBean.class);
                // 设置成绩信息
                AnalyseInfoBean.UserBean user = analyseInfoBean.getUser();
                // Province, subject text and score are joined with no separator, and the score is
                // followed by '>'. For example, a score of 600 ends the text with "600>".
                String grade = String.format("%s%s%s", user.getProvince(), user.getSubject_text(), user.getScore() + ">");
                tvGrade.setText(grade);
                tvYear.setText("对应" + analyseInfoBean.getYear() + "年省排名");
                tvBatch.setText("我在" + analyseInfoBean.getBatch());
                tvBatchScore.setText(analyseInfoBean.getBatch_score() + "分");
                tvRanking.setText(analyseInfoBean.getRanking() + "名");
                // 设置同分考生信息
                String same_score = "同成绩考生：" + analyseInfoBean.getSame_score() + "名";
                tvSameScore.setText(same_score);
                // Null arrays make loadSchoolsCount leave out the three filter keys, so the first
                // counts are unfiltered.
                loadSchoolsCount(null, null, null);
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names; callers pass either the fields' current
     * arrays or nulls.
     */
    public final void loadSchoolsCount(JSONArray majorArray, JSONArray provinceArray, JSONArray cityArray) {
        JSONObject object = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key instead of storing JSON null, so a
            // null array sends no filter for that key.
            object.put("major_list", majorArray);
            object.put("province_list", provinceArray);
            object.put("city_list", cityArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only onData updates the views, so a failed reply keeps the previous counts and
        // totalNumber.
        ApiRequester.postJsonForData(this, "https://api.example/application/schoolsCount", object, new MessageCallback() {
            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }

            @Override
            public void onData(int code, JSONObject result, String message) {
                try {
                    // Values are read as strings, so numbers are shown as their text. A missing
                    // key throws here, and the fields after it, including totalNumber, keep their
                    // old values.
                    tvLevelOneNumber.setText(result.getString("level_one_number"));
                    tvLevelTwoNumber.setText(result.getString("level_two_number"));
                    tvLevelThreeNumber.setText(result.getString("level_three_number"));
                    totalNumber = result.getString("total_number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 清除选中状态
     */
    public final void clearSelection(SubjectBean bean, ProvinceBean provinceBean, CityBean cityBean) {
        // Each branch runs only when its argument is non-null, so callers pass the one bean being
        // deleted and nulls for the rest.
        if (majorBean != null) {
            if (bean != null) {
                for (AllMajorBean.DataBean data : majorBean.getData()) {
                    for (AllMajorBean.DataBean.ListBean listBean : data.getList()) {
                        for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : listBean.getLists()) {
                            for (SubjectBean listsBean : listsBeanX.getLists()) {
                                if (listsBean.isSelect()) {
                                    // Matching is by major name, so every selected entry with that
                                    // name anywhere in the tree is cleared.
                                    if (listsBean.getMajor_name().equals(bean.getMajor_name())) {
                                        listsBean.setSelect(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (provinces != null && !provinces.isEmpty()) {
            if (provinceBean != null) {
                for (ProvinceBean province : provinces) {
                    if (province.isSelect()) {
                        // Provinces match on alias name, and only entries already selected are
                        // touched.
                        if (province.getAlias_name().equals(provinceBean.getAlias_name())) {
                            province.setSelect(false);
                        }
                    }
                }
            }

        }
        if (cities != null && !cities.isEmpty()) {
            if (cityBean != null) {
                for (CityBean city : cities) {
                    // Cities match on area name without a select check, so every city with that
                    // name ends up unselected.
                    if (city.getArea_name().equals(cityBean.getArea_name())) {
                        city.setSelect(false);
                    }
                }
            }
        }
    }

    /**
     * type is "one", "two" or "three" from onViewClicked, and schoolCount is the text of the
     * matching count view.
     */
    public final void openUniversityActivity(String type, String schoolCount) {
        Intent intent = new Intent(GradeAnalyseActivity.this, UniversityActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("nu", schoolCount);
        intent.putExtra("total_number", totalNumber);
        intent.putExtra("MajorBean", majorBean);
        intent.putExtra("ProvinceBean", (Serializable) provinces);
        intent.putExtra("CityBean", (Serializable) cities);
        intent.putExtra("MajorArray", majorArray.toString());
        intent.putExtra("ProvinceArray", provinceArray.toString());
        intent.putExtra("CityArray", cityArray.toString());
        // The chip list is sent only when it is non-empty, so the list screen gets no adapter
        // extra when no filter is chosen.
        if (!screenAdapter.getData().isEmpty()) {
            intent.putExtra("adapter", (Serializable) screenAdapter.getData());
        }
        // The list screen returns through request 1012, like the filter screens.
        startActivityForResult(intent, 1012);
    }

    /**
     * 筛选之后的动作
     */
    public final void onSelectionResult(AllMajorBean majorBean, List<ProvinceBean> provinces, List<CityBean> cities) {
        // 专业
        if (majorBean != null) {
            // majorArray is rebuilt only when a major tree is present; with a null tree the
            // previous major names are kept and sent again.
            majorArray = new JSONArray();
            for (AllMajorBean.DataBean data : majorBean.getData()) {
                for (AllMajorBean.DataBean.ListBean listBean : data.getList()) {
                    for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : listBean.getLists()) {
                        for (SubjectBean lists : listsBeanX.getLists()) {
                            if (lists.isSelect()) {
                                majorArray.put(lists.getMajor_name());
                                // Chips are added in step order: majors in tree order first, then
                                // provinces, then cities.
                                screenAdapter.addData(lists);
                            }
                        }
                    }
                }
            }
        }
        // 大区
        if (provinces != null && !provinces.isEmpty()) {
            // The arrays are reset only when the matching list is non-empty. For a null or empty
            // list, the ids from the previous selection are kept and sent again, unless the city
            // step below resets provinceArray.
            provinceArray = new JSONArray();
            for (ProvinceBean bean : provinces) {
                if (bean.isSelect()) {
                    screenAdapter.addData(bean);
                    provinceArray.put(bean.getId());
                }
            }
        }
        // 城市
        if (cities != null && !cities.isEmpty()) {
            // cityArray is reset here, and provinceArray only when the province step did not
            // rebuild it. Level 1 cities are appended to the provinceArray built by the province
            // step above, so the province step must run first or those ids are lost.
            cityArray = new JSONArray();
            if (provinces == null || provinces.isEmpty()) {
                provinceArray = new JSONArray();
            }
            for (CityBean city : cities) {
                if (city.isSelect()) {
                    if (city.getLevel() == 1) {
                        provinceArray.put(city.getArea_id());
                    } else {
                        cityArray.put(city.getArea_id());
                    }
                    screenAdapter.addData(city);
                }
            }
        }
        // The clear in onActivityResult went straight to the data list, so this full refresh makes
        // the view match the rebuilt chips.
        screenAdapter.notifyDataSetChanged();
        // The counts reload with the rebuilt arrays, which also updates totalNumber for later
        // screens.
        loadSchoolsCount(majorArray, provinceArray, cityArray);
    }
}
