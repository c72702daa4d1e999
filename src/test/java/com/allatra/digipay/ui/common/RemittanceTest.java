/*
 * Drives the DigiPadala send and claim products through the payment form, checking the server's
 * reply on validation and the payload that reaches payment. The backend returned by backend()
 * provides the balances. noteTheBalance records the shared agent's balance before each test, and
 * putBackTheBalance restores it afterwards, so the claim's credit does not carry into other tests.
 * sentMoneyIsClaimed chains two transactions: the provider reference returned by the send is typed
 * into the claim, so the send must be paid first. In both flows, agreeToNotice runs between the
 * form's next button and the review.
 */
package com.allatra.digipay.ui.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.common.Pay.*;
import static org.junit.Assert.*;

/** B4: DigiPadala send and claim inside the payment form, with validateRemittance. */
@RunWith(HostRunner.class)
public class RemittanceTest {

    /**
     * Read before each test and written back after it, so it has to be captured before any
     * transaction runs.
     */
    private java.math.BigDecimal start;

    @org.junit.Before
    public void noteTheBalance() {
        start = backend().balance("agent@example.com");
    }

    /** The agent is shared with other tests: its balance is put back. */
    @org.junit.After
    public void putBackTheBalance() {
        backend().setBalance("agent@example.com", start);
    }


    @Test
    public void sentMoneyIsClaimed() {
        MainActivity main = signIn("agent@example.com");
        TransactionActivity tx = openProduct(main, "Remittance", "DigiPadala", "DigiPadala Send");
        View root = tx.findViewById(android.R.id.content);
        await(tx, () -> tx.findViewById(R.id.validateButton).isShown());
        type(tx, R.id.amountEt, "1000");
        tap(tx, R.id.validateButton);
        // Sending 1000 must be quoted with a total cost of 1025.0, so the fee is 25 on top of the
        // amount. The sender fields only appear after validation, so both conditions are awaited
        // together.
        await(tx, () -> hasField(root, "_first_name") && text(tx, R.id.successResponse).contains("Total Cost: 1025.0"));
        // Keys with a leading underscore are the sender's and bare keys are the receiver's. The
        // payload check below looks for each key under its own details object.
        fill(root, "_first_name", "Pedro");
        fill(root, "_last_name", "Penduko");
        fill(root, "_mobile_number", "09170000001");
        fill(root, "first_name", "Maria");
        fill(root, "last_name", "Clara");
        fill(root, "mobile_number", "09170000002");
        tap(tx, R.id.nextBtn);
        agreeToNotice(tx);
        Map<String, String> t = payOnReview(tx);
        assertEquals("DIGIPADALA_SEND", t.get("sku"));
        assertTrue(t.get("payload"), t.get("payload").contains("\"sender_details\":{") && t.get("payload").contains("\"_first_name\":\"Pedro\"")
                && t.get("payload").contains("\"receiver_details\":{") && t.get("payload").contains("\"first_name\":\"Maria\""));
        // This provider reference from the paid send is the only link to the claim that follows.
        String ref = t.get("provider_refno");
        tx.finish();

        // Taken after the send has been paid, so the final check measures only the claim's credit.
        BigDecimal before = backend().balance("agent@example.com");
        TransactionActivity claim = openProduct(main, "Remittance", "DigiPadala", "DigiPadala Claim");
        View croot = claim.findViewById(android.R.id.content);
        await(claim, () -> claim.findViewById(R.id.digiRefNo).isShown());
        type(claim, R.id.amountEt, "1000");
        type(claim, R.id.digiRefNo, ref);
        tap(claim, R.id.validateButton);
        await(claim, () -> hasField(croot, "id_number") && text(claim, R.id.successResponse).contains("Last Name: Clara"));
        // The claim form comes back pre-filled with the reference that was typed.
        assertEquals(ref, ((android.widget.TextView) field(croot, "reference_number")).getText().toString());
        // Index 1 of the ID type list is the choice that the claim payload later expects to see as
        // UMID.
        select(croot, "id_type", 1);
        // A number missing its last group (0111-2222333) is refused. Adding -4 makes it pass.
        fill(croot, "id_number", "0111-2222333");
        tap(claim, R.id.nextBtn);
        assertEquals("Invalid ID Number", error(croot, "id_number"));
        fill(croot, "id_number", "0111-2222333-4");
        tap(claim, R.id.nextBtn);
        agreeToNotice(claim);
        t = payOnReview(claim);
        assertEquals("DIGIPADALA_CLAIM", t.get("sku"));
        assertTrue(t.get("payload"), t.get("payload").contains("\"reference_number\":\"" + ref + "\"") && t.get("payload").contains("\"id_type\":\"UMID\""));
        // A claim credits the agent: the balance after equals the balance before the claim plus
        // 1000.00, with nothing taken off.
        assertEquals(before.add(new BigDecimal("1000.00")), backend().balance("agent@example.com"));
    }

    /** The notice must be ticked before the review opens. */
    private static void agreeToNotice(TransactionActivity tx) {
        // The notice is recognised by its agreement checkbox, not merely by some dialog being
        // shown.
        await(tx, () -> dialog() != null && dialog().findViewById(R.id.digipadalaNoticeAgreement) != null);
        Dialog notice = dialog();
        // Pressing confirm without ticking the box raises a toast and keeps the dialog. Only the
        // second press, after ticking, moves on.
        press(notice, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Please agree to the terms and conditions", ShadowToast.getTextOfLatestToast());
        ((CheckBox) notice.findViewById(R.id.digipadalaNoticeAgreement)).setChecked(true);
        press(notice, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void amountAndReferenceAreCheckedBeforeTheForm() {
        MainActivity main = signIn("agent@example.com");
        TransactionActivity send = openProduct(main, "Remittance", "DigiPadala", "DigiPadala Send");
        await(send, () -> send.findViewById(R.id.validateButton).isShown());
        // Three amounts are refused in turn: an empty amount, a fractional one (150.50), and one
        // under the minimum (50 against P100.00). Only the last goes to the server, so only it is
        // awaited.
        tap(send, R.id.validateButton);
        assertEquals("Amount is required", text(send, R.id.response));
        type(send, R.id.amountEt, "150.50");
        tap(send, R.id.validateButton);
        assertEquals("Amount should only be whole number", text(send, R.id.response));
        type(send, R.id.amountEt, "50");
        tap(send, R.id.validateButton);
        await(send, () -> text(send, R.id.response).startsWith("The minimum amount for DigiPadala Send is P100.00.")
                && text(send, R.id.response).contains("Service Fee"));
        // A refused amount must not open the sender form.
        assertFalse(hasField(send.findViewById(android.R.id.content), "_first_name"));
        send.finish();

        TransactionActivity claim = openProduct(main, "Remittance", "DigiPadala", "DigiPadala Claim");
        await(claim, () -> claim.findViewById(R.id.digiRefNo).isShown());
        type(claim, R.id.amountEt, "1000");
        tap(claim, R.id.validateButton);
        // The claim needs a reference number even when the amount is valid.
        assertEquals("Reference number is required", text(claim, R.id.response));
    }
}
