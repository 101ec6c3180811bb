/*
 * Immutable result of one step: a success or failure code plus an optional message. For example,
 * of(false, msg) gives failure with msg.
 */
package com.weltania.android.bean;

public class WeltaNiaState {
    public enum Code {success, failure}

    private final Code mCode;
    private final String mMsg;

    public WeltaNiaState(Code code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public static WeltaNiaState of(boolean success, String msg) {
        return new WeltaNiaState(success ? Code.success : Code.failure, msg);
    }

    public Code getCode() { return mCode; }
    public String getMsg() { return mMsg; }
}
