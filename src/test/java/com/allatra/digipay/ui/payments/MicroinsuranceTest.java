package com.allatra.digipay.ui.payments;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.microinsurance.MicroinsuranceTransactionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.math.BigDecimal;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.payments.Pay.*;
import static org.junit.Assert.*;

@RunWith(HostRunner.class)
public class MicroinsuranceTest {

    @Test
    public void healthGuardIsBoughtForTheApplicantTyped() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        MainActivity main = signIn("agent@example.com");
        BigDecimal before = backend().balance("agent@example.com");
        int txns = backend().transactions().size();
        tile(main, "Micro Insurance");
        MicroinsuranceTransactionActivity a = next(MicroinsuranceTransactionActivity.class);
        tapText(a, "HealthGuard");
        waitUntil(() -> a.findViewById(R.id.question_rg_1) != null);
        for (int rg : new int[]{R.id.question_rg_1, R.id.question_rg_2, R.id.question_rg_3, R.id.question_rg_4}) {
            android.widget.RadioGroup g = view(a, rg);
            ((RadioButton) g.getChildAt(g.getChildCount() - 1)).setChecked(true);
        }
        tap(a, R.id.submit_btn);
        tapText(a, "Digipay HealthGuard");
        fill(a, R.id.first_name_tiet, "Lorna");
        fill(a, R.id.mid_name_tiet, "Reyes");
        fill(a, R.id.last_name_tiet, "Bautista");
        fill(a, R.id.email_tiet, "lorna@example.com");
        fill(a, R.id.customer_date_of_birth_tiet, "05 Mar 1985");
        fill(a, R.id.mobile_number_tiet, "09181234500");
        fill(a, R.id.address_tiet, "45");
        fill(a, R.id.customer_street, "Rizal Ave");
        fill(a, R.id.customer_barangay, "Poblacion");
        fill(a, R.id.customer_city, "Makati");
        fill(a, R.id.customer_province, "Metro Manila");
        fill(a, R.id.beneficiary_first_name_tiet, "Ana");
        fill(a, R.id.beneficiary_mid_name_tiet, "Reyes");
        fill(a, R.id.beneficiary_last_name_tiet, "Bautista");
        fill(a, R.id.beneficiary_date_of_birth_tiet, "10 Jan 1990");
        fill(a, R.id.beneficiary_address_tiet, "45");
        fill(a, R.id.beneficiary_street, "Rizal Ave");
        fill(a, R.id.beneficiary_barangay, "Poblacion");
        fill(a, R.id.beneficiary_city, "Makati");
        fill(a, R.id.beneficiary_province, "Metro Manila");
        fill(a, R.id.beneficiary_mobile_tiet, "09181234501");
        for (int sp : new int[]{R.id.gender_spnr, R.id.member_type_spnr, R.id.civil_status_spnr, R.id.beneficiary_relation_spnr, R.id.beneficiary_gender_spnr}) {
            ((Spinner) view(a, sp)).setSelection(1);
        }
        ((CheckBox) view(a, R.id.tac_cb)).setChecked(true);
        tap(a, R.id.nextBtn);
        slideToPay(a);
        Map<String, String> t = newTransaction(txns);
        assertEquals("DCHGGY", t.get("sku"));
        assertTrue(t.get("payload"), t.get("payload").contains("Lorna") && t.get("payload").contains("09181234501"));
        assertEquals(0, before.subtract(new BigDecimal("135.00")).compareTo(backend().balance("agent@example.com")));
    }
}
