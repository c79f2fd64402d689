/*
 * A search screen for majors that keeps the user's ticks in the major tree passed in by the
 * caller. Text typed into the input is debounced through a Handler for 500 ms, and filterMajors
 * then lists the matching SubjectBean objects from that tree. Ticking an entry flips the flag on
 * the shared object itself and calls countColleges. That method gathers every ticked name, posts
 * them with the four filter arrays from the intent, and shows the returned count. Confirm hands
 * back the same mutated tree and the displayed count.
 */
package xt.pasate.typical.ui.activity.college;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.WeChatShare;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.CollegeSchoolBean;
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.adapter.analyse.AnalyseSearchAdapter;

/**
 * Searches the junior-college majors (data index 1 of the major tree, the part CollegeMajorActivity
 * shows) by name and ticks them; every tick recounts the colleges under the caller's filters, and
 * confirm returns the tree as "bean".
 */
public class CollegeSearchActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.etInput)
    public EditText etInput;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    /**
     * The tree from the "MajorBean" extra; ticks are written into it in place. If the extra is
     * absent it stays null, so filtering lists nothing and counting sends an empty major list.
     */
    public AllMajorBean majorBean;
    public AnalyseSearchAdapter adapter;
    /**
     * Start empty and are replaced only by successfully parsed extras, so the request never
     * carries a null list.
     */
    public JSONArray provinceArray = new JSONArray();
    public JSONArray typeArray = new JSONArray();
    public JSONArray agencyArray = new JSONArray();
    public JSONArray natureArray = new JSONArray();
    // Runs the filter for the text posted by the input watcher
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj is the String put there by afterTextChanged; what 1 is the only message this
            // handler receives.
            String text = (String) msg.obj;
            filterMajors(text);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_college_search;
    }

    @Override
    public void initData() {
        majorBean = (AllMajorBean) getIntent().getSerializableExtra("MajorBean");
        String province = getIntent().getStringExtra("ProvinceArray");
        String type = getIntent().getStringExtra("TypeArray");
        String agency = getIntent().getStringExtra("AgencyArray");
        String nature = getIntent().getStringExtra("NatureArray");
        // All four parses share one try. If, say, the type string is malformed, the exception
        // skips the agency and nature parses as well, and those keep their empty defaults even if
        // valid.
        try {
            if (province != null)
                provinceArray = new JSONArray(province);
            if (type != null)
                typeArray = new JSONArray(type);
            if (agency != null)
                agencyArray = new JSONArray(agency);
            if (nature != null)
                natureArray = new JSONArray(nature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shows the caller's count until the first recount answers; without the extra, tvCount
        // keeps its layout text.
        String total_number = getIntent().getStringExtra("total_number");
        if (total_number != null)
            tvCount.setText(total_number);
    }

    @Override
    public void initListeners() {
        // Starts with no data, so the list is blank until text is typed.
        adapter = new AnalyseSearchAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        mTitle.setText("意向专业");
    }

    @Override
    public void onLoaded() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Taps that ClickUtils reports as too quick are ignored, so the flag is not
                // flipped twice.
                if (ClickUtils.isFastClick())
                    return;
                // The item is the same object that sits in majorBean, because filterMajors adds
                // references. Toggling here therefore changes what countColleges walks and what
                // confirm returns.
                SubjectBean bean = adapter.getData().get(position);
                bean.setSelect(!bean.isSelect());
                adapter.notifyItemChanged(position);
                countColleges();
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
                // Drops any pending filter, so only the last text typed within 500 ms is filtered.
                // For example, typing "计" and then "计算" inside that window runs one filter, for
                // "计算".
                if (handler.hasMessages(1))
                    handler.removeMessages(1);
                // Empty text clears the list at once without waiting, and leaves existing ticks
                // untouched.
                if (TextUtils.isEmpty(s)) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    Message msg = Message.obtain();
                    msg.obj = s.toString();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg, 500);
                }
            }
        });
    }

    /**
     * Counts the colleges for the caller's filters plus every ticked major of data index 1, with
     * the same request as CollegeMajorActivity.
     */
    public final void countColleges() {
        JSONArray majorArray = new JSONArray();
        if (majorBean != null) {
            // Walks three levels of the tree under data index 1, which must exist or get(1)
            // throws.
            for (AllMajorBean.DataBean.ListBean listBean : majorBean.getData().get(1).getList()) {
                for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : listBean.getLists()) {
                    for (SubjectBean bean : listsBeanX.getLists()) {
                        if (bean.isSelect()) {
                            majorArray.put(bean.getMajor_name());
                        }
                    }
                }
            }
        }
        JSONObject object = new JSONObject();
        try {
            object.put("province_list", provinceArray);
            object.put("type_list", typeArray);
            object.put("agency_list", agencyArray);
            object.put("major_list", majorArray);
            object.put("nature_list", natureArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the response is parsed and the count replaced. onMessage and onEmpty leave
        // the shown count as it was.
        ApiRequester.postJsonForData(this, "https://api.example/application/juniorSchools", object, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                CollegeSchoolBean bean = new Gson().fromJson(data.toString(), CollegeSchoolBean.class);
                // String concatenation turns the count into text for setText.
                tvCount.setText("" + bean.getCount());
            }

            @Override
            public void onMessage(int code, String message) {

            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * back closes the screen. reset calls WeChatShare.shareMiniProgram(false). home calls
     * ActivityUtils.finishActivitiesExcept with MainActivity. confirm returns a result.
     */
    @OnClick({R.id.back, R.id.reset, R.id.home, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reset:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.confirm:
                Intent intent = new Intent();
                intent.putExtra("bean", majorBean);
                // The count sent back is whatever tvCount shows at that moment, which may still be
                // the caller's total_number if no recount has answered.
                intent.putExtra("count", tvCount.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Lists the majors of data index 1 whose name contains the filter text.
     */
    public final void filterMajors(String filter) {
        // A fresh list on each call, so the results never build up across searches.
        List<SubjectBean> beans = new ArrayList<>();
        // With no tree the adapter is not touched and keeps its current rows.
        if (majorBean == null)
            return;
        for (AllMajorBean.DataBean.ListBean listBean : majorBean.getData().get(1).getList()) {
            for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : listBean.getLists()) {
                for (SubjectBean subjectBean : listsBeanX.getLists()) {
                    // A plain substring match: "工程" matches any name containing it. The watcher
                    // posts only non-empty text.
                    if (subjectBean.getMajor_name().contains(filter))
                        beans.add(subjectBean);
                }
            }
        }
        // Replaces the rows with references into the tree, so a major ticked under one filter
        // shows as ticked when another filter lists it again.
        adapter.setNewInstance(beans);
    }
}
