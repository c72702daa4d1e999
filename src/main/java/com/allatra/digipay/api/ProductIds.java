/*
 * Holds two fixed lists of product IDs as strings; the arrays are public and static, so callers
 * read them directly without an instance.
 */
package com.allatra.digipay.api;

public class ProductIds {

    public static final String[] MERALCO_KURYENTE_IDS = {
            "562",
            "566",
            "563",
            "564",
            "565"
    };

    public static final String[] MOBILE_LEGENDS_IDS = {
            "1230",
            "1231",
            "1232",
            "1233",
            "1234",
            "1235",
            "1236",
            "2404",
            "2405",
            "2406",
            "2407"
    };
}
