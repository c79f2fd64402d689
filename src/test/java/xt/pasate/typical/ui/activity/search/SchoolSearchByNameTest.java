/*
 * Tests the school search by name: paged results, the stored keyword history and its clearing, and
 * where a tapped row leads depending on the search_type extra. SchoolTaps.fresh runs before each
 * test. The open helper builds the screen with that extra and then calls answers, and type sets
 * the text and idles 500 ms. Rows are reached through SchoolTaps.row and clicked directly, and the
 * screen they open is read back from the Robolectric shadow.
 */
package xt.pasate.typical.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xt.pasate.typical.SchoolTaps.answers;
import static xt.pasate.typical.SchoolTaps.pause;
import static xt.pasate.typical.SchoolTaps.row;
import static xt.pasate.typical.SchoolTaps.started;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xt.pasate.typical.App;
import xt.pasate.typical.SchoolTaps;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.SearchSchoolResultBean;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.activity.cast.CastSchoolDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class SchoolSearchByNameTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void fresh() throws ReflectiveOperationException {
        SchoolTaps.fresh();
    }

    /** Opened as the college browser's search box opens it. */
    static SearchSchoolActivity open(int searchType) {
        SearchSchoolActivity activity = Robolectric.buildActivity(SearchSchoolActivity.class,
                new Intent().putExtra("search_type", searchType)).setup().get();
        answers();
        return activity;
    }

    /** Types a keyword and lets the half-second pause run out, then the answer arrive. */
    static void type(SearchSchoolActivity activity, String text) {
        activity.etInput.setText(text);
        SchoolTaps.idleFor(500);
    }

    /** Job 11: a name finds schools ten at a time, more as the list scrolls; the keyword is kept; a row opens its details. */
    @Test
    public void searchPagesAndOpens() {
        SearchSchoolActivity activity = open(1);
        type(activity, "大学");
        // Ten results per page: scrolling past row 10 brings 20, and scrolling past row 20 brings
        // the last two, 22 in all, so the final page is short.
        assertEquals(10, activity.schoolAdapter.getData().size());
        assertEquals("清华大学", activity.schoolAdapter.getData().get(0).getName());
        // Idling first lets the list lay out, so the scroll that follows can trigger loading more.
        SchoolTaps.idleFor(100);
        activity.mRecyclerView.scrollToPosition(11);
        StandIn.await(() -> activity.schoolAdapter.getData().size() == 20);
        activity.mRecyclerView.scrollToPosition(21);
        StandIn.await(() -> activity.schoolAdapter.getData().size() == 22);

        // The keyword is kept in the DAO, and its first stored row holds it in tv.
        SearchSchoolResultBean kept = App.getContext().getDaoSession().getSearchSchoolResultBeanDao().loadAll().get(0);
        assertEquals("大学", kept.getTv());
        SearchSchoolActivity again = open(1);
        // A new screen shows the clear button because history exists; tapping the first history
        // row puts the keyword back into the field.
        assertEquals(View.VISIBLE, again.clearButton.getVisibility());
        row(again.historyRecyclerView, 0).performClick();
        assertEquals("大学", again.etInput.getText().toString());

        // Back on the first screen the list is scrolled to the top so row 1 is bound again; that
        // row opens 清华大学 with school_id 2, the school that is data item 0 above.
        activity.mRecyclerView.scrollToPosition(0);
        pause();
        row(activity.mRecyclerView, 1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("school_id"));
        assertEquals("清华大学", details.getStringExtra("school_name"));
    }

    /** A name nothing matches shows no rows; emptying the field clears them; the clear button empties the history. */
    @Test
    public void noMatchEmptyFieldAndClear() {
        SearchSchoolActivity activity = open(1);
        // 无此校 matches nothing and 清华 exactly one school, so the list empties and then holds a
        // single row before the empty field clears it.
        type(activity, "无此校");
        assertTrue(activity.schoolAdapter.getData().isEmpty());
        type(activity, "清华");
        assertEquals(1, activity.schoolAdapter.getData().size());
        type(activity, "");
        assertTrue(activity.schoolAdapter.getData().isEmpty());

        // The clear button hides the history block and deletes every stored keyword.
        activity.clearButton.performClick();
        assertEquals(View.GONE, activity.historyLayout.getVisibility());
        assertTrue(App.getContext().getDaoSession().getSearchSchoolResultBeanDao().loadAll().isEmpty());
    }

    /** Opened with a search_type other than 1, a row goes to the cast page. */
    @Test
    public void otherSearchTypeOpensTheCastPage() {
        SearchSchoolActivity activity = open(2);
        type(activity, "清华");
        // With search_type 2 the same row opens CastSchoolDetailActivity instead of school
        // details.
        row(activity.mRecyclerView, 1).performClick();
        assertEquals(CastSchoolDetailActivity.class.getName(), started(activity));
    }
}
