package net.brineren.api.models.response;

/**
 * Amount range of the Pesonet gateway inside Limit.
 */
public class Pesonet {
    private float min;
    private float max;

    public float getMax() {
        return max;
    }

    public float getMin() {
        return min;
    }
}
