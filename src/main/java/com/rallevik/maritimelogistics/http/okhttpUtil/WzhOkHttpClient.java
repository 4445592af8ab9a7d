/*
 * Static helpers that build form or multipart POST requests and enqueue them on one shared
 * OkHttpClient, with 20-second connect, read and write timeouts and redirects followed. post,
 * postFile and doPostFilesOneName hand the response to a WzhJsonCallback, which parses the result
 * envelope. resultDataListPost and resultDataListPostMap use their own callback: it checks the
 * HTTP status, converts the whole body with WzhGson and reports through the CallBack interface on
 * the main thread. Every call is asynchronous and returns before the response arrives.
 */
package com.rallevik.maritimelogistics.http.okhttpUtil;

import android.text.TextUtils;

import com.rallevik.maritimelogistics.utils.UIUtil;
import com.rallevik.maritimelogistics.utils.WzhGson;
import com.rallevik.maritimelogistics.view.WzhWaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WzhOkHttpClient {
	/**
	 * Built once in the static block; every request in this class shares this client and its
	 * timeouts.
	 */
	private static OkHttpClient sOkHttpClient;
	private static final long TIME_OUT = 20; // 20秒
	/**
	 * Media type given to every File part in postFile, whatever the file's extension.
	 */
	private static final MediaType FILE_TYPE = MediaType.parse("image/jpg");//上传文件类型设定
	static{ //静态初始化
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);//设置超时时间
		builder.readTimeout(TIME_OUT,TimeUnit.SECONDS);
		builder.writeTimeout(TIME_OUT,TimeUnit.SECONDS);
		builder.followRedirects(true);
		sOkHttpClient = builder.build(); //构建OkHttpClient,默认单例
	}
	/**
	 * post请求
	 * @param url 请求地址
	 * @param maps 请求参数，没有时传null
	 * @param jsonCallback json回调接口
	 */
	public static void post(String url,Map<String, String> maps, WzhJsonCallback jsonCallback) {
		FormBody.Builder builder = new FormBody.Builder();  // Request.Builder
		// A null or empty map still sends a POST with an empty form body.
		if (maps != null && !maps.isEmpty()) {
			for (Map.Entry<String, String> map : maps.entrySet()) {
				builder.add(map.getKey(), map.getValue());
			}
			System.out.println(maps);
		}

		FormBody formBody = builder.build();

		Request request = new Request.Builder().url(url).post(formBody).build();
		Call call = sOkHttpClient.newCall(request); //主要是ReallCall的创建
		// enqueue returns at once; the callback runs on an OkHttp thread, and WzhJsonCallback
		// moves results to the main thread.
		call.enqueue(jsonCallback); //将任务放入线程池,在子线程中执行
	}

	public static void  postFile(String url, Map<String, Object> maps, WzhJsonCallback jsonCallback){
		MultipartBody.Builder builder = new MultipartBody.Builder(); //MultipartBody.Builder
		// With a null or empty map no request is sent and jsonCallback is never called.
		if(maps !=null && !maps.isEmpty()){
			builder.setType(MultipartBody.FORM); //传入分割类型
			for (Map.Entry<String,Object> map : maps.entrySet()) {
				// File values become file parts named after the file; any other value is cast to
				// String, so a value of another type throws ClassCastException.
				if (map.getValue() instanceof File) { //参数值为File类型
					builder.addFormDataPart(map.getKey(),((File) map.getValue()).getName(),
							RequestBody.create(FILE_TYPE,((File) map.getValue())));
				}else { //值--String类型
					builder.addFormDataPart(map.getKey(),(String) map.getValue());
				}
				System.out.println(map.getKey()+":" +map.getValue());
			}
			//此时已将参数封装成请求体对象
			MultipartBody multipartBody = builder.build();
			Request request = new Request.Builder().url(url).post(multipartBody).build();
			Call call = sOkHttpClient.newCall(request);
			call.enqueue(jsonCallback);
		}
	}

	public static void resultDataListPost(String checkUpdateUrl,
			Class<?> class1, final CallBack callBack) {
		// Sends an empty form body.
		resultDataListPostMap(checkUpdateUrl, null, class1, callBack);
	}
	public static void resultDataListPostMap(String url, Map<String, String> map,
			final Class<?> class1, final CallBack callBack) {
		FormBody.Builder builder = new FormBody.Builder();  // Request.Builder
		System.out.println("url:"+url);
		if (map != null && !map.isEmpty()) {
			for (Map.Entry<String, String> map2 : map.entrySet()) {
				builder.add(map2.getKey(), map2.getValue());
				System.out.println(map2.toString());
			}
		}
		FormBody formBody = builder.build();
		Request request = new Request.Builder().url(url).post(formBody).build();
		Call call = sOkHttpClient.newCall(request);
		call.enqueue(new Callback() {

			@Override
			public void onResponse(Call call, Response response)
					throws IOException {
				// The wait dialog is hidden as soon as any response arrives, before the status or
				// body is checked.
				UIUtil.postMainThread(new Runnable() {

					@Override
					public void run() {
						WzhWaitDialog.hideDialog();
					}
				});
				if (response != null && response.isSuccessful()) {
					// With a successful status but a null callBack or class, the body is not read
					// and nothing is reported.
					if (callBack != null && class1 != null) {
						final String json;
						try {
							json = response.body().string();
						} catch (IOException e) {
							onFailure(call, e);
							return;
						}
						// Parsing runs on the OkHttp thread; the raw json and the parsed object,
						// which may be null, are both delivered on the main thread.
						final Object object = WzhGson.fromJson(json, class1);
						UIUtil.postMainThread(new Runnable() {

							@Override
							public void run() {
								System.out.println("json:" + json);
								if (callBack != null) {
									callBack.onSuccessResponse(json, object);
								}
							}
						});
					}
				} else if (callBack != null) {
					UIUtil.postMainThread(new Runnable() {
						@Override
						public void run() {
							callBack.onFail();
						}
					});
				}
				// Reached on every path except the early return after a failed body read.
				if (response != null) {
					response.close();
				}
			}

			@Override
			public void onFailure(Call call, IOException e) {
				// With no callBack the wait dialog is not hidden on failure.
				if (callBack != null) {
					UIUtil.postMainThread(new Runnable() {
						@Override
						public void run() {

							WzhWaitDialog.hideDialog();
							callBack.onFail();
						}
					});
				}
			}

		});
	}
	public interface CallBack {
		public void onSuccessResponse(String json, Object data);

		public void onFail();
	}


	///上传多张图片方法,键值不能==null
	public static void doPostFilesOneName( String url, Map<String, String> map, List<String> imagepaths,
										   String name, WzhJsonCallback wzhJsonCallback) {
		// A null url sends nothing and never calls the callback.
		if (url != null) {
			MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
			multipartBodyBuilder.setType(MultipartBody.FORM);

			StringBuffer s = new StringBuffer(url);

			MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
			MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");

			if(map != null){
				s.append('?');
				for (Map.Entry<String, String> data  : map.entrySet()) {
					String key = data.getKey();
					String value = data.getValue();
					// Null or empty values are left out of the body; text parts carry no content
					// type.
					if(!TextUtils.isEmpty(value)){
						multipartBodyBuilder.addPart(
								Headers.of("Content-Disposition", "form-data; name=\""+key+"\""),
								RequestBody.create(null, value));
					}
					if(s.charAt(s.length()-1) != '?'){
						s.append('&');
					}
					s.append(key).append('=').append(value);
				}
			}

			if (imagepaths != null) {
				for (String path : imagepaths) {
					s.append("&").append(path);
					if (!TextUtils.isEmpty(path)) {
						MediaType mediaType = MEDIA_TYPE_PNG;
						String tempNmame = "upload.png";
						// Any path containing ".jpg" is sent as image/jpg with filename
						// upload.jpg; every other path is sent as image/png upload.png. All images
						// share the field name given in name.
						if(path.contains(".jpg")){
							mediaType = MEDIA_TYPE_JPG;
							tempNmame =  "upload.jpg";
						}
						multipartBodyBuilder.addPart(Headers.of("Content-Disposition", "form-data;name=\""+name+"\";filename=\""+tempNmame+"\""),
								RequestBody.create(mediaType, new File(path)));
					}
				}
			}
			MultipartBody multipartBody = multipartBodyBuilder.build();
			// The request is built from the plain url; text values and images travel only in the
			// multipart body.
			Request request = new Request.Builder()
					.url(url)
					.post(multipartBody)
					.build();

			sOkHttpClient.newCall(request).enqueue(wzhJsonCallback);
		}

	}

}
