/*
 * Holds two key suffixes that begin with an underscore, plus a caret used as the tag delimiter.
 */
package com.allatra.digipay.common.constant;

public class Keys {
    public static final String KEY_SUB_CATEGORY_TITLE = "_subCategoryTitle";
    public static final String KEY_SUB_CATEGORIES = "_subCategories";
    public static final String KEY_TAG_DELIMITER = "^";
}
