/*
 * Shows a ranked school list, titled from the intent's "name" extra, under a drop-down menu of
 * filter panels for region, level, and a combined type/agency/nature panel. initListeners builds
 * the filter adapters and panels, initData requests the filter options and the first page, and
 * onLoaded wires paging, pull-to-refresh, item toggles and the confirm/reset buttons. Each confirm
 * button resets pageCounter to 1 and calls loadSchoolList. loadSchoolList gathers the selected
 * items from all five filter adapters into one request, together with the "id" extra and the
 * current page. The response either fills a grouped list with pinned headers through stockAdapter,
 * or pages the flat schoolAdapter and advances pageCounter after each flat page.
 */
package xt.pasate.typical.ui.activity.rank;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.oushangfeng.pinnedsectionitemdecoration.callback.OnHeaderClickAdapter;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import app.callback.MessageCallback;
import app.util.WeChatShare;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.common.ApiRequester;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.CityListBean;
import xt.pasate.typical.bean.PinnedHeaderEntity;
import xt.pasate.typical.bean.RankSchool;
import xt.pasate.typical.bean.RankSchoolBean;
import xt.pasate.typical.bean.SchoolAgencyBean;
import xt.pasate.typical.bean.SchoolLevelBean;
import xt.pasate.typical.bean.SchoolTypeListBean;
import xt.pasate.typical.bean.UnRankHeaderBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.adapter.rank.AgencyAdapter;
import xt.pasate.typical.ui.adapter.rank.CityAdapter;
import xt.pasate.typical.ui.adapter.rank.NatureAdapter;
import xt.pasate.typical.ui.adapter.rank.RankSchoolAdapter;
import xt.pasate.typical.ui.adapter.rank.SchoolRankAdapter;
import xt.pasate.typical.ui.adapter.rank.StockAdapter;
import xt.pasate.typical.ui.adapter.rank.TypeClassAdapter;
import xt.pasate.typical.widget.downMenu.DropDownMenuVolunteer;

/**
 * <P> 学校排行榜单详情 </P>
 */

public class UnRankActivity extends BaseActivity {

	/**
	 * Filled by UnRankActivity_ViewBinding; the drop-down menu hosts the filter panels as tabs and
	 * the school list as its content view.
	 */
	@BindView(R.id.dropDownMenu) public DropDownMenuVolunteer mDropDownMenu;
	@BindView(R.id.swipeRefreshLayout) public SwipeRefreshLayout mSwipeRefreshLayout;
	@BindView(R.id.tv_title) public TextView mTitle;
	/**
	 * 当前页码，默认第一页
	 */
	public PageCounter pageCounter = new PageCounter();
	/**
	 * 头部tab标题
	 */
	public String[] fullTabTitles = {"地区", "高校级别", "类型"};
	/**
	 * Used instead of fullTabTitles when the "type" extra is not 0; the level tab is left out, so
	 * the two titles match the two panels added to dropDownViews in that case.
	 */
	public String[] shortTabTitles = {"地区", "类型"};
	/**
	 * Panel views in tab order; the i-th view pairs with the i-th title given to setDropDownMenu,
	 * so this list and the chosen title array must have the same length.
	 */
	public List<View> dropDownViews = new ArrayList<>();
	/**
	 * Shows grouped results, with header and school rows, when a response has "multi" true; it is
	 * set on recyclerView in place of schoolAdapter.
	 */
	public StockAdapter stockAdapter;
	public CityAdapter cityAdapter;
	public SchoolRankAdapter schoolLevelAdapter;
	public TypeClassAdapter typeClassAdapter;
	public AgencyAdapter agencyAdapter;
	public NatureAdapter natureAdapter;
	/**
	 * Flat, paged school list; its load-more module drives the paging for this screen.
	 */
	public RankSchoolAdapter schoolAdapter;
	/**
	 * The single list inside the drop-down content view; its adapter is switched between
	 * schoolAdapter and stockAdapter depending on the response.
	 */
	public RecyclerView recyclerView;

