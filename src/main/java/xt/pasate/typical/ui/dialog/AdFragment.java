/*
 * Pop-up dialog that loads a banner's image. A tap on the image opens the banner's link in
 * HtmlActivity when the link starts with http, and otherwise opens VipActivity; either way the
 * dialog then dismisses itself. The banner travels in the fragment's arguments, so it is still
 * available if the system recreates the fragment.
 */
package xt.pasate.typical.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import xt.pasate.typical.R;
import xt.pasate.typical.bean.Banner;
import xt.pasate.typical.ui.activity.HtmlActivity;
import xt.pasate.typical.ui.activity.VipActivity;

/**
 * Pop-up advert (the coupon offer) shown over the home page: its image, a close button, and a tap
 * on the image that opens its link, a web page for an http link and the VIP page otherwise.
 */
public class AdFragment extends DialogFragment {

    /**
     * Use this rather than the constructor, because onCreateView expects the bean argument and
     * fails without it.
     */
    public static AdFragment newInstance(Banner.ListBean bean) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ad, container, false);
        // Same key as in newInstance; if the bean is missing, the calls that follow throw.
        final Banner.ListBean bean = (Banner.ListBean) getArguments().getSerializable("bean");
        ImageView ivImage = view.findViewById(R.id.iv_image);
        Glide.with(this).load(bean.getImage_url()).into(ivImage);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = bean.getLink_url();
                // An empty or null link, or any link not starting with http, leads to the VIP
                // page; https links also start with http and so open the web page.
                if (!TextUtils.isEmpty(link) && link.startsWith("http")) {
                    Intent intent = new Intent(getActivity(), HtmlActivity.class);
                    // The link and the banner's name are handed over under the keys link and
                    // title.
                    intent.putExtra("link", link);
                    intent.putExtra("title", bean.getName());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                }
                // Runs after startActivity in both branches, so the dialog is not left on top when
                // the user comes back.
                dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
