/*
 * Signs in a user whose consultation already holds one answered question, opens the consult tab
 * through ConsultSteps, and walks from the teacher list to a teacher's details and then to the
 * description screen. Rows are reached by adapter position, where the header picture and the
 * section heads take positions alongside the teachers.
 */
package xt.pasate.typical.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;
import xt.pasate.typical.ConsultSteps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.consult.ConsultDescActivity;
import xt.pasate.typical.ui.activity.consult.TeacherDetailsActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsultTeachersTest {

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        // Runs before each test so that every test starts from whatever state ConsultSteps.reset
        // leaves.
        ConsultSteps.reset();
    }

    /** Job 44: the tab lists the teachers in three sections; a row opens the teacher, the link the description. */
    @Test
    public void teachersInSectionsOpenDetailsAndDescription() {
        Store.Question asked = new Store.Question();
        asked.question = "强基计划和普通批次能同时报吗？";
        asked.created = System.currentTimeMillis() / 1000;
        asked.answer = "<p>可以，两者互不影响。</p>";
        asked.answered = asked.created;
        // The consultation is stored before sign-in; its question shows up later as the first row
        // of the teacher's details.
        standIn.server.store.openConsultation("13800000044", 1, 2).questions.add(asked);
        standIn.signIn("13800000044");
        ConsultFragment tab = ConsultSteps.consultTab();

        // three section heads and five teachers
        assertEquals(8, tab.adapter.getData().size());
        assertEquals("志愿填报", tab.adapter.getData().get(0).getObject());
        RecyclerView list = tab.mRecyclerView;
        // adapter position 0 is the header picture
        assertEquals("赵老师", ConsultSteps.text(ConsultSteps.row(list, 2), R.id.consult_title));
        assertEquals("立即咨询", ConsultSteps.text(ConsultSteps.row(list, 2), R.id.consult_send));
        // The first teacher offers "立即咨询" while the next one shows its price instead.
        assertEquals("¥99咨询", ConsultSteps.text(ConsultSteps.row(list, 3), R.id.consult_send));

        ConsultSteps.tap(ConsultSteps.row(list, 2));
        TeacherDetailsActivity details = ConsultSteps.open(TeacherDetailsActivity.class);
        assertEquals("赵老师", details.tvName.getText().toString());
        assertEquals("¥99", details.tvPrice.getText().toString());
        assertEquals("志愿填报咨询师，累计服务考生两千余人。", details.tvDescription.getText().toString().trim());
        assertEquals("强基计划和普通批次能同时报吗？", ConsultSteps.text(ConsultSteps.row(details.mRecyclerView, 0), R.id.consult_desc));

        ConsultSteps.tap(tab.getView().findViewById(R.id.tv_instructions));
        ConsultDescActivity desc = ConsultSteps.open(ConsultDescActivity.class);
        // The description list fills asynchronously, so the test waits for its three items before
        // reading a row.
        StandIn.await(() -> desc.adapter.getData().size() == 3);
        assertTrue(ConsultSteps.text(ConsultSteps.row(desc.mRecyclerView, 0), R.id.item_title).length() > 0);
    }
}
