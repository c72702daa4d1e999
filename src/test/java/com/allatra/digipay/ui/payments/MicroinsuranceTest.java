/*
 * Tests buying three microinsurance products from the Micro Insurance tile, and that an unfit or
 * incomplete HealthGuard application is stopped. Each purchase test first records the agent's
 * balance and the number of recorded transactions. It then drives the screens with the Pay
 * helpers: tapText picks products and plans, fill types into fields and slideToPay confirms. After
 * that, newTransaction returns the one transaction added since the snapshot, and the test checks
 * its sku and payload and that the balance fell by exactly the product's price. The Malayan form
 * has no fixed view ids for its inputs, so fillField and field find its inputs by tag key instead.
 */
package com.allatra.digipay.ui.payments;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.microinsurance.MicroinsuranceTransactionActivity;
import com.allatra.digipay.ui.subcategory.SubCategoryActivity;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import android.widget.EditText;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.payments.Pay.*;
import static org.junit.Assert.*;

@RunWith(HostRunner.class)
public class MicroinsuranceTest {

    @Test
    public void healthGuardIsBoughtForTheApplicantTyped() {
        MainActivity main = signIn("agent@example.com");
        // Snapshot taken before any tap, so the assertion at the end can compare against it.
        BigDecimal before = backend().balance("agent@example.com");
        // newTransaction(txns) later waits until the list grows past this count and returns its
        // last entry, so this must be read before paying.
        int txns = backend().transactions().size();
        tile(main, "Micro Insurance");
        MicroinsuranceTransactionActivity a = next(MicroinsuranceTransactionActivity.class);
        tapText(a, "HealthGuard");
        // The questionnaire appears only after the product is tapped, so the test waits for its
        // first radio group before touching it.
        waitUntil(() -> a.findViewById(R.id.question_rg_1) != null);
        // Checks the last button of every group, the answer that lets submit go on; the last test
        // shows that a yes on question 1 is refused instead.
        for (int rg : new int[]{R.id.question_rg_1, R.id.question_rg_2, R.id.question_rg_3, R.id.question_rg_4}) {
            android.widget.RadioGroup g = view(a, rg);
            ((RadioButton) g.getChildAt(g.getChildCount() - 1)).setChecked(true);
        }
        tap(a, R.id.submit_btn);
        // After a passing questionnaire the plan is chosen by its shown text, which opens the
        // applicant form.
        tapText(a, "Digipay HealthGuard");
        fill(a, R.id.first_name_tiet, "Lorna");
        fill(a, R.id.mid_name_tiet, "Reyes");
        fill(a, R.id.last_name_tiet, "Bautista");
        fill(a, R.id.email_tiet, "lorna@example.com");
        fill(a, R.id.customer_date_of_birth_tiet, "05 Mar 1985");
        fill(a, R.id.mobile_number_tiet, "09181234500");
        fill(a, R.id.address_tiet, "45");
        fill(a, R.id.customer_street, "Rizal Ave");
        fill(a, R.id.customer_barangay, "Poblacion");
        fill(a, R.id.customer_city, "Makati");
        fill(a, R.id.customer_province, "Metro Manila");
        fill(a, R.id.beneficiary_first_name_tiet, "Ana");
        fill(a, R.id.beneficiary_mid_name_tiet, "Reyes");
        fill(a, R.id.beneficiary_last_name_tiet, "Bautista");
        fill(a, R.id.beneficiary_date_of_birth_tiet, "10 Jan 1990");
        fill(a, R.id.beneficiary_address_tiet, "45");
        fill(a, R.id.beneficiary_street, "Rizal Ave");
        fill(a, R.id.beneficiary_barangay, "Poblacion");
        fill(a, R.id.beneficiary_city, "Makati");
        fill(a, R.id.beneficiary_province, "Metro Manila");
        fill(a, R.id.beneficiary_mobile_tiet, "09181234501");
        // Every spinner is moved to its second entry, so none stays on the entry it opens with.
        for (int sp : new int[]{R.id.gender_spnr, R.id.member_type_spnr, R.id.civil_status_spnr, R.id.beneficiary_relation_spnr, R.id.beneficiary_gender_spnr}) {
            ((Spinner) view(a, sp)).setSelection(1);
        }
        ((CheckBox) view(a, R.id.tac_cb)).setChecked(true);
        // Next validates the form and leads to the review; slideToPay drags the slider and presses
        // the positive button of the confirm dialog.
        tap(a, R.id.nextBtn);
        slideToPay(a);
        Map<String, String> t = newTransaction(txns);
        assertEquals("DCHGGY", t.get("sku"));
        // The payload is the failure message, so a miss prints what was sent; it must carry the
        // applicant's name and the beneficiary's mobile.
        assertTrue(t.get("payload"), t.get("payload").contains("Lorna") && t.get("payload").contains("09181234501"));
        // compareTo rather than equals, since BigDecimal.equals also compares scale. Example: a
        // balance of 1000.00 must end at 865.00, and compareTo returns 0 even if one side has a
        // different scale.
        assertEquals(0, before.subtract(new BigDecimal("135.00")).compareTo(backend().balance("agent@example.com")));
    }

