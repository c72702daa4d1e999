/*
 * Pairs a code with a message text. Both are plain strings with getters and setters and no checks.
 */
package net.brineren.api.models.response;

public class ProviderMessage {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
