/*
 * Holds one payload entry: a key, a label and a value, all plain Strings, plus transactionId, and
 * it extends DatabaseObject. No field is initialised, so absent values stay null.
 */
package net.brineren.api.models.response;

public class TransactionPayloadField extends DatabaseObject {
    private String key;
    private String label;
    private String value;
    /**
     * transactionId is stored on its own: setting it does not add this field to any Transaction's
     * payload list.
     */
    private String transactionId;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
