/*
 * Holds an amount string, its amount_type and a PlutusEntry.
 */
package net.brineren.api.models.response;

public class PlutusAmount {

    /**
     * These are the values meant for amount_type. The field is a free String, so compare with
     * equals; any other value matches neither constant.
     */
    public final static String TYPE_CREDIT  = "credit";
    public final static String TYPE_DEBIT   = "debit";

    private String amount;
    private String amount_type;
    private PlutusEntry entry;


    public String getAmount() {
        return amount;
    }

    public String getAmount_type() {
        return amount_type;
    }

    public PlutusEntry getEntry() {
        return entry;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmount_type(String amount_type) {
        this.amount_type = amount_type;
    }

    public void setEntry(PlutusEntry entry) {
        this.entry = entry;
    }
}
