// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: a bar chart.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends Chart<BarData> {

    private boolean drawBarShadow;
    private boolean drawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float halfWidth = data.getBarWidth() / 2;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = toPixelX(e.getX() - halfWidth);
                float right = toPixelX(e.getX() + halfWidth);
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float top = toPixelY(Math.max(e.getY(), 0));
                float bottom = Math.min(toPixelY(Math.min(e.getY(), 0)), content.bottom);
                paint.setColor(set.getColor());
                canvas.drawRect(left, top, right, bottom, paint);
                // Negative bars get the same placement as positive ones, measured from the bar's
                // top, whereas MPAndroidChart flips the offset for negative values so their label
                // sits beyond the bar's lower end.
                float valueY = drawValueAboveBar ? top - 4 * density : top + set.getValueTextSize() * density + 2 * density;
                drawValue(canvas, set, e.getY(), (left + right) / 2, valueY);
            }
        }
    }
}
