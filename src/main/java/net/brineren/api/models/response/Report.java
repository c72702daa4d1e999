package net.brineren.api.models.response;

/**
 * One row of a revenue report: a category name and its total as text.
 */
public class Report {
    private String name;
    private String total;

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }
}
