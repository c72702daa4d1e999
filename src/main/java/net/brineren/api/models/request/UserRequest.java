/*
 * Wraps an email in a User under the "user" key, producing {"user": {"email": ...}}.
 */
package net.brineren.api.models.request;

import com.google.gson.annotations.SerializedName;

public class UserRequest {
    @SerializedName("user")
    private User user;

    public UserRequest(String email){
        user = new User(email);
    }
}
