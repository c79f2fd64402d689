/*
 * Collects a specialist application (name, an 11-digit mobile, provinces, service labels, one
 * picture and two free texts) and sends it to the server. initListeners takes the province and
 * label lists from the launching intent and clears their select flags. initData then loads any
 * earlier application: a rejected one (status -1) is refilled for editing, and any other is shown
 * read-only. Province and label choices come back through onFilterConfirmed and pictures through
 * pictureLauncher, and every change calls updateSubmitState to gate the submit button. Submitting
 * uploads the picture first and passes the returned server path to doSubmitVerify, unless a
 * rejected application still carries its stored avatar.
 */
package xt.pasate.typical.ui.activity.specialist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.kongzue.dialogx.style.MaterialStyle;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.MediaUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ApiRequester;
import app.callback.MessageCallback;
import app.util.ClickUtils;
import app.util.GlideImageEngine;
import app.util.PreferenceUtils;
import app.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.ProvinceBean;
import xt.pasate.typical.bean.SpecialistLabelBean;
import xt.pasate.typical.bean.SpecialistVerifyBean;
import xt.pasate.typical.ui.dialog.SpecialistInFailureDialogFragment;
import xt.pasate.typical.ui.dialog.SpecialistLabelDialog;

/**
 * Implements SpecialistLabelDialog.OnFilterListener so that both selection dialogs opened from
 * onViewClicked report back through onFilterConfirmed.
 */
public class SpecialistApplyActivity extends BaseActivity implements SpecialistLabelDialog.OnFilterListener {
    @BindView(R.id.ivPicture)
    public ImageView ivPicture;

    @BindView(R.id.superLabel)
    public SuperTextView superLabel;

    @BindView(R.id.superProvinces)
    public SuperTextView superProvinces;

