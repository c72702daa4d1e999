/*
 * User object holding only an email, which serializes as {"email": ...} inside a UserRequest.
 */
package net.brineren.api.models.request;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("email")
    private String email;

    public User(String email){
        this.email = email;
    }

}
