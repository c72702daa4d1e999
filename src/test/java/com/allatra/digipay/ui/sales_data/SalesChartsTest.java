/*
 * Tests the Distribution, Statistics and Wallet Ledger sales tabs against totals worked out from
 * the recorded sales. Each test opens a tab with salesTab, waits for its chart or list to load,
 * and reads values back through the charting library's entries or the list's rows. Changing a
 * tab's spinner reloads its data, so the tests keep the old data object and wait until the chart
 * holds a new one before asserting again.
 */
package com.allatra.digipay.ui.sales_data;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.sales_data.distribution.DistributionFragment;
import com.allatra.digipay.ui.sales_data.statistics.StatisticsFragment;
import com.allatra.digipay.ui.sales_data.wallet_ledger.WalletLedgerFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.sales_data.SalesRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Distribution, Statistics and Wallet Ledger tabs: sums computed from the recorded sales. */
@RunWith(HostRunner.class)
public class SalesChartsTest {

    @Test
    @Config(qualifiers = "h1000dp") // room for the list under the pie
    public void distributionPieSumsEachCategorysRevenue() {
        DistributionFragment tab = (DistributionFragment) salesTab(1);
        PieChart pie = tab.getView().findViewById(R.id.pieChart);
        // Chart data arrives after the tab loads; null means not yet computed.
        waitUntil(() -> pie.getData() != null);
        // the day: today's five sales
        assertTrue(pie.getCenterText().toString(), pie.getCenterText().toString().startsWith("Total Revenue:\n") && pie.getCenterText().toString().endsWith("52.50"));
        Map<String, Float> slices = new LinkedHashMap<>();
        for (PieEntry e : pie.getData().getDataSet().getValues()) slices.put(e.getLabel(), e.getValue());
        // A LinkedHashMap keeps slice order, so this string checks order as well as sums;
        // categories with no sales still get a 0.0 slice.
        assertEquals("{Bills Payment=15.0, E-Pins=1.0, E-load=6.5, Micro Insurance=15.0, Mobile Money=15.0, Lex Services=0.0, Agent Banking=0.0}", slices.toString());
        RecyclerView rows = list(tab, R.id.distributionRv);
        assertEquals("Bills Payment", rowText(rows, 1, R.id.categoryTv));
        assertEquals("1", rowText(rows, 1, R.id.transactionsCountTv));
        assertTrue(rowText(rows, 1, R.id.profitTv).endsWith("15.00"));

        // the year takes in the older sales too when they fall in it
        Spinner period = tab.getView().findViewById(R.id.filterSp);
        // The old data object is kept so the wait below ends only once the chart holds newly built
        // data.
        Object before = pie.getData();
        period.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> pie.getData() != before);
        // True when the sale dated two months back falls in this calendar year. Example: in
        // February, two months back is December of last year, so the year total stays 52.50 and
        // the row count stays 1.
        boolean olderThisYear = LocalDate.now().minusMonths(2).getYear() == LocalDate.now().getYear();
        assertTrue(pie.getCenterText().toString().endsWith(olderThisYear ? "78.60" : "52.50"));
        assertEquals(olderThisYear ? "10" : "1", rowText(rows, 3, R.id.transactionsCountTv));
    }

    @Test
    public void distributionSumsEveryPageOfACategory() {
        // 26 e-load sales today (revenue 6.50 each): more than the 25 of one page
        for (int i = 0; i < 26; i++) {
            // Each sale has product 1001 and fee 5, and is dated now, so all 26 count for today.
            backend().recordTransaction("agent@example.com", "{\"product_id\":\"1001\",\"convenience_fee\":\"5\"}", ZonedDateTime.now());
        }
        DistributionFragment tab = (DistributionFragment) salesTab("agent@example.com", 1);
        PieChart pie = tab.getView().findViewById(R.id.pieChart);
        waitUntil(() -> pie.getData() != null);
        // 26 × 6.50 = 169.00; reading only the first page of 25 would give 162.50, so this total
        // shows that the second page is added.
        assertTrue(pie.getCenterText().toString(), pie.getCenterText().toString().endsWith("169.00"));
    }

    @Test
    public void statisticsBarsSumRevenueByMonthAndWeekday() {
        StatisticsFragment tab = (StatisticsFragment) salesTab(2);
        BarChart monthly = tab.getView().findViewById(R.id.monthlyBarChart);
        BarChart daily = tab.getView().findViewById(R.id.dailyBarChart);
        waitUntil(() -> monthly.getData() != null && daily.getData() != null);
        LocalDate today = LocalDate.now();
        List<String> months = new ArrayList<>();
        // Five month labels, oldest first, from four months back to this month.
        for (int i = 4; i >= 0; i--) months.add(today.minusMonths(i).format(DateTimeFormatter.ofPattern("MMM", Locale.getDefault())));
        assertEquals(months, labels(monthly));
        // This month's 52.5 is today's sales; 26.1 falls two months back.
        assertEquals(List.of(0f, 0f, 26.1f, 0f, 52.5f), values(monthly));
        assertEquals(List.of("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), labels(daily));
        List<Float> week = new ArrayList<>(List.of(0f, 0f, 0f, 0f, 0f, 0f, 0f));
        // getValue is 1 for Monday to 7 for Sunday, so subtracting 1 gives the index into the Mon
        // to Sun labels.
        week.set(today.getDayOfWeek().getValue() - 1, 52.5f);
        assertEquals(week, values(daily));

        // E-load only
        Spinner category = tab.getView().findViewById(R.id.filterSp);
        Object before = monthly.getData();
        category.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> monthly.getData() != before);
        // The E-load filter leaves 6.5 this month and 8.1 two months back.
        assertEquals(List.of(0f, 0f, 8.1f, 0f, 6.5f), values(monthly));
    }

    @Test
    public void walletLedgerListsTheBalanceMovementsWithTotals() {
        WalletLedgerFragment tab = (WalletLedgerFragment) salesTab(3);
        RecyclerView rv = list(tab, R.id.recycler_view);
        waitUntil(() -> rv.getAdapter().getItemCount() == 25);
        // header, 23 debits oldest first, footer
        assertEquals("Digipay HealthGuard (#" + lastId() + ")", rowText(rv, 23, R.id.desc_tv));
        assertEquals("135.00", rowText(rv, 23, R.id.debit_tv));
        assertEquals("-", rowText(rv, 23, R.id.credit_tv));
        assertEquals(LocalDate.now().toString(), rowText(rv, 23, R.id.date_tv));
        assertEquals("97,113.60", rowText(rv, 23, R.id.balance_tv));
        assertEquals("29.10", rowText(rv, 1, R.id.debit_tv));
        assertEquals("0.00", rowText(rv, 24, R.id.total_credit_tv));
        // The ending balance 97,113.60 plus total debits 2,886.40 gives 100,000.00, the balance
        // before these debits.
        assertEquals("2,886.40", rowText(rv, 24, R.id.total_debit_tv));
        assertEquals("97,113.60", ((TextView) row(rv, 24).findViewById(R.id.ending_balance_tv)).getText().toString());
    }

    /**
     * Keeps overwriting id while scanning in record order, so it returns USER's newest transaction
     * id, or null if USER has none.
     */
    private static String lastId() {
        String id = null;
        for (Map<String, String> t : backend().transactions()) if (USER.equals(t.get("email"))) id = t.get("id");
        return id;
    }

    private static List<String> labels(BarChart chart) {
        List<String> list = new ArrayList<>();
        // Labels come from each entry's attached data object, not from the axis formatter.
        for (BarEntry e : chart.getData().getDataSetByIndex(0).getValues()) list.add(e.getData().toString());
        return list;
    }

    private static List<Float> values(BarChart chart) {
        List<Float> list = new ArrayList<>();
        // Rounds to two decimals so float sums compare equal to the written values. Example:
        // 26.099998 × 100 rounds to 2610, which gives 26.1.
        for (BarEntry e : chart.getData().getDataSetByIndex(0).getValues()) list.add(Math.round(e.getY() * 100) / 100f);
        return list;
    }
}
