/*
 * Builds the request parameters for both calls. Each fills an AndroidBean with the app's package
 * name and passes beanStr to bean.Encrypt. GET adds an appid from manifest meta-data, and POST an
 * empty appid and a voucher. The bean is then sent as JSON in a single "bean" parameter through
 * the shared HttpRequester. Each call wraps the caller's callback in
 * BaseJsonHttpResponseHandlerImp, so responses are unwrapped before they reach it.
 */
package com.zenlavia.base;

import android.content.Context;

import com.zenlavia.base.bean.AndroidBean;

import com.google.gson.Gson;
import com.zenlavia.base.HttpRequester;
import unnamed.PackageUtils;
import com.loopj.android.http.RequestParams;
import unnamed.VoucherUtils;

public class HttpHandle {

	/**
	 * One Gson shared by both request methods.
	 */
	static Gson gson = new Gson();
	public static void RequestGET(Context context, String method,String beanStr,MSGCallBack cb){
		AndroidBean bean = new AndroidBean();
		bean.packagename = PackageUtils.getPackageName(context);
		// Read from the manifest meta-data entry "zenlavia-appid".
		bean.appid = PackageUtils.getMetaData(context, "zenlavia-appid");
		bean.Encrypt(beanStr, "");
		
		RequestParams params = new RequestParams();
		params.put("bean", gson.toJson(bean));
		HttpRequester.getInstance().get(method, params, new BaseJsonHttpResponseHandlerImp(cb));
		
	}
	public static void RequestPOST(Context context, String method,String beanStr,MSGCallBack cb){
		AndroidBean bean = new AndroidBean();
		bean.packagename = PackageUtils.getPackageName(context);
		bean.appid = "";
		// POST alone carries a voucher from VoucherUtils.
		bean.voucher =  VoucherUtils.getVoucher(context);
		bean.Encrypt(beanStr, "");
		
		RequestParams params = new RequestParams();
		params.put("bean", gson.toJson(bean));
		HttpRequester.getInstance().post(method, params, new BaseJsonHttpResponseHandlerImp(cb));
	}
	
}
