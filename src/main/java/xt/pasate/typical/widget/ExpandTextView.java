/*
 * A text view whose single flag, expanded, chooses between unlimited lines with no ellipsis and
 * COLLAPSED_LINES lines ending in an ellipsis. The constructor starts it collapsed and installs a
 * click listener that flips the flag through setExpanded, the same method to call from code.
 */
package xt.pasate.typical.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text shown folded to a few lines; a tap unfolds it to its full length and another folds it
 * again.
 */
public class ExpandTextView extends AppCompatTextView {

    /**
     * Lines kept when folded; text past the fourth line is cut with an ellipsis at the end.
     */
    public static final int COLLAPSED_LINES = 4;

    public boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's usual text view styling for views inflated from
        // XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setExpanded(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setExpanded(!expanded);
            }
        });
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }
}
