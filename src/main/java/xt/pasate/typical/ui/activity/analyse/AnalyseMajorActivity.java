/*
 * Hosts a screen of two MajorAnalyseFragment tabs, index 0 and 1, that share one AllMajorBean, and
 * shows in tvCount a count of matching schools returned by the server. initData reads the major
 * tree and five JSON filter arrays from the launching Intent. If no tree was passed,
 * fetchMajorList loads one; otherwise the fragments and the tab navigator are built at once.
 * selectFragment switches tabs by hiding and showing fragments in one container, and pagerHelper
 * keeps the MagicIndicator in step. Changes from a fragment or from the search screen update
 * majorBean or majorData and trigger fetchSchoolsCount, while the volunteer button checks VIP
 * status from fetchUserInfo before moving on.
 */
package xt.pasate.typical.ui.activity.analyse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.db.DbManager;
import app.event.EventMarker;
import app.util.ActivityUtils;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.eventbean.WeiXin;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.volunteer.FillVolunteerActivity;
import xt.pasate.typical.ui.dialog.VipDialogFragment;
import xt.pasate.typical.ui.fragment.MajorAnalyseFragment;

/**
 * Receives major edits from its fragments through OnMajorDataListener and the open-VIP choice from
 * the dialog through VipDialogListener.
 */
public class AnalyseMajorActivity extends BaseActivity implements MajorAnalyseFragment.OnMajorDataListener, VipDialogFragment.VipDialogListener {


    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;

    /**
     * Stays null until initNavigator builds it.
     */
    public CommonNavigator navigator;
    /**
     * Tab titles. Their count sets the navigator's tab count, and title i matches the fragment
     * built with newInstance(i, ...).
     */
    public static final String[] levelNames = new String[]{"本科", "专科"};

    /**
     * Position i in this list is tab i. onActivityResult empties and refills it.
     */
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Holds the tree received from the Intent, fetched from the server, or last reported by a
     * fragment. This is the tree passed on to other screens.
     */
    public AllMajorBean majorBean;

    /**
     * The tree handed to new fragments and read by fetchSchoolsCount. After a search result it
     * holds the returned bean, while majorBean keeps its earlier value until finishWithMajor
     * copies it over.
     */
    public AllMajorBean majorData;
    /**
     * Drives the indicator's selected tab without a ViewPager; handlePageSelected(i, false) moves
     * it with no animation.
     */
    public FragmentContainerHelper pagerHelper = new FragmentContainerHelper();

    /**
     * Created once in initListeners and reused whenever a non-VIP user taps the volunteer button.
     */
    public VipDialogFragment vipDialog;

    /**
     * Stays null until fetchUserInfo succeeds. While it is null, the volunteer button starts a
     * fetch instead of acting.
     */
    public UserInfoBean userInfo;

    /**
     * Filter lists, empty by default and replaced by the Intent values when present. They are sent
     * to the server count request and passed to the search screen as strings.
     */
    public JSONArray provinceArray = new JSONArray(), levelArray = new JSONArray(), typeArray = new JSONArray(), natureArray = new JSONArray(), cityArray = new JSONArray();

    @BindView(R.id.tv_count)
    public TextView tvCount;

    /**
     * Shows fragments.get(which) and hides every other added fragment in one transaction. Each
     * fragment is added to fl_content only the first time, so later switches keep its state. which
     * must be a valid index into fragments. Allowing state loss lets this run from network
     * callbacks after the state is saved without throwing.
     */
    public final void selectFragment(int which) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        int fragmentCount = fragments.size();
        for (int i = 0; i < fragmentCount; i++) {
            if (i != which) {
                Fragment fragment = fragments.get(i);
                // Fragments that were never shown are not in the manager yet, so they are not
                // hidden.
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }

        Fragment nextFragment = fragments.get(which);
        if (nextFragment.isAdded()) {
            fragmentTransaction.show(nextFragment);
        } else {
            fragmentTransaction.add(R.id.fl_content, nextFragment);
        }

        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_analyse_major;
    }

