/*
 * Tests the top-up flow, reached from the store's credit area, against the recorded backend: a
 * full request with its deposit slip, the form's checks before sending, viewing the uploaded slip
 * full screen, and the top-up history reached from the More tab. Every test first calls openForm,
 * which taps the credit container and takes the TopUpActivity that tap starts. pickSlip must run
 * before submitting, because the submit button is only enabled once a slip is uploaded. Tests that
 * count top-ups read backend().topUps() before acting and compare against that count, since other
 * tests record top-ups in the same backend.
 */
package com.allatra.digipay.ui.top_up;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.allatra.digipay.R;
import com.allatra.digipay.ui.main.MainActivity;
import com.allatra.digipay.ui.top_up.activity.TopUpActivity;
import com.allatra.digipay.ui.topup_history.TopupHistoryActivity;
import com.allatra.digipay.ui.view_photo.ViewPhotoActivity;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C1 top-up with its deposit slip, C2 top-up history, C3 the slip photo full screen. */
@RunWith(HostRunner.class)
public class TopUpTest {

    /** The store's credit area opens the top-up form. */
    private static TopUpActivity openForm() {
        // Signs in the agent account first, then reuses the overload that takes an already open
        // MainActivity.
        return openForm(signIn("agent@example.com"));
    }

    private static TopUpActivity openForm(MainActivity main) {
        // The credit container may not be inflated yet right after sign-in, so the tap waits for
        // it.
        waitUntil(() -> main.findViewById(R.id.credit_info_container) != null);
        tap(main, R.id.credit_info_container);
        // The form is the activity that the tap on the credit container started.
        return next(TopUpActivity.class);
    }

    /** Picks a JPEG from Downloads in the picker the slip image opens, and waits for its upload. */
    private static void pickSlip(TopUpActivity form) throws Exception {
        // Camera and storage permissions are granted up front, so any permission the form checks
        // before opening the picker is already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File slip = new File(form.getCacheDir(), "slip.jpg");
        // Writes a real 60x40 RGB JPEG into the form's cache directory, so the file that the
        // returned URI points at decodes as an image.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", slip);
        tap(form, R.id.deposit_slip);
        ShadowActivity shadow = shadowOf(form);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // Tapping the slip image has to fire an ACTION_OPEN_DOCUMENT picker; any other action
        // fails here, before a result is faked.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // Answers the picker with RESULT_OK and a downloads-provider URI whose document id is a
        // raw prefix followed by the cached file's absolute path.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://com.android.providers.downloads.documents/document/raw%3A" + slip.getAbsolutePath())));
        Button submit = view(form, R.id.topup_btn);
        // The enabled submit button is the signal that the upload finished, since the form gives
        // no other visible sign.
        waitUntil(submit::isEnabled);
    }

    private static void pickDate(TopUpActivity form, int year, int month, int day) {
        tap(form, R.id.deposit_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2024, 2, 14) selects March 14, the "2024-03-14"
        // that the first test expects in the request.
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
    }

    @Test
    public void topUpFromTheStoreSendsTheRequestWithItsSlip() throws Exception {
        TopUpActivity form = openForm();
        // Taking the count before acting makes the later before + 1 check independent of top-ups
        // left behind by other tests.
        int before = backend().topUps().size();
        type(form, R.id.amount, "1500.50");
        type(form, R.id.reference_number, "BDO-778812");
        type(form, R.id.remarks, "Morning deposit");
        pickDate(form, 2024, 2, 14);
        pickSlip(form);
        tap(form, R.id.topup_btn);
        waitUntil(form::isFinishing);
        assertEquals(form.getString(R.string.success_topup_msg), ShadowToast.getTextOfLatestToast());
        List<String> topUps = backend().topUps();
        assertEquals(before + 1, topUps.size());
        String t = topUps.get(topUps.size() - 1);
        // The request body is checked by substring. It must name BDO as the bank even though this
        // test never picks one, carry MOBILE as the source, and carry the slip's "/uploads/" URL.
        assertTrue(t, t.contains("\"amount\":\"1500.50\"") && t.contains("\"bank\":\"BDO\"")
                && t.contains("\"reference_number\":\"BDO-778812\"") && t.contains("\"remarks\":\"Morning deposit\"")
                && t.contains("2024-03-14") && t.contains("\"source\":\"MOBILE\"") && t.contains("/uploads/"));
    }

