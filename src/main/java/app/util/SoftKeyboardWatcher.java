/*
 * Infers soft-keyboard visibility and height from layout changes of a view's root. On each layout
 * it compares the root height with the bottom of the visible window frame, discounts the
 * navigation bar when that gap has matched the bar's height, and reports to a listener. State
 * lives in the public instance fields, which every listener registered by watchKeyboard on this
 * instance reads and updates. The listener is called only when visibility flips or the keyboard
 * height changes while it is shown.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

public class SoftKeyboardWatcher {

    public interface OnKeyboardChangeListener {
        /**
         * 当键盘切换状态时
         *
         * @param show           键盘是否显示
         * @param height         键盘高度
         * @param currentTabTopY 输入框底部超出可见区域底部的距离
         */
        void onKeyboardChanged(boolean show, int height, int currentTabTopY);
    }

    /**
     * 键盘高度
     */
    public int keyboardHeight = 0;
    /**
     * 键盘高度是否发生变化
     */
    public boolean navigationBarShown = false;
    /**
     * 虚拟导航栏是否占用屏幕底部
     */
    public boolean keyboardHeightChanged = false;
    // 虚拟导航栏高度
    public int navigationBarHeight = 0;

    // 键盘默认状态
    public boolean keyboardVisible = false;

    /**
     * Attaches a layout listener to the root view; nothing here removes it, so calling this again
     * adds another listener that shares these fields.
     */
    public void watchKeyboard(View currentTab, OnKeyboardChangeListener listener) {
        if (currentTab == null || listener == null) return;
        final View rootView = currentTab.getRootView();
        if (rootView == null) return;

        // Read once here; later changes to the navigation bar size are not picked up by the
        // listener.
        navigationBarHeight = getNavigationBarHeight(currentTab.getContext());
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int height = rootView.getHeight();
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                boolean keyboardShownOld = keyboardVisible;
                boolean keyboardShown = false;
                //判断虚拟导航栏是否占用底部空间
                if (height - rect.bottom == navigationBarHeight) {
                    // A gap exactly equal to the bar height means only the bar covers the bottom;
                    // a gap of 0 clears the flag, and any other gap keeps the previous value so an
                    // open keyboard does not reset it.
                    keyboardHeightChanged = true;
                } else if (height - rect.bottom == 0) {
                    keyboardHeightChanged = false;
                }

                // 不计算虚拟导航栏高度
                height = height - (keyboardHeightChanged ? navigationBarHeight : 0);
                int keyboardHeightNew = 0;
                // Example: root 2000, bar 100, keyboard open with rect.bottom 1100; the flag was
                // set while only the bar showed, so height becomes 1900 and keyboardHeightNew is
                // 800.
                if (height > rect.bottom) {
                    keyboardHeightNew = height - rect.bottom;
                    if (keyboardHeight != keyboardHeightNew) {
                        // Set true when the measured keyboard height differs from the stored one,
                        // which triggers a callback below even if visibility is unchanged.
                        navigationBarShown = true;
                        keyboardHeight = keyboardHeightNew;
                    } else {
                        navigationBarShown = false;
                    }
                    keyboardShown = true;
                }
                int[] location = new int[2];
                currentTab.getLocationOnScreen(location);
                // 当键盘状态改变 或者 键盘高度改变才回调状态
                if (keyboardShownOld != keyboardShown || (keyboardShown && navigationBarShown)) {
                    if (listener != null) {
                        // The third argument is the tab's bottom edge on screen minus the visible
                        // bottom: a tab at y 1000 with height 200 over rect.bottom 1100 gives 100
                        // pixels hidden, and a negative value means it is fully visible.
                        listener.onKeyboardChanged(keyboardShown, keyboardHeightNew, currentTab.getHeight() + location[1] - rect.bottom);
                    }
                    // keyboardVisible changes only when a callback fires, keeping the reported
                    // state for the next comparison.
                    keyboardVisible = keyboardShown;
                }
            }
        });
    }

    /**
     * 获取虚拟导航栏高度
     */

    public static int getNavigationBarHeight(Context context) {
        if (context == null) return 0;

        Resources resources = context.getResources();
        // Looks the height up by name among the platform's own dimension resources rather than the
        // app's.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
}
