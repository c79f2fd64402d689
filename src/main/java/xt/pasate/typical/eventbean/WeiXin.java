package xt.pasate.typical.eventbean;

/**
 * WeChat result posted on the EventBus by the WeChat entry activities. type: 1 login, 2 share,
 * 3 pay; errCode 0 means success; code is the auth code of a login.
 */
public class WeiXin {

    public int type;
    public int errCode;
    public String code;

    /**
     * Values are stored as given. Nothing checks that type is 1, 2 or 3, or that code is set.
     */
    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getCode() {
        return code;
    }
}
