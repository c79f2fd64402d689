// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview), not served here: a horizontal list that centres one
// item at a time (the current item) and tells listeners when the current item changes.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }

    private final LinearLayoutManager layoutManager;
    private SnapHelper snapHelper;
    private DiscreteScrollItemTransformer transformer;
    private final List<OnItemChangedListener> listeners = new ArrayList<>();
    private int currentPosition;
    private int notifiedPosition = NO_POSITION;
    // New data makes the current item new too: the next layout tells the listeners again.
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifiedPosition = NO_POSITION;
            int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
            if (currentPosition >= count) {
                currentPosition = Math.max(0, count - 1);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The list is always horizontal in this stub. The library can also lay items out
        // vertically through its orientation setting.
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        setSlideOnFling(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyTransform();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View centre = snapHelper.findSnapView(layoutManager);
                    if (centre != null) {
                        currentPosition = getChildAdapterPosition(centre);
                    }
                    notifyCurrentItem();
                }
            }
        });
    }

    /** When true a fling may travel past several items; otherwise each swipe moves by one. */
    public void setSlideOnFling(boolean slideOnFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = slideOnFling ? new LinearSnapHelper() : new PagerSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.transformer = transformer;
        applyTransform();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        notifiedPosition = NO_POSITION;
    }

    @Override
    public void scrollToPosition(int position) {
        currentPosition = position;
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) {
            return;
        }
        // Side padding of half the free width lets the first and last items reach the centre.
        int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
        // This stub centres the end items by overwriting the view's left and right padding. The
        // library leaves the padding alone and centres items in its own layout manager.
        if (side != getPaddingLeft() || side != getPaddingRight()) {
            post(new Runnable() {
                @Override
                public void run() {
                    int pad = Math.max(0, (getWidth() - (getChildCount() > 0 ? getChildAt(0).getWidth() : 0)) / 2);
                    setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
                    layoutManager.scrollToPositionWithOffset(currentPosition, 0);
                }
            });
        }
        applyTransform();
        if (getScrollState() == SCROLL_STATE_IDLE) {
            notifyCurrentItem();
        }
    }

    private void applyTransform() {
        if (transformer == null) {
            return;
        }
        float centre = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCentre = (child.getLeft() + child.getRight()) / 2f;
            // The position is not clamped here, so an item two widths from the centre gets ±2. The
            // library limits the value it passes to the range -1 to 1.
            transformer.transformItem(child, child.getWidth() == 0 ? 0 : (childCentre - centre) / child.getWidth());
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyCurrentItem() {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || currentPosition < 0 || currentPosition >= adapter.getItemCount()
                || currentPosition == notifiedPosition) {
            return;
        }
        notifiedPosition = currentPosition;
        ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
        for (OnItemChangedListener listener : new ArrayList<>(listeners)) {
            listener.onCurrentItemChanged(holder, currentPosition);
        }
    }
}
