/*
 * Sends xUtils HTTP requests through one shared instance, whose context is replaced on each
 * getInstance call. Every request method first checks network availability. When offline it shows
 * a toast instead of sending, and every method except downloadWithCallback also calls the
 * callback's onNoNetwork. When online it builds RequestParams, applies the common defaults, adds
 * method-specific body fields and passes the request to the xUtils HttpManager. POST bodies carry
 * JSON plus an MD5 signature over that JSON and a key. Each method returns the request's
 * Cancelable, or null when offline or when building the request threw.
 */
package unnamed;

import android.content.Context;

import com.gardarel.mobilelib.R;
import com.gardarel.mobilelib.util.security.NdkJniUtils;

import java.io.File;
import java.util.Map;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.common.task.Priority;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * HTTP 请求客户端，负责请求的MD5验签。
 */
public class ApiClient {

	/**
	 * Taken from xUtils' global x.http() when the instance is created; every request method sends
	 * through it.
	 */
	private HttpManager http = org.xutils.x.http();

	/**
	 * Connect timeout for every request, in milliseconds (12 * 1000 = 12000, so 12 seconds); it is
	 * public and static, so a change applies to any request built afterwards.
	 */
	public static int timeout = 12 * 1000;

	private static final int MAX_RETRY = 10;

	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile ApiClient instance;

	/**
	 * What post needs of a callback: the xUtils callback plus onNoNetwork. Both JsonResultCallback
	 * and JsonCallback are one.
	 */
	public interface RequestCallback<T> extends Callback.CommonCallback<T> {
		void onNoNetwork();
	}


	/**
	 * Replaced on every getInstance call, so network checks and toasts use the context of
	 * whichever caller last called getInstance before the request method ran.
	 */
	private Context context;


	/**
	 * Creates the single instance lazily under the class lock, then sets the context outside the
	 * lock on every call, including the first.
	 */
	public static ApiClient getInstance(Context context) {
		if (instance == null) {
			synchronized (ApiClient.class) {
				if (instance == null) {
					instance = new ApiClient();
				}
			}
		}
		instance.setContext(context);
		return instance;
	}

	private void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Shared settings for every request: the connect timeout, xUtils' BG_TOP priority, and
	 * auto-resume off. The download methods switch auto-resume back on after this call, so the
	 * order of the two calls matters.
	 */
	private void applyDefaults(RequestParams rp){
		rp.setConnectTimeout(timeout);
		rp.setPriority(Priority.BG_TOP);
		rp.setAutoResume(false);
	}