    @Test
    public void digiProtecIsBoughtThroughTheRateSheet() {
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        int txns = backend().transactions().size();
        tile(main, "Micro Insurance");
        MicroinsuranceTransactionActivity m = next(MicroinsuranceTransactionActivity.class);
        // DigiProtec+ opens its own SubCategoryActivity, so every later step uses that activity
        // instead of m.
        tapText(m, "DigiProtec+");
        SubCategoryActivity a = next(SubCategoryActivity.class);
        // Tier Standard first, then its select button, then the one-year plan by its full title.
        tapText(a, "Standard");
        waitUntil(() -> a.findViewById(R.id.digiprotect_select_button) != null);
        tap(a, R.id.digiprotect_select_button);
        tapText(a, "DigiProtec+ Standard 1 Year");
        fill(a, R.id.first_name_tiet, "Pedro");
        fill(a, R.id.mid_name_tiet, "Cruz");
        fill(a, R.id.last_name_tiet, "Garcia");
        fill(a, R.id.email_tiet, "pedro@example.com");
        fill(a, R.id.customer_date_of_birth_tiet, "12 Aug 1980");
        fill(a, R.id.mobile_number_tiet, "09191234502");
        fill(a, R.id.address_tiet, "7");
        fill(a, R.id.customer_street, "Luna St");
        fill(a, R.id.customer_barangay, "Malate");
        fill(a, R.id.customer_city, "Manila");
        fill(a, R.id.customer_province, "Metro Manila");
        // Tapped rather than set, so the checkbox's click handling runs as it would for a user.
        tap(a, R.id.checkbox_shareDataAgreement);
        fill(a, R.id.purpose, "Family protection");
        fill(a, R.id.beneficiary_first_name_tiet, "Carla");
        fill(a, R.id.beneficiary_mid_name_tiet, "Cruz");
        fill(a, R.id.beneficiary_last_name_tiet, "Garcia");
        fill(a, R.id.beneficiary_date_of_birth_tiet, "02 Feb 1982");
        fill(a, R.id.beneficiary_mobile_tiet, "09191234503");
        // Four spinners here; this form has no member type spinner.
        for (int sp : new int[]{R.id.gender_spnr, R.id.civil_status_spnr, R.id.beneficiary_relation_spnr, R.id.beneficiary_gender_spnr}) {
            ((Spinner) view(a, sp)).setSelection(1);
        }
        ((CheckBox) view(a, R.id.tac_cb)).setChecked(true);
        tap(a, R.id.nextBtn);
        slideToPay(a);
        Map<String, String> t = newTransaction(txns);
        assertEquals("DCHGPS1Y", t.get("sku"));
        assertTrue(t.get("payload"), t.get("payload").contains("Family protection") && t.get("payload").contains("Carla"));
        // This plan's price is 162.00, taken from the same balance snapshot.
        assertEquals(0, before.subtract(new BigDecimal("162.00")).compareTo(backend().balance("agent@example.com")));
    }

