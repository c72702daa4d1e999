/* Stand-in for the Kayako SDK (not served here): the help centre and messenger are support services
 * that are not rebuilt. This records what the app asks for: the application it was initialised
 * with, the last help centre opened (context, URL, locale) and the last messenger opened, so a run
 * can read it. */
package com.kayako.sdk.android.k5.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.kayako.sdk.android.k5.messenger.style.ForegroundFactory;
import com.kayako.sdk.android.k5.messenger.style.type.SolidColor;

import java.util.Locale;

/**
 * Each initialize or open call overwrites what the earlier one stored, so the getters give only
 * the latest values, or null before any call.
 */
public class Kayako {

    private static final Kayako INSTANCE = new Kayako();
    private static Application application;

    private Context helpCenterContext;
    private String helpCenterUrl;
    private Locale helpCenterLocale;
    private MessengerBuilder openedMessenger;

    private Kayako() {
    }

    public static void initialize(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Kayako getInstance() {
        return INSTANCE;
    }

    /**
     * Shows nothing, unlike the Kayako SDK, which opens the help centre screen.
     */
    public void openHelpCenter(Context context, String helpCenterUrl, Locale locale) {
        this.helpCenterContext = context;
        this.helpCenterUrl = helpCenterUrl;
        this.helpCenterLocale = locale;
    }

    public Context getHelpCenterContext() {
        return helpCenterContext;
    }

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public Locale getHelpCenterLocale() {
        return helpCenterLocale;
    }

    /** A new messenger to configure; open() records it here with its settings. */
    public MessengerBuilder getMessenger() {
        return new MessengerBuilder();
    }

    public MessengerBuilder getOpenedMessenger() {
        return openedMessenger;
    }

    public static class MessengerBuilder {

        private String url;
        private int brandName;
        private int title;
        private int description;
        private SolidColor background;
        private ForegroundFactory.Foreground foreground;
        private String userEmail;
        private String fingerprintId;
        private Activity openedFrom;

        public MessengerBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public MessengerBuilder setBrandName(int brandNameRes) {
            this.brandName = brandNameRes;
            return this;
        }

        public MessengerBuilder setTitle(int titleRes) {
            this.title = titleRes;
            return this;
        }

        public MessengerBuilder setDescription(int descriptionRes) {
            this.description = descriptionRes;
            return this;
        }

        public MessengerBuilder setBackground(SolidColor background) {
            this.background = background;
            return this;
        }

        public MessengerBuilder setForeground(ForegroundFactory.Foreground foreground) {
            this.foreground = foreground;
            return this;
        }

        public MessengerBuilder setUserEmail(String userEmail) {
            this.userEmail = userEmail;
            return this;
        }

        public MessengerBuilder setFingerprintId(String fingerprintId) {
            this.fingerprintId = fingerprintId;
            return this;
        }

        /**
         * Starts no screen, unlike the Kayako SDK, which opens the messenger from the activity;
         * the builder itself is stored, so setters called on it later change what
         * getOpenedMessenger reports.
         */
        public void open(Activity activity) {
            this.openedFrom = activity;
            INSTANCE.openedMessenger = this;
        }

        public String getUrl() {
            return url;
        }

        public int getBrandName() {
            return brandName;
        }

        public int getTitle() {
            return title;
        }

        public int getDescription() {
            return description;
        }

        public SolidColor getBackground() {
            return background;
        }

        public ForegroundFactory.Foreground getForeground() {
            return foreground;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public String getFingerprintId() {
            return fingerprintId;
        }

        public Activity getOpenedFrom() {
            return openedFrom;
        }
    }
}
