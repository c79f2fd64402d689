// Stand-in for SuperTextView's SuperButton (com.allen.library), not served here: a button whose background is a shape
// filled with a solid colour or a gradient; setUseShape() applies what the setters chose.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SuperButton extends AppCompatButton {

    private int solidColor;
    private int gradientStartColor;
    private int gradientEndColor;
    private boolean useGradient;

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        useGradient = false;
        return this;
    }

    public SuperButton setShapeGradientStartColor(int color) {
        gradientStartColor = color;
        useGradient = true;
        return this;
    }

    public SuperButton setShapeGradientEndColor(int color) {
        gradientEndColor = color;
        useGradient = true;
        return this;
    }

    /** Fills the background shape (the layout's own shape when it has one, so its corners stay) with the chosen colours. */
    public void setUseShape() {
        Drawable background = getBackground();
        GradientDrawable shape = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        if (useGradient) {
            shape.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            shape.setColors(new int[]{gradientStartColor, gradientEndColor});
        } else {
            shape.setColor(solidColor);
        }
        setBackground(shape);
    }
}
