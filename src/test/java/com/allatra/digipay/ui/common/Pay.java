/*
 * Helpers that act on the app's screens under Robolectric. They find views by exact text or by a
 * form field's tag prefix, tap list rows and dialog buttons, fill fields, pick spinner entries,
 * drag the review slider and read dialog and field errors. Most steps end by draining the main
 * looper so the app's posted work runs before the next step. openProduct and payOnReview chain
 * these into a full purchase: tap a store tile, walk list rows, then slide, confirm and require
 * that exactly one transaction was recorded.
 */
package com.allatra.digipay.ui.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.allatra.digipay.Jobs.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the payment screens: rows of lists, form fields by key, the slider. */
final class Pay {

    private Pay() {}

    static void idle() {
        // Runs every task queued on the main looper, so clicks and text changes take effect before
        // the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out as a screen would and taps the row that shows the text. */
    static void tapRow(View root, int listId, String text) {
        View[] row = new View[1];
        waitUntil(() -> {
            RecyclerView rv = root.findViewById(listId);
            if (rv == null || !rv.isShown()) return false;
            // A RecyclerView creates no rows until it is measured and laid out, so each poll gives
            // it an exact 1080 by 4000 pixel box; rows below that height are never found.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                // The first child whose subtree shows the exact text is the row that gets tapped.
                if (shows(rv.getChildAt(i), text)) {
                    row[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        idle();
    }

    static boolean shows(View v, String text) {
        // Matches whole text only, so a row reading "Water Bill" does not match "Water"; it
        // searches every descendant depth-first, hidden ones included.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The dynamic form's view for a payload key (tag "key----label"). */
    static <T extends View> T field(View root, String key) {
        List<View> found = new ArrayList<>();
        // The separator is part of the prefix, so key "city" matches a tag "city----City" but not
        // "city_code----Code".
        collect(root, key + "----", found);
        if (found.isEmpty()) throw new AssertionError("no field " + key);
        // The caller's target type is unchecked here; a wrong type fails with ClassCastException
        // where the result is assigned.
        @SuppressWarnings("unchecked") T v = (T) found.get(0);
        return v;
    }

    private static void collect(View v, String prefix, List<View> found) {
        // Tags that are not strings are skipped, and a view is checked before its children, so
        // found ends up in depth-first order.
        if (v.getTag() instanceof String && ((String) v.getTag()).startsWith(prefix)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), prefix, found);
        }
    }

    static void fill(View root, String key, String value) {
        ((TextView) field(root, key)).setText(value);
        idle();
    }

    /** Drags the review's slider onto its drop target, as a finger would. */
    static void slide(Activity activity) {
        View handle = activity.findViewById(R.id.initialSliderIv);
        View target = activity.findViewById(R.id.sliderDropOffIv);
        View root = activity.getWindow().getDecorView();
        // The whole window is measured at 1080 by 1920 so the handle and target have screen
        // positions before their coordinates are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        int[] h = new int[2];
        int[] t = new int[2];
        handle.getLocationOnScreen(h);
        target.getLocationOnScreen(t);
        // The drag starts at the handle's centre and ends at the target's centre x on the same y:
        // a 100 by 100 handle at x 40, y 1500 starts at 90, 1550.
        float x0 = h[0] + handle.getWidth() / 2f, y0 = h[1] + handle.getHeight() / 2f;
        float x1 = t[0] + target.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // All three events go to the handle, down, a move at 50 ms and up at 100 ms, so its own
        // touch handling sees a whole drag.
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x0, y0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x1, y0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x1, y0, 0));
        idle();
    }

    /** The dialog on top, if it shows. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static String message(Dialog d) {
        TextView m = d.findViewById(android.R.id.message);
        TextView t = d.findViewById(androidx.appcompat.R.id.alertTitle);
        // Title and message are joined with a space, and a missing part becomes empty: title
        // "Sorry" with message "Try again" gives "Sorry Try again".
        return (t == null ? "" : t.getText() + " ") + (m == null ? "" : m.getText().toString());
    }

    /** Taps the dialog's button (DialogInterface.BUTTON_POSITIVE ...). */
    static void press(Dialog d, int which) {
        // Handles both the androidx and the framework AlertDialog; any other Dialog fails the
        // cast.
        View b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : ((android.app.AlertDialog) d).getButton(which);
        b.performClick();
        idle();
    }

    static boolean hasField(View root, String key) {
        List<View> found = new ArrayList<>();
        collect(root, key + "----", found);
        return !found.isEmpty();
    }

    /** For debugging: what the screen shows. */
    static void dump(Activity a) {
        StringBuilder sb = new StringBuilder();
        dumpView(a.getWindow().getDecorView(), sb, 0);
        Dialog d = dialog();
        System.out.println("SCREEN " + a.getClass().getSimpleName() + " dialog=" + (d == null ? null : message(d))
                + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\n" + sb);
    }

    private static void dumpView(View v, StringBuilder sb, int depth) {
        // A hidden view is skipped together with its whole subtree.
        if (!v.isShown()) return;
        String id = v.getId() > 0 ? safeName(v) : "";
        String extra = "";
        if (v instanceof com.google.android.material.textfield.TextInputLayout) {
            com.google.android.material.textfield.TextInputLayout l = (com.google.android.material.textfield.TextInputLayout) v;
            extra = " hint=" + l.getHint() + " error=" + l.getError();
        } else if (v instanceof TextView) extra = " text=" + ((TextView) v).getText();
        // A line is written only for a view with an id or some text, indented two spaces per level
        // of depth.
        if (!id.isEmpty() || !extra.isEmpty()) sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(' ').append(id).append(extra).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dumpView(((ViewGroup) v).getChildAt(i), sb, depth + 1);
    }

    private static String safeName(View v) {
        // An id with no resource entry makes getResourceEntryName throw, so it falls back to "#"
        // and the number.
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#" + v.getId(); }
    }

    /** waitUntil that shows the screen when it times out. */
    static void await(Activity a, java.util.function.BooleanSupplier condition) {
        try {
            waitUntil(condition);
        } catch (AssertionError e) {
            // The screen is printed first, and then the original error is rethrown unchanged.
            dump(a);
            throw e;
        }
    }

    /** Picks a spinner entry; the listener gets the entry's view, as on a device. */
    static void select(View root, String key, int position) {
        android.widget.Spinner spinner = field(root, key);
        android.widget.AdapterView.OnItemSelectedListener l = spinner.getOnItemSelectedListener();
        // The listener is detached while the selection is set and then called by hand once with
        // the adapter's view for that position, so it runs exactly once and with a real view.
        spinner.setOnItemSelectedListener(null);
        spinner.setSelection(position);
        spinner.setOnItemSelectedListener(l);
        if (l != null) l.onItemSelected(spinner, spinner.getAdapter().getView(position, null, spinner), position, position);
        idle();
    }

    /** Opens a store tile's flow and walks the lists to a product's form. */
    static com.allatra.digipay.ui.TransactionActivity openProduct(Activity main, String tile, String... rows) {
        tapRow(main.findViewById(android.R.id.content), R.id.store_recycler_view, tile);
        com.allatra.digipay.ui.TransactionActivity tx = com.allatra.digipay.Jobs.next(com.allatra.digipay.ui.TransactionActivity.class);
        // Rows are tapped in the order given, each in the new screen's main list.
        for (String row : rows) tapRow(tx.findViewById(android.R.id.content), R.id.recycler_view, row);
        return tx;
    }

    /** On the review: waits for the fees, slides, confirms; returns the transaction the stand-in recorded. */
    static java.util.Map<String, String> payOnReview(Activity tx) {
        await(tx, () -> tx.findViewById(R.id.initialSliderIv) != null && tx.findViewById(R.id.initialSliderIv).isShown());
        slide(tx);
        // Sliding leads to a confirmation dialog whose text asks the user to make sure; its
        // positive button sends the payment.
        await(tx, () -> dialog() != null && message(dialog()).contains("make sure"));
        // The count before confirming lets the check below require exactly one new transaction.
        int before = com.allatra.digipay.Jobs.backend().transactions().size();
        press(dialog(), android.content.DialogInterface.BUTTON_POSITIVE);
        await(tx, () -> dialog() != null && message(dialog()).contains("Transaction Complete"));
        java.util.List<java.util.Map<String, String>> txns = com.allatra.digipay.Jobs.backend().transactions();
        if (txns.size() != before + 1) throw new AssertionError("no transaction recorded");
        return txns.get(txns.size() - 1);
    }

    /** The Micro Insurance tile opens its own host. */
    static com.allatra.digipay.ui.TransactionActivity openProductIn(Activity main, String tile) {
        tapRow(main.findViewById(android.R.id.content), R.id.store_recycler_view, tile);
        // The insurance tile opens a screen of its own type, which must be a subclass of
        // TransactionActivity to be returned here.
        return com.allatra.digipay.Jobs.next(com.allatra.digipay.ui.microinsurance.MicroinsuranceTransactionActivity.class);
    }

    /** The error a form shows under a field (a dynamic key, or a view id's field). */
    static String error(View field) {
        // The field's grandparent must be the TextInputLayout that holds the error; null comes
        // back when no error is set.
        CharSequence e = ((com.google.android.material.textfield.TextInputLayout) field.getParent().getParent()).getError();
        return e == null ? null : e.toString();
    }

    static String error(View root, String key) {
        return error(field(root, key));
    }
}
