package com.rallevik.maritimelogistics.http.okhttpUtil;

import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.utils.WzhUIUtil;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求管理
 * 返回格式: {"resultCode":0,"resultMessage":"","resultData":...}
 */
public class WzhOkHttpManager {
    private static final long TIME_OUT = 20; // 20秒
    private static final MediaType FILE_TYPE = MediaType.parse("image/jpg");//上传文件类型设定
    private static final String UPLOAD_URL = "http://203.0.113.10/logistics/api/publicApiController/upload";//上传图片
    private static final OkHttpClient sOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .build();

    /**
     * post请求
     *
     * @param url      请求地址
     * @param params   请求参数，没有时传null
     * @param callback 回调
     */
    public static <T> void wzhPost(String url, Map<String, String> params, WzhRequestCallback<T> callback) {
        wzhPost(url, params, true, true, callback);
    }

    /**
     * @param isShowMsg      服务器返回错误时是否提示resultMessage
     * @param isShowNetError 网络异常时是否提示
     */
    public static <T> void wzhPost(String url, Map<String, String> params, boolean isShowMsg, boolean isShowNetError,
                                   WzhRequestCallback<T> callback) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        enqueue(new Request.Builder().url(apiUrl(url)).post(builder.build()).build(), isShowMsg, isShowNetError, callback);
    }

    /**
     * 上传图片,resultData为图片地址
     */
    public static <T> void wzhPostFile(File file, WzhRequestCallback<T> callback) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(FILE_TYPE, file))
                .build();
        enqueue(new Request.Builder().url(apiUrl(UPLOAD_URL)).post(body).build(), true, true, callback);
    }

    /**
     * The server that the code's fixed addresses (203.0.113.1, 203.0.113.10, phonebook.example:9001) are
     * sent to: the system property maritime.api, by default the API stand-in server on this machine.
     */
    static String apiUrl(String url) {
        return url.replaceFirst("^https?://(203\\.0\\.113\\.10?|phonebook\\.example:9001)(?=/)",
                System.getProperty("maritime.api", "http://127.0.0.1:8089"));
    }

    private static <T> void enqueue(Request request, final boolean isShowMsg, final boolean isShowNetError,
                                    final WzhRequestCallback<T> callback) {
        sOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isShowNetError) {
                    WzhUIUtil.showSafeToast("网络异常");
                }
                WzhUIUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        WzhWaitDialog.hideDialog();
                        callback.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result;
                try {
                    result = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                WzhUIUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        WzhWaitDialog.hideDialog();
                        handleResponse(result, isShowMsg, callback);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> void handleResponse(String result, boolean isShowMsg, WzhRequestCallback<T> callback) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int resultCode = jsonObject.optInt("resultCode", -1);
            if (resultCode != 0) {
                if (isShowMsg) {
                    WzhUIUtil.showSafeToast(jsonObject.optString("resultMessage", "网络异常"));
                }
                callback.onError2(resultCode);
                return;
            }
            String json = jsonObject.optString("resultData");
            callback.onResponse(callback.mType == String.class ? (T) json : (T) WzhGson.fromJson(json, callback.mType));
        } catch (JSONException e) {
            WzhUIUtil.showSafeToast("网络异常");
            callback.onError();
        }
    }
}
