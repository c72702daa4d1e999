/*
 * Holds a revenue report for a date range: totals as Strings, the transactions behind them and a
 * list of Report entries. Nothing here adds up the transactions or checks the totals against them,
 * so each total is exactly what was set or parsed.
 */
package net.brineren.api.models.response;

import java.util.List;

public class RevenueReport  {
    /**
     * date_from and date_to are kept as unparsed Strings, so their format and whether the range
     * includes its ends are left to the code that reads them.
     */
    private String date_from;
    private String date_to;
    private String total_cost;
    private String total_convenience_fee;
    private String total_revenue;
    private String total_system_charge;
    /**
     * Both lists start null, not empty, so either getter returns null until the list is set or
     * parsed.
     */
    private List<Transaction> transactions;
    private List<Report> revenue_reports;

    public String getDate_from() {
        return date_from;
    }

    public String getDate_to() {
        return date_to;
    }

    public List<Report> getRevenue_reports() {
        return revenue_reports;
    }

    public String getTotal_convenience_fee() {
        return total_convenience_fee;
    }

    public String getTotal_cost() {
        return total_cost;
    }

    public String getTotal_revenue() {
        return total_revenue;
    }

    public String getTotal_system_charge() {
        return total_system_charge;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setDate_from(String date_from) {
        this.date_from = date_from;
    }

    public void setDate_to(String date_to) {
        this.date_to = date_to;
    }

    public void setRevenue_reports(List<Report> revenue_reports) {
        this.revenue_reports = revenue_reports;
    }

    public void setTotal_convenience_fee(String total_convenience_fee) {
        this.total_convenience_fee = total_convenience_fee;
    }

    public void setTotal_cost(String total_cost) {
        this.total_cost = total_cost;
    }

    public void setTotal_revenue(String total_revenue) {
        this.total_revenue = total_revenue;
    }

    public void setTotal_system_charge(String total_system_charge) {
        this.total_system_charge = total_system_charge;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
