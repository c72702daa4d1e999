/*
 * Adds a single useAccountId flag, false until set, to TransactionItem; the constructor passes
 * category, parent product, recipient, amount and currency unchanged to the superclass
 * constructor.
 */
package com.allatra.digipay.persistence.model;

import net.brineren.api.models.response.ParentProduct;

public class EPinsTransactionItem extends TransactionItem {

    private boolean useAccountId = false;

    public EPinsTransactionItem(String category, ParentProduct parentProduct, String recipient, String amount, String currency) {
        super(category, parentProduct, recipient, amount, currency);
    }

    public boolean isUseAccountId() {
        return useAccountId;
    }

    public void setUseAccountId(boolean useAccountId) {
        this.useAccountId = useAccountId;
    }

}
