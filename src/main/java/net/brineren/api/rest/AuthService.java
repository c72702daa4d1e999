/*
 * Declares one token call that posts AuthParams to the root-level /oauth/token path and returns a
 * Call, which the caller runs directly.
 */
package net.brineren.api.rest;

import net.brineren.api.auth.AuthParams;
import net.brineren.api.models.response.Token;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AuthService {

    @POST("/oauth/token")
    Call<Token> refreshToken(@Body AuthParams header);
}
