/*
 * Error body with public code and message strings, read from the keys of the same names.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class Error {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
}
