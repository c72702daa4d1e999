/* Stand-in for Zoho SalesIQ's LauncherProperties (the service's SDK is not served here): keeps the
 * launcher mode, icon and x position it is given. */
package com.zoho.commons;

import android.graphics.drawable.Drawable;

public class LauncherProperties {

    private final int mode;
    private Drawable icon;
    private int x = -1;

    public LauncherProperties(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getX() {
        return x;
    }
}
