/*
 * Installment quote holding the warranty price, the amount due and up to three installment Payment
 * entries. Several Java names differ from their JSON keys, so the keys are changed by editing the
 * annotations, not by renaming the fields.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class InstallmentDetails {
    @SerializedName("first_installment")
    private Payment firstPayment;
    /**
     * warranty_price and amount_to_pay are primitive floats, so a missing key reads as 0.0.
     */
    @SerializedName("warranty_price")
    private float warranty_price;
    /**
     * The value is read from "amount_due", while the field, getter and setter use the name
     * amount_to_pay.
     */
    @SerializedName("amount_due")
    private float amount_to_pay;
    /**
     * Each installment is null when its key is absent; for example, a quote with only
     * first_installment leaves secondPayment and thirdPayment null.
     */
    @SerializedName("second_installment")
    private Payment secondPayment;
    @SerializedName("third_installment")
    private Payment thirdPayment;

    public float getAmount_to_pay() {
        return amount_to_pay;
    }

    public Payment getFirstPayment() {
        return firstPayment;
    }

    public Payment getSecondPayment() {
        return secondPayment;
    }

    public Payment getThirdPayment() {
        return thirdPayment;
    }

    public float getWarranty_price() {
        return warranty_price;
    }

    public void setAmount_to_pay(float amount_to_pay) {
        this.amount_to_pay = amount_to_pay;
    }

    public void setFirstPayment(Payment firstPayment) {
        this.firstPayment = firstPayment;
    }

    public void setSecondPayment(Payment secondPayment) {
        this.secondPayment = secondPayment;
    }

    public void setThirdPayment(Payment thirdPayment) {
        this.thirdPayment = thirdPayment;
    }

    public void setWarranty_price(float warranty_price) {
        this.warranty_price = warranty_price;
    }
}
