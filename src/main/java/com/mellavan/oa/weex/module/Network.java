/*
 * Weex fetch module: fetch parses the page's JSON request description into a FetchBody, startFetch
 * picks a sender by whether a body is present and by the HTTP method, and each sender goes through
 * OkGo and reports back via the page's callbacks. Success responses are parsed as JSON into a map;
 * failures arrive as messages from HttpStringCallback. Either callback may be null and is then
 * skipped.
 */
package com.mellavan.oa.weex.module;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class Network extends WXModule {
	private static final String TAG = "weex_Network";

	@JSMethod
	public void fetch(String str, final JSCallback successCallback, final JSCallback failureCallback) {
		// A parse error is only logged, leaving json null so the check below reports bad
		// parameters.
		JSONObject json = null;
		try {
			json = JSON.parseObject(str);
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		}

		// Only url is required; method, domin, headers, body and params may all be absent.
		if (json == null || json.getString("url") == null) {
			if (failureCallback != null) {
				failureCallback.invoke("请求参数有误");
			}
			return;
		}

		String method = json.getString("method");
		String domin = json.getString("domin");
		String url = json.getString("url");
		JSONObject headers = json.getJSONObject("headers");
		String body = json.getString("body");
		JSONObject params = json.getJSONObject("params");

		FetchBody fetchBody = new FetchBody();
		fetchBody.method = method;
		fetchBody.url = domin + url;
		fetchBody.body = body;

		// Headers and params are copied into string maps that are never null, just empty when
		// absent, so the senders can iterate them without checks; getString turns non-string
		// values into strings.
		Map<String, String> hs = new HashMap<>();
		if (headers != null) {
			for (String key : headers.keySet()) {
				hs.put(key, headers.getString(key));
			}
		}
		fetchBody.headers = hs;

		Map<String, String> ps = new HashMap<>();
		if (params != null) {
			for (String key : params.keySet()) {
				ps.put(key, params.getString(key));
			}
		}

		fetchBody.params = ps;

		startFetch(fetchBody, successCallback, failureCallback);
	}

	private void startFetch(FetchBody body, final JSCallback successCallback, final JSCallback failureCallback) {
		// The method comparison ignores case, so "get" and "GET" match alike; anything other than
		// GET or POST, including a missing method, fails with an unsupported-type message.
		if (body.body == null) {
			if ("GET".equalsIgnoreCase(body.method)) {
				requestParamsGet(body, successCallback, failureCallback);
			} else if ("POST".equalsIgnoreCase(body.method)) {
				reqeustParamsPost(body, successCallback, failureCallback);
			} else {
				if (failureCallback !=null) {
					failureCallback.invoke("不支持的请求类型");
				}
			}
		} else {
			if ("GET".equalsIgnoreCase(body.method)) {
				requestBodyGet(body, successCallback, failureCallback);
			} else if ("POST".equalsIgnoreCase(body.method)) {
				requestBodyPost(body, successCallback, failureCallback);
			} else {
				if (failureCallback !=null) {
					failureCallback.invoke("不支持的请求类型");
				}
			}
		}
	}

	/**
	 * A GET with a body is sent as a parameter GET, so only url, params and headers reach the
	 * request.
	 */
	private void requestBodyGet(FetchBody body, final JSCallback successCallback, final JSCallback failureCallback) {
		requestParamsGet(body, successCallback, failureCallback);
	}

	private void requestBodyPost(FetchBody body, final JSCallback successCallback, final JSCallback failureCallback) {
		HttpHeaders headers = new HttpHeaders();
		for (String key : body.headers.keySet()) {
			headers.put(key, body.headers.get(key));
		}

		// upJson sends body as a JSON request body; params are not sent on this path.
		OkGo.<String>post(body.url).upJson(body.body).headers(headers).execute(new HttpStringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if (successCallback != null) {
					// When parsing yields null the page still receives an empty map rather than
					// nothing.
					Map data = (Map) JSONObject.parse(response.body());
					if (data == null) {
						data = new HashMap<String, Object>();
					}
					successCallback.invoke(data);
				}
			}

			@Override
			public void onFailure(String str) {
				if (failureCallback != null) {
					failureCallback.invoke(str);
				}
			}
		});
	}

	private void requestParamsGet(FetchBody body, final JSCallback successCallback, final JSCallback failureCallback) {
		HttpHeaders headers = new HttpHeaders();
		for (String key : body.headers.keySet()) {
			headers.put(key, body.headers.get(key));
		}

		// For GET, params are added to the URL as query entries.
		OkGo.<String>get(body.url).params(body.params).headers(headers).execute(new HttpStringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if (successCallback != null) {
					Map data = (Map) JSONObject.parse(response.body());
					if (data == null) {
						data = new HashMap<String, Object>();
					}
					successCallback.invoke(data);
				}
			}

			@Override
			public void onFailure(String str) {
				if (failureCallback != null) {
					failureCallback.invoke(str);
				}
			}
		});
	}

	private void reqeustParamsPost(FetchBody body, final JSCallback successCallback, final JSCallback failureCallback) {
		HttpHeaders headers = new HttpHeaders();
		for (String key : body.headers.keySet()) {
			headers.put(key, body.headers.get(key));
		}

		// Without a body, params are sent as form fields of the POST.
		OkGo.<String>post(body.url).params(body.params).headers(headers).execute(new HttpStringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				if (successCallback != null) {
					Map data = (Map) JSONObject.parse(response.body());
					if (data == null) {
						data = new HashMap<String, Object>();
					}
					successCallback.invoke(data);
				}
			}

			@Override
			public void onFailure(String str) {
				if (failureCallback != null) {
					failureCallback.invoke(str);
				}
			}
		});
	}

	/**
	 * Carries one request from fetch to the senders; headers and params are never null once fetch
	 * has filled them.
	 */
	public class FetchBody {
		public String method;
		public String url;
		public Map<String, String> headers;
		public String body;
		public Map<String, String> params;
	}
}