	/**
	 * 底部弹框学校地区筛选按钮
	 */
	public SuperButton resetCityButton;
	public SuperButton confirmCityButton;
	/**
	 * 底部弹框学校级别筛选按钮
	 */
	public SuperButton resetLevelButton;
	public SuperButton confirmLevelButton;
	/**
	 * 底部弹框类型，院校，公私等筛选按钮
	 */
	public SuperButton resetAllButton;
	/**
	 * Reset and confirm on the combined panel act on the agency, type and nature adapters
	 * together.
	 */
	public SuperButton confirmAllButton;
	/**
	 * Records the times of the last two calls to onHeaderLongClick, shifting the older one out; the gap it works
	 * out is never read, so this listener has no effect on the list.
	 */
	public OnHeaderClickAdapter doubleTapGuard = new OnHeaderClickAdapter() {
		// Slot 0 holds the earlier call time and slot 1 the latest; both stay 0 until the first
		// calls happen.
		private long[] timestamps = new long[2];
		@Override
		public void onHeaderLongClick(View v, int position, int state) {
			// 保留最近两次回调的时间
			System.arraycopy(timestamps, 1, timestamps, 0, timestamps.length - 1);
			timestamps[timestamps.length - 1] = SystemClock.uptimeMillis();
			// Takes the older stamp minus the current time, so the result is zero or negative.
			long duration = timestamps[0] - SystemClock.uptimeMillis();
		}

		// A plain tap on a pinned header does nothing.
		@Override
		public void onHeaderClick(View v, int position, int state) {
		}
	};

	@Override public int getLayoutId() {
		return R.layout.activity_layout4;
	}

	@Override public void initViews() {
		// If the caller sent no "name" extra this is null, and the title shows empty text.
		String title = getIntent().getStringExtra("name");
		mTitle.setText(title);
	}

	@Override public void initData() {
		// The two requests are independent; loadSchoolList reads whatever selections the filter
		// adapters hold when it runs.
		loadFilterOptions();
		loadFirstPage();
	}

