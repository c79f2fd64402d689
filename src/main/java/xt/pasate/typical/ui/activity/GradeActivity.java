/*
 * Lets a user record an exam score, a provincial rank, a province and a set of subjects, then
 * saves them to the server. On start it requests the user's profile and the list of provinces. If
 * the profile already names a province, the subject pickers are hidden and the province and stored
 * subjects are shown as fixed. Otherwise the user picks a province in a dialog, which loads that
 * province's subjects into either a single-select horizontal list or a three-column grid. Typing a
 * three-character score, once the subjects are complete, fetches the matching rank. Submitting
 * validates the input, posts it, broadcasts a StatusEvent and closes with RESULT_OK.
 */
package xt.pasate.typical.ui.activity;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.event.StatusEvent;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ScreenUtils2;
import app.util.SoftKeyboardWatcher;
import app.util.WeChatShare;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.ObjectBean;
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.adapter.GradeSubjectAdapter;
import xt.pasate.typical.ui.dialog.ProvinceDialogFragment;

public class GradeActivity extends BaseActivity implements ProvinceDialogFragment.OnProvinceSelectedListener {
    @BindView(R.id.view_keybord)
    public View viewKeybord;
    @BindView(R.id.layout_province)
    public LinearLayout layoutProvince;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.type_recyclerView)
    public RecyclerView mTypeRecyclerView;
    @BindView(R.id.et_score)
    public EditText etScore;
    @BindView(R.id.et_rank)
    public EditText etRank;
    @BindView(R.id.tv_submit)
    public ImageView tvSubmit;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_province)
    public TextView tvProvince;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.flexbox_layout)
    public FlexboxLayout mFlexboxLayout;
    @BindView(R.id.nested_scrollView)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.lay_tips)
    public TextView tvHint;
    @BindView(R.id.tv_provinces)
    public TextView tvProvincesHint;
    /**
     * Stays null until the loadProvinces response is parsed; a tap on the province row opens the
     * picker only when this is non-null, and otherwise requests the list again.
     */
    public List<ProvinceBean> provinceList;
    /**
     * Set either from the profile in loadUserInfo or by the picker dialog; queryRank and
     * submitGrade read its id and name, and score-triggered lookups are skipped while it is null.
     */
    public ProvinceBean province;

    /**
     * Holds the grid of subjects, where up to three can be chosen; subjectTypeAdapter holds the
     * horizontal list, where one is chosen.
     */
    public GradeSubjectAdapter subjectAdapter;
    public GradeSubjectAdapter subjectTypeAdapter;
    /**
     * Parsed subject response; its type decides which of the two adapters holds the user's
     * choices.
     */
    public ObjectBean subjectInfo;
    /**
     * A non-empty province name here means the profile is fixed: stored subject ids are used
     * instead of the adapters, and subject taps are ignored.
     */
    public UserInfoBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grade;
    }

    @Override
    public void initData() {
        // Both requests are issued here and report back through callbacks; the province list is
        // needed only when the picker opens.
        loadUserInfo();
        loadProvinces();
    }

    @Override
    public void initListeners() {
        // Starts with no data; loadSubjects fills it later with setList.
        subjectAdapter = new GradeSubjectAdapter(R.layout.item_grade_subject, null);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(subjectAdapter);

        subjectTypeAdapter = new GradeSubjectAdapter(R.layout.item_grade_subject2, null);
        mTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTypeRecyclerView.setAdapter(subjectTypeAdapter);
        setupKeyboardListener();
    }

    @Override
    public void initViews() {
        mTitle.setText("我的成绩");
    }

    @Override
    public void onLoaded() {
        // Uses both adapters, so it relies on initListeners having created them first.
        etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only at exactly three characters: typing "5", "56", "568" triggers one
                // lookup at "568", and deleting from four characters back to three triggers
                // another.
                if (s.length() == 3 && !TextUtils.isEmpty(s)) {
                    if (province != null) {
                        // A fixed profile already has its full subject set, so the lookup runs
                        // without checking selections.
                        if (!TextUtils.isEmpty(userInfo.getProvince_name())) {
                            queryRank();
                        } else if (subjectInfo != null) {
                            // subjectInfo is set only by loadSubjects. It stays null until that
                            // response arrives, so no lookup is made before then.
                            if (subjectInfo.getType() == 1) {
                                // The single-select list needs exactly one chosen entry and the
                                // grid exactly three before a lookup is worth sending.
                                if (countSelected(subjectTypeAdapter.getData()) == 1) {
                                    queryRank();
                                }
                            } else {
                                if (countSelected(subjectAdapter.getData()) == 3) {
                                    queryRank();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        subjectTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Ignores rapid repeat taps, and ignores all taps when the profile is missing or
                // already fixed.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(userInfo.getProvince_name())) {
                    return;
                }
                ObjectBean.ListBean bean = subjectTypeAdapter.getData().get(position);
                List<ObjectBean.ListBean> data = subjectTypeAdapter.getData();
                // Tapping the entry that is already selected does nothing, so once chosen one
                // entry stays selected; choosing another clears every entry with a different
                // subject id.
                if (!bean.isSelect()) {
                    bean.setSelect(!bean.isSelect());
                    for (ObjectBean.ListBean b : data) {
                        if (b.getSubject_id() != bean.getSubject_id()) {
                            b.setSelect(false);
                        }
                    }
                    // A new choice completes the one-subject set, so a three-character score
                    // triggers a rank lookup right away.
                    String score = etScore.getText().toString();
                    if (!TextUtils.isEmpty(score) && score.length() == 3) {
                        if (province != null) {
                            queryRank();
                        }
                    }
                    // The whole list is refreshed because other rows may have just been
                    // deselected.
                    subjectTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        subjectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (userInfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(userInfo.getProvince_name())) {
                    return;
                }
                ObjectBean.ListBean bean = subjectAdapter.getData().get(position);
                // With three chosen a new pick is refused; with two it becomes the third and may
                // trigger a lookup; below two it is just selected; deselecting is always allowed.
                // Example: with two chosen, score "568" and a province set, tapping a third
                // subject runs queryRank.
                if (!bean.isSelect()) {
                    int count = countSelected(subjectAdapter.getData());
                    if (count == 3) {
                        showToast("只能同时选择3个科目");
                        return;
                    } else if (count == 2) {
                        bean.setSelect(!bean.isSelect());
                        String score = etScore.getText().toString();
                        if (!TextUtils.isEmpty(score) && score.length() == 3) {
                            if (province != null) {
                                queryRank();
                            }
                        }
                    } else {
                        bean.setSelect(!bean.isSelect());
                    }
                } else {
                    bean.setSelect(!bean.isSelect());
                }
                // Only the tapped row changes state, so a single-item refresh is enough.
                subjectAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Subject ids come from the fixed profile, or else from the selected entries of the adapter
     * matching subjectInfo's type (2 means the grid, otherwise the single-select list); with no
     * subjectInfo the array is empty. Reads userInfo and province without null checks, so callers
     * run it only after both are set.
     */
    public final void queryRank() {
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(userInfo.getProvince_name())) {
            for (Integer i : userInfo.getSubject_list()) {
                array.put(i);
            }
        } else {
            if (subjectInfo != null) {
                if (subjectInfo.getType() == 2) {
                    List<ObjectBean.ListBean> beanList = subjectAdapter.getData();
                    for (ObjectBean.ListBean bean : beanList) {
                        if (bean.isSelect()) {
                            array.put(bean.getSubject_id());
                        }
                    }
                } else {
                    List<ObjectBean.ListBean> beanList = subjectTypeAdapter.getData();
                    for (ObjectBean.ListBean bean : beanList) {
                        if (bean.isSelect()) {
                            array.put(bean.getSubject_id());
                        }
                    }
                }
            }
        }
        // A JSONException here is only printed, so the request is still sent with whatever fields
        // were added.
        try {
            object.put("token", getToken());
            object.put("province_id", province.getProvince_id());
            object.put("subject_list", array);
            object.put("score", etScore.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the returned rank replaces the rank field; the other callbacks leave the
        // screen as it is.
        ApiRequester.postJsonForData(this, "https://api.example/user/getGradeCardRank", object, new MessageCallback() {
            @Override
            public void onMessage(int code, String msg) {

            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                try {
                    // A missing "rank" key throws JSONException, which is logged, and the rank
                    // field keeps its old text.
                    String rank = data.getString("rank");
                    etRank.setText(rank);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.actionBack,R.id.share_friends,R.id.iv_login,R.id.tv_submit,R.id.layout_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Every action except going back is guarded against rapid repeat taps.
            case R.id.tv_submit:
                if(ClickUtils.isFastClick()){
                    return;
                }
                submitGrade();
                break;
            case R.id.layout_province:
                if(ClickUtils.isFastClick()){
                    return;
                }
                // Before the list has loaded, the first tap only requests it; a later tap opens
                // the dialog.
                if (provinceList != null) {
                    ProvinceDialogFragment.newInstance(provinceList).show(getSupportFragmentManager(), "province");
                } else {
                    loadProvinces();
                }
                break;
            case R.id.iv_login:
                if(ClickUtils.isFastClick()){
                    return;
                }
                // Closes every open activity except MainActivity.
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.actionBack:
                finish();
                break;
            case R.id.share_friends:
                if(ClickUtils.isFastClick()){
                    return;
                }
                WeChatShare.shareMiniProgram(false);
                break;
        }
    }

    /**
     * Posts an empty body and parses the "list" array into provinceList; the TypeToken keeps the
     * generic element type for Gson. If the key is missing the error is logged and provinceList
     * stays as it was.
     */
    public final void loadProvinces() {
        ApiRequester.postJsonForData(this, "https://api.example/area/getGradeCardProvinceList", new JSONObject(), new MessageCallback() {
            @Override
            public void onMessage(int code, String msg) {

            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                try {
                    String list = data.getString("list");
                    provinceList = new Gson().fromJson(list, new TypeToken<List<ProvinceBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public final void loadUserInfo() {
        // The indicator is dismissed by onMessage, by the branch with no province, or for a fixed
        // profile only once loadSubjects responds.
        showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/user/getUserInfo", object, new MessageCallback() {
            @Override
            public void onMessage(int code, String msg) {
                dismissLoading();
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
                // A profile with a province locks the form: subject pickers hidden, province shown
                // and its picker disabled, stored score and rank filled in.
                if (!TextUtils.isEmpty(userInfo.getProvince_name())) {
                    mTypeRecyclerView.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    tvProvincesHint.setVisibility(View.INVISIBLE);
                    tvCity.setText(userInfo.getProvince_name());
                    tvProvince.setVisibility(View.GONE);
                    layoutProvince.setEnabled(false);
                    if (!TextUtils.isEmpty(userInfo.getScore())) {
                        etScore.setText(userInfo.getScore());
                    }
                    if (!TextUtils.isEmpty(userInfo.getRank())) {
                        etRank.setText(userInfo.getRank());
                    }
                    // Puts the cursor after any prefilled rank text.
                    etRank.setSelection(etRank.getText().length());
                    // With no edits left, submit and both fields are disabled and the hint
                    // explains why.
                    if (userInfo.getRemaining_times() == 0) {
                        tvSubmit.setImageResource(R.drawable.gray_grade_bg);
                        tvSubmit.setEnabled(false);
                        etRank.setEnabled(false);
                        etScore.setEnabled(false);
                        tvHint.setText("*高考成绩、位次修改次数已尽，不可更改；");
                    } else {
                        tvSubmit.setImageResource(R.drawable.button_rounded);
                        tvSubmit.setEnabled(true);
                        if (!userInfo.isVip()) {
                            tvHint.setText("*高考成绩和位次的准确性关系到大学录取概率及准确性，\n请认真填写；");
                        } else {
                            String prefix = "*高考成绩和位次只有" +
                                    userInfo.getRemaining_times() +
                                    "次修改机会,\n" +
                                    " 其准确性决定推荐结果和录取概率，请认真填写；";
                            // Example: with 3 edits left the text reads "...只有3次修改机会..."; indexOf
                            // finds the "3" and the red span covers two characters, "3次". For a
                            // count of 10 it covers "10".
                            SpannableString spannableString = new SpannableString(prefix);
                            spannableString.setSpan(
                                    new ForegroundColorSpan(getResources().getColor(R.color.red)),
                                    prefix.indexOf(userInfo.getRemaining_times() + ""),
                                    prefix.indexOf(userInfo.getRemaining_times() + "") + 2,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tvHint.setText(spannableString);
                        }
                    }
                    // Rebuilt from the profile's id and name so queryRank and submitGrade can read
                    // them.
                    province = new ProvinceBean();
                    province.setProvince_id(userInfo.getProvince_id());
                    province.setProvince(userInfo.getProvince_name());
                    // Passing the stored ids makes loadSubjects draw fixed labels instead of
                    // filling the adapters.
                    loadSubjects(userInfo.getProvince_id(), userInfo.getSubject_list());
                } else {
                    dismissLoading();
                    tvProvincesHint.setVisibility(View.VISIBLE);
                    tvProvince.setVisibility(View.VISIBLE);
                    tvHint.setText("*高考成绩和位次的准确性关系到大学录取概率及准确性，\n请认真填写；");
                    layoutProvince.setEnabled(true);
                }
            }
        });
    }

    /**
     * When the keyboard appears, the scroll view jumps to an absolute offset of keyboard height
     * plus the rank field's height plus ScreenUtils2.dpToPx(15f); with an 800px keyboard and a
     * 120px field that is 920px plus the margin. When it hides, only the rank field's translation
     * is reset.
     */
    public final void setupKeyboardListener() {
        // 创建一个 SoftKeyboardWatcher 实例
        SoftKeyboardWatcher keyboardWatcher = new SoftKeyboardWatcher();

        // 开始监视键盘变化，并注册监听器
        keyboardWatcher.watchKeyboard(etRank, new SoftKeyboardWatcher.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean isVisible, int keyboardHeight, int offsetY) {
                if (isVisible) {
                    // 键盘显示时，按键盘高度滚动页面
                    mNestedScrollView.scrollTo(0, keyboardHeight + etRank.getHeight() + ScreenUtils2.dpToPx(15f));
                } else {
                    // 键盘隐藏时，恢复初始位置
                    etRank.setTranslationY(0);
                }
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns: province shown,
     * subject count (skipped for a fixed profile or when subjectInfo is null), score present, rank
     * present, then score ranges.
     */
    public final void submitGrade() {
        if (TextUtils.isEmpty(tvCity.getText().toString())) {
            showToast("请选择省份");
            return;
        }
        JSONArray array = new JSONArray();
        if (!TextUtils.isEmpty(userInfo.getProvince_name())) {
            for (Integer i : userInfo.getSubject_list()) {
                array.put(i);
            }
        } else {
            if (subjectInfo != null) {
                // The single-select list requires at least one subject, the grid at least three.
                if (subjectInfo.getType() == 1) {
                    List<ObjectBean.ListBean> beanList = subjectTypeAdapter.getData();
                    for (ObjectBean.ListBean bean : beanList) {
                        if (bean.isSelect()) {
                            array.put(bean.getSubject_id());
                        }
                    }
                    if (array.length() < 1) {
                        showToast("最少选择1个科目");
                        return;
                    }
                } else {
                    List<ObjectBean.ListBean> beanList = subjectAdapter.getData();
                    for (ObjectBean.ListBean bean : beanList) {
                        if (bean.isSelect()) {
                            array.put(bean.getSubject_id());
                        }
                    }
                    if (array.length() < 3) {
                        showToast("最少选择3个科目");
                        return;
                    }
                }
            }
        }

        String score = etScore.getText().toString();
        String rank = etRank.getText().toString();
        if (TextUtils.isEmpty(score)) {
            etScore.requestFocus();
            showToast("请输入预估分数");
            return;
        }
        if (TextUtils.isEmpty(rank)) {
            etRank.requestFocus();
            showToast("省排名不能为空！");
            return;
        }
        // Matches when the province name is a prefix of "上海"; such scores must lie in 200–659.
        // They also pass through the 100–749 check below, which adds nothing inside that range, so
        // 660 is rejected here.
        if ("上海".startsWith(province.getProvince()) && (Integer.parseInt(score) < 200 || Integer.parseInt(score) > 659)) {
            showToast("请填写正确的成绩分数");
            return;
        }
        // Same prefix test against "海南". Hainan scores skip the general check below, so its own
        // 200–890 range applies.
        if ("海南".startsWith(province.getProvince()) && (Integer.parseInt(score) < 200 || Integer.parseInt(score) > 890)) {
            showToast("请填写正确的成绩分数");
            return;
        }
        // Every other province must score 100–749: 750 is rejected, 100 accepted.
        if (!"海南".startsWith(province.getProvince()) && (Integer.parseInt(score) < 100 || Integer.parseInt(score) > 749)) {
            showToast("请填写正确的成绩分数");
            return;
        }
        showLoading();
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
            object.put("province_id", province.getProvince_id());
            // subject_type is left out while subjectInfo is null, as for a fixed profile whose
            // subject response has not arrived.
            if (subjectInfo != null) {
                object.put("subject_type", subjectInfo.getType());
            }
            object.put("subject_list", array);
            object.put("score", score);
            object.put("rank", rank);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success it notifies EventBus subscribers with StatusEvent(1), returns RESULT_OK and
        // closes; on a server message it shows that message and stays open.
        ApiRequester.postJson(this, "https://api.example/user/editUserInfo", object, new MessageCallback() {
            @Override
            public void onMessage(int code, String msg) {
                dismissLoading();
                showToast(msg);
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                dismissLoading();
                EventBus.getDefault().post(new StatusEvent(1));
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Returns the number of selected entries; an empty list gives 0.
     */
    public final int countSelected(List<ObjectBean.ListBean> beanList) {
        int count = 0;
        for (ObjectBean.ListBean bean : beanList) {
            if (bean.isSelect()) {
                count++;
            }
        }
        return count;
    }

    /**
     * The province id selects which subject list the server returns. With a non-null id list the
     * result is drawn as fixed labels; with null it fills one of the two pickers.
     */
    public final void loadSubjects(int id, List<Integer> integers) {
        JSONObject object = new JSONObject();
        try {
            /*
            ** 地区ID
             */
            object.put("province_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/school/getGradeCardSubjectList", object, new MessageCallback() {
            @Override
            public void onMessage(int code, String msg) {
                dismissLoading();
                showToast(msg);
            }

            @Override
            public void onEmpty() {
            }

            @Override
            public void onData(int code, JSONObject data, String msg) {
                dismissLoading();
                // Kept in subjectInfo so later lookups and submits know which adapter holds the
                // choices.
                subjectInfo = new Gson().fromJson(data.toString(), ObjectBean.class);
                // For each stored id, in stored order, every entry with that id adds a label to
                // the flexbox; ids with no matching entry add nothing.
                if (integers != null) {
                    List<ObjectBean.ListBean> beanList = subjectInfo.getList();
                    for (int i = 0; i < integers.size(); i++) {
                        for (ObjectBean.ListBean bean : beanList) {
                            if (integers.get(i) == bean.getSubject_id()) {
                               TextView tvLabel = new TextView(GradeActivity.this);
                               tvLabel.setText(bean.getSubject_name());
                               tvLabel.setTextSize(15);
                               tvLabel.setGravity(Gravity.CENTER);
                               tvLabel.setTextColor(getResources().getColor(R.color.black3));
                               mFlexboxLayout.addView(tvLabel);
                               // addView gives the label the FlexboxLayout's default params, so
                               // the 25dp left margin can be set only after adding.
                               ViewGroup.LayoutParams params = tvLabel.getLayoutParams();
                               if (params instanceof FlexboxLayout.LayoutParams){
                                   ((FlexboxLayout.LayoutParams) params).setMargins(ScreenUtils2.dpToPx(25f),0,0,0);
                               }
                            }
                        }
                    }
                } else {
                    // Type 1 shows the single-select list, any other type the grid; setList
                    // replaces the subjects of a previously picked province.
                    if (subjectInfo.getType() == 1) {
                        mRecyclerView.setVisibility(View.GONE);
                        mTypeRecyclerView.setVisibility(View.VISIBLE);
                        subjectTypeAdapter.setList(subjectInfo.getList());
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mTypeRecyclerView.setVisibility(View.GONE);
                        subjectAdapter.setList(subjectInfo.getList());
                    }
                }
            }
        });
    }

    @Override
    public void onProvinceSelected(ProvinceBean provinceBean) {
        this.province = provinceBean;
        tvProvince.setVisibility(View.GONE);
        tvCity.setText(provinceBean.getProvince());
        loadSubjects(provinceBean.getProvince_id(), null);
    }
}
