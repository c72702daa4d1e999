/*
 * Buys device insurance through the Mobile Insurance tile: one test fills every buyer and device
 * field and confirms the sale, the other hits the serial length and phone checks that stop the
 * form. Balance and transaction count are read before the purchase so the debit and the new record
 * can be compared afterwards.
 */
package com.allatra.digipay.ui.payments;

import android.widget.CheckBox;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.amtrust.AmtrustTransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;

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
public class AmtrustTest {

    @Test
    public void deviceIsInsuredForTheBuyerTyped() {
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        // This count is passed to newTransaction after the sale.
        int txns = backend().transactions().size();
        tile(main, "Mobile Insurance");
        AmtrustTransactionActivity a = next(AmtrustTransactionActivity.class);
        tapText(a, "Mobile Protect 6 Months");
        fill(a, R.id.firstNameEt, "Rosa");
        fill(a, R.id.lastNameEt, "Santos");
        fill(a, R.id.streetEt, "12 Mabini St");
        fill(a, R.id.brgyEt, "San Roque");
        fill(a, R.id.cityEt, "Quezon City");
        fill(a, R.id.emailEt, "rosa@example.com");
        fill(a, R.id.mobileNumberEt, "9171234567");
        fill(a, R.id.makeEt, "Samsung");
        fill(a, R.id.modelEt, "Galaxy A15");
        fill(a, R.id.serialNumberEt, "356789012345678");
        fill(a, R.id.valueEt, "9000");
        fill(a, R.id.invoiceNumberEt, "INV-5521");
        ((CheckBox) view(a, R.id.tac_cb)).setChecked(true);
        tap(a, R.id.nextBtn);
        slide(a);
        Map<String, String> t = newTransaction(txns);
        // The chosen plan maps to this SKU, and the payload must carry the serial number and the
        // buyer's first name.
        assertEquals("AMT_MP6M", t.get("sku"));
        assertTrue(t.get("payload"), t.get("payload").contains("356789012345678") && t.get("payload").contains("Rosa"));
        // compareTo ignores BigDecimal scale, so 269.1 and 269.10 match; the balance must fall by
        // exactly this amount.
        assertEquals(0, before.subtract(new BigDecimal("269.10")).compareTo(backend().balance("agent@example.com")));
    }

    @Test
    public void aShortSerialAndAnUnknownNetworkAreRefused() {
        MainActivity main = signIn("agent@example.com");
        tile(main, "Mobile Insurance");
        AmtrustTransactionActivity a = next(AmtrustTransactionActivity.class);
        tapText(a, "Mobile Protect 1 Year");
        int[] ids = {R.id.firstNameEt, R.id.lastNameEt, R.id.streetEt, R.id.brgyEt, R.id.cityEt, R.id.makeEt, R.id.modelEt, R.id.valueEt, R.id.invoiceNumberEt};
        // Every other text field gets the same filler, so only serial and phone decide the
        // outcome.
        for (int id : ids) fill(a, id, "Abc 1");
        fill(a, R.id.emailEt, "buyer@example.com");
        fill(a, R.id.mobileNumberEt, "8001234567");
        fill(a, R.id.serialNumberEt, "35678901");
        ((CheckBox) view(a, R.id.tac_cb)).setChecked(true);
        tap(a, R.id.nextBtn);
        // An 8-character serial breaks the 15 to 18 rule and shows as the field's error.
        assertEquals("Must be 15-18 characters", String.valueOf(((EditText) view(a, R.id.serialNumberEt)).getError()));
        fill(a, R.id.serialNumberEt, "356789012345678");
        // With a 15-digit serial the form passes that check and the phone number is refused
        // instead.
        tap(a, R.id.nextBtn);
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
        // No slider view means the confirmation step was never reached.
        assertNull(a.findViewById(R.id.initialSliderIv));
    }
}
