/*
 * Sells mobile load through the E-Load tile: the first test completes a sale and checks SKU,
 * payload number and debit in the backend, the second checks that a blank number stops the form.
 */
package com.allatra.digipay.ui.payments;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.eload.EloadTransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;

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
public class EloadTest {

    @Test
    public void loadIsSoldToTheNumberTyped() {
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        int txns = backend().transactions().size();
        tile(main, "E-Load");
        EloadTransactionActivity a = next(EloadTransactionActivity.class);
        // The first row opens the number form, which is waited for before typing.
        tapRow(a, R.id.recycler_view, 0);
        waitUntil(() -> a.findViewById(R.id.phoneNumEt) != null);
        type(a, R.id.phoneNumEt, "09181112222");
        tap(a, R.id.nextBtn);
        tapText(a, "Smart Regular Load 50");
        // A convenience fee is entered on the product step before confirming.
        fill(a, R.id.convenienceFeeTil, "5");
        tap(a, R.id.nextBtn);
        slideToPay(a);
        Map<String, String> t = newTransaction(txns);
        assertEquals("SMART50", t.get("sku"));
        assertTrue(t.get("payload"), t.get("payload").contains("09181112222"));
        // The balance must fall by exactly 48.50; compareTo ignores scale.
        assertEquals(0, before.subtract(new BigDecimal("48.50")).compareTo(backend().balance("agent@example.com")));
    }

    @Test
    public void aBlankNumberIsRefused() {
        MainActivity main = signIn("agent@example.com");
        tile(main, "E-Load");
        EloadTransactionActivity a = next(EloadTransactionActivity.class);
        tapRow(a, R.id.recycler_view, 1);
        // A number of only spaces gets the same toast as an invalid one.
        fill(a, R.id.phoneNumEt, "   ");
        tap(a, R.id.nextBtn);
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
        // The number field still present shows the screen stayed on the number step.
        assertNotNull(a.findViewById(R.id.phoneNumEt));
    }
}
