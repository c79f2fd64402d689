/*
 * Shared base for the screens. onCreate registers the activity with ActivityUtils, sets and binds
 * the layout, then runs empty hooks in a fixed order for subclasses to override. onDestroy
 * unregisters it. The class also offers the stored token, toasts, a wait dialog, colour lookup and
 * delayed posting to the main thread.
 */
package xt.pasate.typical.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.kongzue.dialogx.dialogs.WaitDialog;

import app.util.ActivityUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import butterknife.ButterKnife;

/**
 * Sets the layout, binds its views and calls the screen's hooks in order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected Context mContext;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        // Added before any hook runs, so an activity started from a hook through ActivityUtils is
        // launched from this one as the top entry.
        ActivityUtils.getActivityList().add(this);
        setContentView(getLayoutId());
        // Binding needs the views from setContentView, and it comes before the hooks so they can
        // use the bound fields.
        ButterKnife.bind(this);
        // All hooks run inside onCreate, before the activity is started, and each may rely on what
        // the earlier ones set up.
        init();
        initViews();
        initTitle();
        initPresenter();
        initListeners();
        initData();
        loadData();
        onLoaded();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so the list holds only activities not yet destroyed.
        // finishActivitiesExcept walks a copy because of this removal.
        ActivityUtils.getActivityList().remove(this);
        super.onDestroy();
    }

    public void init() {
    }

    public void initViews() {
    }

    public void initTitle() {
    }

    public void initPresenter() {
    }

    public void initListeners() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void onLoaded() {
    }

    public String getToken() {
        return PreferenceUtils.getString("token");
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    public void showLoading() {
        WaitDialog.show(this, "");
    }

    public void dismissLoading() {
        WaitDialog.dismiss(this);
    }

    public int resolveColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public void runDelayed(Runnable runnable, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMs);
    }
}
