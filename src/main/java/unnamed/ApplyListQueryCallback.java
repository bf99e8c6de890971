/*
 * Handles the reply to the application-list query. On code "0" it extracts "resultList" from the
 * data, parses it into Apply objects, caches them under "fcloud_applys" plus the user id, and
 * hands them to the OnApplysLoaded callback. Any other code shows the server's description as a
 * toast.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.Apply;
import com.gardarel.mobilelib.util.json.JsonResult;

import java.io.Serializable;
import java.util.List;

/**
 * 返回查询app的回调
 */
final class ApplyListQueryCallback  extends JsonResultCallback<String>{

	final ApplyCallbacks.OnApplysLoaded callback;
	final Activity activity;
	
	ApplyListQueryCallback(Activity context,Activity activity,ApplyCallbacks.OnApplysLoaded callback){
		super(context);
		this.activity=activity;
		this.callback=callback;
	}
	

	@Override
	public void showLoading() {
		
	}


	@Override
	public void onResult(JsonResult result) {
		// Dismissed before the code is checked, so the indicator closes on success and on failure
		// alike.
		LoadingHelper.dismiss();
		//1.验证结果
		if("0".equals(result.getCode())){
			String data=result.getData();
			if(EmptyChecker.isNotEmpty(data)){
				String listStr=JsonUtils.getStringFromJsonText(data,"resultList","");
				if(EmptyChecker.isNotEmpty(listStr)){
					List<Apply> applylist=JsonUtils.parseArray(listStr, Apply.class);
					// Empty data, an empty "resultList" or an empty parsed list ends the method
					// with no cache write, no callback and no toast.
					if(EmptyChecker.isNotEmpty(applylist)){
						//缓存数据
						CacheHelper.getInstance(this.activity).put("fcloud_applys"+UserSession.getUserId(this.activity), (Serializable) applylist);
						if(EmptyChecker.isNotEmpty(callback)){
							callback.onLoaded(applylist);
						}
						BerLogger.logInfo("query", this.activity.getString(R.string.get_apply_list));
					}
				}
			}
			 
		}else{
			ToastUtils.showToast(this.activity,result.getDesc());
		}
	}
}
