/*
 * Abstract xUtils callback whose Activity constructor shows a loading indicator at once. Cancel,
 * finish, no network, error and success paths each close the loading and dialog helpers. A success
 * logs the text, parses it into a stored JsonResult and passes it to onResult, and the parse
 * helpers later read that stored result. Unlike JsonCallback, an empty parse shows a toast and
 * calls onFinished directly instead of calling onResult.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public abstract class JsonResultCallback<T> implements ApiClient.RequestCallback<T> {

	/**
	 * Set by handleResponse; the parse helpers and getResult read it, so they depend on a success
	 * having been handled.
	 */
	private JsonResult result;
	private Activity activity;

	public static final String SUCCESS_CODE = "0";

	public static final String ERROR_CODE = "001";

	public JsonResultCallback(Activity activity) {
		this.activity = activity;
		// Showing the indicator in the constructor means it appears as soon as the callback is
		// built, before the request is sent; offline, onNoNetwork closes it.
		showLoading();
	}

	public JsonResultCallback() {

	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
		LoadingHelper.dismiss();
		DialogUtils2.dismiss();
	}

	@Override
	public void onFinished() {
		LoadingHelper.dismiss();
		DialogUtils2.dismiss();
	}

	public void onNoNetwork() {
		LoadingHelper.dismiss();
		DialogUtils2.dismiss();
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		handleError(ex, isOnCallback);
	}

	/**
	 * Closes the helpers before parsing, so they are hidden even if parsing or onResult throws.
	 */
	private void handleResponse(String str) {
		try {

			LoadingHelper.dismiss();
			DialogUtils2.dismiss();

			this.result = JsonUtils.parseObject(str, JsonResult.class);
			if (!EmptyChecker.isNotEmpty(this.result)) {
				try {
					ToastUtils.showToast(activity, "系统错误");
					onFinished();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			} else {
				// Code "003" keeps its code but has its desc overwritten; execution then falls
				// through to set the original text and call onResult once.
				if (EmptyChecker.isNotEmpty(this.result) && "003".equals(this.result.getCode())) {
					this.result.setDesc("系统错误");
				}
				this.result.setOriginal(str);
				onResult(this.result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(T result) {
		String str = result.toString();
		LogUtils.logNotice("请求结果------->" + str);
		handleResponse(str);
	}

	public abstract void onResult(JsonResult resultData);


	/**
	 * Like JsonCallback, only an HttpException with code 0 produces the timeout toast, but
	 * non-HTTP errors are not even logged here.
	 */
	public void handleError(Throwable ex, boolean isOnCallback) {
		LoadingHelper.dismiss();
		DialogUtils2.dismiss();
		if (ex instanceof HttpException) {

			HttpException httpEx = (HttpException) ex;

			int code = httpEx.getCode();

			if (code == 0) {
				try {
					ToastUtils.showToast(activity, "网络请求超时");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * Dismisses any current indicator before showing a new one for the activity; it does nothing
	 * when no activity was given.
	 */
	public void showLoading() {
		if (EmptyChecker.isNotEmpty(activity)) {
			try {
				LoadingHelper.dismiss();
				LoadingHelper.show(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	protected T parseData(Class<T> clazz) {
		return JsonUtils.parseObject(result.getData(), clazz);
	}



	protected T parseDataString(String dataJSON, Class<T> clazz) {
		return JsonUtils.parseObject(dataJSON, clazz);
	}


	/**
	 * Returns an immutable empty list when the data is empty, so callers must not add to it.
	 */
	protected List<T> parseList(Class<T> clazz) {
		String dataJSON = result.getData();
		List<T> items = Collections.emptyList();
		if (EmptyChecker.isNotEmpty(dataJSON)) {
			items = JsonUtils.parseArray(dataJSON, clazz);
		}
		return items;
	}

	/**
	 * Parses the given string, not the stored data, yet still calls result.getData(), so result
	 * must already be set.
	 */
	protected List<T> parseListString(String dataJSON, Class<T> clazz) {
		List<T> items = Collections.emptyList();
		String data = result.getData();
		if (EmptyChecker.isNotEmpty(dataJSON)) {
			items = JsonUtils.parseArray(dataJSON, clazz);
		}
		return items;
	}

	public JsonResult getResult() {
		return result;
	}

}
