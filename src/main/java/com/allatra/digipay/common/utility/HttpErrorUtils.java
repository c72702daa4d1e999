/*
 * Turns request failures into display text and forces a logout when the failure marks the session
 * unauthorized. getError checks the Throwable type, and every path it does not return from falls
 * back to the default message. forceLogout shows a toast, clears the account through
 * DigipayAccountManager and opens LoginActivity, so the context must be a BaseActivity whenever a
 * logout can happen.
 */
package com.allatra.digipay.common.utility;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.allatra.digipay.common.base.BaseActivity;
import com.allatra.digipay.ui.login.activity.LoginActivity;
import com.google.gson.Gson;

import java.io.IOException;

import net.brineren.api.auth.DigipayAccountManager;
import net.brineren.api.exceptions.UnauthorizedException;
import net.brineren.api.models.response.ErrorResponse;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class HttpErrorUtils {
  private static final String UNAUTHORIZED = "unauthorized";

  public static void forceLogout(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

    // The cast throws ClassCastException for any context that is not a BaseActivity, such as an
    // application context.
    BaseActivity baseActivity = (BaseActivity) context;
    DigipayAccountManager accountManager =
      baseActivity.getPanaloApplication().getPanaloComponent().getPanaloAccountManager();

    accountManager.deauthorize();
    accountManager.checkUserAuthentication(baseActivity);

    Intent intent = new Intent(context, LoginActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static String getError(Context context, Throwable t) {
    return getError(context, t, "Something went wrong, please try again");
  }

  public static String getError(Context context, Throwable t, String defaultErrorMessage) {
    if (!(t instanceof HttpException)) {
      // After the logout this branch falls through and returns the default message, not the
      // exception's text.
      if (t instanceof UnauthorizedException) {
        forceLogout(context, ((UnauthorizedException) t).getMessage());
      } else if (t instanceof IOException) {
        return t.getMessage();
      }
    } else {
      HttpException httpEx = (HttpException) t;
      if (httpEx.code() != 502) {
        try {
          // The error body is read to a string once, and that one string feeds both the JSONObject
          // and the Gson parse.
          String jsonString = httpEx
            .response()
            .errorBody()
            .string();

          JSONObject jsonObj = new JSONObject(jsonString);

          ErrorResponse errorResponse = new Gson().fromJson(jsonString, ErrorResponse.class);

          // optBoolean gives false when the key is absent or not a boolean, so only an explicit
          // true logs out; the server message is still returned.
          if (jsonObj.optBoolean(UNAUTHORIZED)) {
            forceLogout(context, errorResponse.getMessage());
          }

          return errorResponse.getMessage();
        } catch (IOException | NullPointerException | IllegalStateException ex) {
          ex.printStackTrace();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }

    return defaultErrorMessage;
  }
}
