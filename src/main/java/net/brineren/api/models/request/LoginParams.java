/*
 * Builds the login body by putting the email and password into a UserParams object that serializes
 * under the "user" key, giving {"user": {...}}.
 */
package net.brineren.api.models.request;

import com.google.gson.annotations.SerializedName;

import net.brineren.api.models.response.UserParams;

public class LoginParams {
    @SerializedName("user")
    private UserParams userParams = new UserParams();

    public LoginParams(String email, String password) {
        userParams.setEmail(email);
        userParams.setPassword(password);
    }
}
