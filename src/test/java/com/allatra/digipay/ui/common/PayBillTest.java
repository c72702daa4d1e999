package com.allatra.digipay.ui.common;

import android.content.DialogInterface;
import android.view.View;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.TransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.common.Pay.*;
import static org.junit.Assert.*;

@RunWith(HostRunner.class)
public class PayBillTest {

    @Test
    public void waterBillIsPaidFromTheStoreTile() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        tapRow(main.findViewById(android.R.id.content), R.id.store_recycler_view, "Bills Payment");
        TransactionActivity tx = next(TransactionActivity.class);
        View root = tx.findViewById(android.R.id.content);
        tapRow(root, R.id.recycler_view, "Water");
        tapRow(root, R.id.recycler_view, "Manila Water");
        waitUntil(() -> tx.findViewById(R.id.dynamic_payload_layout) != null && Pay.hasField(root, "account_number"));
        fill(root, "account_number", "1234567890");
        fill(root, "account_name", "Juan Dela Cruz");
        fill(root, "mobile_number", "09171234567");
        type(tx, R.id.amountEt, "350");
        tap(tx, R.id.nextBtn);
        waitUntil(() -> true);
        dump(tx);
        waitUntil(() -> tx.findViewById(R.id.initialSliderIv) != null && tx.findViewById(R.id.initialSliderIv).isShown());
        dump(tx);
        slide(tx);
        waitUntil(() -> dialog() != null);
        System.out.println("DIALOG " + message(dialog()));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> true);
        dump(tx);
        waitUntil(() -> dialog() != null && message(dialog()).contains("omplete"));
        List<Map<String, String>> txns = backend().transactions();
        Map<String, String> t = txns.get(txns.size() - 1);
        System.out.println("TXN " + t);
        assertEquals("MWC", t.get("sku"));
        assertTrue(t.get("payload").contains("1234567890"));
        assertEquals(before.subtract(new BigDecimal("360.00")), backend().balance("agent@example.com"));
    }
}
