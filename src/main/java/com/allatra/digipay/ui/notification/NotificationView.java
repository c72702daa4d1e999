/*
 * Defines the callback the notification presenter uses to hand the loaded notification list to the
 * screen.
 */
package com.allatra.digipay.ui.notification;

import com.allatra.digipay.persistence.model.PushNotification;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

public interface NotificationView extends MvpView{
    void updateNotifications(List<PushNotification> notifications);
}
