/*
 * Binds each question-and-answer entry of a consultation: its date, question, sequence number, the
 * teacher's avatar, a three-column grid of attached images and an HTML answer in a WebView.
 * Tapping an image opens a full-screen preview. Image paths arrive as a JSON string and are
 * prefixed with the item's domain. The same full URLs feed both the grid adapter and the preview
 * list, so grid positions match preview positions. The answer block appears only once answered_at
 * is set.
 */
package xt.pasate.typical.ui.adapter.consult;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideImageEngine;
import app.core.common.util.HtmlImageUtils;
import app.core.common.web.ImageListenerBridge;
import app.core.common.web.ImageClickWebViewClient;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.ConsultOrderDetails;
import xt.pasate.typical.widget.FullyGridLayoutManager;

/**
 * 我的问学
 */
public class MyConsultDetailsAdapter extends BaseQuickAdapter<ConsultOrderDetails.ConsultationDetailsBean, BaseViewHolder> implements LoadMoreModule {

    public MyConsultDetailsAdapter(@Nullable List<ConsultOrderDetails.ConsultationDetailsBean> data) {
        super(R.layout.item_specialist_consult_details, data);
    }

    /**
     * Returns the adapter's context for the click listener below, which casts it to Activity. The
     * list hosting this adapter must therefore run in an Activity, or the tap fails with a
     * ClassCastException.
     */
    public static Context contextOf(MyConsultDetailsAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public void convert(BaseViewHolder helper, ConsultOrderDetails.ConsultationDetailsBean item) {

        helper.setText(R.id.consult_date, item.getCreated_at())
                .setText(R.id.consult_desc, item.getQuestion())
                .setText(R.id.tv_index, item.getSequence())
                .setGone(R.id.answer_layout, TextUtils.isEmpty(item.getAnswered_at()));
        RecyclerView rv_consult_image = helper.getView(R.id.rv_consult_image);

        Glide.with(getContext())
                .load(item.getTeacher_avatar())
                .circleCrop()
                .into((ImageView) helper.getView(R.id.teacher_logo));

        // The images field is a JSON array of strings. A null or empty field makes Gson return
        // null, which is replaced by an empty list so that the grid and the preview simply stay
        // empty.
        List<String> imageList = new Gson().fromJson(item.getImages(), new TypeToken<List<String>>() {
        }.getType());
        if (imageList == null) {
            imageList = new ArrayList<>();
        }

        // The layout manager is set on every bind. The spacing decoration is added only once,
        // because recycled rows keep their decorations and each extra one would add another 5dp of
        // spacing.
        rv_consult_image.setLayoutManager(new FullyGridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        if (rv_consult_image.getItemDecorationCount() == 0) {
            rv_consult_image.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(getContext(), 5), false));
        }

        // image paths are relative to the domain
        for (int k = 0; k < imageList.size(); k++) {
            // Each entry becomes domain plus path; for example, domain D and path /a.jpg give
            // D/a.jpg. The list is changed in place before the grid adapter and the preview list
            // both use it.
            imageList.set(k, item.getDomain() + imageList.get(k));
        }
        BaseQuickAdapter<String, BaseViewHolder> ImageAdapter = new ImageAdapter(imageList);
        rv_consult_image.setAdapter(ImageAdapter);

        List<LocalMedia> selectList = new ArrayList<>();
        for (String media : imageList) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(media);
            selectList.add(localMedia);
        }

        ImageAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PictureSelector.create((Activity) contextOf(MyConsultDetailsAdapter.this))
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideImageEngine.getInstance())
                        .openExternalPreview(position, selectList);
            }
        });
        // The WebView is set up only for entries that have an answer. JavaScript is enabled so
        // page scripts can reach the object exposed as imagelistener, which is added only when
        // image URLs are found in the HTML.
        if (!TextUtils.isEmpty(item.getAnswer())) {
            WebView wv_answer_desc = helper.getView(R.id.wv_answer_desc);

            wv_answer_desc.getSettings();
            wv_answer_desc.getSettings().setJavaScriptEnabled(true);
            wv_answer_desc.setVerticalScrollBarEnabled(false);
            helper.setText(R.id.answer_date, item.getAnswered_at());
            List<String> img = HtmlImageUtils.parseImageUrls(item.getAnswer());

            wv_answer_desc.loadDataWithBaseURL(null, item.getAnswer(), "text/html", "UTF-8", null);
            if (img != null && !img.isEmpty()) {
                wv_answer_desc.addJavascriptInterface(new ImageListenerBridge(getContext(), img), "imagelistener");
                wv_answer_desc.setWebViewClient(new ImageClickWebViewClient());
            }
        }
    }
}
