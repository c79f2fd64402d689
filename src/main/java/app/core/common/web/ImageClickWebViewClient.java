package app.core.common.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * After a page has loaded, a tap on any of its images calls imagelistener.openImage(src), the
 * ImageListenerBridge added to the WebView under that name.
 */
public class ImageClickWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This runs after every page load, so each new page's images get the handler. Images that
        // script adds later get none.
        view.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\");"
                + "for (var i = 0; i < objs.length; i++) {"
                + "objs[i].onclick = function() { window.imagelistener.openImage(this.src); };"
                + "}"
                + "})()");
    }
}
