/*
 * Help screen that shows question-and-answer entries grouped into categories, with a tab strip of
 * category names above an expandable list. initListeners builds the tab navigator and the list
 * adapter. initData then fetches the categories, fills items, refreshes the tabs and loads the
 * first category's entries. Tapping a tab moves the indicator and fetches that category's entries
 * with requestItemList; populateNodes turns the reply into one question node per entry, each
 * holding a single answer node. onViewClicked handles the header icons by view id.
 */
package xt.pasate.typical.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomMenu;

import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.kongzue.dialogx.util.TextInfo;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.WeChatShare;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.CategoryItem;
import xt.pasate.typical.bean.CategoryList;
import xt.pasate.typical.bean.FirstNode;
import xt.pasate.typical.bean.SecondNode;
import xt.pasate.typical.ui.adapter.HelpAdapter;

public class HelpActivity extends BaseActivity {

  @BindView(R.id.mTitle)
  TextView mTitle;
  @BindView(R.id.center_appbar_layout)
  AppBarLayout centerAppbarLayout;
  @BindView(R.id.mRecyclerView)
  RecyclerView mRecyclerView;
  @BindView(R.id.magicIndicator)
  MagicIndicator magicIndicator;
  /**
   * Tab titles read this list, so it must be filled before navigator.notifyDataSetChanged()
   * refreshes the tabs.
   */
  private List<CategoryList.ListBean> items = new ArrayList<>();
  /**
   * Built in initMagicIndicator; initData's callback calls notifyDataSetChanged on it, which
   * rebuilds the tabs from items.
   */
  private CommonNavigator navigator;
  private HelpAdapter adapter;
  /**
   * The last parsed category response. Tab clicks read ids from it by index, which lines up with
   * items because items is filled from the same list in the same order.
   */
  private CategoryList categoryList;

  /**
   * Tracks the selected tab and moves the indicator line when handlePageSelected is called, since
   * no ViewPager drives it.
   */
  private FragmentContainerHelper indicatorHelper = new FragmentContainerHelper();

  @Override
  public int getLayoutId() {
    return R.layout.activity_help;
  }

  @Override
  public void onLoaded() {

  }

