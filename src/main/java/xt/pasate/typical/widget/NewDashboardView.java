/*
 * A custom View drawn entirely from the DashboradBean given to setDashboradBean. onMeasure asks
 * for a default width of dpToPx(200) and, for a half gauge or no bean, about half that height,
 * otherwise a square. onDraw fits a circle inside the stroke, paints each HighlightCR as a stroked
 * arc, then walks big times small tick positions over allAngle, with long labelled ticks at every
 * small-th step and short ticks between.
 */
package xt.pasate.typical.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import app.util.ScreenUtils2;
import xt.pasate.typical.bean.DashboradBean;
import xt.pasate.typical.bean.HighlightCR;

/**
 * Gauge: the coloured arcs of the bean (HighlightCR angles are canvas angles, 0 = three o'clock,
 * clockwise), and inside them a scale over allAngle degrees with bigSliceCount labelled ticks
 * from minValue to maxValue, each division cut into smallSliceCount parts. A half gauge is the
 * upper half circle, its scale running from nine to three o'clock; a full one is centred with its
 * gap at the bottom.
 */
public class NewDashboardView extends View {

    /**
     * Nothing is drawn while null; measuring then assumes a half gauge.
     */
    public DashboradBean dashboradBean;
    public Paint arcPaint;
    public Paint tickPaint;
    public Paint textPaint;
    public RectF oval = new RectF();

    public NewDashboardView(Context context) {
        this(context, null);
    }

    public NewDashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewDashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        // Arc thickness; onDraw also uses it to inset the circle and the tick ring.
        arcPaint.setStrokeWidth(ScreenUtils2.dpToPx(10));
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.parseColor("#BBBBBB"));
        tickPaint.setStrokeWidth(ScreenUtils2.dpToPx(1));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(ScreenUtils2.dpToPx(9));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDashboradBean(DashboradBean dashboradBean) {
        this.dashboradBean = dashboradBean;
        // requestLayout is needed because isHalf changes the measured height; invalidate redraws
        // the new values.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(ScreenUtils2.dpToPx(200), widthMeasureSpec);
        boolean half = dashboradBean == null || dashboradBean.isHalf();
        // Example: a 600 px width asks for 300 px plus dpToPx(10) when half, and 600 px when full.
        int height = resolveSize(half ? width / 2 + ScreenUtils2.dpToPx(10) : width, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dashboradBean == null) {
            return;
        }
        boolean half = dashboradBean.isHalf();
        float stroke = arcPaint.getStrokeWidth();
        // A half radius must fit half the width and the height less one stroke, then loses one
        // more stroke so the rim stays inside. Example: width 600, height 330, stroke 30: min(300,
        // 300) - 30 = 270, centre at y 300.
        float radius = half ? Math.min(getWidth() / 2f, getHeight() - stroke) - stroke
                : Math.min(getWidth(), getHeight()) / 2f - stroke;
        // A view too small for the stroke is left blank rather than drawing an inverted oval.
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = half ? stroke + radius : getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        List<HighlightCR> arcs = dashboradBean.getHighlightCRList();
        if (arcs != null) {
            // Later arcs are drawn over earlier ones.
            for (HighlightCR arc : arcs) {
                arcPaint.setColor(arc.getColor());
                canvas.drawArc(oval, arc.getStartAngle(), arc.getSweepAngle(), false, arcPaint);
            }
        }

        int allAngle = dashboradBean.getAllAngle();
        int big = dashboradBean.getBigSliceCount();
        // At least one part per division, so the modulo below never divides by zero.
        int small = Math.max(1, dashboradBean.getSmallSliceCount());
        if (big <= 0 || allAngle <= 0) {
            return;
        }
        // Example: a full gauge with allAngle 270 starts at 90 + 45 = 135 degrees and ends at 405,
        // leaving a 90 degree gap centred at the bottom; a half gauge starts at 180 whatever
        // allAngle is.
        float start = half ? 180 : 90 + (360 - allAngle) / 2f;
        float outer = radius - stroke;
        float bigLength = ScreenUtils2.dpToPx(8);
        float smallLength = ScreenUtils2.dpToPx(4);
        int count = big * small;
        // i runs to count inclusive so both ends get a tick; big 5 and small 4 give 21 ticks, long
        // ones at i = 0, 4, 8, 12, 16, 20.
        for (int i = 0; i <= count; i++) {
            double angle = Math.toRadians(start + allAngle * i / (float) count);
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            boolean isBig = i % small == 0;
            float inner = outer - (isBig ? bigLength : smallLength);
            canvas.drawLine(cx + outer * cos, cy + outer * sin, cx + inner * cos, cy + inner * sin, tickPaint);
            if (isBig) {
                // Integer maths, multiplied before dividing. Example: min 0, max 750, big 5, small
                // 4: at i = 8, i / small is 2, giving 750 * 2 / 5 = 300.
                int value = dashboradBean.getMinValue()
                        + (dashboradBean.getMaxValue() - dashboradBean.getMinValue()) * (i / small) / big;
                // Labels sit one text size further in than the tick's inner end; adding half the
                // text size to y roughly centres the baseline text on that point.
                float textRadius = inner - textPaint.getTextSize();
                canvas.drawText(String.valueOf(value), cx + textRadius * cos,
                        cy + textRadius * sin + textPaint.getTextSize() / 2, textPaint);
            }
        }
    }
}
