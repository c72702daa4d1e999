/*
 * Wraps the list of fields attached to a transaction. The list starts as an empty ArrayList, so
 * callers can iterate it without a null check unless a setter or a JSON null replaces it.
 */
package net.brineren.api.models.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransactionPayload implements Serializable {
    private List<TransactionPayloadField> transactionPayloadFields = new ArrayList<>();

    public List<TransactionPayloadField> getTransactionPayloadFields() {
        return transactionPayloadFields;
    }

    public void setTransactionPayloadFields(List<TransactionPayloadField> transactionPayloadFields) {
        this.transactionPayloadFields = transactionPayloadFields;
    }
}
