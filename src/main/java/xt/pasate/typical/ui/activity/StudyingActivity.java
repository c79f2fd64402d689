/*
 * Shows a study-abroad page whose QR image can be long-pressed to save a bundled drawable into the
 * device's shared images. The long press decodes the drawable, names the file with the current
 * time plus study.jpg, and passes it to saveImage. saveImage inserts a MediaStore row and writes
 * JPEG bytes into it. onViewClicked handles the back, home and share buttons.
 */
package xt.pasate.typical.ui.activity;

import android.content.ContentValues;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.OutputStream;

import app.util.ActivityUtils;
import app.util.ClickUtils;
import app.util.WeChatShare;

import xt.pasate.typical.App;
import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;

public class StudyingActivity extends BaseActivity {
    /**
     * StudyingActivity_ViewBinding sets these fields, and they are null after unbind.
     */
    @BindView(R.id.m_title)
    public TextView mTitle;
    @BindView(R.id.iv_qr)
    public ImageView ivQr;

    /**
     * On Android Q and later the file is placed under DCIM/ through RELATIVE_PATH. Earlier
     * versions set DATA to an absolute path in the public Pictures directory. The bitmap is
     * written at JPEG quality 90.
     */
    public void saveImage(String filname, Bitmap bm) {
        String root = null;
        try {
            ContentValues val = new ContentValues();
            val.put(MediaStore.MediaColumns.DISPLAY_NAME, filname);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
            } else {
                root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath();
                val.put(MediaStore.Images.Media.DATA, root + "/" + filname);
            }
            val.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
            // A null Uri from insert, or a null stream, skips the write and shows no toast.
            Uri insert = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, val);
            if (insert != null) {
                OutputStream os = getContentResolver().openOutputStream(insert);
                if (os != null) {
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    os.flush();
                    os.close();
                    showToast("保存成功！");
                }
            }
        } catch (Exception e) {
            // 保存失败时不做处理
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_studying;
    }

    @Override
    public void initViews() {
        mTitle.setText("海外留学");
    }


    @Override
    public void onLoaded() {

        ivQr.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // The drawable is decoded on the UI thread on every long press.
                final Bitmap[] bmp = new Bitmap[1];
                Resources resources = App.getContext().getResources();
                bmp[0] = BitmapFactory.decodeResource(resources, R.drawable.zz_img);
                // The name is the current time in milliseconds followed by study.jpg, so repeated
                // saves get distinct names.
                saveImage(System.currentTimeMillis() + "study.jpg", bmp[0]);
                // Returning false leaves the long press unconsumed, so the release can still
                // deliver a click. iv_qr has no case in onViewClicked, so that click does nothing.
                return false;
            }
        });


    }


    /**
     * iv_qr is listed here but has no case below.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.iv_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_home:
                //首页
                if (ClickUtils.isFastClick()) return;
                // Home closes every open activity except MainActivity.
                ActivityUtils.finishActivitiesExcept(MainActivity.class);

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                WeChatShare.shareMiniProgram(false);

                break;
        }
    }
}
