/*
 * Tests the ranking menu and the ranked school list it opens. openList taps a menu row, builds
 * UnRankActivity from the intent that tap started and waits until the region options and one of
 * the two school adapters hold data, because a ranking appears either as a flat list or as a
 * grouped one. The filter helper opens a drop-down tab, ticks each named option in the given list
 * of that panel and submits, so several options can be chosen in one pass. The tests cover the two
 * menu tabs, paging by scroll, filters applied one after another and the grouped layout with
 * pinned province headers.
 */
package xt.pasate.typical.ui.activity.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import xt.pasate.typical.MajorTaps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.PinnedHeaderEntity;
import xt.pasate.typical.bean.RankMenuBean;
import xt.pasate.typical.bean.RankSchoolBean;
import xt.pasate.typical.bean.UnRankHeaderBean;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class MajorRankTest {

    @Rule
    public StandIn standIn = new StandIn();

    private static List<String> menus(RankSchoolActivity activity) {
        List<String> names = new ArrayList<>();
        for (RankMenuBean.RankMenu menu : activity.rankMenuAdapter.getData()) names.add(menu.getName());
        return names;
    }

    private static List<String> ranked(UnRankActivity activity) {
        List<String> names = new ArrayList<>();
        for (RankSchoolBean.ListBean school : activity.schoolAdapter.getData()) names.add(school.getSchool_name());
        return names;
    }

    /** Opens the list the menu row opens. */
    private static UnRankActivity openList(RankSchoolActivity menu, String name) {
        MajorTaps.tapRow(menu.mRecyclerView, name);
        Intent intent = shadowOf(menu).getNextStartedActivity();
        UnRankActivity activity = Robolectric.buildActivity(UnRankActivity.class, intent).setup().get();
        // Either adapter may be the one in use: schoolAdapter for flat rankings, stockAdapter for
        // grouped ones, as the grouped test checks.
        StandIn.await(() -> !activity.cityAdapter.getData().isEmpty()
                && (!activity.schoolAdapter.getData().isEmpty() || !activity.stockAdapter.getData().isEmpty()));
        return activity;
    }

    /** Opens a filter tab, ticks the options shown as names in the panel's list and confirms. */
    private static void filter(UnRankActivity activity, String tab, int panel, int listId, String... names) {
        MajorTaps.tap(MajorTaps.text(activity.mDropDownMenu.tabMenuView, tab));
        View panelView = activity.dropDownViews.get(panel);
        // Options are ticked in the order given, all before the submit button.
        for (String name : names) MajorTaps.tapRow(panelView.findViewById(listId), name);
        MajorTaps.tap(panelView.findViewById(R.id.btn_submit));
    }

    /** Job 17: the home tab's 名校排行 lists the rankings of both kinds; a ranking lists its schools, narrowed by filters. */
    @Test
    public void browsesARankingWithFilters() {
        Intent intent = MajorTaps.fromHome(R.id.tv_menu_rank);
        RankSchoolActivity menu = Robolectric.buildActivity(RankSchoolActivity.class, intent).setup().get();
        // rankMenuBean is set once the menu data arrives; the tab switches below then show their
        // rows without another wait.
        StandIn.await(() -> menu.rankMenuBean != null);
        assertEquals(Arrays.asList("中国大学综合排名", "校友会大学排名", "各地区高校排名", "民办高校排名"), menus(menu));
        // Switching to 专科排行 leaves the single vocational ranking, and switching back restores the
        // four undergraduate rows before one is tapped.
        MajorTaps.tap(MajorTaps.text(menu.magicIndicator, "专科排行"));
        assertEquals(Arrays.asList("高职院校排名"), menus(menu));
        MajorTaps.tap(MajorTaps.text(menu.magicIndicator, "本科排行"));

        UnRankActivity activity = openList(menu, "中国大学综合排名");
        assertEquals("中国大学综合排名", activity.mTitle.getText().toString());
        // The first page holds 20 schools; scrolling to position 20 loads one more page, bringing
        // the total to 23 with 黄河科技学院 last.
        assertEquals(20, activity.schoolAdapter.getData().size());
        assertEquals("清华大学", ranked(activity).get(0));
        // Idling the looper before and after the scroll lets layout and the scroll callbacks run,
        // so the request for the next page can be sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.recyclerView.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StandIn.await(() -> activity.schoolAdapter.getData().size() == 23);
        assertEquals("黄河科技学院", ranked(activity).get(22));

        // Filters stack: region 北京 gives five schools, level 985 then drops 北京科技大学, and type 师范
        // leaves only 北京师范大学; the type panel keeps its options in listView1, not listView.
        filter(activity, "地区", 0, R.id.listView, "北京");
        assertEquals(Arrays.asList("清华大学", "北京大学", "中国人民大学", "北京师范大学", "北京科技大学"), ranked(activity));
        filter(activity, "高校级别", 1, R.id.listView, "985");
        assertEquals(Arrays.asList("清华大学", "北京大学", "中国人民大学", "北京师范大学"), ranked(activity));
        filter(activity, "类型", 2, R.id.listView1, "师范");
        assertEquals(Arrays.asList("北京师范大学"), ranked(activity));

        // The one remaining row opens school details with school_id 4.
        MajorTaps.tapItem(activity.recyclerView, 0);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("4", details.getStringExtra("school_id"));
    }

    /** A ranking kept by region comes grouped: one pinned header per province, its schools ranked from 1. */
    @Test
    public void groupedRankingShowsProvinceHeaders() {
        RankSchoolActivity menu = Robolectric.buildActivity(RankSchoolActivity.class).setup().get();
        StandIn.await(() -> menu.rankMenuBean != null);
        UnRankActivity activity = openList(menu, "各地区高校排名");
        // The grouped ranking puts stockAdapter on the RecyclerView; the check is by identity, not
        // by equality.
        assertTrue(activity.recyclerView.getAdapter() == activity.stockAdapter);
        PinnedHeaderEntity<Object> first = activity.stockAdapter.getData().get(0);
        // Item type 1 marks a header entry holding the province; the entry after it wraps a
        // school, and its rank starts again at 1 within that province.
        assertEquals(1, first.getItemType());
        assertEquals("北京", ((UnRankHeaderBean.ListBeanX) first.getData()).getName_a());
        RankSchoolBean.ListBean top = (RankSchoolBean.ListBean) activity.stockAdapter.getData().get(1).getData();
        assertEquals("清华大学", top.getSchool_name());
        assertEquals(1, top.getRank());
    }
}
