/*
 * Drives the major catalogue and major search screens under Robolectric, with the StandIn rule
 * supplying the server whose answers the assertions read. Each hop between screens is checked
 * through the intent captured by shadowOf(...).getNextStartedActivity(), and the next screen is
 * then built from that same intent, so it gets exactly the extras the previous one passed. The
 * names and found helpers flatten adapter data into plain name lists so whole result lists, with
 * their order, can be compared in one assertion. Loads are awaited with StandIn.await, which polls
 * a condition, while typing goes through a helper that also advances the main looper clock.
 */
package xt.pasate.typical.ui.activity.major;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
import xt.pasate.typical.bean.SearchMajorHistoryBean;
import xt.pasate.typical.bean.SearchResultBean;
import xt.pasate.typical.bean.SpecialtyBean;

@RunWith(RobolectricTestRunner.class)
public class MajorCatalogueTest {

    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Collects each major's name in adapter order; an empty adapter yields an empty list, which
     * equals no expected non-empty list.
     */
    private static List<String> names(List<SpecialtyBean.ListsBean> majors) {
        List<String> names = new ArrayList<>();
        for (SpecialtyBean.ListsBean major : majors) names.add(major.getMajor_name());
        return names;
    }

    /** Job 21: the home tab's 全国分省专业 opens the catalogue: discipline, class, major, then its details. */
    @Test
    public void browsesTheCatalogueToAMajor() {
        // MajorTaps.fromHome returns the intent the home tab's menu view starts, so the component
        // is asserted before the catalogue is built from that same intent.
        Intent intent = MajorTaps.fromHome(R.id.tv_menu_specialty);
        assertEquals(MajorAllActivity.class.getName(), intent.getComponent().getClassName());
        MajorAllActivity activity = Robolectric.buildActivity(MajorAllActivity.class, intent).setup().get();
        // Waits only on the majors column, yet the next lines also read the discipline and class
        // columns, so they rely on those being filled by the time majors appear.
        StandIn.await(() -> !activity.childAdapter.getData().isEmpty());
        assertEquals("工学", activity.titleAdapter.getData().get(0).getMajor_name());
        assertEquals("计算机类", activity.specialtyAdapter.getData().get(0).getMajor_name());
        assertEquals(Arrays.asList("计算机科学与技术", "软件工程"), names(activity.childAdapter.getData()));

        // Picking 文学 and then its class must replace the majors column rather than add to it,
        // hence the exact one-item list.
        MajorTaps.tapRow(activity.mTitleRecyclerView, "文学");
        MajorTaps.tapRow(activity.mSpecialtyRecyclerView, "外国语言文学类");
        assertEquals(Arrays.asList("英语"), names(activity.childAdapter.getData()));

        // After switching the indicator to 专科, the discipline column is expected to offer 医药卫生大类.
        MajorTaps.tap(MajorTaps.text(activity.magicIndicator, "专科"));
        MajorTaps.tapRow(activity.mTitleRecyclerView, "医药卫生大类");
        MajorTaps.tapRow(activity.mRecyclerView, "护理");
        // The tapped major's id and name travel as string extras; for 护理 the server gives id 14.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MajorDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("14", details.getStringExtra("major_id"));
        assertEquals("护理", details.getStringExtra("major_name"));
    }

    /**
     * Setting the text fires the activity's text listener; idling the main looper 600 ms lets work
     * it posts with a delay run, and settle then lets the resulting request finish.
     */
    private static void type(MajorSearchActivity activity, String text) {
        activity.etInput.setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StandIn.settle();
    }

    private static List<String> found(MajorSearchActivity activity) {
        List<String> names = new ArrayList<>();
        for (SearchResultBean.MajorListBean major : activity.majorAdapter.getData()) names.add(major.getName());
        return names;
    }

    /** Job 21: the catalogue's search finds majors by keyword, keeps the keyword in the history and opens a major. */
    @Test
    public void searchesMajorsWithHistory() {
        // No intent is passed because only the catalogue's search button is used here.
        MajorAllActivity catalogue = Robolectric.buildActivity(MajorAllActivity.class).setup().get();
        MajorTaps.tap(catalogue.findViewById(R.id.tv_search));
        Intent intent = shadowOf(catalogue).getNextStartedActivity();
        MajorSearchActivity activity = Robolectric.buildActivity(MajorSearchActivity.class, intent).setup().get();
        type(activity, "工程");
        StandIn.await(() -> !activity.majorAdapter.getData().isEmpty());
        assertEquals(Arrays.asList("软件工程", "电子信息工程", "土木工程"), found(activity));
        // The keyword is already in the history store after the search runs, before any result is
        // tapped; the comparison relies on SearchMajorHistoryBean's equals.
        assertEquals(Arrays.asList(new SearchMajorHistoryBean("工程")), activity.historyDao.loadAll());

        MajorTaps.tapRow(activity.mRecyclerView, "土木工程");
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("5", details.getStringExtra("major_id"));

        // A second search screen built from the same intent shows the stored keyword; tapping it
        // refills the box, and the 600 ms idle lets the search for that text bring back the three
        // majors.
        MajorSearchActivity again = Robolectric.buildActivity(MajorSearchActivity.class, intent).setup().get();
        MajorTaps.tapRow(again.historyRecyclerView, "工程");
        assertEquals("工程", again.etInput.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StandIn.await(() -> again.majorAdapter.getData().size() == 3);
    }

    /** A keyword found nowhere clears the results (and still joins the history), as emptying the box does. */
    @Test
    public void emptyOrUnknownKeywordKeepsTheSearchQuiet() {
        MajorSearchActivity activity = Robolectric.buildActivity(MajorSearchActivity.class).setup().get();
        // Each type call idles and settles, so the size checks that follow need no await.
        type(activity, "护理");
        StandIn.await(() -> found(activity).equals(Arrays.asList("护理")));
        // An unknown keyword must empty the list that 护理 had just filled, not leave the old rows.
        type(activity, "天文");
        assertEquals(0, activity.majorAdapter.getData().size());
        type(activity, "护理");
        type(activity, "");
        assertEquals(0, activity.majorAdapter.getData().size());
        // Typing 护理, 天文, 护理 and then nothing leaves two history rows: the repeated keyword adds no
        // second row and the empty box adds none.
        assertEquals(2, activity.historyDao.loadAll().size());
    }
}
