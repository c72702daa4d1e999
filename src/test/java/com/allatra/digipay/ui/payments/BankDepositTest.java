/*
 * Sends a bank deposit through the Agent Banking tile: one test completes a deposit and checks the
 * backend's record and debit, the other shows the minimum amount and the unticked terms stopping
 * the form. Account fields are filled by key through fillField.
 */
package com.allatra.digipay.ui.payments;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.bank_deposit.BankDepositActivity;
import com.allatra.digipay.ui.main.MainActivity;

import android.widget.CheckBox;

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
public class BankDepositTest {

    @Test
    public void depositReachesTheBankAccountTyped() {
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        int txns = backend().transactions().size();
        tile(main, "Agent Banking");
        BankDepositActivity a = next(BankDepositActivity.class);
        tapText(a, "Bank Deposit");
        fill(a, R.id.etAmt, "1500");
        // Next is clicked again on each poll until the bank list exists, since one click may come
        // before the screen can act on it.
        waitUntil(() -> {
            if (a.findViewById(R.id.rvBankList) == null) a.findViewById(R.id.btnNextBank).performClick();
            return a.findViewById(R.id.rvBankList) != null;
        });
        tapText(a, "Metrobank");
        fillField(a, "account_number", "1234567890");
        fillField(a, "account_name", "Juan Dela Cruz");
        ((CheckBox) view(a, R.id.tac_cb_bank)).setChecked(true);
        tap(a, R.id.nextBtn);
        slideToPay(a);
        Map<String, String> t = newTransaction(txns);
        assertEquals("INSTAPAY", t.get("sku"));
        // The payload must carry the typed account number and the chosen bank's code.
        assertTrue(t.get("payload"), t.get("payload").contains("1234567890") && t.get("payload").contains("MBTCPHMM"));
        // The balance falls by 1515.00, that is 15.00 more than the 1500 typed.
        assertEquals(0, before.subtract(new BigDecimal("1515.00")).compareTo(backend().balance("agent@example.com")));
    }

    @Test
    public void anAmountBelowTheLimitAndUntickedTermsAreRefused() {
        MainActivity main = signIn("agent@example.com");
        tile(main, "Agent Banking");
        BankDepositActivity a = next(BankDepositActivity.class);
        tapText(a, "Bank Deposit");
        fill(a, R.id.etAmt, "50");
        // 50 is below the 100 minimum; each poll clicks next until the error text shows.
        waitUntil(() -> {
            a.findViewById(R.id.btnNextBank).performClick();
            return text(a, R.id.txtError).equals("Amount must be greater than or equal to \u20b1100.0");
        });
        // A refused amount never opens the bank list.
        assertNull(a.findViewById(R.id.rvBankList));
        // 60000 passes the amount check, so the form reaches the account step and stops only on
        // the unticked terms.
        fill(a, R.id.etAmt, "60000");
        tap(a, R.id.btnNextBank);
        tapText(a, "China Bank");
        fillField(a, "account_number", "9876543210");
        fillField(a, "account_name", "Ana Lim");
        tap(a, R.id.nextBtn);
        assertEquals("Please agree to the terms and conditions", ShadowToast.getTextOfLatestToast());
        assertNull(a.findViewById(R.id.initialSliderIv));
    }
}
