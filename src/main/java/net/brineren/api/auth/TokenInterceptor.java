/*
 * OkHttp interceptor that rebuilds each outgoing request with a versioned Accept header and passes
 * it down the chain. When a token is stored, it also adds that token unchanged as the
 * Authorization header.
 */
package net.brineren.api.auth;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor
  implements Interceptor
{
  private DigipayAccountManager digipayAccountManager;
  
  public TokenInterceptor(DigipayAccountManager digipayAccountManager)
  {
    this.digipayAccountManager = digipayAccountManager;
  }
  
  public Response intercept(Interceptor.Chain chain)
    throws IOException
  {
    Request originalRequest = chain.request();
    String authToken = this.digipayAccountManager.getAuthToken();
    
    // header replaces any existing Accept value, while addHeader adds Authorization next to any
    // such header the request already has.
    Request.Builder requestBuilder = originalRequest.newBuilder().header("Accept", "application/vnd.radd.v1+json");
    if (authToken != null) {
      requestBuilder.addHeader("Authorization", authToken);
    }
    requestBuilder.method(originalRequest.method(), originalRequest.body());
    Request request = requestBuilder.build();
    return chain.proceed(request);
  }
}
