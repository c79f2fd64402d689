/*
 * Lets the user write a consultation question and attach up to three images, then sends both to
 * the server. Images come back from PictureSelector through an activity-result launcher and are
 * added to selectedMedia, which the three-column GridImageAdapter shows. An ItemTouchHelper
 * handles drag reordering in that grid, and the flags isReorderEnabled and refreshPending, shared
 * with the long-click listener, control the scale animation while dragging. On submit, every image
 * is uploaded one at a time and the returned paths are collected; only after the last one arrives
 * is the question posted together with the intent's consultation_id. The back key and the
 * ll_yellow view both finish at once when nothing has been entered, and otherwise ask for
 * confirmation first.
 */
package xt.pasate.typical.ui.activity.consult;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.luck.picture.lib.PictureMediaScannerConnection;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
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
import app.filter.MaxLengthFilter;
import app.listener.ToggleListener;
import app.listener.ViewClickListener;
import app.util.GlideImageEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.ui.adapter.GridImageAdapter;
import xt.pasate.typical.widget.FullyGridLayoutManager;

public class ByConsultActivity extends BaseActivity {
    @BindView(R.id.et_str)
    public EditText etStr;
    @BindView(R.id.superBy)
    public SuperButton superBy;
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mNestedScrollView)
    public NestedScrollView mNestedScrollView;
    /**
     * Holds the images picked so far; createResultLauncher appends new picks here, and the back
     * checks read it to decide whether anything was entered.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Upper limit on attached images: the adapter gets it as its selection maximum, the camera
     * uses it directly, and the gallery gets whatever remains below it.
     */
    public int maxSelectNum = 3;
    public ItemTouchHelper itemTouchHelper;
    public ToggleListener dragListener;
    /**
     * 防抖，更新状态开发者可忽略
     */
    public boolean isReorderEnabled = true;
    /**
     * Set to true by the long-click listener and getAnimationDuration, and cleared on the first
     * drag frame; while true, onChildDraw scales the dragged item back to full size.
     */
    public boolean refreshPending = true;
    /**
     * Set whenever ItemTouchHelper asks for an animation duration.
     */
    public boolean animating;
    public GridImageAdapter adapter;
    @BindView(R.id.tv_Count)
    public TextView tvCount;

    public ActivityResultLauncher<Intent> pictureLauncher;
    /**
     * Runs when the grid's add cell is tapped and opens the gallery/camera bottom menu.
     */
    public GridImageAdapter.AddPhotoListener addClickListener = this::showPickerOptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_by_consult;
    }

    @Override
    public void initData() {
        // The "name" extra is put into the header title; if it is missing, string concatenation
        // inserts the text "null".
        String jobTitle = getIntent().getStringExtra("name");
        mTitle.setText("向" + jobTitle + "发起咨询");

    }

    @Override
    public void initViews() {
        // The 300 limit matches the "/300" counter that the text watcher shows.
        etStr.setFilters(new InputFilter[]{new MaxLengthFilter(300)});

        // Three columns, matching the three-column GridSpacingItemDecoration below; the spacing is
        // 5dp converted to pixels for this screen's density.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        int spacing = ScreenUtils.dip2px(this, 5);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        // The adapter gets the add-cell drawable and addClickListener, so tapping the add cell
        // calls showPickerOptions.
        adapter = new GridImageAdapter(this, addClickListener, R.drawable.add_pic);
        adapter.setList(selectedMedia);
        adapter.setSelectMax(maxSelectNum);
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void loadData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLoaded() {
        // While the text box can still scroll, the parent is asked not to intercept touches, so a
        // vertical swipe scrolls the text and not the outer NestedScrollView. ACTION_UP hands
        // control back, and returning false lets the EditText handle the event as usual.
        etStr.setOnTouchListener((v, event) -> {
            if (v.getId() == R.id.et_str && canScroll(etStr)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
        // Tapping a picture opens PictureSelector's full-screen preview at that position, with
        // downloading turned off; nothing opens when the data list is empty.
        adapter.setOnItemClickListener((position, itemView) -> {
            List<LocalMedia> data = adapter.getData();
            if (data.size() > 0) {
                PictureSelector.create(this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).isNotPreviewDownload(true)
                        .imageEngine(GlideImageEngine.getInstance())
                        .openExternalPreview(position, data);
            }
        });
        // Resetting both flags here makes the next onChildDraw call scale the picked item up
        // again.
        adapter.setOnItemLongClickListener((viewHolder, position, v) -> {
            // 设置防抖和刷新标识
            isReorderEnabled = true;
            refreshPending = true;
            // 根据数据源的大小设置限定数量选择的情况的拖动处理
            int itemCount = adapter.getData().size();
            // When the grid is full, the item at the last layout position is not dragged. For
            // example, with 3 of 3 images, positions 0 and 1 can be dragged and position 2 cannot;
            // with 2 images, every holder the user long-presses can be dragged.
            if (itemCount != maxSelectNum) {
                itemTouchHelper.startDrag(viewHolder);
            } else {
                // 如果需要拖动的ViewHolder不是footer，则执行拖动
                if (viewHolder.getLayoutPosition() != itemCount - 1) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });
        // Receives drag start/end notifications from the ItemTouchHelper callback and
        // resetDragState; it must be non-null, or onChildDraw returns before drawing anything.
        dragListener = new ToggleListener() {
            @Override
            public void setSelected(boolean isSelected) {

            }

            @Override
            public void setExpanded(boolean isExpanded) {

            }
        };
        // Handles drag-only reordering: long-press drag is on, no swipe directions are given, and
        // the add-cell view type is excluded from visual changes and data moves.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                // 返回true表示支持长按拖动
                return true;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                        @NonNull RecyclerView.ViewHolder viewHolder) {
                // 对拖动ItemView的处理
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_ADD) {
                    // Dims the real image cells to 70% opacity when a drag starts; clearView sets
                    // them back to 1.0.
                    viewHolder.itemView.setAlpha(0.7F);
                }
                // 指定拖动的方向
                int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
                // A swipe flag of 0 turns off swipe-to-dismiss, so onSwiped is never triggered.
                return makeMovementFlags(dragFlags, 0);
            }


            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                                    @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                                    boolean isCurrentlyActive) {
                // For the add cell, super.onChildDraw is skipped, so that cell is never moved
                // under the finger.
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_ADD) {
                    if (dragListener == null) {
                        return;
                    }
                    // Runs only on the first frame after a long press: the item grows by 10% over
                    // 100 ms, and both flags are cleared so this does not run again for the same
                    // drag.
                    if (isReorderEnabled) {
                        viewHolder.itemView.animate().scaleXBy(0.1F).scaleYBy(0.1F).setDuration(100L);
                        isReorderEnabled = false;
                        refreshPending = false;
                    }
                    if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                        dragListener.setSelected(false);
                    }
                    // refreshPending becomes true again once getAnimationDuration runs (when the
                    // item is released and settles), and the following frames then scale the item
                    // back to 1.0.
                    if (refreshPending) {
                        viewHolder.itemView.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100L);
                    }
                    dragListener.setExpanded(false);
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                // ItemTouchHelper asks for this duration when a released item animates into place,
                // and the flag set here makes onChildDraw shrink the item back to normal size.
                refreshPending = true;
                animating = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // 不同Type之间不可拖动交换位置
                try {
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    // Nothing is moved when the target has the add view type, so no item can take
                    // that slot.
                    if (target.getItemViewType() != GridImageAdapter.TYPE_ADD) {
                        // Moves an item by swapping neighbours one step at a time, so the items in
                        // between shift by one. For example, moving from 0 to 2 in [A,B,C] swaps
                        // (0,1) then (1,2), giving [B,C,A].
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(adapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(adapter.getData(), i, i - 1);
                            }
                        }
                        // Only the row move is reported here; clearView refreshes the whole list
                        // when the drag ends.
                        adapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns true even when the target is the add cell and nothing was swapped.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder viewHolder) {
                // 当动作结束或者取消时恢复Item特性
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_ADD) {
                    // When a drag ends or is cancelled, opacity is restored, the whole list is
                    // redrawn so positions match the reordered data, and the listener state is
                    // cleared.
                    viewHolder.itemView.setAlpha(1.0F);
                    super.clearView(recyclerView, viewHolder);
                    adapter.notifyDataSetChanged();
                    resetDragState();
                }
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                // 当拖动RecyclerView的item时，动作得到开始或者结束的回应
                int itemViewType = (viewHolder != null) ? viewHolder.getItemViewType() : GridImageAdapter.TYPE_ADD;
                if (itemViewType != GridImageAdapter.TYPE_ADD) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                        if (dragListener != null) {
                            dragListener.setSelected(true);
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }
        });
        // Register the delete receiver and create the result launcher here, so both exist before
        // the user can preview or pick images; onDestroy releases the same two.
        itemTouchHelper.attachToRecyclerView(mRecycler);
        BroadcastManager.getInstance(this).registerReceiver(deletePreviewReceiver, "com.luck.picture.lib.action.delete_preview_position");
        pictureLauncher = createResultLauncher();
        etStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // The submit button is enabled only once the question has at least 15 characters;
                // for example, 14 characters keep it disabled and 15 enable it.
                if (s.length() >= 15) {
                    superBy.setEnabled(true);
                } else {
                    superBy.setEnabled(false);
                }
                superBy.setUseShape();
                // Shows the current length against the 300-character cap, for example "42/300".
                tvCount.setText(s.length() + "/" + 300);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Deleting through the grid's delete control always asks for confirmation before anything
        // is removed.
        adapter.setOnDeleteClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(int position, View view) {
                showDeleteDialog(position);
            }
        });
    }

    /**
     * Called after a successful submission; it clears PictureSelector's cache folders if storage
     * write permission is granted, and otherwise requests it with code 1, which
     * onRequestPermissionsResult handles.
     */
    public final void clearCacheDir() {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            PictureCacheManager.deleteAllCacheDirRefreshFile(this);
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    /**
     * Keeps the grid in step with deletions that report the library's delete-preview action. The
     * position is read from the "position" extra, and Bundle.getInt returns 0 when the key is
     * absent.
     */
    public final BroadcastReceiver deletePreviewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    int position = extras.getInt("position");
                    adapter.remove(position);
                    adapter.notifyItemRemoved(position);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering the launcher and the receiver here mirrors onLoaded, which set them up.
        super.onDestroy();
        if (pictureLauncher != null) {
            pictureLauncher.unregister();
        }
        BroadcastManager.getInstance(this).unregisterReceiver(deletePreviewReceiver, "com.luck.picture.lib.action.delete_preview_position");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key finishes at once only when no image is attached and the text is empty;
            // otherwise the discard dialog decides.
            if (selectedMedia.isEmpty() && etStr.getText().toString().length() == 0) {
                finish();

            } else {
                showDiscardDialog();

            }
        }

        // Returns false for every key, including back, after handling it above.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the request made by clearCacheDir. Each granted result deletes cached image
        // files and triggers a media scan for every deleted path, and each denied result shows a
        // toast.
        if (requestCode == 1) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    PictureCacheManager.deleteCacheDirFile(getContext(), PictureMimeType.ofImage(), new OnCallbackListener<String>() {
                        @Override
                        public void onCall(String path) {
                            // notify system album
                            new PictureMediaScannerConnection(getContext(), path);
                        }
                    });
                } else {
                    Toast.makeText(this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick({R.id.ll_yellow, R.id.superBy})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The ll_yellow view uses the same check as the back key: finish when nothing was entered,
        // otherwise confirm first.
        if (id == R.id.ll_yellow) {
            if (selectedMedia.isEmpty() && etStr.getText().toString().length() == 0) {
                finish();

            } else {
                showDiscardDialog();

            }
        } else if (id == R.id.superBy) {
            List<LocalMedia> localMedia = adapter.getData();
            // With images attached, they are uploaded first, and uploadImages calls
            // submitConsultation once all paths are back; without images, the question is posted
            // directly with a null array, so no "images" key is sent.
            if (!localMedia.isEmpty()) {
                showLoading();
                uploadImages(localMedia);
            } else {
                showLoading();
                submitConsultation(null);
            }


        }
    }


    /**
     * The launcher serves both startCamera and startGalleryPicker, so a result from either one
     * lands in this callback.
     */
    public final ActivityResultLauncher<Intent> createResultLauncher() {
        return registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Cancelled or failed picks change nothing. Accepted ones have any zero
                        // width or height filled in by reading the file, as an image or a video
                        // depending on the MIME type, before being added to selectedMedia.
                        if (result.getResultCode() == RESULT_OK) {
                            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(result.getData());
                            for (LocalMedia media : medias) {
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

                            selectedMedia.addAll(medias);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Opens the camera for images only, with compression at quality 60 and no cropping; results
     * come back through pictureLauncher.
     */
    public final void startCamera() {
        PictureSelector.create(this)

                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .minSelectNum(1)
                .maxSelectNum(maxSelectNum)
                .isPreviewImage(true)
                .isEnableCrop(false)
                .isCompress(true)
                .isAndroidQTransform(true)
                .compressQuality(60)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(pictureLauncher);
    }

    /**
     * The gallery limit is whatever room is left: for example, with 1 image already in the grid,
     * up to 3 - 1 = 2 more can be chosen. The in-picker camera is turned off here, because the
     * bottom menu offers it separately.
     */
    public final void startGalleryPicker() {
        PictureSelector.create(this)

                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideImageEngine.getInstance())
                .isWeChatStyle(true)
                .maxSelectNum(maxSelectNum - adapter.getData().size())
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.MULTIPLE)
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

    /**
     * Called from clearView after a drag, so the listener ends up neither selected nor expanded.
     */
    public final void resetDragState() {
        if (dragListener != null) {
            dragListener.setExpanded(false);
            dragListener.setSelected(false);
        }
    }

    public final void showDiscardDialog() {
        // DialogX style and theme are global settings, so they are set right before showing this
        // dialog.
        DialogX.globalStyle = MaterialStyle.style();
        DialogX.globalTheme = DialogX.THEME.LIGHT;

        MessageDialog dialog = MessageDialog.show(" ", "\n" + "\n" + "是否放弃已编辑的内容？", "放弃", "取消");
        dialog.setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Confirming discards the draft by finishing the activity; nothing is saved.
                finish();
                return false; // 关闭Dialog
            }
        });
        TextInfo textInfo = new TextInfo();
        textInfo.setFontSize(17);
        textInfo.setBold(true);
        textInfo.setFontColor(resolveColor(R.color.c_222222));
        dialog.setMessageTextInfo(textInfo);
        TextInfo okBtnTextInfo = new TextInfo();
        okBtnTextInfo.setFontSize(17);
        okBtnTextInfo.setFontColor(resolveColor(R.color.c_2d91de));
        dialog.setOkTextInfo(okBtnTextInfo);
        TextInfo cancelBtnTextInfo = new TextInfo();
        cancelBtnTextInfo.setFontSize(17);
        cancelBtnTextInfo.setFontColor(resolveColor(R.color.c_2d91de));
        dialog.setCancelTextInfo(cancelBtnTextInfo);
        // The dialog can't be dismissed by tapping outside or pressing back, so one of its two
        // buttons must be chosen.
        dialog.setCancelable(false);
    }

    /**
     * Gives the anonymous callbacks in this class a Context, since inside them "this" refers to
     * the callback object.
     */
    public Context getContext() {
        return this;
    }

    public final void showPickerOptions() {
        DialogX.globalTheme = DialogX.THEME.LIGHT;
        DialogX.globalStyle = MaterialStyle.style();
        String[] items = {"相册", "相机"};
        BottomMenu bottomMenu = BottomMenu.show(items, new OnMenuItemClickListener() {
            @Override
            public boolean onClick(Object dialog, CharSequence text, int index) {
                // Index 0 is the first menu item (gallery) and index 1 is the second (camera); any
                // other index does nothing.
                switch (index) {
                    case 0:
                        // 相册
                        startGalleryPicker();
                        break;
                    case 1:
                        // 相机
                        startCamera();
                        break;
                }
                return false; // 关闭Dialog
            }
        });

        bottomMenu.setTitle("选择方式");


        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(getResources().getColor(R.color.c_333333));
        textInfo.setFontSize(16);
        bottomMenu.setTitleTextInfo(textInfo);
        TextInfo okBtnTextInfo = new TextInfo();
        okBtnTextInfo.setFontColor(getResources().getColor(R.color.c_222222));
        okBtnTextInfo.setFontSize(18);
        bottomMenu.setMenuTextInfo(okBtnTextInfo);

        TextInfo cancelBtnTextInfo = new TextInfo();
        cancelBtnTextInfo.setFontColor(getResources().getColor(R.color.c_333333));
        cancelBtnTextInfo.setFontSize(18);
        bottomMenu.setCancelTextInfo(cancelBtnTextInfo);
    }

    public final void showDeleteDialog(int position) {
        DialogX.globalStyle = MaterialStyle.style();
        DialogX.globalTheme = DialogX.THEME.LIGHT;

        // The position is the one the user tapped when the dialog opened, and it is removed only
        // if the user confirms.
        MessageDialog dialog = MessageDialog.show(" ", "\n" + "\n" + "是否删除这张照片？", "删除", "取消");
        dialog.setOkButton(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                adapter.delete(position);
                return false; // 关闭Dialog
            }
        });
        TextInfo textInfo = new TextInfo();
        textInfo.setFontSize(17);
        textInfo.setBold(true);
        textInfo.setFontColor(resolveColor(R.color.c_222222));
        dialog.setMessageTextInfo(textInfo);
        TextInfo okBtnTextInfo = new TextInfo();
        okBtnTextInfo.setFontSize(17);
        okBtnTextInfo.setFontColor(resolveColor(R.color.c_2d91de));
        dialog.setOkTextInfo(okBtnTextInfo);
        TextInfo cancelBtnTextInfo = new TextInfo();
        cancelBtnTextInfo.setFontSize(17);
        cancelBtnTextInfo.setFontColor(resolveColor(R.color.c_2d91de));
        dialog.setCancelTextInfo(cancelBtnTextInfo);
        dialog.setCancelable(false);
    }

    /**
     * Tells whether the text box has content to scroll. The range is the text layout height minus
     * the padded inner height. For example, a layout of 600 with a view of 400 and paddings of 20
     * and 20 gives 600 - 360 = 240, so scrollY 0 is scrollable because 0 < 239. Text shorter than
     * the box gives a negative range, for example -100, where 0 < -101 fails and the result is
     * false.
     */
    public final boolean canScroll(EditText et) {
        int scrollY = et.getScrollY();
        int scrollRange = et.getLayout().getHeight() - (et.getHeight() - et.getCompoundPaddingTop() - et.getCompoundPaddingBottom());

        if (scrollRange == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Starts one asynchronous upload per image, using the compressed file when one exists. The
     * parameter hides the field of the same name.
     */
    public final void uploadImages(List<LocalMedia> selectedMedia) {
        JSONArray imagePaths = new JSONArray();

        for (LocalMedia media : selectedMedia) {
            String filePath = media.isCompressed() ? media.getCompressPath() : media.getPath();
            String url = "https://api.consult-service.example/upload/uploadImage";
            HashMap params = new HashMap();

            // 调用上传文件的方法
            ApiRequester.uploadFile(url, filePath, params, new MessageCallback() {
                @Override
                public void onData(int code, JSONObject data, String msg) {
                    try {
                        JSONObject upload = data.getJSONObject("data");
                        String path = upload.getString("path");
                        // Paths are appended in the order the responses arrive, so the array can
                        // differ from the grid order.
                        imagePaths.put(path);

                        // The count reaches the list size only when every upload has returned a
                        // path; a response without data.path prints the exception, adds nothing,
                        // and that batch never triggers submission.
                        if (imagePaths.length() == selectedMedia.size()) {
                            submitConsultation(imagePaths);
                            clearCacheDir();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onEmpty() {
                }

                @Override
                public void onMessage(int code, String msg) {
                    // 处理错误消息的情况
                    showToast(msg);
                    dismissLoading();
                }
            });
        }
    }

    // 提交咨询
    public final void submitConsultation(JSONArray array) {
        // Sends the current text, not a copy taken when the upload began.
        String question = etStr.getText().toString();
        String consultationId = getIntent().getStringExtra("consultation_id");
        JSONObject requestData = new JSONObject();
        try {
            // With org.json, a null consultation_id from the intent removes the key instead of
            // sending a null value.
            requestData.put("consultation_id", consultationId);
            requestData.put("question", question);
            if (array != null) {
                requestData.put("images", array);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        String url = "https://api.consult-service.example/consultationDetail/create";
        ApiRequester.postJson(this, url, requestData, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String msg) {
                // On success, RESULT_OK tells the caller that a consultation was created, and the
                // screen closes.
                dismissLoading();
                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onMessage(int code, String msg) {
                // On failure the screen stays open with its text and images, so the user can
                // submit again.
                dismissLoading();
                showToast(msg);

            }
        });
    }
}
