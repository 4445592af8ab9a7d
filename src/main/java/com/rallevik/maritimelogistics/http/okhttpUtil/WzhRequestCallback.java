package com.rallevik.maritimelogistics.http.okhttpUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调,运行在主线程
 * resultData按回调的泛型类型解析后交给onResponse;String类型得到原始字符串
 */
public abstract class WzhRequestCallback<T> {
    final Type mType;

    public WzhRequestCallback() {
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
    }

    /**
     * 请求成功(resultCode为0)
     */
    public abstract void onResponse(T response);

    /**
     * 网络异常,或服务器返回错误而onError2未被覆盖
     */
    public void onError() {
    }

    /**
     * 服务器返回的错误码(resultCode不为0);默认交给onError
     */
    public void onError2(int errorCode) {
        onError();
    }
}
