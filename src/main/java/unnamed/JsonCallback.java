/*
 * Abstract xUtils callback that logs the response text, parses it into a stored JsonResult and
 * hands that to the subclass's onResult; the parse helpers later read the stored result's data.
 * Most lifecycle hooks are empty. It shows or hides loading only in showLoading, on an empty
 * parse, and in handleError. On errors it closes the dialog and loading helpers and shows a toast
 * only for an HttpException whose code is 0.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.mobilelib.util.json.JsonResult;

import java.util.Collections;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

public abstract class JsonCallback<T> implements Callback.ProgressCallback<T>, ApiClient.RequestCallback<T> {

	/**
	 * Set only in onSuccess; parseData, parseList and parseListString read it, so they must be
	 * called after a success.
	 */
	private JsonResult result;
	/**
	 * Null with the no-argument constructor, in which case showLoading does nothing.
	 */
	private Activity activity;

	public static final String SUCCESS_CODE = "0";

	public JsonCallback(Activity activity) {
		this.activity = activity;
	}

	public JsonCallback() {

	}

	@Override
	public void onWaiting() {
	}

	@Override
	public void onStarted() {
	}

	public void onNoNetwork() {
	}

	@Override
	public void onLoading(long total, long current, boolean isDownloading) {
	}

	/**
	 * The response text is result.toString(). An empty parse still calls onResult, with that empty
	 * value, after the error toast. Code "003" keeps its code but has its desc replaced before
	 * onResult.
	 */
	@Override
	public void onSuccess(T result) {
		try {
			String str = result.toString();
			LogUtils.logNotice("请求结果------->" + str);
			this.result = JsonUtils.parseObject(str, JsonResult.class);
			if (!EmptyChecker.isNotEmpty(this.result)) {
				try {
					LoadingHelper.dismiss();
					DialogUtils2.dismiss();
					ToastUtils.showToast(activity, "系统错误");
				} catch (Exception e) {
					e.printStackTrace();
				}
				onResult(this.result);
			} else {
				// Keeps the raw response text on the result for subclasses.
				this.result.setOriginal(str);
				if (EmptyChecker.isNotEmpty(this.result) && "003".equals(this.result.getCode())) {
					this.result.setDesc("系统错误");
					onResult(this.result);
					return;
				}
				onResult(this.result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancelled(Callback.CancelledException cex) {
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onError(Throwable ex, boolean isOnCallback) {
		handleError(ex, isOnCallback);
	}

	public abstract void onResult(JsonResult resultData);


	/**
	 * Only an HttpException with code 0 produces the timeout toast; other HTTP codes show nothing,
	 * and non-HTTP errors are only logged.
	 */
	public void handleError(Throwable ex, boolean isOnCallback) {
		DialogUtils2.dismiss();
		LoadingHelper.dismiss();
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
		} else {
			LogUtils.logError("--其他错误-->" + ex.toString());
		}

	}

	public void showLoading() {
		if (EmptyChecker.isNotEmpty(activity)) {
			try {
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
	 * Parses the given string, not the stored data, but still calls result.getData(), so result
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
