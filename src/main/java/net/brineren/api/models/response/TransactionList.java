/*
 * Pairs a category id and an item count with a list of transactions. total_items is stored as
 * given and is never derived from the list, so it can differ from transactions.size(), for example
 * 150 alongside a list of 20. The list starts null.
 */
package net.brineren.api.models.response;

import java.util.List;

public class TransactionList {

    private String categoryId;

    private int total_items;

    private List<Transaction> transactions;

    public String getCategoryId() {
        return categoryId;
    }

    public int getTotal_items() {
        return total_items;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setTotal_items(int total_items) {
        this.total_items = total_items;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
