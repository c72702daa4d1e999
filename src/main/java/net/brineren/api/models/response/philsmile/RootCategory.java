package net.brineren.api.models.response.philsmile;

import java.io.Serializable;

/**
 * Root of a product category. Serializable because products travel inside TransactionItem.
 */
public class RootCategory implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
