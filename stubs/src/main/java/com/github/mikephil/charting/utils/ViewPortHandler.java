/* Stand-in for MPAndroidChart's ViewPortHandler (the library is not served here): holds the area
 * of a chart view inside its padding where the data is drawn. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    public RectF getContentRect() {
        return contentRect;
    }

    public void setContent(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }
}
