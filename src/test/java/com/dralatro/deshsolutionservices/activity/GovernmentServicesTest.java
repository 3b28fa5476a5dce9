/*
 * Robolectric tests that sign a retailer in through ApiHelper's static session fields, build
 * MainActivity, dismiss the home's dialog and tap a service tile, then drive the opened screen's
 * views by id. open keeps the opened screen's view in root, and click, shown, step and verify all
 * search only that view, so open runs first in every test. Multi-page screens are checked by which
 * page layouts are visible and by the step label. Screens that call the stub server are checked by
 * the dialogs they raise (answer), the errors set on their fields (verify) and the requests the
 * server recorded. server, waitFor, tap, latestDialog, dialogTexts, latestToast and texts are
 * inherited from TestSupport.
 */
package com.dralatro.deshsolutionservices.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralatro.deshsolutionservices.R;
import com.dralatro.deshsolutionservices.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;
import app.api.ApiHelper;
import app.history.PanUtiFragment;
import app.history.HomeFragment;
import app.history.IfscFragment;
import app.history.IncomeCertificateFragment;
import app.history.PanVerificationFragment;
import app.history.UdyogAadhaarFragment;
import app.history.UpdateVoterFragment;
import app.history.VoterEnrollmentFragment;

/** The government and verification services, each opened from its tile on the retailer home. */
public class GovernmentServicesTest extends TestSupport {

    /**
     * Kept so a test can read the activity's title bar after open returns.
     */
    private MainActivity activity;
    /**
     * View of the screen last opened by open; dialogs are not inside it and are reached through
     * their own Dialog objects instead.
     */
    private View root;

    /** Signs the retailer in, shows the home, taps the grid tile title and keeps the screen it opens. */
    private Fragment open(String memberId, String password, String title) {
        // Set before the activity is built, so its setup already runs with this member's session
        // and the Retailer role.
        ApiHelper.memberId = memberId;
        ApiHelper.password = password;
        ApiHelper.role = "Retailer";
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("Home");
        // Both the menu adapter and the dialog appear asynchronously; the dialog is dismissed only
        // once it is showing, so it cannot appear later over the service screen.
        waitFor(() -> home.menuAdapter != null && home.dialog != null && home.dialog.isShowing());
        home.dialog.dismiss();
        tap(home.offersList, title);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The tile adds the service screen after Home, so the last fragment in the manager's list
        // is taken as the screen just opened.
        Fragment screen = fragments.get(fragments.size() - 1);
        root = screen.getView();
        return screen;
    }

    private void click(int id) {
        // performClick runs the view's click listener directly; an id that is not in root gives a
        // NullPointerException here.
        root.findViewById(id).performClick();
    }

    /** The ids among pages that are visible. */
    private List<Integer> shown(int... pages) {
        // The result keeps the order of the ids passed in, so the assertions compare against lists
        // written in that same order.
        List<Integer> shown = new ArrayList<>();
        for (int page : pages) {
            // findViewById returns null for an id missing from root, which fails the whole call
            // rather than counting as hidden.
            if (root.findViewById(page).getVisibility() == View.VISIBLE) {
                shown.add(page);
            }
        }
        return shown;
    }

    private String step() {
        // The step label is a TextView whose text reads like "Step 2".
        return ((TextView) root.findViewById(R.id.statprogress_bar)).getText().toString();
    }

