package xt.pasate.typical.ui.activity.specialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Store;
import xt.pasate.typical.ConsultSteps;
import xt.pasate.typical.StandIn;
import xt.pasate.typical.ui.activity.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsultAppointTest {

    /**
     * Account phone used to sign in; it differs from the number typed into the form, so the
     * booking's mobile and userId checks can't pass by accident.
     */
    private static final String MOBILE = "13800000049";

    /**
     * Rule supplying signIn and the server whose store the assertions read.
     */
    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        // ConsultSteps is used through static calls, so it is reset before each test; a toast left
        // over from an earlier test could otherwise satisfy this one's check.
        ConsultSteps.reset();
    }

    /** An expert's page as the expert list or a Home expert card opens it. */
    private SpecialistDetailActivity expertPage(int expertId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialistDetailActivity.class).putExtra("expert_id", expertId);
        SpecialistDetailActivity page = Robolectric.buildActivity(SpecialistDetailActivity.class, intent).setup().get();
        // The page's expert field is filled only once its data arrives; callers read the page only
        // after that.
        StandIn.await(() -> page.expert != null);
        return page;
    }

    /** Job 49: from the expert's page the user books the expert with nickname, phone and question. */
    @Test
    public void bookAnExpert() {
        standIn.signIn(MOBILE);
        SpecialistDetailActivity page = expertPage(2);
        // On the expert's page submit does not book; it opens the booking form, picked up next.
        ConsultSteps.tap(page.superSubmit);
        AppointSpecialistActivity appoint = ConsultSteps.open(AppointSpecialistActivity.class);

        appoint.etNick.setText("小林");
        appoint.etPhone.setText("13912345678");
        appoint.etContent.setText("想了解新高考专业组怎么填。");
        ConsultSteps.tap(appoint.superSubmit);
        // Booking goes through the server, so the form closes only once the answer comes back.
        StandIn.await(appoint::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(appoint).getResultCode());
        assertEquals("预约成功！", ConsultSteps.toast());
        Store.Appointment booked = standIn.server.store.appointments.get(0);
        assertEquals(2, booked.expertId);
        assertEquals("小林", booked.username);
        assertEquals("13912345678", booked.mobile);
        // The booking is tied to the signed-in account, not to the phone typed into the form.
        assertEquals(standIn.server.store.userFor(MOBILE).id, booked.userId);
    }

    /** A phone number that is not 11 digits is refused on the spot. */
    @Test
    public void wrongPhoneLength() {
        standIn.signIn(MOBILE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointSpecialistActivity.class).putExtra("expert_id", 2);
        AppointSpecialistActivity appoint = Robolectric.buildActivity(AppointSpecialistActivity.class, intent).setup().get();
        appoint.etNick.setText("小林");
        // Ten digits, one short of eleven, so the form refuses before any request.
        appoint.etPhone.setText("1391234567");
        ConsultSteps.tap(appoint.superSubmit);
        assertEquals("请填写正确的手机号!", ConsultSteps.toast());
        // The empty store shows the refusal happened on the device.
        assertTrue(standIn.server.store.appointments.isEmpty());
    }

    /**
     * Submit is enabled by the nickname alone; the server refuses a booking without a question; a
     * guest on the expert's page logs in first.
     */
    @Test
    public void nicknameEnablesAndServerWantsQuestionAndGuestLogsIn() {
        // No signIn yet, so this page is opened as a guest.
        SpecialistDetailActivity page = expertPage(1);
        ConsultSteps.tap(page.superSubmit);
        ConsultSteps.started(LoginActivity.class);

        standIn.signIn(MOBILE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointSpecialistActivity.class).putExtra("expert_id", 1);
        AppointSpecialistActivity appoint = Robolectric.buildActivity(AppointSpecialistActivity.class, intent).setup().get();
        appoint.etPhone.setText("13912345678");
        // A phone alone leaves submit disabled; the nickname is what turns it on.
        assertFalse(appoint.superSubmit.isEnabled());
        appoint.etNick.setText("小林");
        assertTrue(appoint.superSubmit.isEnabled());
        ConsultSteps.tap(appoint.superSubmit);
        // This toast comes from the server's answer, hence the wait rather than a direct check.
        StandIn.await(() -> "请填写完整的预约信息".equals(ConsultSteps.toast()));
        // A refused booking keeps the form open for correction.
        assertFalse(appoint.isFinishing());
        assertTrue(standIn.server.store.appointments.isEmpty());
    }
}
