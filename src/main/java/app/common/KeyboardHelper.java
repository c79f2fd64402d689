/*
 * Hides the soft keyboard for whichever view has focus in an activity, using one shared instance
 * held by a nested holder class.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Stack;

/**
 * 屏幕键盘工具类（单例）
 */
public class KeyboardHelper {

    public KeyboardHelper() {
        new Stack<>();
    }

    /**
     * 单例持有类
     */
    public static class SingletonHolder {
        /**
         * Built when SingletonHolder is first loaded, which happens on the first getInstance call.
         */
        public static final KeyboardHelper instance = new KeyboardHelper();

        public static KeyboardHelper getInstance() {
            return instance;
        }
    }


    public static KeyboardHelper getInstance() {
        return SingletonHolder.getInstance();
    }


    public void hideKeyboard(Activity activity) {
        //拿到当前有焦点的view
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus or the input service is unavailable. HIDE_NOT_ALWAYS
        // leaves a keyboard that was shown with SHOW_FORCED open.
        if (view != null && imm != null) {
            //取消键盘
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
