package xt.pasate.typical.widget.downMenu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.callback.IndexPredicate;
import app.listener.ClickListener;
import app.util.ScreenUtils2;
import xt.pasate.typical.R;

/**
 * Filter bar: a row of tabs above a content view. A tap on a tab drops its filter view down over
 * the content (with a dimmed mask); a tap on the same tab or on the mask closes it again.
 * <p>
 * The tab row holds a divider between two tabs, so tab n is child 2n of the row: the index taken
 * by setTabTextColor/setTabDefaultColor is that child index (0, 2, 4, ...), while the
 * IndexPredicate is asked with the tab number n. A tab shows the highlight colour while it is open
 * or while it is marked as filtering.
 */
public class DropDownMenuVolunteer extends LinearLayout {

    public LinearLayout tabMenuView;
    public FrameLayout containerView;
    public FrameLayout popupMenuViews;
    public View maskView;
    /**
     * Child index of the open tab in tabMenuView, or -1 when the menu is closed.
     */
    public int currentTabPosition = -1;
    /**
     * Keyed by child index; setDropDownMenu does not clear it.
     */
    public SparseBooleanArray tabChecked = new SparseBooleanArray();
    public int textSelectedColor;
    public int textUnselectedColor;
    public int dividerColor;
    public IndexPredicate dropDownListener;
    public ClickListener dropCloseListener;

    public DropDownMenuVolunteer(Context context) {
        this(context, null);
    }

    public DropDownMenuVolunteer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenuVolunteer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        textSelectedColor = ContextCompat.getColor(context, R.color.main_color);
        textUnselectedColor = ContextCompat.getColor(context, R.color.color_333);
        dividerColor = ContextCompat.getColor(context, R.color.colorDivider);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View underLine = new View(context);
        underLine.setBackgroundColor(dividerColor);
        addView(underLine, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(1)));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * tabTexts gives the tabs, popupViews the view each one drops down (a tab without one opens
     * nothing), contentView the view under the menu.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        // The old tabs are gone, so no tab is open.
        currentTabPosition = -1;
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
            // A tab marked before the menu was set up keeps its mark.
            updateTab(i * 2);
        }
        // containerView stacks its children in add order: content, then mask, then popups, so an
        // open popup sits above the mask, which sits above the content.
        containerView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // Popup n belongs to tab n. Extra popups are never shown, and a tab past the end of the
        // list opens with no popup.
        for (View popupView : popupViews) {
            // A view can have only one parent; adding a view that still has one throws.
            if (popupView.getParent() != null) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addTab(List<String> tabTexts, int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(textUnselectedColor);
        int padding = ScreenUtils2.dpToPx(12);
        tab.setPadding(padding / 2, padding, padding / 2, padding);
        tab.setText(tabTexts.get(i));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });
        // Width 0 with weight 1 gives every tab an equal share of the row.
        tabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        // Dividers go only between tabs, so tab n lands at child 2n.
        if (i < tabTexts.size() - 1) {
            View divider = new View(getContext());
            divider.setBackgroundColor(dividerColor);
            LayoutParams params = new LayoutParams(ScreenUtils2.dpToPx(1), LayoutParams.MATCH_PARENT);
            params.topMargin = ScreenUtils2.dpToPx(12);
            params.bottomMargin = ScreenUtils2.dpToPx(12);
            tabMenuView.addView(divider, params);
        }
    }

    public void switchMenu(View target) {
        // Steps by 2 to skip the dividers; a view that is not one of the tabs does nothing.
        for (int i = 0; i < tabMenuView.getChildCount(); i = i + 2) {
            if (target != tabMenuView.getChildAt(i)) {
                continue;
            }
            if (currentTabPosition == i) {
                closeMenu();
                return;
            }
            // The listener can refuse; the menu then stays as it is, including another open tab.
            if (dropDownListener != null && !dropDownListener.test(i / 2)) {
                return;
            }
            openTab(i);
            return;
        }
    }

    public void openTab(int position) {
        int previous = currentTabPosition;
        currentTabPosition = position;
        // Child index 4 is tab 2, so popup 2 shows.
        int popupIndex = position / 2;
        // A tab with no popup still counts as open. It is highlighted, but no mask or popup shows,
        // so only a second tap on it closes it.
        boolean hasPopup = popupMenuViews != null && popupIndex < popupMenuViews.getChildCount();
        if (popupMenuViews != null) {
            for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
                popupMenuViews.getChildAt(i).setVisibility(i == popupIndex ? VISIBLE : GONE);
            }
            popupMenuViews.setVisibility(hasPopup ? VISIBLE : GONE);
            maskView.setVisibility(hasPopup ? VISIBLE : GONE);
        }
        // Repainted after currentTabPosition moves on, so the previous tab loses its highlight
        // unless it is marked.
        if (previous != -1) {
            updateTab(previous);
        }
        updateTab(position);
    }

    /**
     * Closes the open tab, if any. The close listener is told before the tab is let go, so it can
     * still mark the closing tab with setCurrentTabSelected.
     */
    public void closeMenu() {
        if (currentTabPosition == -1) {
            return;
        }
        if (popupMenuViews != null) {
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
        }
        if (dropCloseListener != null) {
            dropCloseListener.onClick();
        }
        int position = currentTabPosition;
        // Reset before the repaint, so the tab keeps its highlight only if it is marked.
        currentTabPosition = -1;
        updateTab(position);
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    /**
     * Marks the open tab as filtering (highlighted after it closes) or not.
     */
    public void setCurrentTabSelected(boolean selected) {
        // With no open tab there is nothing to mark.
        if (currentTabPosition != -1) {
            tabChecked.put(currentTabPosition, selected);
            updateTab(currentTabPosition);
        }
    }

    /**
     * Marks the tab at child index position as filtering.
     */
    public void setTabTextColor(int position) {
        // The mark is stored even when no tab exists at that index yet, and shows once
        // setDropDownMenu builds the tab.
        tabChecked.put(position, true);
        updateTab(position);
    }

    /**
     * Marks the tab at child index position as not filtering.
     */
    public void setTabDefaultColor(int position) {
        tabChecked.put(position, false);
        updateTab(position);
    }

    public void updateTab(int position) {
        // Out-of-range indexes are ignored. An odd index is a divider, which the instanceof check
        // skips.
        if (position < 0 || position >= tabMenuView.getChildCount()) {
            return;
        }
        View child = tabMenuView.getChildAt(position);
        if (child instanceof TextView) {
            boolean highlighted = position == currentTabPosition || tabChecked.get(position);
            ((TextView) child).setTextColor(highlighted ? textSelectedColor : textUnselectedColor);
        }
    }

    public void setOnDropDownListener(IndexPredicate listener) {
        this.dropDownListener = listener;
    }

    public void setOnDropCloseListener(ClickListener listener) {
        this.dropCloseListener = listener;
    }
}
