/*
 * Holds one product category's figures for the distribution screen: its display name, its
 * transaction count and its summed profit. The presenter fills instances, and the chart and list
 * read them. toString returns the name, so sorting by toString sorts by category.
 */
package com.allatra.digipay.ui.sales_data.distribution;

public class Distribution {
    private String category;
    private int transactionCount;
    private double profit;

    public Distribution() {
    }

    public Distribution(String category, int transactionCount, double profit) {
        this.category = category;
        this.transactionCount = transactionCount;
        this.profit = profit;
    }

    public String getCategory() {
        return category;
    }

    public int getTransactionCount() {
        return transactionCount;
    }

    public double getProfit() {
        return profit;
    }

    /**
     * Narrowed to float because pie chart entries take float values.
     */
    public float getProfitFloat(){
        return (float) profit;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTransactionCount(int transactionCount) {
        this.transactionCount = transactionCount;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    @Override
    public String toString() {
        return category;
    }
}
