package net.brineren.api.models.response;

/**
 * Status and message shared by the login and OTP replies; the subclasses add their "data".
 */
public class ResponseDetails {
    private int status;
    private String message;

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
