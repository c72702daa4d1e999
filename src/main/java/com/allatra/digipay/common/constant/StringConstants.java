/*
 * Holds string constants used as keys and values elsewhere: snake_case identifiers, network
 * parameter names, JSON file names, display labels and a preference file name. The class has only
 * static final fields and no behavior.
 */
package com.allatra.digipay.common.constant;

public class StringConstants {
    public static final String AGENT_ID = "agent_id";
    public static final String BRANCH_ID = "branch_id";
    public static final String CATEGORY = "category";
    public static final String CUSTOMER = "customer";
    public static final String FROM_PAUSE = "from_pause";
    public static final String URL = "url";
    public static final String BYPASS_CATEGORY = "bypass_category";
    public static final String OWN = "own";
    public static final String USER_DETAILS = "user_details";
    public static final String UPDATE_CONTRAST = "update_contrast";
    public static final String UPDATE_FONT = "update_font";
    public static final String UPDATE_PASSWORD = "update_password";
    public static final String SETTINGS_SCREEN = "settings_screen";
    public static final String PRODUCT = "product";
    public static final String PRODUCTS = "products";
    public static final String TRANSACTION = "transaction";
    public static final String ANCESTOR = "ancestor";
    public static final String CIPHERTEXT_WRAPPER = "ciphertext_wrapper";
    public static final String NOTIFICATION_ID = "notification_id";
    public static final String FILTER = "filter";
    public static final String SCREEN_TYPE = "screen_type";
    public static final String SCREEN_SALES_DATA = "screen_sales_data";
    public static final String SCREEN_NOTIFICATIONS = "screen_notifications";
    public static final String SCREEN_STORE = "screen_store";
    public static final String SCREEN_MORE = "screen_more";
    public static final String REQUEST = "request";

    //-------------------- NETWORK --------------------
    public static final String PARAMS_USER_EMAIL = "user[email]";
    /**
     * Together with the email key above, these bracket-form names place both fields under user.
     */
    public static final String PARAMS_USER_PASSWORD = "user[password]";
    public static final String PARAMS_GRANT_TYPE = "grant_type";
    /**
     * This value is paired by name with the grant_type key above.
     */
    public static final String GRANT_TYPE = "password";

    //-------------------- JSON FILES --------------------
    public static final String DOMESTIC_FLIGHTS_FILENAME = "domestic_flights.json";
    public static final String MAXIMUM_FIELD_VALUES_FILENAME = "maximum_field_values.json";
    public static final String CABIN_CLASS_FILENAME = "cabin_class.json";

    /**
     * This is the same string as the key SharedPrefManager uses for its notification message set.
     */
    public static final String NOTIFICATION_MESSAGE = "notification_message";

    public static final String KEY_TOKEN = "token";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String SLUG = "slug";

    public static final String SMS = "SMS";
    public static final String OTP = "OTP Channel";
    /**
     * These three labels are capitalized text, and one contains a space, unlike the lower-case
     * keys above.
     */
    public static final String EMAIL = "Email";

    public static final String SUB_TITLE = "sub_title";

    /**
     * This differs from digipay, the file name that SharedPrefManager opens.
     */
    public static final String SHARED_PREFS_FILENAME = "login_encryption_digipay";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";

    public static final String PHONE_NUMBER = "phone_number";
}
