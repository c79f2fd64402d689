/*
 * Runs a school-name search screen. Typing in the input field schedules a delayed, paged search
 * request, and replies fill a list whose header shows past keywords kept in a local database. A
 * text change cancels any pending search, resets the PageCounter and posts a new search; the
 * handler then calls doSearch, and the load-more listener calls it again for later pages.
 * PageCounter is shared by these paths: its page goes into each request and advances after each
 * accepted reply, and its generation lets doSearch drop replies to requests sent before the last
 * reset. Tapping a result opens one of two detail screens, chosen by an intent extra.
 */
package xt.pasate.typical.ui.activity.search;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.List;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ClickUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.App;
import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.SearchResultBean;
import xt.pasate.typical.bean.SearchSchoolResultBean;
import xt.pasate.typical.greendao.db.SearchSchoolResultBeanDao;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.activity.cast.CastSchoolDetailActivity;
import xt.pasate.typical.ui.adapter.search.HistoryWordAdapter;
import xt.pasate.typical.ui.adapter.search.SearchSchoolAdapter;

public class SearchSchoolActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * These fields are built in initListeners and initHistoryView rather than bound, so they stay
     * null until initListeners has run.
     */
    public RecyclerView historyRecyclerView;
    public SearchSchoolAdapter schoolAdapter;
    public HistoryWordAdapter historyAdapter;
    public SearchSchoolResultBeanDao historyDao;
    public View headerView;
    public TextView clearButton;
    public LinearLayout historyLayout;

    /**
     * One counter is shared by the text watcher, the load-more listener and the doSearch replies.
     */
    public PageCounter pageCounter = new PageCounter();
    // Delays the search until typing pauses
    public Handler searchHandler = new Handler() {
        // The handler is created with the activity on the main thread, so doSearch runs there and
        // may touch views; afterTextChanged posts what 1 with the keyword as obj.
        @Override
        public void handleMessage(@NonNull Message msg) {
            String keyword = (String) msg.obj;
            doSearch(keyword);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        mTitle.setText("搜索学校");
    }

    @Override
    public void initListeners() {
        // The DAO must exist before initHistoryView loads saved keywords from it and before any
        // reply inserts one.
        historyDao = ((App) getApplication()).getDaoSession().getSearchSchoolResultBeanDao();
        // The adapter starts with no rows; rows arrive only through doSearch replies.
        schoolAdapter = new SearchSchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(schoolAdapter);
        initHistoryView();
    }

    public final void initHistoryView() {
        // The header is inflated against the list without being attached, then set as the adapter
        // header so the history block scrolls above the results.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_history_header, mRecyclerView, false);
        schoolAdapter.setHeaderView(headerView);
        historyRecyclerView = headerView.findViewById(R.id.rv_history);
        historyAdapter = new HistoryWordAdapter(null);
        //流式布局
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        historyRecyclerView.setLayoutManager(flexboxLayoutManager);
        historyRecyclerView.setAdapter(historyAdapter);
        clearButton = headerView.findViewById(R.id.tv_clear);
        historyLayout = headerView.findViewById(R.id.layout_history);
        // With no saved keywords, only the clear button is hidden, and the history block keeps the
        // visibility set in its layout.
        List<SearchSchoolResultBean> list = historyDao.loadAll();
        if (!list.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.addData((Collection<SearchSchoolResultBean>) list);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyDao.deleteAll();
                historyAdapter.getData().clear();
                historyLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onLoaded() {
        // Load-more fires on its own near the end of the list, but not while the rows do not fill
        // the screen.
        schoolAdapter.getLoadMoreModule().setAutoLoadMore(true);
        schoolAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The current page was already advanced by the last accepted reply, so this asks
                // for the next page. For example, it asks for page 2 after a first reply of 10
                // rows.
                String keyword = etInput.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    doSearch(keyword);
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
                // Removing the pending message makes a burst of edits produce one search. Three
                // letters typed less than 500 ms apart each post and cancel, so only the last text
                // is searched, 500 ms after the final key.
                if (searchHandler.hasMessages(1)) {
                    searchHandler.removeMessages(1);
                }
                // An empty field clears the results at once, without resetting the page or sending
                // a request.
                if (TextUtils.isEmpty(s)) {
                    clearResults();
                } else {
                    Message message = Message.obtain();
                    message.obj = s.toString();
                    message.what = 1;
                    // The page resets as soon as the text changes, not when the delayed search
                    // runs. A reply to a request sent before the reset is ignored.
                    pageCounter.resetPage();
                    searchHandler.sendMessageDelayed(message, 500);
                }
            }
        });
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                SearchSchoolResultBean bean = (SearchSchoolResultBean) historyAdapter.getData().get(position);
                // Setting the text fires the watcher above, which schedules a search for this
                // keyword.
                etInput.setText(bean.getTv());
            }
        });
        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                SearchResultBean.SchoolListBean bean = schoolAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("school_id", bean.getId());
                intent.putExtra("school_name", bean.getName());
                // A missing search_type counts as 1 and opens SchoolDetailsActivity; any other
                // value opens CastSchoolDetailActivity, and both get the same two extras.
                if (getIntent().getIntExtra("search_type", 1) == 1) {
                    intent.setClass(SearchSchoolActivity.this, SchoolDetailsActivity.class);
                } else {
                    intent.setClass(SearchSchoolActivity.this, CastSchoolDetailActivity.class);
                }
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home})
    public void onViewClicked(View view) {
        // Only the back button has an action; share and home clicks reach this method but match no
        // case.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Used both for an empty field and for an empty first-page reply. Setting the same adapter
     * again makes the list rebind from the now empty data, and the history header is then set back
     * on it.
     */
    public final void clearResults() {
        schoolAdapter.getData().clear();
        mRecyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setHeaderView(headerView);
    }

    /**
     * The fixed limit of 10 is also the threshold below which a reply is treated as the last page.
     */
    public final void doSearch(String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", keyword);
            jsonObject.put("page", pageCounter.page);
            jsonObject.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The generation is captured when the request is sent. If the text changes before the
        // reply, resetPage has raised the generation, so stale rows never reach the new results.
        final int generation = pageCounter.generation;
        ApiRequester.postJsonForData(this, "https://api.example/school/getSchoolListBySearch", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject jsonObject, String message) {
                if (generation != pageCounter.generation) {
                    return;
                }
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                try {
                    // A reply without a list key is only logged. The page does not advance and no
                    // history row is written.
                    String listString = jsonObject.getString("list");
                    Gson gson = new Gson();
                    List<SearchResultBean.SchoolListBean> resultBeans = gson.fromJson(listString,
                            new TypeToken<List<SearchResultBean.SchoolListBean>>() {
                            }.getType());
                    // A first-page reply with no rows clears the results and re-adds the
                    // header. Later pages are appended.
                    if (pageCounter.isFirstPage()) {
                        if (!resultBeans.isEmpty()) {
                            schoolAdapter.setNewInstance(resultBeans);
                        } else {
                            clearResults();
                        }
                    } else {
                        schoolAdapter.addData((Collection<SearchResultBean.SchoolListBean>) resultBeans);
                    }
                    // Any accepted reply shows the history block, because a keyword is about to be
                    // added to it.
                    if (historyLayout.getVisibility() == View.GONE) {
                        historyLayout.setVisibility(View.VISIBLE);
                    }
                    // Fewer than 10 rows ends loading. For example, 4 rows calls loadMoreEnd,
                    // while exactly 10 leaves load-more open for another page, which may come back
                    // empty.
                    if (resultBeans.size() < 10) {
                        schoolAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        schoolAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // The page advances only after a reply is accepted, so the next load-more asks
                    // for the page after this one.
                    pageCounter.nextPage();
                    //记录录入数据库
                    SearchSchoolResultBean history = new SearchSchoolResultBean(keyword);
                    historyDao.insert(history);
                    historyAdapter.addData(history);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String message) {
                // The page is not advanced on failure, so a retry from the load-more footer asks
                // for the same page again.
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                schoolAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * The page starts at 1 and the generation at 0; only resetPage changes the generation.
     */
    public class PageCounter {
        public int page = 1;

        public int generation;

        public boolean isFirstPage() {
            return page == 1;
        }

        public void nextPage() {
            page += 1;
        }

        public void resetPage() {
            // Raising the generation voids every request still in flight, since each reply
            // compares its captured value with this one.
            generation++;
            page = 1;
        }
    }
}
