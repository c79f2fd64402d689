/*
 * Handles image taps from a WebView page. openImage wraps every URL given at construction as a
 * LocalMedia, finds the tapped src among them and opens PictureSelector's external preview at that
 * position. The preview is opened on the UI thread. It acts only when the context is an Activity.
 */
package app.core.common.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideImageEngine;
import xt.pasate.typical.R;

/**
 * JavaScript side "imagelistener": opens the tapped image in the picture preview, where the
 * other images of the page can be swiped through.
 */
public class ImageListenerBridge {

    public Context context;
    public List<String> imageUrls;

    public ImageListenerBridge(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @JavascriptInterface
    public void openImage(final String src) {
        // PictureSelector.create takes an Activity, so with any other context the tap does
        // nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        final Activity activity = (Activity) context;
        final List<LocalMedia> medias = new ArrayList<>();
        // Stays 0 when src matches no URL, so the preview then opens at the first image. With
        // duplicates the last match wins: for urls [a, b, a] and src a, position ends at 2.
        int position = 0;
        for (int i = 0; i < imageUrls.size(); i++) {
            LocalMedia media = new LocalMedia();
            media.setPath(imageUrls.get(i));
            medias.add(media);
            if (imageUrls.get(i).equals(src)) {
                position = i;
            }
        }
        // A final copy, because the anonymous Runnable can capture only effectively final locals.
        final int index = position;
        // JavaScript calls arrive on a background thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PictureSelector.create(activity)
                        .themeStyle(R.style.picture_default_style)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideImageEngine.getInstance())
                        .openExternalPreview(index, medias);
            }
        });
    }
}
