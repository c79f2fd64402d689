/*
 * Sets up process-wide services at startup. It publishes itself as the static context and hands
 * itself to the database manager. It initialises OkGo with an OkHttpClient that redirects every
 * request to the configured server, then initialises the dialog library and the WXAPI SDK.
 * getDaoSession is a shortcut to the database manager's session.
 */
package xt.pasate.typical;

import android.app.Application;

import com.kongzue.dialogx.DialogX;
import com.lzy.okgo.OkGo;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;

import app.db.DaoSession;
import app.db.DbManager;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class App extends Application {

    public static App instance;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because the lines below and helpers such as ActivityUtils reach the context
        // through getContext.
        instance = this;
        DbManager.getInstance().setContext(this);
        // The code's URLs name several hosts of one server: each request goes to the configured one.
        final HttpUrl server = HttpUrl.get(getString(R.string.server_url));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Only the scheme, host and port are replaced; path, query and headers stay. A
                // request to /api/list?p=1 on any host is sent to the configured server, still at
                // /api/list?p=1.
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }
        }).build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        DialogX.init(this);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).registerApp("YOUR_WECHAT_APP_ID");
    }

    public DaoSession getDaoSession() {
        return DbManager.getInstance().getDaoSession();
    }
}
