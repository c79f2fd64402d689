// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served here: a chart view that keeps its data and settings and
// draws them plainly (grid, axis lines, x labels, values); no touch handling, no legend.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    /**
     * The description and the legend are kept only so callers can configure them; nothing here
     * draws them, while MPAndroidChart draws both by default.
     */
    private Description description = new Description();
    private final Legend legend = new Legend();
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);

    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected final RectF content = new RectF();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public Chart(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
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

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /**
     * Touch and drag flags are stored and never read; this view handles no gestures, so the
     * library's dragging, zooming and tap highlighting never happen whatever these are set to.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        animatePhase(durationMillis, easing, true, false);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animatePhase(durationMillis, easing, false, true);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, Easing.Linear, true, false);
        animatePhase(durationMillisY, Easing.Linear, false, true);
    }

    private void animatePhase(int durationMillis, Easing.EasingFunction easing, final boolean x, final boolean y) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (x) {
                    phaseX = value;
                }
                if (y) {
                    phaseY = value;
                }
                invalidate();
            }
        });
        animator.start();
    }

    /** Draws the series into the content rectangle, using toPixelX/toPixelY. */
    protected abstract void drawData(Canvas canvas);

    protected float toPixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float toPixelY(float y) {
        return content.bottom - (y - yMin) * phaseY / (yMax - yMin) * content.height();
    }

    /** Entries of a series drawn so far: all of them unless an x animation is running. */
    protected int visibleCount(IDataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * phaseX);
    }

    protected void drawValue(Canvas canvas, IDataSet<?> set, float value, float px, float py) {
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        ValueFormatter formatter = set.getValueFormatter();
        textPaint.setColor(Color.rgb(63, 63, 63));
        textPaint.setTextSize(set.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
        canvas.drawText(formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value), px, py, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(10 * density);
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(noDataTextColor);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = 0f;
        float maxY = 0f;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : minX - 0.5f;
        xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : maxX + 0.5f;
        yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : minY;
        yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : maxY + (maxY - yMin) * 0.15f;
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }

        boolean xLabels = xAxis.isEnabled() && xAxis.isDrawLabelsEnabled();
        // Only TOP moves the x labels above the content; any other position, BOTH_SIDED or an
        // INSIDE one included, is drawn at the bottom here.
        boolean xAtTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float labelRoom = 1.8f * textPaint.getTextSize();
        float top = getPaddingTop() + textPaint.getTextSize() * 1.5f + (xLabels && xAtTop ? labelRoom : 0);
        float bottom = getHeight() - getPaddingBottom() - (xLabels && !xAtTop ? labelRoom : 0);
        float left = getPaddingLeft() + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()
                ? textPaint.measureText(String.valueOf((int) yMax)) + 6 * density : 0);
        float right = getWidth() - getPaddingRight();
        content.set(left, top, right, Math.max(top + 1, bottom));

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        if (axisLeft.isEnabled()) {
            // Y labels split the range into equal steps from yMin to yMax, so their values are not
            // rounded; the library picks rounded step sizes instead unless the label count is
            // forced.
            int count = Math.max(2, axisLeft.getLabelCount());
            for (int i = 0; i < count; i++) {
                float value = yMin + i * (yMax - yMin) / (count - 1);
                float y = content.bottom - i * content.height() / (count - 1);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(axisLeft.getGridColor());
                    paint.setStrokeWidth(axisLeft.getGridLineWidth() * density);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
                if (axisLeft.isDrawLabelsEnabled()) {
                    ValueFormatter formatter = axisLeft.getValueFormatter();
                    textPaint.setColor(Color.BLACK);
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(formatter != null ? formatter.getFormattedValue(value) : String.valueOf((int) value),
                            content.left - 3 * density, y + textPaint.getTextSize() / 3, textPaint);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                }
            }
            if (axisLeft.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
                paint.setColor(Color.GRAY);
                paint.setStrokeWidth(density);
                canvas.drawLine(content.left, toPixelY(0), content.right, toPixelY(0), paint);
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                paint.setColor(axisLeft.getAxisLineColor());
                paint.setStrokeWidth(axisLeft.getAxisLineWidth() * density);
                canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            }
        }
        // The right axis only ever gets its line; its labels and grid lines, which MPAndroidChart
        // draws by default, are never drawn.
        if (axisRight.isEnabled() && axisRight.isDrawAxisLineEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            paint.setStrokeWidth(axisRight.getAxisLineWidth() * density);
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
        // X grid lines and labels sit only at the x values of the first series, not at the evenly
        // spaced positions the library works out from the axis range and granularity.
        IDataSet<? extends Entry> first = data.getDataSets().get(0);
        if (xAxis.isEnabled()) {
            for (int i = 0; i < first.getEntryCount(); i++) {
                float x = first.getEntryForIndex(i).getX();
                float px = toPixelX(x);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(xAxis.getGridColor());
                    paint.setStrokeWidth(xAxis.getGridLineWidth() * density);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                if (xLabels) {
                    ValueFormatter formatter = xAxis.getValueFormatter();
                    textPaint.setColor(Color.BLACK);
                    float y = xAtTop ? content.top - 0.6f * textPaint.getTextSize() : content.bottom + 1.3f * textPaint.getTextSize();
                    canvas.drawText(formatter != null ? formatter.getFormattedValue(x) : String.valueOf(x), px, y, textPaint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(xAxis.getAxisLineColor());
                paint.setStrokeWidth(xAxis.getAxisLineWidth() * density);
                float y = xAtTop ? content.top : content.bottom;
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        drawData(canvas);
    }
}
