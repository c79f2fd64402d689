/*
 * A SeekBar that, after its normal drawing, draws the current progress number centred on the
 * thumb; with no thumb set, it draws nothing extra.
 */
package xt.pasate.typical.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.util.ScreenUtils2;

/**
 * SeekBar that writes its progress on the thumb.
 */
public class TextThumbSeekBar extends AppCompatSeekBar {

    public Paint textPaint;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(ScreenUtils2.dpToPx(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable thumb = getThumb();
        if (thumb == null) {
            return;
        }
        Rect bounds = thumb.getBounds();
        // Thumb bounds are in track coordinates, which the SeekBar draws shifted by left padding
        // minus thumb offset; the same shift puts x on the thumb's centre.
        float x = getPaddingLeft() - getThumbOffset() + bounds.exactCenterX();
        // Subtracting half of descent plus ascent (ascent is negative) lowers the baseline so that
        // the text's vertical middle sits on the thumb's centre.
        float y = getPaddingTop() + bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(String.valueOf(getProgress()), x, y, textPaint);
    }
}
