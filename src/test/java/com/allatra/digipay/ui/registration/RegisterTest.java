/*
 * Tests registration started from the launcher through the welcome and landing screens into
 * RegisterActivity, whose steps are fragments. openRegister walks to the first form, firstForm
 * fills and submits it, and pickPhoto supplies an ID image the way a document picker would. A
 * business owner passes through SecondFormFragment; a non-business applicant goes from step one
 * straight to ThirdFormFragment, and ForthFormFragment needs the terms box before the account is
 * created.
 */
package com.allatra.digipay.ui.registration;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RadioButton;

import com.allatra.digipay.LauncherActivity;
import com.allatra.digipay.R;
import com.allatra.digipay.ui.registration.activity.RegisterActivity;
import com.allatra.digipay.ui.registration.fragment.ForthFormFragment;
import com.allatra.digipay.ui.registration.fragment.SecondFormFragment;
import com.allatra.digipay.ui.registration.fragment.ThirdFormFragment;
import com.allatra.digipay.ui.welcome_screen.LandingPageActivity;
import com.allatra.digipay.ui.welcome_screen.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import host.HostRunner;

import static com.allatra.digipay.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A6: registration from the landing page, through its three or four steps. */
@RunWith(HostRunner.class)
public class RegisterTest {

    /**
     * Starts from LauncherActivity so the real welcome and landing screens lead into registration,
     * and waits for the first-name field before returning.
     */
    private static RegisterActivity openRegister() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        tap(next(WelcomeActivity.class), R.id.get_started_btn);
        tap(next(LandingPageActivity.class), R.id.register_btn);
        RegisterActivity register = next(RegisterActivity.class);
        waitUntil(() -> register.findViewById(R.id.fname_tiet) != null);
        return register;
    }

    /**
     * businessRb 0 leaves both business radio buttons as they are.
     */
    private static void firstForm(RegisterActivity r, String name, String mobile, String email, int businessRb) {
        type(r, R.id.fname_tiet, name);
        type(r, R.id.lname_tiet, "Dela Cruz");
        type(r, R.id.mobile_tiet, mobile);
        type(r, R.id.email_tiet, email);
        if (businessRb != 0) ((RadioButton) view(r, businessRb)).setChecked(true);
        tap(r, R.id.nextBtn);
    }

    /** Picks an ID photo as the document picker would: a content Uri returned to the fragment. */
    private static void pickPhoto(RegisterActivity r, int imageView) {
        // Permissions are granted before the tap, so the image view's tap starts the picker and
        // the test can read its intent.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(r, imageView);
        Intent picker = shadowOf(r).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // A 40 by 30 blue bitmap compressed to JPEG at quality 90 gives real image bytes to read.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The Uri ends with the image view id, so the two ID pictures get different content Uris.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + imageView);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // The result goes to the activity with the Uri as data, as the picker would return it;
        // idling lets the fragment load the image.
        shadowOf(r).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void businessOwnerRegistersThroughAllFourSteps() {
        RegisterActivity r = openRegister();
        firstForm(r, "Maria", "09171112222", "maria@example.com", R.id.yes_rb);
        assertNotNull(fragment(r, SecondFormFragment.class));
        // Only the barangay is filled, so Next marks the empty street and step three does not
        // open.
        type(r, R.id.brgy_tiet, "San Antonio");
        tap(r, R.id.nextBtn);
        assertNotNull(((EditText) view(r, R.id.street_tiet)).getError());
        assertNull(fragment(r, ThirdFormFragment.class));
        type(r, R.id.street_tiet, "12 Mabini St");
        tap(r, R.id.nextBtn);
        assertNotNull(fragment(r, ThirdFormFragment.class));
        // Step three has its own barangay and street fields, which are filled again.
        type(r, R.id.brgy_tiet, "San Antonio");
        type(r, R.id.street_tiet, "12 Mabini St");
        pickPhoto(r, R.id.valid_id1_iv);
        pickPhoto(r, R.id.valid_id2_iv);
        tap(r, R.id.nextBtn);
        assertNotNull(fragment(r, ForthFormFragment.class));
        // Create account without the terms box only gives a toast; ticking it lets registration
        // succeed.
        tap(r, R.id.create_account_btn);
        assertEquals("Please agree on the terms and condition first", ShadowToast.getTextOfLatestToast());
        tap(r, R.id.terms_cb);
        tap(r, R.id.create_account_btn);
        assertEquals("Registration successful!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStepRejectsAShortMobileAndAMalformedEmailAndSkipsStepTwoForNonBusiness() {
        RegisterActivity r = openRegister();
        // The name with a digit, a seven-digit mobile and an email with no domain are each marked,
        // and the form stays on step one.
        firstForm(r, "Maria2", "0917111", "maria@", R.id.no_rb);
        assertNotNull(((EditText) view(r, R.id.fname_tiet)).getError());
        assertEquals("Mobile number is invalid", String.valueOf(((EditText) view(r, R.id.mobile_tiet)).getError()));
        assertNotNull(((EditText) view(r, R.id.email_tiet)).getError());
        assertNull(fragment(r, ThirdFormFragment.class));
        // Answering no to the business question skips step two.
        firstForm(r, "Maria", "09171112222", "maria@example.com", R.id.no_rb);
        assertNull(fragment(r, SecondFormFragment.class));
        assertNotNull(fragment(r, ThirdFormFragment.class));
        type(r, R.id.brgy_tiet, "San Antonio");
        type(r, R.id.street_tiet, "12 Mabini St");
        // Only one of the two IDs is picked, so Next shows the upload toast and step four never
        // opens.
        pickPhoto(r, R.id.valid_id1_iv);
        tap(r, R.id.nextBtn);
        assertEquals("Please upload your valid id", ShadowToast.getTextOfLatestToast());
        assertNull(fragment(r, ForthFormFragment.class));
    }
}
