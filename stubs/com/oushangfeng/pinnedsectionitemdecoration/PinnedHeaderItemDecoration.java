// Stand-in for PinnedSectionItemDecoration (com.oushangfeng.pinnedsectionitemdecoration), not served here: keeps the header of the
// section at the top of a RecyclerView pinned while its items scroll under it, draws an optional divider under each item and
// reports taps on the pinned header.
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickListener;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    private final int headerType;
    private final int dividerId;
    private final boolean headerClickDisabled;
    private final OnHeaderClickListener headerClickListener;

    private Drawable divider;
    private RecyclerView attachedTo;
    private GestureDetector gestureDetector;
    private RecyclerView.Adapter boundAdapter;
    private RecyclerView.ViewHolder pinnedHolder;
    private int pinnedPosition = RecyclerView.NO_POSITION;
    private final Rect pinnedRect = new Rect();
    private boolean tapHandled;

    private PinnedHeaderItemDecoration(Builder builder) {
        headerType = builder.headerType;
        dividerId = builder.dividerId;
        headerClickDisabled = builder.headerClickDisabled;
        headerClickListener = builder.headerClickListener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Drawable d = divider(parent);
        outRect.set(0, 0, 0, d == null ? 0 : d.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Drawable d = divider(parent);
        if (d == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            d.setBounds(child.getLeft(), top, child.getRight(), top + d.getIntrinsicHeight());
            d.draw(c);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        attach(parent);
        pinnedRect.setEmpty();
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = RecyclerView.NO_POSITION;
        for (int p = first; p >= 0; p--) {
            if (p < adapter.getItemCount() && adapter.getItemViewType(p) == headerType) {
                header = p;
                break;
            }
        }
        if (header == RecyclerView.NO_POSITION) {
            return;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (adapter != boundAdapter || pinnedHolder == null) {
            pinnedHolder = adapter.createViewHolder(parent, headerType);
            boundAdapter = adapter;
            pinnedPosition = RecyclerView.NO_POSITION;
        }
        View view = pinnedHolder.itemView;
        if (header != pinnedPosition || view.getWidth() != width) {
            adapter.bindViewHolder(pinnedHolder, header);
            pinnedPosition = header;
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, width, view.getMeasuredHeight());
        }
        // The next section's header pushes the pinned one up as it arrives.
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && position > header && adapter.getItemViewType(position) == headerType) {
                offset = Math.min(0, child.getTop() - view.getHeight());
                break;
            }
        }
        int left = parent.getPaddingLeft();
        int top = parent.getPaddingTop() + offset;
        c.save();
        c.translate(left, top);
        view.draw(c);
        c.restore();
        pinnedRect.set(left, top, left + width, top + view.getHeight());
    }

    private Drawable divider(RecyclerView parent) {
        if (divider == null && dividerId != 0) {
            divider = ContextCompat.getDrawable(parent.getContext(), dividerId);
        }
        return divider;
    }

    private void attach(RecyclerView parent) {
        if (attachedTo == parent) {
            return;
        }
        attachedTo = parent;
        parent.addOnItemTouchListener(this);
        gestureDetector = new GestureDetector(parent.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (pinnedRect.contains((int) e.getX(), (int) e.getY())) {
                    tapHandled = true;
                    View view = pinnedHolder.itemView;
                    // This stub always reports the whole header view and that view's own id. The
                    // library can also report taps on chosen child views of the header, by their
                    // ids.
                    headerClickListener.onHeaderClick(view, view.getId(), pinnedPosition);
                }
                return tapHandled;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (pinnedRect.contains((int) e.getX(), (int) e.getY())) {
                    tapHandled = true;
                    View view = pinnedHolder.itemView;
                    headerClickListener.onHeaderLongClick(view, view.getId(), pinnedPosition);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (headerClickDisabled || headerClickListener == null || pinnedRect.isEmpty()) {
            return false;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            tapHandled = false;
        }
        gestureDetector.onTouchEvent(e);
        // A tap on the pinned header is its own, not the item's under it.
        return tapHandled;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public static class Builder {

        private final int headerType;
        private int dividerId;
        private boolean headerClickDisabled;
        private OnHeaderClickListener headerClickListener;

        /** headerType is the adapter view type of the header rows. */
        public Builder(int headerType) {
            this.headerType = headerType;
        }

        /** A drawable drawn under every row. */
        public Builder setDividerId(int dividerId) {
            this.dividerId = dividerId;
            return this;
        }

        public Builder disableHeaderClick(boolean disable) {
            headerClickDisabled = disable;
            return this;
        }

        public Builder setHeaderClickListener(OnHeaderClickListener listener) {
            headerClickListener = listener;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
