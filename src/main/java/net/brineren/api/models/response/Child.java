/*
 * A ProductCategory with an extra icon_name string, read from the key of the same name.
 */
package net.brineren.api.models.response;

public class Child extends ProductCategory {
    private String icon_name;

    public String getIcon_name() {
        return icon_name;
    }

    public void setIcon_name(String icon_name) {
        this.icon_name = icon_name;
    }
}
