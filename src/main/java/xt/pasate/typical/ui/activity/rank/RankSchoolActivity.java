/*
 * Shows ranking menus split across two tabs. requestRankMenus fetches both menu lists once and
 * keeps them in rankMenuBean. The adapter starts with the getBk list. Tapping a title in the magic
 * indicator records the tab index and switches the adapter between the getBk and getZk lists.
 * Tapping a menu entry opens UnRankActivity with the entry's name and id and the current tab
 * index. navigatorHelper moves the indicator line in response to taps.
 */
package xt.pasate.typical.ui.activity.rank;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import app.common.ApiRequester;
import app.callback.MessageCallback;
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

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.RankMenuBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.adapter.rank.RankMenuAdapter;

public class RankSchoolActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public CommonNavigator commonNavigator;
    /**
     * Tracks the selected tab and passes the change to the attached indicator when
     * handlePageSelected is called.
     */
    public FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();
    /**
     * Tab titles in display order; index 0 pairs with the getBk list and index 1 with the getZk
     * list in the title click handler.
     */
    public static final String[] RANK_TYPE_NAMES = new String[]{
            "本科排行",
            "专科排行"
    };
    /**
     * Defaults to 0, the first tab, which matches the getBk list shown when the menus arrive; it
     * is sent to the next screen as "type".
     */
    public int selectedTabIndex;
    public RankMenuAdapter rankMenuAdapter;
    /**
     * Stays null until the menu request returns, and tab taps check for that case.
     */
    public RankMenuBean rankMenuBean;

    @Override
    public int getLayoutId() {
        return R.layout.ac_rank_school;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        requestRankMenus();
    }

    @Override
    public void initListeners() {
        rankMenuAdapter = new RankMenuAdapter(null);
        // Menu entries are laid out two per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(rankMenuAdapter);
        initNavigator();
    }

    @Override
    public void onLoaded() {
        rankMenuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The intent carries the entry's name and id plus the tab index, 0 or 1, as
                // "type".
                final RankMenuBean.RankMenu rankMenu = rankMenuAdapter.getData().get(position);
                Intent intent = new Intent(RankSchoolActivity.this, UnRankActivity.class);
                intent.putExtra("name", rankMenu.getName());
                intent.putExtra("type", selectedTabIndex);
                intent.putExtra("id", rankMenu.getId());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_clear, R.id.img_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_clear:
                // Opens a WeChat mini-program share, with no fast-click guard here.
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.img_home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
        }
    }

    public final void requestRankMenus() {
        // The request has an empty JSON body; the whole menu set comes back in one response.
        ApiRequester.postJsonForData(RankSchoolActivity.this, "https://service.example/schoolRank/getRankNameList", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                try {
                    // The "list" value is read as text and parsed by Gson. If the key is missing,
                    // the JSONException is logged and the adapter stays empty.
                    String listStr = data.getString("list");
                    rankMenuBean = new Gson().fromJson(listStr, RankMenuBean.class);
                    // The first list shown is getBk, the list tab 0 expects.
                    rankMenuAdapter.setNewInstance(rankMenuBean.getBk());
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String msg) {

            }
        });
    }

    public final void initNavigator() {
        commonNavigator = new CommonNavigator(RankSchoolActivity.this);
        // Adjust mode gives the two titles equal shares of the indicator's width instead of
        // scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The array is a constant, so the count is always 2.
                return RANK_TYPE_NAMES == null ? 0 : RANK_TYPE_NAMES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(RANK_TYPE_NAMES[index]);
                simplePagerTitleView.setNormalColor(resolveColor(R.color.colorDivider));
                simplePagerTitleView.setSelectedColor(resolveColor(R.color.colorAccent));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator moves and the index is stored before the null check, so
                        // the tab and the "type" extra follow the tap even when the menus have not
                        // loaded.
                        navigatorHelper.handlePageSelected(index);
                        selectedTabIndex = index;
                        // Menus not loaded yet
                        if (rankMenuBean == null) {
                            return;
                        }
                        if (index == 0) {
                            rankMenuAdapter.setNewInstance(rankMenuBean.getBk());
                        } else {
                            // 专科排行
                            rankMenuAdapter.setNewInstance(rankMenuBean.getZk());
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed line, 27 dp wide and 3 dp high with 3 dp rounded
                // ends, under the selected title instead of matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 27.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setColors(resolveColor(R.color.colorAccent));
                return indicator;
            }
        });
        // The navigator must be set before the helper is attached so the indicator has views to
        // update.
        magicIndicator.setNavigator(commonNavigator);
        // Links the helper to the indicator so that the handlePageSelected(index) calls on tap are shown there.
        navigatorHelper.attachMagicIndicator(magicIndicator);
    }
}
