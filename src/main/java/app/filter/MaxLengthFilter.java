package app.filter;

import android.text.InputFilter;

/**
 * Keeps the text at most max characters long; input beyond that is cut off.
 */
public class MaxLengthFilter extends InputFilter.LengthFilter {

    /**
     * max counts chars; a longer paste is truncated to fit, not rejected.
     */
    public MaxLengthFilter(int max) {
        super(max);
    }
}
