/*
 * Drives the warranty product's stepped form through each Next step to the review and payment,
 * then checks the recorded transaction's product code, its cost and the nested customer and
 * address objects in its payload. A second test checks the device-value format and the coverage
 * pick before the instalment figures appear. The agent's balance is read before each test and
 * written back after it.
 */
package com.allatra.digipay.ui.common;

import android.view.View;
import android.widget.CheckBox;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.common.Pay.*;
import static org.junit.Assert.*;

/** B5: the LEX warranty stepped form, the warranty price, and the LEX transaction body. */
@RunWith(HostRunner.class)
public class LexWarrantyTest {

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
    public void warrantyIsBoughtThroughTheSteps() {
        MainActivity main = signIn("agent@example.com");
        TransactionActivity tx = openProduct(main, "Lex Services", "Gadget Guard", "LEX Gadget Warranty");
        View root = tx.findViewById(android.R.id.content);
        // The form fields appear asynchronously, so the test waits for the first keyed one before
        // filling anything.
        await(tx, () -> hasField(root, "device_value"));
        fill(root, "device_value", "15000.00");
        // Coverage is picked by spinner position, and the price for that choice is expected on the
        // next step.
        select(root, "coverage", 1);
        idle();
        // Each Next moves one step: price, then customer and address, then purchase details and
        // terms, then the review.
        tap(tx, R.id.nextBtn);
        await(tx, () -> shows(root, "900.00"));
        tap(tx, R.id.nextBtn);
        fill(root, "first_name", "Jose");
        fill(root, "last_name", "Rizal");
        fill(root, "email", "jose@example.com");
        fill(root, "mobile_number", "09171112222");
        fill(root, "province", "Laguna");
        fill(root, "city", "Calamba");
        fill(root, "barangay", "Poblacion");
        fill(root, "street", "1 Mercado St");
        fill(root, "seller", "Gadget Hub");
        tap(tx, R.id.nextBtn);
        fill(root, "invoice_number", "INV-100");
        fill(root, "serial_no", "SN12345");
        fill(root, "date_purchased", "2024-12-01");
        select(root, "original_warranty", 1);
        ((CheckBox) tx.findViewById(R.id.termsAndConditions_checkbox)).setChecked(true);
        tap(tx, R.id.nextBtn);
        Map<String, String> t = payOnReview(tx);
        assertEquals("GADGET_LEX", t.get("sku"));
        assertEquals("900.00", t.get("cost"));
        // The customer and address fields must sit in their own nested objects, checked by
        // substring rather than by parsing.
        assertTrue(t.get("payload"), t.get("payload").contains("\"customer_details\":{") && t.get("payload").contains("\"serial_no\":\"SN12345\"")
                && t.get("payload").contains("\"address_details\":{") && t.get("payload").contains("\"city\":\"Calamba\""));
    }

    @Test
    public void deviceValueAndCoverageAreCheckedBeforeTheInstalmentPrice() {
        MainActivity main = signIn("agent@example.com");
        TransactionActivity tx = openProduct(main, "Lex Services", "Gadget Guard", "LEX Gadget Warranty Instalment");
        View root = tx.findViewById(android.R.id.content);
        await(tx, () -> hasField(root, "device_value"));
        // A value with a single decimal is refused with the format error; coverage is still
        // unpicked here, and a required-field toast also shows.
        fill(root, "device_value", "15000.5");
        tap(tx, R.id.nextBtn);
        assertEquals("2 decimal places only", error(root, "device_value"));
        assertEquals("This field is required", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        fill(root, "device_value", "15000.00");
        // With a valid value and the third coverage entry, the next step shows the instalment
        // figures.
        select(root, "coverage", 2);
        tap(tx, R.id.nextBtn);
        // Either the price field or the total ends the wait; the assert then needs both figures on
        // screen.
        await(tx, () -> hasField(root, "warranty_price") || shows(root, "1,500.00"));
        assertTrue(shows(root, "1,500.00") && shows(root, "500.00"));
    }
}
