/*
 * Wraps a PopupWindow whose content is a vertical white LinearLayout of TextViews built by
 * setItems. The setters forward straight to the PopupWindow. selectedIndex is shared by the option
 * click handlers, showSelection and getSelectedIndex; a tap updates it, recolours the options,
 * dismisses the popup and then calls the listener with the option's position.
 */
package xt.pasate.typical.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import xt.pasate.typical.R;

/**
 * A popup list of options; a tap selects one, closes the popup and tells the listener. The first
 * option is selected until another is chosen.
 */
public class FilterPopup {

    public interface OnSelectListener {
        void onSelect(int index);
    }

    public Context context;
    public PopupWindow popupWindow;
    public LinearLayout content;
    public OnSelectListener listener;
    /**
     * Starts at 0 and is kept when setItems rebuilds the options, so after a shorter list it can
     * point past the end and no option is highlighted.
     */
    public int selectedIndex;

    public FilterPopup(Context context) {
        this.context = context;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // PopupWindow(View) starts with zero width and height, so setWidth and setHeight are
        // needed before showing.
        popupWindow = new PopupWindow(content);
    }

    public void setHeight(int height) {
        popupWindow.setHeight(height);
    }

    public void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    public void setOutsideTouchable(boolean touchable) {
        popupWindow.setOutsideTouchable(touchable);
    }

    public void setClippingEnabled(boolean enabled) {
        popupWindow.setClippingEnabled(enabled);
    }

    public void setAnimationStyle(int style) {
        popupWindow.setAnimationStyle(style);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<FilterItem> items) {
        // Old options go first, so a second call replaces the list instead of appending.
        content.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView option = new TextView(context);
            option.setText(items.get(i).name);
            option.setGravity(Gravity.CENTER);
            // Height 0 with weight 1 shares the popup's height equally: a 600 px popup with 4
            // options gives each 150 px.
            option.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = index;
                    showSelection();
                    // The listener runs after the recolouring and the dismiss, so getSelectedIndex
                    // already returns the new index.
                    popupWindow.dismiss();
                    if (listener != null) {
                        listener.onSelect(index);
                    }
                }
            });
            content.addView(option);
        }
        showSelection();
    }

    public void showSelection() {
        // The option at selectedIndex gets main_color and the rest color_333; the cast holds
        // because setItems adds only TextViews.
        for (int i = 0; i < content.getChildCount(); i++) {
            ((TextView) content.getChildAt(i)).setTextColor(context.getResources()
                    .getColor(i == selectedIndex ? R.color.main_color : R.color.color_333));
        }
    }

    public void showAtLocation(View parent, int x, int y) {
        // With NO_GRAVITY, x and y are offsets from the top-left of the screen; parent only
        // supplies the window token.
        popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