    @Test
    public void udyogAadhaarStepsThroughFourPages() {
        assertTrue(open("R1001", "ravi1234", "Udyog Aadhaar Enrollment") instanceof UdyogAadhaarFragment);
        int[] pages = {R.id.lay_first_page, R.id.lay_second_page, R.id.lay_third_page, R.id.lay_fourth_page};
        assertEquals(List.of(R.id.lay_first_page), shown(pages));
        // On the first page the Previous button starts disabled.
        assertFalse(root.findViewById(R.id.btn_previous).isEnabled());

        click(R.id.btn_next);
        assertEquals(List.of(R.id.lay_second_page), shown(pages));
        assertEquals("Step 2", step());
        assertTrue(root.findViewById(R.id.btn_previous).isEnabled());
        // Three more Next taps from page 2 go 2 to 3, 3 to 4, and 4 stays at 4, so Next never
        // moves past the last page.
        click(R.id.btn_next);
        click(R.id.btn_next);
        click(R.id.btn_next);
        assertEquals(List.of(R.id.lay_fourth_page), shown(pages));
        assertEquals("Step 4", step());

        click(R.id.btn_previous);
        assertEquals(List.of(R.id.lay_third_page), shown(pages));
        // Two Previous taps from page 3 go to page 2 and then page 1, where Previous is disabled
        // again.
        click(R.id.btn_previous);
        click(R.id.btn_previous);
        assertEquals(List.of(R.id.lay_first_page), shown(pages));
        assertEquals("Step 1", step());
        assertFalse(root.findViewById(R.id.btn_previous).isEnabled());
    }

    @Test
    public void voterEnrollmentStepsThroughFivePagesAndTheDeclarationShowsSend() {
        assertTrue(open("R1001", "ravi1234", "New Voter Enrollment") instanceof VoterEnrollmentFragment);
        int[] pages = {R.id.lay_first_page, R.id.lay_personal_information, R.id.lay_address, R.id.lay_document, R.id.lay_declaration};
        // For i from 1 to 4 each Next shows pages[i] and "Step i+1"; at i = 4 the declaration page
        // shows with "Step 5".
        for (int i = 1; i < 5; i++) {
            click(R.id.btn_next);
            assertEquals(List.of(pages[i]), shown(pages));
            assertEquals("Step " + (i + 1), step());
        }
        // A sixth Next, past the last page, leaves the declaration page showing.
        click(R.id.btn_next);
        assertEquals(List.of(R.id.lay_declaration), shown(pages));

        // Ticking the declaration hides the Previous/Next row and shows Send; unticking it
        // switches them back.
        click(R.id.cb_declaration);
        assertEquals(List.of(R.id.btn_send), shown(R.id.lay_buttons, R.id.btn_send));
        click(R.id.cb_declaration);
        assertEquals(List.of(R.id.lay_buttons), shown(R.id.lay_buttons, R.id.btn_send));

        // Previous from the declaration goes back to the documents page, step 4.
        click(R.id.btn_previous);
        assertEquals(List.of(R.id.lay_document), shown(pages));
        assertEquals("Step 4", step());
    }

    @Test
    public void updateVoterTakesAtMostThreeBoxesAndAsksForTheirDocuments() {
        UpdateVoterFragment screen = (UpdateVoterFragment) open("R1001", "ravi1234", "Update Voter");
        click(R.id.cb_name);
        click(R.id.cb_dob);
        click(R.id.cb_gender);
        // With name, dob and gender already ticked, the fourth box is refused with a toast and its
        // tick is undone.
        click(R.id.cb_address);
        assertEquals("You Can Select only 3 at Once.", latestToast());
        assertFalse(((CheckBox) root.findViewById(R.id.cb_address)).isChecked());
        // Unticking dob lowers the count to 2, so address is accepted and selectedCount ends at 3
        // (name, gender, address).
        click(R.id.cb_dob);
        click(R.id.cb_address);
        assertTrue(((CheckBox) root.findViewById(R.id.cb_address)).isChecked());
        assertEquals(3, screen.selectedCount);

        click(R.id.btn_next);
        assertEquals(List.of(R.id.lay_personal_information), shown(R.id.lay_check_box_information, R.id.lay_personal_information, R.id.lay_update_doc));
        click(R.id.btn_next);
        assertEquals("Step 3", step());
        // On step 3 only the update sections for the three ticked boxes are visible, and the other
        // six stay hidden.
        assertEquals(List.of(R.id.lay_name_update, R.id.lay_address_update, R.id.lay_gender_update),
                shown(R.id.lay_name_update, R.id.lay_photo_update, R.id.lay_photo_id_update, R.id.lay_relative_update,
                        R.id.lay_relative_type_update, R.id.lay_dob_update, R.id.lay_age_update, R.id.lay_address_update,
                        R.id.lay_gender_update));
        // On the last step Submit replaces Next.
        assertEquals(List.of(R.id.btn_submit), shown(R.id.btn_next, R.id.btn_submit));

        // One Previous back to step 2 brings Next back; a second Previous returns to the checkbox
        // page.
        click(R.id.btn_previous);
        assertEquals(List.of(R.id.btn_next), shown(R.id.btn_next, R.id.btn_submit));
        click(R.id.btn_previous);
        assertEquals(List.of(R.id.lay_check_box_information), shown(R.id.lay_check_box_information, R.id.lay_personal_information, R.id.lay_update_doc));
    }

