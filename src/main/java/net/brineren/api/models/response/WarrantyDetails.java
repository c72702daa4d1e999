/*
 * Holds a warranty response, extending Response with installment details and a warranty price;
 * both JSON keys are bound by annotation. warranty_price is a boxed Float, so an absent price
 * stays null rather than 0, and unboxing it unchecked throws NullPointerException.
 */
package net.brineren.api.models.response;

import com.google.gson.annotations.SerializedName;

public class WarrantyDetails extends Response {
    @SerializedName("installment_details")
    private InstallmentDetails installmentDetails;
    @SerializedName("warranty_price")
    private Float warranty_price;

    public InstallmentDetails getInstallmentDetails() {
        return installmentDetails;
    }

    public Float getWarranty_price() {
        return warranty_price;
    }

    public void setInstallmentDetails(InstallmentDetails installmentDetails) {
        this.installmentDetails = installmentDetails;
    }

    public void setWarranty_price(Float warranty_price) {
        this.warranty_price = warranty_price;
    }
}
