/*
 * Shows schools grouped on the left with each group's schools on the right, and swaps that grouped
 * view for a search result list while a keyword is typed. initData loads the groups and a count,
 * initListeners builds the three adapters, and onLoaded attaches the item clicks and the input
 * watcher. Typing is debounced through a Handler message so only the last input within 500 ms
 * reaches searchSchool. The grouped view and the search list are shown one at a time by switching
 * visibility. Tapped schools open WildChickenDetailActivity or SchoolDetailsActivity with the
 * school's id.
 */
package xt.pasate.typical.ui.activity.chicken;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ActivityUtils;
import app.util.ScreenUtils2;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.ChickenSchoolBean;
import xt.pasate.typical.bean.SearchResultBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.adapter.chicken.DiscernCityAdapter;
import xt.pasate.typical.ui.adapter.chicken.DiscernSchoolAdapter;
import xt.pasate.typical.ui.adapter.chicken.DiscernSearchAdapter;
import xt.pasate.typical.widget.CommItemDecoration;

public class DiscernSchoolActivity extends BaseActivity {

  @BindView(R.id.title)
  public TextView mTitle;

  @BindView(R.id.super_discern)
  public SuperButton superDiscern;

  @BindView(R.id.et_input)
  public EditText etInput;

  @BindView(R.id.tv_school_nu)
  public TextView tvSchoolNu;

  @BindView(R.id.tv_school_nu2)
  public TextView tvSchoolNu2;

  @BindView(R.id.layout_title)
  public LinearLayout layoutTitle;

  @BindView(R.id.city_name_recyclerview)
  public RecyclerView mCityRecyclerView;

  @BindView(R.id.school_name_recyclerview)
  public RecyclerView mSchoolRecyclerView;

  @BindView(R.id.search_result_recyclerview)
  public RecyclerView mSearchRecyclerView;

  /**
   * The three adapters are created in initListeners and used by the initData response and by
   * onLoaded, so they must exist before either runs.
   */
  public DiscernCityAdapter cityAdapter;
  public DiscernSchoolAdapter schoolAdapter;
  public DiscernSearchAdapter searchAdapter;

  // Runs the keyword search posted with a delay from the input watcher
  public Handler searchHandler = new Handler() {
    @Override
    public void handleMessage(@NonNull Message msg) {
      // The payload is the String copied from the input in afterTextChanged; msg.what is not
      // checked because only messages with what 1 are posted.
      String inputTxt = (String) msg.obj;
      searchSchool(inputTxt);
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_discern_chicken;
  }

  @Override
  public void initData() {
    // The response holds "list", a JSON string of groups that each carry their own school list,
    // and "number", which is shown in both counter views.
    ApiRequester.postJsonForData(this, "https://api.example/school/getChickSchoolListByGroup",
        new JSONObject(), new MessageCallback() {

          @Override
          public void onData(int code, JSONObject json, String message) {
            try {
              String list = json.getString("list");
              String number = json.getString("number");
              tvSchoolNu.setText(number);
              tvSchoolNu2.setText(number);
              // The anonymous TypeToken subclass keeps the generic list type so Gson can build
              // ChickenSchoolBean objects and not plain maps.
              Type listType = new TypeToken<List<ChickenSchoolBean>>() {
              }.getType();
              List<ChickenSchoolBean> cityList = new Gson().fromJson(list, listType);
              // The first group starts selected and its schools fill the right list; with no
              // groups the school list is left as it was and the group list is set empty.
              if (!cityList.isEmpty()) {
                cityList.get(0).setSelect(true);
                schoolAdapter.setNewInstance(cityList.get(0).getList());
              }
              cityAdapter.setNewInstance(cityList);
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          public void onEmpty() {

          }

          @Override
          public void onMessage(int code, String message) {

          }
        });
  }

  @Override
  public void initViews() {
    mTitle.setText(R.string.chicken_discern_school);
  }

  @Override
  public void initListeners() {

    // Adapters start with null data, which the library turns into an empty list, and are filled
    // later through setNewInstance.
    cityAdapter = new DiscernCityAdapter(null);
    mCityRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mCityRecyclerView.setAdapter(cityAdapter);

    schoolAdapter = new DiscernSchoolAdapter(null);
    mSchoolRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mSchoolRecyclerView.setAdapter(schoolAdapter);

    searchAdapter = new DiscernSearchAdapter(null);
    // Only the search result list gets a gray divider, sized with a 1 dp value converted to
    // pixels.
    mSearchRecyclerView.addItemDecoration(
        new CommItemDecoration(this, 1,
            resolveColor(R.color.gray), ScreenUtils2.dpToPx(1.0F)));
    mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mSearchRecyclerView.setAdapter(searchAdapter);
  }

  @Override
  public void onLoaded() {
    cityAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The clicked group is read before the flags change; the loop then leaves exactly one
        // group selected, e.g. tapping position 2 of 4 sets flags false, false, true, false.
        ChickenSchoolBean item = cityAdapter.getData().get(position);
        List<ChickenSchoolBean> list = cityAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
          if (i == position) {
            list.get(i).setSelect(true);
          } else {
            list.get(i).setSelect(false);
          }
        }
        // A full refresh is used because both the old and the new selected rows must be redrawn.
        cityAdapter.notifyDataSetChanged();
        // The right list is replaced by the tapped group's own schools.
        schoolAdapter.setNewInstance(item.getList());
      }
    });

    searchAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SearchResultBean.SchoolListBean item = searchAdapter.getData().get(position);
        // setText also runs afterTextChanged below, so a search for the chosen name is scheduled
        // 500 ms later as well.
        etInput.setClickable(false);
        etInput.setText(item.getName());
        etInput.setClickable(true);
        // The isChicken flag on the result chooses the detail screen; SchoolDetailsActivity also
        // gets the name, the other only the id.
        if (item.isChicken()) {
          Intent intent = new Intent(DiscernSchoolActivity.this,
              WildChickenDetailActivity.class);
          intent.putExtra("school_id", item.getId());
          startActivity(intent);
        } else {
          Intent intent = new Intent(DiscernSchoolActivity.this, SchoolDetailsActivity.class);
          intent.putExtra("school_id", item.getId());
          intent.putExtra("school_name", item.getName());
          startActivity(intent);
        }
        // After leaving for the detail screen the grouped view is shown again, as when the input
        // is cleared.
        mSearchRecyclerView.setVisibility(View.GONE);
        layoutTitle.setVisibility(View.VISIBLE);
        mCityRecyclerView.setVisibility(View.VISIBLE);
        mSchoolRecyclerView.setVisibility(View.VISIBLE);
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
        // Each edit cancels the pending search, e.g. typing "a" then "b" within 500 ms removes the
        // "a" message and only "ab" is searched.
        if (searchHandler.hasMessages(1)) {
          searchHandler.removeMessages(1);
        }
        // For empty input no search is posted, and since any pending one was just removed, the
        // grouped view is restored at once.
        if (!TextUtils.isEmpty(s)) {
          Message msg = Message.obtain();
          msg.obj = s.toString();
          msg.what = 1;
          searchHandler.sendMessageDelayed(msg, 500);
        } else {
          mSearchRecyclerView.setVisibility(View.GONE);
          layoutTitle.setVisibility(View.VISIBLE);
          mCityRecyclerView.setVisibility(View.VISIBLE);
          mSchoolRecyclerView.setVisibility(View.VISIBLE);
        }
      }
    });

    // Schools in the grouped list always open WildChickenDetailActivity, using the item's
    // school_id.
    schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ChickenSchoolBean.ListBean item = schoolAdapter.getData().get(position);
        Intent intent = new Intent(DiscernSchoolActivity.this,
            WildChickenDetailActivity.class);
        intent.putExtra("school_id", item.getSchool_id());
        startActivity(intent);
      }
    });
  }

  @OnClick({R.id.back, R.id.iv_share, R.id.iv_home, R.id.super_discern})
  public void onViewClicked(View view) {
    // Handles the back, share and home ids from the @OnClick list; any other id falls through the
    // switch and does nothing.
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.iv_share:
        WeChatShare.shareMiniProgram(false);
        break;
      case R.id.iv_home:
        ActivityUtils.finishActivitiesExcept(MainActivity.class);
        break;
    }
  }

  /**
   * Posts the keyword and, on a response, shows the search list or the grouped view depending on
   * whether any school came back.
   */
  public final void searchSchool(String keyword) {
    JSONObject json = new JSONObject();
    try {
      json.put("keyword", keyword);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ApiRequester.postJsonForData(this, "https://api.example/school/getAllSchoolListBySearch",
        json, new MessageCallback() {

          @Override
          public void onData(int code, JSONObject json, String message) {
            try {
              String list = json.getString("list");
              Type listType = new TypeToken<List<SearchResultBean.SchoolListBean>>() {
              }.getType();
              List<SearchResultBean.SchoolListBean> searchList = new Gson().fromJson(list, listType);
              // A non-empty result hides the grouped view and fills the search list; an empty one
              // hides the search list so stale results from a longer keyword are not shown.
              if (!searchList.isEmpty()) {
                layoutTitle.setVisibility(View.GONE);
                mCityRecyclerView.setVisibility(View.GONE);
                mSchoolRecyclerView.setVisibility(View.GONE);
                mSearchRecyclerView.setVisibility(View.VISIBLE);
                searchAdapter.setNewInstance(searchList);
              } else {
                mSearchRecyclerView.setVisibility(View.GONE);
                layoutTitle.setVisibility(View.VISIBLE);
                mCityRecyclerView.setVisibility(View.VISIBLE);
                mSchoolRecyclerView.setVisibility(View.VISIBLE);
              }
            } catch (JSONException e) {
              // A missing "list" key leaves the current visibility and results unchanged.
              e.printStackTrace();
            }
          }

          @Override
          public void onEmpty() {

          }

          @Override
          public void onMessage(int code, String message) {

          }
        });
  }
}
