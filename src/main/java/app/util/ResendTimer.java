package app.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import xt.pasate.typical.R;

/**
 * 短信验证码倒计时: while it runs, the button shows the seconds left in the hint colour and
 * cannot be clicked; when it ends, the button reads "重新获取" in the active colour again.
 */
public class ResendTimer extends CountDownTimer {

    public TextView button;
    public Activity activity;

    public ResendTimer(long millisInFuture, long countDownInterval, TextView button, Activity activity) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Taps are blocked for the whole countdown.
        button.setClickable(false);
        // Whole seconds, rounded down: 59,800 ms left shows "59s后重新获取".
        button.setText(millisUntilFinished / 1000 + "s后重新获取");
        button.setTextColor(ContextCompat.getColor(activity, R.color.textColorHint));
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        // The button is unlocked only here. A cancelled CountDownTimer never calls onFinish, so
        // after cancel it stays unclickable.
        button.setClickable(true);
        button.setTextColor(ContextCompat.getColor(activity, R.color.blue28f));
    }
}
