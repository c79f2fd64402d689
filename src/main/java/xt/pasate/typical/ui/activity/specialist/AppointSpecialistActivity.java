/*
 * Shows an appointment form for one expert and posts the nickname, phone, message and token to the
 * expert submit endpoint; the expert's id arrives as the "expert_id" intent extra. Text watchers
 * on the nickname and phone fields keep the submit button's enabled state and colour in step
 * through updateSubmitState. The header icons go through onViewClicked to close, share, go home,
 * open the contact bottom menu or submit. When the reply's "data" flag is true, the activity sets
 * RESULT_OK and finishes, so a caller waiting for a result can react.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.kongzue.dialogx.util.TextInfo;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.ui.activity.MainActivity;

public class AppointSpecialistActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.etNick)
    public EditText etNick;
    @BindView(R.id.etPhone)
    public EditText etPhone;
    @BindView(R.id.etContent)
    public EditText etContent;
    @BindView(R.id.superSubmit)
    public SuperButton superSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appoint_specialist;
    }

    @Override
    public void initViews() {
        mTitle.setText("专家预约");
    }

    @Override
    public void onLoaded() {
        // Both watchers call updateSubmitState on every edit. The button's state depends only on
        // the nickname, so the phone watcher just applies the same state again.
        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public final void showContactMenu() {
        // This assigns a static DialogX field, so the light theme also applies to DialogX dialogs
        // shown later anywhere in the app.
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        String[] name = new String[]{

        };
        BottomMenu bottomMenu = BottomMenu.show(name);
        bottomMenu.setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
            @Override
            public boolean onClick(BottomMenu dialog, CharSequence text, int which) {
                AppointSpecialistActivity.this.showToast(text.toString());
                return false;
            }
        });
        bottomMenu.setCustomView(new OnBindView<BottomDialog>(R.layout.layout_share_contact) {
            @Override
            public void onBind(BottomDialog dialog, View v) {
                // ACTION_DIAL opens the dialer with the number filled in and leaves placing the
                // call to the user, so it needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "010-00000000");
                intent.setData(data);
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // 菜单样式设置
        TextInfo menuSettings = new TextInfo();
        // Only the cancel entry's text colour is set here.
        menuSettings.setFontColor(getResources().getColor(R.color.color_cancel));
        bottomMenu.setCancelTextInfo(menuSettings);

    }

    @OnClick({R.id.ivBack, R.id.ivToggle, R.id.ivHome, R.id.superSubmit, R.id.ivMenu})
    public void onViewClicked(View view) {
        // Each id handled here must also be listed in the @OnClick annotation above, because the
        // binding class attaches listeners only for those ids.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivToggle:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.ivHome:
                // Delegates to ActivityUtils.finishActivitiesExcept with MainActivity.class; no
                // new activity is started here.
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.ivMenu:
                showContactMenu();
                break;
            case R.id.superSubmit:
                submitAppointment();
                break;
        }
    }

    /**
     * Enabled with white text when the nickname has any character, disabled with grey text when it
     * is empty; superSubmit.setUseShape() is called after both branches so the button refreshes its look.
     */
    public final void updateSubmitState() {
        if (!TextUtils.isEmpty(etNick.getText().toString())) {
            superSubmit.setEnabled(true);
            superSubmit.setTextColor(resolveColor(R.color.white));
        } else {
            superSubmit.setEnabled(false);
            superSubmit.setTextColor(resolveColor(R.color.color_666));
        }
        superSubmit.setUseShape();
    }

    public final void submitAppointment() {
        // Defaults to 0 when the caller didn't supply "expert_id", and that value is sent
        // unchanged.
        int expert_id = getIntent().getIntExtra("expert_id", 0);
        String nickStr = etNick.getText().toString();
        String contentStr = etContent.getText().toString();
        String phoneStr = etPhone.getText().toString();
        // Only the length is checked, and the phone must be exactly 11 characters. A 10-character
        // entry such as "1380013800" stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(phoneStr) || phoneStr.length() != 11) {
            showToast("请填写正确的手机号!");
            return;
        }

        // The nickname and message aren't checked here, so an empty message goes out as an empty
        // string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", nickStr);
            jsonObject.put("mobile", phoneStr);
            jsonObject.put("content", contentStr);
            jsonObject.put("expert_id", expert_id);
            // getToken comes from BaseActivity, and the token travels inside the JSON body.
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJson(this, "https://api.app.example/expert/submit", jsonObject, new MessageCallback() {
            // An empty reply leaves the form as it is and shows no toast.
            @Override
            public void onEmpty() {

            }

            @Override
            public void onData(int code, JSONObject jsonObject, String msg) {
                try {
                    // getBoolean accepts a JSON boolean or the strings "true" and "false". A
                    // missing or other value throws JSONException, which is only logged, so the
                    // user sees nothing.
                    boolean isAppoint = jsonObject.getBoolean("data");
                    if (isAppoint) {
                        AppointSpecialistActivity.this.showToast("预约成功！");
                        // setResult must run before finish for RESULT_OK to reach the calling
                        // activity.
                        AppointSpecialistActivity.this.setResult(RESULT_OK);
                        finish();
                    } else {
                        // A false flag shows the server's message and keeps the form filled, so
                        // the user can try again.
                        AppointSpecialistActivity.this.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // Error replies show the server message and leave the form and button state
                // unchanged.
                AppointSpecialistActivity.this.showToast(msg);
            }
        });
    }

}
