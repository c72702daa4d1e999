package net.brineren.api.models.response;

/**
 * Amount range of the Instapay gateway inside Limit.
 */
public class Instapay {
    private float min;
    private float max;

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }
}
