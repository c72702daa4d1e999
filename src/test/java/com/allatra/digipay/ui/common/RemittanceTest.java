package com.allatra.digipay.ui.common;

import android.app.Dialog;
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
public class RemittanceTest {

    @Test
    public void sentMoneyIsClaimed() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = signIn("agent@example.com");
        tapRow(main.findViewById(android.R.id.content), R.id.store_recycler_view, "Remittance");
        TransactionActivity tx = next(TransactionActivity.class);
        View root = tx.findViewById(android.R.id.content);
        tapRow(root, R.id.recycler_view, "DigiPadala");
        tapRow(root, R.id.recycler_view, "DigiPadala Send");
        waitUntil(() -> tx.findViewById(R.id.validateButton) != null && tx.findViewById(R.id.validateButton).isShown());
        type(tx, R.id.amountEt, "1000");
        tap(tx, R.id.validateButton);
        waitUntil(() -> hasField(root, "_first_name"));
        dump(tx);
        fill(root, "_first_name", "Pedro");
        fill(root, "_last_name", "Penduko");
        fill(root, "_mobile_number", "09170000001");
        fill(root, "first_name", "Maria");
        fill(root, "last_name", "Clara");
        fill(root, "mobile_number", "09170000002");
        tap(tx, R.id.nextBtn);
        waitUntil(() -> dialog() != null);
        Dialog notice = dialog();
        ((CheckBox) notice.findViewById(R.id.digipadalaNoticeAgreement)).setChecked(true);
        press(notice, DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> tx.findViewById(R.id.initialSliderIv) != null && tx.findViewById(R.id.initialSliderIv).isShown());
        dump(tx);
        slide(tx);
        waitUntil(() -> dialog() != null && message(dialog()).contains("make sure"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> true);
        dump(tx);
        waitUntil(() -> dialog() != null && message(dialog()).contains("omplete"));
        List<Map<String, String>> txns = backend().transactions();
        Map<String, String> t = txns.get(txns.size() - 1);
        System.out.println("TXN " + t);
        String ref = t.get("provider_refno");

        // claim
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        java.math.BigDecimal before = backend().balance("agent@example.com");
        tapRow(main.findViewById(android.R.id.content), R.id.store_recycler_view, "Remittance");
        TransactionActivity claim = next(TransactionActivity.class);
        View croot = claim.findViewById(android.R.id.content);
        tapRow(croot, R.id.recycler_view, "DigiPadala");
        tapRow(croot, R.id.recycler_view, "DigiPadala Claim");
        await(claim, () -> claim.findViewById(R.id.digiRefNo) != null && claim.findViewById(R.id.digiRefNo).isShown());
        type(claim, R.id.amountEt, "1000");
        type(claim, R.id.digiRefNo, ref);
        tap(claim, R.id.validateButton);
        await(claim, () -> hasField(croot, "id_number"));
        dump(claim);
        select(croot, "id_type", 1);
        idle();
        fill(croot, "id_number", "0111-2222333-4");
        tap(claim, R.id.nextBtn);
        await(claim, () -> dialog() != null && dialog().findViewById(R.id.digipadalaNoticeAgreement) != null);
        Dialog notice2 = dialog();
        ((CheckBox) notice2.findViewById(R.id.digipadalaNoticeAgreement)).setChecked(true);
        press(notice2, DialogInterface.BUTTON_POSITIVE);
        await(claim, () -> claim.findViewById(R.id.initialSliderIv) != null && claim.findViewById(R.id.initialSliderIv).isShown());
        slide(claim);
        await(claim, () -> dialog() != null && message(dialog()).contains("make sure"));
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        await(claim, () -> dialog() != null && message(dialog()).contains("omplete"));
        txns = backend().transactions();
        System.out.println("TXN " + txns.get(txns.size() - 1));
        System.out.println("BAL " + before + " -> " + backend().balance("agent@example.com"));
    }
}
