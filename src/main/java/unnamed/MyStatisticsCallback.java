/*
 * Handles the statistics reply for MenuMyFragment. On code "0" with non-empty data it fills two
 * text views; the second one is a fixed prefix followed by the "shopPopularity" field. Other codes
 * toast the server description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.fragment.MenuMyFragment;

public class MyStatisticsCallback extends JsonResultCallback<String> {

	final MenuMyFragment  fragment;
	
	public MyStatisticsCallback( MenuMyFragment  fragment,Activity activity) {
		super(activity);
		this.fragment=fragment;
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void onResult(JsonResult result) {
		//1.验证结果
		if("0".equals(result.getCode())){
			BerLogger.logInfo("query",fragment.getStringById(R.string.get_statictics));
			String info=result.getData();
			
			// Empty data leaves both texts as they were.
			if(EmptyChecker.isNotEmpty(info)){
				
				MenuMyFragment.getAttentionText(this.fragment).setText(JsonUtils.getStringFromJsonText(info, "", ""));
				MenuMyFragment.getShopText(this.fragment).setText("人气:"+JsonUtils.getStringFromJsonText(info, "shopPopularity",""));
			}
		}else{
			ToastUtils.showToast(fragment.getContext(), result.getDesc());
		}
	}
}
