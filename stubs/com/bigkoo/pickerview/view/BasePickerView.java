// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: a panel shown at the bottom of the activity over a dimmed screen.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePickerView {

    protected final Context context;
    private final boolean cancelable;
    private FrameLayout overlay;

    protected BasePickerView(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    /** The panel to show. */
    protected abstract View createContentView();

    /**
     * The panel appears and disappears at once here, while the library slides it in from the
     * bottom and out again.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup root = ((Activity) context).findViewById(android.R.id.content);
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setClickable(true);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        View content = createContentView();
        content.setClickable(true);
        overlay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return overlay != null && overlay.getParent() != null;
    }

    public void dismiss() {
        if (isShowing()) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}
