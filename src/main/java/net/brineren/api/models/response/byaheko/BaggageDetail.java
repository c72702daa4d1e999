package net.brineren.api.models.response.byaheko;

public class BaggageDetail {

    private String Code = "";
    private String Description = "";
    /**
     * Amount is text starting as "", so callers must parse it and handle the empty case.
     */
    private String Amount = "";

    /**
     * @return The amount
     */
    public String getAmount() {
        return Amount;
    }

    /**
     * @param amount The Amount
     */
    public void setAmount(String amount) {
        this.Amount = amount;
    }

    /**
     * @return The code
     */
    public String getCode() {
        return Code;
    }

    /**
     * @param code The Code
     */
    public void setCode(String code) {
        this.Code = code;
    }

    /**
     * @return The description
     */
    public String getDescription() {
        return Description;
    }

    /**
     * @param description The Description
     */
    public void setDescription(String description) {
        this.Description = description;
    }

}
