// Stand-in for OkGo (com.lzy.okgo), not served here: the callback a request reports to, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    /** Called on OkHttp's thread to turn the raw answer into T. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
