/*
 * Handles the banner advertisement reply for MenuApplyFragment. On code "0" it parses "resultList"
 * into Advertisement objects and shows them when there is at least one; otherwise it toasts the
 * server description. Both onResult and handleError end the pull-to-refresh state.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.model.Advertisement;
import com.gardarel.prod.fcloud.ui.fragment.MenuApplyFragment;

import java.util.List;

public class BannerCallback  extends JsonResultCallback<String> {

	final MenuApplyFragment fragment;
	
	public BannerCallback(MenuApplyFragment fragment,Activity activity) {
	    super(activity);
	    this.fragment=fragment;
	}
	@Override
	public void showLoading() {
		
	}


	@Override
	public void handleError(Throwable t, boolean isOnCallback) {
		super.handleError(t, isOnCallback);
		MenuApplyFragment.getScrollView(this.fragment).onRefreshComplete();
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
				MenuApplyFragment.showBanners(fragment,5, list);
			}
		}else{
			ToastUtils.showToast(fragment.getHostActivity(), result.getDesc());
		}
		MenuApplyFragment.getScrollView(this.fragment).onRefreshComplete();
	}
	

}
