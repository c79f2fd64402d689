/*
 * Drives RecruitPlanActivity, a list of enrolment plans filtered by province, subject stream and
 * school type, with a search by major. open() starts it from the home entry and awaits both the
 * plan list and the province list. rows() renders each plan as text. pick() opens a bottom picker
 * by its layout, finds its NumberPicker through picker() and confirms with the 完成 (done) button.
 * The tests cover a guest changing province, stream and search mode, a signed-in user's province
 * surviving a filter change, and emptying the search box.
 */
package xt.pasate.typical.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.DialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Store;
import xt.pasate.typical.MajorTaps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.bean.RecruitPlanBean;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class MajorRecruitPlanTest {

    @Rule
    public StandIn standIn = new StandIn();

    private static RecruitPlanActivity open() {
        Intent intent = MajorTaps.fromHome(R.id.tv_menu_plan);
        RecruitPlanActivity activity = Robolectric.buildActivity(RecruitPlanActivity.class, intent).setup().get();
        // The condition also requires provinces to be set, not only the first plans.
        StandIn.await(() -> !activity.planAdapter.getData().isEmpty() && activity.provinces != null);
        return activity;
    }

    /** The rows as "school major plan". */
    private static List<String> rows(RecruitPlanActivity activity) {
        List<String> rows = new ArrayList<>();
        for (RecruitPlanBean plan : activity.planAdapter.getData()) {
            rows.add(plan.getSchool_name() + " " + plan.getMajor() + " " + plan.getPlan_num());
        }
        return rows;
    }

    /** Picks the row at index in the bottom picker a filter opens, and confirms. */
    private static void pick(RecruitPlanActivity activity, int layoutId, int index) {
        MajorTaps.tap(activity.findViewById(layoutId));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The picker is taken as the last child of the content view, the overlay the tap just
        // added; anything added after it would be picked instead.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        // index is the wheel position: 1 on the subject picker below gives 文科, and 0 on the
        // school-type picker gives its first entry.
        picker(overlay).setValue(index);
        MajorTaps.tap(MajorTaps.text(overlay, "完成"));
    }

    /**
     * A depth-first search down the view tree that returns the first NumberPicker found, or null
     * when the overlay holds none.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        // A null here makes pick() throw a NullPointerException at setValue.
        return null;
    }

    /** Job 18: a guest's plans by school, then another province, the arts stream, and by major. */
    @Test
    public void looksUpPlansBySchoolProvinceSubjectAndMajor() {
        RecruitPlanActivity activity = open();
        // The guest defaults are six 北京大学 rows for the first province.
        assertEquals(Arrays.asList("北京大学 计算机科学与技术 32", "北京大学 临床医学 32", "北京大学 数学与应用数学 29",
                "北京大学 汉语言文学 27", "北京大学 法学 32", "北京大学 金融学 27"), rows(activity));
        assertTrue(activity.tvPlanStr.getText().toString().contains("2024"));

        MajorTaps.tap(activity.tvCity);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("province");
        MajorTaps.tapRow(dialog.getView().findViewById(R.id.recycler_view), "河南");
        // Here the label holds the short form 豫, while a signed-in user's label below holds the
        // full name 河南.
        assertEquals("豫", activity.tvCity.getText().toString());
        pick(activity, R.id.layout_subject_type, 1);
        assertEquals("文科", activity.tvSubjectType.getText().toString());
        // With 河南 and the arts stream, three majors remain, with plan numbers of 3 or 4 instead of
        // the first list's 27 to 32.
        assertEquals(Arrays.asList("北京大学 汉语言文学 3", "北京大学 法学 4", "北京大学 金融学 3"), rows(activity));

        // Switches the indicator to the search-by-major tab, where the text in etInput drives the
        // suggestion list.
        MajorTaps.tap(MajorTaps.text(activity.magicIndicator, "按专业查询"));
        activity.etInput.setText("会计");
        // The main looper is advanced 600 ms after typing, which the suggestions need before they
        // show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StandIn.await(() -> activity.mSearchRecyclerView.getVisibility() == View.VISIBLE);
        // Picking 会计学 from the suggestions fills the list with that major's plans across schools,
        // which the loop below checks row by row.
        MajorTaps.tapRow(activity.mSearchRecyclerView, "会计学");
        StandIn.await(() -> rows(activity).contains("郑州大学 会计学 56"));
        for (RecruitPlanBean plan : activity.planAdapter.getData()) assertEquals("会计学", plan.getMajor());

        // Tapping the major text in the first row opens MajorDetailsActivity with that row's
        // major_id, "12".
        MajorTaps.tap(MajorTaps.row(activity.mRecyclerView, 0).findViewById(R.id.tv_major_item));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MajorDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("12", details.getStringExtra("major_id"));
    }

    /** A signed-in user's plans start in the user's province, and a filter change keeps that province. */
    @Test
    public void signedInUserKeepsTheirProvince() {
        Store.User user = standIn.signIn("13800000072");
        user.provinceId = 3;
        user.provinceName = "河南";
        RecruitPlanActivity activity = open();
        assertEquals("河南", activity.tvCity.getText().toString());
        // The plans follow 河南: 4 places here against 32 for the guest's default list.
        assertEquals("北京大学 计算机科学与技术 4", rows(activity).get(0));
        // After picking index 0 of the school-type picker the first row is unchanged, so the new
        // request kept 河南.
        pick(activity, R.id.layout_school_type, 0);
        assertEquals("北京大学 计算机科学与技术 4", rows(activity).get(0));
    }

    /** Emptying the search box hides the suggestions and keeps the plans. */
    @Test
    public void emptySearchHidesTheSuggestions() {
        RecruitPlanActivity activity = open();
        activity.etInput.setText("清华");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        StandIn.await(() -> activity.mSearchRecyclerView.getVisibility() == View.VISIBLE);
        // Setting empty text hides the suggestions at once, with no looper idle in between.
        activity.etInput.setText("");
        assertEquals(View.GONE, activity.mSearchRecyclerView.getVisibility());
        // The six plans loaded by open() are still there.
        assertEquals(6, activity.planAdapter.getData().size());
    }
}
