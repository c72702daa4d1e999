/*
 * Links a Product, a TransactionCategory and a Provider under one int id, with the root category's
 * id and name alongside. The three nested objects start as fresh instances, so their getters
 * return non-null until a setter or parsed JSON replaces them. The ids default to 0 and the root
 * name to null.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class ProviderProduct  {


    private int id = 0;
    private int product_category_root_id = 0;
    private String product_category_root_name;
    private Product product = new Product();
    /**
     * The JSON key is product_category although the field is named transactionCategory; the
     * annotation keeps that mapping if the field is renamed.
     */
    @SerializedName("product_category")
    private TransactionCategory transactionCategory = new TransactionCategory();
    private Provider provider  = new Provider();

    public int getId() {
        return id;
    }

    public Product getProduct() {
        return product;
    }

    public int getProduct_category_root_id() {
        return product_category_root_id;
    }

    public String getProduct_category_root_name() {
        return product_category_root_name;
    }

    public Provider getProvider() {
        return provider;
    }

    public TransactionCategory getTransactionCategory() {
        return transactionCategory;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setProduct_category_root_id(int product_category_root_id) {
        this.product_category_root_id = product_category_root_id;
    }

    public void setProduct_category_root_name(String product_category_root_name) {
        this.product_category_root_name = product_category_root_name;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public void setTransactionCategory(TransactionCategory transactionCategory) {
        this.transactionCategory = transactionCategory;
    }
}
