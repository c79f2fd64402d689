/*
 * Shows either a web page or a raw HTML string, passed in the "link" extra, inside a WebView built
 * at runtime. The header title comes from the "title" extra, or from the page when that extra is
 * empty. loadContent configures the WebView, rewrites app links to the configured server, and
 * hands the page a token after each load on the same host. It also exposes JsBridge so that page
 * scripts can open native screens. A file input on the page goes through onShowFileChooser, a
 * permission request and launchImageChooser, and onActivityResult then resolves and clears the
 * pending WebView callback. Back presses ask the page's isreturn() function whether the screen may
 * close.
 */
package xt.pasate.typical.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

import app.util.ActivityUtils;
import app.util.WeChatShare;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.R;
import xt.pasate.typical.base.BaseActivity;
import xt.pasate.typical.ui.activity.major.MajorDetailsActivity;

public class HtmlActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.web_container)
    public FrameLayout webContainer;
    /**
     * Built in initViews rather than inflated from the layout; loadContent and both back handlers
     * dereference it, so initViews must have run before any of them.
     */
    public WebView webView;
    /**
     * Pending single-Uri file callback; onActivityResult delivers a result to it and then sets it
     * to null.
     */
    public ValueCallback<Uri> uploadMessage;

    /**
     * Pending multi-Uri callback from onShowFileChooser; it is set to null once a pick, a
     * cancellation or a permission denial has been delivered, so a later stray result finds
     * nothing to resolve.
     */
    public ValueCallback<Uri[]> uploadMessageArray;

    /**
     * Request code that ties the chooser started in launchImageChooser to the branch of
     * onActivityResult that resolves the file callback.
     */
    private static final int FILECHOOSER_RESULTCODE = 10000;

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void initViews() {
        webView = new WebView (this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // Index 0 places the WebView below the container's other children, which a FrameLayout
        // draws later and therefore on top.
        webContainer.addView(webView, 0);
    }

    @Override
    public void initListeners() {

        String link = getIntent().getStringExtra("link");
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);

        // A null or empty link leaves the WebView blank, while the title set above still shows.
        if (!TextUtils.isEmpty(link)) {
            loadContent(link);
        }
    }


    /**
     * webView 加载网页
     */
    public final void loadContent(String link) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setGeolocationEnabled(true);//允许使用JS的定位权限
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(false);// 设置出现缩放工具　false
        webSettings.setNeedInitialFocus(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        // Page scripts reach JsBridge as window.androidObject; only its methods annotated
        // @JavascriptInterface can be called from the page.
        webView.addJavascriptInterface(new JsBridge(), "androidObject");
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String title = getIntent().getStringExtra("title");
        if (title != null && title.contains("协议")) {
            // Titles containing 协议 get text at 200 percent, double the default of 100.
            webSettings.setTextZoom(200);
        }

        // The app's own pages come from its one server, as App sends the code's requests there.
        if (link.startsWith("https://app.example/")) {
            // Only the fixed prefix is swapped: the prefix followed by news/1 becomes the
            // server_url string followed by news/1. The prefix's trailing slash goes with it, so
            // any separator must come from server_url.
            link = getString(R.string.server_url) + link.substring("https://app.example/".length());
        }
        // Only pages on the opened link's host are handed the token.
        final String host = Uri.parse(link).getHost();
        // Anything starting with http, which includes https, loads as a URL; any other string is
        // rendered as an HTML document in UTF-8 with no base URL.
        if (link.startsWith("http")) {
            webView.loadUrl(link);
        } else {
            webView.loadDataWithBaseURL(null, link, "text/html", "UTF-8", null);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // evaluateJavascript exists only from API 19. The host check limits the token
                // hand-off to pages whose host equals the one captured above, so a navigation to
                // another host in this WebView skips it. The token is passed to the page's
                // getToken as a single-quoted string, and the returned value is ignored.
                if (Build.VERSION.SDK_INT >= 19 && url != null && TextUtils.equals(host, Uri.parse(url).getHost())) {
                    webView.evaluateJavascript("getToken('" + getToken() + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String htmlTitle) {
                super.onReceivedTitle(view, htmlTitle);
                String title = getIntent().getStringExtra("title");
                // The intent's title wins; the page title is used only when that extra is null or
                // empty, and it updates each time the page reports a new title.
                if (htmlTitle != null && TextUtils.isEmpty(title)) {
                    mTitle.setText(htmlTitle);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true below commits the activity to invoking this callback, so it is
                // kept here until the denial branch or onActivityResult resolves it.
                uploadMessageArray = filePathCallback;

                PermissionX.init(HtmlActivity.this)
                        .permissions(Manifest.permission.READ_PHONE_STATE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                // Only a full grant opens the chooser. On denial, null tells the
                                // WebView the choice was cancelled, and the field is cleared.
                                if (allGranted) {
                                    HtmlActivity.this.launchImageChooser();
                                } else if (uploadMessageArray != null) {
                                    uploadMessageArray.onReceiveValue(null);
                                    uploadMessageArray = null;
                                }
                            }
                        });

                return true;
            }
        });
    }

    /**
     * 返回键
     */
    public final void handleBackFromWeb() {

        if (Build.VERSION.SDK_INT >= 19) {
            // evaluateJavascript returns the result JSON-encoded: a numeric 0 arrives as "0", and
            // undefined or null arrive as "null". A string '0' arrives with quotes, so it does not
            // match. Any non-matching result leaves the activity open, leaving back navigation to
            // the page; below API 19 nothing runs.
            webView.evaluateJavascript("javascript:isreturn()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if ("0".equals(value) || TextUtils.isEmpty(value) || "null".equals(value)) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri result = null;
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no pending callback, a result for this code is dropped.
            if (uploadMessage == null && uploadMessageArray == null)
                return;
            if (intent != null && resultCode == RESULT_OK) {
                result = intent.getData();
            } else {
                result = null;
            }
            // The array callback takes precedence and goes through handleFileResult, which also
            // reads multi-select ClipData; result is used only on the single-Uri path.
            if (uploadMessageArray != null) {
                handleFileResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else {
            // A result for any other request code cancels whichever file callback is pending with
            // null.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;

            } else if (uploadMessageArray != null) {
                uploadMessageArray.onReceiveValue(null);
                uploadMessageArray = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same check as handleBackFromWeb, so the system back key and the header back button
        // behave alike; super.onBackPressed is never called, so only the page's answer can close
        // the activity.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript("javascript:isreturn()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if ("0".equals(value) || TextUtils.isEmpty(value) || "null".equals(value)) {
                        finish();
                    }
                }
            });
        }
    }

    @OnClick({R.id.back_button, R.id.action_button,R.id.home_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                handleBackFromWeb();
                break;
            case R.id.action_button:
                // Shares the mini program with false as its only argument; the home button below
                // starts MainActivity.
                WeChatShare.shareMiniProgram(false);
                break;
            case R.id.home_button:
                ActivityUtils.startActivity(MainActivity.class);
                break;
        }
    }


    /**
     * js交互类
     */
    public class JsBridge {
        /**
         * Methods exposed to page scripts run on a WebView background thread, not the main thread.
         * This one expects JSON such as {"ID":"12"} and opens MajorDetailsActivity with major_id
         * "12".
         */
        @JavascriptInterface
        public void androidMethodFirst(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // getString also converts a numeric ID, so {"ID":12} gives "12". A missing ID or
                // malformed JSON raises JSONException, which is only logged, and no screen opens.
                String majorId = jsonObject.getString("ID");
                Intent intent = new Intent();
                intent.setClass(HtmlActivity.this, MajorDetailsActivity.class);
                intent.putExtra("major_id", majorId);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void androidMethodSecond(int i) {
            // The argument only feeds the toast; VipActivity always opens with level 2, whatever i
            // is.
            showToast(i + "");
            Intent intent = new Intent(HtmlActivity.this, VipActivity.class);
            intent.putExtra("level", 2);
            startActivity(intent);
        }
    }

    public final void launchImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        HtmlActivity.this.startActivityForResult(Intent.createChooser(intent, "Image Chooser"), FILECHOOSER_RESULTCODE);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == uploadMessageArray)
                return;
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        // A multi-select pick fills one slot per ClipData item; for example, three
                        // chosen files give a three-element array.
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // When the intent also carries a data URI, this replaces the ClipData array
                    // with that single URI.
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                }
            }
            // A cancelled pick or a null intent leaves results null, which the WebView reads as a
            // cancelled choice; invoking the callback releases the page's file input, and the
            // field is then cleared.
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }
}
