/* Stand-in for MPAndroidChart v3.0.x's IAxisValueFormatter (the library is not served here): turns
 * a position on an axis into its label text. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