    @BindView(R.id.superPicture)
    public SuperTextView superPicture;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.et_introduction)
    public EditText etIntroduction;

    @BindView(R.id.et_desc_str)
    public EditText etDescStr;
    @BindView(R.id.tv_desc_count)
    public TextView tvDescCount;
    @BindView(R.id.tv_introduction_count)
    public TextView tvIntroductionCount;

    @BindView(R.id.mTitle)
    public TextView mTitle;

    /**
     * Selection state lives in each bean's select flag rather than in a separate list; both lists
     * are replaced wholesale in initListeners and onFilterConfirmed.
     */
    public List<ProvinceBean> provinces = new ArrayList<>();
    public List<SpecialistLabelBean> labels = new ArrayList<>();
    /**
     * Index 0 is the picture that submit sends; it is filled either by the picker callback or by
     * loadVerifyInfo with the avatar path the server already holds.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Stays null until loadVerifyInfo parses a response; the submit branch reads its status and
     * avatar to decide whether an upload is needed.
     */
    public SpecialistVerifyBean verifyBean;

    /**
     * Passed as maxSelectNum to both pickers, so with the value 1 each pick returns at most one
     * image.
     */
    public int maxSelectNum = 1;


    /**
     * Assigned in initLaunchers; both the camera and gallery pickers deliver into it, and
     * onDestroy unregisters it.
     */
    public ActivityResultLauncher<Intent> pictureLauncher;




    /**
     * Registered in initLaunchers and unregistered in onDestroy under the same action string, so
     * the two strings must stay identical.
     */
    public final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action are dropped before any comparison.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                // 预览中的删除无需处理
            }
        }
    };

    /**
     * Called after a picture has been uploaded. With write permission it deletes every picture
     * cache directory at once; otherwise it requests the permission with code 1, and
     * onRequestPermissionsResult finishes the cleanup once the result arrives.
     */
    public final void clearPictureCache() {
        if (PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PictureCacheManager.deleteAllCacheDirRefreshFile(this);
        } else {
            PermissionChecker.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pictureLauncher != null) {
            pictureLauncher.unregister();
        }
        BroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in clearPictureCache. Each entry in grantResults is
        // handled separately: a granted entry deletes the image cache and rescans each path
        // reported back, and a denied one shows a toast. With the single permission requested,
        // that is one pass.
        if (requestCode == 1) {
            for (int i : grantResults) {
                if (i ==PackageManager.PERMISSION_GRANTED) {
                    PictureCacheManager.deleteCacheDirFile(activity, PictureMimeType.ofImage(), new OnCallbackListener<String>() {
                        @Override
                        public void onCall(String value) {
                            new PictureMediaScannerConnection(activity, value);
                        }
                    });

                } else {
                    Toast.makeText(activity,  getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.superProvinces, R.id.superLabel, R.id.superPicture, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.superProvinces:
                // Both lists go to either dialog; the title, the hint position and the fragment
                // tag differ between the province and label cases. The user's choices return
                // through onFilterConfirmed.
                SpecialistLabelDialog.newInstance("选择省份","可多选",provinces,null,labels).show(getSupportFragmentManager(), "province");

                break;

            case R.id.superLabel:
                SpecialistLabelDialog.newInstance("服务类型",null,provinces,"可多选",labels).show(getSupportFragmentManager(), "label");
                break;
            case R.id.superPicture:
                showImageSourceMenu();
                break;

            case R.id.tv_submit:
                // Drops a rapid second tap so that one application is not uploaded and submitted
                // twice.
                if (ClickUtils.isFastClick()) return;

                // Relies on selectedMedia holding an entry; updateSubmitState enables the button
                // only when the list is non-empty, and the status -1 path adds the avatar entry
                // itself.
                LocalMedia tempMedia = selectedMedia.get(0);
                // On a rejected application (status -1), while the first media entry still holds
                // the avatar path already stored by the server, it is resubmitted as is and no
                // upload happens.
                if (verifyBean != null && verifyBean.getStatus() == -1 && TextUtils.equals(tempMedia.getPath(), verifyBean.getAvatar())) {//证明自己有数据、提交失败 只是重新提交而已  已经存在图片 就用这个图片
                    doSubmitVerify(tempMedia.getPath());
                } else {
                    // Any other case uploads the local file first; uploadImage then calls
                    // doSubmitVerify with the path the server returns.
                    uploadImage(tempMedia);
                }

                break;

        }
    }

    /**
     * Wraps registerForActivityResult, which AndroidX requires to run before the activity is
     * started; for that reason it is reached from initListeners through initLaunchers rather than
     * at click time.
     */
    public final ActivityResultLauncher<Intent> createPictureLauncher() {
    return   registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK is handled, so a cancelled pick leaves the earlier selection and
                // preview untouched.
                if (result.getResultCode() == RESULT_OK) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(result.getData());

                    for (LocalMedia image : images) {
                        // Entries reported with a zero width or height are measured from the file:
                        // image types through getImageSize and video types through getVideoSize.
                        // Any other type keeps its zero size.
                        if (image.getWidth() == 0 || image.getHeight() == 0) {
                            if (PictureMimeType.isHasImage(image.getMimeType())) {
                                MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(image.getPath());
                                image.setWidth(imageExtraInfo.getWidth());
                                image.setHeight(imageExtraInfo.getHeight());
                            } else if (PictureMimeType.isHasVideo(image.getMimeType())) {
                                MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(activity,image.getPath());
                                image.setWidth(videoExtraInfo.getWidth());
                                image.setHeight(videoExtraInfo.getHeight());
                            }
                        }
                    }

                    // A new choice replaces older entries, so submit uses the picture shown in the
                    // preview at index 0.
                    if (!images.isEmpty()) {
                        selectedMedia.clear();
                    }
                    selectedMedia.addAll(images);
                    if (!images.isEmpty()) {// 显示第一张图  用Glide加载
                        ivPicture.setVisibility(View.VISIBLE);
                        LocalMedia picMedia = images.get(0);
                        String path = picMedia.getPath();

                        Object data = path;
                        if (path.startsWith("content://") && !picMedia.isCut() && !picMedia.isCompressed()) {
                            data = Uri.parse(path);
                        }

                        // 占位图使用颜色资源
                        RequestBuilder builder = Glide.with(activity).load(data).placeholder(R.color.image_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL);

                        builder.into(ivPicture);
                    }

                    // The picture count is one of the submit conditions, so the button state is
                    // recomputed after every successful pick.
                    updateSubmitState();






                }
            }
        });
    }


    /**
     * All seven conditions must hold at once, and the mobile must be exactly 11 characters long.
     * For example, a 10-character entry such as "1380013800" keeps the button gray and disabled
     * even when every other field is filled.
     */
    public final void updateSubmitState() {
        String name = etName.getText().toString();
        String mobile = etMobile.getText().toString();
        List<ProvinceBean> selectedProvinces = getSelectedProvinces();
        List<SpecialistLabelBean> selectedLabels = getSelectedLabels();
        String descStr = etDescStr.getText().toString();
        String introduction = etIntroduction.getText().toString();
        // After any picture exists, the picture row's right text switches to the re-upload label
        // in gray; the text is never switched back.
        if (selectedMedia.size() != 0) {
            superPicture.setRightString("重新上传");
            superPicture.setRightTextColor(resolveColor(R.color.colorGray1));
        }
        if (!TextUtils.isEmpty(name) && mobile.length() == 11 && !selectedProvinces.isEmpty() && !selectedLabels.isEmpty() && !selectedMedia.isEmpty() && !TextUtils.isEmpty(descStr) && !TextUtils.isEmpty(introduction)) {
            tvSubmit.setEnabled(true);
            tvSubmit.setBackgroundResource(R.drawable.bg_red_solid_shape);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.bg_gray4_solid_shape);
            tvSubmit.setEnabled(false);
        }
    }

    /**
     * Builds a fresh list of the labels whose select flag is set; it is empty when none are
     * chosen, which fails the submit check.
     */
    public final List<SpecialistLabelBean> getSelectedLabels() {
        final List<SpecialistLabelBean> selectedLabels = new ArrayList<>();
        for (SpecialistLabelBean label : labels) {
            if (label.isSelect()) {
                selectedLabels.add(label);
            }
        }
        return selectedLabels;
    }

    /**
     * Same filtering as getSelectedLabels, applied to provinces.
     */
    public final List<ProvinceBean> getSelectedProvinces() {
        final List<ProvinceBean> selectedProvinces = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            if (province.isSelect()) {
                selectedProvinces.add(province);
            }
        }
        return selectedProvinces;
    }



    /**
     * Shows the loading state and posts an empty JSON body. The "info" string of the response is
     * parsed into verifyBean with Gson. When the name field is null the method stops with the form
     * left empty; otherwise it fills the form according to the status.
     */
    public final void loadVerifyInfo() {
        showLoading();
        ApiRequester.postJsonForData(this, "https://api.example/expert/getMyVerifyInfo", new JSONObject(), new MessageCallback() {
            @Override
            public void onData(int code, JSONObject entity, String message) {
                dismissLoading();
                try {
                    String info = entity.getString("info");
                    Gson gson = new Gson();
                    verifyBean = gson.fromJson(info, SpecialistVerifyBean.class);
                    // A null name marks "no earlier application". Loading has already been
                    // dismissed at this point, so the early return leaves a blank form.
                    if (verifyBean.getName() == null) return;
                    String realName, mobile;
                    String province, label;

                    int status = verifyBean.getStatus();

                    // The rejection reply is shown in a dialog, and the old values are set as
                    // real, editable text. The stored avatar path becomes entry 0 of
                    // selectedMedia, which lets the submit branch recognise it unchanged.
                    if (status == -1) {// 审核失败：显示原因并回填资料
                        SpecialistInFailureDialogFragment.newInstance(verifyBean.getReply()).show(getSupportFragmentManager(), "Reply");

                        realName = verifyBean.getName();
                        etName.setText(realName);
                        mobile = verifyBean.getMobile();
                        etMobile.setText(mobile);

                        etIntroduction.setText(verifyBean.getIntroduce());
                        etDescStr.setText(verifyBean.getContent());
                        tvSubmit.setBackgroundResource(R.drawable.bg_red_solid_shape);

                        // 图片
                        LocalMedia media = new LocalMedia();
                        media.setPath(verifyBean.getAvatar());
                        selectedMedia.add(media);
                        tvIntroductionCount.setText(verifyBean.getIntroduce().length() + "");
                        tvDescCount.setText(verifyBean.getContent().length() + "");


                        superPicture.setRightString("重新上传");
                        superPicture.setRightTextColor(resolveColor(R.color.colorWhite));
                        superProvinces.setRightTextColor(resolveColor(R.color.colorWhite));

                        superLabel.setRightTextColor(resolveColor(R.color.colorWhite));
                        tvSubmit.setEnabled(true);

                    } else {// 有数据并没有失败
                        superPicture.setRightString(" ");
                        etName.setHint(verifyBean.getName());
                        etMobile.setHint(verifyBean.getMobile());
                        etIntroduction.setHint(verifyBean.getIntroduce());
                        etDescStr.setHint(verifyBean.getContent());
                        tvIntroductionCount.setText(verifyBean.getIntroduce().length() + "");
                        tvDescCount.setText(verifyBean.getContent().length() + "");
                        superProvinces.setRightTextColor(resolveColor(R.color.colorGray1));

                        superLabel.setRightTextColor(resolveColor(R.color.colorGray1));

                        etName.setEnabled(false);
                        etMobile.setEnabled(false);
                        etIntroduction.setEnabled(false);
                        etDescStr.setEnabled(false);
                        superLabel.setEnabled(false);

                        superProvinces.setEnabled(false);

                        superPicture.setEnabled(false);
                        tvSubmit.setEnabled(false);

                        superLabel.setRightTextColor(resolveColor(R.color.colorGray1));
                        tvSubmit.setBackgroundResource(R.drawable.bg_gray4_solid_shape);


                    }

                    // 设置省份和服务类型
                    String temp;// 多于两个时只显示前两个
                    List<Integer> province_ids = verifyBean.getProvince_ids();
                    province = verifyBean.getProvince();
                    // split takes a regex, so the bar is escaped; an unescaped "|" would split
                    // between every character. For example, "A|B|C" gives three parts and is
                    // displayed as "A|B...", while one or two parts show the raw string.
                    List<String> strings = Arrays.asList(province.split("\\|"));
                    if (strings.size() <= 2) {
                        superProvinces.setRightString(province);
                    } else {
                        temp = joinWithSeparator(strings.subList(0, 2), "|");
                        superProvinces.setRightString(temp + "...");
                    }
                    // Marks the submitted provinces, matched by id, as selected so the dialog
                    // opens with them checked; labels below are matched by their text instead.
                    for (ProvinceBean bean : provinces) { // 选中已提交的省份
                        if (province_ids.contains(bean.getProvince_id())) {
                            bean.setSelect(true);
                        }
                    }
                    label = verifyBean.getTag();
                    List<String> tagList = Arrays.asList(label.split("\\|"));
                    for (SpecialistLabelBean bean : labels) {
                        String labelName = bean.getLabel();
                        if (tagList.contains(labelName)) {
                            bean.setSelect(true);
                        }
                    }

                    if (tagList.size() <= 2) {
                        superLabel.setRightString(verifyBean.getTag());
                    } else {
                        temp = joinWithSeparator(tagList.subList(0, 2), "|");
                        superLabel.setRightString(temp + "...");
                    }
                    // Status -1 offers resubmission, status 0 shows the pending text, and any
                    // other value shows the approved text.
                    tvSubmit.setText(status == -1 ? "提交审核" : status == 0 ? "审核中" : "入驻成功");


                    String imgUrl = verifyBean.getAvatar();
                    ivPicture.setVisibility(View.VISIBLE);
                    // The avatar value is prefixed with the img_domain preference before Glide
                    // loads it.
                    Glide.with(activity).load(PreferenceUtils.getString("img_domain") + imgUrl).into(ivPicture);


                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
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
     * Registers the delete broadcast receiver and creates the picture launcher; onDestroy undoes
     * both.
     */
    public final void initLaunchers() {
        BroadcastManager.getInstance(this).registerReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position");  // 删除
        pictureLauncher = createPictureLauncher();
    }

    // 启动相机拍照
    public final void openCameraPicker() {
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .minSelectNum(1)
                .maxSelectNum(maxSelectNum)
                .isPreviewImage(true)
                .isEnableCrop(false)// 不进行裁剪
                .isCompress(true)
                .isAndroidQTransform(true)
                .compressQuality(60)
                .hideBottomControls(false)
                .isGif(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(pictureLauncher);
    }

    // 从相册获取
    public final void openGalleryPicker() {
        // Opens the image-only gallery in portrait without a camera tile, with compression on and
        // cropping disabled; results flow into the same launcher callback as the camera.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .isWeChatStyle(true)
                .maxSelectNum(maxSelectNum)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(2)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .isAndroidQTransform(true)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(pictureLauncher);
    }

    public final void showImageSourceMenu() {
        // These are global DialogX settings, so they also apply to any dialog shown elsewhere
        // after this menu opens.
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        DialogX.globalStyle = MaterialStyle.style();

       BottomMenu menu = BottomMenu.show(new String[]{"拍照", "从手机相册选择"});
       menu.setOnMenuItemClickListener(new OnMenuItemClickListener<BottomMenu>() {
            @Override
            public boolean onClick(BottomMenu dialog, CharSequence text, int which) {
                // Item 0 is the camera entry and item 1 the gallery entry, following the order of
                // the string array above.
                switch (which) {
                    case 0:
                        openCameraPicker();
                        break;

                    case 1:
                        openGalleryPicker();
                        break;
                }

                return false;
            }

        });
       menu.setCancelButton("取消", new OnDialogButtonClickListener<BottomDialog>() {
            @Override
            public boolean onClick(BottomDialog dialog, View v) {
                // do nothing
                return false;
            }
        });


    }

    @Override
    public void initData() {
        // Runs the server lookup that decides whether the form starts empty, editable with old
        // data, or read-only.
        loadVerifyInfo();
    }

    @Override
    public void initListeners() {

        Intent intent = getIntent();
        // The "province" and "label" extras must be present, since both lists are iterated right
        // away. Clearing every select flag keeps choices left over from elsewhere from carrying
        // into the form.
        provinces = (List<ProvinceBean>) intent.getSerializableExtra("province");
        labels = (List<SpecialistLabelBean>) intent.getSerializableExtra("label");
        for (SpecialistLabelBean label : labels) {
            label.setSelect(false);
        }
        for (ProvinceBean province : provinces) {
            province.setSelect(false);
        }

        // Runs here so the activity-result launcher is registered during setup, before any picker
        // can be opened.
        initLaunchers();
    }





    @Override
    public void initViews() {

        mTitle.setText(R.string.apply_typical_people);




    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_specialist_apply;
    }

    @Override
    public void onLoaded() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watched field recomputes the submit state on every edit, so the button
                // reacts without a separate check.
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etDescStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                int length = s.length();
                tvDescCount.setText(length + "");
                // Input beyond 300 characters is cut back, for example a paste reaching 305 keeps
                // the first 300. setText fires this callback again with exactly 300 characters,
                // which passes the check, so there is no loop. The cursor is moved to the end and
                // a toast is raised by half the screen height.
                if (length > 300) {
                    etDescStr.setText(s.toString().substring(0, 300));
                    etDescStr.setSelection(etDescStr.length());
                    int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
                    Toast toast = android.widget.Toast.makeText(activity, "最多可输入300字", Toast.LENGTH_LONG);
                    toast.setGravity(android.view.Gravity.BOTTOM, 0, screenHeight / 2); // 设置居中显示
                    toast.show();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etIntroduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();

                int length = s.length();
                tvIntroductionCount.setText(length + "");
                // Same cap-and-truncate rule as the description field, with a limit of 200; the
                // recursive callback again ends at exactly 200 characters.
                if (length > 200) {
                    etIntroduction.setText(s.toString().substring(0, 200));
                    etIntroduction.setSelection(etIntroduction.length());
                    int screenHeight =getWindowManager().getDefaultDisplay().getHeight();
                    Toast toast = android.widget.Toast.makeText(activity,"最多可输入200字", Toast.LENGTH_LONG);
                    toast.setGravity(android.view.Gravity.BOTTOM,0, screenHeight/2); // 设置居中显示
                    toast.show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the JSON body from the current form. Tags are joined as "A|B|" and the trailing bar
     * is removed, giving "A|B", while province_ids goes as a JSON array of ids. An empty tag
     * string shows a toast and returns before any request.
     */
    public final void doSubmitVerify(String filePath) {
        String realName = etName.getText().toString();
        String mobile = etMobile.getText().toString();
        final List<ProvinceBean> selectedProvinces = getSelectedProvinces();
        final List<SpecialistLabelBean> selectedLabels = getSelectedLabels();

        String descStr = etDescStr.getText().toString();
        String introduction = etIntroduction.getText().toString();

        StringBuilder stringBuilder = new StringBuilder();
        for (SpecialistLabelBean label : selectedLabels) {
            if (label.isSelect()) {
                stringBuilder.append(label.getLabel()).append("|");
            }
        }
        String tag = stringBuilder.toString();
        // This return happens before the request, so the loading state started by uploadImage is
        // not dismissed on this path.
        if (TextUtils.isEmpty(tag)) {
            showToast("请选择");
            return;
        }

        JSONObject json = new JSONObject();
        JSONArray pArray = new JSONArray();
        for (ProvinceBean provinceBean : selectedProvinces) {
            if (provinceBean.isSelect()) {
                pArray.put(provinceBean.getProvince_id());
            }
        }

        try {

            json.put("name", realName);
            json.put("mobile", mobile);
            json.put("province_ids", pArray);
            // Removes the trailing separator added by the loop; this is valid because the
            // empty-tag case returned earlier.
            json.put("tags", tag.substring(0, tag.length() - 1));
            json.put("avatar", filePath);
            json.put("introduce", introduction);
            json.put("content", descStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJsonForData(this, "https://api.example/expert/submitVerify", json, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject entity, String message) {
                // Any data response closes the screen; the "complete" flag only decides whether
                // the success toast appears.
                dismissLoading();
                finish();
                try {
                    boolean complete = entity.getBoolean("complete");
                    if (complete) {
                        ToastUtils.showToast("提交成功！");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String message) {
                showToast(message);
                dismissLoading();
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    /**
     * Sends the compressed file when there is one, and the original path otherwise, with the type
     * and token params. The loading shown here stays up through doSubmitVerify, whose callbacks
     * dismiss it.
     */
    public final void uploadImage(LocalMedia media) {
        String localPath = media.isCompressed() ? media.getCompressPath() : media.getPath();

        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        String token = getToken();
        params.put("token", token);
        showLoading();

        ApiRequester.uploadFile("https://api.example/Upload/uploadImageWei", localPath, params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject entity, String message) {
                try {
                    JSONObject data = entity.getJSONObject("data");
                    String filePath = data.getString("path");

                    // The server's "data.path" becomes the avatar field of the application.
                    doSubmitVerify(filePath);


                    // Runs right after the submit request is issued; the file has already been
                    // uploaded, so the local cache is no longer needed.
                    clearPictureCache();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(int code, String message) {
                showToast(message);
                dismissLoading();
            }

            @Override
            public void onEmpty() {

            }
        });
    }


    //设置回到接口

    @Override
    public void onFilterConfirmed(List<ProvinceBean> province, List<SpecialistLabelBean> lbls) {
        // Takes the dialog's lists as the new source of truth, then rebuilds both summary texts
        // and the submit state.
        provinces = province;
        labels = lbls;
        if (provinces != null) {
            List<String> tempProvinces = new ArrayList<>(); // 选择的省份数组
            String selectedProvinceStr;  // 选择的省份字符串

            for (int i = 0; i < provinces.size(); i++) {
                ProvinceBean provinceBean = provinces.get(i);
                boolean select = provinceBean.isSelect();
                if (!select) {
                    continue;
                }
                // Collection stops at three names because the display only needs to know whether
                // more than two were chosen. For example, A, B, C and D selected gives [A, B, C],
                // shown as "A|B...".
                if (tempProvinces.size() == 3) {
                    break;
                }
                tempProvinces.add(provinces.get(i).getProvince());
            }
            // With nothing selected, the row falls back to its placeholder prompt in gray; any
            // selection turns the text white.
            if (tempProvinces.size() == 0) {
                superProvinces.setRightString("选择省份");
                superProvinces.setRightTextColor(resolveColor(R.color.colorGray1));
            } else {
                String temp;
                if (tempProvinces.size() > 2) {
                    temp = joinWithSeparator(tempProvinces.subList(0, 2), "|");
                    selectedProvinceStr = temp + "...";
                    superProvinces.setRightString(selectedProvinceStr);
                } else {
                    selectedProvinceStr = joinWithSeparator(tempProvinces, "|");
                    superProvinces.setRightString(selectedProvinceStr);
                }
                superProvinces.setRightTextColor(resolveColor(R.color.colorWhite));

            }
        }

        if (labels != null) {
            List<String> tempLabels = new ArrayList<>(); // 选择的类型数组
            String selectedLabelStr;  // 选择的类型字符串

            for (int i = 0; i < labels.size(); i++) {
                SpecialistLabelBean labelBean = labels.get(i);
                boolean select = labelBean.isSelect();
                if (!select) {
                    continue;
                }
                // Same three-name cutoff as for provinces; for example, four chosen labels display
                // as the first two followed by "...".
                if (tempLabels.size() == 3) {
                    break;
                }
                tempLabels.add(labels.get(i).getLabel());
            }
            if (tempLabels.size() == 0) {
                superLabel.setRightString("选择您擅长的类型");
                superLabel.setRightTextColor(resolveColor(R.color.colorGray1));
            } else {
                String temp;
                if (tempLabels.size() > 2) {
                    temp = joinWithSeparator(tempLabels.subList(0, 2), "|");
                    selectedLabelStr = temp + "...";
                    superLabel.setRightString(selectedLabelStr);
                } else {
                    selectedLabelStr = joinWithSeparator(tempLabels, "|");
                    superLabel.setRightString(selectedLabelStr);
                }
                superLabel.setRightTextColor(resolveColor(R.color.colorWhite));

            }
        }
        // Runs after both summaries are refreshed, because province and label selection are both
        // submit conditions.
        updateSubmitState();

    }

    /**
     * Appends the separator after every item and then drops the last character, so only
     * one-character separators join correctly; every caller passes "|". For example, ["A","B"]
     * becomes "A|B|" and then "A|B", and an empty list returns "".
     */
    public final String joinWithSeparator(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            sb.append(item).append(separator);
        }
        return list.isEmpty() ? "" : sb.substring(0, sb.length() - 1);
    }

}
