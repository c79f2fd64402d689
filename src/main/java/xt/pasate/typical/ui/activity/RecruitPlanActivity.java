/*
 * Shows a paged list of enrollment plans filtered by province, search type, keyword, subject type
 * and school type, and lets the user narrow it with a province dialog, two option pickers, a
 * school/major tab strip and a delayed keyword search. All filter values live in activity fields,
 * and each filter change resets the shared Paging to page 1 and calls requestEnrollPlans with the
 * current fields. The response callback replaces the list on page 1, appends on later pages and
 * then advances the page, which the load-more listener registered in onLoaded reuses. Typed text
 * is posted to searchHandler with a 500 ms delay, and only the newest pending message runs. Its
 * results fill the search adapter, and picking a result makes its name the keyword and reloads the
 * plans.
 */
package xt.pasate.typical.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.common.ApiRequester;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.callback.MessageCallback;
import app.util.ActivityUtils;
import app.util.ClickUtils;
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
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.bean.RecruitPlanBean;
import xt.pasate.typical.bean.SearchResultBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;
import xt.pasate.typical.ui.adapter.EnrollSchoolAdapter;
import xt.pasate.typical.ui.adapter.RecruitPlanAdapter;
import xt.pasate.typical.ui.dialog.ProvinceDialogFragment;

/**
 * 查看招生计划
 * */

