/*
 * Shows a three-column browser over one fetched major tree: disciplines on the left, their classes
 * in the middle and majors on the right. A two-tab indicator switches between the first two
 * entries of the response's "data" array. loadMajors keeps the response twice: as AllMajorBean for
 * the left column, and as the raw levelArray for the middle column and the major ids. showLevel,
 * showTitle and showSpecialty cascade, each filling its column and selecting the first entry of
 * the next. levelIndex, titleIndex and specialtyIndex record the current path, which the major
 * click walks in levelArray to open MajorDetailsActivity.
 */
package xt.pasate.typical.ui.activity.major;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.SpecialtyBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.adapter.SpecialtyAdapter;
import xt.pasate.typical.ui.adapter.SpecialtyChildAdapter;
import xt.pasate.typical.ui.adapter.major.MajorTitleAdapter;

/**
 * The national major catalogue from the major tree: tabs for undergraduate (data index 0) and
 * junior college (index 1), then the disciplines, their classes and the majors in three columns.
 * A major opens its detail screen; the search bar opens MajorSearchActivity.
 */
public class MajorAllActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.title_recycler_view)
    public RecyclerView mTitleRecyclerView;
    @BindView(R.id.specialty_recycler_view)
    public RecyclerView mSpecialtyRecyclerView;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Tab captions. Their count fixes the navigator at two tabs, and a tab's index goes straight
     * to showLevel as the index into data.
     */
    public static final String[] levelNames = new String[]{"本科", "专科"};
    /**
     * Not tied to a pager: tab clicks call handlePageSelected on it directly to move the
     * indicator.
     */
    public FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();
    public MajorTitleAdapter titleAdapter;
    public SpecialtyAdapter specialtyAdapter;
    public SpecialtyChildAdapter childAdapter;
    public AllMajorBean majorBean;
    /**
     * The "data" array of the response, kept to read the classes of a discipline and the ids of
     * their majors, which the beans of the two right columns do not carry.
     */
    public JSONArray levelArray;
    /**
     * Current path data[levelIndex].list[titleIndex].lists[specialtyIndex]. Each show method sets
     * its own index before filling the next column, and the major click reads all three.
     */
    public int levelIndex;
    public int titleIndex;
    public int specialtyIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_major_all;
    }

    @Override
    public void initViews() {
        mTitle.setText("全国分省专业");
    }

    @Override
    public void initListeners() {
        // Each column gets its own vertical list. The adapters must exist before the response
        // arrives, because showLevel fills all three.
        titleAdapter = new MajorTitleAdapter();
        mTitleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTitleRecyclerView.setAdapter(titleAdapter);

        specialtyAdapter = new SpecialtyAdapter(null);
        mSpecialtyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSpecialtyRecyclerView.setAdapter(specialtyAdapter);

        childAdapter = new SpecialtyChildAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(childAdapter);
        initNavigator();
    }

    @Override
    public void initData() {
        loadMajors();
    }

    @Override
    public void onLoaded() {
        // Column clicks only re-select: a discipline tap reruns showTitle and a class tap reruns
        // showSpecialty.
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                showTitle(position);
            }
        });
        specialtyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                showSpecialty(position);
            }
        });
        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) return;
                try {
                    // Walks the raw tree along the current path to the tapped major. For example,
                    // levelIndex 1, titleIndex 2, specialtyIndex 0 and position 3 read
                    // data[1].list[2].lists[0].lists[3]. A missing key or index throws
                    // JSONException, and the tap opens nothing.
                    JSONObject major = levelArray.getJSONObject(levelIndex).getJSONArray("list").getJSONObject(titleIndex)
                            .getJSONArray("lists").getJSONObject(specialtyIndex).getJSONArray("lists").getJSONObject(position);
                    Intent intent = new Intent(MajorAllActivity.this, MajorDetailsActivity.class);
                    intent.putExtra("major_id", major.optString("major_id"));
                    intent.putExtra("major_name", major.optString("major_name"));
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.tv_search})
    public void onViewClicked(View view) {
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
            case R.id.tv_search:
                // Search taps flagged by ClickUtils.isFastClick are dropped before a search screen
                // starts.
                if (ClickUtils.isFastClick()) return;
                startActivity(new Intent(this, MajorSearchActivity.class));
                break;
        }
    }

    /**
     * Fetches the whole major tree with an empty body and shows the undergraduate tab.
     */
    public final void loadMajors() {
        showLoading();
        ApiRequester.postJson(this, "https://api.example/schoolMajor/listsM2", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject json, String msg) {
                try {
                    // getJSONArray throws if "data" is missing or not an array. In that case
                    // neither field is set and no column is filled.
                    levelArray = json.getJSONArray("data");
                    // Gson parses the same response into a bean. The bean drives the left column;
                    // the raw array drives the other two.
                    majorBean = new Gson().fromJson(json.toString(), AllMajorBean.class);
                    // After a successful parse the undergraduate tab, index 0, is shown.
                    showLevel(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onEmpty() {
                // An empty response only hides the loading indicator and leaves the columns as
                // they were.
                dismissLoading();
            }
        });
    }

    /**
     * Switches to one entry of data and cascades into its first discipline. Before the response
     * arrives, or for an index past the end of data, it returns and leaves the columns unchanged.
     * For example, when data has one entry, tapping the second tab (index 1) changes nothing below
     * the tabs.
     */
    public final void showLevel(int index) {
        if (majorBean == null || index >= majorBean.getData().size()) return;
        levelIndex = index;
        List<AllMajorBean.DataBean.ListBean> list = majorBean.getData().get(index).getList();
        for (AllMajorBean.DataBean.ListBean listBean : list) {
            // Flags left from an earlier visit to this tab are cleared, so only the discipline
            // chosen next is marked.
            listBean.setSelect(false);
        }
        titleAdapter.setNewInstance(list);
        // With no disciplines, the other two columns are emptied here so they do not keep the
        // previous tab's classes and majors.
        if (list.isEmpty()) {
            specialtyAdapter.setNewInstance(new ArrayList<>());
            childAdapter.setNewInstance(new ArrayList<>());
        } else {
            showTitle(0);
        }
    }

    /**
     * Marks the tapped discipline and lists its classes, read from the kept response array.
     */
    public final void showTitle(int position) {
        titleIndex = position;
        // The ListBean objects the adapter shows are flagged in place, and the whole adapter is
        // redrawn.
        List<AllMajorBean.DataBean.ListBean> list = titleAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
        titleAdapter.notifyDataSetChanged();
        List<SpecialtyBean> specialties = new ArrayList<>();
        try {
            // The classes are read from levelArray rather than the bean, so their JSON is turned
            // back into a string. Gson then parses it into SpecialtyBean objects, using a
            // TypeToken for the generic list type.
            String lists = levelArray.getJSONObject(levelIndex).getJSONArray("list").getJSONObject(position).getJSONArray("lists").toString();
            specialties = new Gson().fromJson(lists, new TypeToken<List<SpecialtyBean>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        specialtyAdapter.setNewInstance(specialties);
        // An empty middle column clears the majors here, because showSpecialty(0) would fail on
        // list.get for an empty list.
        if (specialties.isEmpty()) {
            childAdapter.setNewInstance(new ArrayList<>());
        } else {
            showSpecialty(0);
        }
    }

    /**
     * Marks the tapped class and lists its majors.
     */
    public final void showSpecialty(int position) {
        // position must be within the middle column's data, or list.get throws. Callers pass
        // either a tapped row or 0 for a non-empty list.
        specialtyIndex = position;
        List<SpecialtyBean> list = specialtyAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            list.get(i).select = i == position;
        }
        specialtyAdapter.notifyDataSetChanged();
        // The right column shows the chosen class's majors from the bean, while the ids used by
        // the click come from levelArray at the same indices.
        childAdapter.setNewInstance(list.get(position).getLists());
    }

    public final void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return levelNames.length;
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
                        // The helper moves the indicator to the tapped tab, then showLevel refills
                        // the columns for that entry of data.
                        navigatorHelper.handlePageSelected(index);
                        showLevel(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 27 dp width set below rather than the
                // title's width; height and corner radius are 3 dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 27.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setColors(resolveColor(R.color.app_theme_color_blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        navigatorHelper.attachMagicIndicator(magicIndicator);
    }
}
