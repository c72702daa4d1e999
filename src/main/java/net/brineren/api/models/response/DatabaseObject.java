package net.brineren.api.models.response;

import java.io.Serializable;

/**
 * Base of the models kept in the local tables. The id is read from the JSON key "id" and is
 * protected so subclasses such as ProductCategory can assign it directly. Serializable because
 * TransactionItem carries a ParentProduct in Bundles.
 */
public class DatabaseObject implements Serializable {
    protected String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
