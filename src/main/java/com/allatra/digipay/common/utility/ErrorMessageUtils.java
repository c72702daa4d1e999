/*
 * Turns a failed login request's Throwable into a message the user can read. getLoginErrorMessage
 * maps HTTP 401 and 404 to an invalid email or password text and other HTTP codes to the server
 * error resource. It hands every non-HTTP failure to getErrorMessage, which gives the network
 * error resource for any IOException and a fixed fallback text otherwise.
 */
package com.allatra.digipay.common.utility;

import android.content.Context;

import com.allatra.digipay.R;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class ErrorMessageUtils {

  private static String getErrorMessage(Context context, Throwable t) {
    if (t instanceof SocketTimeoutException) {
      return context.getString(R.string.error_network);
    } else if (t instanceof UnknownHostException) {
      return context.getString(R.string.error_network);
    } else if (t instanceof IOException) {
      return context.getString(R.string.error_network);
    } else {
      return "Something went wrong";
    }
  }

  public static String getLoginErrorMessage(Context context, Throwable t) {
    if ((t instanceof HttpException)) {
      HttpException e = (HttpException) t;
      int statusCode = e.code();

      String message;
      if (statusCode == 401 ||
        statusCode == 404) {
        message = "Invalid email or password";
      } else {
        message = context.getString(R.string.error_server);
      }
      return message;
    } else {
      return getErrorMessage(context, t);
    }
  }
}
