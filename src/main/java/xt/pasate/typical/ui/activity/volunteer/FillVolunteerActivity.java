/*
 * Runs the school-picking screen of an application form. The user narrows a paged server list of
 * schools with drop-down filters, picks schools and majors for each one, and submits the selection
 * as a new or updated application. Filter choices live as select flags on the filter adapters'
 * items and are copied into greenDAO tables only when a panel is confirmed. loadSchoolsCount
 * builds a request from those flags, shows the counts on the confirm buttons and the three
 * navigator tabs, and on a refresh resets the pager and calls loadSchools. Each page is merged
 * with pendingSchools and selectedSchools before display, and the selection is saved as a local
 * draft row keyed by the stored phone value.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import app.callback.ActionCallback;
import app.callback.IndexPredicate;
import app.callback.MessageCallback;
import app.callback.PairCallback;
import app.callback.SizeCallback;
import app.common.ApiRequester;
import app.db.DbManager;
import app.event.EventMarker;
import app.event.StatusEvent;
import app.listener.ClickListener;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.App;
import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.CityBean;
import xt.pasate.typical.bean.CityListBean;
import xt.pasate.typical.bean.CollegeFilterBean;
import xt.pasate.typical.bean.DbVolunteerBean;
import xt.pasate.typical.bean.GenerateBean;
import xt.pasate.typical.bean.NatureListBean;
import xt.pasate.typical.bean.PayInfoBean;
import xt.pasate.typical.bean.SchoolLevelBean;
import xt.pasate.typical.bean.SchoolTypeListBean;
import xt.pasate.typical.bean.ScopeBean;
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.bean.VolunteerSchoolBean;
import xt.pasate.typical.eventbean.WeiXin;
import xt.pasate.typical.greendao.db.CityBeanDao;
import xt.pasate.typical.greendao.db.CityListBeanDao;
import xt.pasate.typical.greendao.db.DbVolunteerBeanDao;
import xt.pasate.typical.greendao.db.NatureListBeanDao;
import xt.pasate.typical.greendao.db.SchoolLevelBeanDao;
import xt.pasate.typical.greendao.db.SchoolTypeListBeanDao;
import xt.pasate.typical.greendao.db.ScopeBeanDao;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.analyse.AnalyseMajorActivity;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;
import xt.pasate.typical.ui.adapter.HotCityAdapter;
import xt.pasate.typical.ui.adapter.college.CollegeNatureAdapter;
import xt.pasate.typical.ui.adapter.rank.CityAdapter;
import xt.pasate.typical.ui.adapter.rank.SchoolRankAdapter;
import xt.pasate.typical.ui.adapter.rank.TypeClassAdapter;
import xt.pasate.typical.ui.adapter.volunteer.VolunteerAdapter;
import xt.pasate.typical.ui.dialog.VipDialogFragment;
import xt.pasate.typical.ui.dialog.VolunteerDialogFragment;
import xt.pasate.typical.widget.TextThumbSeekBar;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

/**
 * The activity also acts as listener for the application dialog (onSubmitSchools,
 * onSchoolsUpdated) and the membership dialog (onOpenVip), so those dialogs call back into this
 * class instead of owning any selection state.
 */
