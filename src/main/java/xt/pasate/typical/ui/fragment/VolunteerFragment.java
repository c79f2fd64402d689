/*
 * Shows the signed-in user's score card (province, score, batch line, rank and subject) fetched
 * from the server, and routes taps on the page's tiles to login, score entry or feature screens. A
 * login StatusEvent, or initData while userInfo is null and a token exists, starts loadUserInfo
 * and loadSchoolCount in parallel. When the user record carries a score, loadUserInfo then calls
 * loadTranscript for the remaining labels. onViewClicked gates most tiles in the same order: no
 * token opens login, no userInfo reloads it, no score shows the grade dialog, a zero school count
 * opens the recommendation screen, otherwise the tile's own screen. onActivityResult chains login
 * into score entry and score entry into a reload of userInfo.
 */
package xt.pasate.typical.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.interfaces.BaseDialog;

import com.kongzue.dialogx.dialogs.MessageDialog;

import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.event.StatusEvent;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ActivityUtils;
import app.util.ClickUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseFragment;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.activity.analyse.AnalyseMajorActivity;
import xt.pasate.typical.ui.activity.college.CollegeRecommendActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.activity.volunteer.CollegesTypeActivity;
import xt.pasate.typical.ui.activity.volunteer.FillVolunteerActivity;
import xt.pasate.typical.ui.activity.volunteer.VolunteerActivity;
import xt.pasate.typical.ui.dialog.VolunteerSimpleDialog;

public class VolunteerFragment extends BaseFragment {

