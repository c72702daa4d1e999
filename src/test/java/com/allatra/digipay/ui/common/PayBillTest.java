/*
 * Pays bills from start to finish through the store's bills tile. The water biller uses a dynamic
 * keyed form, while the electricity biller, the housing-loan biller and two loans billers use
 * fixed fields. Each test checks the recorded transaction's product code, cost, fee and payload
 * JSON and the agent's balance. Other tests check field errors, the amount limit, fixed-field
 * formats and a balance too low to pay. The agent's balance is noted before each test and put back
 * after it.
 */
package com.allatra.digipay.ui.common;

import android.view.View;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.common.Pay.*;
import static org.junit.Assert.*;

/** B3: a bill paid through the form, the review's fees, the slider and the stand-in's record. */
@RunWith(HostRunner.class)
public class PayBillTest {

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


    private static final String AGENT = "agent@example.com";

    @Test
    public void waterBillIsPaidFromTheStoreTile() {
        MainActivity main = signIn(AGENT);
        // Read after sign-in, so the check at the end measures only this payment.
        BigDecimal before = backend().balance(AGENT);
        TransactionActivity tx = openProduct(main, "Bills Payment", "Water", "Manila Water");
        View root = tx.findViewById(android.R.id.content);
        await(tx, () -> hasField(root, "account_number"));
        fill(root, "account_number", "1234567890");
        fill(root, "account_name", "Juan Dela Cruz");
        fill(root, "mobile_number", "09171234567");
        type(tx, R.id.amountEt, "350");
        tap(tx, R.id.nextBtn);
        // The review must show a total of 360.00 for the 350 typed before paying.
        await(tx, () -> Pay.shows(root, "Total Cost: ₱360.00"));
        Map<String, String> t = payOnReview(tx);
        assertEquals("MWC", t.get("sku"));
        assertEquals("350.00", t.get("cost"));
        assertTrue(t.get("payload"), t.get("payload").contains("\"account_number\":\"1234567890\"") && t.get("payload").contains("Juan Dela Cruz"));
        // The balance falls by 358.25, which is neither the typed amount nor the review total.
        assertEquals(before.subtract(new BigDecimal("358.25")), backend().balance(AGENT));
    }

    @Test
    public void meralcoPagibigCashaloAndPryceAreSubmitted() {
        MainActivity main = signIn(AGENT);
        TransactionActivity m = openProduct(main, "Bills Payment", "Electricity", "Meralco");
        // Fixed-field billers show their name in productNameTv once loaded, and their fields are
        // reached by view id rather than by payload key.
        await(m, () -> text(m, R.id.productNameTv).equals("Meralco"));
        type(m, R.id.referenceNumEt, "REF-88");
        type(m, R.id.customerNumEt, "0123456789");
        type(m, R.id.amountEt, "1500");
        type(m, R.id.convenienceFeeEt, "15");
        tap(m, R.id.nextBtn);
        Map<String, String> t = payOnReview(m);
        assertEquals("104", t.get("sku"));
        assertEquals("15.00", t.get("convenience_fee"));
        // The payload is compared as an exact string, so key order counts: the customer field goes
        // to account_number, written first, and the reference field goes to payfor.
        assertEquals("{\"account_number\":\"0123456789\",\"payfor\":\"REF-88\"}", t.get("payload"));

        // Each screen is finished before the next tile is opened from main.
        m.finish();
        TransactionActivity p = openProduct(main, "Bills Payment", "Government Services", "Pag-IBIG Housing Loan");
        await(p, () -> text(p, R.id.productNameTv).equals("Pag-IBIG Housing Loan"));
        type(p, R.id.referenceNumEt, "HL/12345678");
        type(p, R.id.customerNumEt, "Ana Santos");
        type(p, R.id.amountEt, "2000");
        tap(p, R.id.nextBtn);
        t = payOnReview(p);
        // For this biller the same two views map to the generic keys field1 and field2.
        assertEquals("{\"field1\":\"HL/12345678\",\"field2\":\"Ana Santos\"}", t.get("payload"));

        p.finish();
        TransactionActivity c = openProduct(main, "Bills Payment", "Loans", "Cashalo");
        await(c, () -> text(c, R.id.productNameTv).equals("Cashalo"));
        type(c, R.id.referenceNumEt, "Ana Santos");
        type(c, R.id.customerNumEt, "240115123456789");
        type(c, R.id.field3Et, "09171234567");
        type(c, R.id.amountEt, "800");
        tap(c, R.id.nextBtn);
        t = payOnReview(c);
        // Reference holds the name, customer holds the loan id and the third field holds the
        // mobile number; the JSON orders them name, mobile, loan id.
        assertEquals("{\"full_name\":\"Ana Santos\",\"mobile_number\":\"09171234567\",\"loan_id\":\"240115123456789\"}", t.get("payload"));

        c.finish();
        TransactionActivity y = openProduct(main, "Bills Payment", "Loans", "Pryce Gases");
        await(y, () -> y.findViewById(R.id.search_customer).isShown());
        type(y, R.id.search_customer, "PRY-000123");
        // This biller is found by customer lookup; the wait needs the park spinner shown and the
        // amount field filled in by that lookup.
        tap(y, R.id.searchBtn);
        await(y, () -> y.findViewById(R.id.spinner_park_menu).isShown() && text(y, R.id.amountEt).equals("Maria"));
        tap(y, R.id.nextBtn);
        t = payOnReview(y);
        assertEquals("950.00", t.get("cost"));
        // The cost comes from the lookup rather than from typing, and the payload carries the
        // customer id and the chosen park id.
        assertTrue(t.get("payload"), t.get("payload").contains("\"customer_id\":\"PRY-000123\"") && t.get("payload").contains("\"park_id\":\"1\""));
    }

