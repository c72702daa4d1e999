/*
 * Stores the login session and flight search state as key-value pairs in the app's default
 * SharedPreferences, behind one lazily created shared instance. getInstance uses double-checked
 * locking on a volatile field, and only the first caller's context is used, reduced to its
 * application context so no activity is held. Getters return an empty string, 0, 0L or false for
 * keys never written. Each setter writes through its own editor with apply, which updates the
 * in-memory values at once and saves to disk in the background. setLoginSession fills the keys
 * that getLoginSession reads back.
 */
package com.allatra.digipay.common.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

public class SharedPrefsManager {
  private static volatile SharedPrefsManager INSTANCE;
  private SharedPreferences mSharedPreferences;


  /**
   * These strings are the stored key names; renaming one leaves values saved under the old name
   * unreadable through these getters.
   */
  private static final String KEY_BOOKING_TYPE = "booking_type";
  private static final String KEY_DEPARTURE_DATE = "departure_date";
  private static final String KEY_DESTINATION = "destination";
  private static final String KEY_EMAIL = "email";
  private static final String KEY_FLIGHT_SESSION_ID = "flight_session_id";
  private static final String KEY_IS_LOGIN = "is_logged_in";
  private static final String KEY_NAME = "name";
  private static final String KEY_NUMBER_ADULTS = "number_adults";
  private static final String KEY_NUMBER_CHILDREN = "number_children";
  private static final String KEY_NUMBER_INFANTS = "number_infants";
  private static final String KEY_ORIGIN = "origin";
  private static final String KEY_RETURN_DATE = "return_date";
  private static final String KEY_TOKEN = "token";
  private static final String KEY_TOKEN_EXPIRY = "token_expiry";
  private static final String KEY_TOKEN_EXPIRY_TIMESTAMP = "token_expiry_timestamp";

  /**
   * Private, so instances come only from getInstance.
   */
  private SharedPrefsManager(Context context) {
    mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
  }

