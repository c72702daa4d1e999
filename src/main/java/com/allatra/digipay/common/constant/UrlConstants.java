/*
 * Lists server base addresses as string constants and sets BASE_URL from getBaseUrl, which always
 * throws, so initializing the class fails.
 */
package com.allatra.digipay.common.constant;

@Deprecated
public class UrlConstants {
    private final static String BUILD_TYPE_DEBUG = "debug";
    private final static String BUILD_TYPE_STAGING = "staging";
    private final static String BUILD_TYPE_RELEASE = "release";

    private final static String PRODUCT_FLAVOR_PANALO = "panalo";
    private final static String PRODUCT_FLAVOR_BRINEREN = "brineren";

    //BASE URLs
    public final static String PANALO_SERVER_URL = "https://www.partner.example";
    public final static String PAYGATE_SERVER_URL = "https://gateway.appserver.example";

    //APP SERVERS
    public final static String LOCAL_SERVER_URL = "http://10.0.2.2:3000";
    public final static String PROD_SERVER_URL = "https://www.appserver.example";
    public final static String STAGING_SERVER_URL = "https://staging.appserver.example";
    public final static String TEST_SERVER_URL = "https://try.appserver.example";

    /**
     * The compile-time string constants above are inlined where they are used, so reading them
     * never initializes this class; reading BASE_URL does, and the throw then surfaces as
     * ExceptionInInitializerError.
     */
    public final static String BASE_URL = getBaseUrl();


    private static String getBaseUrl() {
        throw new RuntimeException("Please declare an existing product flavor!");
    }
}
