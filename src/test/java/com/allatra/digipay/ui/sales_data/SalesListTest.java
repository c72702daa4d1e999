/*
 * Drives the sales screens under Robolectric against the sales user that SalesRun seeds, with five
 * sales today and 18 two months back. Each test signs in and opens either the Sales tab or
 * SalesDataActivity. It then waits on the RecyclerView adapter count, reads row views by position,
 * and checks what the backend recorded or what the print driver received. The private helpers
 * share one pattern: click, take the latest dialog, press its positive button, then idle the main
 * looper so that posted work runs before the next assertion. Row positions rely on the list being
 * newest first.
 */
package com.allatra.digipay.ui.sales_data;

import android.Manifest;
import android.app.DatePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.RT_Printer.BluetoothPrinter.BLUETOOTH.BluetoothPrintDriver;
import com.allatra.digipay.R;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.menu_items.MoreMenuExpandableAdapter;
import com.allatra.digipay.ui.menu_items.MoreMenuFragment;
import com.allatra.digipay.ui.print.DeviceListActivity;
import com.allatra.digipay.ui.print.PrintActivity;
import com.allatra.digipay.ui.users.BranchListFragment;
import com.allatra.digipay.ui.users.UserListActivity;
import com.allatra.digipay.ui.users.agent.AgentListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static com.allatra.digipay.ui.sales_data.SalesRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Sales Data tab: the paged list, its filter, receipts by SMS or e-mail and printing. */
@RunWith(HostRunner.class)
public class SalesListTest {

