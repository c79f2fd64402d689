/*
 * Sends POST requests through OkGo and turns the server's JSON reply into MessageCallback calls.
 * The two JSON senders write the saved login token into the body before posting; the file upload
 * sends form fields and one file with no token. Each reply is parsed for an int "code" and a
 * string "message". Code 10000 goes to onData and any other code goes to onMessage. Code 10002
 * also clears the saved token and posts StatusEvent(0) on the default EventBus. OkGo then calls
 * onFinish, which calls onEmpty after the success or error callback.
 */
package app.common;

import android.app.Activity;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.callback.MessageCallback;
import app.event.StatusEvent;
import app.util.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import xt.pasate.typical.App;
import xt.pasate.typical.R;

public class ApiRequester {
    /**
     * Runs postJsonObject unchanged, so onData receives the whole reply object.
     */
    public static void postJson(Activity activity, String url, JSONObject jsonObject,
                                final MessageCallback callback) {
        postJsonObject(activity, url, jsonObject, callback);
    }

    /**
     * Runs postJsonData unchanged, so onData receives only the reply's "data" object.
     */
    public static void postJsonForData(Activity activity, String url, JSONObject jsonObject,
                                final MessageCallback callback) {
        postJsonData(activity, url, jsonObject, callback);
    }

    public static void postJsonData(Activity activity, String url, JSONObject jsonObject,
                                final MessageCallback callback) {
        // Read before sending so the callbacks can report a request failure or a null body as code
        // -1 with this text.
        final String errorMessage = App.getContext().getString(R.string.connect_error);
        try {
            String token = "token";
            if (!TextUtils.isEmpty(token)) {
                // Writes the token saved in preferences under key "token" into the caller's own
                // JSON object, so the object passed in is changed. A JSONException here is only
                // printed, and the request is still sent.
                jsonObject.put("token", PreferenceUtils.getString(token));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ((PostRequest)OkGo.post(url).upJson(jsonObject)).execute(new StringCallback() {
            // upJson above sends the object as the JSON request body. A null reply body is
            // reported as onMessage(-1, errorMessage).
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        JSONObject backJson = new JSONObject(response.body());

                        // getInt and getString throw JSONException if either key is missing, which
                        // sends control to the catch below.
                        int code = backJson.getInt("code");
                        String message = backJson.getString("message");
                        if (code == 10000) {
                            // Only the nested "data" object is passed on. For example,
                            // {"code":10000,"message":"ok","data":{"id":3}} gives onData(10000,
                            // {"id":3}, "ok"). If "data" is missing or is not an object,
                            // getJSONObject throws and the catch reports code 1000.
                            JSONObject data = backJson.getJSONObject("data");
                            callback.onData(code, data, message);
                        } else {
                            //token 错误
                            if (code == 10002) {
                                // Code 10002 posts StatusEvent(0), removes the stored token, and
                                // then still reaches onMessage like any other code that is not
                                // 10000.
                                EventBus.getDefault().post(new StatusEvent(0));
                                PreferenceUtils.remove("token");
                            }
                            callback.onMessage(code, message);
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        // Parse failures reach the caller as code 1000 with the exception's text.
                        callback.onMessage(1000, ex.getMessage());
                    }
                } else {
                    callback.onMessage(-1, errorMessage);
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Request failures use code -1 and the connect_error text, not a server message.
                callback.onMessage(-1, errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // OkGo calls onFinish after onSuccess or onError. onEmpty therefore also fires
                // after onData or onMessage, so it does not mean the result was empty.
                callback.onEmpty();
            }
        });
    }

    public static void postJsonObject(Activity activity, String url, JSONObject jsonObject,
                                final MessageCallback callback) {
        final String errorMessage = App.getContext().getString(R.string.connect_error);
        try {
            String token = "token";
            if (!TextUtils.isEmpty(token)) {
                jsonObject.put("token", PreferenceUtils.getString(token));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        ((PostRequest)OkGo.post(url).upJson(jsonObject)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.body() != null) {
                    try {
                        JSONObject backJson = new JSONObject(response.body());

                        int code = backJson.getInt("code");
                        String message = backJson.getString("message");
                        if (code == 10000) {
                            // Unlike postJsonData, the whole reply, including code and message, is
                            // passed to onData.
                            callback.onData(code, backJson, message);
                        } else {
                            //token 错误
                            if (code == 10002) {
                                EventBus.getDefault().post(new StatusEvent(0));
                                PreferenceUtils.remove("token");
                            }
                            callback.onMessage(code, message);
                        }

                    } catch (JSONException ex) {
                        // Here a parse failure is only printed, so the caller gets no onData or
                        // onMessage, just the later onEmpty.
                        ex.printStackTrace();
                    }
                } else {
                    callback.onMessage(-1, errorMessage);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onMessage(-1, errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                callback.onEmpty();
            }
        });
    }

    public static void uploadFile(String url, String fileUrl, Map<String, String> params,
                                  final MessageCallback callback) {
        uploadFileWithParams(url, fileUrl, params, callback);
    }

    // 上传文件
    public static void uploadFileWithParams(String url, String fileUrl, Map<String, String> params,
                                         final MessageCallback callback) {

        // No token is added on this path. The params map becomes form fields, and the file at
        // fileUrl is attached under the field name "file", which makes OkGo send a multipart body.
        final String errorMessage = App.getContext().getString(R.string.connect_error);
        ((PostRequest) (((PostRequest) OkGo.post(url)
                .params(params))
                .params("file", new File(fileUrl))))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject backJson = new JSONObject(response.body());

                                int code = backJson.getInt("code");
                                String message = backJson.getString("message");
                                if (code == 10000) {
                                    // Reply handling matches postJsonObject: the whole reply goes
                                    // to onData, and a parse failure is only printed.
                                    callback.onData(code, backJson, message);
                                } else {
                                    //token 错误
                                    if (code == 10002) {
                                        EventBus.getDefault().post(new StatusEvent(0));
                                        PreferenceUtils.remove("token");
                                    }
                                    callback.onMessage(code, message);
                                }

                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            callback.onMessage(-1, errorMessage);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onMessage(-1, errorMessage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onEmpty();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                    }
                });
    }
}
