/* Stand-in for MPAndroidChart's PieData (the library is not served here): the one data set of a pie
 * chart. */
package com.github.mikephil.charting.data;

public class PieData extends ChartData<PieDataSet> {

    public PieData(PieDataSet dataSet) {
        super(dataSet);
    }

    public PieDataSet getDataSet() {
        return getDataSetByIndex(0);
    }
}
