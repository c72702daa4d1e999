/*
 * Follows a transaction-result message from a paid e-load purchase through the app's messaging
 * service to the dialog it raises, the stored notification row and the screen the dialog's button
 * opens. It also checks that announcement messages become tray notifications and rows in the
 * notifications tab. payEload drives the review to get the message the backend queued, deliver
 * replays a data map as a messaging intent, and awaitDialog and stored read back the outcome. Each
 * test resets WorkManager first, and some edit the message map before delivering it.
 */
package com.allatra.digipay.firebase;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allatra.digipay.R;
import com.allatra.digipay.persistence.model.PushNotification;
import com.allatra.digipay.persistence.model.TransactionItem;
import com.allatra.digipay.ui.common.PaymentReviewFragment;
import com.allatra.digipay.ui.eload.EloadTransactionActivity;
import com.allatra.digipay.ui.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.brineren.api.models.response.ParentProduct;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** B12 the transaction result push and B13 the Notifications tab. */
@RunWith(HostRunner.class)
public class PushResultTest {

    /** Each test is a new app process: WorkManager starts over for it, as its start-up entry does. */
    @Before
    public void freshWorkManager() throws Exception {
        // Both static singleton fields are cleared by reflection because WorkManager.initialize
        // throws when an instance already exists, and an earlier test's instance would otherwise
        // carry over.
        for (String name : new String[]{"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
    }

    /** Pays Smart Load 50 on the e-load review screen; returns the result push the stand-in queued. */
    private static Map<String, String> payEload(MainActivity main, EloadTransactionActivity[] screen) {
        // The product is built by hand; its name is the text the result dialogs are later matched
        // against.
        ParentProduct smart50 = new ParentProduct();
        smart50.setId("1001");
        smart50.setName("Smart Regular Load 50");
        smart50.setSku("SMART50");
        smart50.setAncestor("e-load");
        EloadTransactionActivity eload = open(EloadTransactionActivity.class, new Intent(main, EloadTransactionActivity.class));
        // The review can only be reached once products have loaded, so this waits for an adapter
        // with at least one row.
        waitUntil(() -> eload.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) eload.findViewById(R.id.recycler_view)).getAdapter() != null
                && ((RecyclerView) eload.findViewById(R.id.recycler_view)).getAdapter().getItemCount() > 0);
        // Skips the form and goes straight to the review with a filled item of mobile number,
        // product and amount, leaving the last two arguments null.
        eload.toReviewFragment(new TransactionItem("09181112222", smart50, "50", null, null));
        waitUntil(() -> fragment(eload, PaymentReviewFragment.class) != null);
        PaymentReviewFragment review = fragment(eload, PaymentReviewFragment.class);
        int before = backend().transactions().size();
        // The returned list is discarded; the check after paying expects exactly one queued
        // message, the one this payment caused.
        backend().pendingPushes();
        // Submits through the presenter directly, so neither the slider nor the confirmation
        // dialog is involved.
        review.getPresenter().submitTransaction();
        waitUntil(() -> backend().transactions().size() > before);
        // The screen goes back through the one-element array so a caller can finish it later, as
        // the notifications-tab test does.
        screen[0] = eload;
        List<Map<String, String>> pushes = backend().pendingPushes();
        assertEquals(1, pushes.size());
        // Copied into a HashMap so callers can change entries with put before delivering.
        return new java.util.HashMap<>(pushes.get(0));
    }

    /** Hands the data message to the app's messaging service as FCM does, as intent extras. */
    private static void deliver(Map<String, String> data, String sent) throws Exception {
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra("from", "1234567890");
        intent.putExtra("google.message_id", "0:" + System.nanoTime());
        // The sent time is parsed with a fixed US pattern of month name, day, year and a 12-hour
        // clock with AM or PM; text in any other shape throws ParseException and fails the test.
        intent.putExtra("google.sent_time", new SimpleDateFormat("MMMM dd, yyyy hh:mm aa", Locale.US).parse(sent).getTime());
        // Each data entry becomes a string extra, the form in which data payloads reach
        // handleIntent.
        for (Map.Entry<String, String> e : data.entrySet()) intent.putExtra(e.getKey(), e.getValue());
        service.handleIntent(intent);
    }

    private static List<PushNotification> stored(MainActivity main) {
        return main.getPanaloApplication().getPanaloComponent().getPushNotificationDatabase().getAllItems("date DESC");
    }

