/*
 * Shows the signed-in user's score, rank and province/subject line, and lets the user search
 * schools by name through a debounced text field. initData posts the stored token to the user-info
 * endpoint and fills the three header TextViews. onLoaded dereferences schoolAdapter, so
 * initListeners must have created it first. Each edit queues a message on the shared handler,
 * which calls requestSchoolList 500 ms later; the results fill the list, and tapping an item opens
 * TestRateActivity with that school's id and name. Coming back from GradeActivity with RESULT_OK
 * reloads the header.
 */
package xt.pasate.typical.ui.activity.enroll;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.Type;
import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ToastUtils;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.SearchResultBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.TestRateActivity;
import xt.pasate.typical.ui.adapter.EnrollSchoolAdapter;

/**
 * Description：录取率入口
 */
public class EnrollRateActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.tv_rank)
    public TextView tvRank;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;

    /**
     * Created with no rows in initListeners. Each non-empty search result replaces its data
     * through setList, and the item-click listener reads that data back by position.
     */
    public EnrollSchoolAdapter schoolAdapter;

    @Override
    public void initData() {
        // The token is the only request field; a JSONException from put is only printed, and the
        // request is still sent.
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.service.example/user/getUserInfo", json, new MessageCallback() {
            @Override
            public void onData(int statusCode, JSONObject json, String message) {
                // The whole data object is mapped onto UserInfoBean. Each label is the raw field
                // value plus a fixed suffix, and the subject line joins the two values with a
                // slash: province "X" and abbreviation "Y" give "X/Y".
                UserInfoBean userInfo = new Gson().fromJson(json.toString(), UserInfoBean.class);
                tvGrade.setText(userInfo.getScore() + "分");
                tvRank.setText(userInfo.getRank() + "名");
                tvSubject.setText(userInfo.getProvince_name() + "/" + userInfo.getSubject_text_abbreviation());
            }

            // Empty responses and server messages are ignored here, so the header keeps whatever
            // it showed before.
            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int state, String message) {

            }
        });
    }

    @Override
    public void initListeners() {
        // Passing null starts the adapter with no rows; rows arrive later through setList in
        // requestSchoolList.
        schoolAdapter = new EnrollSchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(schoolAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enroll_rate;
    }

    @Override
    public void initViews() {
        mTitle.setText(R.string.enroll_rate_analysis);
    }

    @Override
    public void onLoaded() {
        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap that ClickUtils reports as too fast is dropped, so a double tap opens one
                // result screen rather than two.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // position indexes the adapter's current data, which is the list from the latest
                // non-empty search.
                SearchResultBean.SchoolListBean bean = schoolAdapter.getData().get(position);
                Intent intent = new Intent(EnrollRateActivity.this, TestRateActivity.class);
                intent.putExtra("school_id", bean.getId());
                intent.putExtra("school_name", bean.getName());
                startActivity(intent);
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending message is what debounces: only the last edit in any 500 ms
                // window survives. For example, three letters typed 200 ms apart send one request,
                // 500 ms after the third.
                if (handler.hasMessages(1)) {
                    handler.removeMessages(1);
                }
                // An emptied field hides the list at once and queues nothing.
                if (!TextUtils.isEmpty(s)) {
                    // The text is copied into a String because the Editable keeps changing after
                    // this callback returns.
                    Message msg = Message.obtain();
                    msg.obj = s.toString();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, 500);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used when opening GradeActivity. Only a successful result
        // refetches the user info, so the header reflects what was changed there.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            initData();
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_reset, R.id.btn_grade, R.id.btn_home, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_reset:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.btn_grade:
                startActivityForResult(new Intent(this, GradeActivity.class), 10001);
                break;
            case R.id.btn_home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.btn_search:
                // Only the empty case has behaviour here, a toast; searching itself is driven by
                // the text watcher.
                if (TextUtils.isEmpty(etInput.getText().toString())) {
                    ToastUtils.showToast("请输入学校名称");
                }
                break;
        }
    }

    /**
     * A Handler built with no Looper argument attaches to the thread that creates the activity, so
     * requestSchoolList and its view updates run on that thread. The only message sent to it has
     * what 1 and a String obj.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String keyword = (String) msg.obj;
            requestSchoolList(keyword);
        }
    };

    /**
     * Posts the keyword to the school search endpoint and parses the list field of the response
     * with a Gson TypeToken, because the generic element type is erased at runtime. A non-empty
     * list replaces the adapter data and shows the RecyclerView; an empty list hides it.
     */
    public final void requestSchoolList(String keyword) {
        JSONObject json = new JSONObject();
        try {
            json.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.service.example/school/getSchoolListBySearch", json, new MessageCallback() {
            @Override
            public void onData(int statusCode, JSONObject json, String message) {
                try {
                    // If the response has no list key, getString throws a JSONException, which is
                    // only printed, and the list and its visibility stay as they were.
                    String dataString = json.getString("list");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<SearchResultBean.SchoolListBean>>() {
                    }.getType();
                    List<SearchResultBean.SchoolListBean> list = gson.fromJson(dataString, type);
                    if (!list.isEmpty()) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        schoolAdapter.setList(list);
                    } else {
                        mRecyclerView.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int state, String message) {

            }
        });
    }
}
