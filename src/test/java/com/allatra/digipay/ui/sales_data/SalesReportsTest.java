/*
 * Checks two screens that SalesDataActivity hosts for the seeded sales user: the revenue report,
 * and a FilteredDataFragment built from a filter map. Both tests wait on an adapter count or a
 * label text and read rows by position. They then compare against the backend's receipt records or
 * against the CSV file that the export writes into the app's files directory. The counts follow
 * from SalesRun's seed.
 */
package com.allatra.digipay.ui.sales_data;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.sales_data.revenue.RevenueFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.sales_data.SalesRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The revenue report and the filtered list with its receipts and export, as SalesDataActivity shows them. */
@RunWith(HostRunner.class)
public class SalesReportsTest {

    @Test
    public void revenueReportTotalsTheMonthsSalesByCategory() {
        SalesDataActivity activity = salesDataActivity();
        // getToRevenueReport swaps in the report fragment; idling commits it before the lookup.
        activity.getToRevenueReport();
        shadowOf(Looper.getMainLooper()).idle();
        RevenueFragment report = fragment(activity, RevenueFragment.class);
        RecyclerView rv = list(report, R.id.recycler_view);
        // header, five categories, transactions header, five sales: the older ones are out of the month
        waitUntil(() -> rv.getAdapter().getItemCount() == 12);
        // 52.50 is today's revenue: 6.50 + 1.00 + 15.00 + 15.00 + 15.00.
        assertEquals("Daily Revenue Report - Total Revenue: 52.50", rowText(rv, 0, R.id.total_revenue_tv));
        assertEquals("Bills Payment", rowText(rv, 3, R.id.category_tv));
        assertEquals("15.00", rowText(rv, 3, R.id.amount_tv));
        // Row 9 is the third of the five sale rows, which start at row 7.
        assertEquals("Product: Meralco", rowText(rv, 9, R.id.product_tv));
        assertEquals("Category: Bills Payment", rowText(rv, 9, R.id.category_tv));
        assertEquals("Total Revenue: 15.00", rowText(rv, 9, R.id.total_revenue_tv));
    }

    @Test
    public void filteredListSendsReceiptsAndExportsItsRows() {
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front for the export at the end.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SalesDataActivity activity = salesDataActivity();
        // Categories are passed as a comma-separated list of ids; this pair yields the two sales
        // checked below.
        FilteredDataFragment filtered = showFiltered(activity, "15,12");
        TextView label = filtered.getView().findViewById(R.id.filtered_data_label);
        waitUntil(() -> "Showing 2 of 2 transactions".equals(label.getText().toString()));
        RecyclerView rv = list(filtered, R.id.sales_data_recycler);
        assertEquals("GCash Cash-In", rowText(rv, 0, R.id.productName));
        String id = rowText(rv, 0, R.id.productIdValue);

        row(rv, 0).findViewById(R.id.smsButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.recipient_field)).setText("09176667777");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Unlike the Sales tab, this toast has fixed text without the recipient.
        waitUntil(() -> "Receipt sent!".equals(ShadowToast.getTextOfLatestToast()));
        boolean sent = false;
        for (Map<String, String> r : backend().receipts()) {
            sent |= id.equals(r.get("transaction_id")) && "09176667777".equals(r.get("recipient")) && "sms".equals(r.get("type")) && "Digipay".equals(r.get("sender"));
        }
        assertTrue(sent);

        // The export first asks for a choice; position 0 is picked, and the file lands in the
        // files directory with the release_sales_data_ prefix.
        tap(activity, R.id.export_data_btn);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        File[] files = app.getFilesDir().listFiles((dir, name) -> name.startsWith("release_sales_data_"));
        assertEquals(1, files.length);
        List<String> csv = read(files[0]);
        // Three lines: the header, then one line for each listed row.
        assertEquals(3, csv.size());
        assertTrue(csv.get(0).startsWith("id,payload,"));
        // CSV row 1 is the newer sale, with its payload's mobile number second and its amounts
        // after that; row 2 is the bills sale, whose second field is the account number.
        assertTrue(csv.get(1), csv.get(1).startsWith(id + ",09173334444,500.00,15.00,510.00,525.00,"));
        assertTrue(csv.get(1), csv.get(1).endsWith(",800,Agent," + NAME + ",800," + NAME + ",1201,12"));
        assertTrue(csv.get(2), csv.get(2).matches("[^,]+,1234567890,Juan,Dela Cruz,.*"));

        // A category id with no seeded sales shows the empty-state label instead of a count.
        FilteredDataFragment none = showFiltered(activity, "82");
        TextView empty = none.getView().findViewById(R.id.filtered_data_label);
        waitUntil(() -> "No transaction data available for this filter".equals(empty.getText().toString()));
    }

    /**
     * Builds the filter map that FilteredDataFragment reads, replaces the container's fragment
     * with it on the back stack, and idles so that its view exists on return.
     */
    private static FilteredDataFragment showFiltered(SalesDataActivity activity, String categories) {
        HashMap<String, Object> filter = new HashMap<>();
        filter.put("prod_cat_id", categories);
        filter.put("per_page", "20");
        FilteredDataFragment f = FilteredDataFragment.newInstance(filter);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, f).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    /**
     * Turns an IOException into an AssertionError, so a read failure fails the test without a
     * checked exception.
     */
    private static List<String> read(File file) {
        try {
            return Files.readAllLines(file.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
