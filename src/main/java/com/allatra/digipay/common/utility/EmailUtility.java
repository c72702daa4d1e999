/*
 * Opens a chooser so the user can send feedback through any app that accepts a plain-text send
 * intent, with recipient, subject and body prefilled; if no app can handle it, a short toast is
 * shown instead.
 */
package com.allatra.digipay.common.utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.allatra.digipay.R;

public class EmailUtility {
    public static void sendMail(Context context, String message, String subject) {
        String[] recipients = new String[]{"feedback@support.example"};
        Intent intent = new Intent(Intent.ACTION_SEND);
        String app_name = context.getResources().getString(R.string.app_name);
        intent.setData(Uri.parse("mailto:"));
        intent.setType("text/plain");
        // Upper-cased app name plus the caller's subject, e.g. app name "Pay" and subject "Login"
        // give "PAY Feedback: Login".
        intent.putExtra(Intent.EXTRA_SUBJECT, app_name.toUpperCase() + " Feedback: " + subject);
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        try {
            context.startActivity(Intent.createChooser(intent, "Sending feedback..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
