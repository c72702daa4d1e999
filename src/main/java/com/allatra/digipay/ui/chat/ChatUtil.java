/*
 * Opens the in-app support chat through the Kayako messenger, styled from app resources. The user
 * is identified by email and by a fingerprint made of a string-resource prefix plus the user's id
 * padded with zeros.
 */
package com.allatra.digipay.ui.chat;

import android.app.Activity;

import com.allatra.digipay.R;
import com.kayako.sdk.android.k5.core.Kayako;
import com.kayako.sdk.android.k5.messenger.style.ForegroundFactory;
import com.kayako.sdk.android.k5.messenger.style.type.SolidColor;

import net.brineren.api.models.response.User;

public class ChatUtil {

    // Left-pads the id with zeros to 12 digits
    private static String formatID(int userId) {
        // For example, 42 becomes "000000000042". An int has at most ten digits, so a positive id
        // is always padded. A negative id is padded ahead of its sign, so -5 becomes
        // "0000000000-5".
        String id = String.valueOf(userId);
        StringBuilder builder = new StringBuilder(id);

        while (builder.length() < 12) {
            builder.insert(0, '0');
        }

        String result = builder.toString();
        return result;
    }

    public static void launchChat(Activity activity, User user) {

        // Returns silently without opening anything when the user or its info is missing.
        if (user == null || user.getInfo() == null) return;

        String fingerprintId = activity.getString(R.string.chat_fingerprint_id) + formatID(user.getInfo().getId());

        Kayako.getInstance().getMessenger()
                .setUrl(activity.getString(R.string.chat_url))
                .setBrandName(R.string.chat_brand_name)
                .setTitle(R.string.chat_title)
                .setDescription(R.string.chat_description)
                .setBackground(new SolidColor(R.color.utility_white, false))
                .setForeground(ForegroundFactory.getForeground(ForegroundFactory.ForegroundOption.NO_TEXTURE))
                .setUserEmail(user.getInfo().getEmail())
                .setFingerprintId(fingerprintId)
                .open(activity);
    }
}