public class FillVolunteerActivity extends BaseActivity implements VolunteerDialogFragment.VolunteerDialogListener, VipDialogFragment.VipDialogListener {
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.iv_gif)
    ImageView ivGif;
    @BindView(R.id.drop_down_menu)
    DropDownMenuVolunteer mDropDownMenu;
    @BindView(R.id.tv_selectCount)
    TextView tvSelectCount;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_size_count)
    TextView tvSizeCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_originalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.layout_vipButton)
    LinearLayout layoutVipButton;
    @BindView(R.id.layout_vipImg)
    RelativeLayout layoutVipImg;
    @BindView(R.id.layout_type)
    LinearLayout layoutType;
    @BindView(R.id.layout_coupon)
    RelativeLayout layoutCoupon;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Read from preferences in initData. When it is not empty it is parsed with Long.parseLong to
     * make the draft row id, so it must hold only decimal digits. When it is empty, draft saving
     * and loading are skipped.
     */
    private String phone;
    /**
     * Set from the clicked navigator tab index (0, 1 or 2). loadSchools maps it to the "level"
     * field of the request and leaves the field out for any other value.
     */
    private int educationLevel;//选取高校的等级

    private AllMajorBean majorBean;//专业库
    /**
     * Non-null only when the launching intent carried a "bean" list. onViewClicked relies on that
     * to choose updateSchools (edit the application identified by volunteerId) over uploadSchools
     * (create a new one).
     */
    private List<VolunteerSchoolBean.ListBean> initialSchools;//默认已选的学校
    /**
     * Holds the live ListBean objects the user has checked. contains, indexOf and remove all go
     * through ListBean.equals, so they match by whatever that method compares rather than by
     * object identity.
     */
    private List<VolunteerSchoolBean.ListBean> selectedSchools = new ArrayList<>();//已选学校集合
    private DbVolunteerBeanDao volunteerDao;//志愿表


    /**
     * One counter shared by every list load. Each filter or tab change resets it to 1, and every
     * successful loadSchools response advances it.
     */
    private PageState pager = new PageState();
    private String[] tabNames = {"地区", "类型", "专业", "查询范围"};//筛选条件标题
    private List<View> dropViews = new ArrayList<>();//筛选条件弹出视图集合
    private List<String> tabTitles = new ArrayList<>();//tab栏标题
    private FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();//快速切换辅助类
    private CommonNavigator commonNavigator;//默认导航类
    private VipDialogFragment vipDialog;//会员对话框
    private NatureListBeanDao natureListDao;//高校性质数据库
    private SchoolLevelBeanDao schoolLevelDao;//高校层次数据库
    private SchoolTypeListBeanDao schoolTypeDao;//高校类别数据库
    private CityListBeanDao cityListDao;//省份筛选数据库
    private CityBeanDao cityBeanDao;//地区城市筛选数据库
    private ScopeBeanDao scopeDao;//查询范围数据库
    private UserInfoBean userInfo;//用户信息
    /**
     * Names of the chosen majors. loadSchools, loadSchoolsCount and startAnalyse all read it. It
     * is rebuilt by applyMajorSelection and filled from the local subject table in loadFilterData
     * only while it is still empty.
     */
    private JSONArray majorArray = new JSONArray();//已选专业数组
    private JSONArray typeArray = new JSONArray();//已选类型数组
    private JSONArray provinceArray = new JSONArray();//已选省份数组
    private JSONArray cityArray = new JSONArray();//已选城市数组
    private JSONArray natureArray = new JSONArray();//已选性质数组
    private JSONArray levelArray = new JSONArray();//已选层次数组
    /**
     * Sum of regular_count over every rule in the latest loadSchools response. It is passed to
     * VolunteerDialogFragment as its capacity argument.
     */
    private int batchIndex;//各批次可选院校总数
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private VolunteerAdapter volunteerAdapter;//学校适配器
    private View emptyView;//空布局
    /**
     * The total_number string from the last schoolsCount response. It stays null until a count
     * request succeeds, and startAnalyse forwards it as is.
     */
    private String totalNumber;//所选高校总数
    private CityAdapter cityAdapter;//省份适配器
    private HotCityAdapter hotCityAdapter;//城市适配器
    private HotCityAdapter hotAreaAdapter;//地区适配器
    private CollegeNatureAdapter natureAdapter;//高校性质适配器
    private TypeClassAdapter typeClassAdapter;//高校类型适配器
    private SchoolRankAdapter schoolRankAdapter;//高校层次适配器
    private SuperButton cityResetButton, cityConfirmButton;//省份、城市、地区的重置和确认按钮
    private SuperButton typeResetButton, typeConfirmButton;//类型、层次、性质的重置和确认按钮
    private TextView resetScopeText, confirmScopeText;//冲稳保和录取率的重置和确认按钮
    private TextView impactText, stableText;
    private TextThumbSeekBar impactSeekBar, stableSeekBar;
    /**
     * Assigned only inside loadSchools' success callback. countSelectedSchools, canSelectSchool
     * and the major-toggle handler iterate it, so they depend on at least one page having loaded.
     */
    private List<VolunteerSchoolBean.RulesBean> rules;//该批次的选择规则
    /**
     * Id of the application being edited. It is seeded from the intent and replaced when
     * VolunteerGenerateActivity returns RESULT_OK with an "id" extra.
     */
    private String volunteerId;
    private String batchType;
    /**
     * The whole last page response. Besides supplying rules and counts, its getName() and
     * getType() are read when submitting, so uploadSchools and updateSchools need a page to have
     * loaded first.
     */
    private VolunteerSchoolBean schoolData;//接口返回的学校数据
    /**
     * Schools whose obedience flag or major checks were changed on screen. loadSchools swaps these
     * exact instances into each incoming page, so local edits survive a reload or a filter change.
     */
    private List<VolunteerSchoolBean.ListBean> pendingSchools = new ArrayList<>();//调剂状态或专业有变动的学校


    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_volunteer;
    }

    /**
     * Handles results from the two screens this activity starts for a result: 1012 from
     * startAnalyse (major analysis) and 10023 from uploadSchools or updateSchools (the generated
     * application).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The analysis screen returns the edited major tree. applyMajorSelection rebuilds
            // majorArray and the subject table, and loadSchoolsCount(true) then reloads the counts
            // and the first page with the new majors.
            case 1012:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        majorBean = (AllMajorBean) data.getSerializableExtra("MajorBean");
                        if (majorBean != null) {
                            applyMajorSelection(majorBean);
                            loadSchoolsCount(true);
                        }
                    }
                }
                break;
            case 10023:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        volunteerId = data.getStringExtra("id");
                    }
                } else if (resultCode == 1) {
                    if (data != null) {
                        selectedSchools = (List<VolunteerSchoolBean.ListBean>) data.getSerializableExtra("bean");
                        if (!selectedSchools.isEmpty()) {
                            saveDbVolunteer(selectedSchools);
                        } else {
                            deleteDbVolunteer(phone);
                        }
                        // countSelectedSchools counts only schools whose batch appears in rules.
                        // For example, with 3 selected schools where only 2 have a batch listed in
                        // rules, the label shows 2, whereas elsewhere the label shows the raw list
                        // size.
                        tvSelectCount.setText(countSelectedSchools() + "");
                        List<VolunteerSchoolBean.ListBean> list = volunteerAdapter.getData();
                        for (int i = 0; i < list.size(); i++) {
                            VolunteerSchoolBean.ListBean listBean = list.get(i);
                            List<VolunteerSchoolBean.ListBean.EnrollmentsBean> enrollments = listBean.getEnrollments();
                            // A row that is still selected takes the returned school's obedience
                            // flag, and each of its enrollments is checked exactly when the
                            // returned school's enrollment list contains it. A row that is no
                            // longer selected is fully unchecked and its obedience flag reset to
                            // 0.
                            if (selectedSchools.contains(listBean)) {
                                for (VolunteerSchoolBean.ListBean school : selectedSchools) {
                                    if (school.equals(listBean)) {
                                        listBean.setIs_obedience(school.getIs_obedience());
                                        List<VolunteerSchoolBean.ListBean.EnrollmentsBean> majors = school.getEnrollments();
                                        for (int j = 0; j < enrollments.size(); j++) {
                                            if (majors.contains(enrollments.get(j))) {
                                                enrollments.get(j).setMajorCheck(true);
                                            } else {
                                                enrollments.get(j).setMajorCheck(false);
                                            }
                                        }
                                    }
                                    volunteerAdapter.notifyItemChanged(i);
                                }
                            } else {
                                listBean.setCheck(false);
                                listBean.setIs_obedience(0);
                                for (VolunteerSchoolBean.ListBean.EnrollmentsBean enrollmentsBean : enrollments) {
                                    if (enrollmentsBean.isMajorCheck()) {
                                        enrollmentsBean.setMajorCheck(false);
                                    }
                                }
                                volunteerAdapter.notifyItemChanged(i);
                            }
                        }
                        // Pending schools may be off screen or on pages not yet loaded. They get
                        // the same treatment without adapter notifications, because loadSchools
                        // swaps them into future pages and must not bring back stale checks.
                        // Iterating a copy keeps the loop independent of the live list.
                        List<VolunteerSchoolBean.ListBean> list1 = new ArrayList<>(pendingSchools);
                        for (int i = 0; i < list1.size(); i++) {
                            VolunteerSchoolBean.ListBean listBean = list1.get(i);
                            List<VolunteerSchoolBean.ListBean.EnrollmentsBean> enrollments = listBean.getEnrollments();
                            if (selectedSchools.contains(listBean)) {
                                for (VolunteerSchoolBean.ListBean school : selectedSchools) {
                                    if (school.equals(listBean)) {
                                        listBean.setIs_obedience(school.getIs_obedience());
                                        List<VolunteerSchoolBean.ListBean.EnrollmentsBean> majors = school.getEnrollments();
                                        for (int j = 0; j < enrollments.size(); j++) {
                                            if (majors.contains(enrollments.get(j))) {
                                                enrollments.get(j).setMajorCheck(true);
                                            } else {
                                                enrollments.get(j).setMajorCheck(false);
                                            }
                                        }
                                    }
                                }
                            } else {
                                listBean.setCheck(false);
                                listBean.setIs_obedience(0);
                                for (VolunteerSchoolBean.ListBean.EnrollmentsBean enrollmentsBean : enrollments) {
                                    if (enrollmentsBean.isMajorCheck()) {
                                        enrollmentsBean.setMajorCheck(false);
                                    }
                                }
                            }
                        }
                    }
                } else if (resultCode == 2) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void initData() {
        // The filter DAOs come from DbManager's session, while the draft DAO below comes from the
        // App session. Both are needed before loadFilterData and any call to saveDbVolunteer.
        natureListDao = DbManager.getInstance().getDaoSession().getNatureListBeanDao();
        schoolLevelDao = DbManager.getInstance().getDaoSession().getSchoolLevelBeanDao();
        schoolTypeDao = DbManager.getInstance().getDaoSession().getSchoolTypeListBeanDao();
        cityBeanDao = DbManager.getInstance().getDaoSession().getCityBeanDao();
        cityListDao = DbManager.getInstance().getDaoSession().getCityListBeanDao();
        scopeDao = DbManager.getInstance().getDaoSession().getScopeBeanDao();
        layoutLoading.setVisibility(View.VISIBLE);
        volunteerId = getIntent().getStringExtra("id");
        // A "bean" extra means an existing application is being edited. Its schools become the
        // selection and immediately overwrite the local draft row for this account.
        initialSchools = (List<VolunteerSchoolBean.ListBean>) getIntent().getSerializableExtra("bean");
        phone = PreferenceUtils.getString("phone");
        volunteerDao = ((App) getApplication()).getDaoSession().getDbVolunteerBeanDao();
        if (initialSchools != null) {
            selectedSchools.addAll(initialSchools);
            saveDbVolunteer(selectedSchools);
            tvSelectCount.setText(selectedSchools.size() + "");
        } else {//其他页面进来时携带筛选条件
            // Without "bean", the caller may pass preset filter lists. They are written straight
            // into the adapters, which are built in initListeners, so that method must have run
            // first. loadFilterData later fills only the adapters that are still empty, so these
            // presets are kept.
            List<SchoolTypeListBean> typeBean = (List<SchoolTypeListBean>) getIntent().getSerializableExtra("type_list");
            List<NatureListBean> natureBean = (List<NatureListBean>) getIntent().getSerializableExtra("nature_list");
            List<SchoolLevelBean> levelBean = (List<SchoolLevelBean>) getIntent().getSerializableExtra("level_list");
            majorBean = (AllMajorBean) getIntent().getSerializableExtra("MajorBean");
            if (typeBean != null) {
                typeClassAdapter.setNewInstance(typeBean);
            }
            if (natureBean != null) {
                natureAdapter.setNewInstance(natureBean);
                // The type tab is highlighted (index 2 is the tab index used for type, level and
                // nature throughout) when any preset type or nature item is already selected.
                int type = typeClassAdapter.countSelected();
                int nature = natureAdapter.getSelectedCount();
                if (type != 0 || nature != 0) {
                    mDropDownMenu.setTabTextColor(2);
                }
            }
            if (levelBean != null) {
                schoolRankAdapter.setNewInstance(levelBean);
                int level = schoolRankAdapter.countSelected();
                if (level != 0) {
                    mDropDownMenu.setTabTextColor(2);
                }
            }

            //本地账号存在备选表时将志愿表中的学校加入已选学校集合中
            if (!TextUtils.isEmpty(phone)) {
                org.greenrobot.greendao.query.QueryBuilder<DbVolunteerBean> builder = volunteerDao.queryBuilder();
                builder.where(DbVolunteerBeanDao.Properties.Id.eq(Long.parseLong(phone)));
                if (builder.list().size() > 0) {
                    DbVolunteerBean dbVolunteerBean = builder.list().get(0);
                    selectedSchools.addAll(dbVolunteerBean.getList());
                    tvSelectCount.setText(selectedSchools.size() + "");
                }
            }
            // Applying the preset majors here, before loadFilterData, fills majorArray first.
            // loadFilterData then leaves it alone because it only reads the subject table when
            // majorArray is empty.
            majorBean = (AllMajorBean) getIntent().getSerializableExtra("MajorBean");
            if (majorBean != null) {
                applyMajorSelection(majorBean);
            }
        }
        // Three independent requests start here. The user info response calls
        // loadSchoolsCount(true), which fills the navigator tabs and loads the first page of
        // schools, so no list loads until user info succeeds.
        loadFilterData();
        loadUserInfo();
        loadVipProducts();
    }


    @Override
    public void initListeners() {
        // One dialog instance is reused everywhere. Callers check isVisible first so that the same
        // fragment is not shown twice.
        vipDialog = VipDialogFragment.newInstance(1);
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).asGif().load(R.drawable.ic_loading).apply(options).into(ivGif);
        initNavigator();
        // The "type" extra is read again in loadSchoolsCount (priority field) and
        // copySchoolsForSubmit (which extra fields are copied). All three places must agree on its
        // values.
        int type = getIntent().getIntExtra("type", 0);
        volunteerAdapter = new VolunteerAdapter(null, false, false, type);

        cityAdapter = new CityAdapter(null);
        natureAdapter = new CollegeNatureAdapter(null);
        schoolRankAdapter = new SchoolRankAdapter(null);
        hotCityAdapter = new HotCityAdapter(null);
        hotAreaAdapter = new HotCityAdapter(null);
        typeClassAdapter = new TypeClassAdapter(null);

        volunteerAdapter.setAnimationEnable(false);
        // This view becomes the content area under the drop-down menu and holds the swipe-refresh
        // layout around the school list.
        View contentView = getLayoutInflater().inflate(R.layout.refresh_layout_view, null);
        recyclerView = contentView.findViewById(R.id.rv);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setColorSchemeResources(R.color.colorGreen, R.color.colorGreen);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(volunteerAdapter);
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_layout, recyclerView, false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The region panel has three four-column grids: provinces (cityAdapter), the single
        // user-province entry (hotAreaAdapter) and the hot list (hotCityAdapter).
        View cityView = getLayoutInflater().inflate(R.layout.drop_city_filter_view, null);
        RecyclerView cityRecyclerView = cityView.findViewById(R.id.city_rv);
        RecyclerView hotAreaRecyclerView = cityView.findViewById(R.id.hot_area_rv);
        RecyclerView hotCityRecyclerView = cityView.findViewById(R.id.hot_city_rv);
        cityResetButton = cityView.findViewById(R.id.resetButton);
        cityConfirmButton = cityView.findViewById(R.id.confirmButton);
        cityRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        hotAreaRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        hotCityRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        hotCityRecyclerView.setAdapter(hotCityAdapter);
        hotAreaRecyclerView.setAdapter(hotAreaAdapter);

        // The scope panel has two seek bars whose values are shown as percentages and kept in the
        // ScopeBean table when confirmed.
        View scopeView = getLayoutInflater().inflate(R.layout.fragment_drop_user_layout, null);
        impactText = scopeView.findViewById(R.id.tv_risk);
        stableText = scopeView.findViewById(R.id.tv_probability);
        impactSeekBar = scopeView.findViewById(R.id.seek_risk);
        stableSeekBar = scopeView.findViewById(R.id.seek_probability);
        resetScopeText = scopeView.findViewById(R.id.tv_none);
        confirmScopeText = scopeView.findViewById(R.id.tv_complete);

        // The third panel is only a placeholder. Opening tab 2 starts the major analysis screen
        // instead of showing it, as the drop-down predicate in onLoaded shows.
        View rankView = getLayoutInflater().inflate(R.layout.refresh_content_view, null);


        View typeView = getLayoutInflater().inflate(R.layout.drop_type_filter_view, null);
        RecyclerView natureRecyclerView = typeView.findViewById(R.id.nature_rv);
        RecyclerView typeRankRecyclerView = typeView.findViewById(R.id.type_rank_rv);
        RecyclerView typeClassRecyclerView = typeView.findViewById(R.id.type_class_rv);
        typeResetButton = typeView.findViewById(R.id.resetButton);
        typeConfirmButton = typeView.findViewById(R.id.confirmButton);
        natureRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        typeRankRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        typeClassRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        cityRecyclerView.setAdapter(cityAdapter);
        typeRankRecyclerView.setAdapter(schoolRankAdapter);
        natureRecyclerView.setAdapter(natureAdapter);
        typeClassRecyclerView.setAdapter(typeClassAdapter);

        // The panel order must match tabNames, because the menu pairs each title with the view at
        // the same position.
        dropViews.add(cityView);
        dropViews.add(typeView);
        dropViews.add(rankView);
        dropViews.add(scopeView);
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabNames), dropViews, contentView);
    }

    @Override
    public void initViews() {
        mTitle.setText("模拟填报");
    }

    @Override
    public void onLoaded() {
        // After the menu closes, three checks run against the current tab in turn: type filters
        // stored, region filters stored, and both seek bars at 20. Each call replaces the previous
        // state, so the seek-bar check decides the final selected state.
        mDropDownMenu.setOnDropCloseListener(new ClickListener() {
            @Override
            public void onClick() {
                List<NatureListBean> natures = natureListDao.loadAll();
                List<SchoolLevelBean> levels = schoolLevelDao.loadAll();
                List<SchoolTypeListBean> types = schoolTypeDao.loadAll();
                List<CityBean> hotCity = cityBeanDao.loadAll();
                List<CityListBean> city = cityListDao.loadAll();
                if (natures.isEmpty() && levels.isEmpty() && types.isEmpty()) {
                    mDropDownMenu.setCurrentTabSelected(false);
                } else {
                    mDropDownMenu.setCurrentTabSelected(true);
                }
                if (hotCity.isEmpty() && city.isEmpty()) {
                    mDropDownMenu.setCurrentTabSelected(false);
                } else {
                    mDropDownMenu.setCurrentTabSelected(true);
                }
                if (stableSeekBar.getProgress() == 20 && impactSeekBar.getProgress() == 20) {
                    mDropDownMenu.setCurrentTabSelected(false);
                } else {
                    mDropDownMenu.setCurrentTabSelected(true);
                }
            }
        });
        // Returning false keeps the panel closed. Nothing opens until user info has loaded,
        // non-members get the membership dialog, and tab 2 opens the analysis screen. Any other
        // tab first runs resetFilterSelection, so toggles the user made without confirming are
        // replaced by the stored choice.
        mDropDownMenu.setOnDropDownListener(new IndexPredicate() {
            @Override
            public boolean test(int index) {
                if (userInfo == null) {
                    return false;
                }
                if (!userInfo.isVip()) {
                    if (!vipDialog.isVisible()) {
                        vipDialog.show(getSupportFragmentManager(), "vip1");
                    }
                    return false;
                } else {
                    switch (index) {
                        case 2:
                            startAnalyse();
                            mDropDownMenu.closeMenu();
                            return false;
                    }
                }
                resetFilterSelection();
                return true;
            }
        });
        // Moving a seek bar only updates its label. The value is saved only when the scope panel
        // is confirmed.
        impactSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                impactText.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        stableSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                stableText.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Row clicks are debounced through ClickUtils.isFastClick and open the school details
        // screen, with the id passed as a string.
        volunteerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                VolunteerSchoolBean.ListBean bean = volunteerAdapter.getData().get(position);
                Intent intent = new Intent(FillVolunteerActivity.this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", bean.getSchool_id() + "");
                intent.putExtra("school_name", bean.getSchool());
                startActivity(intent);
            }
        });
        // A tap on a major inside a row opens its details only when the enrollment has a non-empty
        // major_id.
        volunteerAdapter.setSecondaryListener(new PairCallback() {
            @Override
            public void onPair(int parentPosition, int childPosition) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                VolunteerSchoolBean.ListBean bean = volunteerAdapter.getData().get(parentPosition);
                VolunteerSchoolBean.ListBean.EnrollmentsBean enrollmentsBean = bean.getEnrollments().get(childPosition);
                if (!TextUtils.isEmpty(enrollmentsBean.getMajor_id())) {
                    Intent intent = new Intent(FillVolunteerActivity.this, MajorDetailsActivity.class);
                    intent.putExtra("major_id", enrollmentsBean.getMajor_id());
                    intent.putExtra("major_name", enrollmentsBean.getMajor());
                    startActivity(intent);
                }
            }
        });
        // This handler reads userInfo without a null check, so it relies on user info having
        // loaded, which is also what allows the list to load at all.
        volunteerAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                VolunteerSchoolBean.ListBean bean = volunteerAdapter.getData().get(position);
                if (view.getId() == R.id.tv_analyse_school) {
                    Intent intent = new Intent(FillVolunteerActivity.this, SchoolDetailsActivity.class);
                    intent.putExtra("school_id", bean.getSchool_id() + "");
                    intent.putExtra("school_name", bean.getSchool());
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_follow_process) {
                    if (!userInfo.isVip()) {
                        if (!vipDialog.isVisible()) {
                            vipDialog.show(getSupportFragmentManager(), "vip1");
                        }
                        return;
                    }
                    // Toggles obedience between 1 and 0. Going from 1 to 0 shows a warning and
                    // drops the school from pendingSchools only if none of its majors are checked.
                    // Going from 0 to 1 adds it, so the on-screen change is swapped into later
                    // pages.
                    if (bean.getIs_obedience() == 1) {
                        showToast("建议服从调剂,以免滑档!");
                        if (bean.getEnrollSelectNu() == 0 && pendingSchools.contains(bean)) {
                            pendingSchools.remove(bean);
                        }
                    } else {
                        pendingSchools.add(bean);
                    }
                    bean.setIs_obedience(bean.getIs_obedience() != 0 ? 0 : 1);
                    volunteerAdapter.notifyItemChanged(position);
                }
            }
        });
        // Callback for the adapter's own membership prompt. It only opens the shared membership
        // dialog.
        volunteerAdapter.setPrimaryListener(new ActionCallback() {
            @Override
            public void onAction() {
                if (!vipDialog.isVisible()) {
                    vipDialog.show(getSupportFragmentManager(), "vip1");
                }
            }
        });
        // Toggles one major of one school and keeps three things in step: the school's check and
        // obedience flags, its enrollSelectNu counter, and its place in selectedSchools and
        // pendingSchools. The result is saved to the draft row at the end.
        volunteerAdapter.setActionListener(new SizeCallback() {
            @Override
            public void onSize(int parentPosition, int childPosition) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!userInfo.isVip()) {
                    if (!vipDialog.isVisible()) {
                        vipDialog.show(getSupportFragmentManager(), "vip1");
                    }
                    return;
                }
                VolunteerSchoolBean.ListBean bean = volunteerAdapter.getData().get(parentPosition);
                VolunteerSchoolBean.ListBean.EnrollmentsBean enrollmentsBean = bean.getEnrollments().get(childPosition);


                // Limits apply only when a school is first chosen. Adding further majors to an
                // already checked school skips canSelectSchool.
                if (!bean.isCheck()) {//学校未选
                    if (!canSelectSchool(bean)) {
                        return;
                    }
                }

                // A per-school major cap comes from the rule matching the school's batch. For
                // example, with regular_major_count 6 and enrollSelectNu already 6, checking a
                // seventh major shows a toast and stops, while unchecking is never blocked.
                if (!enrollmentsBean.isMajorCheck()) {
                    for (VolunteerSchoolBean.RulesBean ruleBean : rules) {
                        if (bean.getBatch().equals(ruleBean.getBatch())) {
                            int count = ruleBean.getRegular_major_count();
                            if (bean.getEnrollSelectNu() == count) {
                                showToast("当前院校最多可选" + count + "个专业");
                                return;
                            }
                        }
                    }
                }

                // The counter moves with the flag, so enrollSelectNu always equals the number of
                // checked majors as long as every toggle goes through this handler.
                bean.setRefresh(true);
                enrollmentsBean.setMajorCheck(!enrollmentsBean.isMajorCheck());
                if (enrollmentsBean.isMajorCheck()) {
                    bean.setEnrollSelectNu(bean.getEnrollSelectNu() + 1);
                } else {
                    bean.setEnrollSelectNu(bean.getEnrollSelectNu() - 1);
                }


                // The first checked major marks the school, and turns obedience on if the school
                // allows it (can_obedience 1) and it is off. set(indexOf) stores this on-screen
                // instance, so the selection and the list share the same object.
                if (enrollmentsBean.isMajorCheck()) {
                    if (bean.getIs_obedience() == 0 && bean.getCan_obedience() == 1) {
                        bean.setIs_obedience(1);
                    }
                    if (!bean.isCheck()) {//学校未选
                        bean.setCheck(true);
                    }
                    if (!selectedSchools.contains(bean)) {
                        selectedSchools.add(bean);
                    } else {
                        selectedSchools.set(selectedSchools.indexOf(bean), bean);
                    }
                    pendingSchools.add(bean);
                } else {
                    // Unchecking the last major takes the school out completely and resets
                    // obedience where allowed. With majors still checked, the entry is only
                    // refreshed.
                    if (bean.getEnrollSelectNu() == 0) {
                        selectedSchools.remove(bean);
                        pendingSchools.remove(bean);
                        bean.setCheck(false);
                        if (bean.getCan_obedience() == 1) {
                            bean.setIs_obedience(0);
                        }
                    } else {
                        if (selectedSchools.contains(bean)) {
                            selectedSchools.set(selectedSchools.indexOf(bean), bean);
                        }
                    }
                }
                saveDbVolunteer(selectedSchools);
                tvSelectCount.setText(selectedSchools.size() + "");
                volunteerAdapter.notifyItemChanged(parentPosition);

            }
        });
        // Toggling a filter item calls loadSchoolsCount(false), which only updates the totals on
        // the confirm buttons. The list and the stored filters stay unchanged until confirm.
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CityListBean cityListBean = cityAdapter.getData().get(position);
                cityListBean.setSelect(!cityListBean.isSelect());
                cityAdapter.notifyItemChanged(position);
                loadSchoolsCount(false);
            }
        });

        hotCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CityBean cityBean = hotCityAdapter.getData().get(position);
                cityBean.setSelect(!cityBean.isSelect());
                hotCityAdapter.notifyItemChanged(position);
                loadSchoolsCount(false);
            }
        });

        hotAreaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CityBean cityBean = hotAreaAdapter.getData().get(position);
                cityBean.setSelect(!cityBean.isSelect());
                hotAreaAdapter.notifyItemChanged(position);
                loadSchoolsCount(false);
            }
        });
        natureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                NatureListBean natureBean = natureAdapter.getData().get(position);
                natureBean.setSelect(!natureBean.isSelect());
                natureAdapter.notifyItemChanged(position);
                loadSchoolsCount(false);
            }
        });

        typeClassAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SchoolTypeListBean schoolTypeBean = typeClassAdapter.getData().get(position);
                schoolTypeBean.setSelect(!schoolTypeBean.isSelect());
                typeClassAdapter.notifyItemChanged(position);
                loadSchoolsCount(false);
            }
        });

        schoolRankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SchoolLevelBean schoolLevelBean = schoolRankAdapter.getData().get(position);
                schoolLevelBean.setSelect(!schoolLevelBean.isSelect());
                schoolRankAdapter.notifyItemChanged(position);
                loadSchoolsCount(false);
            }
        });

        // Clears the three region grids and reloads with loadSchoolsCount(true). That request is
        // built from the adapter flags, not the tables, so running it before the table deletes
        // below still sends an empty region filter.
        cityResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.resetPage();
                List<CityListBean> cities = cityAdapter.getData();
                for (CityListBean city : cities) {
                    if (city.isSelect()) {
                        city.setSelect(false);
                    }
                }
                List<CityBean> areas = hotAreaAdapter.getData();
                for (CityBean area : areas) {
                    if (area.isSelect()) {
                        area.setSelect(false);
                    }
                }
                List<CityBean> hotCities = hotCityAdapter.getData();
                for (CityBean hotCity : hotCities) {
                    if (hotCity.isSelect()) {
                        hotCity.setSelect(false);
                    }
                }
                cityAdapter.notifyDataSetChanged();
                cityConfirmButton.setText("确定");
                mDropDownMenu.setCurrentTabSelected(false);
                loadSchoolsCount(true);

                cityBeanDao.deleteAll();
                cityListDao.deleteAll();
            }
        });

        // Going back to 20/20 and deleting the row marks the scope as default. loadFilterData
        // reinserts a 20/20 row the next time it finds the table empty.
        resetScopeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                impactSeekBar.setProgress(20);
                stableSeekBar.setProgress(20);
                scopeDao.deleteAll();
                mDropDownMenu.setCurrentTabSelected(false);
            }
        });

        // The scope table holds at most one row: it is cleared before each insert. A 20/20 pair
        // counts as default for tab coloring, as in loadFilterData and resetFilterSelection.
        confirmScopeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScopeBean bean = new ScopeBean();
                bean.setStable(stableSeekBar.getProgress());
                bean.setImpact(impactSeekBar.getProgress());
                scopeDao.deleteAll();
                scopeDao.insert(bean);
                if (stableSeekBar.getProgress() == 20 && impactSeekBar.getProgress() == 20) {
                    mDropDownMenu.setTabDefaultColor(6);
                    mDropDownMenu.setCurrentTabSelected(false);
                } else {
                    mDropDownMenu.setTabTextColor(6);
                    mDropDownMenu.setCurrentTabSelected(true);
                }
            }
        });
        // Replaces the stored region filters with the items currently selected. User-province and
        // hot-list items share cityBeanDao, while provinces go to cityListDao. cityTag records
        // whether anything was stored and drives the tab's selected state before the reload.
        cityConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.resetPage();
                cityBeanDao.deleteAll();
                cityListDao.deleteAll();
                boolean cityTag = false;
                List<CityListBean> cities = cityAdapter.getData();
                for (CityListBean city : cities) {
                    if (city.isSelect()) {
                        cityListDao.insert(city);
                        cityTag = true;
                    }
                }
                List<CityBean> areas = hotAreaAdapter.getData();
                for (CityBean area : areas) {
                    if (area.isSelect()) {
                        cityBeanDao.insert(area);
                        cityTag = true;
                    }
                }
                List<CityBean> hotCities = hotCityAdapter.getData();
                for (CityBean hotCity : hotCities) {
                    if (hotCity.isSelect()) {
                        cityBeanDao.insert(hotCity);
                        cityTag = true;
                    }
                }
                if (cityTag) {
                    mDropDownMenu.setCurrentTabSelected(true);
                } else {
                    mDropDownMenu.setCurrentTabSelected(false);
                }
                loadSchoolsCount(true);
            }
        });
        // Same pattern for type, level and nature: clear the three tables, insert the selected
        // items, set the tab state from whether any were inserted, then reload counts and the
        // first page.
        typeConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                schoolLevelDao.deleteAll();
                natureListDao.deleteAll();
                schoolTypeDao.deleteAll();
                pager.resetPage();
                boolean selectTag = false;
                List<SchoolTypeListBean> types = typeClassAdapter.getData();
                for (SchoolTypeListBean type : types) {
                    if (type.isSelect()) {
                        schoolTypeDao.insert(type);
                        selectTag = true;
                    }
                }
                List<SchoolLevelBean> levels = schoolRankAdapter.getData();
                for (SchoolLevelBean level : levels) {
                    if (level.isSelect()) {
                        schoolLevelDao.insert(level);
                        selectTag = true;
                    }
                }
                List<NatureListBean> natures = natureAdapter.getData();
                for (NatureListBean nature : natures) {
                    if (nature.isSelect()) {
                        natureListDao.insert(nature);
                        selectTag = true;
                    }
                }
                if (selectTag) {
                    mDropDownMenu.setCurrentTabSelected(true);
                } else {
                    mDropDownMenu.setCurrentTabSelected(false);
                }
                loadSchoolsCount(true);

            }
        });

        // Clears the type, level and nature flags and tables, puts back the plain confirm label
        // and reloads. That replaces the total from the last preview, as loadSchoolsCount relabels
        // the button once it answers.
        typeResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.resetPage();
                List<SchoolTypeListBean> typeBeans = typeClassAdapter.getData();
                for (SchoolTypeListBean type : typeBeans) {
                    if (type.isSelect()) {
                        type.setSelect(false);
                    }
                }
                List<SchoolLevelBean> schoolLevelBeans = schoolRankAdapter.getData();
                for (SchoolLevelBean level : schoolLevelBeans) {
                    if (level.isSelect()) {
                        level.setSelect(false);
                    }
                }
                List<NatureListBean> natureBeans = natureAdapter.getData();
                for (NatureListBean nature : natureBeans) {
                    if (nature.isSelect()) {
                        nature.setSelect(false);
                    }
                }
                mDropDownMenu.setCurrentTabSelected(false);
                schoolLevelDao.deleteAll();
                natureListDao.deleteAll();
                schoolTypeDao.deleteAll();
                typeClassAdapter.notifyDataSetChanged();
                typeConfirmButton.setText("确定");
                loadSchoolsCount(true);
            }
        });

        // Load-more also fires when the first page does not fill the screen. Each trigger asks for
        // pager.page, which the previous successful response has already advanced.
        volunteerAdapter.getLoadMoreModule().setAutoLoadMore(true);
        volunteerAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        volunteerAdapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stopping the scroll before loading keeps a running fling from racing the
                // appended rows.
                recyclerView.stopScroll();
                reloadSchools();
            }
        });
        // Pull to refresh starts again from page 1, or retries the user info if it has not
        // loaded yet.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (userInfo == null) {
                    loadUserInfo();
                } else {
                    resetAndLoad();
                }
            }
        });
    }


    /**
     * Back finishes the activity, while the second back control opens VolunteerActivity.
     * Submit-list and generate both need at least one selected school. Generate edits the existing
     * application when initialSchools is set and creates a new one otherwise.
     */
    @OnClick({R.id.iv_back, R.id.tv_back, R.id.tv_generate, R.id.tv_submitList, R.id.layout_vipImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_back:
                ActivityUtils.startActivity(VolunteerActivity.class);
                break;
            case R.id.tv_submitList:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (selectedSchools.isEmpty()) {
                    showToast("请最少选择一个意向志愿!");
                } else {
                    showVolunteerDialog(selectedSchools);
                }
                break;
            case R.id.tv_generate:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (selectedSchools.isEmpty()) {
                    showToast("请最少选择一个意向志愿!");
                    return;
                }
                if (initialSchools != null) {
                    updateSchools(selectedSchools);
                } else {
                    uploadSchools(selectedSchools);
                }
                break;
            case R.id.layout_vip_img:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(FillVolunteerActivity.this, VipActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 开始分析专业
     */
    private void startAnalyse() {
        // Rebuilds the filter arrays from the current adapter flags, including any toggles not yet
        // confirmed, and sends them with majorBean and totalNumber to the analysis screen. Its
        // result comes back to onActivityResult under request code 1012.
        typeArray = new JSONArray();
        provinceArray = new JSONArray();
        cityArray = new JSONArray();
        natureArray = new JSONArray();
        levelArray = new JSONArray();
        List<SchoolTypeListBean> typeBeans = typeClassAdapter.getData();
        for (SchoolTypeListBean typeBean : typeBeans) {
            if (typeBean.isSelect()) {
                typeArray.put(typeBean.getName());
            }
        }

        List<CityListBean> cityListBeans = cityAdapter.getData();
        for (CityListBean cityListBean : cityListBeans) {
            if (cityListBean.isSelect()) {
                provinceArray.put(cityListBean.getId());
            }
        }

        List<NatureListBean> natureBeans = natureAdapter.getData();
        for (NatureListBean natureBean : natureBeans) {
            if (natureBean.isSelect()) {
                natureArray.put(natureBean.getName());
            }
        }

        List<SchoolLevelBean> schoolLevelBeans = schoolRankAdapter.getData();
        for (SchoolLevelBean schoolLevelBean : schoolLevelBeans) {
            if (schoolLevelBean.isSelect()) {
                levelArray.put(schoolLevelBean.getName());
            }
        }

        // Only the first user-province entry is read. loadUserInfo appends one entry built from
        // the user's province to this adapter.
        List<CityBean> cityBeans = hotAreaAdapter.getData();
        if (!cityBeans.isEmpty()) {
            CityBean cityBean = cityBeans.get(0);
            if (cityBean.isSelect()) {
                provinceArray.put(cityBean.getArea_id());
            }
        }

        List<CityBean> cityBeanList = hotCityAdapter.getData();
        // Hot-list items with level 1 go into the province array and all others into the city
        // array, the same split loadSchoolsCount sends as province_list and city_list.
        for (CityBean cityBean : cityBeanList) {
            if (cityBean.isSelect()) {
                if (cityBean.getLevel() == 1) {
                    provinceArray.put(cityBean.getArea_id());
                } else {
                    cityArray.put(cityBean.getArea_id());
                }
            }
        }

        Intent intent = new Intent(FillVolunteerActivity.this, AnalyseMajorActivity.class);
        intent.putExtra("total_number", totalNumber);
        intent.putExtra("MajorBean", majorBean);
        intent.putExtra("MajorArray", majorArray.toString());
        intent.putExtra("ProvinceArray", provinceArray.toString());
        intent.putExtra("CityArray", cityArray.toString());
        intent.putExtra("LevelArray", levelArray.toString());
        intent.putExtra("NatureArray", natureArray.toString());
        intent.putExtra("TypeArray", typeArray.toString());
        startActivityForResult(intent, 1012);
    }


    /**
     * 加载学校列表
     */
    private void loadSchools() {

        // The page body carries only the token, the page number, the majors and the tab level. The
        // region and type filters affect only the count request in the code shown here.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("page", pager.page);
            jsonObject.put("major_list", majorArray);
            switch (educationLevel) {
                case 0:
                    jsonObject.put("level", "one");
                    break;
                case 1:
                    jsonObject.put("level", "two");
                    break;
                case 2:
                    jsonObject.put("level", "three");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The blocking loading dialog is shown only for page 1, so load-more pages rely on the
        // adapter footer instead.
        if (pager.isFirstPage()) {
            showLoading();
        }
        ApiRequester.postJsonForData(this, "https://api.example/application/schools", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                if (pager.isFirstPage()) {
                    dismissLoading();
                }
                refreshLayout.setRefreshing(false);
                recyclerView.setVisibility(View.VISIBLE);
                layoutLoading.setVisibility(View.GONE);
                volunteerAdapter.getLoadMoreModule().setLoadMoreView(new com.chad.library.adapter.base.loadmore.SimpleLoadMoreView());
                volunteerAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // Any page response replaces schoolData and rules, so the rules and batch totals
                // used for selection limits always come from the latest page.
                schoolData = new Gson().fromJson(data.toString(), VolunteerSchoolBean.class);
                List<VolunteerSchoolBean.ListBean> dataBeanList = schoolData.getList();
                batchType = schoolData.getType();
                layoutType.setVisibility(View.VISIBLE);

                // For example, rules with regular_count 10 and 6 give batchIndex 16. It is reset
                // first so repeated pages do not add up.
                batchIndex = 0;
                rules = schoolData.getRules();
                for (int i = 0; i < rules.size(); i++) {
                    batchIndex = batchIndex + rules.get(i).getRegular_count();
                }

                tvSizeCount.setText(schoolData.getBatch_rules().getBatch_all_count() + "");
                // Equal items from the server are replaced by the pending instances themselves, so
                // their obedience flag and major checks appear as the user left them.
                if (!pendingSchools.isEmpty() && !dataBeanList.isEmpty()) {
                    for (int i = 0; i < pendingSchools.size(); i++) {
                        for (int j = 0; j < dataBeanList.size(); j++) {
                            if (pendingSchools.get(i).equals(dataBeanList.get(j))) {
                                dataBeanList.set(j, pendingSchools.get(i));
                            }
                        }
                    }
                }
                // The selected-schools merge skips pending schools. Pending entries already
                // carry their own check state from the replacement above, and merging on top
                // would overwrite them.
                if (!selectedSchools.isEmpty() && !dataBeanList.isEmpty()) {
                    for (int i = 0; i < selectedSchools.size(); i++) {
                        // Every selected school is flagged as checked, whether or not it is on
                        // this page.
                        selectedSchools.get(i).setCheck(true);
                        for (int j = 0; j < dataBeanList.size(); j++) {
                            if (selectedSchools.get(i).equals(dataBeanList.get(j)) && !pendingSchools.contains(dataBeanList.get(j))) {
                                dataBeanList.get(j).setCheck(true);
                                dataBeanList.get(j).setIs_obedience(selectedSchools.get(i).getIs_obedience());
                                List<VolunteerSchoolBean.ListBean.EnrollmentsBean> beans = selectedSchools.get(i).getEnrollments();
                                for (VolunteerSchoolBean.ListBean.EnrollmentsBean bean : beans) {
                                    // Matching enrollments are replaced with the selected school's
                                    // enrollment objects, which carry the majorCheck flags, so the
                                    // row shows the user's major picks.
                                    if (dataBeanList.get(j).getEnrollments().contains(bean)) {
                                        int index = dataBeanList.get(j).getEnrollments().indexOf(bean);
                                        dataBeanList.get(j).getEnrollments().set(index, bean);
                                    }
                                }
                            }
                        }
                    }
                }
                // Page 1 replaces the adapter data and shows the empty view when nothing came
                // back. Later pages are appended.
                if (pager.isFirstPage()) {
                    volunteerAdapter.setNewInstance(dataBeanList);
                    if (dataBeanList.isEmpty()) {
                        volunteerAdapter.setEmptyView(emptyView);
                    }
                } else {
                    volunteerAdapter.addData((Collection<VolunteerSchoolBean.ListBean>) dataBeanList);
                }
                // An empty page ends paging. For non-members load-more is also switched off, so
                // the footer will not trigger again.
                if ((dataBeanList.isEmpty())) {
                    if (!userInfo.isVip()) {
                        volunteerAdapter.getLoadMoreModule().setEnableLoadMore(false);
                        volunteerAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        volunteerAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                } else {
                    volunteerAdapter.getLoadMoreModule().loadMoreComplete();
                }
                // The page moves on after every successful response, including an empty one. The
                // failure path below leaves it alone, so a retry asks for the same page.
                pager.nextPage();
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String message) {
                if (pager.isFirstPage()) {
                    dismissLoading();
                }
                refreshLayout.setRefreshing(false);
                layoutLoading.setVisibility(View.GONE);
                volunteerAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // loadMoreFail leaves the footer in its failed state, so the adapter can ask for
                // the same page again.
                volunteerAdapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(FillVolunteerActivity.this, "https://api.example/user/getUserInfo", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                // Membership decides the adapter's edit mode and which of the two membership areas
                // is shown.
                userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
                volunteerAdapter.setEditMode(userInfo.isVip());
                if (userInfo.isVip()) {
                    layoutVipButton.setVisibility(View.VISIBLE);
                    layoutVipImg.setVisibility(View.GONE);
                } else {
                    layoutVipButton.setVisibility(View.GONE);
                    layoutVipImg.setVisibility(View.VISIBLE);
                }

                // Builds an entry for the user's province and preselects it when a stored region
                // row has the same area_name. The entry is appended, and only the first one in the
                // list is ever read.
                List<CityBean> dbAreas = cityBeanDao.loadAll();
                CityBean bean = new CityBean(userInfo.getProvince_id(), userInfo.getProvince_name());
                for (CityBean dbArea : dbAreas) {
                    if (dbArea.getArea_name().equals(userInfo.getProvince_name())) {
                        bean.setSelect(true);
                    }
                }
                hotAreaAdapter.addData(bean);
                // This is where the first count and the first page of schools are requested for
                // the screen.
                loadSchoolsCount(true);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String message) {
                // On failure the loading overlay and refresh spinner are cleared, so
                // pull-to-refresh can try user info again.
                layoutLoading.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                showToast(message);
            }
        });
    }

    /**
     * 获取会员商品
     */
    private void loadVipProducts() {

        // Requests at most 3 products on channel 0 and shows only the first one's prices.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("channel", 0);
            jsonObject.put("limit", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(this, "https://api.example/vip/getOnlineProductList", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                PayInfoBean payInfoBean = new Gson().fromJson(data.toString(), PayInfoBean.class);
                List<PayInfoBean.ListBean> list = payInfoBean.getList();
                if (!list.isEmpty()) {
                    PayInfoBean.ListBean bean = list.get(0);
                    tvPrice.setText(bean.getSelling_price());
                    tvOriginalPrice.setText(bean.getOriginal_price());
                    // The coupon row is shown only for a non-zero coupon_price.
                    if (bean.getCoupon_price() != 0) {
                        layoutCoupon.setVisibility(View.VISIBLE);
                        tvCoupon.setText("限时抵扣" + bean.getCoupon_price() + "元");
                    } else {
                        layoutCoupon.setVisibility(View.GONE);
                    }
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String message) {
                dismissLoading();
            }
        });
    }

    /**
     * Counts selected schools whose batch appears in any rule. The break counts each school at
     * most once even when several rules share its batch. For example, 3 selections with batches A,
     * A and C against rules for A and B give 2.
     */
    private int countSelectedSchools() {
        int count = 0;
        for (VolunteerSchoolBean.ListBean enroll : selectedSchools) {
            for (VolunteerSchoolBean.RulesBean rule : rules) {
                if (rule.getBatch().equals(enroll.getBatch())) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }


    /**
     * 初始化导航栏
     */
    private void initNavigator() {
        // Adjust mode spreads the tabs across the width. The tab count follows tabTitles, which is
        // empty until loadSchoolsCount(true) fills it with three titles, so no tabs exist before
        // then.
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabTitles.get(index));
                colorTransitionPagerTitleView.setNormalColor(resolveColor(R.color.colorTabText));
                colorTransitionPagerTitleView.setSelectedColor(resolveColor(R.color.colorThemeText));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click stores its index as educationLevel and starts again from
                        // page 1 for that level. The blocking loading dialog covers the reload.
                        navigatorHelper.handlePageSelected(index);
                        educationLevel = index;
                        pager.resetPage();
                        recyclerView.smoothScrollToPosition(1);
                        loadSchools();
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Indicator sizes are converted from dp: a 3dp tall, 27dp wide line with 3dp
                // rounded ends.
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 27.0));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0));
                indicator.setColors(resolveColor(R.color.colorThemeText));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        navigatorHelper.attachMagicIndicator(magicIndicator);
    }

    /**
     * Kept as one entry point shared by load-more and the count refresh.
     */
    private void reloadSchools() {
        loadSchools();
    }

    /**
     * 刷新页面数据
     */
    private void resetAndLoad() {
        // Load-more is turned off while page 1 reloads so the footer cannot ask for a stale page
        // at the same time. Both loadSchools callbacks turn it back on.
        volunteerAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pager.resetPage();
        loadSchools();
    }

    /**
     * 加载筛选条件数据
     */
    private void loadFilterData() {

        //加载查询范围
        if (!scopeDao.loadAll().isEmpty()) {
            // Restores the stored scope values into the seek bars and their labels. With no stored
            // row, a 20/20 default is inserted so that the table later holds exactly one row.
            ScopeBean scopeBean = scopeDao.loadAll().get(0);
            if (scopeBean.getStable() == 20 && scopeBean.getImpact() == 20) {
                mDropDownMenu.setTabDefaultColor(6);
            } else {
                mDropDownMenu.setTabTextColor(6);
            }
            stableSeekBar.setProgress(scopeBean.getStable());
            impactSeekBar.setProgress(scopeBean.getImpact());
            stableText.setText(scopeBean.getStable() + "%");
            impactText.setText(scopeBean.getImpact() + "%");
        } else {
            mDropDownMenu.setTabDefaultColor(6);
            ScopeBean scopeBean = new ScopeBean();
            scopeBean.setStable(20);
            scopeBean.setImpact(20);
            scopeDao.insert(scopeBean);
            stableText.setText("20%");
            impactText.setText("20%");
        }

        //加载专业列表
        List<SubjectBean> majorBeans = DbManager.getInstance().getDaoSession().getSubjectBeanDao().loadAll();
        // Stored majors highlight the major tab (index 4) even when majorArray was already filled
        // from the intent.
        if (!majorBeans.isEmpty()) {
            if (majorArray.length() == 0) {
                for (SubjectBean majorBean : majorBeans) {
                    majorArray.put(majorBean.getMajor_name());
                }
            }
            mDropDownMenu.setTabTextColor(4);
        }

        //加载高校层次、性质、类别
        List<NatureListBean> natures = natureListDao.loadAll();
        List<SchoolLevelBean> levels = schoolLevelDao.loadAll();
        List<SchoolTypeListBean> types = schoolTypeDao.loadAll();
        if (!natures.isEmpty() || !levels.isEmpty() || !types.isEmpty()) {
            mDropDownMenu.setTabTextColor(2);
        }

        //加载高校城市
        List<CityBean> hotCity = cityBeanDao.loadAll();
        List<CityListBean> city = cityListDao.loadAll();
        if (!hotCity.isEmpty() || !city.isEmpty()) {
            mDropDownMenu.setTabTextColor(0);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/application/filter", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                CollegeFilterBean bean = new Gson().fromJson(data.toString(), CollegeFilterBean.class);
                // Type, level and nature items are filled only into empty adapters, so preset
                // lists from initData keep their own flags. The province list is always replaced.
                if (natureAdapter.getData().isEmpty()) {
                    List<NatureListBean> nature = bean.getNatureList();
                    for (NatureListBean b : nature) {
                        if (natures.contains(b)) {
                            b.setSelect(true);
                        }
                    }
                    natureAdapter.setNewInstance(nature);
                }

                if (typeClassAdapter.getData().isEmpty()) {
                    List<SchoolTypeListBean> schoolTypes = bean.getSchoolTypeList();
                    for (SchoolTypeListBean b : schoolTypes) {
                        if (types.contains(b)) {
                            b.setSelect(true);
                        }
                    }
                    typeClassAdapter.setNewInstance(schoolTypes);
                }

                if (schoolRankAdapter.getData().isEmpty()) {
                    List<SchoolLevelBean> schoolLevels = bean.getSchoolLevel();
                    for (SchoolLevelBean b : schoolLevels) {
                        if (levels.contains(b)) {
                            b.setSelect(true);
                        }
                    }
                    schoolRankAdapter.setNewInstance(schoolLevels);
                }
                List<CityListBean> citys = bean.getCityList();
                for (CityListBean c : citys) {
                    if (city.contains(c)) {
                        c.setSelect(true);
                    }
                }
                cityAdapter.setNewInstance(citys);
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String message) {

            }
        });

        // The hot list is downloaded separately and items matching stored region rows are
        // preselected. A malformed "list" field is logged and leaves the adapter as it was.
        ApiRequester.postJsonForData(this, "https://api.example/misc/getHotAreaList", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    String list = data.getString("list");
                    List<CityBean> areas = new Gson().fromJson(list, new TypeToken<List<CityBean>>() {
                    }.getType());
                    for (CityBean area : areas) {
                        if (hotCity.contains(area)) {
                            area.setSelect(true);
                        }
                    }
                    hotCityAdapter.setNewInstance(areas);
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

    /**
     * 恢复筛选条件选中状态
     */
    private void resetFilterSelection() {
        // Sets every filter item's flag from the stored tables, so toggles the user made without
        // confirming are dropped when a panel reopens. It then highlights the type and region tabs
        // when they have stored rows and colors the scope tab from the seek bars.
        List<NatureListBean> natures = natureListDao.loadAll();
        List<SchoolLevelBean> levels = schoolLevelDao.loadAll();
        List<SchoolTypeListBean> types = schoolTypeDao.loadAll();
        List<CityBean> hotCity = cityBeanDao.loadAll();
        List<CityListBean> city = cityListDao.loadAll();
        List<NatureListBean> natureBeans = natureAdapter.getData();
        for (NatureListBean nature : natureBeans) {
            if (natures.contains(nature)) {
                nature.setSelect(true);
            } else {
                nature.setSelect(false);
            }
        }
        natureAdapter.notifyDataSetChanged();

        List<SchoolTypeListBean> typeBeans = typeClassAdapter.getData();
        for (SchoolTypeListBean type : typeBeans) {
            if (types.contains(type)) {
                type.setSelect(true);
            } else {
                type.setSelect(false);
            }
        }
        typeClassAdapter.notifyDataSetChanged();

        List<SchoolLevelBean> schoolLevelBeans = schoolRankAdapter.getData();
        for (SchoolLevelBean level : schoolLevelBeans) {
            if (levels.contains(level)) {
                level.setSelect(true);
            } else {
                level.setSelect(false);
            }
        }
        schoolRankAdapter.notifyDataSetChanged();
        List<CityListBean> cityBeans = cityAdapter.getData();
        for (CityListBean cityListBean : cityBeans) {
            if (city.contains(cityListBean)) {
                cityListBean.setSelect(true);
            } else {
                cityListBean.setSelect(false);
            }
        }
        cityAdapter.notifyDataSetChanged();
        if (!hotAreaAdapter.getData().isEmpty()) {
            CityBean cityBean = hotAreaAdapter.getData().get(0);
            if (hotCity.contains(cityBean)) {
                cityBean.setSelect(true);
            } else {
                cityBean.setSelect(false);
            }
            hotAreaAdapter.notifyDataSetChanged();
        }

        List<CityBean> hotCities = hotCityAdapter.getData();
        for (CityBean hotCityBean : hotCities) {
            if (hotCity.contains(hotCityBean)) {
                hotCityBean.setSelect(true);
            } else {
                hotCityBean.setSelect(false);
            }
        }
        hotCityAdapter.notifyDataSetChanged();
        if (!natures.isEmpty() || !levels.isEmpty() || !types.isEmpty()) {
            mDropDownMenu.setTabTextColor(2);
        }
        if (!hotCity.isEmpty() || !city.isEmpty()) {
            mDropDownMenu.setTabTextColor(0);
        }
        if (!(stableSeekBar.getProgress() == 20 && impactSeekBar.getProgress() == 20)) {
            mDropDownMenu.setTabTextColor(6);
        } else {
            mDropDownMenu.setTabDefaultColor(6);
        }
    }

    /**
     * Builds a fresh ListBean for each school with a fixed set of fields plus only its checked
     * enrollments, leaving the live beans untouched. For example, a school with 5 enrollments and
     * 2 checked becomes a copy with those 2. The enrollment objects themselves are shared, not
     * copied.
     */
    private List<VolunteerSchoolBean.ListBean> copySchoolsForSubmit(List<VolunteerSchoolBean.ListBean> schools) {
        List<VolunteerSchoolBean.ListBean> work = new ArrayList<>(schools);
        List<VolunteerSchoolBean.ListBean> beans = new ArrayList<>();
        int type = getIntent().getIntExtra("type", 0);
        for (int i = 0; i < work.size(); i++) {
            VolunteerSchoolBean.ListBean bean = work.get(i);
            VolunteerSchoolBean.ListBean newBean = new VolunteerSchoolBean.ListBean();
            // The "type" extra adds extra fields: master and doctor for 1, salary and employment
            // rate for 2.
            if (type == 1) {
                newBean.setMaster(bean.getMaster());
                newBean.setDoctor(bean.getDoctor());
            } else if (type == 2) {
                newBean.setSalary(bean.getSalary());
                newBean.setEmployment_rate(bean.getEmployment_rate());
            }
            newBean.setSchool(bean.getSchool());
            newBean.setSchool_id(bean.getSchool_id());
            newBean.setIs_obedience(bean.getIs_obedience());
            newBean.setBatch(bean.getBatch());
            newBean.setBatch_tier(bean.getBatch_tier());
            newBean.setMajor_group_code(bean.getMajor_group_code());
            newBean.setMajor_code(bean.getMajor_code());
            newBean.setImage(bean.getImage());
            newBean.setEnrollment_plan_num(bean.getEnrollment_plan_num());
            newBean.setPercent(bean.getPercent());
            newBean.setEnrollment_count(bean.getEnrollment_count());
            newBean.setPercent_description(bean.getPercent_description());
            newBean.setEnrollment_year(bean.getEnrollment_year());
            newBean.setScore_year(bean.getScore_year());
            newBean.setScore_min(bean.getScore_min());
            newBean.setTag(bean.getTag());
            newBean.setType(bean.getType());
            newBean.setZs_code(bean.getZs_code());
            newBean.setUser_subject(bean.getUser_subject());
            newBean.setMajor_id(bean.getMajor_id());
            newBean.setCheck(bean.isCheck());
            List<VolunteerSchoolBean.ListBean.EnrollmentsBean> enrollmentsBeans = new ArrayList<>();
            List<VolunteerSchoolBean.ListBean.EnrollmentsBean> enrollments = bean.getEnrollments();
            for (int j = 0; j < enrollments.size(); j++) {
                if (enrollments.get(j).isMajorCheck()) {
                    enrollmentsBeans.add(enrollments.get(j));
                }
            }
            newBean.setEnrollments(enrollmentsBeans);
            beans.add(newBean);
        }
        return beans;
    }

    /**
     * Sends the trimmed selection as a new application. The GenerateBean goes through Gson to a
     * string and then to a JSONObject for ApiRequester.
     */
    private void uploadSchools(List<VolunteerSchoolBean.ListBean> schools) {
        List<VolunteerSchoolBean.ListBean> schoolList = copySchoolsForSubmit(schools);
        GenerateBean generateBean = new GenerateBean();
        generateBean.setSchool_info(schoolList);
        generateBean.setName(schoolData.getName());
        generateBean.setToken(getToken());
        Gson gson = new Gson();
        String json = gson.toJson(generateBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();
        ApiRequester.postJson(this, "https://api.example/application/create", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                dismissLoading();
                try {
                    // This response is read through an outer "data" object to get the new id. The
                    // generated screen is opened with request code 10023, the local draft is
                    // deleted and StatusEvent(1) is posted.
                    JSONObject dataJsonObject = data.getJSONObject("data");
                    String id = dataJsonObject.getString("id");
                    Intent intent = new Intent(FillVolunteerActivity.this, VolunteerGenerateActivity.class);
                    intent.putExtra("type", schoolData.getType());
                    intent.putExtra("id", id);
                    intent.putExtra("name", schoolData.getName());
                    startActivityForResult(intent, 10023);
                    deleteDbVolunteer(phone);
                    EventBus.getDefault().post(new StatusEvent(1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }

    /**
     * Sends the selection for the application in volunteerId. Unlike uploadSchools, it does not
     * delete the local draft.
     */
    private void updateSchools(List<VolunteerSchoolBean.ListBean> schools) {
        List<VolunteerSchoolBean.ListBean> schoolList = copySchoolsForSubmit(schools);
        GenerateBean generateBean = new GenerateBean();
        generateBean.setId(volunteerId);
        generateBean.setSchool_info(schoolList);
        generateBean.setName(schoolData.getName());
        generateBean.setToken(getToken());
        Gson gson = new Gson();
        String json = gson.toJson(generateBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();
        ApiRequester.postJson(this, "https://api.example/application/update", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                dismissLoading();
                Intent intent = new Intent();
                intent.putExtra("id", volunteerId);
                // When a VolunteerGenerateActivity is already in the activity list, this screen
                // returns RESULT_OK with the id and finishes. Otherwise a new one is started for
                // result, just like after a create.
                for (Activity activity : ActivityUtils.getActivityList()) {
                    if (activity.getClass().getName().equals(VolunteerGenerateActivity.class.getName())) {
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        return;
                    }
                }
                intent.setClass(FillVolunteerActivity.this, VolunteerGenerateActivity.class);
                intent.putExtra("name", schoolData.getName());
                startActivityForResult(intent, 10023);
                EventBus.getDefault().post(new StatusEvent(1));
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String message) {
                dismissLoading();
                showToast(message);
            }
        });
    }


    /**
     * Does nothing when phone is empty or no row matches.
     */
    private void deleteDbVolunteer(String phone) {
        DbVolunteerBean dbVolunteerBean = queryDbVolunteer(phone);
        if (dbVolunteerBean != null) {
            volunteerDao.delete(dbVolunteerBean);
        }
    }

    /**
     * Uses the first rule whose batch matches the school. Schools in tier batch_first or
     * batch_second are checked only against that tier's count in batch_rules. Any other school is
     * checked against the rule's regular_count for its batch. A school whose batch has no rule is
     * always allowed.
     */
    private boolean canSelectSchool(VolunteerSchoolBean.ListBean listBean) {
        VolunteerSchoolBean.BatchRules batchRules = schoolData.getBatch_rules();
        for (VolunteerSchoolBean.RulesBean ruleBean : rules) {
            if (listBean.getBatch().equals(ruleBean.getBatch())) {//判断批次下的二级限制
                int totalCollege = 0;
                int regularCount = 0;
                for (VolunteerSchoolBean.ListBean school : selectedSchools) {
                    if (school.getBatch().equals(listBean.getBatch())) {
                        regularCount++;
                    }
                    // totalCollege counts selected schools in the same tier as the candidate, and
                    // only when that tier is batch_first or batch_second. For example, four
                    // batch_first selections against a batch_first_count of 4 block a fifth.
                    if ((listBean.getBatch_tier().equals("batch_first") && school.getBatch_tier().equals("batch_first")) || (listBean.getBatch_tier().equals("batch_second") && school.getBatch_tier().equals("batch_second"))) {
                        totalCollege++;
                    }
                }
                if (listBean.getBatch_tier().equals("batch_first")) {
                    if (totalCollege >= batchRules.getBatch_first_count()) {
                        showToast("本科一批学校已选最大数量，请选择其他批次院校");
                        return false;
                    } else {
                        return true;
                    }
                }
                if (listBean.getBatch_tier().equals("batch_second")) {
                    if (totalCollege >= batchRules.getBatch_second_count()) {
                        showToast("本科二批学校已选最大数量，请选择其他批次院校");
                        return false;
                    } else {
                        return true;
                    }
                }
                // Reached only for schools outside the two named tiers. For example, regular_count
                // 5 with five same-batch selections blocks the sixth.
                if (regularCount >= ruleBean.getRegular_count()) {
                    showToast(listBean.getBatch() + "学校已选最大数量，请选择其他批次院校");
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus refuses to register the same subscriber twice, so the check makes onStart safe
        // to repeat after the activity has been stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMarker message) {
        // An EventMarker returns the major tab (index 4) to its default color.
        mDropDownMenu.setTabDefaultColor(4);
    }

    /**
     * 微信监听
     */
    @Subscribe
    public void onEventMainThread(WeiXin weixin) {
        // With no threadMode this handler runs on the thread that posted the event. Only events
        // with type 3 and errCode 0 reload user info, which refreshes the membership views.
        if (weixin.getType() == 3 && weixin.getErrCode() == 0) {
            loadUserInfo();
        }
    }

    private void showVolunteerDialog(List<VolunteerSchoolBean.ListBean> schools) {
        List<VolunteerSchoolBean.ListBean> schoolList = copySchoolsForSubmit(schools);
        int type = getIntent().getIntExtra("type", 0);
        // The dialog gets trimmed copies, not the live beans, along with the batch capacity and
        // the "type" extra. Changes come back through onSchoolsUpdated or onSubmitSchools.
        VolunteerDialogFragment fillDialog = VolunteerDialogFragment.newInstance(schoolList, batchIndex, type);
        fillDialog.show(getSupportFragmentManager(), "volunteer");
    }

    @Override
    public void onOpenVip(int level) {
        // Forwards the level chosen in the membership dialog to VipActivity as the "level" extra.
        startActivity(new Intent(this, VipActivity.class).putExtra("level", level));
    }

    /**
     * Walks the four-level major tree. Selected subjects are written with insertOrReplace and
     * their names collected, while unselected ones are deleted, so the subject table ends up
     * matching the tree for every subject it contains.
     */
    private void applyMajorSelection(AllMajorBean bean) {
        org.greenrobot.greendao.AbstractDao majorDao = DbManager.getInstance().getDaoSession().getSubjectBeanDao();
        //每次搜索前重置请求参数
        majorArray = new JSONArray();
        for (AllMajorBean.DataBean dataBean : bean.getData()) {
            for (AllMajorBean.DataBean.ListBean listBean : dataBean.getList()) {
                for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : listBean.getLists()) {
                    for (SubjectBean subjectBean : listsBeanX.getLists()) {
                        if (subjectBean.isSelect()) {
                            majorArray.put(subjectBean.getMajor_name());
                            majorDao.insertOrReplace(subjectBean);
                        } else {
                            majorDao.delete(subjectBean);
                        }
                    }
                }
            }
        }
        //如果有选中专业，将tabMajor置为选中效果
        if (majorArray.length() != 0) {
            mDropDownMenu.setTabTextColor(4);
        } else {
            mDropDownMenu.setTabDefaultColor(4);
        }
    }

    @Override
    public void onSubmitSchools(List<VolunteerSchoolBean.ListBean> schools) {
        // Submitting from the dialog always creates a new application from the activity's current
        // selection, even when an existing one is being edited.
        uploadSchools(selectedSchools);
    }

    private void saveDbVolunteer(List<VolunteerSchoolBean.ListBean> schools) {
        // The DAO is assigned in initData. Calls made before that, or without a local account,
        // are ignored.
        if (volunteerDao == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // One draft row per account, with id Long.parseLong(phone). It is updated in place when it
        // exists and inserted otherwise.
        DbVolunteerBean dbVolunteerBean = new DbVolunteerBean(Long.parseLong(phone), schools);
        Boolean isExists = existsDbVolunteer(dbVolunteerBean.getId());
        if (isExists) {
            volunteerDao.update(dbVolunteerBean);
        } else {
            volunteerDao.insert(dbVolunteerBean);
        }
    }

    /**
     * Returns the first row whose id equals the given string, or null for an empty id or no match.
     */
    private DbVolunteerBean queryDbVolunteer(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        org.greenrobot.greendao.query.QueryBuilder<DbVolunteerBean> builder = volunteerDao.queryBuilder();
        builder.where(DbVolunteerBeanDao.Properties.Id.eq(id));
        if (builder.list().size() > 0) {
            return builder.list().get(0);
        }
        return null;
    }

    /**
     * 更新成最新的已选学校
     */
    @Override
    public void onSchoolsUpdated(List<VolunteerSchoolBean.ListBean> schools) {
        // The dialog's list is assigned directly, not copied, so this activity and the dialog
        // share the same list object from here on.
        selectedSchools = schools;
        if (!selectedSchools.isEmpty()) {
            saveDbVolunteer(selectedSchools);
        } else {
            deleteDbVolunteer(phone);
        }
        tvSelectCount.setText(countSelectedSchools() + "");
        // Each row the dialog kept takes its obedience flag and major checks from the dialog's
        // copy, matched through equals. A row the dialog removed is cleared. Both cases redraw the
        // row.
        List<VolunteerSchoolBean.ListBean> list = volunteerAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            VolunteerSchoolBean.ListBean listBean = list.get(i);
            List<VolunteerSchoolBean.ListBean.EnrollmentsBean> enrollments = listBean.getEnrollments();
            if (selectedSchools.contains(listBean)) {
                for (VolunteerSchoolBean.ListBean school : selectedSchools) {
                    if (school.equals(listBean)) {
                        listBean.setIs_obedience(school.getIs_obedience());
                        List<VolunteerSchoolBean.ListBean.EnrollmentsBean> majors = school.getEnrollments();

                        for (int j = 0; j < enrollments.size(); j++) {
                            if (majors.contains(enrollments.get(j))) {
                                enrollments.get(j).setMajorCheck(true);
                            } else {
                                enrollments.get(j).setMajorCheck(false);
                            }
                        }
                    }
                    volunteerAdapter.notifyItemChanged(i);
                }
            } else {
                listBean.setCheck(false);
                listBean.setIs_obedience(0);
                for (VolunteerSchoolBean.ListBean.EnrollmentsBean enrollmentsBean : enrollments) {
                    if (enrollmentsBean.isMajorCheck()) {
                        enrollmentsBean.setMajorCheck(false);
                    }
                }
                volunteerAdapter.notifyItemChanged(i);
            }
        }

        // Pending schools are brought in line the same way without notifications, since they are
        // redrawn only when loadSchools swaps them into a page.
        List<VolunteerSchoolBean.ListBean> list1 = new ArrayList<>(pendingSchools);
        for (int i = 0; i < list1.size(); i++) {
            VolunteerSchoolBean.ListBean listBean = list1.get(i);
            List<VolunteerSchoolBean.ListBean.EnrollmentsBean> enrollments = listBean.getEnrollments();
            if (selectedSchools.contains(listBean)) {
                for (VolunteerSchoolBean.ListBean school : selectedSchools) {
                    if (school.equals(listBean)) {
                        listBean.setIs_obedience(school.getIs_obedience());
                        List<VolunteerSchoolBean.ListBean.EnrollmentsBean> majors = school.getEnrollments();
                        for (int j = 0; j < enrollments.size(); j++) {
                            if (majors.contains(enrollments.get(j))) {
                                enrollments.get(j).setMajorCheck(true);
                            } else {
                                enrollments.get(j).setMajorCheck(false);
                            }
                        }
                    }
                }
            } else {
                listBean.setCheck(false);
                listBean.setIs_obedience(0);
                for (VolunteerSchoolBean.ListBean.EnrollmentsBean enrollmentsBean : enrollments) {
                    if (enrollmentsBean.isMajorCheck()) {
                        enrollmentsBean.setMajorCheck(false);
                    }
                }
            }
        }
    }

    private Boolean existsDbVolunteer(Long id) {
        // An id of 0 counts as absent without querying the table.
        if (id == 0) {
            return false;
        }
        org.greenrobot.greendao.query.QueryBuilder<DbVolunteerBean> builder = volunteerDao.queryBuilder();
        builder.where(DbVolunteerBeanDao.Properties.Id.eq(id));
        return builder.list().size() > 0;
    }

    /**
     * 加载院校数
     */
    private void loadSchoolsCount(boolean isRefresh) {
        // Builds every filter array from the current adapter flags, not the stored tables, so item
        // toggles preview their effect before confirm. Province ids, the first user-province entry
        // and level-1 hot entries all go into province_list.
        JSONArray typeArray = new JSONArray();
        JSONArray cityArray = new JSONArray();
        JSONArray areaArray = new JSONArray();
        JSONArray natureArray = new JSONArray();
        JSONArray levelArray = new JSONArray();
        List<SchoolTypeListBean> types = typeClassAdapter.getData();
        for (SchoolTypeListBean type : types) {
            if (type.isSelect()) {
                typeArray.put(type.getName());
            }
        }

        List<CityListBean> cities = cityAdapter.getData();
        for (CityListBean city : cities) {
            if (city.isSelect()) {
                cityArray.put(city.getId());
            }
        }

        List<CityBean> areas = hotAreaAdapter.getData();
        if (!areas.isEmpty()) {
            CityBean area = areas.get(0);
            if (area.isSelect()) {
                cityArray.put(area.getArea_id());
            }
        }

        List<CityBean> hotCity = hotCityAdapter.getData();
        for (CityBean cityBean : hotCity) {
            if (cityBean.isSelect()) {
                if (cityBean.getLevel() == 1) {
                    cityArray.put(cityBean.getArea_id());
                } else {
                    areaArray.put(cityBean.getArea_id());
                }
            }
        }

        List<NatureListBean> natures = natureAdapter.getData();
        for (NatureListBean nature : natures) {
            if (nature.isSelect()) {
                natureArray.put(nature.getName());
            }
        }

        List<SchoolLevelBean> levels = schoolRankAdapter.getData();
        for (SchoolLevelBean level : levels) {
            if (level.isSelect()) {
                levelArray.put(level.getName());
            }
        }


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("province_list", cityArray);
            jsonObject.put("city_list", areaArray);// 这里的 areaArray 是从 hotCity 里面筛选出的层级不为1的院校城市
            jsonObject.put("type_list", typeArray);
            jsonObject.put("major_list", majorArray);
            jsonObject.put("level_list", levelArray);
            jsonObject.put("nature_list", natureArray);
            // The "type" extra selects the priority value: 1 and 2 each add a different one, and
            // any other value leaves the field out.
            int type = getIntent().getIntExtra("type", 0);
            if (type == 1) {
                jsonObject.put("priority", "job");
            } else if (type == 2) {
                jsonObject.put("priority", "kaoyan");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only refreshing calls show the blocking loading dialog. It is dismissed by loadSchools
        // for page 1, or by the failure callback below.
        if (isRefresh) {
            showLoading();
        }
        ApiRequester.postJsonForData(this, "https://api.example/application/schoolsCount", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    String level1Count = data.getString("level_one_number");
                    String level2Count = data.getString("level_two_number");
                    String level3Count = data.getString("level_three_number");
                    totalNumber = data.getString("total_number");
                    // All three tab levels set the same label text on the three confirm buttons,
                    // so the current level does not change the wording.
                    switch (educationLevel) {
                        case 0:
                            cityConfirmButton.setText("确定(所选高校" + totalNumber + "所)") ;
                            typeConfirmButton.setText("确定(所选高校" + totalNumber + "所)");
                            confirmScopeText.setText("确定(所选高校" + totalNumber + "所)");
                            break;
                        case 1:
                            cityConfirmButton.setText("确定(所选高校" + totalNumber + "所)") ;
                            typeConfirmButton.setText("确定(所选高校" + totalNumber + "所)");
                            confirmScopeText.setText("确定(所选高校" + totalNumber + "所)");
                            break;
                        case 2:
                            cityConfirmButton.setText("确定(所选高校" + totalNumber + "所)") ;
                            typeConfirmButton.setText("确定(所选高校" + totalNumber + "所)");
                            confirmScopeText.setText("确定(所选高校" + totalNumber + "所)");
                            break;
                    }
                    // A refresh rebuilds the three tab titles with their level counts, redraws the
                    // navigator and reloads the list from page 1. A preview call (isRefresh false)
                    // only updates the totals.
                    if (isRefresh) {
                        tabTitles.clear();
                        tabTitles.add("可冲击" + level1Count);
                        tabTitles.add("较稳妥" + level2Count);
                        tabTitles.add("可保底" + level3Count);
                        commonNavigator.notifyDataSetChanged();
                        pager.resetPage();
                        reloadSchools();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String message) {
                if (isRefresh) {
                    dismissLoading();
                }
            }
        });
    }


    /**
     * 分页状态类
     */
    private class PageState {

        /**
         * Page numbers start at 1.
         */
        private int page = 1;

        boolean isFirstPage() {
            return page == 1;
        }

        void nextPage() {
            page++;
        }

        void resetPage() {
            this.page = 1;
        }
    }


}
