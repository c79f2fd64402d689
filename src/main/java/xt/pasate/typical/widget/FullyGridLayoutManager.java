package xt.pasate.typical.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid for a RecyclerView inside a scrolling parent: the list takes the full height of all its
 * rows and does not scroll itself.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling is off so the outer scroller takes vertical drags. Horizontal
        // scrolling is unchanged.
        return false;
    }
}
