/*
 * Robolectric tests for the volunteer-table screens: the list of saved tables, a single table,
 * re-editing it on the fill screen, saving it as an image, and its VIP analysis. Each test seeds a
 * candidate and tables into the server store owned by the StandIn rule, then opens activities with
 * Robolectric and waits with StandIn.await, because screen data arrives asynchronously.
 * Robolectric does not start the next activity by itself, so the helpers read the intent a screen
 * started and build that activity from it. Assertions check both the views and the server store,
 * so they show the effect of a tap on each side.
 */
package xt.pasate.typical.ui.activity.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static xt.pasate.typical.ui.activity.volunteer.VolunteerStage.MOBILE;
import static xt.pasate.typical.ui.activity.volunteer.VolunteerStage.candidate;
import static xt.pasate.typical.ui.activity.volunteer.VolunteerStage.fromHome;
import static xt.pasate.typical.ui.activity.volunteer.VolunteerStage.row;
import static xt.pasate.typical.ui.activity.volunteer.VolunteerStage.table;
import static xt.pasate.typical.ui.activity.volunteer.VolunteerStage.tap;

import android.content.ContentUris;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;

import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.dialog.VipDialogFragment;
import xt.pasate.typical.ui.dialog.VolunteerSaveDialog;

@RunWith(RobolectricTestRunner.class)
public class VolunteerTablesTest {

    /**
     * JUnit needs rule fields to be public; the rule's server store is the shared state that tests
     * seed before opening a screen and inspect after tapping.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void freshApp() {
        // Runs before every test, so each test starts from VolunteerStage's fresh app state rather
        // than whatever an earlier test left behind.
        VolunteerStage.freshApp();
    }

    private static String text(View view) {
        // Throws ClassCastException if the view is not a TextView, which makes a wrong view id
        // fail loudly.
        return ((TextView) view).getText().toString();
    }

    private VolunteerActivity openList() {
        return openList(new Intent(RuntimeEnvironment.getApplication(), VolunteerActivity.class));
    }

    private VolunteerActivity openList(Intent intent) {
        // setup() drives the activity through create, start and resume, but the list is loaded
        // afterwards; the await keeps assertions from seeing an empty adapter.
        VolunteerActivity list = Robolectric.buildActivity(VolunteerActivity.class, intent).setup().get();
        StandIn.await(() -> !list.volunteerTableAdapter.getData().isEmpty());
        return list;
    }

    /** Opens the first table of my list, as tapping its row does. */
    private VolunteerGenerateActivity openFirstTable() {
        VolunteerActivity list = openList();
        tap(row(list.mRecyclerView, 0, R.id.item_content));
        // Builds the table screen from the exact intent the row tap started, so it receives the
        // same extras it would get in the app.
        Intent intent = startedFor(shadowOf(list));
        VolunteerGenerateActivity table = Robolectric.buildActivity(VolunteerGenerateActivity.class, intent).setup().get();
        StandIn.await(() -> !table.adapter.getData().isEmpty());
        return table;
    }

    private static Intent startedFor(ShadowActivity activity) {
        // Peeking waits without consuming the intent; the get below consumes it, so a later
        // startedFor call sees the next started activity instead of this one.
        StandIn.await(() -> activity.peekNextStartedActivityForResult() != null);
        return activity.getNextStartedActivityForResult().intent;
    }

    private Store.Table newestTable() {
        // Tables are appended to the store, so the last one is the most recently written; this
        // throws if the store holds none.
        List<Store.Table> tables = standIn.server.store.tables;
        return tables.get(tables.size() - 1);
    }

    /** Job 35: my tables are listed newest first; one is deleted; a new fill starts. */
    @Test
    public void listDeletesATableAndStartsANewFill() {
        candidate(standIn, "560");
        table(standIn, "one", 1, 1);
        // Created after "one", so with newest-first ordering it must appear in row 0, which the
        // date check below confirms.
        Store.Table second = table(standIn, "three", 2, 1);
        VolunteerActivity list = openList(fromHome(R.id.tv_enter_volunteer));
        assertEquals(2, list.volunteerTableAdapter.getData().size());
        assertEquals("本科一批（2）：", text(((ViewGroup) row(list.mRecyclerView, 0, R.id.flex_layout)).getChildAt(0)));
        assertEquals(second.createdAt, text(row(list.mRecyclerView, 0, R.id.tv_date)));

        tap(row(list.mRecyclerView, 0, R.id.action_del));
        // Deletion goes through the server, so the test waits for the store to shrink before
        // checking that the adapter dropped the row as well.
        StandIn.await(() -> standIn.server.store.tables.size() == 1);
        assertFalse(standIn.server.store.tables.contains(second));
        assertEquals(1, list.volunteerTableAdapter.getData().size());
        assertEquals("本科一批（1）：", text(((ViewGroup) row(list.mRecyclerView, 0, R.id.flex_layout)).getChildAt(0)));

        tap(list.findViewById(R.id.tvFill));
        assertEquals(FillVolunteerActivity.class.getName(), startedFor(shadowOf(list)).getComponent().getClassName());

        // With the server stopped, the next delete fails; the test waits for the error toast and
        // checks that the list keeps its row rather than removing it optimistically.
        standIn.server.stop();
        tap(row(list.mRecyclerView, 0, R.id.action_del));
        StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(1, list.volunteerTableAdapter.getData().size());
    }

