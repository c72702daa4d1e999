/*
 * Three strings with getters and setters. The code is kept as text, so the leading zeros of a
 * value such as "00" are not lost.
 */
package net.brineren.api.models.response;

/**
 * Status of a transaction; code "00" means successful.
 */
public class TransactionStatus {
    private String code;
    private String name;
    private String description;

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