    @Override
    public void initData() {
        // Each filter string is parsed only if present, so a missing extra leaves its array empty.
        majorBean = (AllMajorBean) getIntent().getSerializableExtra("MajorBean");
        String pro = getIntent().getStringExtra("ProvinceArray");
        String lev = getIntent().getStringExtra("LevelArray");
        String typ = getIntent().getStringExtra("TypeArray");
        String nat = getIntent().getStringExtra("NatureArray");
        String cit = getIntent().getStringExtra("CityArray");
        try {
            if (pro != null) {
                provinceArray = new JSONArray(pro);
            }
            if (lev != null) {
                levelArray = new JSONArray(lev);
            }
            if (typ != null) {
                typeArray = new JSONArray(typ);
            }
            if (nat != null) {
                natureArray = new JSONArray(nat);
            }
            if (cit != null) {
                cityArray = new JSONArray(cit);
            }
        } catch (JSONException e) {
            // A malformed array stops parsing at that point, and the arrays after it keep their
            // empty defaults.
            e.printStackTrace();
        }
        // Without a passed tree, the UI is built later in fetchMajorList's callback and user info
        // is loaded for the VIP check. With a tree, both tabs are built now and tab 0 is selected
        // in both the indicator and the container.
        if (majorBean == null) {
            fetchMajorList();
            fetchUserInfo();
        } else {
            majorData = majorBean;
            addFragments();
            initNavigator();
            pagerHelper.handlePageSelected(0, false);
            selectFragment(0);
        }

        // Shown only if the launcher supplied it. Otherwise tvCount keeps its layout text until
        // fetchSchoolsCount replies.
        totalNumber = getIntent().getStringExtra("total_number");
        if (totalNumber != null) {
            tvCount.setText(totalNumber);
        }

    }

    @Override
    public void initListeners() {
        vipDialog = VipDialogFragment.newInstance(1);
        majorData = new AllMajorBean();

    }

    @Override
    public void initViews() {
        mTitle.setText("意向专业");

    }


    public String totalNumber;

    /**
     * Call this only on an empty list, because tab index i maps to list position i. Both fragments
     * receive the same majorData object.
     */
    public final void addFragments() {
        fragments.add(MajorAnalyseFragment.newInstance(0, majorData));
        fragments.add(MajorAnalyseFragment.newInstance(1, majorData));
    }

    /**
     * Builds one title per level name and a line indicator of fixed size, then attaches the
     * indicator to pagerHelper so that handlePageSelected calls move it.
     */
    public final void initNavigator() {
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return levelNames == null ? 0 : levelNames.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(levelNames[index]);
                titleView.setNormalColor(resolveColor(R.color.app_color_dark_gray));
                titleView.setSelectedColor(resolveColor(R.color.app_theme_color_blue));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator always follows the tap, but the visible fragment changes
                        // only when majorBean holds exactly two data entries, one per tab.
                        pagerHelper.handlePageSelected(index);
                        if (majorBean != null && majorBean.getData().size() == 2) {
                            selectFragment(index);
                        }
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // exact mode: the line width set below is used
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line is 3dp tall, 27dp wide and rounded by 3dp, each converted to pixels for
                // the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 27.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setColors(resolveColor(R.color.app_theme_color_blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        pagerHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10021 is the request code used to start the search screen, so this branch handles the
        // tree that screen returns.
        if (requestCode == 10021 && resultCode == Activity.RESULT_OK && data != null) {
            AllMajorBean bean = (AllMajorBean) data.getSerializableExtra("bean");
            majorData = bean;
            // The school count is fetched again only for a non-null bean.
            if (bean != null) {
                fetchSchoolsCount();
            }
            // The old fragments are removed from the FragmentManager before the new ones are
            // built, and the new index 0 is then added.
            FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment oldFragment : fragments) {
                removeTransaction.remove(oldFragment);
            }
            removeTransaction.commitAllowingStateLoss();
            // Clearing before addFragments keeps the list at two entries, matching the two tabs.
            fragments.clear();
            addFragments();
            pagerHelper.handlePageSelected(0, false);
            selectFragment(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if onStart registered this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(WeiXin event) {
        // Only a WeiXin event of type 3 with error code 0 reloads userInfo. Other types and codes
        // are ignored.
        if (event.getType() == 3) {
            if (event.getErrCode() == 0) {
                fetchUserInfo();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes without setting a result. The back icon, by contrast, returns
        // majorBean.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            finish();
        }
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The guard prevents a second registration when onStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册EventBus
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_analyse, R.id.home, R.id.tv_search, R.id.iv_right, R.id.tv_volunteer})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_volunteer:

                // If a FillVolunteerActivity is already in the activity list, this screen ends
                // through finishWithMajor instead of opening another one.
                for (Activity activity : ActivityUtils.getActivityList()) {
                    if (activity.getClass().getName().equals(FillVolunteerActivity.class.getName())) {
                        finishWithMajor();
                        return;
                    }
                }
                // With no user info, the tap only starts the fetch, so the user must tap again
                // after it arrives.
                if (userInfo == null) {
                    fetchUserInfo();
                    return;
                }
                if (!userInfo.isVip()) {
                    vipDialog.show(getSupportFragmentManager(), "vip");
                } else {
                    // VIP users go to the volunteer screen with majorBean, and this screen closes.
                    intent.setClass(this, FillVolunteerActivity.class);
                    intent.putExtra("MajorBean", majorBean);
                    startActivity(intent);
                    finish();
                }
                break;

            case R.id.iv_back:
                // The back icon returns majorBean to the caller as the result.
                intent.putExtra("MajorBean", majorBean);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.ll_analyse:
                // Posts an EventMarker, deletes every stored SubjectBean row, then recounts
                // schools from the in-memory selection.
                EventBus.getDefault().post(new EventMarker());
                DbManager.getInstance().getDaoSession().getSubjectBeanDao().deleteAll();
                fetchSchoolsCount();
                break;

            case R.id.home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;

            case R.id.iv_right:
                WeChatShare.shareMiniProgram(false);
                break;

            case R.id.tv_search:
                intent.setClass(AnalyseMajorActivity.this, AnalyseSearchActivity.class);
                // The count extra comes from the launcher's "nu" extra, not from "total_number".
                // The count shown on screen is sent separately as "count".
                intent.putExtra("total_number", getIntent().getStringExtra("nu"));
                intent.putExtra("MajorBean", majorBean);
                intent.putExtra("ProvinceArray", provinceArray.toString());
                intent.putExtra("LevelArray", levelArray.toString());
                intent.putExtra("CityArray", cityArray.toString());
                intent.putExtra("TypeArray", typeArray.toString());
                intent.putExtra("NatureArray", natureArray.toString());
                intent.putExtra("count", tvCount.getText().toString());
                // Request code 10021 routes the reply to onActivityResult.
                startActivityForResult(intent, 10021);
                break;
        }
    }

