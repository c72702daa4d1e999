/*
 * Field-name strings, so queries name model fields through one shared constant instead of repeated
 * literals.
 */
package com.allatra.digipay.common;

public class RealmConstants {
    public static final String ID = "id";
    public static final String CATEGORY = "category";
    public static final String NAME = "name";
    public static final String EMAIL = "email";
    public static final String MOBILE_NUMBER = "mobileNumber";
    public static final String REF_NUMBER = "referenceNumber";
    public static final String CATEGORY_ID = "categoryId";
    public static final String PRODUCT_ID = "productId";
}
