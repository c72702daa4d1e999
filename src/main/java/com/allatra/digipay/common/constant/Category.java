/*
 * Holds the string code for the eload category as a shared constant.
 */
package com.allatra.digipay.common.constant;

public class Category {
    public static final String ELOAD = "1";
}
