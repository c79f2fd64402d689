/*
 * Shows one saved volunteer application as two lists built from the same school entries: a visible
 * list that can be refreshed and edited, and an edit-mode list that is rendered off screen into a
 * JPEG for the gallery. The user-info request sets whether scores show and then chains into the
 * detail request, which fills both adapters with the parsed school list. Each deletion from the
 * visible list posts the remaining schools to the create endpoint. Buttons lead to analysis (VIP
 * only), to FillVolunteerActivity for more editing, or back, and the results from those screens
 * decide whether to reload or to finish with the current list.
 */
package xt.pasate.typical.ui.activity.volunteer;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.ForwardScope;

import app.callback.PairCallback;
import app.callback.MessageCallback;
import app.callback.RangeCallback;
import app.common.ApiRequester;
import app.event.StatusEvent;
import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.ToastUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.GenerateBean;
import xt.pasate.typical.bean.UserInfoBean;
import xt.pasate.typical.bean.VolunteerDetailsBean;
import xt.pasate.typical.bean.VolunteerSchoolBean;
import xt.pasate.typical.ui.activity.GradeActivity;
import xt.pasate.typical.ui.activity.SchoolDetailsActivity;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;
import xt.pasate.typical.ui.adapter.volunteer.VolunteerDetailsAdapter;
import xt.pasate.typical.ui.dialog.VipDialogFragment;
import xt.pasate.typical.ui.dialog.VolunteerSaveDialog;

/**
 * Implements VolunteerSaveDialog.OnSaveListener; its one shown override, openGradeActivity, opens
 * GradeActivity for a result.
 */
public class VolunteerGenerateActivity extends BaseActivity implements VolunteerSaveDialog.OnSaveListener {
    /**
     * The list shown to the user; its data list is the source for deletions, back results and
     * submission.
     */
    public VolunteerDetailsAdapter adapter;
    /**
     * Edit-mode list used only as the source of the saved screenshot; it is handed the same list
     * as adapter on each refresh and each school deletion.
     */
    public VolunteerDetailsAdapter goneAdapter;
    /**
     * Null until the user-info request succeeds; the analyse and submit buttons check it before
     * reading VIP status or score.
     */
    public UserInfoBean userInfo;
    public View emptyView;
    public String volunteerId;
    /**
     * Taken from the first detail record and passed to VolunteerAnalyseActivity.
     */
    public String applicationId;
    /**
     * Created once in initListeners; shown from the analyse button for non-VIP users and dismissed
     * on request code 10025.
     */
    public VipDialogFragment vipDialog;
    public String name;

