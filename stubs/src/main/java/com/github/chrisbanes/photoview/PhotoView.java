/* Stand-in for PhotoView (the library is not served here): an image view that keeps its zoom scale
 * limits. Pinch and double-tap zoom are not implemented. */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    private float minimumScale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    /** The scales must stay ordered: minimum < medium < maximum. */
    public void setMediumScale(float mediumScale) {
        checkOrder(minimumScale, mediumScale, maximumScale);
        this.mediumScale = mediumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        checkOrder(minimumScale, mediumScale, maximumScale);
        this.maximumScale = maximumScale;
    }

    private static void checkOrder(float minimum, float medium, float maximum) {
        if (minimum >= medium || medium >= maximum) {
            throw new IllegalArgumentException("Scales must be ordered: minimum < medium < maximum");
        }
    }
}
