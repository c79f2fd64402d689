/*
 * Shows one expert. initData reads the "expert_id" extra, and loadExpert fetches the whole
 * unfiltered expert list and passes the entry with the matching id to showExpert, which fills in
 * the name, the HTML introduction, the avatar and a row of tag labels. openAppoint forwards
 * expertId, not the loaded entry, so booking depends only on the extra. The booking button needs a
 * token; without one it starts LoginActivity for a result, and onActivityResult resumes the
 * booking when login succeeds. The header icons go back, share, or return to MainActivity.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ScreenUtils2;
import app.util.WeChatShare;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.SpecialistBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;

/**
 * One expert's page: name, avatar, tags and introduction, taken from the expert list by the
 * "expert_id" extra, with a button that books an appointment (AppointSpecialistActivity).
 */
public class SpecialistDetailActivity extends BaseActivity {

    /**
     * These are filled in by SpecialistDetailActivity_ViewBinding and set to null when it unbinds.
     */
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.label)
    public FlexboxLayout label;
    @BindView(R.id.content)
    public TextView tvContent;
    @BindView(R.id.superSubmit)
    public SuperButton superSubmit;

    /**
     * Comes from the "expert_id" extra and is 0 when the extra is missing; in that case only an
     * expert whose id is 0 can match.
     */
    public int expertId;
    /**
     * The entry last passed to showExpert; null until a matching expert arrives.
     */
    public SpecialistBean.ListBean expert;

    @Override
    public int getLayoutId() {
        return R.layout.activity_specialist_detail;
    }

    @Override
    public void initViews() {
        mTitle.setText("专家详情");
    }

    @Override
    public void initData() {
        expertId = getIntent().getIntExtra("expert_id", 0);
        loadExpert();
    }

    /**
     * The expert list without filters holds every expert; the one with the passed id is shown.
     */
    public final void loadExpert() {
        // Empty province_ids and tags arrays ask for the list with no filter, so the requested
        // expert should be in it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("province_ids", new JSONArray());
            jsonObject.put("tags", new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showLoading();
        ApiRequester.postJsonForData(this, "https://api.app.example/expert/getList", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                // Gson parses the re-serialised data into SpecialistBean, and the list is scanned
                // in order. The first entry whose id equals expertId is shown: with ids [3, 7, 7]
                // and expertId 7, the second entry is used. If nothing matches, nothing is shown.
                SpecialistBean specialistBean = new Gson().fromJson(data.toString(), SpecialistBean.class);
                for (SpecialistBean.ListBean item : specialistBean.getList()) {
                    if (item.getId() == expertId) {
                        showExpert(item);
                        return;
                    }
                }
            }

            @Override
            public void onMessage(int code, String msg) {
                // Non-data replies appear as a toast, and the views stay as they were.
                showToast(msg);
            }

            @Override
            public void onEmpty() {
                dismissLoading();
            }
        });
    }

    /**
     * May run again after a later load. Each step overwrites or clears what an earlier call set,
     * except that an empty introduction leaves the old text in place.
     */
    public final void showExpert(SpecialistBean.ListBean item) {
        expert = item;
        tvName.setText(item.getName());
        if (!TextUtils.isEmpty(item.getIntroduce())) {
            // Html.fromHtml turns the introduction's markup into styled text.
            tvContent.setText(Html.fromHtml(item.getIntroduce()));
        }
        // Glide.with throws on a destroyed activity, and the response can arrive after the user
        // has left, so the avatar load is skipped in that case.
        if (!isDestroyed()) {
            Glide.with(this).load(item.getAvatar()).into(ivAvatar);
        }
        // Clearing first stops tags from piling up when showExpert runs more than once.
        label.removeAllViews();
        if (item.getTag() != null) {
            for (String tag : item.getTag()) {
                TextView textView = new TextView(this);
                textView.setText(tag);
                // 5 dp on the left and right and 1 dp on the top and bottom, each converted to
                // pixels for the screen's density.
                textView.setPadding(ScreenUtils2.dpToPx(5.0F), ScreenUtils2.dpToPx(1.0F),
                        ScreenUtils2.dpToPx(5.0F), ScreenUtils2.dpToPx(1.0F));
                label.addView(textView);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After logging in, the booking screen opens straight away.
        if (requestCode == 10012 && resultCode == RESULT_OK) {
            openAppoint();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.superSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.iv_home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.superSubmit:
                // When isFastClick returns true the tap is dropped, before any token check.
                if (ClickUtils.isFastClick()) return;
                // Booking is sent with the token, so a guest logs in first.
                if (TextUtils.isEmpty(getToken())) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10012);
                    return;
                }
                openAppoint();
                break;
        }
    }

    /**
     * Sends the id from the intent, so booking opens even if loadExpert found no matching entry.
     */
    public final void openAppoint() {
        Intent intent = new Intent(this, AppointSpecialistActivity.class);
        intent.putExtra("expert_id", expertId);
        startActivity(intent);
    }
}
