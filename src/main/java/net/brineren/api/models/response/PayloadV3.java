/*
 * Wraps the list of PayloadFieldV3 entries for a product. The list starts null, so callers must
 * check it before iterating.
 */
package net.brineren.api.models.response;

import java.io.Serializable;
import java.util.List;

public class PayloadV3 implements Serializable {
    private List<PayloadFieldV3> payloadFieldV3List;

    public List<PayloadFieldV3> getPayloadFieldV3List() {
        return payloadFieldV3List;
    }

    public void setPayloadFieldV3List(List<PayloadFieldV3> payloadFieldV3List) {
        this.payloadFieldV3List = payloadFieldV3List;
    }
}
