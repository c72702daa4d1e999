/*
 * Feeds the notification screen from the local push-notification database and records that the
 * user has opened them. `init` reads the newest entries and passes them to the attached view, if
 * there is one. It then marks every unopened entry as opened.
 */
package com.allatra.digipay.ui.notification;

import android.content.ContentValues;

import com.allatra.digipay.dagger.component.DigipayComponent;
import com.allatra.digipay.persistence.model.PushNotification;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.List;

import javax.inject.Inject;

import net.brineren.api.rest.ApiService;

public class NotificationPresenter extends MvpBasePresenter<NotificationView> {
    private static final int NOTIFICATION_LIMIT = 30;

    private ApiService apiService;
    private DigipayComponent digipayComponent;

    @Inject
    public NotificationPresenter(ApiService apiService, DigipayComponent digipayComponent) {
        this.apiService = apiService;
        this.digipayComponent = digipayComponent;
    }

    public void init() {
        if (getView() != null) {
            // Sorted by date descending and capped at `NOTIFICATION_LIMIT`, so only the 30 newest
            // notifications are shown.
            List<PushNotification> pushNotifications = digipayComponent.getPushNotificationDatabase()
                    .getAllItems("date DESC", NOTIFICATION_LIMIT);
            getView().updateNotifications(pushNotifications);
        }

        // Mark all unopened notifications as opened
        ContentValues contentValues = new ContentValues();
        contentValues.put("is_opened", 1);
        // Runs even when no view is attached. Because it runs after the read, the list just shown
        // still reflects each item's earlier opened state.
        digipayComponent.getPushNotificationDatabase().updateItems(contentValues, "is_opened =? ", new String[]{"0"});
    }

}
