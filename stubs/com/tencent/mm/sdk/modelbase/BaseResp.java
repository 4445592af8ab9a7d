package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK's BaseResp: WeChat's answer to a request, with its error code. */
public abstract class BaseResp {

    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();
}
