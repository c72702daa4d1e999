/*
 * Adds one PryceProductData reference to TransactionItem; it is null until set, and the getter
 * returns the same object that was stored.
 */
package com.allatra.digipay.persistence.model;

import net.brineren.api.models.response.PryceProductData;

public class PryceTransactionItem extends TransactionItem {
    private PryceProductData pryceProductData;

    public PryceProductData getPryceProductData() {
        return pryceProductData;
    }

    public void setPryceProductData(PryceProductData pryceProductData) {
        this.pryceProductData = pryceProductData;
    }
}
