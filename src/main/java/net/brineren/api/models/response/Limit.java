/*
 * Limits made up of an overall max and min amount plus nested Instapay and Pesonet objects. It
 * arrives under the "data" key of a LimitService.
 */
package net.brineren.api.models.response;

public class Limit {
    private float maxAmount;
    private float minAmount;
    private Instapay instapay;
    private Pesonet pesonet;

    public Instapay getInstapay() {
        return instapay;
    }

    public float getMaxAmount() {
        return maxAmount;
    }

    public float getMinAmount() {
        return minAmount;
    }

    public Pesonet getPesonet() {
        return pesonet;
    }

    public void setInstapay(Instapay instapay) {
        this.instapay = instapay;
    }

    public void setMaxAmount(float maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(float minAmount) {
        this.minAmount = minAmount;
    }

    public void setPesonet(Pesonet pesonet) {
        this.pesonet = pesonet;
    }
}