    @Test
    public void malayanIsBoughtAfterTheCoverageAndTerms() {
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        int txns = backend().transactions().size();
        tile(main, "Micro Insurance");
        MicroinsuranceTransactionActivity a = next(MicroinsuranceTransactionActivity.class);
        tapText(a, "Malayan Insurance");
        tapText(a, "Malayan Personal Accident");
        waitUntil(() -> a.findViewById(R.id.malayan_select_button) != null);
        tap(a, R.id.malayan_select_button);
        // Keys are the part of each view's tag before "----"; fillField waits for the field to be
        // shown before typing.
        fillField(a, "first_name", "Elena");
        fillField(a, "last_name", "Ramos");
        // This form takes an ISO date, unlike the "dd MMM yyyy" text typed into the other two
        // forms.
        fillField(a, "birth_date", "1979-04-21");
        fillField(a, "mobile_number", "09201234504");
        fillField(a, "beneficiary_name", "Marco Ramos");
        ((Spinner) field(a.getWindow().getDecorView(), "relationship")).setSelection(1);
        CheckBox tac = view(a, R.id.tac_cb);
        tac.setChecked(true);
        tap(a, R.id.nextBtn);
        // Ticking the box alone is refused with the read_terms toast; the terms links have to be
        // opened first.
        assertEquals(a.getString(R.string.read_terms), ShadowToast.getTextOfLatestToast());
        // Fires every ClickableSpan in the checkbox label, as tapping each terms link would,
        // before Next is tried again.
        for (ClickableSpan link : ((Spanned) tac.getText()).getSpans(0, tac.length(), ClickableSpan.class)) link.onClick(tac);
        tac.setChecked(true);
        tap(a, R.id.nextBtn);
        slideToPay(a);
        Map<String, String> t = newTransaction(txns);
        assertEquals("malayan_pa_1", t.get("sku"));
        // The payload must hold an insured_details JSON object and the beneficiary's full name.
        assertTrue(t.get("payload"), t.get("payload").contains("\"insured_details\":{") && t.get("payload").contains("Marco Ramos"));
        // The Malayan plan costs 270.00.
        assertEquals(0, before.subtract(new BigDecimal("270.00")).compareTo(backend().balance("agent@example.com")));
    }

    @Test
    public void theQuestionnaireAndTheFormStopAnUnfitOrIncompleteApplication() {
        MainActivity main = signIn("agent@example.com");
        tile(main, "Micro Insurance");
        MicroinsuranceTransactionActivity a = next(MicroinsuranceTransactionActivity.class);
        tapText(a, "HealthGuard");
        waitUntil(() -> a.findViewById(R.id.question_rg_1) != null);
        // Submitting with no answers gives a toast, not a dialog.
        tap(a, R.id.submit_btn);
        assertEquals(a.getString(R.string.health_guard_toast_message), ShadowToast.getTextOfLatestToast());
        ((RadioButton) view(a, R.id.yes_rb_1)).setChecked(true);
        for (int rg : new int[]{R.id.question_rg_1, R.id.question_rg_2, R.id.question_rg_3, R.id.question_rg_4}) {
            android.widget.RadioGroup g = view(a, rg);
            if (rg != R.id.question_rg_1) ((RadioButton) g.getChildAt(g.getChildCount() - 1)).setChecked(true);
        }
        tap(a, R.id.submit_btn);
        assertEquals(a.getString(R.string.questionaire_error), message());
        // Only question 1 is switched to its passing answer this time.
        for (int rg : new int[]{R.id.question_rg_1}) {
            android.widget.RadioGroup g = view(a, rg);
            ((RadioButton) g.getChildAt(g.getChildCount() - 1)).setChecked(true);
        }
        // The error dialog is dismissed before submitting again.
        dialog().dismiss();
        tap(a, R.id.submit_btn);
        tapText(a, "Digipay HealthGuard");
        // Seven digits is too short: Next marks the mobile field, also marks the empty first name,
        // and never shows the slider, so nothing is paid.
        fill(a, R.id.mobile_number_tiet, "0918123");
        tap(a, R.id.nextBtn);
        assertEquals("Invalid Mobile Number", String.valueOf(((EditText) view(a, R.id.mobile_number_tiet)).getError()));
        assertNotNull(((EditText) view(a, R.id.first_name_tiet)).getError());
        assertNull(a.findViewById(R.id.initialSliderIv));
    }
}