    /**
     * Walks the four levels of majorData (data, list, lists, then SubjectBean lists) and collects
     * the name of each selected subject. A null majorData gives an empty major_list, and two
     * selected subjects in different groups give a two-name array. The names and the five filters
     * are posted, and the reply's total_number replaces the text in tvCount.
     */
    public final void fetchSchoolsCount() {
        JSONArray major_list = new JSONArray();
        if (majorData != null) {
            for (AllMajorBean.DataBean dataBean : majorData.getData()) {
                for (AllMajorBean.DataBean.ListBean listBean : dataBean.getList()) {
                    for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : listBean.getLists()) {
                        for (SubjectBean s : listsBeanX.getLists()) {
                            if (s.isSelect()) {
                                major_list.put(s.getMajor_name());
                            }
                        }
                    }
                }
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("major_list", major_list);
            jsonObject.put("province_list", provinceArray);
            jsonObject.put("type_list", typeArray);
            jsonObject.put("city_list", cityArray);
            jsonObject.put("level_list", levelArray);
            jsonObject.put("nature_list", natureArray);
        } catch (JSONException e) {
            // If a put fails, the request still goes out with the keys added before the failure.
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(this, "https://api.example/application/schoolsCount", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject json, String msg) {
                try {
                    // If the reply has no total_number, the count on screen stays unchanged.
                    String total = json.getString("total_number");
                    tvCount.setText(total);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {

            }

            @Override
            public void onEmpty() {

            }
        });
    }

    @Override
    public void onOpenVip(int vipLevel) {
        // Opens the VIP screen with the level chosen in the dialog.
        startActivity(new Intent(this, VipActivity.class).putExtra("level", vipLevel));
    }

    @Override
    public void onMajorDataChanged(AllMajorBean bean) {
        // Only majorBean is replaced here. fetchSchoolsCount reads majorData, so the count
        // reflects the new bean only when both fields refer to the same object.
        majorBean = bean;
        fetchSchoolsCount();
    }

    public final void finishWithMajor() {
        // Copying majorData into majorBean makes the tree shown here, including any search result,
        // the one returned to the caller.
        majorBean = majorData;
        Intent intent = new Intent();
        intent.putExtra("MajorBean", majorBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void fetchUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The request carries only the token.
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/user/getUserInfo", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject json, String msg) {
                // Maps the whole reply onto UserInfoBean; the volunteer button reads isVip from
                // it.
                userInfo = new Gson().fromJson(json.toString(), UserInfoBean.class);
            }

            @Override
            public void onMessage(int code, String msg) {
                dismissLoading();
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    public final void fetchMajorList() {
        showLoading();
        // The request body is empty, and the full major tree comes back.
        ApiRequester.postJson(this, "https://api.example/schoolMajor/listsM2", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject json, String msg) {
                // Both fields point to the parsed tree, and the UI is then built the same way as
                // when a tree is passed in.
                majorBean = new Gson().fromJson(json.toString(), AllMajorBean.class);
                majorData = majorBean;
                addFragments();
                initNavigator();
                pagerHelper.handlePageSelected(0, false);
                selectFragment(0);
            }

            @Override
            public void onMessage(int code, String msg) {

            }

            @Override
            public void onEmpty() {
                // In this callback, only the empty reply hides the loading view.
                dismissLoading();
            }
        });
    }

}
