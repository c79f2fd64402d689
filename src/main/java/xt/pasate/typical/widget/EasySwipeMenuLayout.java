/*
 * A ViewGroup that scrolls its own content sideways: scrollX 0 shows the content, scrollX equal to
 * menuWidth() shows the whole menu. onInterceptTouchEvent claims clearly horizontal moves,
 * onTouchEvent then follows the finger and on release starts a Scroller animation that
 * computeScroll applies frame by frame. A tap on the content while the menu is open is consumed to
 * close it.
 */
package xt.pasate.typical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Row with a menu behind it. The first child is the content and fills the row; the second child is
 * the menu, laid out right of the content. Swiping the row left slides the menu in, swiping it
 * right (or resetStatus) closes it. Swiping is allowed only while setCanRightSwipe(true).
 */
public class EasySwipeMenuLayout extends ViewGroup {

    /**
     * When false, moves are neither intercepted nor followed, so dragging cannot move the row; a
     * release still snaps it open or closed.
     */
    public boolean canRightSwipe = true;
    public int touchSlop;
    public Scroller scroller;
    public float downX;
    public float downY;
    public float lastX;
    public boolean swiping;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setCanRightSwipe(boolean canRightSwipe) {
        this.canRightSwipe = canRightSwipe;
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void resetStatus() {
        // Aborting first keeps a running animation from scrolling the row again on the next frame.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    public int menuWidth() {
        // Only the second child counts; with no menu this is 0, so a swipe cannot move the row.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) {
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // Example: a menu with layout_width 160 px is measured at exactly 160; wrap_content or
            // match_parent (lp.width <= 0) gets at most the row width. Its height is always the
            // row height.
            int menuWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit side by side from x 0; e.g. a 1080 px row with a 240 px menu puts the
            // menu at 1080 to 1320, which scrollX 240 brings into view.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = ev.getX();
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // A mostly horizontal move is a swipe and is taken from the children.
                if (canRightSwipe && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    // Keeps an enclosing list from taking the gesture back as a vertical scroll
                    // once the swipe has begun.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while the menu is open only closes it.
                if (getScrollX() > 0 && ev.getX() + getScrollX() < getWidth()) {
                    smoothScrollTo(0);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down reaches here only when no child consumed it; returning true keeps the
                // rest of the gesture coming to this view.
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!canRightSwipe) {
                    break;
                }
                // A leftward move lowers ev.getX(), so scroll grows and the menu slides in.
                // Example: scrollX 100, lastX 300, now 260 gives 140, then clamped to
                // 0..menuWidth().
                int scroll = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(scroll, menuWidth())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                // Past half of the menu it opens fully, otherwise it closes.
                smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
                return true;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void smoothScrollTo(int x) {
        // Animates over 200 ms from the current scroll to x; invalidate leads to the draw that
        // calls computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Params of any other kind fail this check, and the framework then converts them through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }
}