    @BindView(R.id.myRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.myMesRecyclerView)
    public RecyclerView mGoneRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mTitle)
    public TextView mTitle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_volunteer_generate;
    }

    @Override
    public void initData() {
        volunteerId = getIntent().getStringExtra("id");
        // The name is kept for submitApplication, which sends it with the remaining schools.
        name = getIntent().getStringExtra("name");
        mTitle.setText(name);
        loadUserInfo();

    }

    @Override
    public void initViews() {
        // initData runs after initViews, so the name from the intent replaces this fixed title.
        mTitle.setText("志愿表");


    }

    @Override
    public void initListeners() {

        adapter = new VolunteerDetailsAdapter(null);
        // Scores start out shown here and are replaced by the VIP flag once user info arrives.
        adapter.setShowScore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setAnimationEnable(false);

        //创建生成表格
        goneAdapter = new VolunteerDetailsAdapter(null);
        goneAdapter.setEditMode(true);
        mGoneRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mGoneRecyclerView.setAdapter(goneAdapter);


        vipDialog = VipDialogFragment.newInstance(2);
    }


    @Override
    public void onLoaded() {
        // Pull-to-refresh reloads only the details, not the user info.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDetails();
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter quickAdapter, @NonNull View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                VolunteerSchoolBean.ListBean data = adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_content:
                        Intent intent = new Intent(VolunteerGenerateActivity.this, SchoolDetailsActivity.class);
                        // The school id is turned into a string by appending it to an empty
                        // string.
                        intent.putExtra("school_id", data.getSchool_id() + "");
                        intent.putExtra("school_name", data.getSchool());
                        startActivity(intent);
                        break;
                    case R.id.action_del:
                        // At least one school must remain: with 3 schools a delete leaves 2 and
                        // submits them, while with 1 the toast is shown and nothing changes.
                        if (adapter.getData().size() > 1) {
                            adapter.remove(data);
                            // The flag is set on the bean that was just removed, not on any
                            // remaining entry.
                            data.setRefresh(true);
                            // Hands goneAdapter the adapter's own data list so the screenshot
                            // matches what is shown.
                            goneAdapter.setNewInstance(adapter.getData());
                            if (adapter.getData().isEmpty()) {
                                adapter.setEmptyView(emptyView);
                            }
                            // Each deletion is saved at once; there is no separate confirm step.
                            submitApplication(adapter.getData());

                        } else {
                            showToast("请最少保留一个志愿！");
                        }
                        break;
                }
            }
        });


        adapter.setChildClickListener(new PairCallback() {
            @Override
            public void onPair(int parentPosition, int childPosition) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Parent is the school's index in the adapter and child is the major's index
                // within that school.
                VolunteerSchoolBean.ListBean listBean = adapter.getData().get(parentPosition);
                VolunteerSchoolBean.ListBean.EnrollmentsBean enrollmentsBean = listBean.getEnrollments().get(childPosition);
                // Majors without an id open nothing.
                if (!TextUtils.isEmpty(enrollmentsBean.getMajor_id())) {
                    Intent intent = new Intent(VolunteerGenerateActivity.this, MajorDetailsActivity.class);
                    intent.putExtra("major_id", enrollmentsBean.getMajor_id());
                    intent.putExtra("major_name", enrollmentsBean.getMajor());
                    startActivity(intent);
                }
            }
        });
        adapter.setDeleteListener(new RangeCallback() {
            @Override
            public void onRange(int parentPosition, int childPosition) {
                VolunteerSchoolBean.ListBean listBean = adapter.getData().get(parentPosition);
                int size = adapter.getData().size();

                List<VolunteerSchoolBean.ListBean.EnrollmentsBean> enrollments = listBean.getEnrollments();
                VolunteerSchoolBean.ListBean.EnrollmentsBean enrollmentsBean = enrollments.get(childPosition);


                // Removing a school's last major removes the whole school: a school with majors A
                // only loses its row, while one with A and B keeps B and only that row is redrawn.
                // Either way the new list is submitted.
                if (listBean.getEnrollments().size() == 1) {
                    adapter.remove(listBean);
                    submitApplication(adapter.getData());
                } else {
                    enrollments.remove(enrollmentsBean);
                    adapter.notifyItemChanged(parentPosition);
                    submitApplication(adapter.getData());
                }

            }
        });
    }


    /**
     * Captures the edit-mode list, not the visible one; the local name shadows the table-name
     * field and is made unique by the current time in milliseconds.
     */
    public final void saveScreenshot() {
        Bitmap bitmap = captureRecyclerView(mGoneRecyclerView);
        String time = System.currentTimeMillis() + "";
        String name = "我的志愿表" + time;
        saveBitmapToGallery(this, name, bitmap);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 10036, 10037 and 10027 match the startActivityForResult calls in this class; 10025
        // only closes the VIP dialog if it is showing.
        if (requestCode == 10025) {
            if (vipDialog.isVisible()) {
                vipDialog.dismiss();
            }
        } else if (requestCode == 10036) {
            // From analysis, RESULT_OK is passed on as RESULT_OK and result code 1 becomes result
            // code 2, both carrying the application id, and this screen then closes.
            if (resultCode == RESULT_OK) {
                Intent intent = new Intent();
                intent.putExtra("id", volunteerId);
                setResult(RESULT_OK, intent);
                finish();
            } else if (resultCode == 1) {
                Intent intent = new Intent();
                intent.putExtra("id", volunteerId);
                setResult(2, intent);
                finish();
            }
        } else if (requestCode == 10037 && resultCode == RESULT_OK) {
            refreshDetails();
        } else if (requestCode == 10027 && resultCode == RESULT_OK) {
            loadUserInfo();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back returns the current school list with result code 1, the same as the ivBack
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("bean", (Serializable) adapter.getData());
            setResult(1, intent);
            finish();
        }
        return false;
    }

    @OnClick({R.id.ivBack, R.id.ivAnalyse, R.id.mSave, R.id.mSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                Intent intent = new Intent();
                intent.putExtra("bean", (Serializable) adapter.getData());
                setResult(1, intent);
                finish();

                break;
            case R.id.ivAnalyse:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // With no user info yet, the tap only starts loading it, so the user must tap
                // again to reach analysis.
                if (userInfo != null) {
                    // Non-VIP users get the VIP dialog instead of analysis; the isVisible check
                    // keeps it from being shown twice.
                    if (!userInfo.isVip()) {
                        if (!this.vipDialog.isVisible()) {
                            this.vipDialog.show(this.getSupportFragmentManager(), "vip1");
                        }
                        return;
                    }
                    startActivityForResult(new Intent(this, VolunteerAnalyseActivity.class).putExtra("application_id", applicationId), 10036);
                } else {
                    loadUserInfo();
                }
                break;
            case R.id.mSubmit:
                // A non-zero score extra that differs from the profile score, e.g. 600 against
                // "590", opens the save dialog and stops here; a missing extra (0) or missing user
                // info skips the check.
                int score = getIntent().getIntExtra("score", 0);
                if (score != 0) {
                    if (userInfo != null) {
                        if (!userInfo.getScore().equals(String.valueOf(score))) {
                            VolunteerSaveDialog dialog = new VolunteerSaveDialog();
                            dialog.show(getSupportFragmentManager(), "edit");
                            return;
                        }
                    }
                }
                Intent intent2 = new Intent();
                intent2.putExtra("id", volunteerId);
                // Any FillVolunteerActivity already open is finished and this screen's result is
                // set to RESULT_OK with the id; a new FillVolunteerActivity is then started with
                // the current list under code 10037.
                for (Activity act : ActivityUtils.getActivityList()) {
                    if (act.getClass().getName().equals(FillVolunteerActivity.class.getName())) {
                        act.finish();
                        setResult(RESULT_OK, intent2);
                    }
                }


                intent2.putExtra("bean", (Serializable) adapter.getData());
                intent2.setClass(this, FillVolunteerActivity.class);
                startActivityForResult(intent2, 10037);
                break;
            case R.id.mSave:
                // The image is written only after every requested permission has been granted.
                requestStoragePermission();
                break;
        }
    }


    /**
     * Asks for WRITE_EXTERNAL_STORAGE through PermissionX; when the user has to grant it in system
     * settings, a dialog points them there.
     */
    public final void requestStoragePermission() {
        com.permissionx.guolindev.request.PermissionBuilder request = com.permissionx.guolindev.PermissionX.init(this).permissions("android.permission.WRITE_EXTERNAL_STORAGE");
        request.onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope request, List<String> deniedList) {
                request.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白");
            }
        });

        request.request(new com.permissionx.guolindev.callback.RequestCallback() {
            @Override
            public void onResult(boolean all, List<String> grantedList, List<String> deniedList) {
                if (all) {
                    saveScreenshot();
                }
            }
        });
    }


    /**
     * Sends the session token, stores the parsed profile, applies its VIP flag to both adapters
     * and then calls refreshDetails, whose reply hides the loading indicator shown here.
     */
    public final void loadUserInfo() {
        showLoading();
        JSONObject params = new JSONObject();
        String token = getToken();
        try {
            params.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJsonForData(this, "https://api.example/user/getUserInfo", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                UserInfoBean bean = new Gson().fromJson(data.toString(), UserInfoBean.class);
                userInfo = bean;

                // Score columns are shown only for VIP users.
                adapter.setShowScore(userInfo.isVip());
                goneAdapter.setShowScore(userInfo.isVip());
                refreshDetails();
            }

            @Override
            public void onMessage(int code, String message) {
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Posts the application id and token; the reply's first record carries the application id and
     * an information field that is itself a JSON string of the school list, parsed with a
     * TypeToken for the list type.
     */
    public final void refreshDetails() {
        showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("id", volunteerId);
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJson(this, "https://api.example/application/detail", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                dismissLoading();
                VolunteerDetailsBean bean = new Gson().fromJson(data.toString(), VolunteerDetailsBean.class);
                // An empty data array leaves both lists and applicationId as they were.
                if (!bean.getData().isEmpty()) {
                    VolunteerDetailsBean.DataBean dataBean = bean.getData().get(0);
                    applicationId = dataBean.getApplication_id();
                    String information = dataBean.getInformation();
                    List<VolunteerSchoolBean.ListBean> details = new Gson().fromJson(information, new TypeToken<List<VolunteerSchoolBean.ListBean>>() {
                    }.getType());
                    // Both adapters receive the same list object, so changes through adapter also
                    // show in goneAdapter.
                    adapter.setNewInstance(details);
                    goneAdapter.setNewInstance(details);
                }

            }

            @Override
            public void onMessage(int code, String message) {
                dismissLoading();
            }

            @Override
            public void onEmpty() {
                // Only the empty reply stops the swipe-refresh spinner here.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Called through the OnSaveListener interface; code 10027 leads back to loadUserInfo on
     * RESULT_OK.
     */
    @Override
    public void openGradeActivity() {
        startActivityForResult(new Intent(this, GradeActivity.class), 10027);
    }

    /**
     * Sends the schools with the table name and token to the create endpoint; a successful reply
     * posts StatusEvent(1) on the default EventBus.
     */
    public final void submitApplication(List<VolunteerSchoolBean.ListBean> data) {
        // The loop keeps only checked majors in each school, e.g. A checked, B unchecked, C
        // checked become A and C. The copied list holds the same school beans, so setEnrollments
        // changes the beans in data as well, and data is what gets serialized below.
        List<VolunteerSchoolBean.ListBean> clone = new ArrayList<>(data);
        for (int i = 0; i < clone.size(); i++) {
            List<VolunteerSchoolBean.ListBean.EnrollmentsBean> allEnroll = clone.get(i).getEnrollments();
            List<VolunteerSchoolBean.ListBean.EnrollmentsBean> enrollments = new ArrayList<>();
            for (int j = 0; j < allEnroll.size(); j++) {
                VolunteerSchoolBean.ListBean.EnrollmentsBean enrollmentsBean = allEnroll.get(j);
                if (enrollmentsBean.isMajorCheck()) {
                    enrollments.add(enrollmentsBean);
                }
            }
            clone.get(i).setEnrollments(enrollments);
        }

        GenerateBean generateBean = new GenerateBean();
        generateBean.setSchool_info(data);
        generateBean.setName(name);
        generateBean.setToken(getToken());
        Gson gson = new Gson();
        // The Gson output is parsed again into a JSONObject for postJson; if parsing throws,
        // jsonObject stays null and null is sent.
        String json = gson.toJson(generateBean);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequester.postJson(this, "https://api.example/application/create", jsonObject, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {

                try {
                    JSONObject jsonObject = data.getJSONObject("data");
                    String id = jsonObject.getString("id");
                    // StatusEvent(1) is posted only when the reply has a data object with an id;
                    // otherwise the JSONException is printed.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new StatusEvent(1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMessage(int code, String message) {
                showToast(message);
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Renders every adapter item, including those off screen, by creating and binding a fresh view
     * holder for each position, laying it out at the RecyclerView's width and taking its drawing
     * cache. Returns null when there is no adapter.
     */
    public static Bitmap captureRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return null;
        }

        int totalHeight = 0;
        int itemCount = adapter.getItemCount();
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        LruCache<String, Bitmap> bitmaCache = new LruCache<>(cacheSize);

        for (int i = 0; i < itemCount; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            // Width is fixed to the list's width and height is left unspecified, so each item
            // takes its full content height.
            holder.itemView.measure(
                    View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(
                    0,
                    0,
                    holder.itemView.getMeasuredWidth(),
                    holder.itemView.getMeasuredHeight());

            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            Bitmap drawingCache = holder.itemView.getDrawingCache();
            if (drawingCache != null) {
                bitmaCache.put(String.valueOf(i), drawingCache);
            }
            // totalHeight sums every measured item, e.g. items of 120 and 80 px give a 200 px
            // bitmap.
            totalHeight += holder.itemView.getMeasuredHeight();
        }
        // RGB_565 has no alpha channel and uses half the memory of ARGB_8888.
        Bitmap bigBitmap = Bitmap.createBitmap(
                recyclerView.getMeasuredWidth(),
                totalHeight,
                Bitmap.Config.RGB_565);
        Canvas bigCanvas = new Canvas(bigBitmap);
        Drawable lBackground = recyclerView.getBackground();
        // Only a plain ColorDrawable background is painted under the items.
        if (lBackground instanceof ColorDrawable) {
            ColorDrawable lColorDrawable = (ColorDrawable) lBackground;
            int lColor = lColorDrawable.getColor();
            bigCanvas.drawColor(lColor);
        }
        Paint paint = new Paint();
        int iHeight = 0;
        // Items are stacked top to bottom: with heights 120 and 80 they are drawn at y 0 and 120.
        // Each cached bitmap is recycled once drawn.
        for (int i = 0; i < itemCount; i++) {
            Bitmap bitmap = bitmaCache.get(String.valueOf(i));
            if (bitmap != null && !bitmap.isRecycled()) {
                bigCanvas.drawBitmap(bitmap, 0f, iHeight, paint);
                iHeight += bitmap.getHeight();
                bitmap.recycle();
            }
        }
        return bigBitmap;
    }

    /**
     * Inserts a MediaStore image row with the given display name and JPEG type, then writes the
     * bitmap into it at quality 80. If the insert returns null, nothing is written and no toast is
     * shown.
     */
    public static void saveBitmapToGallery(Context context, String fileName, Bitmap bitmap) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        if (uri != null) {
            try {
                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.flush();
                outputStream.close();
                ToastUtils.showToast("图片保存成功");
            } catch (IOException e) {
                ToastUtils.showToast("图片保存失败");
                e.printStackTrace();
            }
        }
    }


}
