// Stand-in for SuperTextView (com.allen.library), not served here: a settings row with a label on the left (the layout's
// android:text) and a value on the right.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {

    private final TextView leftView;
    private final TextView rightView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftView = new TextView(context);
        rightView = new TextView(context);
        rightView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Only android:text is read, as the left label; the library's own attributes such as
        // sLeftTextString and sRightTextString are ignored in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftView.setText(a.getText(0));
        a.recycle();
        addView(leftView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public SuperTextView setRightString(CharSequence text) {
        rightView.setText(text);
        return this;
    }

    public SuperTextView setRightTextColor(int color) {
        rightView.setTextColor(color);
        return this;
    }
}
