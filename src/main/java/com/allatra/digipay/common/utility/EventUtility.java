/*
 * Builds Firebase Analytics events from app actions. Each static method fills a fresh Bundle,
 * using either Firebase's standard event and param names or the custom keys declared below, then
 * logs it through FirebaseAnalytics.getInstance for the given context. No state is kept between
 * calls, so methods can be called in any order. Login and logout events also carry the device
 * manufacturer, model and SDK level.
 */
package com.allatra.digipay.common.utility;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Locale;

import net.brineren.api.models.request.Topup;
import net.brineren.api.models.response.Transaction;

public class EventUtility {

  private static final String AGENT_ID = "agent_id";
  private static final String AMOUNT = "amount";
  private static final String BALANCE = "balance";
  private static final String BANK = "bank";
  private static final String COST = "cost";
  private static final String DATE = "date";
  private static final String ERROR = "error";
  private static final String EVENT_SOURCE = "event_source";
  private static final String FORCED = "forced";
  private static final String MANUFACTURER = "manufacturer";
  private static final String MODEL = "model";
  private static final String VERSION = "version";
  /**
   * Currency code handed to Currency.getInstance for purchase events; an unknown code would make
   * that call throw IllegalArgumentException.
   */
  private static final String CURRENCY = "PHP";
  /**
   * TOPUP, LOGOUT, INSUFFICIENT_BALANCE and TRANSACTION are used as custom event names rather than
   * as param keys.
   */
  private static final String TOPUP = "Topup";
  private static final String LOGOUT = "logout";
  private static final String INSUFFICIENT_BALANCE = "insufficient_balance";
  private static final String TRANSACTION = "transaction";
  private static final String FAILED_MESSAGE = "failed_message";
  private static final String LOGIN_METHOD = "password";

  /**
   * Logs the standard view-item event, with the id and type stored as the content and content-type
   * params.
   */
  public static void createContentEvent(String id,
                                        String type,
                                        Context context) {

    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.CONTENT, id);
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, type);
    FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
  }

  /**
   * Balance and cost arrive already formatted, so they are stored as text rather than numbers;
   * source goes under event_source to tell call sites apart.
   */
  public static void createInsufficientBalanceEvent(String balance,
                                                    String cost,
                                                    String source,
                                                    Context context) {

    Bundle bundle = new Bundle();
    bundle.putString(BALANCE, balance);
    bundle.putString(COST, cost);
    bundle.putString(EVENT_SOURCE, source);
    FirebaseAnalytics.getInstance(context).logEvent(INSUFFICIENT_BALANCE, bundle);
  }

  /**
   * The method param is always the literal password and success is stored as a boolean, while
   * error is stored exactly as given, null included.
   */
  public static void createLoginEvent(boolean success, String error, Activity context) {
    Bundle bundle = new Bundle();
    bundle.putString(MANUFACTURER, Build.MANUFACTURER);
    bundle.putString(MODEL, Build.MODEL);
    bundle.putString(VERSION, String.valueOf(android.os.Build.VERSION.SDK_INT));
    bundle.putString(FirebaseAnalytics.Param.METHOD, "password");
    bundle.putBoolean(FirebaseAnalytics.Param.SUCCESS, success);
    bundle.putString(ERROR, error);
    FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
  }

  /**
   * forced is stored as the text true or false, unlike success in the login event, which is a real
   * boolean.
   */
  public static void createLogoutEvent(boolean forced, Context context) {
    Bundle bundle = new Bundle();
    bundle.putString(MANUFACTURER, Build.MANUFACTURER);
    bundle.putString(MODEL, Build.MODEL);
    bundle.putString(VERSION, String.valueOf(android.os.Build.VERSION.SDK_INT));
    bundle.putString(FORCED, String.valueOf(forced));
    FirebaseAnalytics.getInstance(context).logEvent(LOGOUT, bundle);
  }

  public static void createSearchEvent(String term, Context context) {
    Bundle bundle = new Bundle();
    bundle.putString(FirebaseAnalytics.Param.SEARCH_TERM, term);
    FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
  }

  /**
   * A null topup date leaves date null, so the date param is put with a null value; otherwise it
   * is formatted month/day/year with the default locale.
   */
  public static void createTopupEvent(Topup topup, String agentId, Context context) {
    SimpleDateFormat e = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
    String date = null;
    if (topup.getDate() != null) {
      date = e.format(topup.getDate());
    }

    Bundle bundle = new Bundle();
    bundle.putString(BANK, topup.getBank());
    bundle.putString(AMOUNT, topup.getAmount());
    bundle.putString(DATE, date);
    bundle.putString(AGENT_ID, agentId);

    FirebaseAnalytics.getInstance(context).logEvent(TOPUP, bundle);
  }

  /**
   * Both branches parse the total cost with Double.parseDouble and re-render it through
   * BigDecimal.valueOf, so "150" becomes "150.0"; a null cost throws NullPointerException and a
   * non-numeric one NumberFormatException before anything is logged.
   */
  public static void createTransactionEvent(Transaction transaction,
                                            boolean success,
                                            Context context) {
    // Success logs a purchase whose item name and SKU come from provider_product.product, so both
    // must be non-null here.
    if (success) {
      Bundle bundle = new Bundle();
      bundle.putString(FirebaseAnalytics.Param.PRICE, BigDecimal.valueOf(Double
        .parseDouble(transaction.getTotal_transaction_cost())).toString());
      bundle.putString(FirebaseAnalytics.Param.CURRENCY, Currency.getInstance(CURRENCY).toString());
      bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, transaction.getProvider_product()
        .getProduct().getName());
      bundle.putString(FirebaseAnalytics.Param.ITEM_ID, transaction.getProvider_product()
        .getProduct().getSku());
      bundle.putString(FirebaseAnalytics.Param.SUCCESS, String.valueOf(success));
      FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    } else {
      // Failure builds price, currency and the status description, then logs that same bundle as
      // both a begin-checkout and a search event.
      Bundle bundle = new Bundle();
      bundle.putString(FirebaseAnalytics.Param.PRICE, BigDecimal.valueOf(Double
        .parseDouble(transaction.getTotal_transaction_cost())).toString());
      bundle.putString(FirebaseAnalytics.Param.CURRENCY, Currency.getInstance(CURRENCY).toString());
      bundle.putString(FAILED_MESSAGE, transaction.getTransaction_status().getDescription());
      FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
      FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SEARCH, bundle);
    }
  }

  /**
   * Logs the custom transaction event carrying only the error text.
   */
  public static void logFailedTransactionEvent(String error, Context context) {
    Bundle bundle = new Bundle();
    bundle.putString(ERROR, error);
    FirebaseAnalytics.getInstance(context).logEvent(TRANSACTION, bundle);
  }
}
