/*
 * An image view that follows the finger by moving its own X and Y, clamped to the parent's bounds.
 * onTouchEvent records the down point, ignores moves inside the system touch slop and then marks
 * the gesture as dragged; every event still goes to the superclass, which handles clicks, so a
 * click listener can call isDragged to tell a drag from a tap.
 */
package xt.pasate.typical.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating image that can be dragged around its parent. A gesture that moved it counts as a drag,
 * not a click: isDragged() tells the click listener which it was.
 */
public class DragView extends AppCompatImageView {

    public float downX;
    public float downY;
    public boolean dragged;
    public int touchSlop;

    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Being clickable makes the superclass accept ACTION_DOWN, so the rest of the gesture
        // keeps arriving here.
        setClickable(true);
    }

    public boolean isDragged() {
        return dragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Coordinates are relative to the view, which moves by the same offset, so the
                // down point stays under the finger. Example: down at x 10, finger moves 30 px
                // right: getX 40, dx 30, the view shifts 30 and the finger is back at 10.
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!dragged && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    break;
                }
                dragged = true;
                View parent = (View) getParent();
                // The view stays inside its parent.
                float x = Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth()));
                // Example: a 1920 px tall parent and a 200 px view keep y between 0 and 1720; a
                // parent smaller than the view gives a negative bound and max pins the view at 0.
                float y = Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight()));
                setX(x);
                setY(y);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
