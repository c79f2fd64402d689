/*
 * Shows a list of experts under a header with a link to the team screen and a button that expands
 * or collapses the list. initData builds the adapter, the header and the toggle. initListeners
 * posts a request, and its onData shows at most the first three experts and keeps the rest in
 * expertList for the toggle to append or trim. initLater wires pull-to-refresh to the same request
 * and opens a detail screen on item tap. It also switches the toolbar between transparent and
 * white as the scroll view passes the content.
 */
package xt.pasate.typical.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ScreenUtils2;

import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseFragment;
import xt.pasate.typical.bean.SpecialistBean;
import xt.pasate.typical.ui.activity.specialist.SpecialistDetailActivity;
import xt.pasate.typical.ui.activity.specialist.SpecialistTeamActivity;
import xt.pasate.typical.ui.adapter.specialist.SpecialistAdapter;

public class SpecialistFragment extends BaseFragment {

    @BindView(R.id.layout_view)
    public LinearLayout layoutView;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.mNestedScrollView)
    public NestedScrollView mNestedScrollView;

    @BindView(R.id.statusView)
    public View statusView;

    @BindView(R.id.mTitle)
    public TextView mTitle;

    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;

    @BindView(R.id.mToolbar)
    public Toolbar mToolbar;

    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initData; onData and both click handlers use it, so they rely on initData having
     * run first.
     */
    public SpecialistAdapter adapter;
    /**
     * Header button that expands or collapses the list; onData hides it when there are three or
     * fewer experts.
     */
    public TextView toggleView;
    /**
     * Experts after the first three, as a subList view of the last response's list; it stays empty
     * until a response with more than three arrives.
     */
    public List<SpecialistBean.ListBean> expertList = new ArrayList<>();


    /**
     * Last parsed response; null until the first onData, and the toggle checks this before acting.
     */
    public SpecialistBean specialistBean;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_specialist;
    }

    @Override
    public void initViews(View rootView) {

    }

    @Override
    public void initListeners() {
        String ExpertListUrl = "https://service.example/expert/getList";
        JSONObject params = new JSONObject();
        ApiRequester.postJsonForData(getActivity(), ExpertListUrl, params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject jsonObject, String message) {
                // Each response replaces the bean and clears the adapter's data before adding
                // rows, so a refresh shows only the new list.
                specialistBean = new Gson().fromJson(jsonObject.toString(), SpecialistBean.class);
                adapter.getData().clear();
                // Example: with 5 experts, rows 0 to 2 are shown and rows 3 to 4 go to expertList;
                // with 3 or fewer, all are shown and the toggle is hidden.
                if (specialistBean.getList().size() > 3) {
                    adapter.addData(specialistBean.getList().subList(0, 3));
                    expertList = specialistBean.getList().subList(3, specialistBean.getList().size());
                } else {
                    adapter.addData(specialistBean.getList());
                    toggleView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onMessage(int code, String message) {
                showToast(message);
            }

            @Override
            public void onEmpty() {
                // Stops the pull-to-refresh spinner when the response carries no data;
                // setRefreshing(false) is called only if it is spinning.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void initData() {

        adapter = new SpecialistAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.secondary_dark,
                R.color.secondary_dark);

        // Inflated with the RecyclerView as parent for its layout params but not attached, since
        // addHeaderView at the end adds it through the adapter.
        View headerView = getLayoutInflater().inflate(R.layout.list_header_specialist,
                mRecyclerView, false);
        TextView specialitsCountView = headerView.findViewById(R.id.tv_specialists_count);
        LinearLayout headTeam = headerView.findViewById(R.id.header_team);
        headTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(SpecialistTeamActivity.class);
            }
        });

        // 为存在几个专家的文字设置颜色
        String specialistCount = specialitsCountView.getText().toString();
        // 找到特定字符出现的位置
        int index = specialistCount.indexOf(">>");
        SpannableString spannableString = new SpannableString(specialistCount);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.pink));
        // Colors the text from the first '>>' to the end; the header string has to contain '>>',
        // otherwise indexOf returns -1 and setSpan gets an invalid start.
        spannableString.setSpan(colorSpan, index, specialistCount.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        specialitsCountView.setText(spannableString);


        toggleView = headerView.findViewById(R.id.toggle_view);
        // 嵌套滑动涉及的
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's row count gives the state: more than three rows means expanded, so
                // a click trims back to the first three and scrolls to the top. Otherwise it
                // appends expertList, but only when the response had more than three experts.
                int size = adapter.getData().size();
                if (specialistBean != null) {
                    if (size > 3) {
                        toggleView.setText("更多专家");
                        mNestedScrollView.scrollTo(0, 0);
                        adapter.getData().clear();
                        adapter.addData(specialistBean.getList().subList(0, 3));
                    } else {
                        if (specialistBean.getList().size() > 3) {
                            adapter.addData(expertList);
                            toggleView.setText("收起全部");
                        }
                    }
                }
            }
        });

        adapter.addHeaderView(headerView);
    }

    @Override
    public void initLater() {
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //请求数据，并清空原来的数据，刷新数据
                initListeners();
            }
        });
        // 为 Adapter 设置 item 监听器
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view,
                                    int position) {
                // Returns early when ClickUtils.isFastClick() is true, so such taps open nothing.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // Uses the fragment's adapter field, because the listener's adapter parameter
                // shadows it; position indexes getData().
                SpecialistBean.ListBean specialist = SpecialistFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), SpecialistDetailActivity.class);
                // The detail screen receives the expert's id under the key expert_id.
                intent.putExtra("expert_id", specialist.getId());
                startActivity(intent);
            }
        });
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //判断是向上滑动还是向下滑动
                if (scrollY > oldScrollY) {
                    // The threshold is 50 dp above the top of layoutView. Scrolling down past it
                    // makes the toolbar and status view white with a black title. Scrolling up to
                    // it or above makes them transparent with a white title. Example: with
                    // layoutView's top at 600 px on a screen where 50 dp is 150 px, the switch
                    // happens at scrollY 450.
                    if (scrollY >= (layoutView.getTop() - ScreenUtils2.dpToPx(50.0F))) {
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                        statusView.setBackgroundColor(getResources().getColor(R.color.white));
                        mTitle.setTextColor(getResources().getColor(R.color.textBlack));
                    }
                }
                // Upward scroll; when the old and new scrollY are equal, neither branch runs and
                // nothing changes.
                if (scrollY < oldScrollY) {
                    if (scrollY <= (layoutView.getTop() - ScreenUtils2.dpToPx(50.0F))) {
                        mToolbar.setBackgroundColor(Color.TRANSPARENT);
                        statusView.setBackgroundColor(Color.TRANSPARENT);
                        mTitle.setTextColor(Color.WHITE);
                    }
                }

            }
        });

    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }



}
