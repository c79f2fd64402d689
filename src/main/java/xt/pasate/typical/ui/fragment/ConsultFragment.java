/*
 * Shows a sectioned list of teachers and decides what each consultation tap may do from the user's
 * VIP and service state. Setup runs in order. initData creates the payment API client and the
 * adapter with its header. initLater attaches the refresh and tap listeners. initListeners loads
 * data, fetching user info first when a token exists and then the teacher groups. Reloads also
 * come from an OK result of the consultation screen and from two EventBus events. A confirmed pay
 * dialog creates an order whose parameters are handed to the IWXAPI client.
 */
package xt.pasate.typical.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ClickUtils;
import app.util.ActivityUtils;
import app.event.StatusEvent;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialogx.interfaces.OnBindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseFragment;
import xt.pasate.typical.bean.ConsultListBean;
import xt.pasate.typical.bean.TeacherBean;
import xt.pasate.typical.bean.TeacherSection;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.eventbean.WeiXin;
import xt.pasate.typical.ui.activity.VipActivity;
import xt.pasate.typical.ui.activity.consult.ByConsultActivity;
import xt.pasate.typical.ui.activity.consult.ConsultDescActivity;
import xt.pasate.typical.ui.activity.consult.MyConsultActivity;
import xt.pasate.typical.ui.activity.consult.TeacherDetailsActivity;
import xt.pasate.typical.ui.activity.login.LoginActivity;
import xt.pasate.typical.ui.adapter.consult.TeacherQuickAdapter;
import xt.pasate.typical.ui.dialog.PayDialogFragment;

public class ConsultFragment extends BaseFragment implements PayDialogFragment.PayConfirmListener {

  @BindView(R.id.iv_consult_customer)
  public ImageView ivConsultCustomer;
  @BindView(R.id.mRecyclerView)
  public RecyclerView mRecyclerView;
  @BindView(R.id.mSwipeRefreshLayout)
  public SwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * Created in initData; initLater and showConsultList both use it, so initData must run before
   * them.
   */
  public TeacherQuickAdapter adapter;
  public IWXAPI wxApi;
  /**
   * Null until loadUserInfo succeeds; while it is null, taps on a teacher's child views do
   * nothing.
   */
  public UserInfoBean userInfo;

  @Override
  public void initViews(View view) {

  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_consult;
  }

  @Override
  public void initData() {
    // The client is registered once here and reused by createVipOrder to send the payment request.
    wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
    wxApi.registerApp("YOUR_WX_APP_ID");

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    adapter = new TeacherQuickAdapter(R.layout.item_teacher,
      R.layout.item_teacher_section_head, null);
    mRecyclerView.setAdapter(adapter);
    // Inflated with the RecyclerView as parent for layout params but not attached (false). The
    // adapter then places it as a header above the sections.
    View headerView =
      getLayoutInflater().inflate(R.layout.header_consult, mRecyclerView, false);
    adapter.addHeaderView(headerView);
  }

