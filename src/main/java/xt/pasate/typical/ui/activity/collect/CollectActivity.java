/*
 * Shows the user's favourites in one recycler view whose adapter switches between a school adapter
 * and a major adapter as the two-tab indicator changes. selectedTab is the shared state: tab
 * clicks set it, and loadCollection reads it to pick both the request type and the adapter that
 * receives the parsed list. Lists load from initData, from onRestart and on each tab click. Rows
 * open the matching detail screen. Both adapters are created in initListeners, so it must run
 * before initData and onLoaded use them.
 */
package xt.pasate.typical.ui.activity.collect;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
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
import xt.pasate.typical.bean.MajorCollectBean;
import xt.pasate.typical.bean.RankSchool;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;
import xt.pasate.typical.ui.adapter.CollectMajorAdapter;
import xt.pasate.typical.ui.adapter.CollectSchoolAdapter;

/**
 * My favourites: two tabs list the collected schools (type 1) and majors (type 2), the same types
 * collection/action toggles on the detail screens. A row opens its school's or major's detail screen.
 */
public class CollectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * The tab count comes from this array's length. Index 0 maps to schools and any other index to
     * majors in both loadCollection and the tab click, so adding a tab also means changing those
     * branches.
     */
    public static final String[] TAB_TITLES = new String[]{"学校", "专业"};
    /**
     * Drives the indicator's selection when a tab is clicked; it has no pager behind it.
     */
    public FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();
    /**
     * Both adapters live for the whole screen; only the one attached to mRecyclerView is visible,
     * and each keeps its last list while hidden.
     */
    public CollectSchoolAdapter schoolAdapter;
    public CollectMajorAdapter majorAdapter;
    /**
     * 0 for schools, 1 for majors; the collection type sent is this index plus one.
     */
    public int selectedTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initViews() {
        mTitle.setText("我的收藏");
    }

    @Override
    public void initListeners() {
        // The adapters start with no data; loadCollection later fills them with setNewInstance.
        schoolAdapter = new CollectSchoolAdapter(null);
        majorAdapter = new CollectMajorAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The schools tab is shown first, which matches selectedTab's default of 0.
        mRecyclerView.setAdapter(schoolAdapter);
        initNavigator();
    }

    @Override
    public void initData() {
        loadCollection();
    }

    @Override
    public void onLoaded() {
        // Row clicks are wired here, so the adapters created in initListeners must already exist.
        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // When ClickUtils.isFastClick reports a rapid repeat, the click is dropped so the
                // detail screen is not opened twice.
                if (ClickUtils.isFastClick()) return;
                RankSchool.SchoolListBean item = schoolAdapter.getData().get(position);
                Intent intent = new Intent(CollectActivity.this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", item.getId());
                // TextUtils.isEmpty treats both null and "" as empty, so a school with no
                // school_name is sent with its name_cn instead.
                intent.putExtra("school_name", TextUtils.isEmpty(item.getSchool_name()) ? item.getName_cn() : item.getSchool_name());
                startActivity(intent);
            }
        });
        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) return;
                Intent intent = new Intent(CollectActivity.this, MajorDetailsActivity.class);
                // Only the major id is passed; the major detail screen receives no name.
                intent.putExtra("major_id", majorAdapter.getData().get(position).getMajor_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // A favourite may have been removed on a detail screen, so the shown tab is loaded again.
        loadCollection();
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home})
    public void onViewClicked(View view) {
        // The clicked view's id picks the action: back finishes this screen, share calls
        // WeChatShare.shareMiniProgram(false), and home asks ActivityUtils to finish activities
        // except MainActivity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.iv_home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
        }
    }

    /**
     * Loads the favourites of the selected tab and replaces that tab's list.
     */
    public final void loadCollection() {
        // The tab is captured at request time, so a reply that arrives after the user switches
        // tabs still goes to the adapter of the tab it was asked for. For example, on the majors
        // tab (index 1) the request sends type 2 and the reply fills majorAdapter.
        final int tab = selectedTab;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            // The server's collection type is the tab index plus one: 1 for schools, 2 for majors.
            jsonObject.put("type", tab + 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading indicator shown here is dismissed in onEmpty.
        showLoading();
        ApiRequester.postJsonForData(this, "https://api.example/collection/index", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                try {
                    // If the reply has no list key, getString throws JSONException, which is only
                    // printed, and the adapter keeps its previous data.
                    String list = data.getString("list");
                    // The same list key is parsed with Gson into the bean type of the captured
                    // tab: RankSchool.SchoolListBean for schools and MajorCollectBean for majors.
                    if (tab == 0) {
                        List<RankSchool.SchoolListBean> schools = new Gson().fromJson(list, new TypeToken<List<RankSchool.SchoolListBean>>() {
                        }.getType());
                        schoolAdapter.setNewInstance(schools);
                    } else {
                        List<MajorCollectBean> majors = new Gson().fromJson(list, new TypeToken<List<MajorCollectBean>>() {
                        }.getType());
                        majorAdapter.setNewInstance(majors);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // Server messages are shown as a toast, and the lists are left unchanged.
                showToast(msg);
            }

            @Override
            public void onEmpty() {
                // This is the only place in the request callback that dismisses the loading
                // indicator.
                dismissLoading();
            }
        });
    }

    public final void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the indicator's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(TAB_TITLES[index]);
                titleView.setNormalColor(resolveColor(R.color.colorDivider));
                titleView.setSelectedColor(resolveColor(R.color.colorAccent));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator is moved first; then selectedTab is set before
                        // loadCollection, which reads it to choose the type and the adapter.
                        navigatorHelper.handlePageSelected(index);
                        selectedTab = index;
                        // The adapter is swapped before loading, so the old list of that tab stays
                        // visible until the reply replaces it.
                        mRecyclerView.setAdapter(index == 0 ? schoolAdapter : majorAdapter);
                        loadCollection();
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below: 27dp wide, 3dp high,
                // with 3dp corner radius, all converted to pixels by UIUtil.dip2px.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 27.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setColors(resolveColor(R.color.colorAccent));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Attaching the helper lets handlePageSelected in the title click move and animate this
        // indicator.
        navigatorHelper.attachMagicIndicator(magicIndicator);
    }
}
