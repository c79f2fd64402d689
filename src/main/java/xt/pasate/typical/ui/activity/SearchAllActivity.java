/*
 * Runs the combined school and major search screen. Typing in etInput starts a search through the
 * handler 1 s after the last keystroke, and clearing the field resets the results at once.
 * searchKeyword posts the keyword, fills schoolAdapter and majorAdapter, and records the keyword
 * in the GreenDAO history. The two adapters take turns on the single mRecyclerView, chosen by the
 * tab clicks in onViewClicked, with navigatorHelper moving the indicator line. The history header
 * is inflated once and re-attached to schoolAdapter after every reset and search, so history only
 * shows on the school tab.
 */
package xt.pasate.typical.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.Collection;
import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ScreenUtils2;
import app.util.WeChatShare;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.App;
import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.SearchHistoryBean;
import xt.pasate.typical.bean.SearchResultBean;
import xt.pasate.typical.greendao.db.SearchHistoryBeanDao;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;
import xt.pasate.typical.ui.adapter.search.HistoryWordAdapter;
import xt.pasate.typical.ui.adapter.search.SearchMajorAdapter;
import xt.pasate.typical.ui.adapter.search.SearchSchoolAdapter;

/**
 * 搜索学校专业  主页面
 */
public class SearchAllActivity extends BaseActivity {
    /**
     * SearchAllActivity_ViewBinding assigns these fields from the inflated layout. They are null
     * before binding and again after unbind.
     */
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.rlv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;

