package app.util;

/**
 * 防止重复点击
 */
public class ClickUtils {

    /**
     * Clicks closer together than this count as one.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * This is shared by every caller, so a click on one button also blocks a different one for 500
     * ms.
     */
    public static long lastClickTime = 0;

    /**
     * True when the last accepted click was less than MIN_CLICK_DELAY_TIME ago; the caller then
     * ignores this click. The first click is always accepted.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime. With taps 300 ms apart, the taps at 0, 600 and
        // 1200 pass.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
