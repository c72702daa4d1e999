/*
 * Pairs a success flag with a TaxData payload, starting at false and an empty TaxData, so getData
 * is non-null until setData(null) is called.
 */
package net.brineren.api.models.response.byaheko;

import java.io.Serializable;

public class Tax implements Serializable{


    private boolean success = false;
    private TaxData data = new TaxData();

    public TaxData getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(TaxData data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
