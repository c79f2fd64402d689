/*
 * Carries one int status code over EventBus; ApiRequester posts code 0.
 */
package app.event;

public class StatusEvent {

    public int code;

    public StatusEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
