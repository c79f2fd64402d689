/*
 * Implements a search screen for majors. Each edit in the input field posts a delayed message to
 * searchHandler, and only the last edit in a 500 ms window reaches searchMajors. searchMajors
 * posts the keyword, fills the result list and records the keyword in a local history table. That
 * history appears as wrapping chips in a header view above the results. Tapping a chip puts its
 * word back into the input, which starts the same delayed search. Tapping a result opens
 * MajorDetailsActivity. onLoaded uses the adapters that initListeners creates, so it relies on
 * running after initListeners.
 */
package xt.pasate.typical.ui.activity.major;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.WeChatShare;

import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.App;
import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.SearchMajorHistoryBean;
import xt.pasate.typical.bean.SearchResultBean;
import xt.pasate.typical.greendao.db.SearchMajorHistoryBeanDao;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.adapter.search.AllMajorAdapter;
import xt.pasate.typical.ui.adapter.search.HistoryWordAdapter;

public class MajorSearchActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    /**
     * Header row inflated once in initListeners; it holds the history block and is set on
     * majorAdapter again after every response.
     */
    public View headerView;
    public RecyclerView historyRecyclerView;
    public TextView clearHistoryView;
    public LinearLayout historyContainer;

    /**
     * Local table behind the history chips: one row is inserted per new keyword, and all rows are
     * deleted when the clear view is tapped.
     */
    public SearchMajorHistoryBeanDao historyDao;
    public HistoryWordAdapter historyAdapter;
    public AllMajorAdapter majorAdapter;
    // Runs the search for the text posted by the input watcher
    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // obj is the text captured by afterTextChanged when the edit happened, so the search
            // uses that snapshot, not the field's text at delivery time.
            String text = (String) msg.obj;
            searchMajors(text);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.ac_major_search;
    }

    @Override
    public void initViews() {
        mTitle.setText("搜索专业");
    }

    @Override
    public void initListeners() {
        // The DAO must exist before loadAll below and before any search response inserts history
        // rows.
        historyDao = ((App) getApplication()).getDaoSession().getSearchMajorHistoryBeanDao();
        majorAdapter = new AllMajorAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(majorAdapter);

        // Inflated with the recycler as parent so layout params resolve, but not attached, because
        // the adapter places it as the header.
        headerView = LayoutInflater.from(MajorSearchActivity.this).inflate(R.layout.rv_item_history_header, mRecyclerView, false);
        majorAdapter.setHeaderView(headerView);
        historyRecyclerView = headerView.findViewById(R.id.rv_his);
        historyAdapter = new HistoryWordAdapter(null);
        // Row direction with wrapping makes chips flow left to right and break onto new lines,
        // aligned to the start and centred vertically.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(MajorSearchActivity.this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.CENTER);
        historyRecyclerView.setLayoutManager(flexboxLayoutManager);
        historyRecyclerView.setAdapter(historyAdapter);
        clearHistoryView = headerView.findViewById(R.id.tv_clear_his);
        historyContainer = headerView.findViewById(R.id.ll_history);
        // History is read from storage only here; later changes are mirrored into both the table
        // and historyAdapter by hand.
        final List<SearchMajorHistoryBean> list = historyDao.loadAll();
        if (!list.isEmpty()) {
            historyContainer.setVisibility(View.VISIBLE);
            historyAdapter.addData((Collection<? extends SearchMajorHistoryBean>) list);
            clearHistoryView.setVisibility(View.VISIBLE);
        } else {
            clearHistoryView.setVisibility(View.GONE);
        }
        clearHistoryView.setOnClickListener(new  View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Clears storage, then the adapter's list in place, then hides the whole history
                // block; the next successful search shows it again.
                historyDao.deleteAll();
                historyAdapter.getData().clear();
                historyContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Empties the backing list and tells the adapter, so the rows on screen are removed.
     */
    public final void clearMajorList() {
        majorAdapter.getData().clear();
        majorAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaded() {
        // Turns off automatic load-more, so each keyword gives a single page of results.
        majorAdapter.getLoadMoreModule().setAutoLoadMore(false);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: only the last edit within 500 ms triggers a search
                if (searchHandler.hasMessages(1)) {
                    searchHandler.removeMessages(1);
                }
                // Empty text clears the results at once and sends no request, and the pending
                // search was already removed above. Example: typing "a" then "ab" within 500 ms
                // removes the "a" message, and only "ab" is searched 500 ms after the second
                // keystroke.
                if (TextUtils.isEmpty(s)) {
                    clearMajorList();
                } else {
                    // Message.obtain takes a message from the platform pool instead of allocating
                    // a new one.
                    Message message = Message.obtain();
                    message.obj = s.toString();
                    message.what = 1;
                    searchHandler.sendMessageDelayed(message, 500);
                }
            }
        });

        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Repeated quick taps are ignored so one tap fills the field once.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                final SearchMajorHistoryBean item = (SearchMajorHistoryBean) historyAdapter.getData().get(position);
                // Setting the text fires afterTextChanged, so the chip's word is searched after
                // the usual 500 ms delay.
                etInput.setText(item.getTv());
            }
        });

        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                final SearchResultBean.MajorListBean majorListBean = majorAdapter.getData().get(position);
                Intent intent = new Intent(MajorSearchActivity.this, MajorDetailsActivity.class);
                // The selected major's id and name go to the detail screen under these extra keys.
                intent.putExtra("major_id", majorListBean.getId());
                intent.putExtra("major_name", majorListBean.getName());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_clear, R.id.img_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            // Despite the id, this button opens a WeChat mini-program share, guarded against fast
            // repeated taps.
            case R.id.img_clear:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.img_home:
                // Closes every activity except MainActivity.
                ActivityUtils.finishActivitiesExcept(MainActivity.class);
                break;
        }
    }

    /**
     * Shows the loading state and posts the keyword as a JSON body. The callback replaces the
     * results, adds the keyword to history and makes the history block visible.
     */
    public final void searchMajors(final String keyword) {
        showLoading();
        JSONObject body = new JSONObject();
        try {
            body.put("keyword", keyword);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        ApiRequester.postJsonForData(MajorSearchActivity.this, "https://service.example/school/search", body, new MessageCallback() {

            @Override
            public void onData(final int code, final JSONObject data, String msg) {
                // The response object is turned back into text so Gson can map it onto
                // SearchResultBean.
                String dataJson = data.toString();
                SearchResultBean searchResultBean = new Gson().fromJson(dataJson, SearchResultBean.class);
                // An empty result list clears the previous results.
                if (!searchResultBean.getMajor_list().isEmpty()) {
                    // setNewInstance swaps in the response's own list as the adapter data.
                    majorAdapter.setNewInstance(searchResultBean.getMajor_list());
                } else {
                    clearMajorList();
                }
                // The header is set again after the data change so the history block stays at the
                // top of the list.
                majorAdapter.setHeaderView(headerView);
                SearchMajorHistoryBean searchHistoryBean = new SearchMajorHistoryBean(keyword);
                // contains relies on SearchMajorHistoryBean's equality, so whether a repeated
                // keyword is skipped depends on how that class compares entries.
                if (!historyAdapter.getData().contains(searchHistoryBean)) {
                    historyDao.insert(searchHistoryBean);
                    historyAdapter.addData(searchHistoryBean);
                }
                // Reveals the history block after the first search, whether it started hidden or
                // was hidden by the clear action.
                if (historyContainer.getVisibility() == View.GONE) {
                    historyContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEmpty() {
                // An empty response only dismisses the loading state; the current results stay as
                // they are.
                dismissLoading();
            }

            @Override
            public void onMessage(int code, String msg) {

            }
        });
    }
}
