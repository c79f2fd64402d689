/*
 * Drives the account tab. It shows the phone number, score, volunteer and school counts, VIP
 * state, coupons and an unread-consultation badge, and it routes taps on its entries to other
 * screens. A non-empty token decides the display: onLoaded, pull-to-refresh and StatusEvent either
 * call loadUserInfo, which posts requests and fills the views from the replies, or resetUserInfo,
 * which restores the logged-out values. Most entries ignore fast repeated taps and send users
 * without a token to the login screen. Results of the screens it starts come back through
 * onActivityResult, which can pass a tab index to the SelectCallback taken in onAttach.
 */
package xt.pasate.typical.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;

import app.common.ApiRequester;
import app.event.StatusEvent;
import app.callback.MessageCallback;
import app.callback.SelectCallback;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.DateUtils;
import app.util.PreferenceUtils;
import app.util.WeChatShare;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseFragment;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.AboutActivity;
import xt.pasate.typical.ui.activity.CouponsActivity;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.activity.HelpActivity;
import xt.pasate.typical.ui.activity.HtmlActivity;
import xt.pasate.typical.ui.activity.OrderActivity;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.collect.CollectActivity;
import xt.pasate.typical.ui.activity.consult.MyConsultActivity;
import xt.pasate.typical.ui.activity.login.BindVipActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.activity.volunteer.FillVolunteerActivity;
import xt.pasate.typical.ui.activity.volunteer.VolunteerActivity;

public class CenterFragment extends BaseFragment {

