/* Stand-in for Firebase Analytics (firebase-analytics is not served here): sends nothing; keeps each
 * logged event (name and a copy of its parameters) in memory so a run can read them. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The event list is static and only clearLoggedEvents empties it, so events logged anywhere in the
 * process accumulate there.
 */
public class FirebaseAnalytics {

    public static class Event {
        public static final String VIEW_ITEM = "view_item";
        public static final String LOGIN = "login";
        public static final String SEARCH = "search";
        public static final String PURCHASE = "purchase";
        public static final String BEGIN_CHECKOUT = "begin_checkout";

        private Event() {
        }
    }

    public static class Param {
        public static final String CONTENT = "content";
        public static final String CONTENT_TYPE = "content_type";
        public static final String METHOD = "method";
        public static final String SUCCESS = "success";
        public static final String SEARCH_TERM = "search_term";
        public static final String PRICE = "price";
        public static final String CURRENCY = "currency";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_ID = "item_id";

        private Param() {
        }
    }

    /** One logged event. */
    public static class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private static FirebaseAnalytics instance;
    private static final List<LoggedEvent> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * Any name is stored as given, unlike Firebase Analytics, which drops events whose names break
     * its naming rules.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        }
    }

    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void clearLoggedEvents() {
        synchronized (events) {
            events.clear();
        }
    }
}