  /**
   * Posts {"category": id}. When data comes back, the reply is parsed into a CategoryItem and
   * replaces the list. The empty and message callbacks do nothing, so on those replies the
   * previous category's entries stay on screen.
   */
  private void requestItemList(int id) {
    JSONObject object = new JSONObject();
    try {
      object.put("category", id);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ApiRequester.postJsonForData(this, "https://api.example/help/getItemList",
        object, new MessageCallback() {
          @Override
          public void onEmpty() {

          }

          @Override
          public void onMessage(int code, String message) {

          }

          @Override
          public void onData(int code, JSONObject data, String message) {
            Gson gson = new Gson();

            CategoryItem itemList = gson.fromJson(data.toString(), CategoryItem.class);
            populateNodes(itemList);
          }
        });
  }


  @Override
  public void initData() {
    ApiRequester.postJsonForData(this, "https://api.example/help/getCategoryList",
        new JSONObject(),
        new MessageCallback() {
          @Override
          public void onEmpty() {

          }

          @Override
          public void onMessage(int code, String message) {

          }

          @Override
          public void onData(int code, JSONObject data, String message) {
            Gson gson = new Gson();

            // The first category is taken as the default tab, when the server sends any
            // categories at all.
            categoryList = gson.fromJson(data.toString(), CategoryList.class);
            // addAll appends to items. For example, a reply with categories A, B and C gives three
            // tabs and requests A's entries at once; an empty list gives zero tabs and no entry
            // request.
            items.addAll(categoryList.getList());
            navigator.notifyDataSetChanged();
            // show the items of the first category
            if (!categoryList.getList().isEmpty()) {
              requestItemList(categoryList.getList().get(0).getId());
            }
          }
        });
  }

  @Override
  public void initListeners() {


    // The navigator must exist before initData's callback calls
    // navigator.notifyDataSetChanged(), so this depends on
    // initListeners running first.
    initMagicIndicator();

    adapter = new HelpAdapter();

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    mRecyclerView.setAdapter(adapter);
  }

  @Override
  public void initViews() {
    mTitle.setText("帮助中心");
  }

  private void showContactDialog() {
    // globalTheme is static, so switching to the light theme here also applies to DialogX dialogs
    // shown later anywhere in the app.
    DialogX.globalTheme = DialogX.THEME.LIGHT;
    // The menu has no items of its own; its body comes from the dialog_contact_menu custom view
    // set below.
    BottomMenu menu = BottomMenu.show(new String[0]);
    menu.setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
      @Override
      public boolean onClick(BottomMenu dialog, CharSequence text, int index) {
        // Shows the tapped item's text as a toast.
        showToast(text.toString());
        return false;
      }
    });
    menu.setCustomView(new OnBindView<BottomDialog>(R.layout.dialog_contact_menu) {
      @Override
      public void onBind(BottomDialog dialog, View view) {
        // ACTION_DIAL opens the dialer with the number filled in from the tel: URI but does not
        // place the call, so no call permission is needed; the dialog is then dismissed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "010-00000000");
        intent.setData(data);
        startActivity(intent);
        dialog.dismiss();
      }
    });
    TextInfo cancelButton = new TextInfo();
    // Only the cancel label's colour is customised, using the dialog_cancel_text resource.
    cancelButton.setFontColor(getResources().getColor(R.color.dialog_cancel_text));
    menu.setCancelTextInfo(cancelButton);
  }

  /**
   * Bound to the same five ids the binding class attaches listeners to; an id the switch does not
   * list is ignored.
   */
  @OnClick({R.id.actionBack, R.id.share_friends, R.id.iv_login, R.id.iv_customer, R.id.iv_telephone})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.actionBack:
        finish();
        break;
      case R.id.iv_login:
        // Asks ActivityUtils to finish every activity except MainActivity.
        ActivityUtils.finishActivitiesExcept(MainActivity.class);
        break;
      case R.id.share_friends:
        WeChatShare.shareMiniProgram(false);
        break;
      case R.id.iv_telephone:
        showContactDialog();
        break;
      case R.id.iv_customer:
        // A second tap within ClickUtils' fast-click window returns here, so the chat page is not
        // opened twice.
        if (ClickUtils.isFastClick()) {
          return;
        }
        // HtmlActivity receives the page address under the "link" extra and the heading under
        // "title".
        Intent intent = new Intent(HelpActivity.this, HtmlActivity.class);
        intent.putExtra("link", "http://bwt.zoosnet.net/LR/Chatpre.aspx?id=YOUR_CHAT_ID&lng=cn");
        intent.putExtra("title", "客服");
        startActivity(intent);
        break;
    }
  }

  private void initMagicIndicator() {


    navigator = new CommonNavigator(this);
    // Adjust mode shares the strip's width evenly among the tabs instead of letting it scroll.
    navigator.setAdjustMode(true);
    navigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {

        // items starts as an empty list, so the count is the number of categories loaded so far,
        // which is zero before initData's reply.
        return items == null ? 0 : items.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setText(items.get(index).getName());
        colorTransitionPagerTitleView.setNormalColor(
            resolveColor(R.color.tab_text_normal));
        colorTransitionPagerTitleView.setSelectedColor(resolveColor(R.color.tab_text_selected));
        colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Moves the indicator to this tab, then loads the matching category. For example,
            // tapping the third tab (index 2) requests categoryList.getList().get(2).getId().
            indicatorHelper.handlePageSelected(index);
            requestItemList(categoryList.getList().get(index).getId());
          }
        });
        return colorTransitionPagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws a line of the fixed 30dp width set below, centred under the title,
        // instead of matching the text or tab width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 30));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setColors(resolveColor(R.color.theme_blue));
        return indicator;
      }
    });
    magicIndicator.setNavigator(navigator);
    indicatorHelper.attachMagicIndicator(magicIndicator);
  }

  /**
   * Each entry becomes a FirstNode holding the question, with one SecondNode child holding the
   * answer; for example, two entries give two top-level nodes with one child each. setList
   * replaces what the adapter showed before, so entries of different categories are not combined.
   */
  private void populateNodes(CategoryItem itemList) {
    List<CategoryItem.ListBean> list = itemList.getList();

    List<BaseNode> nodes = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      List<BaseNode> childNodes = new ArrayList<>();
      childNodes.add(new SecondNode(list.get(i).getAnswer()));
      nodes.add(new FirstNode(childNodes, list.get(i).getQuestion()));
    }

    adapter.setList(nodes);
  }
}
