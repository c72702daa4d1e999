package net.brineren.api.models.response;

/**
 * Ledger entry of a PlutusAmount. The balance is text as received and is formatted by the caller.
 */
public class PlutusEntry {
    private String balance;
    private String description;
    private String created_at;

    public String getBalance() {
        return balance;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
