/*
 * Holds a fare breakdown for one passenger category: currency code, basic, gross and commission
 * amounts as strings, plus Tax and Others as AmountFee objects. It has no @SerializedName, so a
 * field-name serializer would use the capitalised field names as keys.
 */
package net.brineren.api.models.response.byaheko;

public class Person {
    private String CurrencyCode = "";
    private String BasicAmount = "";
    /**
     * Tax and Others start as new AmountFee instances, so both getters return non-null objects
     * unless a setter replaces them with null.
     */
    private AmountFee Tax = new AmountFee();
    private String GrossAmount = "";
    private AmountFee Others = new AmountFee();
    private String Commission = "";

    public String getBasicAmount() {
        return BasicAmount;
    }

    public String getCommission() {
        return Commission;
    }

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public String getGrossAmount() {
        return GrossAmount;
    }

    public AmountFee getOthers() {
        return Others;
    }

    public AmountFee getTax() {
        return Tax;
    }

    public void setBasicAmount(String basicAmount) {
        BasicAmount = basicAmount;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }

    public void setGrossAmount(String grossAmount) {
        GrossAmount = grossAmount;
    }

    public void setOthers(AmountFee others) {
        Others = others;
    }

    public void setTax(AmountFee tax) {
        Tax = tax;
    }
}