    @BindView(R.id.tv_school_nu)
    public TextView tvSchoolNu;
    @BindView(R.id.tv_specialty_nu)
    public TextView tvSpecialtyNu;
    @BindView(R.id.tv_school)
    public TextView tvSchool;
    @BindView(R.id.tv_specialty)
    public TextView tvSpecialty;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.layout_indicator)
    public LinearLayout layoutIndicator;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.m_title)
    public TextView mTitle;

    /**
     * initHeaderView fills these from layout_search_more_list. headerView is the same instance
     * each time it is re-attached.
     */
    public View headerView;
    public RecyclerView historyRecyclerView;
    public TextView clearHistoryView;
    public LinearLayout historyLayout;
    //历史 学校 专业
    public HistoryWordAdapter historyAdapter;
    /**
     * Both adapters share mRecyclerView, but only one is attached at a time. Each search replaces
     * the data of both through setList.
     */
    public SearchSchoolAdapter schoolAdapter;
    public SearchMajorAdapter majorAdapter;

    //查询历史的数据库
    public SearchHistoryBeanDao historyDao;


    //指示器帮助类
    public FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();

    //延时搜索
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only afterTextChanged posts to this handler, always with what 1 and the input text
            // as obj, so every message is handled as a search for that text.
            String keyword = (String) msg.obj;
            //输入停止后进入搜索流程
            searchKeyword(keyword);

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    public void initData() {
        // The DAO comes from the App's shared DaoSession. initHeaderView reads history through it,
        // so it has to be set before that call.
        historyDao = ((App) getApplication()).getDaoSession().getSearchHistoryBeanDao();

        // The adapters start with null data. They must exist before initHeaderView, which attaches
        // the header to schoolAdapter.
        schoolAdapter = new SearchSchoolAdapter(null);
        majorAdapter = new SearchMajorAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(schoolAdapter);


        //指示器
        initNavigator();

        //添加历史记录头部
        initHeaderView();
    }


    @Override
    public void initViews() {
        mTitle.setText("搜索学校/专业");
    }


    @Override
    public void onLoaded() {

        // Automatic load-more is off for the school list, because each search replaces the whole
        // list.
        schoolAdapter.getLoadMoreModule().setAutoLoadMore(false);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This is the debounce step. Typing "a", "b", "c" within a second removes each
                // pending what-1 message and posts a new one, so only one search runs, with "abc",
                // 1 s after the last key.
                if (handler.hasMessages(1))
                    handler.removeMessages(1);

                // An empty field cancels any pending search above and resets the results right
                // away, with no 1 s delay.
                if (TextUtils.isEmpty(s))
                    resetSearch();
                else {
                    Message message = Message.obtain();
                    message.obj = s.toString();
                    message.what = 1;
                    //间隔1s 调用一次搜索
                    handler.sendMessageDelayed(message, 1000L);
                }

            }
        });

        // historyAdapter only exists after initHeaderView, which initData calls, so this listener
        // relies on initData running before onLoaded.
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //防止重复点击
                if (ClickUtils.isFastClick()) return;

                SearchHistoryBean searchHistoryBean = (SearchHistoryBean) historyAdapter.getData().get(position);
                // Setting the text fires afterTextChanged, so tapping a history chip starts the
                // same delayed search as typing the word.
                etInput.setText(searchHistoryBean.getTv());
            }
        });


        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //防止重复点击
                if (ClickUtils.isFastClick()) return;

                SearchResultBean.SchoolListBean listBean = schoolAdapter.getData().get(position);

                // The selected school's id and name go to SchoolDetailsActivity under the extras
                // keys school_id and school_name.
                Intent intent = new Intent(SearchAllActivity.this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", listBean.getId());
                intent.putExtra("school_name", listBean.getName());
                startActivity(intent);
            }
        });

        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //防止重复点击
                if (ClickUtils.isFastClick()) return;

                SearchResultBean.MajorListBean majorBean = majorAdapter.getData().get(position);

                // The major's id and name go under the keys major_id and major_name.
                Intent intent = new Intent(SearchAllActivity.this, MajorDetailsActivity.class);
                intent.putExtra("major_id", majorBean.getId());
                intent.putExtra("major_name", majorBean.getName());
                startActivity(intent);
            }
        });
    }


    /**
     * Builds the history section once: it inflates the header, sets up a wrapping chip list for
     * past keywords, loads every stored keyword from the DAO, and wires the clear action. It
     * depends on schoolAdapter and historyDao already being set.
     */
    public final void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_search_more_list, mRecyclerView, false);
        // Only schoolAdapter carries this header, so switching to the major tab hides the history
        // section.
        schoolAdapter.setHeaderView(headerView);//头部只加到 学校页
        historyRecyclerView = headerView.findViewById(R.id.rlv_flexbox);
        historyAdapter = new HistoryWordAdapter(null);
        // The chips flow left to right, wrap onto new lines, start at the left edge and are
        // centred vertically in each line.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.CENTER);
        historyRecyclerView.setLayoutManager(manager);
        historyRecyclerView.setAdapter(historyAdapter);

        clearHistoryView = headerView.findViewById(R.id.tv_clear_history);
        historyLayout = headerView.findViewById(R.id.layout_history);

        //拿到所有的历史搜索词条
        List<SearchHistoryBean> historyList = historyDao.loadAll();
        // With no stored history, only the clear link is hidden here; historyLayout keeps the
        // visibility set in its layout.
        if (historyList.isEmpty()) {
            clearHistoryView.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.addData((Collection<SearchHistoryBean>) historyList);
            clearHistoryView.setVisibility(View.VISIBLE);
        }

        //点击清除
        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every stored row is deleted first, then the in-memory list is emptied and the
                // section hidden. The next search shows the section again through the visibility
                // check in searchKeyword.
                SearchAllActivity.this.historyDao.deleteAll();
                historyAdapter.getData().clear();
                historyLayout.setVisibility(View.GONE);
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.layout_school, R.id.layout_specialty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home:
                //首页
                ActivityUtils.finishActivitiesExcept(MainActivity.class);

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                //防止重复点击
                if (ClickUtils.isFastClick()) return;
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.layout_school:
                // Switching tabs swaps the adapter on the one RecyclerView instead of paging. Blue
                // marks the active title, and handlePageSelected(0) moves the indicator line to
                // the first slot.
                mRecyclerView.setAdapter(schoolAdapter);

                tvSchool.setTextColor(resolveColor(R.color.blue));
                tvSpecialty.setTextColor(resolveColor(R.color.black));

                //设置指示器位置
                navigatorHelper.handlePageSelected(0);
                break;
            case R.id.layout_specialty:
                // The major tab attaches majorAdapter, which has no header, and moves the line to
                // slot 1.
                mRecyclerView.setAdapter(majorAdapter);

                tvSchool.setTextColor(resolveColor(R.color.black));
                tvSpecialty.setTextColor(resolveColor(R.color.blue));

                //设置指示器位置
                navigatorHelper.handlePageSelected(1);
                break;
        }
    }

    //设置下标 (需要设置个指示器 )
    public final void initNavigator() {
        // Adjust mode spreads the two slots evenly across the indicator's width, so each slot
        // lines up under one of the two tab layouts.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // There are two slots: index 0 is schools and index 1 is majors, matching the
                // handlePageSelected calls in onViewClicked.
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                // The titles are empty placeholders. The visible labels are tvSchool and
                // tvSpecialty.
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 3 dp tall with a radius of half that (1.5 dp), giving fully rounded
                // ends. MODE_EXACTLY fixes its width at 27 dp whatever the slot width.
                float height = ScreenUtils2.dpToPx(3.0F);
                indicator.setLineHeight(height);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(ScreenUtils2.dpToPx(27.0F));
                indicator.setRoundRadius(height / 2);
                indicator.setXOffset(0.5f);
                indicator.setColors(resolveColor(R.color.blue));
                return indicator;
            }
        });
        // The helper is attached so handlePageSelected can move the indicator with no ViewPager
        // behind it.
        navigatorHelper.attachMagicIndicator(magicIndicator);
        magicIndicator.setNavigator(commonNavigator);


    }


    /**
     * Returns the screen to its pre-search state. It empties both result lists in place, hides the
     * tab bar with its counts, and puts schoolAdapter back with the history header.
     */
    public final void resetSearch() {
        // 初始化 还原数据
        majorAdapter.getData().clear();
        schoolAdapter.getData().clear();
        layoutIndicator.setVisibility(View.GONE);

        mRecyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setHeaderView(headerView);//头部只加到 学校页
    }

    //搜索
    public final void searchKeyword(final String keyword) {
        //查询方法
        showLoading();
        // The request body is {"keyword": keyword}. A JSONException here is only logged, and the
        // request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // onEmpty dismisses the loading indicator. onMessage ignores the code and message.
        ApiRequester.postJsonForData(this, "https://edu-api.example/school/search", jsonObject, new MessageCallback() {
            @Override
            public void onMessage(int code, String message) {

            }

            @Override
            public void onEmpty() {
                dismissLoading();
            }

            @Override
            public void onData(int code, JSONObject data, String message) {
                // The data object is parsed twice: once whole into SearchResultBean for the major
                // list and school count, and once per field so the two school arrays can be
                // merged.
                SearchResultBean searchResultBean = new Gson().fromJson(data.toString(), SearchResultBean.class);

                try {

                    // getString throws JSONException if either key is absent. That skips the rest
                    // of this block, including the history update.
                    String school_list = data.getString("school_list");
                    String chick_school_list = data.getString("chick_school_list");
                    List<SearchResultBean.SchoolListBean> schools = new Gson().fromJson(school_list, new TypeToken<List<SearchResultBean.SchoolListBean>>() {
                    }.getType());
                    List<SearchResultBean.SchoolListBean> fakeSchools = new Gson().fromJson(chick_school_list, new TypeToken<List<SearchResultBean.SchoolListBean>>() {
                    }.getType());
                    // The tab bar shows when either raw school string is non-empty text or the
                    // parsed major list has entries.
                    if (!school_list.isEmpty() || !searchResultBean.getMajor_list().isEmpty() || !chick_school_list.isEmpty()) {
                        layoutIndicator.setVisibility(View.VISIBLE);
                        //设置搜索数量
                        tvSchoolNu.setText("（" + searchResultBean.getSchool_list().size() + "）");
                        tvSpecialtyNu.setText("（" + searchResultBean.getMajor_list().size() + "）");

                        //返回的list已经有两个数据源
                        schools.addAll(fakeSchools);
                        schoolAdapter.setList(schools);
                        majorAdapter.setList(searchResultBean.getMajor_list());
                    } else
                        layoutIndicator.setVisibility(View.GONE);

                    //重新加上头部
                    schoolAdapter.setHeaderView(headerView);
                    SearchHistoryBean searchHistoryBean = new SearchHistoryBean(keyword);
                    //历史记录不包含则添加
                    if (!historyAdapter.getData().contains(searchHistoryBean)) {
                        historyDao.insert(searchHistoryBean);
                        historyAdapter.addData(searchHistoryBean);
                    }
                    // This shows the history section again if the clear action hid it.
                    if (historyLayout.getVisibility() == View.GONE) historyLayout.setVisibility(View.VISIBLE);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
