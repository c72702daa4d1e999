package com.allatra.digipay.ui.common;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.common.Pay.*;
import static org.junit.Assert.*;

@RunWith(HostRunner.class)
public class LexWarrantyTest {

    @Test
    public void warrantyIsBoughtThroughTheSteps() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = signIn("agent@example.com");
        tapRow(main.findViewById(android.R.id.content), R.id.store_recycler_view, "Lex Services");
        TransactionActivity tx = next(TransactionActivity.class);
        View root = tx.findViewById(android.R.id.content);
        tapRow(root, R.id.recycler_view, "Gadget Guard");
        tapRow(root, R.id.recycler_view, "LEX Gadget Warranty");
        await(tx, () -> hasField(root, "device_value"));
        fill(root, "device_value", "15000.00");
        select(root, "coverage", 1);
        idle();
        tap(tx, R.id.nextBtn);
        waitUntil(() -> true);
        dump(tx);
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
        waitUntil(() -> true);
        dump(tx);
        fill(root, "invoice_number", "INV-100");
        fill(root, "serial_no", "SN12345");
        fill(root, "date_purchased", "2024-12-01");
        select(root, "original_warranty", 1);
        ((CheckBox) tx.findViewById(R.id.termsAndConditions_checkbox)).setChecked(true);
        tap(tx, R.id.nextBtn);
        waitUntil(() -> true);
        dump(tx);
        waitUntil(() -> tx.findViewById(R.id.initialSliderIv) != null && tx.findViewById(R.id.initialSliderIv).isShown());
        dump(tx);
        slide(tx);
        waitUntil(() -> dialog() != null && message(dialog()).contains("make sure"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> true);
        dump(tx);
        waitUntil(() -> dialog() != null && message(dialog()).contains("omplete"));
        List<Map<String, String>> txns = backend().transactions();
        System.out.println("TXN " + txns.get(txns.size() - 1));
    }
}
