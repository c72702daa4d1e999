/*
 * Login response made of the ResponseDetails fields plus the "data" object, read as a LoginUser.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class LoginDetails extends ResponseDetails {
    @SerializedName("data")
    private LoginUser loginUser;

    public LoginUser getLoginUser() {
        return loginUser;
    }
}
