package com.allatra.digipay.ui.payments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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

import java.util.List;
import java.util.Map;

import static com.allatra.digipay.Jobs.*;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on the payment screens: tap what shows a text, pick a list row, slide to pay. */
final class Pay {

    private Pay() {}

    static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static StringBuilder texts(View root, StringBuilder sb) {
        if (root instanceof TextView && root.isShown()) sb.append('[').append(((TextView) root).getText()).append(']');
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) texts(((ViewGroup) root).getChildAt(i), sb);
        }
        return sb;
    }

    static View withText(Activity a, String text) {
        return withText(a.getWindow().getDecorView(), text);
    }

    /** Types into a text field, or into the field of a TextInputLayout. */
    static void fill(Activity a, int id, String text) {
        waitUntil(() -> a.findViewById(id) != null && a.findViewById(id).isShown());
        View v = view(a, id);
        TextView field = v instanceof com.google.android.material.textfield.TextInputLayout
                ? ((com.google.android.material.textfield.TextInputLayout) v).getEditText() : (TextView) v;
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dynamic form's field for a payload key (tagged "key----label"). */
    static View field(View root, String key) {
        if (root.getTag() instanceof String && ((String) root.getTag()).startsWith(key + "----")) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = field(((ViewGroup) root).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void fillField(Activity a, String key, String text) {
        waitUntil(() -> field(a.getWindow().getDecorView(), key) != null && field(a.getWindow().getDecorView(), key).isShown());
        ((TextView) field(a.getWindow().getDecorView(), key)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with this text, or the nearest ancestor that answers taps. */
    static void tapText(Activity a, String text) {
        try {
            waitUntil(() -> withText(a, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" among " + texts(a.getWindow().getDecorView(), new StringBuilder()));
        }
        View v = withText(a, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the store's tiles to the one with this title and taps it. */
    static void tile(Activity main, String title) {
        RecyclerView rv = view(main, R.id.store_recycler_view);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        for (int i = 0; withText(rv, title) == null && i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            waitUntil(() -> true);
        }
        tapText(main, title);
    }

    /** Taps row {@code index} of the shown list with this id. */
    static void tapRow(Activity a, int listId, int index) {
        waitUntil(() -> {
            RecyclerView rv = a.findViewById(listId);
            return rv != null && rv.isShown() && rv.getChildCount() > index;
        });
        ((RecyclerView) a.findViewById(listId)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the previewed fees, drags the slider onto its target and confirms. */
    static void slideToPay(Activity a) {
        slide(a);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Drags the shown slider onto its target. */
    static void slide(Activity a) {
        waitUntil(() -> a.findViewById(R.id.initialSliderIv) != null && a.findViewById(R.id.initialSliderIv).isShown());
        View handle = view(a, R.id.initialSliderIv);
        View target = view(a, R.id.sliderDropOffIv);
        int[] h = new int[2], t = new int[2];
        handle.getLocationOnScreen(h);
        target.getLocationOnScreen(t);
        float dx = t[0] + target.getWidth() / 2f - h[0] - handle.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, dx, 0, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, dx, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown alert (either kind), or null. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return (d instanceof AlertDialog || d instanceof android.app.AlertDialog) && d.isShowing() ? d : null;
    }

    /** The message of the shown dialog, or null. */
    static String message() {
        Dialog d = dialog();
        TextView m = d == null ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    static void press(int button) {
        waitUntil(() -> dialog() != null);
        dialog().findViewById(button == DialogInterface.BUTTON_POSITIVE ? android.R.id.button1 : android.R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's newest transaction once one more than {@code before} is recorded. */
    static Map<String, String> newTransaction(int before) {
        waitUntil(() -> backend().transactions().size() > before);
        List<Map<String, String>> all = backend().transactions();
        return all.get(all.size() - 1);
    }
}