  @Override
  public void initLater() {
    // Pull-to-refresh always refetches user info, which then reloads the teachers, even when no
    // token is stored.
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadUserInfo();
      }
    });

    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Repeated taps in quick succession are dropped by ClickUtils.isFastClick before any
        // dialog or screen opens.
        if (ClickUtils.isFastClick()) return;
        // Uses the outer adapter field because the listener's parameter named adapter shadows it.
        // The section's object is cast straight to TeacherBean.
        TeacherBean teacher = (TeacherBean) ConsultFragment.this.adapter.getData().get(position).getObject();
        // Not VIP opens the VIP dialog. VIP with is_serving 0 opens the pay dialog. Serving with
        // remain_times 0 only shows a toast. Otherwise ByConsultActivity starts with request code
        // 1001, whose OK result triggers a reload in onActivityResult.
        if (userInfo != null) {
          if (!userInfo.isVip()) {
            showVipDialog();
          } else {
            if (teacher.getIs_serving() == 0) {
              showPayDialog(teacher);
            } else {
              if (teacher.getRemain_times() == 0) {
                showToast("\u6682\u4e0d\u652f\u6301\uff0c\u63d0\u95ee\u6b21\u6570\u5df2\u7528\u5c3d");
              } else {
                Intent intent = new Intent(getContext(), ByConsultActivity.class);
                intent.putExtra("name", teacher.getName());
                intent.putExtra("consultation_id", teacher.getConsultation_id());
                startActivityForResult(intent, 1001);
              }
            }
          }
        }
      }

    });
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view,
                    int position) {
        if (ClickUtils.isFastClick()) return;
        // Header sections are built from tag text, not a TeacherBean, so the instanceof check lets
        // a tap on a header open nothing.
        TeacherSection section = adapter.getData().get(position);
        if (section.getObject() instanceof TeacherBean) {
          TeacherBean teacherBean = (TeacherBean) section.getObject();
          Intent intent = new Intent(getContext(), TeacherDetailsActivity.class);
          intent.putExtra("bean", teacherBean);
          startActivity(intent);
        }
      }
    });
  }

  @Override
  public void initListeners() {
    // With no token the user-info step is skipped, so userInfo keeps its last value (null on first
    // load) and teacher taps stay inert.
    if (TextUtils.isEmpty(getToken())) {
      loadTeachers();
    } else {
      loadUserInfo();
    }
  }

  public final void loadUserInfo() {
    JSONObject object = new JSONObject();
    try {
      // A JSONException here is only logged; the request is still sent with whatever was added.
      object.put("token", getToken());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ApiRequester.postJsonForData(getActivity(), "https://api.example/user/getUserInfo",
      object,
      new MessageCallback() {
        @Override
        public void onData(int code, JSONObject data, String message) {
          // Teachers are fetched only after user info arrives, so taps on the new list already see
          // the updated VIP state.
          userInfo = new Gson().fromJson(data.toString(), UserInfoBean.class);
          loadTeachers();
        }

        @Override
        public void onMessage(int code, String message) {
          // On an error message the refresh spinner stops and the teacher list is not reloaded.
          if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
          }
        }

        @Override
        public void onEmpty() {

        }
      });
  }

  public final void loadTeachers() {
    JSONObject object = new JSONObject();
    try {
      object.put("token", getToken());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ApiRequester.postJsonForData(getActivity(), "https://api.example/teachers/index",
      object,
      new MessageCallback() {
        @Override
        public void onData(int code, JSONObject data, String message) {
          ConsultListBean consultListBean = new Gson().fromJson(data.toString(),
            ConsultListBean.class);
          showConsultList(consultListBean);
        }

        @Override
        public void onMessage(int code, String message) {

        }

        @Override
        public void onEmpty() {
          // The spinner is stopped here when the teacher request returns an empty result.
          if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
          }
        }
      });
  }

  /**
   * Flattens the application, major and counterattack groups, in that order, into one list. Each
   * group gets a header section only when its tag text is non-empty, followed by one item section
   * per teacher.
   */
  public final void showConsultList(ConsultListBean consultListBean) {
    List<TeacherSection> sectionList = new ArrayList<>();
    ConsultListBean.ApplicationBean application = consultListBean.getApplication();
    if (!TextUtils.isEmpty(application.getTag())) {
      sectionList.add(new TeacherSection(true, application.getTag()));
    }
    List<TeacherBean> applicationTeachers = application.getList();
    for (int i = 0; i < applicationTeachers.size(); i++) {
      TeacherSection section = new TeacherSection(false, applicationTeachers.get(i));
      // Items get tag -1 when first and -2 when last, but only in groups of two or more. Size 3:
      // i=0 gets -1, i=1 none, i=2 gets -2. Size 1: neither branch matches, so the lone item stays
      // untagged.
      if (i == 0 && applicationTeachers.size() != 1) {
        section.setTag(-1);
      } else if (applicationTeachers.size() > 1 && i == applicationTeachers.size() - 1) {
        section.setTag(-2);
      }
      sectionList.add(section);
    }
    ConsultListBean.MajorBean major = consultListBean.getMajor();
    if (!TextUtils.isEmpty(major.getTag())) {
      sectionList.add(new TeacherSection(true, major.getTag()));
    }
    List<TeacherBean> majorTeachers = major.getList();
    for (int i = 0; i < majorTeachers.size(); i++) {
      TeacherSection section = new TeacherSection(false, majorTeachers.get(i));
      if (i == 0 && majorTeachers.size() != 1) {
        section.setTag(-1);
      } else if (majorTeachers.size() > 1 && i == majorTeachers.size() - 1) {
        section.setTag(-2);
      }
      sectionList.add(section);
    }
    ConsultListBean.CounterattackBean counterattack = consultListBean.getCounterattack();
    if (!TextUtils.isEmpty(counterattack.getTag())) {
      sectionList.add(new TeacherSection(true, counterattack.getTag()));
    }
    List<TeacherBean> counterattackTeachers = counterattack.getList();
    for (int i = 0; i < counterattackTeachers.size(); i++) {
      TeacherSection section = new TeacherSection(false, counterattackTeachers.get(i));
      if (i == 0 && counterattackTeachers.size() != 1) {
        section.setTag(-1);
      } else if (counterattackTeachers.size() > 1 && i == counterattackTeachers.size() - 1) {
        section.setTag(-2);
      }
      sectionList.add(section);
    }
    // setNewInstance replaces the adapter's whole data list, so repeated loads do not append
    // duplicates.
    adapter.setNewInstance(sectionList);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // -1 is Activity.RESULT_OK, so only an OK return from the consultation screen reloads user
    // info and teachers.
    if (requestCode == 1001 && resultCode == -1) {
      initListeners();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unregistered when the view is destroyed rather than in onStop, so events still reach the
    // fragment while it is stopped.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }


  @Override
  public void onStart() {
    super.onStart();
    // The check is needed because registration survives onStop, and EventBus rejects registering
    // the same subscriber twice when onStart runs again.
    if (!EventBus.getDefault().isRegistered(this))// 加上判断
    {
      EventBus.getDefault().register(this);
    }
  }

  /**
   * @param event eventBus当有event事件就会在此方法回调
   */
  @Subscribe()
  public void onEventMainThread(WeiXin event) {
    // Reloads only for events of type 3 with error code 0, and only when a token exists. With no
    // thread mode given, EventBus calls this on the thread that posted the event.
    if (event.getType() == 3) {
      if (event.getErrCode() == 0) {
        if (!TextUtils.isEmpty(getToken())) {
          initListeners();
        }
      }
    }
  }

  @Subscribe()
  public void onEventMainThread(StatusEvent event) {
    // Every StatusEvent reloads, token or not; initListeners chooses the path.
    initListeners();
  }

  @OnClick({R.id.tv_instructions, R.id.iv_consult_customer})
  public void onViewClicked(View view) {
    // Reached both through @OnClick and through the binding's listeners. Without a token the
    // customer icon sends the user to login instead of their consultations.
    switch (view.getId()) {
      case R.id.tv_instructions:
        ActivityUtils.startActivity(ConsultDescActivity.class);
        break;
      case R.id.iv_consult_customer:
        if (TextUtils.isEmpty(getToken())) {
          ActivityUtils.startActivity(LoginActivity.class);
        } else {
          ActivityUtils.startActivity(MyConsultActivity.class);
        }
        break;
    }
  }

  public final void showVipDialog() {
    CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_consult_vip) {
      @Override
      public void onBind(CustomDialog dialog, View v) {
        // The image looked up is iv_open_vip. Its click opens VipActivity and then dismisses the
        // dialog.
        ImageView ivCloseVipDialog = v.findViewById(R.id.iv_open_vip);
        ivCloseVipDialog.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            ActivityUtils.startActivity(VipActivity.class);
            dialog.dismiss();
          }
        });
      }
    }).setMaskColor(getResources().getColor(R.color.dialog_mask));
  }

  public final void showPayDialog(TeacherBean teacher) {
    // The dialog gets the teacher's fee and product id and is shown through the child fragment
    // manager. This fragment implements its PayConfirmListener, whose callback is startVipPayment.
    PayDialogFragment.newInstance(teacher.getFee() , teacher.getProduct_id())
         .show(getChildFragmentManager(), "pay");
  }

  /**
   * PayConfirmListener callback: the id received is sent as vipProId to create the order.
   */
  @Override
  public void startVipPayment(String orderId) {
    createVipOrder(orderId);
  }

  public final void createVipOrder(String id) {
    JSONObject object = new JSONObject();
    try {
      object.put("token", getToken());
      object.put("vipProId", id);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ApiRequester.postJsonForData(getActivity(), "https://api.example/pay/genVip",
      object,
      new MessageCallback() {
        @Override
        public void onData(int code, JSONObject data, String message) {
          // Every PayReq field is read from the response. If any key is missing, getString throws,
          // the exception is only logged, and sendReq is never reached.
          PayReq req = new PayReq();
          try {
            req.appId = data.getString("appid");
            req.nonceStr = data.getString("noncestr");
            req.packageValue = data.getString("package");
            req.sign = data.getString("sign");
            req.partnerId = data.getString("partnerid");
            req.prepayId = data.getString("prepayid");
            req.timeStamp = data.getString("timestamp");
            wxApi.sendReq(req);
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
}
