/*
 * Tests the expert application flow reached from the expert list: the apply icon opens a guide,
 * the guide's action opens the form, and submitting it writes a record into the server's
 * verification store. ConsultSteps.reset runs before each test. applyForm walks the icon, the
 * guide and the form in that order and is reused to reopen the form after a test changes the
 * review state directly in the store. The choose helper opens a row's chip dialog by its fragment
 * tag, taps every chip whose text matches and confirms. Tests check what the server stored, a
 * rejected application returning filled in with the reviewer's reply, a pending one locking the
 * form, and the submit button following the mobile number's length.
 */
package xt.pasate.typical.ui.activity.specialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.Store;
import xt.pasate.typical.ui.activity.HtmlActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ConsultSteps;
import xt.pasate.typical.R;
import xt.pasate.typical.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ConsultApplyTest {

    /**
     * Every signed-in test uses this one number.
     */
    private static final String MOBILE = "13800000050";

    @Rule
    public StandIn standIn = new StandIn();

    @Before
    public void setUp() {
        ConsultSteps.reset();
    }

    /** The application form, reached from the expert list's apply icon through the guide. */
    private SpecialistApplyActivity applyForm(SpecialistActivity experts) {
        ConsultSteps.tap(experts.ivSpecialistApply);
        SpecialistGuideActivity guide = ConsultSteps.open(SpecialistGuideActivity.class);
        ConsultSteps.tap(guide.findViewById(R.id.iv_action));
        return ConsultSteps.open(SpecialistApplyActivity.class);
    }

    /** The value a settings row shows on its right. */
    private static String right(SuperTextView row) {
        // Reads child 1 of the row as its right-hand text, so this depends on that child order
        // inside SuperTextView.
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /** Picks chips by their text in the dialog the row opens (tag "province" or "label"), then confirms. */
    private void choose(SpecialistApplyActivity form, int row, String tag, int list, String... texts) {
        ConsultSteps.tap(form.findViewById(row));
        // The dialog is looked up by the tag its row uses; the province and label dialogs keep
        // their chips in different lists, hence the list id argument.
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView chips = dialog.getView().findViewById(list);
        for (String text : texts) {
            // Each text is compared with every chip, so a text with no matching chip taps nothing
            // and one matching several chips taps each of them.
            for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
                if (text.equals(ConsultSteps.text(ConsultSteps.row(chips, i), R.id.text))) ConsultSteps.tap(ConsultSteps.row(chips, i));
            }
        }
        ConsultSteps.tap(dialog.getView().findViewById(R.id.btn_confirm));
    }

    /** Job 50: apply to become an expert; after the review turns it down, the form comes back filled to resubmit. */
    @Test
    public void applyThenResubmitAfterRejection() throws IOException {
        Store.User user = standIn.signIn(MOBILE);
        SpecialistActivity experts = ConsultExpertsTest.experts();
        SpecialistApplyActivity form = applyForm(experts);

        form.etName.setText("林老师");
        form.etMobile.setText("13912345678");
        // Two provinces are picked: the row shows them joined as 北京|河南, and the server later
        // receives their ids as [1,3].
        choose(form, R.id.superProvinces, "province", R.id.recycler_view, "北京", "河南");
        choose(form, R.id.superLabel, "label", R.id.recycler_view2, "志愿填报");
        form.etIntroduction.setText("十年高三班主任");
        form.etDescStr.setText("熟悉河南、北京两地的志愿填报。");
        // The picture row opens a menu whose option 1 leads to picking a file; avatar.png then
        // ends up in the server's uploads under the stored avatar path.
        ConsultSteps.tap(form.superPicture);
        ConsultSteps.chooseInMenu(form, 1);
        ConsultSteps.pick(form, "avatar.png");
        assertEquals("北京|河南", right(form.superProvinces));
        assertTrue(form.tvSubmit.isEnabled());

        ConsultSteps.tap(form.tvSubmit);
        // The form finishes itself after a successful submit, so waiting on isFinishing waits for
        // the server to hold the record.
        StandIn.await(form::isFinishing);
        Store.Verify verify = standIn.server.store.verifies.get(user.id);
        // A fresh submission is stored with status 0; the test sets -1 itself to mark a rejection.
        assertEquals(0, verify.status);
        assertEquals("志愿填报", verify.form.get("tag").getAsString());
        JsonArray provinces = verify.form.getAsJsonArray("province_ids");
        assertEquals("[1,3]", provinces.toString());
        String path = verify.form.get("avatar").getAsString();
        assertTrue(standIn.server.store.uploads.containsKey(path));

        // the review turns it down
        verify.status = -1;
        verify.reply = "请补充从业经历";
        // Reopening loads the stored record into verifyBean; with status -1 the form shows the
        // reply in a dialog tagged Reply, refills the fields and offers 提交审核 again.
        SpecialistApplyActivity again = applyForm(experts);
        StandIn.await(() -> again.verifyBean != null);
        DialogFragment reply = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("Reply");
        assertEquals("请补充从业经历", ConsultSteps.text(reply.getView(), R.id.tv_content));
        assertEquals("林老师", again.etName.getText().toString());
        assertEquals("提交审核", again.tvSubmit.getText().toString());
        again.etIntroduction.setText("十年高三班主任，指导考生三千余人");
        ConsultSteps.tap(again.tvSubmit);
        StandIn.await(again::isFinishing);
        verify = standIn.server.store.verifies.get(user.id);
        assertEquals(0, verify.status);
        assertEquals("十年高三班主任，指导考生三千余人", verify.form.get("introduce").getAsString());
        // Without a new picture the resubmission keeps the earlier upload path.
        assertEquals(path, verify.form.get("avatar").getAsString());

        // turned down again, a new picture is sent in place of the old one
        verify.status = -1;
        SpecialistApplyActivity third = applyForm(experts);
        StandIn.await(() -> third.verifyBean != null);
        ConsultSteps.tap(third.superPicture);
        ConsultSteps.chooseInMenu(third, 1);
        ConsultSteps.pick(third, "new.png");
        ConsultSteps.tap(third.tvSubmit);
        StandIn.await(third::isFinishing);
        String picture = standIn.server.store.verifies.get(user.id).form.get("avatar").getAsString();
        // Picking new.png yields a different avatar path, which is also present in the uploads.
        assertNotEquals(path, picture);
        assertTrue(standIn.server.store.uploads.containsKey(picture));
    }

    /** A mobile number that is not 11 digits keeps the submit button off. */
    @Test
    public void wrongMobileLengthKeepsSubmitOff() throws IOException {
        standIn.signIn(MOBILE);
        SpecialistApplyActivity form = applyForm(ConsultExpertsTest.experts());
        form.etName.setText("林老师");
        choose(form, R.id.superProvinces, "province", R.id.recycler_view, "北京");
        choose(form, R.id.superLabel, "label", R.id.recycler_view2, "志愿填报");
        form.etIntroduction.setText("十年高三班主任");
        form.etDescStr.setText("熟悉北京的志愿填报。");
        ConsultSteps.tap(form.superPicture);
        ConsultSteps.chooseInMenu(form, 1);
        ConsultSteps.pick(form, "a.png");
        // With every other field filled, a 10-digit number keeps submit disabled and 11 digits
        // enables it.
        form.etMobile.setText("1391234567");
        assertFalse(form.tvSubmit.isEnabled());
        form.etMobile.setText("13912345678");
        assertTrue(form.tvSubmit.isEnabled());
    }

    /** The guide shows the service agreement; a guest is sent to log in; an application under review locks the form. */
    @Test
    public void inReviewLocksFormAndGuestLogsIn() {
        SpecialistActivity experts = ConsultExpertsTest.experts();
        ConsultSteps.tap(experts.ivSpecialistApply);
        SpecialistGuideActivity guide = ConsultSteps.open(SpecialistGuideActivity.class);
        ConsultSteps.tap(guide.findViewById(R.id.iv_action));
        // With nobody signed in, the guide's action starts LoginActivity instead of the form.
        ConsultSteps.started(LoginActivity.class);
        ConsultSteps.tap(guide.tvAgreementStr);
        // The agreement link handed to HtmlActivity is the service_agreement value from the
        // server's config.
        assertEquals(standIn.server.data.getAsJsonObject("config").get("service_agreement").getAsString(),
                ConsultSteps.started(HtmlActivity.class).getStringExtra("link"));

        Store.User user = standIn.signIn(MOBILE);
        Store.Verify verify = new Store.Verify();
        verify.userId = user.id;
        // The record is put straight into the store as name and value pairs plus province id 1,
        // with status not set, so the form opens on an application already on file.
        String[] fields = {"name", "林老师", "mobile", "13912345678", "tag", "志愿填报", "avatar", "expert/x.png",
                "introduce", "十年", "content", "熟悉北京"};
        for (int i = 0; i < fields.length; i += 2) verify.form.addProperty(fields[i], fields[i + 1]);
        verify.form.add("province_ids", new JsonArray());
        verify.form.getAsJsonArray("province_ids").add(1);
        standIn.server.store.verifies.put(user.id, verify);
        SpecialistApplyActivity form = applyForm(experts);
        StandIn.await(() -> form.verifyBean != null);
        // An application under review shows 审核中, disables submit and the name field, and shows
        // province id 1 as 北京.
        assertEquals("审核中", form.tvSubmit.getText().toString());
        assertFalse(form.tvSubmit.isEnabled());
        assertFalse(form.etName.isEnabled());
        assertEquals("北京", right(form.superProvinces));
    }
}