    /** Clicks button, waits for the dialog that says message and returns its texts. */
    private List<String> answer(int button, String message) {
        click(button);
        // The wait also requires the expected message, so a dialog still showing from an earlier
        // step does not end it early.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing() && dialogTexts().contains(message));
        // The first text is the dialog's title, such as "Success", "Error" or "Pending".
        return dialogTexts();
    }

    @Test
    public void panUtiStatusOfARegisteredAgentIsSuccessAndRegisteringAgainIsRefused() {
        assertTrue(open("R1001", "ravi1234", "Pan Card (UTI)") instanceof PanUtiFragment);

        // The stub holds R1001 as registered with PSA Id PSA1001.
        assertEquals("Success", answer(R.id.btn_psa_status, "Your PSA Id PSA1001 is active.").get(0));
        latestDialog().dismiss();
        assertEquals("Error", answer(R.id.btn_psa_register, "You are already registered, PSA Id PSA1001.").get(0));
        // The second recorded verify call, made by the register button after the status one,
        // carries Proceed=True.
        assertEquals("True", server.received("utipsaverify.aspx", null).get(1).get("Proceed"));
        // A refused registration never requests the PSA details form.
        assertEquals(0, server.received("utipsadetails.aspx", null).size());
    }

    @Test
    public void panUtiRegistrationFillsTheFormSubmitsItAndIsThenPending() {
        PanUtiFragment screen = (PanUtiFragment) open("R1002", "sita1234", "Pan Card (UTI)");
        // R1002 has no PSA registration at the stub, so the status check reports an error.
        assertEquals("Error", answer(R.id.btn_psa_status, "You are not registered as a PSA.").get(0));
        latestDialog().dismiss();

        // The registration form comes prefilled, and its texts follow the layout order with the
        // Submit and Close buttons last.
        List<String> form = answer(R.id.btn_psa_register, "Sita Recharge Centre");
        assertEquals(List.of("Sita Recharge Centre", "Sita Devi", "12 Station Road, Patna", "sita@shop.example",
                "9876500002", "800001", "Bihar", "Submit", "Close"), form);
        // screen.dialog holds the form, and Close dismisses it without a request.
        Dialog formDialog = screen.dialog;
        formDialog.findViewById(R.id.btn_close_details).performClick();
        assertFalse(formDialog.isShowing());

        answer(R.id.btn_psa_register, "Sita Recharge Centre");
        EditText pinCode = screen.dialog.findViewById(R.id.edt_pin_code);
        // A cleared pin code makes Submit raise an error dialog naming the field while the form
        // stays open.
        pinCode.setText("");
        screen.dialog.findViewById(R.id.btn_submit_details).performClick();
        waitFor(() -> dialogTexts().contains("Please fill in Pin Code."));
        assertTrue(screen.dialog.isShowing());
        latestDialog().dismiss();

        // With a pin code filled in, Submit closes the form and a Success dialog appears.
        pinCode.setText("800002");
        screen.dialog.findViewById(R.id.btn_submit_details).performClick();
        waitFor(() -> dialogTexts().contains("Your PSA registration is submitted for review."));
        assertEquals("Success", dialogTexts().get(0));
        assertFalse(screen.dialog.isShowing());
        // Index 1 is the second recorded registration call; it sends the prefilled address
        // together with the edited pin code.
        ApiServer.Call sent = server.received("utipsaregistration.aspx", null).get(1);
        assertEquals("12 Station Road, Patna", sent.get("Address"));
        assertEquals("800002", sent.get("Pin_Code"));
        latestDialog().dismiss();

        // After submitting, the same member's status is reported as Pending.
        assertEquals("Pending", answer(R.id.btn_psa_status, "Your PSA registration is under review.").get(0));
    }