    /**
     * Injected by VolunteerFragment_ViewBinding when the view is bound and set back to null by its
     * unbind.
     */
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_batch)
    public TextView tvBatch;
    @BindView(R.id.layout_analysis)
    public LinearLayout layoutAnalysis;
    @BindView(R.id.layout_login_simulate)
    public LinearLayout layoutLoginSimulate;
    @BindView(R.id.tv_rank)
    public TextView tvRank;

    /**
     * Created on the first show-all tap and reused for later taps.
     */
    public VolunteerSimpleDialog simpleDialog;

    /**
     * Null until a getUserInfo reply is parsed; the click handlers treat null as not loaded yet,
     * reload it and ignore that tap.
     */
    public UserInfoBean userInfo;
    /**
     * Stays 0 until a schoolsCount reply is parsed, so taps made before that reply arrives are
     * sent to CollegeRecommendActivity.
     */
    public int schoolCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_volunteer;
    }

    @Override
    public void initViews(View root) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initViews for a new view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        // A non-null userInfo means an earlier load succeeded, so calling initData again does not
        // refetch.
        if (userInfo == null) {
            if (!TextUtils.isEmpty(getToken())) {
                //已经登录
                //获取用户信息
                loadUserInfo();
                loadSchoolCount();
            } else {
                showEmptyInfo();
            }
        }
    }



    /**
     * Posts the token and writes province, score and the batch line. For example, a score of "600"
     * shows as "600分", and the batch label is the batch name, two spaces, a fixed text and
     * excess_score joined together.
     */
    public final void loadTranscript() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(getActivity(), "https://api.service.example/application/transcript", jsonObject, new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {
            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    // The labels are set in order, so if a later key such as excess_score is
                    // missing, the JSONException is caught and the earlier labels keep their new
                    // text.
                    tvCity.setText(data.getString("province"));
                    tvScore.setText(data.getString("score") + "分");
                    String str = data.getString("batch") + "  超出批次线" + data.getString("excess_score");
                    tvBatch.setText(str);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {
            }
        });
    }

    //获取高校数量
    public final void loadSchoolCount() {
        // Sends an empty body with no token; only total_number is read from the reply.
        ApiRequester.postJsonForData(getActivity(), "https://api.service.example/application/schoolsCount", new JSONObject(), new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {
            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    schoolCount = data.getInt("total_number");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in initViews, so the fragment stops receiving StatusEvent once
        // its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //登录状态变化 刷新界面
    @Subscribe
    public void onEventMainThread(StatusEvent event) {
        // Code 0 clears the labels; any other code is treated as a login and reloads both the user
        // record and the school count.
        if (event.getCode() == 0) {
            //登出了，显示空状态
            showEmptyInfo();
        } else {
            //登录了
            loadUserInfo();
            loadSchoolCount();
        }
    }

    //加载用户信息
    public final void loadUserInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only onMessage dismisses the loading indicator; data and empty replies leave it as it
        // is.
        ApiRequester.postJsonForData(getActivity(), "https://api.service.example/user/getUserInfo", jsonObject, new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {
                dismissLoading();
            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                // Replaces any earlier userInfo, even when the new record has no score, so later
                // taps skip the reload and go to the score check.
                userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
                //刷新成绩
                if(!TextUtils.isEmpty(userInfo.getScore())){
                    // A rank of 1200 shows as "1200名", and the subject abbreviation is shown after
                    // a leading slash.
                    tvRank.setText(userInfo.getRank()+"名");
                    tvSubject.setText("/"+userInfo.getSubject_text_abbreviation());
                    loadTranscript();
                }
            }

            @Override
            public void onEmpty() {
            }
        });
    }


    /**
     * Puts the add-score prompt into the subject label and blanks score, city and rank; tvBatch is
     * not changed here.
     */
    public final void showEmptyInfo() {
        tvSubject.setText("添加成绩信息");
        tvScore.setText("");
        tvCity.setText("");
        tvRank.setText("");
    }

    @OnClick({R.id.layout_analysis, R.id.tv_show_all, R.id.layout_login_simulate, R.id.layout_grade,
            R.id.layout_college_type, R.id.layout_analysis_zy, R.id.layout_fill_volunteer_two,
            R.id.layout_fill_volunteer_one})
    public void onViewClicked(View view) {
        // Every case branches on the tapped view's id; the ids match those the binding class wires
        // to this method.
        switch (view.getId()) {
            case R.id.layout_analysis:
                if (ClickUtils.isFastClick()) return;
                if (TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Login from this tile uses request 10003, so a successful login reloads
                    // userInfo instead of opening score entry, as the 10005 path does.
                    startActivityForResult(intent, 10003);
                } else {
                    // The tap only starts the load; the user has to tap again once userInfo has
                    // arrived.
                    if (userInfo == null) {
                        loadUserInfo();
                        return;
                    }
                    if (!TextUtils.isEmpty(userInfo.getScore())) {
                        // A count of 0 also covers a schoolsCount request that has not returned or
                        // that failed to parse.
                        if(schoolCount == 0){
                            ActivityUtils.startActivity(CollegeRecommendActivity.class);
                        }else{
                            ActivityUtils.startActivity(VolunteerActivity.class);
                        }
                    } else {
                        showGradeDialog();
                    }
                }
                break;
            case R.id.layout_login_simulate:
                if (ClickUtils.isFastClick()) return;
                if (TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 10005);
                } else {
                    if (userInfo == null) {
                        loadUserInfo();
                        return;
                    }
                    if (!TextUtils.isEmpty(userInfo.getScore())) {
                        if(schoolCount == 0){
                            ActivityUtils.startActivity(CollegeRecommendActivity.class);
                        }else{
                            ActivityUtils.startActivity(FillVolunteerActivity.class);
                        }
                    } else {
                        showGradeDialog();
                    }
                }
                break;
            // This tile needs only a login, not userInfo or a score; a RESULT_OK from
            // GradeActivity comes back as 10003 and reloads userInfo.
            case R.id.layout_grade:
                if (ClickUtils.isFastClick()) return;
                if (TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 10005);
                } else {
                    Intent intent = new Intent(getActivity(), GradeActivity.class);
                    startActivityForResult(intent, 10003);
                }
                break;
            case R.id.layout_college_type:
                if (TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 10005);
                } else {
                    if (userInfo == null) {
                        loadUserInfo();
                        return;
                    }
                    if (!TextUtils.isEmpty(userInfo.getScore())) {
                        if(schoolCount == 0){
                            ActivityUtils.startActivity(CollegeRecommendActivity.class);
                        }else{
                            ActivityUtils.startActivity(CollegesTypeActivity.class);
                        }
                    } else {
                        showGradeDialog();
                    }
                }
                break;
            case R.id.layout_analysis_zy:
                if (TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 10005);
                } else {
                    if (userInfo == null) {
                        loadUserInfo();
                        return;
                    }
                    if (!TextUtils.isEmpty(userInfo.getScore())) {
                        if(schoolCount == 0){
                            ActivityUtils.startActivity(CollegeRecommendActivity.class);
                        }else{
                            ActivityUtils.startActivity(AnalyseMajorActivity.class);
                        }
                    } else {
                        showGradeDialog();
                    }
                }
                break;
            case R.id.layout_fill_volunteer_two:
                if (ClickUtils.isFastClick()) return;
                if (TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 10005);
                } else {
                    if (userInfo == null) {
                        loadUserInfo();
                        return;
                    }
                    if (!TextUtils.isEmpty(userInfo.getScore())) {
                        if(schoolCount == 0){
                            ActivityUtils.startActivity(CollegeRecommendActivity.class);
                        }else{
                            // Same screen as the simulate tile, but with a "type" extra of 2; the
                            // fill-one tile passes 1.
                            Intent intent1 = new Intent(getActivity(), FillVolunteerActivity.class);
                            intent1.putExtra("type",2);
                            startActivity(intent1);
                        }
                    } else {
                        showGradeDialog();
                    }
                }
                break;
            case R.id.layout_fill_volunteer_one:
                if (ClickUtils.isFastClick()) return;
                if (TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 10005);
                } else {
                    if (userInfo == null) {
                        loadUserInfo();
                        return;
                    }
                    if (!TextUtils.isEmpty(userInfo.getScore())) {
                        if(schoolCount == 0){
                            ActivityUtils.startActivity(CollegeRecommendActivity.class);
                        }else{
                            Intent intent = new Intent(getActivity(), FillVolunteerActivity.class);
                            intent.putExtra("type",1);
                            startActivity(intent);
                        }
                    } else {
                        showGradeDialog();
                    }
                }
                break;
            case R.id.tv_show_all:
                if (ClickUtils.isFastClick()) return;
                // Reusing one instance avoids building a new dialog each time; it is shown through
                // the child fragment manager under the tag "simple".
                if (simpleDialog == null) {
                    simpleDialog = new VolunteerSimpleDialog();
                }
                simpleDialog.show(getChildFragmentManager(), "simple");
                break;
        }
    }

    public final void showGradeDialog() {
        // globalTheme is a static DialogX setting, so the light theme also applies to dialogs
        // shown later anywhere in the app.
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        MessageDialog dialog = MessageDialog.show("", "\n\n为提升产品体验，请先\n创建成绩卡信息", "好的");
        dialog.setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog, View v) {
                Intent intent = new Intent(getActivity(), GradeActivity.class);
                startActivityForResult(intent, 10003);
                // Returning false lets DialogX close the dialog after GradeActivity is started.
                return false;
            }
        });
        // Not cancelable, so the OK button is the only way out, and it always leads to
        // GradeActivity.
        dialog.setCancelable(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; a cancelled login or score entry leaves the page unchanged.
        if (requestCode == 10003 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        } else if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
            //登录后先去创建成绩卡
            Intent intent = new Intent(getActivity(), GradeActivity.class);
            // Uses 10003, so saving the new score card in turn reloads userInfo and then the
            // transcript.
            startActivityForResult(intent, 10003);
        }
    }
}
