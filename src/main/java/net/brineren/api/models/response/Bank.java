/*
 * Holds one bank as a name, a description and a code, each a plain string. The getters and setters
 * only read and write those fields, so a field the data leaves out stays null.
 */
package net.brineren.api.models.response;

public class Bank {
    private String name;
    private String description;
    private String code;

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }
}