    private String verify(int field, String value, int button) {
        EditText edit = root.findViewById(field);
        // The old error is cleared first, so an error left from a previous call is not read again
        // as this one's.
        edit.setError(null);
        edit.setText(value);
        click(button);
        // Null means the field passed the screen's own check and no error was set.
        return edit.getError() == null ? null : edit.getError().toString();
    }

    @Test
    public void panVerificationShowsTheHolderOrTheRefusalAndChecksTheField() {
        assertTrue(open("R1001", "ravi1234", "PAN Card Verification") instanceof PanVerificationFragment);
        assertEquals("Enter PAN Number", verify(R.id.edt_pan_number, "", R.id.btn_verify_pan));
        // "ABCP1234F" has nine characters, one fewer than the accepted "BCDPD5678G", so it is
        // refused before any request.
        assertEquals("Enter a valid PAN Number", verify(R.id.edt_pan_number, "ABCP1234F", R.id.btn_verify_pan));
        // Neither refused value reached the server.
        assertEquals(0, server.received("panverification.aspx", null).size());

        verify(R.id.edt_pan_number, "BCDPD5678G", R.id.btn_verify_pan);
        waitFor(() -> texts(root).contains("Name : SITA DEVI"));
        // An unknown PAN raises an error dialog and removes the holder name shown for the previous
        // lookup.
        verify(R.id.edt_pan_number, "ZZZPZ9999Z", R.id.btn_verify_pan);
        waitFor(() -> dialogTexts().contains("No record found for PAN ZZZPZ9999Z"));
        assertFalse(texts(root).contains("Name : SITA DEVI"));
    }

    @Test
    public void ifscVerificationShowsTheBankAndBranchOrTheRefusalAndChecksTheField() {
        assertTrue(open("R1001", "ravi1234", "IFSC Verification") instanceof IfscFragment);
        assertEquals("Enter IFSC Code", verify(R.id.edt_ifsc_code, "", R.id.btn_verify_ifsc));
        // "HDFC1001234" has 1 as its fifth character where the accepted "HDFC0001234" has 0, so
        // the field check refuses it.
        assertEquals("Enter a valid IFSC Code", verify(R.id.edt_ifsc_code, "HDFC1001234", R.id.btn_verify_ifsc));
        assertEquals(0, server.received("ifscverification.aspx", null).size());

        verify(R.id.edt_ifsc_code, "HDFC0001234", R.id.btn_verify_ifsc);
        // Bank and branch share one text, separated by a line break.
        waitFor(() -> texts(root).contains("Bank : HDFC Bank\nBranch : Connaught Place, New Delhi"));
        verify(R.id.edt_ifsc_code, "HDFC0009999", R.id.btn_verify_ifsc);
        waitFor(() -> dialogTexts().contains("No bank branch found for IFSC HDFC0009999"));
    }

    @Test
    public void aServicePageKnownByNameShowsItsTitle() {
        assertTrue(open("R1001", "ravi1234", "Income Certificate") instanceof IncomeCertificateFragment);
        // The screen's only text is its title, and the activity's title bar shows the same name.
        assertEquals(List.of("Income Certificate"), texts(root));
        assertEquals("Income Certificate", activity.titleText.getText().toString());
    }
}
