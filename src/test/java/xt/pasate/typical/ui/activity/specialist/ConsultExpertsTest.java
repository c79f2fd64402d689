/*
 * Robolectric tests of the expert list reached from Home's specialist entry: the first few
 * experts, expanding to all, filtering by area and type in a dialog, opening an expert's page, and
 * resetting the filter. The static experts() helper builds MainActivity, taps the Home card and
 * waits until experts, labels and provinces have all loaded; ConsultTeamTest reuses it. A separate
 * test opens the list with expert_id 0 and dismisses the tip dialog it shows.
 */
package xt.pasate.typical.ui.activity.specialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xt.pasate.typical.ConsultSteps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.fragment.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class ConsultExpertsTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        // Clears ConsultSteps' static state so toasts or started screens from another test don't
        // leak in.
        ConsultSteps.reset();
    }

    /** The expert list as Home's 定位专业 opens it, loaded. */
    static SpecialistActivity experts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the pager attach its fragments before the first page's view is searched.
        StandIn.settle();
        // Page 0 of the pager is Home; its view holds the specialist entry.
        HomeFragment home = (HomeFragment) ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0);
        ConsultSteps.tap(home.getView().findViewById(R.id.iv_specialist));
        SpecialistActivity experts = ConsultSteps.open(SpecialistActivity.class);
        // All three lists must be loaded, since the filter dialog builds its chips from labels and
        // provinces.
        StandIn.await(() -> experts.adapter.getData().size() > 0 && !experts.labels.isEmpty() && !experts.provinces.isEmpty());
        return experts;
    }

    /** Taps the chip showing the text in a list of the filter dialog. */
    private static void chip(RecyclerView chips, String text) {
        // Walks every adapter position and taps the first row whose text view matches; no match
        // fails the test with the chip's text.
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            View row = ConsultSteps.row(chips, i);
            if (text.equals(ConsultSteps.text(row, R.id.text))) {
                ConsultSteps.tap(row);
                return;
            }
        }
        throw new AssertionError("no chip " + text);
    }

    /** Job 47: three experts, then all; filtered by area and type; a row opens the expert's page; a reset brings 更多专家 back. */
    @Test
    public void browseFilterAndOpenExpert() {
        SpecialistActivity experts = experts();
        // Only three experts show at first, with 更多专家 offered.
        assertEquals(3, experts.adapter.getData().size());
        assertEquals("更多专家", experts.tvMore.getText().toString());
        ConsultSteps.tap(experts.tvMore);
        // The toggle shows all five and flips its text to 收起全部.
        assertEquals(5, experts.adapter.getData().size());
        assertEquals("收起全部", experts.tvMore.getText().toString());

        ConsultSteps.tap(experts.findViewById(R.id.layoutScreen));
        // layoutScreen opens the filter as a dialog fragment tagged "label".
        DialogFragment filter = (DialogFragment) experts.getSupportFragmentManager().findFragmentByTag("label");
        // First grid holds areas, second grid holds consultation types.
        chip(filter.getView().findViewById(R.id.recycler_view), "四川");
        chip(filter.getView().findViewById(R.id.recycler_view2), "专业选择");
        ConsultSteps.tap(filter.getView().findViewById(R.id.btn_confirm));
        // Filtering is answered by the server, so the list is awaited at its new size of two.
        StandIn.await(() -> experts.adapter.getData().size() == 2);
        assertEquals("张老师", experts.adapter.getData().get(0).getName());
        assertEquals("陈老师", experts.adapter.getData().get(1).getName());
        // With a filter applied, the more/less toggle is hidden.
        assertEquals(View.GONE, experts.tvMore.getVisibility());

        ConsultSteps.tap(ConsultSteps.row(experts.mRecyclerView, 0));
        SpecialistDetailActivity page = ConsultSteps.open(SpecialistDetailActivity.class);
        StandIn.await(() -> page.expert != null);
        assertEquals("张老师", page.tvName.getText().toString());
        // Two label views, one per label the expert has.
        assertEquals(2, page.label.getChildCount());
        assertEquals("长期研究强基计划与综合评价招生，熟悉四川考情。", page.tvContent.getText().toString().trim());

        ConsultSteps.tap(experts.findViewById(R.id.layoutScreen));
        DialogFragment again = (DialogFragment) experts.getSupportFragmentManager().findFragmentByTag("label");
        // Reset clears the chips; confirm then reloads the unfiltered list, back to three with the
        // toggle shown.
        ConsultSteps.tap(again.getView().findViewById(R.id.btn_reset));
        ConsultSteps.tap(again.getView().findViewById(R.id.btn_confirm));
        StandIn.await(() -> experts.adapter.getData().size() == 3);
        assertEquals(View.VISIBLE, experts.tvMore.getVisibility());
        assertEquals("更多专家", experts.tvMore.getText().toString());
    }

    /** Opened with expert_id 0 the list tells that there is no booking yet. */
    @Test
    public void noBookingTip() {
        // expert_id 0 is the case that shows the no-booking tip.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialistActivity.class).putExtra("expert_id", 0);
        SpecialistActivity experts = Robolectric.buildActivity(SpecialistActivity.class, intent).setup().get();
        StandIn.settle();
        DialogFragment tip = (DialogFragment) experts.getSupportFragmentManager().findFragmentByTag("ok");
        assertNotNull(tip);
        ConsultSteps.tap(tip.getView().findViewById(R.id.btn_confirm));
        // Confirming removes the dialog from the fragment manager, not just hides it.
        assertEquals(null, experts.getSupportFragmentManager().findFragmentByTag("ok"));
    }
}