	@Override public void initListeners() {
		// Each adapter starts with no data; loadFilterOptions fills the five filter adapters, and
		// loadSchoolList fills schoolAdapter or stockAdapter.
		cityAdapter = new CityAdapter(null);
		schoolLevelAdapter = new SchoolRankAdapter(null);
		agencyAdapter = new AgencyAdapter(null);
		typeClassAdapter = new TypeClassAdapter(null);
		natureAdapter = new NatureAdapter(null);
		schoolAdapter = new RankSchoolAdapter(null);
		stockAdapter = new StockAdapter(null);

		// 底部弹框地区
		View cityListView = getLayoutInflater().inflate(R.layout.dialog_layout1, null);
		RecyclerView cityListRecyclerView = cityListView.findViewById(R.id.listView);
		resetCityButton = cityListView.findViewById(R.id.btn_reset);
		confirmCityButton = cityListView.findViewById(R.id.btn_submit);
		// Four items per row in the filter grid.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
		cityListRecyclerView.setLayoutManager(layoutManager);

		// 底部弹框高校级别
		View schoolLevelView = getLayoutInflater().inflate(R.layout.dialog_layout4, null);
		RecyclerView schoolLevelRecyclerView = schoolLevelView.findViewById(R.id.listView);
		resetLevelButton = schoolLevelView.findViewById(R.id.btn_reset);
		confirmLevelButton = schoolLevelView.findViewById(R.id.btn_submit);
		layoutManager = new GridLayoutManager(this, 4);
		schoolLevelRecyclerView.setLayoutManager(layoutManager);

		// 底部弹框隶属
		View allListView = getLayoutInflater().inflate(R.layout.dialog_layout3, null);
		RecyclerView agencyRecyclerView = allListView.findViewById(R.id.agency_list_view);
		NestedScrollView scrollView = allListView.findViewById(R.id.nv_container);
		scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// At the top of the combined panel, pull-to-refresh is turned back on; once
				// scrolled away from the top, it is turned off only if a refresh is already
				// showing, and otherwise its state is left as is.
				if (scrollY == 0) {
					// 启用SwipeRefreshLayout滑动行为
					mSwipeRefreshLayout.setEnabled(true);
				} else {
					if (mSwipeRefreshLayout.isRefreshing()) {
						// 禁用SwipeRefreshLayout的滑动行为
						mSwipeRefreshLayout.setEnabled(false);
					}
				}
			}
		});
		// 底部弹框类型
		RecyclerView typeListRecyclerView = allListView.findViewById(R.id.listView1);
		// 底部弹框性质
		RecyclerView natureListRecyclerView = allListView.findViewById(R.id.listView2);
		resetAllButton = allListView.findViewById(R.id.btn_reset);
		confirmAllButton = allListView.findViewById(R.id.btn_submit);
		layoutManager = new GridLayoutManager(this, 4);
		natureListRecyclerView.setLayoutManager(layoutManager);
		GridLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
		agencyRecyclerView.setLayoutManager(layoutManager2);
		GridLayoutManager layoutManager3 = new GridLayoutManager(this, 4);
		typeListRecyclerView.setLayoutManager(layoutManager3);

		cityListRecyclerView.setAdapter(cityAdapter);
		schoolLevelRecyclerView.setAdapter(schoolLevelAdapter);
		natureListRecyclerView.setAdapter(natureAdapter);
		agencyRecyclerView.setAdapter(agencyAdapter);
		typeListRecyclerView.setAdapter(typeClassAdapter);

		// 学校列表内容
		View contentListView = getLayoutInflater().inflate(R.layout.dialog_layout_home_list, null);
		recyclerView = contentListView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		// A value of 0 gives three tabs (region, level, combined); any other value gives two and
		// drops the level panel, yet schoolLevelAdapter is still filled and read by
		// loadSchoolList, with its items left unselected.
		int type = getIntent().getIntExtra("type",0);

		// The region panel is always the first tab.
		dropDownViews.add(cityListView);
		if (type == 0) {
			dropDownViews.add(schoolLevelView);
			dropDownViews.add(allListView);
			mDropDownMenu.setDropDownMenu(Arrays.asList(fullTabTitles), dropDownViews, contentListView);
		} else {
			dropDownViews.add(allListView);
			mDropDownMenu.setDropDownMenu(Arrays.asList(shortTabTitles), dropDownViews, contentListView);
		}
	}

	@Override public void onLoaded() {
		// Loads the next page when the user scrolls to the end, but not when the loaded rows do
		// not fill the screen.
		schoolAdapter.getLoadMoreModule().setAutoLoadMore(true);
		schoolAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
		schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override public void onLoadMore() {
				loadSchoolList();
			}
		});
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				restartLoading();
			}
		});
		cityAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// A tap flips the item's selection in place; nothing is fetched until that panel's
				// confirm button is pressed.
				CityListBean bean = cityAdapter.getData().get(position);
				bean.setSelect(!bean.isSelect());
				cityAdapter.notifyItemChanged(position);
			}
		});
		schoolLevelAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				// The level and type panels drop taps that ClickUtils reports as too fast; the
				// region, nature and agency panels do not.
				if (ClickUtils.isFastClick()) return;
				SchoolLevelBean bean = schoolLevelAdapter.getData().get(position);
				bean.setSelect(!bean.isSelect());
				schoolLevelAdapter.notifyItemChanged(position);
			}
		});
		natureAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				RankSchool.AttribNatureBean bean = natureAdapter.getData().get(position);
				bean.setSelect(!bean.isSelect());
				natureAdapter.notifyItemChanged(position);
			}
		});
		agencyAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				SchoolAgencyBean bean = agencyAdapter.getData().get(position);
				bean.setSelect(!bean.isSelect());
				agencyAdapter.notifyItemChanged(position);
			}
		});
		typeClassAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				if (ClickUtils.isFastClick()) return;
				SchoolTypeListBean bean = typeClassAdapter.getData().get(position);
				bean.setSelect(!bean.isSelect());
				typeClassAdapter.notifyItemChanged(position);
			}
		});
		resetCityButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtils.isFastClick()) return;
				// Clears only the selection flags and redraws; the list is not reloaded and the
				// tab highlight stays until confirm is pressed.
				for (CityListBean bean : cityAdapter.getData()) {
					if (bean.isSelect()) {
						bean.setSelect(false);
					}
				}
				cityAdapter.notifyDataSetChanged();
			}
		});
		confirmCityButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtils.isFastClick()) return;
				// Going back to page 1 makes loadSchoolList replace the list with the filtered
				// result rather than append to it.
				pageCounter.resetPage();
				// The tab is highlighted when at least one region is chosen; with none chosen, the
				// highlight is cleared.
				boolean isViewSelect = cityAdapter.getData().stream().anyMatch(sb -> sb.isSelect());
				if (isViewSelect) {
					mDropDownMenu.setCurrentTabSelected(true);
				} else {
					mDropDownMenu.setCurrentTabSelected(false);
				}
				loadSchoolList();
			}
		});
		confirmLevelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtils.isFastClick()) return;
				pageCounter.resetPage();
				boolean isViewSelect = schoolLevelAdapter.getData().stream().anyMatch(sb -> sb.isSelect());
				if (isViewSelect) {
					mDropDownMenu.setCurrentTabSelected(true);
				} else {
					mDropDownMenu.setCurrentTabSelected(false);
				}
				loadSchoolList();
			}
		});
		resetLevelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtils.isFastClick()) return;
				for (SchoolLevelBean bean : schoolLevelAdapter.getData()) {
					if (bean.isSelect()) {
						bean.setSelect(false);
					}
				}
				schoolLevelAdapter.notifyDataSetChanged();
			}
		});
		confirmAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtils.isFastClick()) return;
				pageCounter.resetPage();
				// The combined panel counts as selected if any agency, type or nature item is
				// chosen; each later check runs only while nothing has been found yet.
				boolean isViewSelect = agencyAdapter.getData().stream().anyMatch(sb -> sb.isSelect());
				if (!isViewSelect) {
					isViewSelect = typeClassAdapter.getData().stream().anyMatch(sb -> sb.isSelect());
				}
				if (!isViewSelect) {
					isViewSelect = natureAdapter.getData().stream().anyMatch(sb -> sb.isSelect());
				}
				if (isViewSelect) {
					mDropDownMenu.setCurrentTabSelected(true);
				} else {
					mDropDownMenu.setCurrentTabSelected(false);
				}
				loadSchoolList();
			}
		});
		resetAllButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ClickUtils.isFastClick()) return;
				for (SchoolAgencyBean bean : agencyAdapter.getData()) {
					if (bean.isSelect()) {
						bean.setSelect(false);
					}
				}
				for (SchoolTypeListBean bean : typeClassAdapter.getData()) {
					if (bean.isSelect()) {
						bean.setSelect(false);
					}
				}
				for (RankSchool.AttribNatureBean bean : natureAdapter.getData()) {
					if (bean.isSelect()) {
						bean.setSelect(false);
					}
				}
				agencyAdapter.notifyDataSetChanged();
				natureAdapter.notifyDataSetChanged();
				typeClassAdapter.notifyDataSetChanged();
			}
		});
		// Opens the detail screen with the tapped school's id and name; rows shown through
		// stockAdapter do not use this listener.
		schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
				if (ClickUtils.isFastClick()) return;
				RankSchoolBean.ListBean listBean = schoolAdapter.getData().get(position);
				Intent intent = new Intent(UnRankActivity.this, SchoolDetailsActivity.class);
				intent.putExtra("school_id", listBean.getId());
				intent.putExtra("school_name", listBean.getSchool_name());
				startActivity(intent);
			}
		});
	}

	public final void loadFirstPage() {
		loadSchoolList();
	}

	/**
	 * 从第一页重新加载学校列表
	 */
	public final void restartLoading() {
		// Load-more is switched off so a scroll-triggered page load cannot start alongside the
		// page-1 request; both the data and error callbacks of loadSchoolList switch it back on.
		schoolAdapter.getLoadMoreModule().setEnableLoadMore(false);
		pageCounter.resetPage();
		loadSchoolList();
	}

	/**
	 * 加载筛选数据
	 */
	public final void loadFilterOptions() {
		final JSONObject jsonObject = new JSONObject();
		try {
			// The options request carries only the current page number.
			jsonObject.put("page", pageCounter.page);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequester.postJsonForData(this, "https://school-api.example/schoolChoose/lists", jsonObject, new MessageCallback() {
			@Override public void onData(int code, JSONObject jsonObject, String message) {
				// Parses the whole payload into RankSchool and replaces each filter adapter's list
				// with the parsed one.
				RankSchool rankSchool = new Gson().fromJson(jsonObject.toString(), RankSchool.class);
				cityAdapter.setNewInstance(rankSchool.getCityList());
				schoolLevelAdapter.setNewInstance(rankSchool.getSchoolLevel());
				agencyAdapter.setNewInstance(rankSchool.getSchoolAgency());
				typeClassAdapter.setNewInstance(rankSchool.getSchoolTypeList());
				natureAdapter.setNewInstance(rankSchool.getAttribNature());
			}

			@Override public void onEmpty() {

			}

			@Override public void onMessage(int code, String message) {
			}
		});
	}

	/**
	 * 加载学校列表
	 */
	public final void loadSchoolList() {
		JSONArray providerList = new JSONArray();
		JSONArray typeClassList = new JSONArray();
		JSONArray schoolLevelList = new JSONArray();
		JSONArray natureList = new JSONArray();
		JSONArray agencyList = new JSONArray();
		// Each filter is sent as a JSON array of chosen values: names for type and agency, ids for
		// region, nature and level; a filter with nothing chosen is sent as an empty array.
		List<SchoolTypeListBean> typeClassListData = typeClassAdapter.getData();
		for (SchoolTypeListBean bean : typeClassListData) {
			if (bean.isSelect()) {
				typeClassList.put(bean.getName());
			}
		}
		List<CityListBean> providerListData = cityAdapter.getData();
		for (CityListBean bean : providerListData) {
			if (bean.isSelect()) {
				providerList.put(bean.getId());
			}
		}
		List<SchoolAgencyBean> agencyListData = agencyAdapter.getData();
		for (SchoolAgencyBean bean : agencyListData) {
			if (bean.isSelect()) {
				agencyList.put(bean.getName());
			}
		}
		List<RankSchool.AttribNatureBean> natureListData = natureAdapter.getData();
		for (RankSchool.AttribNatureBean bean : natureListData) {
			if (bean.isSelect()) {
				natureList.put(bean.getId());
			}
		}
		List<SchoolLevelBean> levelListData = schoolLevelAdapter.getData();
		for (SchoolLevelBean bean : levelListData) {
			if (bean.isSelect()) {
				schoolLevelList.put(bean.getId());
			}
		}
		// The "id" extra selects the ranking and defaults to 0 if it is absent.
		int rankType = getIntent().getIntExtra("id",0);
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("rank_type", rankType);
			jsonObject.put("province_list", providerList);
			jsonObject.put("type_list", typeClassList);
			jsonObject.put("level_list", schoolLevelList);
			jsonObject.put("nature_list", natureList);
			jsonObject.put("agency_list", agencyList);
			jsonObject.put("page", pageCounter.page);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequester.postJsonForData(this, "https://school-api.example/school/getSchoolListByRank", jsonObject, new MessageCallback() {
			@Override public void onData(int code, JSONObject jsonObject, String message) {
				// Any data reply stops the refresh spinner and re-enables load-more, which
				// restartLoading may have turned off.
				mSwipeRefreshLayout.setRefreshing(false);
				schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
				try {
					// A reply without a "multi" key throws JSONException, which is caught below,
					// so the list stays as it was.
					boolean multi = jsonObject.getBoolean("multi");
					if (multi) {
						UnRankHeaderBean headerBean = new Gson().fromJson(jsonObject.toString(), UnRankHeaderBean.class);
						// 1：分组头部，2：学校条目
						List<PinnedHeaderEntity<Object>> pinnedHeaderEntities = new ArrayList<>();
						// Flattens the groups into one list; for example, group A with 2 schools
						// and group B with 1 give [A, a1, a2, B, b1], tagged 1 for headers and 2
						// for schools.
						for (UnRankHeaderBean.ListBeanX listBeanX : headerBean.getList()) {
							pinnedHeaderEntities.add(new PinnedHeaderEntity(listBeanX, 1));
							for (RankSchoolBean.ListBean listBean : listBeanX.getList()) {
								pinnedHeaderEntities.add(new PinnedHeaderEntity(listBean, 2));
							}
						}
						// Rows tagged 1 stay pinned at the top while the list scrolls.
						recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
																 .setDividerId(R.drawable.divider_line_drawable_decoration)
																 .disableHeaderClick(false)
																 .setHeaderClickListener(doubleTapGuard)
																 .create());
						recyclerView.setAdapter(stockAdapter);
						stockAdapter.setNewInstance(pinnedHeaderEntities);
						// Grouped results come in a single response, so paging ends at once and
						// pageCounter is not advanced.
						schoolAdapter.getLoadMoreModule().loadMoreEnd();
					} else {
						RankSchoolBean bean = new Gson().fromJson(jsonObject.toString(), RankSchoolBean.class);
						schoolAdapter.setDisplayMode(bean.getEducation_type());
						// Page 1 puts schoolAdapter on the list and replaces its data; later pages
						// append to it.
						if (pageCounter.isFirstPage()) {
							recyclerView.setAdapter(schoolAdapter);
							schoolAdapter.setNewInstance(bean.getList());
						} else {
							schoolAdapter.addData((Collection<RankSchoolBean.ListBean>) bean.getList());
						}
						// A page with fewer than 20 items is treated as the last; for example, 20
						// items on page 2 keep load-more open and advance to page 3, while 7 items
						// end paging.
						if (bean.getList().size() < 20) {
							schoolAdapter.getLoadMoreModule().loadMoreEnd();
						} else {
							schoolAdapter.getLoadMoreModule().loadMoreComplete();
						}
						// Advances even after the last page; a refresh or a confirm resets it to
						// 1.
						pageCounter.nextPage();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override public void onEmpty() {

			}

			// Error replies mark the load-more as failed without advancing the page, so the next
			// attempt requests the same page.
			@Override public void onMessage(int code, String message) {
				mSwipeRefreshLayout.setRefreshing(false);
				schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
				schoolAdapter.getLoadMoreModule().loadMoreFail();
			}
		});
	}

	@OnClick({R.id.iv_back, R.id.option, R.id.home}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				if (ClickUtils.isFastClick()) return;
				finish();
				break;
			case R.id.option:
				if (ClickUtils.isFastClick()) return;
				// Shares with the flag set to false; nothing from this screen is passed along.
				WeChatShare.shareMiniProgram(false);
				break;
			case R.id.home:
				if (ClickUtils.isFastClick()) return;
				ActivityUtils.finishActivitiesExcept(MainActivity.class);
				break;
		}
	}

	/**
	 * Pages are 1-based; loadSchoolList sends page and calls nextPage after each flat response,
	 * while the confirm buttons and restartLoading call resetPage.
	 */
	public class PageCounter {
		public int page;

		public PageCounter() {
			this.page = 1;
		}

		/**
		 * Tells loadSchoolList to replace the flat list rather than append to it.
		 */
		public boolean isFirstPage() {
			return page == 1;
		}

		public void nextPage() {
			++page;
		}

		public void resetPage() {
			page = 1;
		}
	}
}
