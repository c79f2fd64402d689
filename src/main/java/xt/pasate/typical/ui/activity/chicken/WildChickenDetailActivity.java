/*
 * Shows details for one school named by the "school_id" extra, and lists similar schools that open
 * SchoolDetailsActivity when tapped. initData posts the id and fills the description and the list
 * from the response, using the adapter that initListeners creates. onLoaded attaches the item
 * click, and onViewClicked handles back, share and home.
 */
package xt.pasate.typical.ui.activity.chicken;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ActivityUtils;
import app.core.support.util.TextStyleUtils;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.SearchResultBean;
import xt.pasate.typical.bean.WildDetailsBean;
import xt.pasate.typical.ui.activity.MainActivity;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.adapter.search.SearchSchoolAdapter;

public class WildChickenDetailActivity extends BaseActivity {

  @BindView(R.id.title)
  public TextView mTitle;

  @BindView(R.id.tv_description)
  public TextView tvDescription;

  @BindView(R.id.recycler_view)
  public RecyclerView mRecyclerView;

  /**
   * Created in initListeners and filled only by the initData response, so that response needs the
   * adapter already built.
   */
  public SearchSchoolAdapter similarSchoolAdapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_discern_chicken_detail;
  }

  @Override
  public void initData() {
    Intent intent = getIntent();
    // The id is read as a String extra named "school_id", the key both screens in this package use
    // when opening this one.
    final String school_id = intent.getStringExtra("school_id");
    JSONObject json = new JSONObject();
    try {
      json.put("school_id", school_id);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ApiRequester.postJsonForData(this, "https://api.example/school/getChickSchoolInfo",
        json, new MessageCallback() {
          @Override
          public void onData(int code, JSONObject json, String message) {
            // The whole response object, not a single key, is mapped onto WildDetailsBean.
            WildDetailsBean result =
                new Gson().fromJson(json.toString(), WildDetailsBean.class);
            // The school name is placed first and then passed to highlight with main_color, so the
            // leading name is shown in that color ahead of the description, joined by two spaces.
            tvDescription.setText(result.getSchool_name() + "  " + result.getDescription());
            TextStyleUtils.highlight(tvDescription,
                result.getSchool_name(), R.color.main_color);
            // The similar school list from the response replaces the adapter's data.
            similarSchoolAdapter.setNewInstance(result.getSimilar_school_list());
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
    mTitle.setText("识别野鸡大学");
  }

  @Override
  public void initListeners() {
    similarSchoolAdapter = new SearchSchoolAdapter(null);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(similarSchoolAdapter);
  }

  @Override
  public void onLoaded() {
    similarSchoolAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The tapped similar school opens SchoolDetailsActivity with its id and its school_name
        // value as "school_name".
        SearchResultBean.SchoolListBean item = similarSchoolAdapter.getData().get(position);
        Intent intent = new Intent(WildChickenDetailActivity.this, SchoolDetailsActivity.class);
        intent.putExtra("school_id", item.getId());
        intent.putExtra("school_name", item.getSchool_name());
        startActivity(intent);
      }
    });
  }

  @OnClick({R.id.back, R.id.iv_share, R.id.iv_home})
  public void onViewClicked(View view) {
    // Handles the back, share and home ids from the @OnClick list; any other id does nothing.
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
}
