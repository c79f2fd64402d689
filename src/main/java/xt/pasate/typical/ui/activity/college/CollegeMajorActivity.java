/*
 * Lets the user browse a two-level catalogue of majors, mark subjects, and see how many colleges
 * match the current filters. The catalogue arrives either as a serialized AllMajorBean extra or
 * from a POST request, and only the second top-level entry (index 1) is shown. Its categories fill
 * the left list, and the selected category's groups, each with SubjectBean children, fill the
 * two-column grid. Province, type, agency and nature filters arrive as JSON strings. They are
 * posted with every selected subject name to the count endpoint when the selection is reset,
 * changed through onIndex, or replaced by the search screen. The edited majorBean goes back to the
 * caller as the result on confirm or back.
 */
package xt.pasate.typical.ui.activity.college;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.common.ApiRequester;
import app.callback.IndexCallback;
import app.callback.MessageCallback;
import app.util.ClickUtils;
import app.util.WeChatShare;
import app.util.ActivityUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.AllMajorBean;
import xt.pasate.typical.bean.CollegeSchoolBean;
import xt.pasate.typical.bean.SubjectBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.adapter.analyse.AnalyseMajorAdapter;
import xt.pasate.typical.ui.adapter.volunteer.VolunterTypeMajorAdapter;

public class CollegeMajorActivity extends BaseActivity implements IndexCallback {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.layout_search)
    public LinearLayout layoutSearch;
    @BindView(R.id.mTitleRecyclerView)
    public RecyclerView mTitleRecyclerView;
    @BindView(R.id.tvMajorName)
    public TextView tvMajorName;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_reset)
    public LinearLayout layoutReset;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.layout_empty)
    public LinearLayout layoutEmpty;
    @BindView(R.id.layout_sure)
    public LinearLayout layoutSure;
    /**
     * Holds the categories of majorBean's index-1 entry, with one flagged as selected at a time;
     * it starts empty and is filled through setNewInstance.
     */
    public VolunterTypeMajorAdapter titleAdapter;
    /**
     * Two-column grid of group nodes built by setData; refreshGroupSelection reads its data back
     * to resync group flags.
     */
    public AnalyseMajorAdapter majorAdapter;
    /**
     * Shared selection state: the flags live on its nested beans, so both adapters, countColleges
     * and resetSelection read and change the same objects. It is null until an extra, a network
     * reply or a search result supplies it.
     */
    public AllMajorBean majorBean;
    /**
     * Count text received from the caller and forwarded unchanged to the search screen;
     * countColleges updates tvCount but not this field.
     */
    public String total_number;
    /**
     * The filter arrays default to empty, so the request body and the search extras always hold a
     * valid array when an extra is missing or fails to parse.
     */
    public JSONArray typeArray = new JSONArray();
    public JSONArray provinceArray = new JSONArray();
    public JSONArray natureArray = new JSONArray();
    public JSONArray agencyArray = new JSONArray();

    @Override
    public int getLayoutId() {
        return R.layout.activity_college_major;
    }

    @Override
    public void initData() {
        // Null when the caller sent no bean; the catalogue is then fetched by loadMajors.
        majorBean = (AllMajorBean) getIntent().getSerializableExtra("MajorBean");
        String province = getIntent().getStringExtra("ProvinceArray");
        String type = getIntent().getStringExtra("TypeArray");
        String agency = getIntent().getStringExtra("AgencyArray");
        String nature = getIntent().getStringExtra("NatureArray");
        // A parse failure keeps the arrays parsed before it, leaves the rest empty, and only
        // prints the exception.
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

        // Both branches dereference titleAdapter or majorAdapter, so initListeners must have
        // created them before this runs.
        if (majorBean == null) {
            loadMajors();
        } else {
            // getData() needs at least two entries and the category list at least one; otherwise
            // get throws IndexOutOfBoundsException.
            AllMajorBean.DataBean bean = majorBean.getData().get(1);
            titleAdapter.setNewInstance(bean.getList());
            AllMajorBean.DataBean.ListBean listBean = bean.getList().get(0);
            // Marks the first category as the one whose groups the grid and tvMajorName show.
            listBean.setSelect(true);
            List<AllMajorBean.DataBean.ListBean.ListsBeanX> majorList = listBean.getLists();
            tvMajorName.setText(listBean.getMajor_name());
            setData(majorList);
        }

        // When the extra is absent, tvCount keeps the text from the layout.
        total_number = getIntent().getStringExtra("total_number");
        if (total_number != null)
            tvCount.setText(total_number);
    }

    @Override
    public void initViews() {
        mTitle.setText("意向专业");
    }

    @Override
    public void initListeners() {
        // Both adapters are created here, and initData and the network callbacks dereference them,
        // so neither may run before this.
        majorAdapter = new AnalyseMajorAdapter(this, 1);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(majorAdapter);

        titleAdapter = new VolunterTypeMajorAdapter(null);
        mTitleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTitleRecyclerView.setAdapter(titleAdapter);
    }

    @Override
    public void onLoaded() {
        // A category click only swaps the grid content. Subject flags survive the swap because
        // setData reuses the same bean objects.
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Repeat taps that ClickUtils judges too fast are ignored.
                if (ClickUtils.isFastClick()) return;
                List<AllMajorBean.DataBean.ListBean> data = titleAdapter.getData();
                AllMajorBean.DataBean.ListBean listBean = data.get(position);
                // Single selection: tapping position 2 of 4 leaves the flags false, false, true,
                // false.
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                tvMajorName.setText(listBean.getMajor_name());
                List<AllMajorBean.DataBean.ListBean.ListsBeanX> listsBeanX = listBean.getLists();
                // A full refresh redraws every row's flag, not only the tapped row.
                titleAdapter.notifyDataSetChanged();

                setData(listsBeanX);
            }
        });
    }

    /**
     * Turns groups into tree nodes. Each group gets its subjects as child nodes, each subject gets
     * its position in the group as its index, and a group is flagged if any of its subjects
     * already is. Groups are never set false here. An empty list clears the grid.
     */
    public final void setData(List<AllMajorBean.DataBean.ListBean.ListsBeanX> data) {
        List<BaseNode> mList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX = data.get(i);

            List<BaseNode> list = new ArrayList<>();
            for (int j = 0; j < listsBeanX.getLists().size(); j++) {
                SubjectBean subjectBean = listsBeanX.getLists().get(j);
                // The index is 0-based within the group, so the third subject gets 2; it is
                // rewritten on every call.
                subjectBean.setIndex(j);
                list.add(subjectBean);
                if (subjectBean.isSelect()) {
                    listsBeanX.setSelect(true);
                }
            }
            listsBeanX.setChildNode(list);

            mList.add(listsBeanX);
        }
        // Replaces the whole grid; the children reach the adapter through setChildNode rather than
        // through mList.
        majorAdapter.setNewInstance(mList);
    }

    /**
     * Builds the filter body and posts it, and the count in the reply replaces the tvCount text.
     * It walks every category of entry 1, not only the one shown, so selections under other
     * categories are counted too. With majorBean null the major list is sent empty.
     */
    public final void countColleges() {
        JSONArray majorArray = new JSONArray();
        if (majorBean != null) {
            List<AllMajorBean.DataBean.ListBean> majorList = majorBean.getData().get(1).getList();
            for (AllMajorBean.DataBean.ListBean listBeanX : majorList) {
                List<AllMajorBean.DataBean.ListBean.ListsBeanX> listsList = listBeanX.getLists();
                for (AllMajorBean.DataBean.ListBean.ListsBeanX list2Bean : listsList) {
                    List<SubjectBean> sList = list2Bean.getLists();
                    for (SubjectBean bean : sList) {
                        if (bean.isSelect()) {
                            // Names are collected in category, group, subject order; a name
                            // selected in two groups is sent twice.
                            majorArray.put(bean.getMajor_name());
                        }
                    }
                }
            }
        }

        String url = "https://api.example/application/juniorSchools";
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

        // tvCount changes only when a reply arrives through onData; onEmpty and onMessage leave it
        // unchanged.
        ApiRequester.postJsonForData(this, url, object, new MessageCallback() {
            @Override
            public void onEmpty() {
            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                CollegeSchoolBean bean = new Gson().fromJson(data.toString(), CollegeSchoolBean.class);
                // Prefixing an empty string makes this a CharSequence call whatever type getCount
                // returns. A number is therefore shown as digits and not taken as a resource id.
                tvCount.setText("" + bean.getCount());
            }

            @Override
            public void onMessage(int code, String message) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10021 is the request code used below to start CollegeSearchActivity; any other result is
        // ignored here.
        if (requestCode == 10021 && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                // The search screen's bean replaces majorBean entirely, so selections made there
                // become the state of this screen.
                majorBean = (AllMajorBean) intent.getSerializableExtra("bean");

                if (majorBean != null) {
                    // countColleges reads majorBean directly, so running it before the views are
                    // rebuilt gives the same body.
                    countColleges();
                    AllMajorBean.DataBean bean = majorBean.getData().get(1);
                    List<AllMajorBean.DataBean.ListBean> data = bean.getList();
                    titleAdapter.setNewInstance(data);
                    AllMajorBean.DataBean.ListBean listBean = data.get(0);
                    // Every category flag is rewritten here, so only the first category stays
                    // selected.
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(i == 0);
                    }
                    tvMajorName.setText(listBean.getMajor_name());
                    setData(listBean.getLists());
                }
            }
        }
    }

    @OnClick({R.id.ivLeft, R.id.ivRight, R.id.mIvHome, R.id.layout_sure, R.id.layout_reset, R.id.layout_search})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ivLeft:
                // Back returns the current bean with RESULT_OK, the same result as confirm, so the
                // caller receives the edits either way.
                intent.putExtra("MajorBean", majorBean);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.ivRight:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.mIvHome:
                // Passes MainActivity to ActivityUtils as the activity to keep.
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.layout_sure:
                confirmSelection();
                break;
            // Flags are cleared first, so the following countColleges sends an empty major list.
            case R.id.layout_reset:
                resetSelection();
                countColleges();
                break;
            case R.id.layout_search:
                // The filters and the current bean go to the search screen; its result comes back
                // through onActivityResult with code 10021.
                Intent intent1 = new Intent(this, CollegeSearchActivity.class);
                intent1.putExtra("total_number", total_number);
                intent1.putExtra("MajorBean", majorBean);
                intent1.putExtra("ProvinceArray", provinceArray.toString());
                intent1.putExtra("AgencyArray", agencyArray.toString());
                intent1.putExtra("TypeArray", typeArray.toString());
                intent1.putExtra("NatureArray", natureArray.toString());
                startActivityForResult(intent1, 10021);
                break;
        }
    }

    /**
     * Fetches the catalogue with an empty JSON body and shows it the same way initData shows a
     * supplied bean.
     */
    public final void loadMajors() {
        showLoading();
        ApiRequester.postJson(this, "https://api.example/schoolMajor/listsM2", new JSONObject(), new MessageCallback() {
            @Override
            public void onEmpty() {
                dismissLoading();
            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                // Replaces majorBean, so later counts and returned results use the fetched data.
                majorBean = new Gson().fromJson(data.toString(), AllMajorBean.class);
                AllMajorBean.DataBean bean = majorBean.getData().get(1);
                titleAdapter.setNewInstance(bean.getList());
                AllMajorBean.DataBean.ListBean listBean = bean.getList().get(0);
                listBean.setSelect(true);
                List<AllMajorBean.DataBean.ListBean.ListsBeanX> majorList = listBean.getLists();
                tvMajorName.setText(listBean.getMajor_name());
                setData(majorList);
            }

            @Override
            public void onMessage(int code, String message) {

            }
        });
    }

    /**
     * Returns the edited bean with RESULT_OK and closes the screen; the filter arrays are not part
     * of the result.
     */
    public final void confirmSelection() {
        Intent intent = new Intent();
        intent.putExtra("MajorBean", majorBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Clears group and subject flags in every category of entry 1, then redraws the grid. The
     * category selection and the displayed category stay unchanged. With majorBean null, only the
     * redraw happens.
     */
    public final void resetSelection() {
        if (majorBean != null) {
            List<AllMajorBean.DataBean.ListBean> schoolList = majorBean.getData().get(1).getList();
            for (AllMajorBean.DataBean.ListBean listBean : schoolList) {
                List<AllMajorBean.DataBean.ListBean.ListsBeanX> otherList = listBean.getLists();
                for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : otherList) {
                    listsBeanX.setSelect(false);
                    List<SubjectBean> subList = listsBeanX.getLists();
                    for (SubjectBean bean : subList) {
                        if (bean.isSelect()) {
                            bean.setSelect(false);
                        }
                    }

                }
            }
        }
        // The grid holds the same group and subject objects, so a redraw shows the cleared flags
        // without rebuilding nodes.
        majorAdapter.notifyDataSetChanged();
    }

    // Syncs group selection with its subjects; stops at each group's first selected subject found
    public final void refreshGroupSelection() {
        // The instanceof check skips nodes that are not groups; i is used as the adapter position
        // for notifyItemChanged.
        List<BaseNode> data = majorAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            BaseNode node = data.get(i);
            if (node instanceof AllMajorBean.DataBean.ListBean.ListsBeanX) {
                AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX = (AllMajorBean.DataBean.ListBean.ListsBeanX) node;
                List<SubjectBean> lists = listsBeanX.getLists();
                // Trace: subjects false, true, false set the group false at j=0, then true at j=1,
                // then stop. A group with no subjects keeps its old flag.
                for (int j = 0; j < lists.size(); j++) {
                    SubjectBean subjectBean = lists.get(j);
                    if (subjectBean.isSelect()) {
                        listsBeanX.setSelect(true);
                        majorAdapter.notifyItemChanged(i);
                        break;
                    } else {
                        listsBeanX.setSelect(false);
                        majorAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void onIndex(int index) {
        // The index is not used: any notification re-sends the count request and resyncs every
        // group's flag from its subjects.
        countColleges();
        refreshGroupSelection();
    }
}
