/*
 * Tests GCash Cash-In from the Mobile Money tile. The purchase test snapshots balance and
 * transaction count, pays through the review slider, and checks the new transaction's sku, the
 * number in its payload and a balance drop of amount plus fee. The other tests show the three ways
 * a cash-in is refused: a short number on the form, an amount below the product minimum at review,
 * and an amount above the balance.
 */
package com.allatra.digipay.ui.payments;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.mobile_money.MobileMoneyTransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;

import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.payments.Pay.*;
import static org.junit.Assert.*;

@RunWith(HostRunner.class)
public class MobileMoneyTest {

    @Test
    public void cashInReachesTheNumberTyped() {
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        int txns = backend().transactions().size();
        tile(main, "Mobile Money");
        MobileMoneyTransactionActivity a = next(MobileMoneyTransactionActivity.class);
        tapText(a, "GCash");
        tapText(a, "GCash Cash-In");
        // Typed as ten digits; the payload asserted below carries it with a leading 0.
        fill(a, R.id.referenceNumEt, "9175556666");
        fill(a, R.id.amountEt, "500");
        fill(a, R.id.convenienceFeeEt, "10");
        tap(a, R.id.nextBtn);
        slideToPay(a);
        // the mobile-money review names the product in the merchant row
        assertEquals("GCash Cash-In", text(a, R.id.merchantLabelTv));
        Map<String, String> t = newTransaction(txns);
        assertEquals("GCASH_CASHIN", t.get("sku"));
        assertTrue(t.get("payload"), t.get("payload").contains("09175556666"));
        // 500 amount plus 10 convenience fee: the balance must fall by 510.00.
        assertEquals(0, before.subtract(new BigDecimal("510.00")).compareTo(backend().balance("agent@example.com")));
    }

    @Test
    public void aShortNumberIsRefused() {
        MainActivity main = signIn("agent@example.com");
        tile(main, "Mobile Money");
        MobileMoneyTransactionActivity a = next(MobileMoneyTransactionActivity.class);
        tapText(a, "GCash");
        tapText(a, "GCash Cash-In");
        // Six digits: the field gets "Invalid number" and no slider appears.
        fill(a, R.id.referenceNumEt, "917555");
        fill(a, R.id.amountEt, "500");
        tap(a, R.id.nextBtn);
        assertEquals("Invalid number", String.valueOf(((EditText) view(a, R.id.referenceNumEt)).getError()));
        assertNull(a.findViewById(R.id.initialSliderIv));
    }

    @Test
    public void anAmountBelowTheProductsMinimumIsRefusedAtReview() {
        MainActivity main = signIn("agent@example.com");
        tile(main, "Mobile Money");
        MobileMoneyTransactionActivity a = next(MobileMoneyTransactionActivity.class);
        tapText(a, "GCash");
        tapText(a, "GCash Cash-In");
        fill(a, R.id.referenceNumEt, "9175556666");
        // 20 is under the P50.00 minimum, which is reported in a dialog after Next.
        fill(a, R.id.amountEt, "20");
        tap(a, R.id.nextBtn);
        waitUntil(() -> dialog() != null);
        assertEquals("The minimum amount for GCash Cash-In is P50.00.", message());
    }

    @Test
    public void moreThanTheBalanceIsWarnedAndRefused() {
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        int txns = backend().transactions().size();
        tile(main, "Mobile Money");
        MobileMoneyTransactionActivity a = next(MobileMoneyTransactionActivity.class);
        tapText(a, "GCash");
        tapText(a, "GCash Cash-In");
        fill(a, R.id.referenceNumEt, "9175556666");
        // 40000 is more than the balance: a warning dialog comes first, pressing its positive
        // button still reaches the slider, and the payment itself is then refused with a second
        // dialog.
        fill(a, R.id.amountEt, "40000");
        tap(a, R.id.nextBtn);
        assertEquals("Insufficient balance", message());
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        slideToPay(a);
        waitUntil(() -> dialog() != null && String.valueOf(message()).startsWith("Insufficient balance. Your balance is"));
        // A refused payment must add no transaction and leave the balance as it was.
        assertEquals(txns, backend().transactions().size());
        assertEquals(0, before.compareTo(backend().balance("agent@example.com")));
    }
}