	/**
	 * <p>发送GET请求</p>

	 */
	public <T>Callback.Cancelable get(String url, final JsonResultCallback<T> callBack) {
		// Stays null when offline or when building the request throws, so callers must handle a
		// null Cancelable.
		Callback.Cancelable httpHandler = null;
		if (NetworkUtils.isNetworkAvailable(context)) {
			try {
				RequestParams rp = new RequestParams(url);
				this.applyDefaults(rp);
				httpHandler = http.request(HttpMethod.GET, rp, callBack);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// No request is sent here, so xUtils never calls onFinished; this branch closes the
			// loading and dialog helpers itself before notifying the callback.
			ToastUtils.showToastResId(context, R.string.no_net_connect);
			LoadingHelper.dismiss();
			DialogUtils2.dismiss();
			callBack.onNoNetwork();
		}
		return httpHandler;
	}


	/**
	 * <p>发送POST请求</p>

	 */
	public <T>Callback.Cancelable post(String url, Map<String, Object> params,
			final RequestCallback<T> callBack) {
		Callback.Cancelable httpHandler = null;

		if (NetworkUtils.isNetworkAvailable(context)) {
			try {
				RequestParams rp = new RequestParams(url);
				this.applyDefaults(rp);
				// The default pair is put into the caller's own map before serializing, so the
				// caller's map is changed and the pair is covered by the signature.
				params.put(ApiConstants.DEFAULT_PARAM_KEY, ApiConstants.DEFAULT_PARAM_VALUE);
				String jsondata = GsonUtils.toJsonString(params);
				rp.addBodyParameter(ApiConstants.JSON_DATA_PARAM, jsondata);

				// The key is the first provider key followed by the NDK-decoded second key. The
				// sign is the MD5 of the exact JSON string sent plus this key, so the body must
				// not be serialized again after signing.
				String keytwo = KeyProvider.getKeyOne(context) + NdkJniUtils.decodeKey(KeyProvider.getKeyTwo(context), "");
				String sign = Md5Utils.md5(jsondata + keytwo);
				rp.setCacheMaxAge(5 * 60);
				rp.addBodyParameter(ApiConstants.SIGN_PARAM, sign);
				LogUtils.logNotice("请求接口-------" + ">URL:" + url + ", jsondata:" + jsondata);
				httpHandler = http.request(HttpMethod.POST, rp, callBack);

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToastResId(context, R.string.no_net_connect);
			LoadingHelper.dismiss();
			DialogUtils2.dismiss();
			callBack.onNoNetwork();
		}
		return httpHandler;
	}


	/**
	 * <p>Description:下载请求</p>
	 */
	public  Callback.Cancelable download(String url, String target, final JsonResultCallback<File> callback) {
		Callback.Cancelable httpHandler = null;

		if (NetworkUtils.isNetworkAvailable(context)) {
			try {
				RequestParams rp = new RequestParams(url);
				this.applyDefaults(rp);
				// Overrides the false set by applyDefaults, so xUtils may continue a partial file
				// already at target.
				rp.setAutoResume(true);
				rp.setSaveFilePath(target);
				httpHandler = http.get(rp, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToastResId(context, R.string.no_net_connect);
			callback.onNoNetwork();
		}
		return httpHandler;
	}

	/**
	 * Same as download, but takes a plain ProgressCallback, which has no onNoNetwork; offline it
	 * only toasts and closes no helpers.
	 */
	public Callback.Cancelable downloadWithCallback(String url, String target, final Callback.ProgressCallback<File> callback) {
		Callback.Cancelable httpHandler = null;

		if (NetworkUtils.isNetworkAvailable(context)) {
			try {
				RequestParams rp = new RequestParams(url);
				this.applyDefaults(rp);
				rp.setAutoResume(true);
				rp.setSaveFilePath(target);
				httpHandler = http.get(rp, callback);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToastResId(context, R.string.no_net_connect);
		}
		return httpHandler;
	}


	/**
	 * <p>Description:POST 上传文件</p>
	 */
	@SuppressWarnings("unchecked")
	public <T>Callback.Cancelable uploadFile(String url, String filePath, String userid,
			final JsonResultCallback<T> callBack) {
		Callback.Cancelable httpHandler = null;

		if (NetworkUtils.isNetworkAvailable(context)) {
			try {
				// Header text naming the form field Filedata, with the request URL as the
				// filename; it is sent as an ordinary body field named Content-Disposition.
				String resource = "form-data; name=\"Filedata\"; filename=\"" + url + "\"";
				RequestParams rp = new RequestParams(url);
				this.applyDefaults(rp);
				// xUtils 3.8 sends a File as a part only when the body is multipart.
				rp.setMultipart(true);
				rp.addBodyParameter("Content-Disposition", resource);
				rp.addBodyParameter("Filedata", new File(filePath));
				rp.addBodyParameter("module", "member");
				// A null or empty userid becomes "0". The reassignment matters because the same
				// value is hashed into the sign below, so the body field and the signature agree.
				if (EmptyChecker.isNotEmpty(userid)) {
					rp.addBodyParameter("userid", userid);
				} else {
					userid = "0";
					rp.addBodyParameter("userid", userid);
				}
				rp.addBodyParameter("syschannel", "6");
				rp.addBodyParameter("channelFlag", "mobile");
				rp.addBodyParameter("noCallBack", "1");
				rp.addBodyParameter("notemp", "1");
				rp.addBodyParameter("returnUrl", "returnUrl");
				// MD5 of the fixed key, the module, returnUrl and userid joined by "|". These must
				// match the literal module and returnUrl fields above; for an empty userid the
				// hashed text ends in "|member|returnUrl|0".
				String sign = Md5Utils.md5("YOUR_UPLOAD_SIGN_KEY" + "|" + "member" + "|"
						+ "returnUrl" + "|" + userid);
				rp.addBodyParameter("sign", sign);
				httpHandler = http.request(HttpMethod.POST, rp, callBack);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToastResId(context, R.string.no_net_connect);
			callBack.onNoNetwork();
		}
		return httpHandler;
	}

	/**
	 * <p>Description:POST 上传文件</p>
	 */
	@SuppressWarnings("unchecked")
	public <T>Callback.Cancelable uploadFileWithCallback(String url, String filePath, String userid,
			final JsonCallback<T> callBack) {
		// Same upload as uploadFile but for a JsonCallback, whose onLoading can receive progress;
		// when offline it also closes the loading helper after onNoNetwork.
		Callback.Cancelable httpHandler = null;

		if (NetworkUtils.isNetworkAvailable(context)) {
			try {
				String resource = "form-data; name=\"Filedata\"; filename=\"" + url + "\"";
				RequestParams rp = new RequestParams(url);
				this.applyDefaults(rp);
				rp.setMultipart(true);
				rp.addBodyParameter("Content-Disposition", resource);
				rp.addBodyParameter("Filedata", new File(filePath));
				rp.addBodyParameter("module", "member");
				if (EmptyChecker.isNotEmpty(userid)) {
					rp.addBodyParameter("userid", userid);
				} else {
					userid = "0";
					rp.addBodyParameter("userid", userid);
				}
				rp.addBodyParameter("syschannel", "6");
				rp.addBodyParameter("channelFlag", "mobile");
				rp.addBodyParameter("noCallBack", "1");
				rp.addBodyParameter("notemp", "1");
				rp.addBodyParameter("returnUrl", "returnUrl");
				String sign = Md5Utils.md5("YOUR_UPLOAD_SIGN_KEY" + "|" + "member" + "|"
						+ "returnUrl" + "|" + userid);
				rp.addBodyParameter("sign", sign);
				httpHandler = http.request(HttpMethod.POST, rp, callBack);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ToastUtils.showToastResId(context, R.string.no_net_connect);
			callBack.onNoNetwork();
			LoadingHelper.dismiss();
		}
		return httpHandler;
	}


}
