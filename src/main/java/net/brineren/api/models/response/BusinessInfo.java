/*
 * Holds only a business name, which has a getter and no setter.
 */
package net.brineren.api.models.response;

public class BusinessInfo {
    private String name;

    public String getName() {
        return name;
    }
}
