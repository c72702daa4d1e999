/*
 * Has the same id and name as TransactionCategory, plus a nested root category read from the
 * "root_category" key. An absent id reads as 0, and an absent name or root category reads as null.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.brineren.api.models.response.philsmile.RootCategory;

/**
 * Category of a product with its root category. Serializable because products travel inside
 * TransactionItem.
 */
public class TransactionProductCategory implements Serializable {
    private int id;
    private String name;
    /**
     * RootCategory is itself Serializable, which this class needs when it is written into a
     * Bundle. Callers of getRootCategory must allow for null.
     */
    @SerializedName("root_category")
    private RootCategory rootCategory;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public RootCategory getRootCategory() {
        return rootCategory;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRootCategory(RootCategory rootCategory) {
        this.rootCategory = rootCategory;
    }
}
