/* Stand-in for MPAndroidChart v3.0.x's IValueFormatter (the library is not served here): turns an
 * entry's value into the text drawn next to it. One method, so a 4-argument lambda fits. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
