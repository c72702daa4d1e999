/*
 * Callback MainController uses to tell the screen that the current user is banned.
 */
package com.allatra.digipay.ui.main;

public interface MainCallbacks {

    void userIsBanned();
}
