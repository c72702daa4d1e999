package net.brineren.api.models.response;

/**
 * Common envelope of the API replies: success, unauthorized, message and an optional data object.
 * ErrorInterceptor reads error bodies into it.
 */
public class Response {
    private boolean success;
    private boolean unauthorized;
    private String message;
    /**
     * Protected so subclasses such as DigiPadalaValidationResponse can fill it.
     */
    protected Data data;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isUnauthorized() {
        return unauthorized;
    }
}
