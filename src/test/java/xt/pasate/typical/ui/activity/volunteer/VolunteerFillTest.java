/*
 * Robolectric tests of the volunteer fill screen: a VIP ticks majors under schools, toggles
 * adjustment, filters by region, type, scope or majors, previews and submits a selection that
 * becomes a server table. Picks are kept on the device as a draft keyed by the phone number and
 * read back on opening; confirmed type and scope filters are kept as well. Caps are checked per
 * batch and per school, and a non-VIP finds filters and school choice behind the VIP dialog.
 * Helpers find tabs, filter options and buttons by text or id, and each open() replaces the screen
 * and schools fields.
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
import static xt.pasate.typical.ui.activity.volunteer.VolunteerStage.tap;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.db.DbManager;
import server.Store;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.DbVolunteerBean;
import xt.pasate.typical.bean.VolunteerSchoolBean;
import xt.pasate.typical.greendao.db.DbVolunteerBeanDao;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.analyse.AnalyseMajorActivity;
import xt.pasate.typical.ui.activity.analyse.ProbabilityAnalyseMajorTest;
import xt.pasate.typical.ui.activity.enroll.ProbabilityEnrollRateTest;
import xt.pasate.typical.ui.adapter.volunteer.VolunteerAdapter;
import xt.pasate.typical.ui.dialog.VipDialogFragment;
import xt.pasate.typical.ui.dialog.VolunteerDialogFragment;
import xt.pasate.typical.ui.fragment.MajorAnalyseFragment;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

@RunWith(RobolectricTestRunner.class)
public class VolunteerFillTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void freshApp() {
        // Clears shared app state before each test through VolunteerStage.
        VolunteerStage.freshApp();
    }

    /**
     * Set by open(); a second open() replaces both, which is how tests check what reopening
     * restores.
     */
    private FillVolunteerActivity activity;
    private RecyclerView schools;

    /** Opens the fill screen as the home page starts it and waits for the first schools. */
    private void open() {
        open(new Intent(RuntimeEnvironment.getApplication(), FillVolunteerActivity.class));
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(FillVolunteerActivity.class, intent).setup().get();
        schools = activity.findViewById(R.id.rv);
        // The first schools come from the server, so rows are awaited before any test reads them.
        StandIn.await(() -> !adapter().getData().isEmpty());
    }

    private VolunteerAdapter adapter() {
        return (VolunteerAdapter) schools.getAdapter();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Opens the school row's majors and ticks the major at this place. */
    private void tickMajor(int school, int major) {
        // Tapping choose-school toggles the majors list, so it is tapped only when the list is
        // still hidden.
        if (row(schools, school, R.id.rv_choose_major).getVisibility() != View.VISIBLE) {
            tap(row(schools, school, R.id.tv_choose_school));
        }
        // Taps the add control of the given major inside that school's majors list.
        tap(row((RecyclerView) row(schools, school, R.id.rv_choose_major), major, R.id.ll_add_mojor));
    }

    private List<DbVolunteerBean> drafts() {
        DbVolunteerBeanDao dao = DbManager.getInstance().getDaoSession().getDbVolunteerBeanDao();
        // Drafts are stored under the phone number as a long id; with no phone stored none are
        // kept.
        return dao.queryBuilder().where(DbVolunteerBeanDao.Properties.Id.eq(Long.parseLong(MOBILE))).list();
    }

    private TextView tab(String name) {
        DropDownMenuVolunteer menu = activity.findViewById(R.id.drop_down_menu);
        // Scans the menu's tab strip for a TextView with exactly that text; no match fails the
        // test.
        for (int i = 0; i < menu.tabMenuView.getChildCount(); i++) {
            View child = menu.tabMenuView.getChildAt(i);
            if (child instanceof TextView && text(child).equals(name)) return (TextView) child;
        }
        throw new AssertionError("no tab " + name);
    }

    /** The option with this name in one of a filter's grids. */
    private View option(int grid, String name) {
        RecyclerView options = activity.findViewById(grid);
        // Filter grids fill from the server, so options are awaited first.
        StandIn.await(() -> options.getAdapter().getItemCount() > 0);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View item = row(options, i, R.id.text);
            // Returns the whole row, since tapping the row is what picks the option.
            if (text(item).equals(name)) return options.findViewHolderForAdapterPosition(i).itemView;
        }
        throw new AssertionError("no option " + name);
    }

    /** Whether the option shows as chosen (the chip's text in the theme colour). */
    private boolean chosen(int grid, String name) {
        TextView chip = option(grid, name).findViewById(R.id.text);
        // Chosen options draw their text in theme_blue; the check rests on that colour only.
        return chip.getCurrentTextColor() == activity.getColor(R.color.theme_blue);
    }

    /** The button with this id in the drop view that holds the grid. */
    private View button(int grid, int id) {
        View view = activity.findViewById(grid);
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view.findViewById(id);
    }

    /** Closes the VIP dialog the screen shows, failing when it shows none. */
    private void dismissVipDialog() {
        // The VIP dialog is tagged vip1; it must be showing, not just added.
        VipDialogFragment dialog = (VipDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("vip1");
        assertTrue(dialog != null && dialog.isVisible());
        dialog.dismiss();
        StandIn.settle();
    }

    /** Job 30: from the home page, a VIP ticks a school's major, turns 服从调剂 off again, and narrows the schools by region. */
    @Test
    public void vipTicksMajorTogglesAdjustmentAndFilters() {
        candidate(standIn, "560");
        standIn.server.store.setVip(MOBILE, 1, 30);
        // Opened through the Intent the home page's simulate-fill button builds.
        open(fromHome(R.id.super_simulate_fill));
        assertEquals("广东工业大学", text(row(schools, 0, R.id.tv_school_name)));

        tickMajor(0, 0);
        assertEquals("1", text(activity.findViewById(R.id.tv_select_count)));
        assertEquals("已选专业1", text(row(schools, 0, R.id.tv_select_no)));
        // Ticking a major also turns 服从调剂 on for that school.
        assertTrue(row(schools, 0, R.id.iv_option_1).isSelected());
        List<DbVolunteerBean> drafts = drafts();
        // The tick is saved as a draft at once.
        assertEquals("广东工业大学", drafts.get(0).getList().get(0).getSchool());

        tap(row(schools, 0, R.id.tv_follow_process));
        // Turning adjustment off warns with this toast and clears the mark.
        assertEquals("建议服从调剂,以免滑档!", ShadowToast.getTextOfLatestToast());
        assertFalse(row(schools, 0, R.id.iv_option_1).isSelected());

        tap(tab("地区"));
        tap(option(R.id.city_rv, "海南"));
        tap(button(R.id.city_rv, R.id.confirmButton));
        // Only one school is left after the region filter.
        StandIn.await(() -> adapter().getData().size() == 1);
        assertEquals("海南大学", text(row(schools, 0, R.id.tv_school_name)));
        JsonObject filter = standIn.server.store.schoolFilters.values().iterator().next();
        // The request the server recorded after choosing 海南 alone carries province_list [5].
        assertEquals("[5]", filter.get("province_list").toString());
    }

    /** Confirmed type and scope filters are kept on the device and come back on reopening; reset clears them. */
    @Test
    public void confirmedFiltersComeBackAndReset() {
        candidate(standIn, "560");
        standIn.server.store.setVip(MOBILE, 1, 30);
        open();
        tap(tab("类型"));
        tap(option(R.id.type_class_rv, "综合"));
        tap(button(R.id.type_class_rv, R.id.confirmButton));
        tap(tab("查询范围"));
        ((SeekBar) activity.findViewById(R.id.seek_risk)).setProgress(40);
        tap(activity.findViewById(R.id.tv_complete));

        // A fresh screen; what follows must come from what the device kept.
        open();
        int marked = activity.getColor(R.color.main_color);
        // Tabs holding a kept filter are drawn in main_color.
        assertEquals(marked, tab("类型").getCurrentTextColor());
        assertEquals(marked, tab("查询范围").getCurrentTextColor());
        assertEquals(40, ((SeekBar) activity.findViewById(R.id.seek_risk)).getProgress());
        // The risk label mirrors the progress as a percentage.
        assertEquals("40%", text(activity.findViewById(R.id.tv_risk)));
        tap(tab("类型"));
        assertTrue(chosen(R.id.type_class_rv, "综合"));

        // Reset unpicks the option and empties the kept type table.
        tap(button(R.id.type_class_rv, R.id.resetButton));
        assertFalse(chosen(R.id.type_class_rv, "综合"));
        assertTrue(DbManager.getInstance().getDaoSession().getSchoolTypeListBeanDao().loadAll().isEmpty());
    }

    /** Job 31: the picked schools are previewed (one taken out there), then submitted as a new table the result screen opens. */
    @Test
    public void submittedSelectionBecomesATable() {
        candidate(standIn, "560");
        standIn.server.store.setVip(MOBILE, 1, 30);
        open();
        // Two majors at the first school and one at the second: two schools picked.
        tickMajor(0, 0);
        tickMajor(0, 1);
        tickMajor(1, 0);

        tap(activity.findViewById(R.id.tv_submitList));
        VolunteerDialogFragment preview = (VolunteerDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("volunteer");
        // The preview counts schools, not majors: 2 picked, shown as 2/12.
        assertEquals("2/12", text(preview.getView().findViewById(R.id.tv_count)));
        // Deleting the second school in the preview also updates the main screen's count.
        tap(row(preview.getView().findViewById(R.id.recycler_view), 1, R.id.action_del));
        assertEquals("1/12", text(preview.getView().findViewById(R.id.tv_count)));
        assertEquals("1", text(activity.findViewById(R.id.tv_select_count)));
        tap(preview.getView().findViewById(R.id.tv_submit));
        // The result screen starts only after the server has saved the table.
        StandIn.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VolunteerGenerateActivity.class.getName(), result.getComponent().getClassName());
        Store.Table table = standIn.server.store.tables.get(0);
        // The result screen gets the new table's id as a string extra.
        assertEquals(String.valueOf(table.id), result.getStringExtra("id"));
        assertEquals("河南理科560分志愿表", table.name);
        JsonObject school = table.schools.get(0).getAsJsonObject();
        assertEquals(1, table.schools.size());
        assertEquals("广东工业大学", school.get("school").getAsString());
        // Both majors ticked at the first school go up as its two enrollments.
        assertEquals(2, school.getAsJsonArray("enrollments").size());
        // A submitted selection removes the draft.
        assertTrue(drafts().isEmpty());
    }

    /** Saving with no school picked is refused, and nothing reaches the server. */
    /** Signed in with no phone kept (as WeChat's login leaves it): a ticked major counts, and no draft is kept. */
    @Test
    public void withoutAPhoneNoDraftIsKept() {
        candidate(standIn, "560");
        standIn.server.store.setVip(MOBILE, 1, 30);
        // Drops the kept phone after setup, so drafts have no key.
        PreferenceUtils.remove("phone");
        open();
        tickMajor(0, 0);
        assertEquals("1", text(activity.findViewById(R.id.tv_select_count)));
        assertTrue(drafts().isEmpty());
    }

    /**
     * With nothing ticked, generate only toasts and the preview does not open.
     */
    @Test
    public void emptySelectionIsRefused() {
        candidate(standIn, "560");
        standIn.server.store.setVip(MOBILE, 1, 30);
        open();
        tap(activity.findViewById(R.id.tv_generate));
        assertEquals("请最少选择一个意向志愿!", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.tv_submitList));
        // No preview dialog, and below, no table on the server.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("volunteer"));
        assertTrue(standIn.server.store.tables.isEmpty());
    }

    /** A user who is not VIP sees scores masked and the VIP offer; filters and school choice open the VIP dialog. */
    @Test
    public void filtersAndChoicesStayBehindTheVipGate() {
        candidate(standIn, "560");
        open();
        // The VIP image shows only for a non-VIP, once the VIP state has loaded.
        StandIn.await(() -> activity.findViewById(R.id.layout_vip_img).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_vip_button).getVisibility());
        // Minimum scores are masked as *** for a non-VIP.
        assertEquals("***", text(row(schools, 0, R.id.tv_min_score)));

        tap(tab("地区"));
        // The region tab does not open its menu; the VIP dialog shows instead.
        assertFalse(((DropDownMenuVolunteer) activity.findViewById(R.id.drop_down_menu)).isShowing());
        dismissVipDialog();
        tap(row(schools, 0, R.id.tv_choose_school));
        // Choose-school does not open the majors list for a non-VIP.
        assertEquals(View.GONE, row(schools, 0, R.id.rv_choose_major).getVisibility());
        dismissVipDialog();

        tap(activity.findViewById(R.id.layout_vip_img));
        assertEquals(VipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The draft kept on the device comes back on opening; a batch takes no more schools than its rule allows. */
    @Test
    public void draftReturnsAndBatchRulesCapTheChoice() {
        candidate(standIn, "560");
        standIn.server.store.setVip(MOBILE, 1, 30);
        List<VolunteerSchoolBean.ListBean> kept = new ArrayList<>();
        // Six schools of the same batch and tier, with no enrollments, saved as a draft before
        // opening.
        for (int i = 0; i < 6; i++) {
            VolunteerSchoolBean.ListBean school = new VolunteerSchoolBean.ListBean();
            school.setSchool_id(100 + i);
            school.setSchool("本科一批院校" + i);
            school.setBatch("本科一批");
            school.setBatch_tier("batch_first");
            school.setEnrollments(new ArrayList<>());
            kept.add(school);
        }
        DbManager.getInstance().getDaoSession().getDbVolunteerBeanDao().insert(new DbVolunteerBean(Long.parseLong(MOBILE), kept));
        open();
        // The draft restores all six picks.
        assertEquals("6", text(activity.findViewById(R.id.tv_select_count)));

        tickMajor(0, 0);
        // A seventh school of that batch is refused and the count stays at six.
        assertEquals("本科一批学校已选最大数量，请选择其他批次院校", ShadowToast.getTextOfLatestToast());
        assertEquals("6", text(activity.findViewById(R.id.tv_select_count)));
    }

    /** A school takes no more majors than its batch allows (上海: 4). */
    @Test
    public void majorCapHolds() {
        Store.User user = candidate(standIn, "500");
        // Moves the candidate to province 2 with a three-subject list, the setup under which a
        // school takes at most four majors.
        user.provinceId = 2;
        user.subjectType = 2;
        user.subjectList = Arrays.asList(3, 4, 5);
        standIn.server.store.setVip(MOBILE, 1, 30);
        open();
        // Five ticks at the third school; the fifth is refused.
        for (int major = 0; major < 5; major++) tickMajor(2, major);
        assertEquals("当前院校最多可选4个专业", ShadowToast.getTextOfLatestToast());
        assertEquals("已选专业4", text(row(schools, 2, R.id.tv_select_no)));
    }

    /** Job 30 (majors): the 专业 tab opens the major screen; the majors it sends back narrow the schools. */
    @Test
    public void majorsFromTheMajorScreenNarrowTheSchools() {
        candidate(standIn, "560");
        standIn.server.store.setVip(MOBILE, 1, 30);
        open();
        tap(tab("专业"));
        // The 专业 tab starts the major screen for a result rather than opening a drop view.
        ShadowActivity.IntentForResult majorScreen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AnalyseMajorActivity.class.getName(), majorScreen.intent.getComponent().getClassName());

        AnalyseMajorActivity majors = ProbabilityAnalyseMajorTest.open(majorScreen.intent);
        // Ticks the fifth row of the first major list; the count then reads 1.
        ProbabilityEnrollRateTest.tapRow(((MajorAnalyseFragment) majors.fragments.get(0)).mRecyclerView, 4);
        StandIn.await(() -> majors.tvCount.getText().toString().equals("1"));
        majors.findViewById(R.id.tv_volunteer).performClick();
        // Hands the major screen's result back to the fill, as the system would on return.
        shadowOf(activity).receiveResult(majorScreen.intent, Activity.RESULT_OK, shadowOf(majors).getResultIntent());

        StandIn.await(() -> adapter().getData().size() == 1);
        assertEquals("广东工业大学", text(row(schools, 0, R.id.tv_school_name)));
        // The chosen major reaches the server as major_list, leaving one school.
        assertEquals("[\"电子信息工程\"]", standIn.server.store.schoolFilters.values().iterator().next().get("major_list").toString());
    }
}
