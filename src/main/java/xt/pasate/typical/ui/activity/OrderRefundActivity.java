/*
 * Lets the user ask for a refund on the order passed in the launching intent, by entering a
 * reason, a name and up to three images picked from the gallery or camera into a reorderable grid.
 * onLoaded wires touch, preview, drag, delete and text listeners onto the adapter that
 * initListeners builds, so it needs that method to have run first. Picked images are appended to
 * mediaList, and updateSubmitState recomputes whether submitting is allowed after every text
 * change, pick or delete. Submitting uploads each image separately, collects the returned paths,
 * and posts the refund once every path has arrived.
 */
package xt.pasate.typical.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.listener.OnCallbackListener;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.kongzue.dialogx.style.MaterialStyle;
import com.kongzue.dialogx.util.TextInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.listener.ItemClickListener;
import app.listener.ToggleListener;
import app.listener.ViewClickListener;
import app.util.GlideImageEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.bean.ConsultOrderBean;
import xt.pasate.typical.ui.adapter.GridImageAdapter;
import xt.pasate.typical.widget.FullyGridLayoutManager;

/** 订单退款 */
public class OrderRefundActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    /**
     * Refund reason; its length drives the counter label and must reach 20 characters before
     * submitting is enabled.
     */
    @BindView(R.id.et_str)
    public EditText etStr;

    @BindView(R.id.tv_count)
    public TextView tvCount;

    /**
     * Name field; submitting stays disabled while it is empty.
     */
    @BindView(R.id.et_name)
    public EditText etName;

    /**
     * Shows the amount taken from the order bean in initData; submitRefund sends that same bean
     * amount, not this label's text.
     */
    @BindView(R.id.tv_amount)
    public TextView tvAmount;

    /**
     * Created in initListeners; every listener, the picker result handler and the upload path read
     * images through adapter.getData().
     */
    public GridImageAdapter adapter;
    /**
     * List handed to the adapter in initListeners; the picker result handler appends to this list
     * and then refreshes the adapter.
     */
    public List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Built in onLoaded after the long-click listener that calls startDrag on it, which is fine
     * because that listener only fires on a later long press.
     */
    public ItemTouchHelper itemTouchHelper;
    /**
     * Receives drag selected and expanded states from the touch callback; its methods are empty,
     * so the calls only keep the null checks satisfied.
     */
    public ToggleListener dragListener;
    public boolean animationFlag;
    /**
     * Registered in onLoaded; both picker launchers deliver their results through it, and
     * onDestroy unregisters it.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Read from the "bean" intent extra; submitRefund takes the order id and the refund amount
     * from it.
     */
    public ConsultOrderBean orderBean;

    /**
     * Caps the grid size; the gallery is asked only for the slots still free, and a full grid
     * blocks dragging its last cell.
     */
    public int maxSelectNum = 3;

    /**
     * Lets the next onChildDraw enlarge the dragged cell once; cleared right after it grows and
     * set again on each long press.
     */
    public boolean scaleDownEnabled = true;
    /**
     * Allows the dragged cell to shrink back to normal size; cleared when the cell grows and set
     * again by getAnimationDuration when the release animation starts.
     */
    public boolean scaleUpEnabled = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_refund;
    }

    /**
     * Called when the grid's add cell is tapped; it opens the gallery or camera menu. Declared as
     * a field so it exists before initListeners passes it to the adapter.
     */
    public GridImageAdapter.AddPhotoListener addPhotoListener = new GridImageAdapter.AddPhotoListener() {
        @Override
        public void onAddPhoto() {
            openPickerDialog();
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLoaded() {
        // 处理触摸事件：内容可滚动时禁止父布局拦截，抬起时恢复
        etStr.setOnTouchListener((view, event) -> {
            // Keeps the parent from stealing the gesture only while the reason box has text to
            // scroll, so the box scrolls instead of the page.
            if (view.getId() == R.id.et_str) {
                if (isTextScrollable(etStr)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            // Handing interception back on finger lift lets the page scroll again on the next
            // gesture; returning false still lets the EditText handle the event itself.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });


        // 点击图片预览
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                List<LocalMedia> selectList = adapter.getData();
                // Opens the library's full-screen preview over the whole list at the tapped index;
                // deletions made there come back through deleteReceiver.
                if (selectList.size() > 0) {
                    PictureSelector.create(OrderRefundActivity.this)
                            .themeStyle(R.style.picture_default_style)
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideImageEngine.getInstance())
                            .openExternalPreview(position, selectList);
                }
            }
        });

        // 开启拖拽监听
        adapter.setOnItemLongClickListener((holder, position, model) -> {
            // Re-arming both scale flags makes the cell grow again at the start of each new drag.
            scaleDownEnabled = true;
            scaleUpEnabled = true;
            // When the grid holds fewer than maxSelectNum items every held cell may be dragged; at
            // the cap the cell at the last position is skipped. Example with a cap of 3: size 2
            // drags any holder, while size 3 drags positions 0 and 1 but not 2.
            int dataSize = adapter.getData().size();
            if (dataSize != maxSelectNum) {
                itemTouchHelper.startDrag(holder);
                return;
            }
            if (holder.getLayoutPosition() != dataSize - 1) {
                itemTouchHelper.startDrag(holder);
            }
        });

        // 创建空的拖拽监听器以避免 null
        dragListener = new ToggleListener() {
            @Override
            public void setExpanded(boolean isExpanded) {

            }

            @Override
            public void setSelected(boolean isSelected) {

            }
        };

        // 初始化 ItemTouchHelper
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // With long-press drag enabled, ItemTouchHelper can also start a drag on its own
                // long press, alongside the explicit startDrag calls above.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }


            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The add view type is never dimmed or moved here, and every other callback below
                // skips it as well.
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_ADD) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
                // Cells can be dragged in all four grid directions; swipe flags are 0, so onSwiped
                // never fires and its empty body is never reached.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                try {
                    int from = source.getAdapterPosition();
                    int to = target.getAdapterPosition();
                    if (target.getItemViewType() != GridImageAdapter.TYPE_ADD) {
                        // Adjacent swaps shift every item in between by one slot rather than
                        // trading two items. Example: moving from 0 to 2 in [A,B,C] swaps 0 and 1,
                        // giving [B,A,C], then 1 and 2, giving [B,C,A].
                        if (from < to) {
                            for (int i = from; i < to; i++) {
                                Collections.swap(adapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = from; i > to; i--) {
                                Collections.swap(adapter.getData(), i, i - 1);
                            }
                        }
                        // Only the moved item is animated here; clearView later rebinds the whole
                        // grid once the drop settles.
                        adapter.notifyItemMoved(from, to);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This returns true even when the target is the add type or a swap threw an
                // exception.
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // A null holder, as happens when the drag ends, is treated as the add type. The
                // base implementation is then skipped for that call.
                int viewHolderItemType = GridImageAdapter.TYPE_ADD;
                if (viewHolder != null) {
                    viewHolderItemType = viewHolder.getItemViewType();
                }
                if (viewHolderItemType != GridImageAdapter.TYPE_ADD) {
                    // The drag state is reported to the listener only when a real item enters drag
                    // mode, not on idle or swipe states.
                    if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                        if (dragListener != null) {
                            dragListener.setSelected(true);
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // On drop the cell's dimming is undone, and a full data refresh rebinds every cell
                // so each one matches its new position in the swapped list.
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_ADD) {
                    viewHolder.itemView.setAlpha(1F);
                    super.clearView(recyclerView, viewHolder);
                    adapter.notifyDataSetChanged();
                    resetDragState();
                }
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_ADD) {
                    if (dragListener == null) {
                        return;
                    }
                    if (scaleDownEnabled) {
                        // scaleXBy adds to the current scale, so the first frame of a drag grows
                        // the cell from 1.0 to 1.1. Both flags are then cleared, which keeps later
                        // frames from adding another 0.1 each.
                        viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(100);
                        scaleDownEnabled = false;
                        scaleUpEnabled = false;
                    }

                    // An invisible item view during drawing is reported to the listener as no
                    // longer selected.
                    if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                        dragListener.setSelected(false);
                    }
                    // Stays false for the whole drag; once getAnimationDuration re-arms it at
                    // release, the cell animates back to scale 1.
                    if (scaleUpEnabled) {
                        viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(100);
                    }
                    dragListener.setExpanded(false);
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // ItemTouchHelper asks for this duration when the release or settle animation
                // begins, which makes it the point where shrinking back is re-enabled.
                animationFlag = true;
                scaleUpEnabled = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }
        });
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        // 注册预览删除广播
        BroadcastManager.getInstance(this).registerReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
        // registerForActivityResult has to be called before the activity reaches the STARTED
        // state, so this registration depends on onLoaded running during creation.
        resultLauncher = registerResultLauncher();
        etStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
                // The counter shows the current length against 300; for example, 25 typed
                // characters display as 25/300.
                tvCount.setText(s.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etName.addTextChangedListener(new TextWatcher() {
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

        // 删除图片回调接口
        adapter.setOnDeleteClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(int position, View v) {
                showDeleteConfirm(position);
            }
        });
    }


    /**
     * Derives the scroll range as the text layout height minus the visible content height.
     * Example: layout 600, view 400, paddings 20 and 20 give 600 − 360 = 240, so scrollY 0 returns
     * true because 0 < 239. Text shorter than the box gives a negative range such as −100, and
     * scrollY 0 then returns false. getLayout() is read directly here, so the EditText must
     * already be laid out.
     */
    public final boolean isTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight()
                - (editText.getHeight()
                - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());
        return scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1);
    }


    /**
     * 清理缓存
     */
    public final void clearPictureCache() {
        // Cache files are deleted only with write permission. Otherwise the permission is
        // requested with code 1, and onRequestPermissionsResult then deletes the image cache.
        if (PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PictureCacheManager.deleteAllCacheDirRefreshFile(getContext());
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultLauncher != null) {
            resultLauncher.unregister();
        }
        BroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver, "com.luck.picture.lib.action.delete_preview_position");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted result deletes the cached image files and passes every deleted path to a
        // media scanner connection, so the gallery drops them. Each denied result shows a toast
        // instead.
        if (requestCode == 1) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    PictureCacheManager.deleteCacheDirFile(getContext(), PictureMimeType.ofImage(), new OnCallbackListener<String>() {
                        @Override
                        public void onCall(String data) {
                            new PictureMediaScannerConnection(getContext(), data);
                        }
                    });
                } else {
                    Toast.makeText(getContext(), getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void initData() {
        this.orderBean = (ConsultOrderBean) getIntent().getSerializableExtra("bean");
        // With no bean the amount label keeps its layout default.
        if (this.orderBean != null) {
            tvAmount.setText(this.orderBean.getAmount());
        }
    }

    @Override
    public void initViews() {
        mTitle.setText("申请退款");
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_submit:
                // The loading indicator is shown before any upload starts, and it is dismissed
                // only by an upload error or by the refund response.
                List<LocalMedia> selectList = adapter.getData();
                showLoading();
                uploadImages(selectList);
                break;
        }
    }

    @Override
    public void initListeners() {
        // Three columns with 5dp spacing, matching the three-image cap.
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));
        adapter = new GridImageAdapter(this, addPhotoListener, R.drawable.rectangular);
        adapter.setList(mediaList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(adapter);
    }


    public final ActivityResultLauncher<Intent> registerResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled picker leaves the list untouched. For each returned item with a
                // missing width or height, the size is read from the file, using the image or the
                // video reader according to its MIME type.
                if (result.getResultCode() == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(result.getData());
                    for (LocalMedia media : selectList) {
                        if (media.getWidth() == 0 || media.getHeight() == 0) {
                            if (PictureMimeType.isHasImage(media.getMimeType())) {
                                MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(media.getPath());
                                media.setWidth(imageExtraInfo.getWidth());
                                media.setHeight(imageExtraInfo.getHeight());
                            } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                                MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getContext(), media.getPath());
                                media.setWidth(videoExtraInfo.getWidth());
                                media.setHeight(videoExtraInfo.getHeight());
                            }
                        }
                    }
                    // The new items are appended after the existing ones, the whole grid is
                    // rebound, and then submit availability is recomputed for the new image count.
                    mediaList.addAll(selectList);
                    adapter.notifyDataSetChanged();
                    updateSubmitState();
                }
            }
        });
    }

    public final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action, or with any other action, are ignored.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // Bundle.getInt returns 0 when "position" is absent, so a bundle without it
                    // removes the first image.
                    int position = bundle.getInt("position");
                    adapter.remove(position);
                    // The submit state is refreshed after the removal, so deleting the last image
                    // from the preview disables the submit button.
                    adapter.notifyItemRemoved(position);
                    updateSubmitState();
                }
            }
        }
    };

    /**
     * Opens the camera for images only. Shots are compressed at quality 60, and cropping is off,
     * so the crop-related options have no effect.
     */
    public final void openCamera2() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .minSelectNum(1)
                .maxSelectNum(maxSelectNum)
                .isPreviewImage(true)
                .isEnableCrop(false)
                .isCompress(true)// 是否压缩
                .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .compressQuality(60)// 压缩质量
                .hideBottomControls(false)
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .cutOutQuality(90)// 裁剪压缩质量
                .minimumCompressSize(100)// 最小压缩尺寸
                .forResult(resultLauncher);
    }

    /**
     * Requests only the free slots. Example: with a cap of 3 and one image already chosen, at most
     * 2 can be picked. Results arrive through resultLauncher and are appended to the grid.
     */
    public final void openGallery2() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .isWeChatStyle(true)
                .maxSelectNum(maxSelectNum - adapter.getData().size())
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
                .forResult(resultLauncher);
    }


    /**
     * Clears both listener states once a drag has finished, which clearView triggers after a drop.
     */
    public final void resetDragState() {
        if (dragListener != null) {
            dragListener.setExpanded(false);
            dragListener.setSelected(false);
        }
    }


    public final void openPickerDialog() {
        // These assignments change DialogX's global theme and style, so they apply to every dialog
        // shown afterwards, not only this menu.
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        DialogX.globalStyle = MaterialStyle.style();
        BottomMenu menu = BottomMenu.show(new String[]{"相册", "相机"}, new OnMenuItemClickListener() {
            @Override
            public boolean onClick(Object dialog, CharSequence text, int position) {
                // Index 0 opens the gallery and index 1 opens the camera; any other index does
                // nothing.
                switch (position) {
                    case 0:
                        openGallery2();
                        break;

                    case 1:
                        openCamera2();
                        break;
                }
                return false;
            }
        });
        menu.setTitle("选择方式");
        TextInfo tStyle = new TextInfo();
        tStyle.setFontColor(getResources().getColor(R.color.color_00));
        tStyle.setFontSize(16);
        menu.setTitleTextInfo(tStyle);

        TextInfo textStyle = new TextInfo();
        textStyle.setFontColor(getResources().getColor( R.color.color_3D));
        textStyle.setFontSize(18);
        menu.setMenuTextInfo(textStyle);

        TextInfo textStyle2 = new TextInfo();
        textStyle2.setFontColor(getResources().getColor( R.color.color_00));
        textStyle2.setFontSize(18);
        menu.setCancelTextInfo(textStyle2);
    }


    public final void updateSubmitState() {
        List<LocalMedia> selectList = adapter.getData();
        String texs = etStr.getText().toString();
        String name = etName.getText().toString();
        boolean hasImage = !selectList.isEmpty();
        // Submitting needs at least one image, a reason of 20 or more characters and a non-empty
        // name. Example: a 19-character reason keeps the button grey and disabled whatever else is
        // filled in.
        boolean hasText = !TextUtils.isEmpty(texs) && texs.length() >= 20;
        boolean hasName = !TextUtils.isEmpty(name);
        if (hasImage && hasText && hasName) {
            tvSubmit.setBackgroundResource(R.drawable.btn_bg_main);
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setBackgroundResource(R.drawable.grey_8dp_corner_bg);
            tvSubmit.setEnabled(false);
        }
    }


    /**
     * The position is captured when the dialog opens and used as-is when the delete button is
     * tapped. setCancelable(false) stops the dialog from being dismissed except through its
     * buttons.
     */
    public final void showDeleteConfirm(int position) {
        DialogX.globalStyle = MaterialStyle.style();
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        MessageDialog dialog = MessageDialog.show(" ", "\n\n是否删除这张照片？", "删除", "取消");
        dialog.setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // 确定删除
                adapter.delete(position);
                updateSubmitState();
                return false;
            }
        });

        TextInfo textStyle = new TextInfo();
        textStyle.setFontSize(17);
        textStyle.setBold(true);
        textStyle.setFontColor(resolveColor(R.color.color_3D));
        dialog.setMessageTextInfo(textStyle);

        TextInfo textStyle2 = new TextInfo();
        textStyle2.setFontSize(17);
        textStyle2.setFontColor(resolveColor(R.color.color_44));
        dialog.setOkTextInfo(textStyle2);

        TextInfo textStyle3 = new TextInfo();
        textStyle3.setFontSize(17);
        textStyle3.setFontColor(resolveColor(R.color.color_44));
        dialog.setCancelTextInfo(textStyle3);
        dialog.setCancelable(false);
    }

    /**
     * Starts one upload per image, using the compressed file when one exists. Returned paths are
     * added in the order responses arrive, so refund_images may not follow the grid order. The
     * list is never empty here because submitting requires an image.
     */
    public final void uploadImages(List<LocalMedia> selectList) {
        JSONArray array = new JSONArray();
        for (LocalMedia localMedia : selectList) {
            ApiRequester.uploadFile("https://api.service.example/upload/uploadImage",
                    localMedia.isCompressed()?localMedia.getCompressPath():localMedia.getPath(), new HashMap<>(), new MessageCallback() {
                       @Override
                        public void onData(int code, JSONObject data, String msg) {
                            try {
                                String filePath = data.getJSONObject("data").getString("path");
                                array.put(filePath);
                                // The response that brings the count up to the number of images
                                // triggers the single refund post. Example: with 3 images, the
                                // third successful response calls submitRefund.
                                if (array.length() == selectList.size()) {
                                    submitRefund(array);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onMessage(int code, String msg) {
                            // Each failing upload shows its message and hides the loading
                            // indicator. Its path is never counted, so that submit attempt does
                            // not reach submitRefund.
                            showToast(msg);
                            dismissLoading();
                        }

                        @Override
                        public void onEmpty() {

                        }
                    });
        }
    }

    /**
     * Builds the refund body from the order id and amount, the current name and reason text, and
     * the uploaded image paths. A JSONException here is only logged, and the request is still sent
     * with whatever fields were added.
     */
    public final void submitRefund(JSONArray  array) {
        JSONObject json = new JSONObject();
        try {
            json.put("order_id", orderBean.getId());
            json.put("name", etName.getText().toString());
            json.put("refund_amount", orderBean.getAmount());
            json.put("refund_reason", etStr.getText().toString());
            json.put("refund_images", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequester.postJson(this, "https://api.service.example/order/refund", json, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                // After a successful post the loading indicator is hidden, the picture cache is
                // cleared (this may request storage permission), RESULT_OK is set for the caller
                // and the screen closes.
                showToast("提交成功,请等待审核！");
                dismissLoading();
                clearPictureCache();
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onMessage(int code, String msg) {
                // On failure the screen stays open with its inputs intact, so the user can submit
                // again, which uploads the images again.
                dismissLoading();
                showToast(msg);
            }

            @Override
            public void onEmpty() {

            }
        });

    }

    /**
     * Returns the activity itself, so the toasts, picker and cache helpers all run against this
     * activity.
     */
    public Context getContext() {
        return this;
    }

}
