/*
 * Pairs a list of Bank entries with a list of description strings. Both stay null when the
 * response leaves them out.
 */
package net.brineren.api.models.response;

import java.util.List;

public class BankData {
    private List<Bank> banks;
    private List<String> description;

    public List<Bank> getBanks() {
        return banks;
    }

    public List<String> getDescription() {
        return description;
    }

    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }
}
