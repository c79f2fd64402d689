/*
 * Robolectric tests drive SearchAllActivity's combined search. Each test builds the screen, enters
 * a keyword through type, and then checks several things: the school and major lists, the counts
 * in the headers, the detail screens a row tap starts, and the keyword history kept in the app's
 * DAO session. SchoolTaps.fresh runs before each test, and the static helpers answers, pause and
 * row move the main looper on and reach list rows.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static xt.pasate.typical.SchoolTaps.answers;
import static xt.pasate.typical.SchoolTaps.pause;
import static xt.pasate.typical.SchoolTaps.row;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import xt.pasate.typical.App;
import xt.pasate.typical.R;
import xt.pasate.typical.SchoolTaps;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.SearchHistoryBean;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class SchoolSearchAllTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void fresh() throws ReflectiveOperationException {
        // JUnit applies the StandIn rule around this method, so whatever that rule sets up is
        // already in place when SchoolTaps.fresh runs.
        SchoolTaps.fresh();
    }

    /** Types a keyword and lets the screen's one-second pause run out, then the answer arrive. */
    static void type(SearchAllActivity activity, String text) {
        activity.etInput.setText(text);
        // Callers assert straight after this returns, so nothing else has to be idled between
        // typing and checking.
        SchoolTaps.idleFor(1000);
    }

    /** Job 9: a keyword finds schools (fake ones merged in) and majors; it is kept as history. */
    @Test
    public void searchFindsSchoolsAndMajorsAndKeepsTheKeyword() {
        // setup() takes the activity through create, start and resume, so the input field and both
        // lists exist before anything is typed.
        SearchAllActivity activity = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        type(activity, "科技");

        assertEquals(View.VISIBLE, activity.layoutIndicator.getVisibility());
        // The header reads four schools while the adapter holds nine entries, so the header count
        // is not the adapter size. Entry 8, the last one, is marked by isChicken.
        assertEquals("（4）", activity.tvSchoolNu.getText().toString());
        assertEquals(9, activity.schoolAdapter.getData().size());
        assertEquals("电子科技大学", activity.schoolAdapter.getData().get(0).getName());
        assertTrue(activity.schoolAdapter.getData().get(8).isChicken());

        // Row 1 leads to school id 24. getNextStartedActivity pops the intent that
        // SchoolDetailsActivity was started with.
        row(activity.mRecyclerView, 1).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("24", details.getStringExtra("school_id"));

        // This second keyword is stored beside the first, and the history count of 2 below depends
        // on it.
        type(activity, "软件");
        assertEquals("（1）", activity.tvSpecialtyNu.getText().toString());
        activity.findViewById(R.id.layout_specialty).performClick();
        // answers is called so the majors for the new tab are in before the adapter swap is
        // checked.
        answers();
        assertTrue(activity.mRecyclerView.getAdapter() == activity.majorAdapter);
        // pause lets the list lay out its rows, so row can find position 0.
        pause();
        row(activity.mRecyclerView, 0).performClick();
        Intent major = shadowOf(activity).getNextStartedActivity();
        assertEquals(MajorDetailsActivity.class.getName(), major.getComponent().getClassName());
        assertEquals("2", major.getStringExtra("major_id"));

        // the keywords are stored: a new screen shows them, and a tap on one searches it again
        assertEquals(2, App.getContext().getDaoSession().getSearchHistoryBeanDao().loadAll().size());
        // A new screen reads the stored history when it is created. Item 0 is the first keyword
        // typed above.
        SearchAllActivity again = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        assertEquals("科技", ((SearchHistoryBean) again.historyAdapter.getItem(0)).getTv());
        pause();
        // Tapping a history row puts its keyword into the field, which starts the same delayed
        // search; that is why the clock is idled before the nine-entry check.
        row(again.historyRecyclerView, 0).performClick();
        assertEquals("科技", again.etInput.getText().toString());
        SchoolTaps.idleFor(1000);
        assertEquals(9, again.schoolAdapter.getData().size());
    }

    /** An emptied field searches nothing and resets the lists; the clear button empties the history. */
    @Test
    public void emptyFieldResetsAndClearEmptiesHistory() {
        SearchAllActivity activity = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        type(activity, "科技");
        type(activity, "");

        // Emptying the field clears the school list and hides the indicator instead of searching
        // for an empty keyword.
        assertEquals(0, activity.schoolAdapter.getData().size());
        assertEquals(View.GONE, activity.layoutIndicator.getVisibility());
        // The history still holds one entry, so the empty text is not kept as a keyword.
        assertEquals(1, activity.historyAdapter.getData().size());

        // The clear button hides the whole history block and also deletes every stored row from
        // the DAO, not only the adapter's copy.
        activity.clearHistoryView.performClick();
        assertEquals(View.GONE, activity.historyLayout.getVisibility());
        assertTrue(App.getContext().getDaoSession().getSearchHistoryBeanDao().loadAll().isEmpty());
    }
}