    @Test
    public void formChecksAndTheAmountRangeStopTheBill() {
        MainActivity main = signIn(AGENT);
        TransactionActivity tx = openProduct(main, "Bills Payment", "Water", "Manila Water");
        View root = tx.findViewById(android.R.id.content);
        await(tx, () -> hasField(root, "account_number"));
        fill(root, "account_number", "12345");
        fill(root, "mobile_number", "0917");
        type(tx, R.id.amountEt, "350");
        tap(tx, R.id.nextBtn);
        // A single Next shows an error on every failing keyed field at once, and no review opens.
        assertEquals("Account Number too short", error(root, "account_number"));
        assertEquals("Account Name is required", error(root, "account_name"));
        assertTrue(error(root, "mobile_number").startsWith("09XXXXXXXXX"));
        assertNull(fragment(tx, PaymentReviewFragment.class));
        // An amount of 5 leaves the amount field without an error.
        type(tx, R.id.amountEt, "5");
        tap(tx, R.id.nextBtn);
        assertNull(error(tx.findViewById(R.id.amountEt)));

        fill(root, "account_number", "1234567890");
        fill(root, "account_name", "Juan Dela Cruz");
        fill(root, "mobile_number", "09171234567");
        type(tx, R.id.amountEt, "60000");
        tap(tx, R.id.nextBtn);
        // Above the biller's maximum the refusal comes as a dialog, not as a field error.
        await(tx, () -> dialog() != null && message(dialog()).contains("The maximum amount for Manila Water is P50000.00."));
    }

    @Test
    public void fixedFieldChecksOfCashaloAndPagibig() {
        MainActivity main = signIn(AGENT);
        TransactionActivity c = openProduct(main, "Bills Payment", "Loans", "Cashalo");
        await(c, () -> text(c, R.id.productNameTv).equals("Cashalo"));
        type(c, R.id.referenceNumEt, "Ana Santos");
        type(c, R.id.customerNumEt, "241301123456789");
        type(c, R.id.amountEt, "800");
        tap(c, R.id.nextBtn);
        // A loan id of the same length but a different leading part fails the id check, and the
        // empty third field is required.
        assertEquals("Invalid Loan ID", error(view(c, R.id.customerNumEt)));
        assertEquals("This field is required", error(view(c, R.id.field3Et)));
        assertNull(fragment(c, PaymentReviewFragment.class));
        c.finish();

        TransactionActivity p = openProduct(main, "Bills Payment", "Government Services", "Pag-IBIG MP2 Savings");
        await(p, () -> text(p, R.id.productNameTv).equals("Pag-IBIG MP2 Savings"));
        type(p, R.id.referenceNumEt, "5");
        // The housing-savings reference field adds its prefix as text is typed.
        assertEquals("MC/5", text(p, R.id.referenceNumEt));
    }

    @Test
    public void shortBalanceIsToldAndTheStandInRefusesTheBill() {
        MainActivity main = signIn(AGENT);
        BigDecimal before = backend().balance(AGENT);
        TransactionActivity tx = openProduct(main, "Bills Payment", "Water", "Manila Water");
        View root = tx.findViewById(android.R.id.content);
        await(tx, () -> hasField(root, "account_number"));
        fill(root, "account_number", "1234567890");
        fill(root, "account_name", "Juan Dela Cruz");
        fill(root, "mobile_number", "09171234567");
        type(tx, R.id.amountEt, "45000");
        tap(tx, R.id.nextBtn);
        // The app warns in a dialog that the balance is short, and pressing its positive button
        // still goes on to the review.
        await(tx, () -> dialog() != null && message(dialog()).contains("Insufficient balance"));
        press(dialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        await(tx, () -> tx.findViewById(R.id.initialSliderIv) != null && tx.findViewById(R.id.initialSliderIv).isShown());
        slide(tx);
        // The confirmation is pressed right after sliding, and the backend's refusal names the
        // current balance in plain form.
        press(dialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        await(tx, () -> dialog() != null && message(dialog()).contains("Insufficient balance. Your balance is P" + before.toPlainString()));
        // The refused bill leaves the balance unchanged.
        assertEquals(before, backend().balance(AGENT));
    }
}
