/*
 * Shows a paged list of schools with low-score admissions and, when one is tapped, fetches its
 * admission lines and shows them in a second panel on the same screen. initListeners gives each
 * adapter its RecyclerView, initData fetches the first page, and onLoaded adds load-more so later
 * pages are appended. The field page is shared state: loadSchools sends it and advances it after
 * each successful reply. The list and the detail panel are swapped by visibility, and the back
 * button reads that visibility to choose between closing the panel and finishing.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ClickUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.LowerDetailsBean;
import xt.pasate.typical.bean.LowerScoreBean;
import xt.pasate.typical.ui.adapter.LowerSchoolAdapter;
import xt.pasate.typical.ui.adapter.lower.LowerScoreAdapter;

/**
 * 低分录取: the schools that admitted scores like the user's, 10 a page. A school opens its recent
 * admission lines (year, batch, subject type, plan, minimum score) in place of the list; back
 * returns to the list.
 */
public class LowerScoreActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.layout_info)
    public LinearLayout layoutInfo;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.score_recycler_view)
    public RecyclerView mScoreRecyclerView;

    /**
     * Holds the school rows from every page loaded so far; the clicked position indexes its data
     * list when a detail is opened.
     */
    public LowerSchoolAdapter schoolAdapter;
    /**
     * Its data is replaced each time a school's detail arrives, so it shows one school at a time.
     */
    public LowerScoreAdapter scoreAdapter;
    /**
     * The next page to request, starting at 1; it advances only in the success callback, so after
     * a failed request the next load asks for the same page again.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.lowerscore_layout;
    }

    @Override
    public void initViews() {
        mTitle.setText("低分录取");
    }

    @Override
    public void initListeners() {
        // Both adapters start with null data and are filled later by setNewInstance or addData.
        schoolAdapter = new LowerSchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(schoolAdapter);

        scoreAdapter = new LowerScoreAdapter(null);
        mScoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mScoreRecyclerView.setAdapter(scoreAdapter);
    }

    @Override
    public void initData() {
        loadSchools();
    }

    @Override
    public void onLoaded() {
        // Auto load-more calls loadSchools for the next page as the list nears its end. The
        // loadMoreEnd, loadMoreComplete or loadMoreFail call in each reply sets whether it fires
        // again.
        schoolAdapter.getLoadMoreModule().setAutoLoadMore(true);
        schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadSchools();
            }
        });
        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rapid repeat taps are dropped so that one tap sends only one detail request.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                loadDetails(schoolAdapter.getData().get(position));
            }
        });
    }

    /**
     * Requests one page of 10 schools at the current page. For example, the first call sends page
     * 1 and replaces the list; 10 rows mark the load complete and page becomes 2. A reply of 7 on
     * page 2 is appended, loadMoreEnd stops further paging, and page becomes 3.
     */
    public final void loadSchools() {
        JSONObject params = new JSONObject();
        try {
            params.put("page", page);
            params.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/school/getLowerScoreList", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                List<LowerScoreBean> list = new Gson().fromJson(data.optString("list"), new TypeToken<List<LowerScoreBean>>() {
                }.getType());
                if (page == 1) {
                    schoolAdapter.setNewInstance(list);
                } else {
                    schoolAdapter.addData((Collection<LowerScoreBean>) list);
                }
                // A page shorter than the 10 requested is taken as the last one.
                if (list.size() < 10) {
                    schoolAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    schoolAdapter.getLoadMoreModule().loadMoreComplete();
                }
                page++;
            }

            @Override
            public void onMessage(int code, String message) {
                // page was not advanced, so the next load-more repeats this request.
                schoolAdapter.getLoadMoreModule().loadMoreFail();
                showToast(message);
            }

            @Override
            public void onEmpty() {
            }
        });
    }

    /**
     * Fetches one school's admission lines by its id, puts its name and rows into the detail
     * panel, then hides the school list and shows that panel.
     */
    public final void loadDetails(final LowerScoreBean school) {
        showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("school_id", school.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/school/getLowerScoreInfo", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                // The whole data object maps onto LowerDetailsBean: info carries the school name,
                // and list holds the admission rows.
                LowerDetailsBean details = new Gson().fromJson(data.toString(), LowerDetailsBean.class);
                tvName.setText(details.getInfo().getSchool_name());
                scoreAdapter.setNewInstance(details.getList());
                // Swapping visibility instead of opening a new screen keeps the loaded list and
                // its paging state for when back is pressed.
                mRecyclerView.setVisibility(View.GONE);
                layoutInfo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMessage(int code, String message) {
                showToast(message);
            }

            @Override
            public void onEmpty() {
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back first closes an open detail panel and shows the list again; the activity
                // finishes only when the list is already showing.
                if (layoutInfo.getVisibility() == View.VISIBLE) {
                    layoutInfo.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
        }
    }
}
