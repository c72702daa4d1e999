/*
 * OkHttp authenticator called after an authentication challenge. It only logs when a token is
 * still present and returns null, which tells OkHttp not to retry, so the failed response goes
 * back to the caller.
 */
package net.brineren.api.auth;

import android.util.Log;

import java.io.IOException;

import net.brineren.api.rest.AuthService;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator
  implements Authenticator
{
  private String TAG = TokenAuthenticator.class.getSimpleName();
  private DigipayAccountManager digipayAccountManager;
  private AuthService authService;
  
  public TokenAuthenticator(DigipayAccountManager digipayAccountManager, AuthService authService)
  {
    this.digipayAccountManager = digipayAccountManager;
    this.authService = authService;
  }
  
  public Request authenticate(Route route, Response response)
    throws IOException
  {
    if (this.digipayAccountManager.isLoggedIn()) {
      Log.d(this.TAG, "Token is expired");
    }
    return null;
  }
}
