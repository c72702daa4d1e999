/*
 * Holds the two string values used for the yes/no business choice.
 */
package com.allatra.digipay.ui.registration;

public class Business {

    public static final String YES = "yes";
    public static final String NO = "no";

}