    /** A candidate below the undergraduate lines may not start a fill. */
    @Test
    public void onlyUndergraduatesMayFill() {
        candidate(standIn, "560");
        table(standIn, "one", 1, 1);
        // The score is lowered after seeding but before the list opens, so the fill gate reads
        // "300" instead of the seeded "560".
        standIn.server.store.userFor(MOBILE).score = "300";
        VolunteerActivity list = openList();
        tap(list.findViewById(R.id.tvFill));
        assertEquals("平台目前只支持本科段考生模拟填报", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no activity may have been started for the fill.
        assertNull(shadowOf(list).peekNextStartedActivityForResult());
    }

    /** Job 32: a saved table shows its schools; a major, then a school are taken out, the last school stays. */
    @Test
    public void tableLosesMajorsAndSchoolsButKeepsOne() {
        candidate(standIn, "560");
        Store.Table made = table(standIn, "three", 2, 2);
        VolunteerGenerateActivity table = openFirstTable();
        assertEquals(made.name, text(table.findViewById(R.id.mTitle)));
        assertEquals("海南师范大学", text(row(table.mRecyclerView, 0, R.id.tv_school)));
        assertEquals("河南大学", text(row(table.mRecyclerView, 1, R.id.tv_school)));

        // Tapping the school's header expands it, which puts the nested major list into the row.
        tap(row(table.mRecyclerView, 0, R.id.group_top));
        RecyclerView majors = (RecyclerView) row(table.mRecyclerView, 0, R.id.rec_major_layout);
        tap(row(majors, 0, R.id.action_del));
        // Removing a major writes a second table into the store rather than editing the first, so
        // newestTable() is the edited copy; it must keep the name and hold one enrollment.
        StandIn.await(() -> standIn.server.store.tables.size() == 2);
        JsonArray schools = newestTable().schools;
        assertEquals(1, schools.get(0).getAsJsonObject().getAsJsonArray("enrollments").size());
        assertEquals(made.name, newestTable().name);

        // Deleting school 1 again appends a table (store size 3), leaving one school both on the
        // server and on screen.
        tap(row(table.mRecyclerView, 1, R.id.action_del));
        StandIn.await(() -> standIn.server.store.tables.size() == 3);
        assertEquals(1, newestTable().schools.size());
        assertEquals(1, table.adapter.getData().size());

        // The only remaining school cannot be removed: a toast appears and the adapter keeps its
        // row.
        tap(row(table.mRecyclerView, 0, R.id.action_del));
        assertEquals("请最少保留一个志愿！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, table.adapter.getData().size());
    }

    /** Job 31 (update): re-editing a table opens the fill screen on its schools; saving updates it and the table shows it. */
    @Test
    public void reEditedTableIsUpdated() {
        candidate(standIn, "560");
        standIn.server.store.setVip(MOBILE, 1, 30);
        Store.Table made = table(standIn, "one", 1, 1);
        VolunteerGenerateActivity table = openFirstTable();
        tap(table.findViewById(R.id.mSubmit));
        Intent edit = startedFor(shadowOf(table));
        FillVolunteerActivity fill = Robolectric.buildActivity(FillVolunteerActivity.class, edit).setup().get();
        RecyclerView schools = fill.findViewById(R.id.rv);
        // The fill screen is treated as ready only when the first school row is bound and the VIP
        // button is visible.
        StandIn.await(() -> schools.findViewHolderForAdapterPosition(0) != null && fill.findViewById(R.id.layout_vip_button).getVisibility() == View.VISIBLE);
        // The count shows the table's one existing school as already selected.
        assertEquals("1", text(fill.findViewById(R.id.tv_select_count)));

        tap(row(schools, 1, R.id.tv_choose_school));
        // Opens school 1's major list and adds its first major, giving the table a second school
        // before generating.
        tap(row((RecyclerView) row(schools, 1, R.id.rv_choose_major), 0, R.id.ll_add_mojor));
        tap(fill.findViewById(R.id.tv_generate));
        // Unlike deletion on the table screen, saving from the fill screen changes the seeded
        // Store.Table itself, so the store count stays at 1.
        StandIn.await(() -> made.schools.size() == 2);
        assertEquals(1, standIn.server.store.tables.size());
        assertTrue(fill.isFinishing());
        // Robolectric does not deliver results between activities, so the fill screen's result
        // code and intent are handed to the table screen by hand; the table then reloads to two
        // rows.
        shadowOf(table).receiveResult(edit, shadowOf(fill).getResultCode(), shadowOf(fill).getResultIntent());
        StandIn.await(() -> table.adapter.getData().size() == 2);
    }

    /** Re-editing a table made with another score asks for the grade card first. */
    @Test
    public void changedScoreAsksForTheGradeCard() {
        candidate(standIn, "560");
        table(standIn, "one", 1, 1);
        // Raised after the table was made at "560", so the table's score no longer matches the
        // candidate's.
        standIn.server.store.userFor(MOBILE).score = "565";
        VolunteerGenerateActivity table = openFirstTable();
        // The table compares against userInfo, which loads asynchronously; tapping before it
        // arrives would miss the changed score.
        StandIn.await(() -> table.userInfo != null);

        tap(table.findViewById(R.id.mSubmit));
        // The edit dialog is found by its "edit" tag; its super_introduce view must lead to
        // GradeActivity.
        VolunteerSaveDialog dialog = (VolunteerSaveDialog) table.getSupportFragmentManager().findFragmentByTag("edit");
        tap(dialog.getView().findViewById(R.id.super_introduce));
        Intent grade = startedFor(shadowOf(table));
        assertEquals(GradeActivity.class.getName(), grade.getComponent().getClassName());
    }

    /** Job 33: the table is drawn into a JPEG in the gallery. */
    @Test
    public void tableIsSavedAsImage() {
        candidate(standIn, "560");
        table(standIn, "three", 2, 1);
        VolunteerGenerateActivity table = openFirstTable();
        // Granting write permission lets the save go straight to the content resolver without a
        // permission prompt.
        shadowOf(table.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        // The stand-in content resolver numbers its inserts from 1.
        shadowOf(table.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), image);

        tap(table.findViewById(R.id.mSave));
        assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
        byte[] jpeg = image.toByteArray();
        // JPEG data begins with the bytes 0xFF 0xD8; masking with 0xff is needed because Java
        // bytes are signed.
        assertTrue(jpeg.length > 2 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);
        // Reads the display name from the first insert the save made into the content resolver.
        String name = shadowOf(table.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME);
        assertTrue(name.startsWith("我的志愿表"));
    }

    /** Job 34: a VIP opens the analysis of the table: transcript, 冲稳保 counts, cities, advice. */
    @Test
    public void vipAnalysesTheTable() {
        candidate(standIn, "560");
        standIn.server.store.setVip(MOBILE, 1, 30);
        table(standIn, "one", 2, 1);
        VolunteerGenerateActivity table = openFirstTable();
        tap(table.findViewById(R.id.ivAnalyse));
        Intent intent = startedFor(shadowOf(table));
        VolunteerAnalyseActivity analysis = Robolectric.buildActivity(VolunteerAnalyseActivity.class, intent).setup().get();
        // The city list may be null before loading, so both null and empty are checked before
        // reading any view.
        StandIn.await(() -> analysis.cityAdapter.getData() != null && !analysis.cityAdapter.getData().isEmpty());

        // Every expected value below comes from the seeded candidate and table; only the title of
        // the first suggestion is checked.
        assertEquals("河南", text(analysis.tvCity));
        assertEquals("560分", text(analysis.tvScore));
        assertEquals("49", text(analysis.tvExcessScore));
        assertEquals("2", text(analysis.tvChongSelected));
        assertEquals("0", text(analysis.tvBaoSelected));
        assertEquals("2", text(analysis.tvBaoNoSelected));
        assertEquals(2, analysis.cityAdapter.getData().size());
        assertEquals("缺少保底院校", analysis.suggestAdapter.getData().get(0).getTitle());
    }

    /** Not VIP: the table's scores are masked and the analysis opens the VIP dialog instead. */
    @Test
    public void analysisAndScoresStayBehindTheVipGate() {
        candidate(standIn, "560");
        table(standIn, "one", 1, 1);
        VolunteerGenerateActivity table = openFirstTable();
        // Waits for user info so that the row binding reflects the non-VIP status before the score
        // column is read.
        StandIn.await(() -> table.userInfo != null);
        assertEquals("***", text(row(table.mRecyclerView, 0, R.id.tv_last_year)));

        tap(table.findViewById(R.id.ivAnalyse));
        VipDialogFragment dialog = (VipDialogFragment) table.getSupportFragmentManager().findFragmentByTag("vip1");
        // Without VIP, the analysis tap shows the dialog tagged "vip1" and, as checked next,
        // starts no activity.
        assertTrue(dialog.isVisible());
        assertNull(shadowOf(table).peekNextStartedActivityForResult());
    }
}
