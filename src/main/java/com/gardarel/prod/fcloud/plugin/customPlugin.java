/*
 * Routes calls from the hybrid page to native features by matching the action string in execute:
 * user info, location, photo capture, leaving the page, toasts and the contacts list. Some
 * branches reply at once through the CallbackContext, while others hand it to the image picker or
 * the location helper, or register it on CordovaMainActivity with the same request code used to
 * launch the contacts picker. The photo path needs the static imagePicker on CordovaMainActivity
 * to be set beforehand.
 */
package com.gardarel.prod.fcloud.plugin;

import android.os.Bundle;

import com.gardarel.basiclib.activity.BasicMianActivity;
import com.gardarel.basiclib.activity.ContactsListActivity;
import com.gardarel.basiclib.model.Guser;
import com.gardarel.basiclib.model.User;
import com.gardarel.prod.fcloud.ui.activity.CordovaMainActivity;

import java.io.Serializable;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ActivityLauncher;
import unnamed.EmptyChecker;
import unnamed.UserStatusDialog;
import unnamed.JsonUtils;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.LogUtil;
import unnamed.ToastUtil;
import unnamed.UserSession;

/**
 * 自定义插件示例
 */
public class customPlugin extends CordovaPlugin {

	@Override
	public boolean execute(String action, JSONArray args,
			final CallbackContext callbackContext) throws JSONException {
		// Stays false for unknown actions, for photos when no picker exists, and for
		// staffAddressBookChoose with an empty argument, so Cordova reports those calls as an
		// invalid action.
		boolean isResult = false;
		LogUtil.d("action----->" + action);

		if (action.equals("shop") || action.equals("loginInfo") || action.equals("attention")) {
			User user = UserSession.getUser(cordova.getActivity());
			if (EmptyChecker.isNotEmpty(user)) {
				// The key field is blanked before serialising, so the page receives the user JSON
				// without it.
				user.setKey("");
				callbackContext.success(JsonUtils.toJson(user));
			} else {
				callbackContext.error("user not logged in");
			}
			isResult = true;
		} else if (action.equals("location")) {// 地址
			LogUtil.d("--------------------------------getLocation-");
			// The callbackContext is passed on, and nothing is sent to it in this method.
			locationReturn(callbackContext);
			isResult = true;
		} else if (action.equals("photos")) {//拍照
			if (EmptyChecker.isNotEmpty(CordovaMainActivity.imagePicker)) {
				// A missing or non-numeric first argument throws JSONException out of execute.
				int selectCont = args.getInt(0);
				LogUtil.d("--------------------------------photo-");
				CordovaMainActivity.imagePicker.takePhoto(this.cordova.getActivity(), selectCont, callbackContext);
				isResult = true;
			}
		} else if (action.equals("goAppHome")) {
			LogUtil.d("--------------------------------goAppHome-");
			// No reply is sent before the hosting activity finishes.
			cordova.getActivity().finish();
			isResult = true;
		} else if (action.equals("goAppBase")) {
			//存在公司才跳转手机端
			if (EmptyChecker.isNotEmpty(UserSession.getUser(cordova.getActivity())) &&
					UserStatusDialog.checkJoinState(cordova.getActivity(), UserSession.getUser(cordova.getActivity()).getJoinState())/*已加入公司*/) {
				//手机端
				ActivityLauncher.start(cordova.getActivity(), BasicMianActivity.class);
			}
			// Returns true even when the user is absent or has not joined, without answering the
			// callback.
			isResult = true;
		} else if (action.equals("toast")) {
			// An empty args array makes getString throw JSONException.
			String buttonName = args.getString(0);
			if (EmptyChecker.isNotEmpty(buttonName)) {
				ToastUtil.show(cordova.getActivity(), buttonName);
			}
			isResult = true;
		} else if (action.equals("staffAddressBook")) {
			//单纯打开通讯录
			ActivityLauncher.startForResult(cordova.getActivity(), ContactsListActivity.class, 0);
			// Request code 0 registers no pending callback, so the page gets no reply here.
			isResult = true;
		} else if (action.equals("staffAddressBookChoose")) {

			String buttonName = args.getString(0);
			LogUtil.print("staffAddressBookChoose------------>" + buttonName);
			if (EmptyChecker.isNotEmpty(buttonName)) {
				int selectType = 0;//是否单选，0未知，1单选，2多选
				try {
					// A missing or unparsable value leaves 0, which ends in the invalid selectType
					// error; for example "abc" gives 0.
					selectType = Integer.parseInt(JsonUtils.getStringFromJsonText(buttonName, "selectType", ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
				String viewTitle = JsonUtils.getStringFromJsonText(buttonName, "viewTitle", "");
				int selectLimitNum = 0;//最大限制人数
				try {
					selectLimitNum = Integer.parseInt(JsonUtils.getStringFromJsonText(buttonName, "selectLimitNum", ""));
				} catch (Exception e) {
					e.printStackTrace();
				}
				String staffIds = JsonUtils.getStringFromJsonText(buttonName, "staffIds", "");//staff id
				String staffNames = JsonUtils.getStringFromJsonText(buttonName, "staffNames", "");//name
				LogUtil.d("------------------------------> selectType: " + selectType
						+ ", viewTitle: " + viewTitle
						+ ", selectLimitNum: " + selectLimitNum
						+ ", staffIds: " + staffIds
						+ ", staffNames: " + staffNames);

				Bundle bundle = new Bundle();
				bundle.putString("title", viewTitle);
				bundle.putInt("selectLimitNum", selectLimitNum);

				// Preselected users are built from the paired id and name strings.
				List<Guser> gusers = Guser.getIds2ListGuser(staffIds, staffNames);
				// The cast throws ClassCastException if another activity hosts the plugin.
				CordovaMainActivity cordovaActivity = (CordovaMainActivity) cordova.getActivity();
				if (selectType == 1) {
					bundle.putInt("TYPE_GUSER_KEY", 1);
					if (EmptyChecker.isNotEmpty(gusers)) {
						// Single-select passes only the first preselected user.
						bundle.putSerializable("GUSER_EXIST", gusers.get(0));
					}
					ActivityLauncher.startForResult(cordovaActivity, ContactsListActivity.class, bundle, 1);
					// Stored with request code 1, the same code used for the launch just above.
					cordovaActivity.setPendingCallback(callbackContext, 1);
				} else if (selectType == 2) {
					bundle.putInt("TYPE_GUSER_KEY", 2);
					// Multi-select passes the whole preselected list.
					bundle.putSerializable("GUSER_EXIST_LIST", (Serializable) gusers);
					ActivityLauncher.startForResult(cordovaActivity, ContactsListActivity.class, bundle, 2);
					cordovaActivity.setPendingCallback(callbackContext, 2);
				} else {
					callbackContext.error("invalid selectType");
				}
				isResult = true;
			}
		}
		return isResult;
	}

	// 请求定位，并把结果回传给 H5
	private void locationReturn(CallbackContext callbackContext) {
		// Asks for a single location fix.
		LocationHelper.locateOnce(cordova.getActivity(), new LocationCallback(this, callbackContext));
	}
}
