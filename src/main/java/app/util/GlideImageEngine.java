/*
 * Loads pictures for PictureSelector through Glide. The grid and folder thumbnails are
 * centre-cropped, and the plain load goes straight into the view. The preview load decodes a
 * bitmap and drives the selector's loading indicator through OnImageCompleteCallback. getInstance
 * hands out one shared instance, which is how ImageListenerBridge uses it when opening its
 * preview.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎, backed by Glide.
 */
public class GlideImageEngine implements ImageEngine {

    /**
     * Created lazily by getInstance. The public constructor still allows further instances.
     */
    public static GlideImageEngine instance;

    public GlideImageEngine() {
    }

    /**
     * Double-checked lock: the outer test skips locking once the instance exists. The inner test
     * stops two threads that both saw null from each creating one.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview of a picture: shown in imageView, the long-image view stays hidden. The callback
     * shows the loading state until the bitmap is there or has failed.
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap makes Glide decode to a Bitmap, which setResource receives. The target is bound
        // to imageView, which the anonymous class reaches as view.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The callback may be null, so every use of it is guarded.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    // On failure the loading indicator is hidden and no bitmap is set by this
                    // code.
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                // A null resource hides the loading indicator but leaves both views as they are.
                if (resource != null) {
                    if (longImageView != null) {
                        // Only the plain ImageView is made visible to show the bitmap; the
                        // long-image view is hidden.
                        longImageView.setVisibility(View.GONE);
                    }
                    view.setVisibility(View.VISIBLE);
                    view.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Centre-crop fills the whole view and cuts off what overflows, instead of fitting the
        // entire image inside it.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
