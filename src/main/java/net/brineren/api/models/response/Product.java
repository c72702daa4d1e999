package net.brineren.api.models.response;

/**
 * Product in the older (non-V3) form, with its Payload labels. The payload starts as an empty
 * Payload, so getPayload is non-null unless the JSON carries an explicit null.
 */
public class Product extends ParentProduct {
    private Payload payload = new Payload();

    public Payload getPayload() {
        return payload;
    }
}
