/*
 * Request body asking for warranty details, identified by sku and coverage, with the device's
 * value sent as device_value.
 */
package net.brineren.api.models.request;

import com.google.gson.annotations.SerializedName;

public class WarrantyDetailsRequest {
    @SerializedName("sku")
    private String sku;
    @SerializedName("coverage")
    private String coverage;
    /**
     * This is a boxed Double, so it stays null until set, and with Gson's default settings
     * device_value is then left out of the JSON.
     */
    @SerializedName("device_value")
    private Double deviceValue;

    public String getCoverage() {
        return coverage;
    }

    public Double getDeviceValue() {
        return deviceValue;
    }

    public String getSku() {
        return sku;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public void setDeviceValue(Double deviceValue) {
        this.deviceValue = deviceValue;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
