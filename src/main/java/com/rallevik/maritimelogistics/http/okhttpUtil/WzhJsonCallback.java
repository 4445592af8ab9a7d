/*
 * Turns a JSON envelope returned to an OkHttp call into success or error calls on the main thread.
 * onResponse reads the body on the OkHttp thread and posts handlerResponse; onFailure posts
 * errorJson. handlerResponse expects resultCode, resultMessage and resultData. Code 0 with
 * resultData yields successJson with either the raw resultData string or, when a bean class was
 * given, the Gson-parsed object; other outcomes call errorJson when a listener is set. Most paths
 * also hide the shared wait dialog.
 */
package com.rallevik.maritimelogistics.http.okhttpUtil;

import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络返回回调
 * Callback<>回调,运行在子线程
 */
public class WzhJsonCallback implements Callback{
	private WzhJsonCallback.OnSuccessJson mOnSuccessJson;
	/**
	 * When null, successJson receives the resultData string; otherwise Gson converts that string
	 * into this type.
	 */
	private Class<?> mClass; //反射回调的bean类型
	private final int NETWORK_ERROE = 500; // 网络异常
	private final int DATA_NULL_ERROR = -1;
	// 返回响应类名字段定义
	private final String RESULT_CODE = "resultCode";
	private final String RESULT_MESSAGE = "resultMessage";
	private final String RESULT_DATA = "resultData";
	private final int SUCCESS_CODE = 0; // 表示成功
	/**
	 * 回调接口
	 */
	public interface OnSuccessJson {
		void successJson(Object json);
		void errorJson();
	}
	/**
	 * @param mClass 设置传入数据类型名字，可为null
	 */
	public WzhJsonCallback(WzhJsonCallback.OnSuccessJson onSuccessJson, Class<?> mClass) {
		this.mOnSuccessJson = onSuccessJson;
		this.mClass = mClass;
	}
	/**
	 *  传入的bean类为空
	 * @param onSuccessJson
	 */
	public WzhJsonCallback(WzhJsonCallback.OnSuccessJson onSuccessJson) { 
		this(onSuccessJson,null);
	}
	
	@Override
	public void onFailure(Call call, IOException e) {
		UIUtil.showSafeToast("网络异常");
		e.printStackTrace();
		// errorJson and the dialog hide run on the main thread; when no listener is set, the
		// dialog is not hidden here.
		UIUtil.postMainThread(new Runnable() {
			@Override
			public void run() {
				//失败回调需运行到主线程
				if (mOnSuccessJson != null) {
					mOnSuccessJson.errorJson();
					WzhWaitDialog.hideDialog();
				}
			}
		});
	}
	@Override
	public void onResponse(Call call, Response response) throws IOException {
		final String result;
		try {
			// The body is read on the OkHttp thread; a read error is routed to onFailure and
			// nothing else is posted.
			result = response.body().string();
		} catch (IOException e) {
			onFailure(call, e);
			return;
		}
		UIUtil.postMainThread(new Runnable() {
			@Override
			public void run() {
				handlerResponse(result);
			}
		});
	}
	/**
	 * 在主线程解析
	 * @param result 字符串
	 */
	private void handlerResponse(String result) {
		if(result ==null || "".equals(result)){
			UIUtil.showSafeToast("网络异常");
			WzhWaitDialog.hideDialog();
			if (mOnSuccessJson != null) {
				mOnSuccessJson.errorJson();
			}
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(result);
			if (jsonObject.has(RESULT_CODE)){
				// optInt yields 0 when resultCode is not numeric, and that value counts as
				// success.
				int resultCode = jsonObject.optInt(RESULT_CODE);
				if (resultCode != SUCCESS_CODE) { // 服务器错误信息
					// 服务器错误信息
					if (jsonObject.has(RESULT_MESSAGE)) {
						String errorMsg = jsonObject.optString(RESULT_MESSAGE);
						UIUtil.showSafeToast(errorMsg);
						WzhWaitDialog.hideDialog();
					}
					if (mOnSuccessJson != null) {
						mOnSuccessJson.errorJson();
						WzhWaitDialog.hideDialog();
					}
				} else { // 成功之后返回的状态，属于正常情况
					// 返回指定的json数据
					if (jsonObject.has(RESULT_DATA)) {
						if(mOnSuccessJson != null){
							// optString turns a nested object or array into its JSON text, so Gson
							// can parse it.
							String json = jsonObject.optString(RESULT_DATA);
							System.out.println("json:" +json);
							WzhWaitDialog.hideDialog();
							if(mClass == null){ //原始字符串回调
								mOnSuccessJson.successJson(json);
							}else{
								// 使用Gson
								Object object = WzhGson.fromJson(json, mClass);
								if (object != null) {
									mOnSuccessJson.successJson(object);
								} else {
									UIUtil.showSafeToast("转化错误:"+mClass);
									mOnSuccessJson.errorJson();
								}
							}
						}
					} else {
						WzhWaitDialog.hideDialog();
						if (mOnSuccessJson != null) {
							mOnSuccessJson.errorJson();
						}
					}
				}
			} else {
				WzhWaitDialog.hideDialog();
				if (mOnSuccessJson != null) {
					mOnSuccessJson.errorJson();
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
			WzhWaitDialog.hideDialog();
			UIUtil.showSafeToast("网络异常");
			if (mOnSuccessJson != null) {
				mOnSuccessJson.errorJson();
			}
		}
	}
}