    @Test
    public void formChecksAmountAndSlipBeforeSending() {
        // Each tap probes one check in turn: empty amount, too many decimals, a trailing dot, then
        // a valid amount without a slip.
        TopUpActivity form = openForm();
        int before = backend().topUps().size();
        type(form, R.id.reference_number, "REF-1");
        // Month 0 is January, so the date is 2 January 2024.
        pickDate(form, 2024, 0, 2);
        tap(form, R.id.topup_btn);
        // With no amount typed, the form marks the field itself with an error instead of showing a
        // toast.
        assertNotNull(((android.widget.EditText) view(form, R.id.amount)).getError());
        type(form, R.id.amount, "100.555");
        tap(form, R.id.topup_btn);
        assertEquals("Amount can only have 2 decimal places", ShadowToast.getTextOfLatestToast());
        type(form, R.id.amount, "100.");
        tap(form, R.id.topup_btn);
        assertEquals("Invalid Amount Format", ShadowToast.getTextOfLatestToast());
        type(form, R.id.amount, "100");
        tap(form, R.id.topup_btn);
        assertEquals("Please upload your deposit slip", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts may reach the backend, so the top-up count is unchanged.
        assertEquals(before, backend().topUps().size());
    }

    @Test
    public void uploadedSlipOpensFullScreen() throws Exception {
        TopUpActivity form = openForm();
        pickSlip(form);
        tap(form, R.id.deposit_slip);
        // Once a slip is uploaded, tapping it again shows a choice list instead of the picker;
        // item 1 opens the photo.
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choice.getListView();
        items.performItemClick(null, 1, 1);
        ViewPhotoActivity photo = next(ViewPhotoActivity.class);
        // The viewer receives the uploaded copy's URL under the backend's /uploads/ path, not the
        // local file.
        assertTrue(photo.getIntent().getStringExtra("url").startsWith(backend().url() + "/uploads/"));
        PhotoView pv = view(photo, R.id.display_pv);
        // Waits until the image is actually loaded into the PhotoView.
        waitUntil(() -> pv.getDrawable() != null);
    }

    @Test
    public void historyFromMoreListsTheAgentsTopUpsNewestFirst() throws Exception {
        MainActivity main = signIn("agent@example.com");
        // Reuses this MainActivity, so that switching to the More tab after the form finishes acts
        // on the same screen.
        TopUpActivity form = openForm(main);
        type(form, R.id.amount, "250");
        type(form, R.id.reference_number, "BPI-1");
        pickDate(form, 2024, 4, 1);
        pickSlip(form);
        tap(form, R.id.topup_btn);
        waitUntil(form::isFinishing);
        ((BottomNavigationView) view(main, R.id.tabs)).setSelectedItemId(R.id.menu_more);
        waitUntil(() -> main.findViewById(R.id.more_menu_elv) != null
                && ((ExpandableListView) main.findViewById(R.id.more_menu_elv)).getExpandableListAdapter() != null
                && ((ExpandableListView) main.findViewById(R.id.more_menu_elv)).getExpandableListAdapter().getGroupCount() > 0);
        ExpandableListView menu = view(main, R.id.more_menu_elv);
        // The first group of the More menu opens the top-up history.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        TopupHistoryActivity history = next(TopupHistoryActivity.class);
        RecyclerView list = view(history, R.id.topup_history_rv);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // RecyclerView only creates its row views during layout, so it is measured and laid out at
        // 1000x2000 before getChildAt(0).
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        String first = ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.desc1_tv)).getText().toString();
        // The newest top-up comes first. The amount 250 that was just sent shows as 250.00, with
        // the bank BDO.
        assertEquals("Bank: BDO\nAmount: 250.00", first);
        // The add-credits button in the history has to start the top-up form again.
        tap(history, R.id.add_credits_ib);
        next(TopUpActivity.class);
    }
}
