/*
 * Ledger summary for a date range, holding the start and end dates, the credit and debit totals
 * and a list of PlutusAmount entries. Dates and totals are kept as strings exactly as received, so
 * the caller must parse them before doing any arithmetic or comparison.
 */
package net.brineren.api.models.response;

import java.util.List;

public class Ledger {
    private String date_from;
    private String date_to;
    private String total_credit_amount;
    private String total_debit_amount;
    /**
     * This list is null when the response leaves out amounts; it is not replaced by an empty list.
     */
    private List<PlutusAmount> amounts;

    public List<PlutusAmount> getAmounts() {
        return amounts;
    }

    public String getDate_from() {
        return date_from;
    }

    public String getDate_to() {
        return date_to;
    }

    public String getTotal_credit_amount() {
        return total_credit_amount;
    }

    public String getTotal_debit_amount() {
        return total_debit_amount;
    }

    public void setAmounts(List<PlutusAmount> amounts) {
        this.amounts = amounts;
    }

    public void setDate_from(String date_from) {
        this.date_from = date_from;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

    public void setTotal_credit_amount(String total_credit_amount) {
        this.total_credit_amount = total_credit_amount;
    }

    public void setTotal_debit_amount(String total_debit_amount) {
        this.total_debit_amount = total_debit_amount;
    }
}