    /** The dialog the open screen shows for the result, whose text starts with the given one. */
    private static AlertDialog awaitDialog(String text) {
        AlertDialog[] found = new AlertDialog[1];
        // Every shown dialog is checked on each poll; when several match, the last one in the list
        // wins.
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView message = d.isShowing() && d instanceof AlertDialog ? d.findViewById(android.R.id.message) : null;
                if (message != null && message.getText().toString().startsWith(text)) found[0] = (AlertDialog) d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void successfulPaymentShowsTheResultAndOpensSales() throws Exception {
        MainActivity main = signIn("agent@example.com");
        EloadTransactionActivity[] screen = new EloadTransactionActivity[1];
        Map<String, String> push = payEload(main, screen);
        // The newest recorded transaction is this payment, so its id keys both the dialog text and
        // the stored row.
        String id = backend().transactions().get(backend().transactions().size() - 1).get("id");
        deliver(push, push.get("timestamp"));
        AlertDialog dialog = awaitDialog("Smart Regular Load 50 (#" + id + ")\n");
        String shown = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The id appears in brackets after the product name on the message's first line, and the
        // text must also report success.
        assertTrue(shown, shown.startsWith("Smart Regular Load 50 (#" + id + ")\n") && shown.contains("successful"));
        PushNotification row = main.getPanaloApplication().getPanaloComponent().getPushNotificationDatabase().getPushNotificationById(id);
        // The stored row keeps the status code carried in the message's transaction JSON.
        assertEquals("00", row.getTransactionStatus());
        // The positive button marks the row opened and opens the main screen on pager page 1, the
        // sales page by this test's name.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        MainActivity sales = next(MainActivity.class);
        assertTrue(main.getPanaloApplication().getPanaloComponent().getPushNotificationDatabase().getPushNotificationById(id).isOpened());
        assertEquals(1, ((ViewPager) view(sales, R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void failedResultOpensNotificationsTab() throws Exception {
        MainActivity main = signIn("agent@example.com");
        EloadTransactionActivity[] screen = new EloadTransactionActivity[1];
        Map<String, String> push = payEload(main, screen);
        // The status code is rewritten by plain text replace inside the transaction JSON string,
        // so the edit only takes effect if the JSON has no space around the colon.
        push.put("transaction", push.get("transaction").replace("\"code\":\"00\"", "\"code\":\"99\""));
        push.put("message", "Smart is offline, the load was not sent.");
        deliver(push, push.get("timestamp"));
        AlertDialog dialog = awaitDialog("Smart Regular Load 50 (#");
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().endsWith("Smart is offline, the load was not sent."));
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        MainActivity notices = next(MainActivity.class);
        // On failure the button lands on pager page 2 instead, the notifications tab by this
        // test's name.
        assertEquals(2, ((ViewPager) view(notices, R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void announcementBecomesATrayNotification() throws Exception {
        MainActivity main = signIn("agent@example.com");
        deliver(Map.of("type", "2", "message", "Maintenance on Sunday 2 AM"), "March 03, 2025 09:00 AM");
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the announcement to be posted under notification id 999.
        Notification n = shadowOf(nm).getNotification(999);
        assertNotNull(n);
        assertEquals("Maintenance on Sunday 2 AM", shadowOf(n).getContentText().toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("screen_notifications", tap.getStringExtra("screen_type"));
        // The row is polled for rather than read once, so storing it need not finish before the
        // tray notification is checked.
        waitUntil(() -> stored(main).stream().anyMatch(p -> "Maintenance on Sunday 2 AM".equals(p.getMessage())));
    }

    @Test
    public void notificationsTabListsNewestFirstWithBadgesAndMarksThemOpened() throws Exception {
        MainActivity main = signIn("agent@example.com");
        EloadTransactionActivity[] screen = new EloadTransactionActivity[1];
        Map<String, String> paid = payEload(main, screen);
        // The payment's timestamp is set an hour before the announcement's, so the announcement
        // sorts first in the newest-first list.
        paid.put("timestamp", "January 05, 2030 10:00 AM");
        deliver(paid, paid.get("timestamp"));
        awaitDialog("Smart Regular Load 50 (#").getButton(Dialog.BUTTON_POSITIVE).performClick();
        deliver(Map.of("type", "2", "message", "New e-pins available"), "January 05, 2030 11:00 AM");
        waitUntil(() -> stored(main).stream().anyMatch(p -> "New e-pins available".equals(p.getMessage())));
        screen[0].finish();
        MainActivity tab = next(MainActivity.class);
        ((BottomNavigationView) view(tab, R.id.tabs)).setSelectedItemId(R.id.menu_notifications);
        waitUntil(() -> tab.findViewById(R.id.notification_rv) != null
                && ((RecyclerView) tab.findViewById(R.id.notification_rv)).getAdapter() != null);
        RecyclerView rv = view(tab, R.id.notification_rv);
        // Zero measure specs mean UNSPECIFIED with no size; the layout call after it makes the
        // list create row views that can be read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        assertEquals("New e-pins available", ((TextView) rv.getChildAt(0).findViewById(R.id.message_tv)).getText().toString());
        // The announcement row shows no status badge, while the older payment in row 1 shows its
        // result.
        assertEquals(android.view.View.GONE, rv.getChildAt(0).findViewById(R.id.status_tv).getVisibility());
        TextView badge = rv.getChildAt(1).findViewById(R.id.status_tv);
        assertEquals("Successful", badge.getText().toString());
        assertFalse(stored(main).stream().anyMatch(p -> !p.isOpened()));
    }
}
