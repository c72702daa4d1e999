/*
 * Buys an e-pin by tapping category, biller and product in turn in the E-Pins tile, then checks
 * the SKU, payload and debit recorded by the backend. The second test checks that a service ID of
 * the wrong length is refused before any transaction is made.
 */
package com.allatra.digipay.ui.payments;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.epins.EpinsTransactionActivity;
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
public class EpinsTest {

    @Test
    public void pinIsBoughtForTheAccountTyped() {
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        int txns = backend().transactions().size();
        tile(main, "E-Pins");
        EpinsTransactionActivity a = next(EpinsTransactionActivity.class);
        // Category, biller and product are each tapped by their shown text, in that order.
        tapText(a, "Gaming");
        tapText(a, "Mobile Legends");
        tapText(a, "Mobile Legends 100 Diamonds");
        // The account ID is typed into the mobileNumber field and must reach the payload.
        fill(a, R.id.mobileNumber, "ML-778899");
        tap(a, R.id.nextBtn);
        slideToPay(a);
        Map<String, String> t = newTransaction(txns);
        assertEquals("MLEGENDS100", t.get("sku"));
        assertTrue(t.get("payload"), t.get("payload").contains("ML-778899"));
        assertEquals(0, before.subtract(new BigDecimal("98.00")).compareTo(backend().balance("agent@example.com")));
    }

    @Test
    public void aShortServiceIdIsRefused() {
        MainActivity main = signIn("agent@example.com");
        int txns = backend().transactions().size();
        tile(main, "E-Pins");
        EpinsTransactionActivity a = next(EpinsTransactionActivity.class);
        tapText(a, "Prepaid Electricity");
        tapText(a, "Meralco Kuryente");
        // An 11-digit ID is refused with an error on the reference field.
        fill(a, R.id.referenceNumEt, "12345678901");
        tap(a, R.id.nextBtn);
        assertEquals("Invalid Service ID Number", String.valueOf(((EditText) view(a, R.id.referenceNumEt)).getError()));
        assertNull(a.findViewById(R.id.initialSliderIv));
        // An unchanged transaction count shows nothing reached the backend.
        assertEquals(txns, backend().transactions().size());
    }
}
