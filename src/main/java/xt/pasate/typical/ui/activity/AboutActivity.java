package xt.pasate.typical.ui.activity;

import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import app.event.StatusEvent;
import app.util.AppUtils;
import app.util.PreferenceUtils;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;

/**
 * 关于我们: the app's name and version, and logging out. Logging out drops the stored token,
 * tells the other screens with StatusEvent(0) and returns RESULT_OK, on which the caller clears
 * its header.
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_logout)
    public TextView tvLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        mTitle.setText("关于我们");
        tvName.setText(AppUtils.getAppName());
        // If the package lookup fails, the version text is left unset and the screen still opens.
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only a logged-in user has something to log out of.
        tvLogout.setVisibility(TextUtils.isEmpty(getToken()) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_logout:
                // The token is removed before StatusEvent(0) is posted, so any subscriber that
                // reads the token during the event already finds it gone.
                PreferenceUtils.remove("token");
                EventBus.getDefault().post(new StatusEvent(0));
                // Only logout sets RESULT_OK. Leaving by back returns the default RESULT_CANCELED,
                // so the caller keeps its header.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
