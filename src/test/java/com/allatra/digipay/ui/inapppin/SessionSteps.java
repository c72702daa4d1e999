/*
 * Shared steps for the session and PIN tests. They type a PIN on the on-screen keypad, catch a
 * started activity together with its controller, log in and set a PIN, accept the set-PIN dialog,
 * and find and click More menu entries. Menu entries are located by the image resource of their
 * MenuItem rather than by position. After each click or dialog press, the main looper is idled so
 * the next step sees the effects.
 */
package com.allatra.digipay.ui.inapppin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.allatra.digipay.R;
import com.allatra.digipay.common.MenuItem;
import com.allatra.digipay.ui.inapppin.activities.AppLockActivity;
import com.allatra.digipay.ui.inapppin.activities.FinalSetAppLockActivity;
import com.allatra.digipay.ui.inapppin.activities.SetAppLockActivity;
import com.allatra.digipay.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.allatra.digipay.Jobs.*;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the session and PIN tests: the PIN keypad, the PIN set-up after a login, the More menu. */
public final class SessionSteps {

    /**
     * Indexed by digit value: KEYS[d] is the button for digit d.
     */
    private static final int[] KEYS = {R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
            R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9};

    private SessionSteps() {}

    public static void keypad(Activity screen, String pin) {
        // Each character maps through c - '0', so '7' gives 7 and taps btn7. Characters outside 0
        // to 9 give an index beyond the array and throw ArrayIndexOutOfBoundsException.
        for (char c : pin.toCharArray()) tap(screen, KEYS[c - '0']);
    }

    /** Like Jobs.next, but hands back the controller so a run can pause, resume or recreate it. */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> screen) {
        // A one-element array lets the lambda pass the matching intent back out.
        Intent[] started = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            // Drains the queue of started intents. Intents for other activities are removed and
            // dropped, so a later lookup for them will not find them.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    started[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // Built from the matched intent so its extras reach the activity. setup takes the activity
        // through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(screen, started[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Logs a user without OTP in, sets and confirms the PIN, and returns the lock screen that follows. */
    public static AppLockActivity loginAndSetPin(String email, String pin) {
        // The order is fixed: log in, choose the PIN, re-enter it, then accept the dialog that
        // stores it.
        submitLogin(openLogin(), email, PASSWORD);
        keypad(next(SetAppLockActivity.class), pin);
        keypad(next(FinalSetAppLockActivity.class), pin);
        confirmSetPin();
        return next(AppLockActivity.class);
    }

    public static void confirmSetPin() {
        // Takes the latest alert dialog, which at this point in every caller is the set-PIN
        // confirmation.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the More tab and waits for its menu (built once the user's branches or agents arrive). */
    public static ExpandableListView openMore(MainActivity main, int groupIcon) {
        tap(main, R.id.menu_more);
        // The list view alone is not enough, because its adapter is filled later. The wait also
        // needs the wanted group to be present.
        waitUntil(() -> main.findViewById(R.id.more_menu_elv) != null
                && group((ExpandableListView) main.findViewById(R.id.more_menu_elv), groupIcon) >= 0);
        return view(main, R.id.more_menu_elv);
    }

    public static int group(ExpandableListView list, int icon) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // A null adapter counts as empty. The method returns -1 when no group carries the icon.
        for (int i = 0; adapter != null && i < adapter.getGroupCount(); i++) {
            if (((MenuItem) adapter.getGroup(i)).getImage() == icon) return i;
        }
        return -1;
    }

    public static void tapGroup(ExpandableListView list, int icon) {
        int g = group(list, icon);
        // The click goes through the flat position of the group header, the way a user's tap
        // would.
        list.performItemClick(new View(list.getContext()), list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tapChild(ExpandableListView list, int groupIcon, int childIcon) {
        int g = group(list, groupIcon);
        // The group is expanded first so that its child rows have flat positions.
        list.expandGroup(g);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int c = 0; c < adapter.getChildrenCount(g); c++) {
            if (((MenuItem) adapter.getChild(g, c)).getImage() == childIcon) {
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                list.performItemClick(new View(list.getContext()), flat, c);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached when the group has no child carrying that icon.
        throw new AssertionError("no such child in the menu");
    }
}
