/* Stand-in for MPAndroidChart's BarChart (the library is not served here): keeps the BarData it is
 * given and draws its bars, value texts and x-axis labels. Zoom gestures are only kept as flags. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends Chart<BarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean pinchZoom = false;
    private boolean doubleTapToZoom = true;
    private boolean fitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoom = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    /** With fitBars the x range is widened by half a bar on each side so no bar is cut off. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
    }

    public boolean isFitBarsEnabled() {
        return fitBars;
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF content = viewPortHandler.getContentRect();
        float labelHeight = dp(xAxis.getTextSize()) * 1.6f;
        boolean drawXLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        float top = content.top + dp(16);
        float bottom = content.bottom - (drawXLabels && xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? labelHeight : 0);
        if (drawXLabels && xAxis.getPosition() == XAxis.XAxisPosition.TOP) top += labelHeight;

        float barWidth = data.getBarWidth();
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        for (BarDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
        float half = fitBars ? barWidth / 2f : 0f;
        float rangeStart = xMin - half;
        float xRange = Math.max(xMax + half - rangeStart, barWidth);
        float yRange = yMax - yMin == 0f ? 1f : yMax - yMin;
        float zeroY = bottom - (0f - yMin) / yRange * (bottom - top);

        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            paint.setTextSize(dp(set.getValueTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = content.left + (entry.getX() - barWidth / 2f - rangeStart) / xRange * content.width();
                float right = content.left + (entry.getX() + barWidth / 2f - rangeStart) / xRange * content.width();
                float y = bottom - (entry.getY() - yMin) / yRange * (bottom - top);
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(y, zeroY), right, Math.max(y, zeroY), paint);
                paint.setColor(set.getValueTextColor());
                String text = set.getValueFormatter().getFormattedValue(entry.getY(), entry, s, viewPortHandler);
                // Each value text sits just above the bar's upper edge, so a negative bar's value
                // lands above the zero line. MPAndroidChart draws negative values below the bar.
                if (text != null) canvas.drawText(text, (left + right) / 2f, Math.min(y, zeroY) - dp(4), paint);
            }
        }

        if (xAxis.isEnabled() && xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(content.left, zeroY, content.right, zeroY, paint);
        }
        if (drawXLabels && xMax >= xMin) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                    ? content.bottom - labelHeight / 4f : content.top + dp(16) + labelHeight * 0.75f;
            // Labels go at every whole x from the smallest to the largest entry, one per step.
            // MPAndroidChart instead spaces axis labels by its label count and granularity.
            for (int x = (int) Math.ceil(xMin); x <= xMax; x++) {
                String label = xAxis.getValueFormatter().getFormattedValue(x, xAxis);
                float cx = content.left + (x - rangeStart) / xRange * content.width();
                canvas.drawText(label, cx, labelY, paint);
            }
        }
    }
}
