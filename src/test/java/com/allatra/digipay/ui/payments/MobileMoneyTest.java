package com.allatra.digipay.ui.payments;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.mobile_money.MobileMoneyTransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;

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
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        int txns = backend().transactions().size();
        tile(main, "Mobile Money");
        MobileMoneyTransactionActivity a = next(MobileMoneyTransactionActivity.class);
        tapText(a, "GCash");
        tapText(a, "GCash Cash-In");
        fill(a, R.id.referenceNumEt, "9175556666");
        fill(a, R.id.amountEt, "500");
        fill(a, R.id.convenienceFeeEt, "10");
        tap(a, R.id.nextBtn);
        slideToPay(a);
        Map<String, String> t = newTransaction(txns);
        assertEquals("GCASH_CASHIN", t.get("sku"));
        assertTrue(t.get("payload"), t.get("payload").contains("09175556666"));
        assertEquals(0, before.subtract(new BigDecimal("510.00")).compareTo(backend().balance("agent@example.com")));
    }
}
