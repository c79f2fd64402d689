/*
 * Screen for choosing schools to compare. A recommended list loaded at startup and a paged keyword
 * search both feed an added list. The checked entries of the added list are sent to the comparison
 * details screen. Tapping a row's add control in either source list marks the row added and
 * checked, and appends it to the added list unless a school with the same id is already there.
 * Typing in the search box is delayed through searchHandler, and each new keyword resets the
 * shared PageState so that late replies for an older keyword are dropped.
 */
package xt.pasate.typical.ui.activity.comparison;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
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
import xt.pasate.typical.bean.RankSchool;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.adapter.comparison.ComparisonAddAdapter;
import xt.pasate.typical.ui.adapter.comparison.ComparisonRecommendAdapter;

/**
 * onLoaded attaches listeners to the adapters that initListeners creates, so it must run after
 * initListeners or it dereferences null adapters.
 */
public class ComparisonSchoolActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.rlv)
    public RecyclerView mComRecyclerView;

    @BindView(R.id.tv_add)
    public TextView tvAdd;

    @BindView(R.id.et_input)
    public EditText etInput;

    @BindView(R.id.layout_comparison)
    public LinearLayout layoutComparison;

    @BindView(R.id.rlv_recommend)
    public RecyclerView mRecommendRecyclerView;

    @BindView(R.id.rlv_search)
    public RecyclerView mSearchRecyclerView;

    @BindView(R.id.superComparison)
    public SuperButton superComparison;

    /**
     * Holds the recommended schools that loadRecommendList fetched once.
     */
    public ComparisonRecommendAdapter recommendAdapter;

    /**
     * Holds the schools picked for comparison; each row's check flag decides whether
     * goToComparison sends it.
     */
    public ComparisonAddAdapter addAdapter;

    /**
     * Shows search results with the same row type as the recommend list, filled page by page by
     * searchSchools.
     */
    public ComparisonRecommendAdapter searchAdapter;

    /**
     * Paging cursor for the search, shared by the text watcher, the load-more listener and
     * searchSchools. page is the next page to request, starting at 1, and generation counts
     * keyword resets.
     */
    public class PageState {
        public int page = 1;

        public boolean isFirstPage() {
            return page == 1;
        }

        public void nextPage() {
            page++;
        }

        public int generation;

        /**
         * Bumps generation before going back to page 1, so a reply from the old generation fails
         * the check in searchSchools. Example: page 2 is requested at generation 3, the user
         * types, generation becomes 4, and the page-2 reply is ignored.
         */
        public void resetPage() {
            generation++;
            page = 1;
        }
    }

    public PageState pageState = new PageState();

    /**
     * Receives the delayed what=1 messages that the text watcher posts; msg.obj is the text as it
     * stood when posted. The no-argument Handler binds to the looper of the thread that builds the
     * activity.
     */
    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String keyword = (String) msg.obj;
            searchSchools(keyword);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend1;
    }

    @Override
    public void initData() {
        // The recommended list is requested only here; nothing else in this class refreshes it.
        loadRecommendList();
    }

    @Override
    public void initListeners() {
        recommendAdapter = new ComparisonRecommendAdapter(null);
        mRecommendRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecommendRecyclerView.setAdapter(recommendAdapter);

        addAdapter = new ComparisonAddAdapter(null);
        mComRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mComRecyclerView.setAdapter(addAdapter);

        searchAdapter = new ComparisonRecommendAdapter(null);
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecyclerView.setAdapter(searchAdapter);
        // Inflated with attachToRoot false and kept in a field, so the same view can be put back
        // when the box is cleared or a first page comes back empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, mSearchRecyclerView, false);
        searchAdapter.setEmptyView(emptyView);

        ((SimpleItemAnimator) mRecommendRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mSearchRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mComRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public View emptyView;
    @Override
    public void initViews() {
        mTitle.setText(R.string.col_activity_comparison_title_2);
    }

    @Override
    public void onLoaded() {

        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The fast-click guard keeps a double tap from opening the details screen twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                RankSchool.SchoolListBean item = recommendAdapter.getData().get(position);
                Intent intent = new Intent(ComparisonSchoolActivity.this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", item.getId());
                intent.putExtra("school_name", item.getSchool());
                startActivity(intent);
            }
        });

        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                RankSchool.SchoolListBean item = recommendAdapter.getData().get(position);
                // Only the is_add child reacts. The isAdd check makes a second tap on an already
                // added row do nothing. notifyItemChanged redraws just this row so that its add
                // indicator updates.
                if (view.getId() == R.id.is_add) {
                    if (!item.isAdd()) {
                        item.setAdd(true);
                        item.setCheck(true);
                        recommendAdapter.notifyItemChanged(position);

                        // Recommend and search rows are separate objects, so duplicates are found
                        // by id; a school already added from the other list is still marked added
                        // here but not appended twice.
                        if (!isInComparison(item)) {
                            addAdapter.addData(item);
                        }
                    }

                }
            }
        });
        // Same add logic as the recommend list, applied to search rows.
        searchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                RankSchool.SchoolListBean item = searchAdapter.getData().get(position);
                if (view.getId() == R.id.is_add) {
                    if (!item.isAdd()) {
                        item.setAdd(true);
                        item.setCheck(true);
                        searchAdapter.notifyItemChanged(position);

                        if (!isInComparison(item)) {
                            addAdapter.addData(item);
                        }
                    }
                }
            }
        });
        addAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Tapping an added row toggles whether it takes part in the comparison. Rows
                // arrive checked because the add handlers set the flag.
                RankSchool.SchoolListBean item = addAdapter.getData().get(position);
                item.setCheck(!item.isCheck());
                addAdapter.notifyItemChanged(position);
            }
        });
        searchAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this flag off, a first page shorter than the screen does not trigger another load
        // on its own.
        searchAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Reads the box's current text rather than the delayed keyword; the page comes
                // from pageState, which only a successful reply advances.
                String keyword = etInput.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    searchSchools(keyword);
                }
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
                // Cancelling the pending message means only the last edit within 500 ms is
                // searched. Typing "a" then "b" quickly removes the "a" message, and only "ab" is
                // sent.
                if (searchHandler.hasMessages(1)) {
                    searchHandler.removeMessages(1);
                }
                if (!TextUtils.isEmpty(s)) {
                    Message searchMessage = Message.obtain();
                    searchMessage.obj = s.toString();
                    searchMessage.what = 1;
                    // Reset before posting, so any reply still in flight for the previous text is
                    // discarded and the new keyword starts at page 1.
                    pageState.resetPage();
                    // 输入停止 500ms 后再搜索
                    searchHandler.sendMessageDelayed(searchMessage, 500);
                } else {
                    // An empty box posts no search; existing result rows are not cleared here,
                    // only the empty view is set again.
                    searchAdapter.setEmptyView(emptyView);
                }
            }
        });
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the box switches from the added-list panel to the search results, the
                // same switch that tv_add makes.
                if (hasFocus) {
                    if (layoutComparison.getVisibility() == View.VISIBLE) {
                        superComparison.setText("对比列表");
                        layoutComparison.setVisibility(View.GONE);
                        mSearchRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The single click handler for all five views wired up in
     * ComparisonSchoolActivity_ViewBinding.
     */
    @OnClick({R.id.iv_back, R.id.iv_option, R.id.iv_home, R.id.tv_add, R.id.superComparison})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_option:
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.iv_home:
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
            case R.id.superComparison: {
                // The button has two roles. While the added panel is shown, it starts the
                // comparison. Otherwise it clears the box, which through the text watcher cancels
                // any pending search, and then shows the panel again.
                if (layoutComparison.getVisibility() == View.VISIBLE) {
                    goToComparison();
                } else {
                    etInput.getText().clear();
                    superComparison.setText("马上对比");
                    layoutComparison.setVisibility(View.VISIBLE);
                    mSearchRecyclerView.setVisibility(View.GONE);
                }
                break;
            }
            case R.id.tv_add: {
                superComparison.setText("对比列表");
                layoutComparison.setVisibility(View.GONE);
                mSearchRecyclerView.setVisibility(View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Collects the ids of checked added schools and needs 2 or 3 of them; with 1 or 4 checked,
     * only the toast appears. The extra is the object's JSON text, of the form
     * {"school_list":[id,id]}.
     */
    public final void goToComparison() {
        List<RankSchool.SchoolListBean> data = addAdapter.getData();
        JSONArray schoolList = new JSONArray();
        for (RankSchool.SchoolListBean bean : data) {
            if (bean.isCheck()) {
                schoolList.put(bean.getId());
            }
        }
        if (schoolList.length() < 2 || schoolList.length() > 3) {
            showToast("请选择2到3所学校进行对比");
        } else {
            JSONObject params = new JSONObject();

            try {
                params.put("school_list", schoolList);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, ComparisonDetailsActivity.class);
            intent.putExtra("school_list", params.toString());
            startActivity(intent);
        }
    }

    /**
     * Linear scan of the added list; both ids pass through String.valueOf, so their text forms are
     * compared rather than object identity.
     */
    private boolean isInComparison(RankSchool.SchoolListBean item) {
        for (RankSchool.SchoolListBean bean : addAdapter.getData()) {
            if (String.valueOf(bean.getId()).equals(String.valueOf(item.getId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts the user's token, parses the reply's list with Gson and replaces the recommend rows.
     * The message and empty callbacks do nothing, so on failure the list stays as it was.
     */
    public final void loadRecommendList() {
        JSONObject param = new JSONObject();
        try {
            param.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/school/getRecommendSchoolListByCompared", param, new MessageCallback() {

            @Override
            public void onData(int code, JSONObject data, String message) {
                try {
                    // The array is read back as JSON text and parsed again by Gson. A missing list
                    // key throws JSONException, which is caught and leaves the adapter unchanged.
                    String list = data.getString("list");
                    List<RankSchool.SchoolListBean> beans = new Gson()
                            .fromJson(list, new TypeToken<List<RankSchool.SchoolListBean>>() {
                            }.getType());
                    recommendAdapter.setNewInstance(beans);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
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
     * Asks for page pageState.page with 10 rows per page. The generation is captured when the
     * request is sent, so the reply can be checked against later resets.
     */
    public final void searchSchools(String keyword) {
        JSONObject param = new JSONObject();
        try {
            param.put("keyword", keyword);
            param.put("page", pageState.page);
            param.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final int generation = pageState.generation;
        ApiRequester.postJsonForData(this, "https://api.example/school/getSchoolListBySearch", param, new MessageCallback() {

            @Override
            public void onData(int code, JSONObject data, String message) {
                if (generation != pageState.generation) {
                    return;
                }
                searchAdapter.getLoadMoreModule().setEnableLoadMore(true);
                try {
                    String list = data.getString("list");
                    List<RankSchool.SchoolListBean> beans = new Gson()
                            .fromJson(list, new TypeToken<List<RankSchool.SchoolListBean>>() {
                            }.getType());
                    // The first page replaces the rows, and an empty first page also restores the
                    // empty view; later pages are appended.
                    if (pageState.isFirstPage()) {
                        if (!beans.isEmpty()) {
                            searchAdapter.setNewInstance(beans);
                        } else {
                            searchAdapter.setNewInstance(beans);
                            searchAdapter.setEmptyView(emptyView);
                        }
                    } else {
                        searchAdapter.addData((Collection<RankSchool.SchoolListBean>) beans);
                    }
                    // Fewer than 10 rows marks the last page. With 23 matches, the pages hold 10,
                    // 10 and 3 rows, and the third reply calls loadMoreEnd. With exactly 20
                    // matches, page 3 returns 0 rows and ends it.
                    if (beans.size() < 10) {
                        searchAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        searchAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // The page advances only after a successful parse, so a failed reply leaves
                    // the same page to be requested again.
                    pageState.nextPage();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String message) {
                // Marks the load-more footer as failed so the user can retry; pageState is not
                // touched.
                searchAdapter.getLoadMoreModule().setEnableLoadMore(true);
                searchAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onEmpty() {

            }
        });
    }
}
