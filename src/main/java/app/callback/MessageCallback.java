package app.callback;

import org.json.JSONObject;

/**
 * Result of an ApiRequester call. onData receives code 10000 with its JSON, onMessage any other
 * code (or -1 on a network error) with its message, and onEmpty runs after either, when the
 * request is finished.
 */
public interface MessageCallback {
    void onData(int code, JSONObject data, String message);

    void onMessage(int code, String message);

    /**
     * Runs after onData and onMessage alike, so clean-up shared by both paths belongs here.
     */
    void onEmpty();
}