public class RecruitPlanActivity extends BaseActivity implements ProvinceDialogFragment.OnProvinceSelectedListener {

    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_plan_str)
    public TextView tvPlanStr;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.card_etput)
    public CardView cardEtput;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.tv_school_type)
    public TextView tvSchoolType;
    @BindView(R.id.tv_subject_type)
    public TextView tvSubjectType;
    @BindView(R.id.card_rusult)
    public CardView cardRusult;
    @BindView(R.id.mSearchRecyclerView)
    public RecyclerView mSearchRecyclerView;
    @BindView(R.id.layout_select)
    public RelativeLayout layoutSelect;
    @BindView(R.id.layout_search)
    public RelativeLayout layoutSearch;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    /** 省份列表 */
    public List<ProvinceBean> provinces;

    /**
     * Shared page cursor for requestEnrollPlans: filter changes reset it to 1 and each
     * successfully parsed response advances it by one.
     */
    public Paging paging = new Paging();

    /** 适配器 */
    public RecruitPlanAdapter planAdapter;
    /** 适配器 */
    public EnrollSchoolAdapter schoolAdapter;

    /**
     * Holds the selected-tab state of magicIndicator; the tab title click handlers pass their
     * index to it so the indicator line moves to the tapped tab.
     */
    public FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();
    /**
     * 点击事件处理
     */
    @OnClick({R.id.btn_back, R.id.iv_share, R.id.btn_home, R.id.tv_city, R.id.layout_subject_type, R.id.layout_school_type})
    public void onViewClicked(View view) {
        // The province and both picker actions return early when ClickUtils.isFastClick reports a
        // repeated tap; back, home and share run on every tap.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.iv_share:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.layout_subject_type:
                if ( ClickUtils.isFastClick() ) return;
                showSubjectPicker();
                break;
            case R.id.layout_school_type:
                if ( ClickUtils.isFastClick() ) return;
                showSchoolTypePicker();
                break;
            case R.id.tv_city:
                if ( ClickUtils.isFastClick() ) return;
                // While the province list has not arrived, a tap starts another load instead of
                // opening the dialog, so the user has to tap again after it finishes.
                if ( provinces != null ) {
                    ProvinceDialogFragment fragment = ProvinceDialogFragment.newInstance(provinces);
                    fragment.show(getSupportFragmentManager(), "province");
                } else loadProvinces();
                break;
        }
    }

    /**
     * 加载省份数据
     */
    public final void loadProvinces() {
        // Fills provinces from the response's data array with an empty request body; a
        // JSONException leaves provinces unchanged, so a null list makes the next city tap retry
        // the load.
        ApiRequester.postJson( this, "https://api.recruit.example/area/getProvinceList", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject object, String msg) {
                try {
                    String json = object.getString("data");
                    Gson gson = new Gson();
                    provinces = gson.fromJson(json, new TypeToken<List<ProvinceBean>>(){}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissLoading();
            }
            @Override
            public void onMessage(int code, String msg) {
                dismissLoading();
                showToast(msg);
            }
            @Override
            public void onEmpty() { }
        });
    }

    /**
     * 耗时操作的延迟句柄处理
     */
    public Handler searchHandler = new Handler() {
        // The message carries the typed keyword; searchType 1, set by the first tab, selects the
        // school search endpoint, and any other value selects the major search endpoint.
        @Override public void handleMessage( @NonNull Message msg ) {
            String keyword = ( String ) msg.obj;
            if ( searchType == 1 ) {
                requestSearchResults( keyword, "https://api.recruit.example/school/getSchoolListBySearch" );
            } else requestSearchResults( keyword, "https://api.recruit.example/school/getMajorListBySearch" );
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruit_plan;
    }

    @Override
    public void initViews() {
        mTitle.setText(R.string.recruit_plan);
    }

    @Override
    public void initData() {
        // 加载省份
        loadProvinces();
        // Without a token the plans load at once with the field defaults (province 1, keyword from
        // schoolName, subject 1, school type 1); with a token, loadUserInfo may first replace
        // provinceId and then requests the plans.
        if (TextUtils.isEmpty(getToken())) {
            requestEnrollPlans(provinceId, searchType, schoolName, subjectType, schoolType);
        } else loadUserInfo();
    }

    /**
     * Default filter state read by every requestEnrollPlans call; schoolName is sent as
     * search_keyword, is cleared when a tab is tapped and is replaced when a search result is
     * picked.
     */
    public String schoolName = "北京大学";
    public int provinceId = 1;
    /**
     * Set to tab index + 1 by the tab strip, so 1 means school search and 2 means major search.
     */
    public int searchType=1;
    /**
     * Set to picker index + 1: 1 no preference, 2 arts, 3 science, matching the parameter note on
     * requestEnrollPlans.
     */
    public int subjectType=1;
    /**
     * Set to picker index + 1: 1 undergraduate, 2 junior college.
     */
    public int schoolType=1;

    /**
     *  加载招生计划 -> 获取用户的所在地区信息
     */
    public final void loadUserInfo() {
        // The token is the only body field; a JSONException here is printed and the request still
        // goes out.
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData( this, "https://api.recruit.example/user/getUserInfo", object, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject object, String msg) {
                // The whole response object is mapped onto UserInfoBean, so the province fields
                // are read from its top level.
                UserInfoBean userInfoBean = new Gson().fromJson(object.toString(), UserInfoBean.class);
                // A province_id of 0 means the user has no region set, so the default provinceId
                // field is used instead. Otherwise the field takes the user's province, so later
                // filter changes keep sending it.
                if (userInfoBean.getProvince_id() == 0) {
                    requestEnrollPlans(provinceId, searchType, schoolName, subjectType, schoolType);
                }else {
                    provinceId = userInfoBean.getProvince_id();
                    requestEnrollPlans(provinceId, searchType, schoolName, subjectType, schoolType);
                }
                // The city label takes the returned province name in both branches, even when
                // province_id is 0.
                tvCity.setText(userInfoBean.getProvince_name());
            }
            @Override
            public void onEmpty() { }
            // Errors and empty responses are ignored here, so in those cases no plan request is
            // made and the plan list keeps no rows.
            @Override
            public void onMessage(int code, String msg) { }
        });
    }

    @Override
    public void initListeners() {
        // Both adapters start with no data; plan rows come from requestEnrollPlans and search rows
        // from requestSearchResults.
        planAdapter = new RecruitPlanAdapter( null );
        mRecyclerView.setLayoutManager( new LinearLayoutManager(this) );
        mRecyclerView.setAdapter( planAdapter );

        schoolAdapter = new EnrollSchoolAdapter( null );
        mSearchRecyclerView.setLayoutManager( new LinearLayoutManager(this) );
        mSearchRecyclerView.setAdapter( schoolAdapter );

        initMagicIndicator();
    }

    /**
     * 搜索方式切换指示器
     */
    public final void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles across the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // searchModes is a fixed two-entry array, so the strip always has two tabs.
                return searchModes == null ? 0 : searchModes.length;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(searchModes[index]);
                titleView.setNormalColor(resolveColor(R.color.gray));
                titleView.setSelectedColor(resolveColor(R.color.colorAccent));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab switches searchType (index 0 becomes 1, index 1 becomes 2)
                        // and clears the keyword, but it neither resets paging nor reloads the
                        // plan list, so the change is sent with the next filter change or
                        // load-more.
                        indicatorHelper.handlePageSelected(index);
                        // 搜索类型：1.学校 2.专业
                        searchType = index+1;
                        // Clearing the text fires afterTextChanged, which drops any pending search
                        // message and hides the result list because the text is now empty.
                        etInput.getText().clear();
                        etInput.setHint("搜索专业");
                        schoolName = "";
                    }
                });
                return titleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 27 dp width set below rather than at
                // the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3d));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 27d));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3d));
                linePagerIndicator.setColors(resolveColor(R.color.colorAccent));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator( commonNavigator );
        indicatorHelper.attachMagicIndicator( magicIndicator );
    }


    /**
     * The picker index maps to schoolType through options1 + 1; for example choosing the second
     * entry (options1 = 1) sends school_type 2.
     */
    public final void showSchoolTypePicker() {
        List<String> schoolTypes = new ArrayList<>();
        schoolTypes.add("本科生");
        schoolTypes.add("专科生");
        OptionsPickerView schoolTypePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                schoolType = options1 + 1;
                tvSchoolType.setText(schoolTypes.get(options1));
                // Resetting first makes the callback treat the response as page 1, so it replaces
                // the list and refreshes the year banner instead of appending.
                paging.resetPage();
                requestEnrollPlans(provinceId, searchType, schoolName, subjectType, schoolType);
            }
        }).setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(20)
                .setSubCalSize(20)
                .setSubmitColor(getResources().getColor(R.color.button_blue))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setTitleBgColor(getResources().getColor(R.color.toolBar))
                .setTextColorCenter(getResources().getColor(R.color.holo_red_light))
                .setLineSpacingMultiplier(2.0F)
                .setOutSideCancelable(false)
                .build();
        schoolTypePicker.setPicker(schoolTypes);
        schoolTypePicker.show();
    }


    public final void showSubjectPicker() {
        List<String> mSubjectDatas = new ArrayList<>();
        mSubjectDatas.add("不限文理");
        mSubjectDatas.add("文科");
        mSubjectDatas.add("理科");
        OptionsPickerView sPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Index to value: the first entry gives 1, the second 2, the third 3.
                subjectType = options1+1 ;
                tvSubjectType.setText(mSubjectDatas.get(options1));
                // Same reset-then-request order as the school type picker, so the new filter
                // replaces the list from page 1.
                paging.resetPage();
                requestEnrollPlans(provinceId, searchType, schoolName, subjectType, schoolType);
            }
        }).setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(20)
                .setSubCalSize(20)
                .setSubmitColor(getResources().getColor(R.color.button_blue))
                .setCancelColor(getResources().getColor(R.color.colorAccent))
                .setTitleBgColor(getResources().getColor(R.color.toolBar))
                .setTextColorCenter(getResources().getColor(R.color.holo_red_light))
                .setLineSpacingMultiplier(2.0F)
                .setOutSideCancelable(false)
                .build();
        sPicker.setPicker(mSubjectDatas);
        sPicker.show();
    }

    /** 请求招生计划 */
    public final void requestEnrollPlans( int provinceId,
                                     int searchType,          // 搜索类型 1.学校 2.专业
                                     String searchKeyword,    // 搜索关键词
                                     int subjectType,         // 文理类型 1.不限文理 2.文科 3.理科
                                     int schoolType ) {
        // The filter values come from the arguments, but the page always comes from the shared
        // paging field and the page size is fixed at 10.
        JSONObject object = new JSONObject();
        try {
            // 预备附加请求参数 && 分页查询
            object.put("province_id", provinceId);
            object.put("search_type", searchType);
            object.put("search_keyword", searchKeyword);
            object.put("subject_type", subjectType);
            object.put("school_type", schoolType);
            object.put("page", paging.page);
            object.put("limit", 10);
        } catch ( JSONException e) {
            e.printStackTrace();
        }
        // 正式发起网络请求
        ApiRequester.postJsonForData( this, "https://api.recruit.example/school/getEnrollPlanList", object, new MessageCallback() {
            @Override public void onData( int code, JSONObject object, String msg ) {
                // Load-more is switched back on for every response, success or failure, so the
                // list can request again.
                planAdapter.getLoadMoreModule().setEnableLoadMore(true);
                try {
                    String json = object.getString("list");
                    String year = object.getString("year");
                    boolean isLatest = object.getBoolean("update");
                    Gson gson = new Gson();
                    List<RecruitPlanBean> plansList = gson.fromJson(json, new TypeToken<List<RecruitPlanBean>>(){}.getType());
                    // Only page 1 updates the banner; if year is "N", an up-to-date flag reports N
                    // as synced, otherwise the text names N + 1 as not yet published and N as the
                    // year shown.
                    if (paging.isFirstPage()) {
                        if (isLatest) {
                            tvPlanStr.setText(year+"年招生计划已同步更新，供模拟参考填报志愿!");
                        } else {
                            tvPlanStr.setText(Integer.parseInt(year)+1 +"年招生计划尚未出炉，届时将第一时间同步更新！ 目前展示为"+year+"年数据，供模拟参考！");
                        }
                        planAdapter.setList(plansList);
                    } else planAdapter.addData((Collection<RecruitPlanBean>) plansList);
                    // A short page marks the end: 10 rows calls loadMoreComplete and keeps loading
                    // enabled, while 7 rows calls loadMoreEnd and stops further loads.
                    if (plansList.size() < 10) {
                        planAdapter.getLoadMoreModule().loadMoreEnd();
                    } else planAdapter.getLoadMoreModule().loadMoreComplete();
                    // + 1
                    paging.nextPage();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A failed request leaves paging unchanged, so retrying the failed load-more asks for
            // the same page again.
            @Override public void onMessage( int code, String msg ) {
                planAdapter.getLoadMoreModule().setEnableLoadMore(true);
                planAdapter.getLoadMoreModule().loadMoreFail();
            }
            @Override public void onEmpty() { }
        });
    }

    /** 学校/专业搜索请求 */
    public final void requestSearchResults(String keyword, String url) {
        // Only the keyword is sent; the endpoint chosen by searchHandler decides whether schools
        // or majors are searched.
        JSONObject object = new JSONObject();
        try {
            object.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData( this, url, object, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject object, String msg) {
                try {
                    String jsonStr = object.getString("list");
                    Gson gson = new Gson();
                    List<SearchResultBean.SchoolListBean> list = gson.fromJson(jsonStr, new TypeToken<List<SearchResultBean.SchoolListBean>>(){}.getType());
                    // An empty result hides the list instead of showing an empty panel; a
                    // non-empty one replaces all previous results.
                    if (!list.isEmpty()) {
                        mSearchRecyclerView.setVisibility(View.VISIBLE);
                        schoolAdapter.setList(list);
                    }else {
                        mSearchRecyclerView.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onEmpty() { }
            @Override
            public void onMessage(int code, String msg) { }
        });
    }

    @Override
    public void onLoaded() {

        // Load-more fires automatically when the list scrolls to its end, but not when the first
        // page does not fill the screen.
        planAdapter.getLoadMoreModule().setAutoLoadMore( true );
        planAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage( false );

        planAdapter.getLoadMoreModule().setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reuses the current filter fields; the page was already advanced by the previous
                // successful response.
                requestEnrollPlans(provinceId, searchType, schoolName, subjectType, schoolType);
            }
        });

        schoolAdapter.setOnItemClickListener( new OnItemClickListener() {
            @Override
            public void onItemClick( @NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position ) {
                if ( ClickUtils.isFastClick() ) return;
                // The picked result's name becomes the keyword for every later plan request until
                // a tab tap clears it.
                SearchResultBean.SchoolListBean dataBean = schoolAdapter.getData().get(position);
                // 作为请求参数传递
                schoolName = dataBean.getName();

                mSearchRecyclerView.setVisibility(View.GONE);
                // Turning clickability off around setText makes afterTextChanged return early, so
                // filling in the chosen name does not start another search.
                etInput.setClickable( false );
                etInput.setText( dataBean.getName() );
                etInput.setClickable( true );
                // Reset before the request so the plans for the picked name replace the current
                // list from page 1.
                paging.resetPage();
                requestEnrollPlans(provinceId, searchType, schoolName, subjectType, schoolType);
            }
        });

        planAdapter.setOnItemChildClickListener( new OnItemChildClickListener() {
            @Override
            public void onItemChildClick( @NonNull BaseQuickAdapter adapter, @NonNull View view, int position ) {
                if ( ClickUtils.isFastClick() ) return;
                // The row is read from the adapter's current data at the clicked position, then
                // dispatched on which child view was tapped.
                final RecruitPlanBean dataBean = planAdapter.getData().get( position );
                switch ( view.getId() ) {
                    case R.id.tv_school_name:
                        // School details receive both the id and the display name taken from the
                        // plan row.
                        Intent intent = new Intent(RecruitPlanActivity.this, SchoolDetailsActivity.class);
                        intent.putExtra("school_id", dataBean.getSchool_id());
                        intent.putExtra("school_name", dataBean.getSchool_name());
                        startActivity(intent);
                        break;
                    case R.id.tv_major_item:
                        // Major details open only when the row has a non-empty major_id; otherwise
                        // the tap does nothing.
                        if (!TextUtils.isEmpty(dataBean.getMajor_id())) {
                            Intent intent1 = new Intent(RecruitPlanActivity.this, MajorDetailsActivity.class);
                            intent1.putExtra("major_id", dataBean.getMajor_id());
                            startActivity( intent1 );
                        }
                        break;
                }
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // A non-clickable input marks a programmatic text change (see the search result
                // click handler), which must not trigger a search.
                if (!etInput.isClickable()) return;
                // Dropping the earlier pending message (what = 1) keeps only the newest edit:
                // typing "ab" and then "abc" within 500 ms searches only "abc", 500 ms after the
                // last keystroke.
                if ( searchHandler.hasMessages(1) ) {
                    searchHandler.removeMessages(1);
                }
                if (!TextUtils.isEmpty(s)) {
                    Message msg = Message.obtain();
                    msg.obj = s.toString();
                    msg.what = 1;
                    paging.resetPage();
                    searchHandler.sendMessageDelayed( msg, 500 );
                } else mSearchRecyclerView.setVisibility( View.GONE );
            }
        });
    }

    /**
     * Tab titles in order; a title's index + 1 becomes searchType, so index 0 is school search and
     * index 1 is major search.
     */
    public static final String[] searchModes = {"按学校查询", "按专业查询"};


    /** 选择省份返回结果 */
    @Override
    public void onProvinceSelected(ProvinceBean bean) {
        // The label shows the alias name, while the stored province_id is what later requests
        // send.
        tvCity.setText(bean.getAlias_name());
        this.provinceId = bean.getProvince_id();
        paging.resetPage();
        requestEnrollPlans(provinceId, searchType, schoolName, subjectType, schoolType);
    }

    /**
     * One-based page counter shared by the plan request and every filter change; isFirstPage
     * decides whether a response replaces the list or appends to it.
     */
    public class Paging {
        public int page = 1;
        public boolean isFirstPage() {
            return page == 1;
        }
        public void nextPage() {
            ++page;
        }
        public void resetPage() {
            this.page = 1;
        }
    }
}
