/*
 * Holds one product record as plain fields with getters and setters. No method computes or checks
 * anything, so values come out exactly as a deserializer or caller put them in. It extends
 * DatabaseObject and is itself extended by ProductV3, which adds a payload. Credits, cost and
 * created_at are kept as Strings, so any parsing or arithmetic on them happens in calling code.
 */
package net.brineren.api.models.response;

public class ParentProduct extends DatabaseObject{
    /**
     * Fields given "" start non-null. Cost, ancestor, product_category and eload_category start
     * null, so callers must null-check those four before use.
     */
    private String sku = "";
    private String name = "";
    private String credits = "";
    private String cost;
    private boolean enabled = false;
    private String created_at = "";
    private int product_category_id = 0;
    private String description = "";
    private boolean convenience_enabled = false;
    private String ancestor;
    private TransactionProductCategory product_category;
    private String eload_category;

    public String getAncestor() {
        return ancestor;
    }

    public String getCost() {
        return cost;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCredits() {
        return credits;
    }

    public String getDescription() {
        return description;
    }

    public String getEload_category() {
        return eload_category;
    }

    public String getName() {
        return name;
    }

    /**
     * This value is read as getProductCategory but written through setProduct_category, so a
     * search for one name will not find the other.
     */
    public TransactionProductCategory getProductCategory() {
        return product_category;
    }

    public int getProduct_category_id() {
        return product_category_id;
    }

    public String getSku() {
        return sku;
    }

    public boolean isConvenience_enabled() {
        return convenience_enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAncestor(String ancestor) {
        this.ancestor = ancestor;
    }

    public void setConvenience_enabled(boolean convenience_enabled) {
        this.convenience_enabled = convenience_enabled;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEload_category(String eload_category) {
        this.eload_category = eload_category;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct_category(TransactionProductCategory product_category) {
        this.product_category = product_category;
    }

    public void setProduct_category_id(int product_category_id) {
        this.product_category_id = product_category_id;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