    @Test
    public void salesTabPagesThroughTheRecordedSalesNewestFirst() {
        SalesDataFragment tab = (SalesDataFragment) salesTab(0);
        RecyclerView rv = list(tab, R.id.salesDataRecycler);
        // The first page holds 20 of the 23 seeded sales, so the count settles at 20 before any
        // scrolling.
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        // Row 0 is the last sale seeded today, the insurance one; its cost 150.00 and rebate 15.00
        // come from the backend, since the seed sends only its product id.
        assertEquals("Digipay HealthGuard", rowText(rv, 0, R.id.productName));
        assertEquals("150.00", rowText(rv, 0, R.id.costValue));
        assertEquals("15.00", rowText(rv, 0, R.id.rebatesValue));
        assertEquals(NAME, rowText(rv, 0, R.id.businessNameValue));
        // Row 2 is the bills sale: a cost of 1,000 plus a system charge of 5 plus the convenience
        // fee of 10 gives 1,015.00, the same total the printed receipt shows.
        assertEquals("1,015.00", rowText(rv, 2, R.id.totalCostValue));
        // the date heads the first sale of each day only
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.date).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.date).getVisibility());
        // Rows 0 to 4 are today's five sales, so row 5 starts the older day and shows its date
        // again.
        assertEquals(View.VISIBLE, row(rv, 5).findViewById(R.id.date).getVisibility());
        // Scrolling far past the end reaches the last row and makes the list fetch the next page,
        // which adds the remaining 3 sales for 23 in all.
        rv.scrollBy(0, 100_000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 23);
        // The last row is one of the older product 1021 sales.
        assertEquals("TM Regular Load 30", rowText(rv, 22, R.id.productName));
    }

    @Test
    public void filterOutsideTheStoreNarrowsByTypeAndPeriod() {
        // Opened the way the branch and agent lists start it, outside the store, so the fragment
        // is looked up in the activity rather than in a tab.
        SalesDataActivity activity = salesDataActivity();
        SalesDataFragment tab = fragment(activity, SalesDataFragment.class);
        RecyclerView rv = list(tab, R.id.salesDataRecycler);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);

        View dialog = openFilter(tab);
        // Each click toggles a box: E-load and Bills end checked, while E-Pins, clicked twice,
        // ends unchecked, so today's E-Pins sale is left out.
        dialog.findViewById(R.id.eload_cb).performClick();
        dialog.findViewById(R.id.bills_payment_cb).performClick();
        dialog.findViewById(R.id.epins_cb).performClick();
        dialog.findViewById(R.id.epins_cb).performClick();
        // Setting both from and to to today also drops the 18 older E-load and E-Pins sales seeded
        // two months back.
        LocalDate today = LocalDate.now();
        pickDate(dialog, R.id.from_data_et, today);
        pickDate(dialog, R.id.to_date_et, today);
        // The transaction type switch starts checked, and the test leaves it that way.
        assertTrue(((android.widget.Switch) dialog.findViewById(R.id.transaction_type_switch)).isChecked());
        dialog.findViewById(R.id.saveBtn).performClick();
        // Two sales remain, newest first: the bills sale, seeded after the E-load one.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("Meralco", rowText(rv, 0, R.id.productName));
        assertEquals("Smart Regular Load 50", rowText(rv, 1, R.id.productName));

        // a from-date after the to-date is not refused: nothing falls in it
        dialog = openFilter(tab);
        // Only the from-date is set here, to tomorrow; saving still runs the query and the list
        // empties.
        pickDate(dialog, R.id.from_data_et, today.plusDays(1));
        dialog.findViewById(R.id.saveBtn).performClick();
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);
    }

    @Test
    public void agentsSalesDataOpensScopedToTheAgent() {
        // The merchant account signs in; its More menu offers the sub-agents group.
        MainActivity main = signIn("merchant@example.com");
        tap(main, R.id.menu_more);
        waitUntil(() -> fragment(main, MoreMenuFragment.class) != null && fragment(main, MoreMenuFragment.class).getView() != null);
        ExpandableListView menu = fragment(main, MoreMenuFragment.class).getView().findViewById(R.id.more_menu_elv);
        // The menu fills asynchronously, so this polls until subAgentsGroup stops returning -1.
        waitUntil(() -> subAgentsGroup(menu) >= 0);
        // A group click needs the flat list position, which is derived from the packed position of
        // the group.
        menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(subAgentsGroup(menu))), 0);
        UserListActivity users = next(UserListActivity.class);
        RecyclerView branches = list(fragment(users, BranchListFragment.class), R.id.recyclerview);
        waitUntil(() -> branches.getAdapter() != null && branches.getAdapter().getItemCount() == 2);
        row(branches, 0).findViewById(R.id.agentsBtn).performClick();
        // Idling runs the fragment transaction that the agents button posts, before the agent list
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> fragment(users, AgentListFragment.class) != null && fragment(users, AgentListFragment.class).getView() != null);
        RecyclerView agents = list(fragment(users, AgentListFragment.class), R.id.recyclerview);
        waitUntil(() -> agents.getAdapter() != null && agents.getAdapter().getItemCount() == 2);
        row(agents, 0).findViewById(R.id.salesDataBtn).performClick();
        SalesDataActivity sales = next(SalesDataActivity.class);
        // The started intent carries the agent's id and no branch id, and the action bar title is
        // the agent's store name.
        assertEquals("300", sales.getIntent().getStringExtra("agent_id"));
        assertEquals(null, sales.getIntent().getStringExtra("branch_id"));
        assertEquals("Aling Nena Sari-Sari Store", sales.getSupportActionBar().getTitle().toString());
    }

    /**
     * Finds the More menu group by its icon rather than by position or text; it returns -1 while
     * the adapter is null or while no group uses the sub-agent drawable.
     */
    private static int subAgentsGroup(ExpandableListView menu) {
        MoreMenuExpandableAdapter adapter = (MoreMenuExpandableAdapter) menu.getExpandableListAdapter();
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            if (adapter.getGroup(i).getImage() == R.drawable.ic_subagent) return i;
        }
        return -1;
    }

    @Test
    public void receiptGoesToTheTypedNumberOrAddressOnceChecked() {
        SalesDataFragment tab = (SalesDataFragment) salesTab(0);
        RecyclerView rv = list(tab, R.id.salesDataRecycler);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        // The transaction id shown in row 1 is the key under which the backend records receipts.
        String id = rowText(rv, 1, R.id.productIdValue);

        sendReceipt(rv, R.id.smsButton, "09175550000");
        waitUntil(() -> "Receipt sent to 09175550000".equals(ShadowToast.getTextOfLatestToast()));
        // The backend records an SMS receipt, with its sender, for this transaction and number.
        assertEquals("sms PayNotify", lastReceipt(id, "09175550000"));

        // A blank number is refused with a toast before any request; the incomplete address below
        // is refused the same way, and no receipt is recorded for it.
        sendReceipt(rv, R.id.smsButton, " ");
        assertEquals("Invalid phone number", ShadowToast.getTextOfLatestToast());
        sendReceipt(rv, R.id.emailButton, "juan@example");
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lastReceipt(id, "juan@example"));

        // A complete address goes through and is recorded as an e-mail receipt.
        sendReceipt(rv, R.id.emailButton, "juan@example.com");
        waitUntil(() -> "Receipt sent to juan@example.com".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("email confirmation@payments.example", lastReceipt(id, "juan@example.com"));
    }

    @Test
    public void printedReceiptHoldsTheSalesLinesOnTheChosenPrinter() {
        // Clears the print driver's connected device and printed text left by other tests.
        BluetoothPrintDriver.reset();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // An enabled adapter with one bonded printer lets the device list offer that printer at
        // position 0; the connect and scan permissions are granted up front.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("Counter Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);

        SalesDataFragment tab = (SalesDataFragment) salesTab(0);
        RecyclerView rv = list(tab, R.id.salesDataRecycler);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        // Row 2 is the bills sale, whose payload fields the receipt prints.
        row(rv, 2).findViewById(R.id.printerButton).performClick();
        PrintActivity print = next(PrintActivity.class);

        // Printing before connecting only shows a toast.
        tap(print, R.id.btnPrint);
        assertEquals("Please connect to a bluetooth printer device", ShadowToast.getTextOfLatestToast());
        tap(print, R.id.btnConnect);
        DeviceListActivity devices = next(DeviceListActivity.class);
        ListView lv = view(devices, R.id.paired_devices_lv);
        // Picking the device finishes the list activity with a result.
        lv.performItemClick(null, 0, 0);
        assertTrue(devices.isFinishing());
        // Robolectric does not route a finished activity's result to its caller, so the result
        // code and intent are handed to PrintActivity by hand.
        shadowOf(print).receiveResult(new Intent(print, DeviceListActivity.class), shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(printer, BluetoothPrintDriver.getConnectedDevice());
        assertEquals("Connected to Counter Printer", ((TextView) view(print, R.id.txtHolder)).getText().toString());

        tap(print, R.id.btnPrint);
        List<String> lines = List.of(BluetoothPrintDriver.getPrintedText().split("\n"));
        // The reference number is read from the backend's own transaction record for the bills
        // sale, since the receipt prints it after REF#.
        String ref = backend().transactions().stream().filter(t -> USER.equals(t.get("email")) && "1501".equals(t.get("product_id")))
                .findFirst().get().get("provider_refno");
        // The seven header lines are checked as one block that starts at the store name line, so
        // whatever is printed before it does not matter.
        int store = lines.indexOf("Store Name: " + NAME);
        assertEquals(List.of("Store Name: " + NAME, "Bills Payment", "Meralco", "First Name: Juan", "Last Name: Dela Cruz",
                "Account Number: 1234567890", "REF# " + ref), lines.subList(store, store + 7));
        // Each amount line is padded to 32 characters: 4 + 20 + 8 for Cost, 13 + 15 + 4 for System
        // Charge, 15 + 12 + 5 for Convenience Fee and 10 + 14 + 8 for Total Cost.
        assertTrue(lines.contains("Cost" + " ".repeat(20) + "1,000.00"));
        assertTrue(lines.contains("System Charge" + " ".repeat(15) + "5.00"));
        assertTrue(lines.contains("Convenience Fee" + " ".repeat(12) + "10.00"));
        assertTrue(lines.contains("Total Cost" + " ".repeat(14) + "1,015.00"));
        // PrintActivity finishes itself after printing.
        assertTrue(print.isFinishing());
    }

    /**
     * Opens the filter dialog, a child fragment tagged with its class's canonical name; idling
     * lets that transaction commit so that the lookup finds it.
     */
    private static View openFilter(SalesDataFragment tab) {
        tab.getView().findViewById(R.id.filter_data_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilterDialog dialog = (FilterDialog) tab.getChildFragmentManager().findFragmentByTag(FilterDialog.class.getCanonicalName());
        return dialog.getView();
    }

    private static void pickDate(View dialog, int field, LocalDate date) {
        dialog.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months run from 0 to 11, while LocalDate months run from 1 to 12, hence
        // the minus one: March is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Always acts on row 1: types the recipient into the dialog that the button opens, confirms
     * it, then idles so the request and its toast run.
     */
    private static void sendReceipt(RecyclerView rv, int button, String recipient) {
        row(rv, 1).findViewById(button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.recipient_field)).setText(recipient);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Type and sender of the last receipt of the transaction sent to the recipient, or null. */
    private static String lastReceipt(String id, String recipient) {
        // Scans all receipts and overwrites on each match, so the last match in the backend's
        // order is the one returned.
        String found = null;
        for (Map<String, String> r : backend().receipts()) {
            if (id.equals(r.get("transaction_id")) && recipient.equals(r.get("recipient"))) found = r.get("type") + " " + r.get("sender");
        }
        return found;
    }
}