    @BindView(R.id.center_refresh_layout)
    public SwipeRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.iv_vip_status)
    public ImageView ivVipStatus;
    @BindView(R.id.layout_info)
    public RelativeLayout layoutInfo;
    @BindView(R.id.tv_more_info)
    public TextView tvMoreInfo;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_vip_status)
    public TextView tvVipStatus;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.super_order)
    public SuperTextView superOrder;
    @BindView(R.id.tv_school)
    public TextView tvSchool;
    @BindView(R.id.tv_volunteer)
    public TextView tvVolunteer;
    @BindView(R.id.super_bind_vip)
    public SuperTextView superBindVip;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;
    @BindView(R.id.iv_consult_msg)
    public ImageView ivConsultMsg;

    /**
     * Set in onAttach from the parent fragment or the host activity; onActivityResult calls it
     * with a tab index.
     */
    public SelectCallback listener;
    /**
     * Null until the first user-info reply arrives, and replaced by each later reply.
     */
    public UserInfoBean userInfo;
    /**
     * Pattern for the VIP expiry text built in loadUserInfo, giving year, month and day followed
     * by their Chinese unit characters.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center;
    }

    @Override
    public void initViews(View view) {
        // initViews can run again when the view is recreated, and EventBus throws when the same
        // subscriber registers twice, so the check guards that case; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initLater() {
        // Pull-to-refresh repeats the choice made in onLoaded. resetUserInfo stops the spinner
        // itself; on the logged-in path, only the empty-reply callback in loadUserInfo does.
        this.mSmartRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (!TextUtils.isEmpty(CenterFragment.this.getToken())) {
                    CenterFragment.this.loadUserInfo();
                } else {
                    CenterFragment.this.resetUserInfo();
                }
            }
        });
    }

    @OnClick({ R.id.super_price, R.id.super_my_grade, R.id.super_scan, R.id.super_my_data, R.id.super_my_forecast, R.id.super_info, R.id.iv_vip_status, R.id.layout_info_entry, R.id.super_new_report, R.id.super_smart_prediction, R.id.iv_customer, R.id.iv_telephone, R.id.super_my_colleges, R.id.super_my_courses, R.id.super_order, R.id.super_bind_vip })
    public void onViewClicked(View view) {
        // Every case except super_price first asks ClickUtils whether the tap came too soon after
        // the last one, and breaks out without acting if so.
        switch (view.getId()) {
            case R.id.iv_telephone:
                if (ClickUtils.isFastClick())  break;
                this.showBottomMenu();
                break;
            case R.id.super_scan:
                if (ClickUtils.isFastClick())  break;
                // With a token and a loaded userInfo, a missing score opens grade entry with
                // request 10022, and a score opens volunteer filling with 10023. Without a token,
                // the login screen opens with no request code.
                if (!TextUtils.isEmpty(this.getToken())) {
                    // userInfo is read only when a token exists; until loadUserInfo has filled it
                    // in, a tap loads it again, as on the home tab.
                    if (this.userInfo == null)
                        this.loadUserInfo();
                    else if (TextUtils.isEmpty(this.userInfo.getScore()))
                        this.startActivityWithLogin(10022, GradeActivity.class);
                    else
                        this.startActivityWithLogin(10023, FillVolunteerActivity.class);
                    return;
                }

                ActivityUtils.startActivity(LoginActivity.class);
                break;
            case R.id.super_smart_prediction:
                if (ClickUtils.isFastClick())  break;

                if (!TextUtils.isEmpty(this.getToken())) {
                    // The same three-way choice as super_scan, except that a missing score shows
                    // the grade prompt dialog instead of opening grade entry directly.
                    if (this.userInfo == null)
                        this.loadUserInfo();
                    else if (TextUtils.isEmpty(this.userInfo.getScore()))
                        this.showGradeInputDialog();
                    else
                        ActivityUtils.startActivity(VolunteerActivity.class);
                    return;
                }

                ActivityUtils.startActivity(LoginActivity.class);
                break;
            case R.id.iv_vip_status:
                if (ClickUtils.isFastClick())  break;
                // Request 10025 makes onActivityResult refresh the unread badge and read a tab
                // index from the returned intent.
                this.startActivityWithLogin(10025, VipActivity.class);
                break;
            case R.id.super_my_colleges:
                if (ClickUtils.isFastClick())  break;

                // The token is checked here, so startActivityWithLogin below always gets one and
                // always opens the consultation screen with request 10025.
                if (TextUtils.isEmpty(this.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }

                this.startActivityWithLogin(10025, MyConsultActivity.class);
                break;
            case R.id.super_price:
                // Shares without a login check or a fast-tap check.
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.layout_info_entry:
                if (ClickUtils.isFastClick())  break;
                // With a token this entry does nothing. Without one, login starts with request
                // 10001, which onActivityResult passes only to the superclass.
                if (TextUtils.isEmpty(this.getToken())) {
                    this.startActivityWithLogin(10001, LoginActivity.class);
                }
                break;
            case R.id.super_my_data:
                if (ClickUtils.isFastClick())  break;
                if (!TextUtils.isEmpty(this.getToken())) {
                    Intent intent = new Intent();
                    intent.setClass(this.getActivity(), HtmlActivity.class);
                    // The page gets the current token as its token query parameter.
                    intent.putExtra("link", "https://assessment.service.example?token=" + this.getToken());
                    this.startActivity(intent);
                    return;
                }

                ActivityUtils.startActivity(LoginActivity.class);
                break;
            case R.id.super_my_forecast:
                if (ClickUtils.isFastClick())  break;
                ActivityUtils.startActivity(HelpActivity.class);
                break;
            case R.id.super_my_grade:
                if (ClickUtils.isFastClick())  break;
                this.startActivityWithLogin(10022, GradeActivity.class);
                break;
            case R.id.super_info:
                if (ClickUtils.isFastClick())  break;
                // When AboutActivity returns RESULT_OK under 10115, onActivityResult resets the
                // display to the logged-out state.
                this.startActivityForResult(new Intent(this.getActivity(), AboutActivity.class), 10115);
                break;
            case R.id.super_bind_vip:
                if (ClickUtils.isFastClick())  break;

                if (TextUtils.isEmpty(this.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }

                ActivityUtils.startActivity(BindVipActivity.class);
                break;
            case R.id.super_my_courses:
                if (ClickUtils.isFastClick())  break;

                if (TextUtils.isEmpty(this.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }

                ActivityUtils.startActivity(CouponsActivity.class);
                break;
            case R.id.super_order:
                if (ClickUtils.isFastClick())  break;

                if (TextUtils.isEmpty(this.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }

                ActivityUtils.startActivity(OrderActivity.class);
                break;
            case R.id.super_new_report:
                if (ClickUtils.isFastClick())  break;

                if (TextUtils.isEmpty(this.getToken())) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }

                ActivityUtils.startActivity(CollectActivity.class);
                break;
            case R.id.iv_customer:
                if (ClickUtils.isFastClick())  break;

                Intent chatIntent = new Intent(this.getActivity(), HtmlActivity.class);
                chatIntent.putExtra("link", "http://bwt.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn");
                chatIntent.putExtra("title", "客服");
                this.startActivity(chatIntent);
                break;
            default:
                break;
        }
    }

    // Opens the login screen instead of the target when no user is logged in
    public final void startActivityWithLogin(int requestCode, Class<?> cls) {
        // The request code is kept when login is swapped in, so onActivityResult sees the target's
        // code with the login screen's result. For example, iv_vip_status tapped without a token
        // yields code 10025 from LoginActivity.
        Intent intent = new Intent();
        if (TextUtils.isEmpty(this.getToken())) {
            intent.setClass(this.getActivity(), LoginActivity.class);
        } else {
            intent.setClass(this.getActivity(), cls);
        }
        startActivityForResult(intent, requestCode);
    }

    public final void showGradeInputDialog() {
        // DialogX.globalTheme is a static setting, so LIGHT also applies to DialogX dialogs shown
        // later from other places.
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        // Shown with an empty title; the message carries leading blank lines, and the third
        // argument is the text of the single OK button.
        MessageDialog dialog = MessageDialog.show("", "\n\n" + "输入成绩卡,大数据为您准确推荐\n" + "合适院校", "输入成绩");
        dialog.setOkButton(new OnDialogButtonClickListener() {

            @Override
            public boolean onClick(BaseDialog baseDialog, View view) {
                Intent intent = new Intent(CenterFragment.this.getActivity(), GradeActivity.class);
                CenterFragment.this.startActivityForResult(intent, 10022);
                // Returning false lets DialogX close the dialog after the tap. Because it is not
                // cancelable, this button is the only way to close it.
                return false;
            }
        });
        dialog.setCancelable(false);
    }

    public final void showBottomMenu() {
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        // The menu starts with no items; what it shows comes from the custom layout bound below.
        BottomMenu menu = BottomMenu.show(new String[0]);
        menu.setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
            @Override
            public boolean onClick(BottomMenu bottomMenu, CharSequence text, int index) {
                CenterFragment.this.showToast(text.toString());
                return false;
            }
        });
        menu.setCustomView(new OnBindView<BottomDialog>(R.layout.dialog_contact_menu) {

            @Override
            public void onBind(BottomDialog dialog, View view) {
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:010-55501234"));
                CenterFragment.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        com.kongzue.dialogx.util.TextInfo style = new com.kongzue.dialogx.util.TextInfo();
        // Colours only the cancel text of this menu, using the colour resource read from this
        // fragment's resources.
        style.setFontColor(this.getResources().getColor(R.color.dialog_cancel_text));
        menu.setCancelTextInfo(style);
    }

    @Override
    public void onLoaded() {
        // Runs the same token check as pull-to-refresh: load from the server, or show the
        // logged-out values.
        if (!TextUtils.isEmpty(this.getToken()))
            this.loadUserInfo();
        else
            this.resetUserInfo();
    }

    public final void loadUnreadCount() {
        // Sends an empty body; the reply's unread field decides whether the badge is shown.
        ApiRequester.postJsonForData(this.getActivity(), "https://service.example/consultation/unread", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    int unread = data.getInt("unread");
                    // Any nonzero count, negative ones included, shows the badge. A missing or
                    // non-integer field throws JSONException, which is logged and leaves the badge
                    // as it was.
                    if (unread != 0) {
                        ivConsultMsg.setVisibility(View.VISIBLE);
                        return;
                    }

                    ivConsultMsg.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onMessage(int code, String message) {
            }
        });
    }

    public final void loadUserInfo() {
        JSONObject params = new JSONObject();

        try {
            // The server identifies the user by the token in the request body.
            params.put("token", this.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(this.getActivity(), "https://service.example/user/getUserInfo", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                // The whole data object is mapped onto UserInfoBean and replaces userInfo, so the
                // scan and prediction entries act on the latest score.
                userInfo = (new Gson()).fromJson(data.toString(), UserInfoBean.class);
                tvVolunteer.setText(userInfo.getApplication_count());

                // The school count is fetched only when a score exists; otherwise tvSchool keeps
                // its earlier text.
                if (!TextUtils.isEmpty(userInfo.getScore())) {
                    loadSchoolCount();
                    tvScore.setText(userInfo.getScore());
                } else
                    tvScore.setText("0");

                if (!TextUtils.isEmpty(userInfo.getMobile())
                        && userInfo.getMobile().length() > 6) {
                    // Mask the 4th to 7th characters of the phone number
                    StringBuilder masked = new StringBuilder();

                    // Length above 6 guarantees that indices 3 to 6 exist. An 11-digit
                    // "12345678901" becomes "123****8901"; a shorter or empty number leaves
                    // tvPhone unchanged.
                    for (int i = 0; i < userInfo.getMobile().length(); ++i) {
                        char ch = userInfo.getMobile().charAt(i);
                        if (i >= 3 && i <= 6) {
                            masked.append('*');
                        } else
                            masked.append(ch);
                    }

                    tvPhone.setText(masked);
                }

                tvMoreInfo.setVisibility(View.GONE);
                tvVipStatus.setVisibility(View.VISIBLE);
                // Stores the VIP flag in preferences under the key "vip" on every successful load.
                PreferenceUtils.putBoolean("vip", Boolean.valueOf(userInfo.isVip()));
                ivVip.setVisibility(View.VISIBLE);
                if (userInfo.isVip()) {
                    // getVipInfo is read only for VIP users.
                    int level = userInfo.getVipInfo().getLevel();
                    // The period is scaled by 1000, so it is treated as seconds and passed on as
                    // milliseconds, then formatted with dateFormat.
                    tvVipStatus.setText("有效期至：" + DateUtils.formatDate(userInfo.getVip_valid_period() * 1000L, dateFormat));
                    // Levels 1 and 2 get their own badges; any other level, 0 or 4 for example,
                    // falls through to vip_level3.
                    ivVip.setImageResource(level == 1 ? R.drawable.vip_level1 : (level == 2 ? R.drawable.vip_level2 : R.drawable.vip_level3));

                    // For VIP users, the bind-VIP entry is hidden only at level 2; non-VIP users
                    // always see it.
                    if (level == 2) {
                        superBindVip.setVisibility(View.GONE);
                    } else
                        superBindVip.setVisibility(View.VISIBLE);
                } else {
                    superBindVip.setVisibility(View.VISIBLE);
                    tvVipStatus.setText("升级为VIP，准确查大学录取率");
                    ivVip.setImageResource(R.drawable.vip_nomal);
                }

                // The amount is compared with zero exactly. Because a double is concatenated, 5
                // displays as "5.0元未使用" and 12.5 as "12.5元未使用".
                if (userInfo.getCoupon_amount() != 0.0D) {
                    tvCoupon.setVisibility(View.VISIBLE);
                    tvCoupon.setText(userInfo.getCoupon_amount() + "元未使用");
                } else
                    tvCoupon.setVisibility(View.GONE);
            }

            @Override
            public void onEmpty() {
                // An empty reply leaves every view as it was and only stops the refresh spinner.
                mSmartRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onMessage(int code, String message) {
            }
        });
        // Called right after posting rather than from the reply, so the badge request runs
        // alongside the user-info request.
        this.loadUnreadCount();
    }

    public final void loadSchoolCount() {
        ApiRequester.postJsonForData(this.getActivity(), "https://service.example/application/schoolsCount", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    // Read as a string, so a numeric total is shown in its JSON text form; a
                    // missing field is logged and leaves tvSchool unchanged.
                    tvSchool.setText(data.getString("total_number"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onMessage(int code, String message) {
            }
        });
    }

    /**
     * userInfo keeps its last value here and the unread badge is not hidden; the click handlers
     * read userInfo only when a token exists.
     */
    public final void resetUserInfo() {
        this.tvVipStatus.setVisibility(View.GONE);
        this.ivVip.setVisibility(View.GONE);
        this.tvPhone.setText("欢迎注册/登录");
        this.tvMoreInfo.setVisibility(View.VISIBLE);
        this.tvSchool.setText("0");
        this.tvScore.setText("0");
        this.tvVolunteer.setText("0");
        this.mSmartRefreshLayout.setRefreshing(false);
        this.tvCoupon.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 10025 and 10115 are acted on; other codes, such as 10022 from grade entry, end
        // after the superclass call.
        if (requestCode != 10025) {
            if (requestCode == 10115 && resultCode == Activity.RESULT_OK)
                this.resetUserInfo();
        } else {
            if (!TextUtils.isEmpty(this.getToken())) {
                this.loadUnreadCount();
            }

            if (resultCode == Activity.RESULT_OK && data != null) {
                // A RESULT_OK reply without a tab extra selects tab 0.
                int tab = data.getIntExtra("tab", 0);
                this.listener.onSelect(tab);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A nested fragment takes its parent as the callback, otherwise the host activity.
        // Whichever it is must implement SelectCallback, or the cast throws ClassCastException on
        // attach.
        Fragment parent = this.getParentFragment();
        if (parent != null)
            this.listener = (SelectCallback)parent;
        else
            this.listener = (SelectCallback)context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in initViews, so events stop once the view
        // is gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(StatusEvent event) {
        // Code 0 shows the logged-out values; any other code reloads user info from the server.
        if (event.getCode() == 0)
            this.resetUserInfo();
        else
            this.loadUserInfo();
    }
}
