/*
 * Shows one article. initData posts the id from the launching intent, then fills the title and
 * either opens the body as a URL or renders it as HTML. A share button sends the mini program
 * through WeChatShare.
 */
package xt.pasate.typical.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.callback.MessageCallback;
import app.common.ApiRequester;
import app.util.ClickUtils;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;

/**
 * One article of the home feed: its title and its HTML body, loaded by the id passed in the "id"
 * extra.
 */
public class ArticleActivity extends BaseActivity {
    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.web_view)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    public void initViews() {
        mTitle.setText("文章详情");
    }

    @Override
    public void initData() {
        showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("id", getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success and error both dismiss the loading indicator; an error shows the server's
        // message as a toast.
        ApiRequester.postJsonForData(this, "https://api.example/articles/detail", params, new MessageCallback() {
            @Override
            public void onData(int code, JSONObject data, String message) {
                dismissLoading();
                tvTitle.setText(data.optString("title"));
                String content = data.optString("content");
                if (content.startsWith("http")) {
                    webView.loadUrl(content);
                } else {
                    // With no base URL the HTML is loaded as about:blank, so relative links and
                    // image paths in it do not resolve against a server.
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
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

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // A tap that ClickUtils.isFastClick flags is dropped before any share starts.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                WeChatShare.shareMiniProgram(false);
                break;
        }
    }
}
