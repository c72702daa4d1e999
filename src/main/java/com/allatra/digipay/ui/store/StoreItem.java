/*
 * Holds a store entry's display title and icon resource id on top of DatabaseObject, and also
 * defines integer constants for kinds of service.
 */
package com.allatra.digipay.ui.store;

import net.brineren.api.models.response.DatabaseObject;

public class StoreItem extends DatabaseObject {

    /**
     * KAPARTNER and SIM_TOOLKIT both equal 5, TRAVEL and LOAN both equal 6, and no constant takes
     * 7.
     */
    public static final int BILLS_PAYMENT = 0;
    public static final int ELOAD = 1;
    public static final int EPINS = 2;
    public static final int MOBILE_MONEY = 3;
    public static final int MICRO_INSURANCE = 4;
    public static final int KAPARTNER = 5;
    public static final int SIM_TOOLKIT = 5;
    public static final int TRAVEL = 6;
    public static final int LOAN = 6;
    public static final int ROSCA = 8;
    public static final int LEX_SERVICES = 9;
    private String title;
    /**
     * Drawable resource id that StoreAdapter passes to ImageView.setImageResource.
     */
    private int icon;

    public StoreItem() {
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
