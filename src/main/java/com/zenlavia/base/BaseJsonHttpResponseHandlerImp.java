/*
 * Connects the loopj JSON handler to a MSGCallBack. parseResponse turns each body into a BaseMsg
 * with Gson. On success with a non-negative status, the msg text is read as an AndroidMode JSON
 * object and replaced by what its Decrypt call returns, then the message goes to the callback.
 * Failures pass only the status, headers, error and raw text on to the callback.
 */
package com.zenlavia.base;

import com.zenlavia.base.model.AndroidMode;

import cz.msebera.android.httpclient.Header;

import com.google.gson.Gson;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

public class BaseJsonHttpResponseHandlerImp extends BaseJsonHttpResponseHandler<BaseMsg> {

	private Gson gson = null;

	private MSGCallBack callback = null;

	public BaseJsonHttpResponseHandlerImp(MSGCallBack cb) {
		super();

		this.callback = cb;
		this.gson = new Gson();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			String responseString, BaseMsg errorResponse) {
		callback.onFailure(statusCode, headers, throwable, responseString);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString,
			BaseMsg response) {
		// A negative stutes skips the unwrap, so the callback gets msg exactly as received.
		if (response.getStutes() >= 0) {
			AndroidMode node = gson.fromJson(response.getMsg(), AndroidMode.class);
			response.setMsg(node.Decrypt(""));
		} 
		callback.onSuccess(response);
	}

	@Override
	protected BaseMsg parseResponse(String responseBody, boolean isFailure)
			throws Throwable {

		// Runs for failure bodies too; isFailure is not consulted.
		BaseMsg msg = gson.fromJson(responseBody, BaseMsg.class);
		return msg;
	}

}
