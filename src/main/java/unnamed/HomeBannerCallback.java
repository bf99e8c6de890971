/*
 * Handles the banner advertisement reply for MenuHomeFragment. On code "0" it parses "resultList"
 * into Advertisement objects and shows them when there is at least one; otherwise it toasts the
 * server description. Both onResult and handleError end the pull-to-refresh state.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.model.Advertisement;
import com.gardarel.prod.fcloud.ui.fragment.MenuHomeFragment;

import java.util.List;

public class HomeBannerCallback  extends JsonResultCallback<String> {

	final MenuHomeFragment fragment;
	
	public HomeBannerCallback(MenuHomeFragment fragment,Activity activity) {
	    super(activity);
	    this.fragment=fragment;
	}
	@Override
	public void showLoading() {
		
	}


	@Override
	public void handleError(Throwable t, boolean isOnCallback) {
		super.handleError(t, isOnCallback);
		MenuHomeFragment.getScrollView(this.fragment).onRefreshComplete();
	}

	@Override
	public void onResult(JsonResult result) {

		//1.验证结果
		if("0".equals(result.getCode())){
			BerLogger.logInfo("query", fragment.getStringById(R.string.get_lunbo));
			String text=JsonUtils.getStringFromJsonText(result.getData(), "resultList","");
			List<Advertisement> list=JsonUtils.parseArray(text,Advertisement.class);
			LogUtils.logInfo(list.toString());
			// An empty list leaves the current banner as it was.
			if(list.size()>0){
				MenuHomeFragment.showBanners(fragment,5, list);
			}
		}else{
			ToastUtils.showToast(fragment.getHostActivity(), result.getDesc());
		}
		MenuHomeFragment.getScrollView(this.fragment).onRefreshComplete();
	}
	

}
