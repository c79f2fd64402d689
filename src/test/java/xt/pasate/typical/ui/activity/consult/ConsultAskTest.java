package xt.pasate.typical.ui.activity.consult;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import server.Store;
import xt.pasate.typical.ConsultSteps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.adapter.consult.ImageAdapter;
import xt.pasate.typical.ui.dialog.PayDialogFragment;
import xt.pasate.typical.ui.fragment.ConsultFragment;

@RunWith(RobolectricTestRunner.class)
public class ConsultAskTest {

    private static final String MOBILE = "13800000045";

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        // ConsultSteps is used through static calls, so anything it records would carry over from
        // an earlier test unless it is reset here.
        ConsultSteps.reset();
    }

    /** Taps "consult" on the row of the teacher at an adapter position (0 is the header picture). */
    private void consult(ConsultFragment tab, int position) {
        // The row is looked up after a layout pass, and the tap goes to its consult_send button
        // rather than the row itself.
        ConsultSteps.tap(ConsultSteps.row(tab.mRecyclerView, position).findViewById(R.id.consult_send));
    }

    /** Job 45: a VIP with a paid consultation asks a teacher a question with two pictures. */
    @Test
    public void askTeacherWithPictures() throws IOException {
        standIn.server.store.setVip(MOBILE, 1, 30);
        // The store keeps this object, so the questions and remainTimes the server writes can be
        // read from it after the send.
        Store.Consultation paid = standIn.server.store.openConsultation(MOBILE, 1, 3);
        standIn.signIn(MOBILE);
        ConsultFragment tab = ConsultSteps.consultTab();

        // Position 2 is the row of the teacher whose consultation was opened with 1 above; the
        // title check below expects 赵老师.
        consult(tab, 2);
        ByConsultActivity ask = ConsultSteps.open(ByConsultActivity.class);
        assertEquals("向赵老师发起咨询", ask.mTitle.getText().toString());
        ask.etStr.setText("请问600分左右报考计算机专业有哪些学校合适？");

        // the add tile, then 相册 in the menu; the gallery hands back the pictures picked
        ConsultSteps.tap(ConsultSteps.row(ask.mRecycler, 0));
        ConsultSteps.chooseInMenu(ask, 0);
        ConsultSteps.pick(ask, "a.png", "b.png");
        // Three items are the two picked pictures plus the add tile, which stays in the list.
        assertEquals(3, ask.mRecycler.getAdapter().getItemCount());

        ConsultSteps.tap(ask.superBy);
        // Sending runs off the main thread, so the test waits until the screen finishes itself.
        StandIn.await(ask::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(ask).getResultCode());
        Store.Question question = paid.questions.get(0);
        assertEquals("请问600分左右报考计算机专业有哪些学校合适？", question.question);
        assertEquals(2, question.images.size());
        // The question's image names must be keys in uploads, so both pictures were uploaded
        // before the question was saved.
        assertTrue(standIn.server.store.uploads.containsKey(question.images.get(0)));
        // One question used: 3 left at the start, 2 after the send.
        assertEquals(2, paid.remainTimes);

        // the thread in 我的咨询 shows the picture, from the URL the app builds, and the teacher's avatar
        MyConsultActivity mine = Robolectric.buildActivity(MyConsultActivity.class).setup().get();
        StandIn.await(() -> mine.mRecyclerView.getAdapter().getItemCount() == 1);
        ConsultSteps.tap(ConsultSteps.row(mine.mRecyclerView, 0));
        // Tapping a row swaps the list's adapter in place rather than starting another activity.
        StandIn.await(() -> mine.mRecyclerView.getAdapter() == mine.detailsAdapter);
        RecyclerView pictures = ConsultSteps.row(mine.mRecyclerView, 0).findViewById(R.id.rv_consult_image);
        HttpURLConnection picture = get(((ImageAdapter) pictures.getAdapter()).getData().get(0));
        assertEquals("image/png", picture.getContentType());
        // The app-built URL must return exactly the uploaded bytes, not just any PNG.
        assertArrayEquals(standIn.server.store.uploads.get(question.images.get(0)), picture.getInputStream().readAllBytes());
        assertEquals("image/png", get(mine.detailsAdapter.getData().get(0).getTeacher_avatar()).getContentType());
    }

    private static HttpURLConnection get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Every caller depends on a 200 here before it reads the content type or the body.
        assertEquals(200, connection.getResponseCode());
        return connection;
    }

    /** The question must reach 15 characters before it can be sent; the counter follows the text. */
    @Test
    public void shortQuestionCannotBeSent() {
        // Launched directly with the two extras the screen reads, so no server or sign-in is
        // needed for the length rule.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ByConsultActivity.class)
                .putExtra("name", "赵老师").putExtra("consultation_id", "1");
        ByConsultActivity ask = Robolectric.buildActivity(ByConsultActivity.class, intent).setup().get();

        ask.etStr.setText("请问怎么选专业");
        assertFalse(ask.superBy.isEnabled());
        // 请问怎么选专业 is 7 characters, below the 15 needed; the counter shows them out of a 300 limit.
        assertEquals("7/300", ask.tvCount.getText().toString());
        // This text is 16 characters, enough to enable sending.
        ask.etStr.setText("请问怎么选专业，分数六百分左右？");
        assertTrue(ask.superBy.isEnabled());
    }

    /** Without VIP the teacher's button offers VIP, and its picture opens the VIP screen. */
    @Test
    public void nonVipIsOfferedVip() {
        standIn.signIn(MOBILE);
        ConsultFragment tab = ConsultSteps.consultTab();

        consult(tab, 2);
        // The VIP offer is found through the activity's decor view, not the tab's own view.
        ConsultSteps.tap(tab.getActivity().getWindow().getDecorView().findViewById(R.id.iv_open_vip));
        ConsultSteps.started(VipActivity.class);
        // started(VipActivity) consumes that launch, so a null here means no other activity was
        // started.
        assertNull(ConsultSteps.started());
    }

    /**
     * A VIP who has not paid a teacher is asked to pay the fee (an unpaid order: nothing pays here);
     * one whose paid questions are used up is told so; a guest's tap does nothing.
     */
    @Test
    public void unpaidTeacherAsksForFeeAndUsedUpRefuses() {
        // No one has signed in yet, so this tab belongs to a guest.
        ConsultFragment guest = ConsultSteps.consultTab();
        consult(guest, 2);
        assertNull(ConsultSteps.started());

        standIn.server.store.setVip(MOBILE, 1, 30);
        // Teacher 2 gets a consultation with no questions left; teacher 1 at position 2 has none,
        // which leads to the fee.
        standIn.server.store.openConsultation(MOBILE, 2, 0);
        standIn.signIn(MOBILE);
        ConsultFragment tab = ConsultSteps.consultTab();

        consult(tab, 2);
        // The fee dialog is a child fragment of the tab, found by its "pay" tag.
        PayDialogFragment pay = (PayDialogFragment) tab.getChildFragmentManager().findFragmentByTag("pay");
        assertEquals("¥99", ConsultSteps.text(pay.getView(), R.id.tv_price));
        ConsultSteps.tap(pay.getView().findViewById(R.id.btn_confirm));
        // The order is created asynchronously, so the test waits for the store to hold it.
        StandIn.await(() -> !standIn.server.store.orders.isEmpty());
        Store.Order order = standIn.server.store.orders.get(0);
        assertEquals(21, order.productId);
        assertFalse(order.paid);

        // Position 3 is teacher 2, whose consultation has 0 questions left.
        consult(tab, 3);
        assertEquals("暂不支持，提问次数已用尽", ConsultSteps.toast());
        assertNull(ConsultSteps.started());
    }
}
