/*
 * Holds a message, status code and reason phrase for a receipt request, plus a success flag.
 */
package net.brineren.api.models.response;

public class ReceiptResponse {

    private String message;
    private int status_code ;
    private String reason_phrase;
    /**
     * Starts true and is never derived from status_code, so it stays true for any code unless
     * setSuccess(false) is called.
     */
    private boolean success = true;

    public String getMessage() {
        return message;
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getReason_phrase() {
        return reason_phrase;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setReason_phrase(String reason_phrase) {
        this.reason_phrase = reason_phrase;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
