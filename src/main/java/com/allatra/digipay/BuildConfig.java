package com.allatra.digipay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.allatra.digipay";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 232;
  public static final String VERSION_NAME = "4.7.1";
  // A run or test points the app at another backend with -Ddigipay.base.url=...
  public static final String BASE_URL = System.getProperty("digipay.base.url", "https://www.wallet-app.example");
}
