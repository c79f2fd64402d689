/*
 * Lets the user search a nested catalogue of majors passed in through the intent, tick individual
 * subjects, and keep a school count in step with a server query. Typing is debounced through the
 * handler: each edit cancels the pending message and posts a new one 500 ms later, which runs
 * filterMajors to put every subject whose name contains the text into the adapter. Tapping a row
 * flips that subject's flag and calls requestSchoolCount, which walks the whole catalogue, posts
 * the selected names with the four filter arrays, and writes the returned total into tvCount.
 * Confirm hands the changed catalogue and the shown count back to the caller.
 */
package xt.pasate.typical.ui.activity.analyse;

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
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.adapter.analyse.AnalyseSearchAdapter;

public class AnalyseSearchActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.etInput)
    public EditText etInput;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    /**
     * Four levels deep (data, list, lists, then SubjectBean lists); the adapter holds these same
     * SubjectBean objects, so flags toggled in the list are stored here and returned on confirm.
     */
    public AllMajorBean majorBean;
    public AnalyseSearchAdapter adapter;
    /**
     * The filter arrays start empty, so the count request still sends an array when an extra is
     * absent or fails to parse.
     */
    public JSONArray provinces = new JSONArray();
    public JSONArray levels = new JSONArray();
    public JSONArray types = new JSONArray();
    public JSONArray natures = new JSONArray();
    /**
     * Receives only the debounced what=1 messages, whose obj is the search text.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String text = (String) msg.obj;
            filterMajors(text);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_analyse_search;
    }

    @Override
    public void initData() {
        majorBean = (AllMajorBean) getIntent().getSerializableExtra("MajorBean");
        String provinceArray = getIntent().getStringExtra("ProvinceArray");
        String levelArray = getIntent().getStringExtra("LevelArray");
        String typeArray = getIntent().getStringExtra("TypeArray");
        String natureArray = getIntent().getStringExtra("NatureArray");
        try {
            // If one array string fails to parse, the exception skips the remaining ones, which
            // keep their empty defaults.
            if (provinceArray != null)
                provinces = new JSONArray(provinceArray);
            if (levelArray != null)
                levels = new JSONArray(levelArray);
            if (typeArray != null)
                types = new JSONArray(typeArray);
            if (natureArray != null)
                natures = new JSONArray(natureArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The caller's count is shown until the first server reply replaces it.
        String count = getIntent().getStringExtra("count");
        tvCount.setText(count);
    }

    @Override
    public void initListeners() {
        // Starts with no rows; the list fills only once text is typed.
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
        // Relies on adapter having already been created in initListeners.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Quick repeated taps are ignored, so a double tap does not flip the flag twice
                // and fire two count requests.
                if (ClickUtils.isFastClick())
                    return;
                SubjectBean bean = AnalyseSearchActivity.this.adapter.getData().get(position);
                // The bean is shared with majorBean, so this flip is what requestSchoolCount finds
                // on its walk right after.
                bean.setSelect(!bean.isSelect());
                AnalyseSearchActivity.this.adapter.notifyItemChanged(position);
                requestSchoolCount();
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
                // Dropping the pending search means only the last edit within 500 ms runs: typing
                // three characters 200 ms apart gives a single filter call 500 ms after the third.
                if (handler.hasMessages(1))
                    handler.removeMessages(1);
                // Empty input clears the list at once instead of filtering with "", which every
                // name contains and would list the whole catalogue.
                if (TextUtils.isEmpty(s)) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    Message msg = Message.obtain();
                    msg.obj = s.toString();
                    msg.what = 1;
                    handler.sendMessageDelayed(msg,500);
                }
            }
        });
    }

    /**
     * 学校数量查询
     */
    public final void requestSchoolCount(){
        List<AllMajorBean.DataBean> data = majorBean.getData();
        JSONArray majorList = new JSONArray();
        for (AllMajorBean.DataBean dataBean : data) {
            List<AllMajorBean.DataBean.ListBean> list = dataBean.getList();
            for (AllMajorBean.DataBean.ListBean listBean : list) {
                List<AllMajorBean.DataBean.ListBean.ListsBeanX> lists = listBean.getLists();
                for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBean : lists) {
                    List<SubjectBean> subjectLists = listsBean.getLists();
                    // Each group's flag is cleared before its subjects are scanned, so it reflects
                    // only current selections, and this recomputed flag is stored in majorBean for
                    // the caller.
                    listsBean.setSelect(false);
                    for (SubjectBean subjectBean : subjectLists) {
                        // The parent's flag ends up true when any subject in that group is
                        // selected.
                        if (subjectBean.isSelect()){
                            listsBean.setSelect(true);
                            // A name is added once for each selected subject, in catalogue order.
                            majorList.put(subjectBean.getMajor_name());
                        }
                    }
                }
            }
        }
        // Selected majors plus the province, type, level and nature arrays from the intent form
        // the request body.
        JSONObject params = new JSONObject();
        try {
            params.put("major_list", majorList);
            params.put("province_list", provinces);
            params.put("type_list", types);
            params.put("level_list", levels);
            params.put("nature_list", natures);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/application/schoolsCount", params, new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {
            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    // If total_number is missing, the exception is logged and the count shown
                    // stays as it was; onMessage and onEmpty likewise leave it unchanged.
                    String total_number = data.getString("total_number");
                    tvCount.setText(total_number);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEmpty() {
            }
        });
    }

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
                // Closes every open activity except MainActivity.
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.confirm:
                // The result carries the catalogue with its updated flags under "bean" and the
                // displayed count text under "count".
                Intent intent = new Intent();
                intent.putExtra("bean",majorBean);
                intent.putExtra("count",tvCount.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * 根据输入索搜专业
     */
    public final void filterMajors(String filter){
        // Holds references rather than copies, so toggles made in the list write back into
        // majorBean.
        List<SubjectBean> beans = new ArrayList<>();
        if (majorBean == null)
            return;
        List<AllMajorBean.DataBean> data = majorBean.getData();
        for (AllMajorBean.DataBean dataBean : data) {
            List<AllMajorBean.DataBean.ListBean> list = dataBean.getList();
            for (AllMajorBean.DataBean.ListBean listBean : list) {
                List<AllMajorBean.DataBean.ListBean.ListsBeanX> lists = listBean.getLists();
                for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : lists) {
                    List<SubjectBean> sublist = listsBeanX.getLists();
                    for (SubjectBean subjectBean : sublist) {
                        String major_name = subjectBean.getMajor_name();
                        // Case-sensitive substring match: "工程" matches both "土木工程" and "工程力学".
                        if (major_name.contains(filter))
                            beans.add(subjectBean);
                    }
                }
            }
        }
        // Replaces the adapter's rows with this list, empty when nothing matches.
        adapter.setNewInstance(beans);
    }
}