  public static SharedPrefsManager getInstance(Context context) {
    if (INSTANCE == null) {
      synchronized (SharedPrefsManager.class) {
        if (INSTANCE == null) {
          INSTANCE = new SharedPrefsManager(context);
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Flight search text fields read back as an empty string when never set.
   */
  public String getBookingType() {
    return mSharedPreferences.getString(KEY_BOOKING_TYPE, "");
  }

  public String getDepartureDate() {
    return mSharedPreferences.getString(KEY_DEPARTURE_DATE, "");
  }

  public String getDestination() {
    return mSharedPreferences.getString(KEY_DESTINATION, "");
  }

  public String getEmail() {
    return mSharedPreferences.getString(KEY_EMAIL, "");
  }

  public String getFlightSessionId() {
    return mSharedPreferences.getString(KEY_FLIGHT_SESSION_ID, "");
  }

  /**
   * Builds a new map on each call, keyed by the same names as the stored keys; both expiry values
   * are turned into text, so unset ones appear as "0".
   */
  public HashMap<String, String> getLoginSession() {
    HashMap<String, String> userDetails = new HashMap<>();

    userDetails.put("name", getName());
    userDetails.put("email", getEmail());
    userDetails.put("token", getToken());
    userDetails.put("token_expiry", String.valueOf(getTokenExpiry()));
    userDetails.put("token_expiry_timestamp", String.valueOf(getTokenExpiryTimestamp()));
    return userDetails;
  }

  public String getName() {
    return mSharedPreferences.getString(KEY_NAME, "");
  }

  /**
   * Passenger counts read back as 0 when never set.
   */
  public int getNumberOfAdults() {
    return mSharedPreferences.getInt(KEY_NUMBER_ADULTS, 0);
  }

  public int getNumberOfChildren() {
    return mSharedPreferences.getInt(KEY_NUMBER_CHILDREN, 0);
  }

  public int getNumberOfInfants() {
    return mSharedPreferences.getInt(KEY_NUMBER_INFANTS, 0);
  }

  public String getOrigin() {
    return mSharedPreferences.getString(KEY_ORIGIN, "");
  }

  public String getReturnDate() {
    return mSharedPreferences.getString(KEY_RETURN_DATE, "");
  }

  public String getToken() {
    return mSharedPreferences.getString(KEY_TOKEN, "");
  }

  /**
   * Holds the raw int given at login, while getTokenExpiryTimestamp holds the converted long.
   */
  public int getTokenExpiry() {
    return mSharedPreferences.getInt(KEY_TOKEN_EXPIRY, 0);
  }

  public long getTokenExpiryTimestamp() {
    return mSharedPreferences.getLong(KEY_TOKEN_EXPIRY_TIMESTAMP, 0L);
  }

  public boolean isLogin() {
    return mSharedPreferences.getBoolean(KEY_IS_LOGIN, false);
  }

  public void setBookingType(String bookingType) {
    mSharedPreferences.edit().putString(KEY_BOOKING_TYPE, bookingType).apply();
  }

  public void setDepartureDate(String departureDate) {
    mSharedPreferences.edit().putString(KEY_DEPARTURE_DATE, departureDate).apply();
  }

  public void setDestination(String destination) {
    mSharedPreferences.edit().putString(KEY_DESTINATION, destination).apply();
  }

  public void setEmail(String email) {
    mSharedPreferences.edit().putString(KEY_EMAIL, email).apply();
  }

  public void setFlightSessionId(String sessionId) {
    mSharedPreferences.edit().putString(KEY_FLIGHT_SESSION_ID, sessionId).apply();
  }

  public void setIsLogin(boolean isLogin) {
    mSharedPreferences.edit().putBoolean(KEY_IS_LOGIN, isLogin).apply();
  }

  /**
   * Each field is written by its own apply call, in this order; the same tokenExpiry value feeds
   * both the raw and the converted expiry keys.
   */
  public void setLoginSession(String name, String email, String token, int tokenExpiry) {
    setIsLogin(true);
    setName(name);
    setEmail(email);
    setToken(token);
    setTokenExpiry(tokenExpiry);
    setTokenExpiryTimestamp(tokenExpiry);
  }

  public void setName(String name) {
    mSharedPreferences.edit().putString(KEY_NAME, name).apply();
  }

  public void setNumberOfAdults(int numberOfAdults) {
    mSharedPreferences.edit().putInt(KEY_NUMBER_ADULTS, numberOfAdults).apply();
  }

  public void setNumberOfChildren(int numberOfChildren) {
    mSharedPreferences.edit().putInt(KEY_NUMBER_CHILDREN, numberOfChildren).apply();
  }

  public void setNumberOfInfants(int numberOfInfants) {
    mSharedPreferences.edit().putInt(KEY_NUMBER_INFANTS, numberOfInfants).apply();
  }

  public void setOrigin(String origin) {
    mSharedPreferences.edit().putString(KEY_ORIGIN, origin).apply();
  }

  public void setReturnDate(String returnDate) {
    mSharedPreferences.edit().putString(KEY_RETURN_DATE, returnDate).apply();
  }

  public void setToken(String token) {
    mSharedPreferences.edit().putString(KEY_TOKEN, token).apply();
  }

  public void setTokenExpiry(int tokenExpiry) {
    mSharedPreferences.edit().putInt(KEY_TOKEN_EXPIRY, tokenExpiry).apply();
  }

  /**
   * Takes an int and stores, as a long under the timestamp key, whatever
   * TimeUtils.convertTokenExpiryToMillis returns for it.
   */
  public void setTokenExpiryTimestamp(int timestamp) {
    mSharedPreferences.edit().putLong(KEY_TOKEN_EXPIRY_TIMESTAMP, TimeUtils.convertTokenExpiryToMillis(timestamp)).apply();
  }
}
