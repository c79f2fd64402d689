/*
 * An ItemDecoration whose getItemOffsets reserves space after each item and whose onDraw fills
 * that same space with the constructor's paint. Both skip the last adapter position and views
 * without a position by the same test, so drawn strips match reserved gaps. The orientation is
 * compared with LinearLayoutManager.VERTICAL; any other value is handled as horizontal.
 */
package xt.pasate.typical.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of the given colour and thickness (px) after every item but the last: a line under each
 * row for a vertical list, a gap right of each item for a horizontal one.
 */
public class CommItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;
    public int orientation;
    /**
     * Thickness in pixels, used both as the reserved gap and as the drawn strip.
     */
    public int size;
    public Paint paint;

    public CommItemDecoration(Context context, int orientation, int color, int size) {
        this.context = context;
        this.orientation = orientation;
        this.size = size;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get a gap and position 4 none; a view whose
        // position is NO_POSITION also gets none.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts below the child's bottom margin, inside the gap reserved above,
                // and spans the parent's width minus its padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            } else {
                // In a horizontal list the strip sits past the right margin and spans only the
                // child's own height.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }
}
