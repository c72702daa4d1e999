package net.brineren.api.models.response;

/**
 * Body with only a message, used for error replies and for the forgot-password reply.
 */
public class ErrorResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
