/*
 * Handles the user-profile reply for MenuMyFragment. On code "0" with non-empty data it parses a
 * User, stores it in the fragment, redraws the profile views, and caches the user under "user"
 * plus its id. Other codes toast the server description.
 */
package unnamed;

import android.app.Activity;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.model.User;
import com.gardarel.mobilelib.util.json.JsonResult;
import com.gardarel.prod.fcloud.ui.fragment.MenuMyFragment;

public class UserInfoCallback  extends JsonResultCallback<String> {
	
	final MenuMyFragment fragment;

	public UserInfoCallback(MenuMyFragment fragment,Activity activity) {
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
			String str=result.getData();
			BerLogger.logInfo("query",fragment.getStringById(R.string.get_userinfo));
			if(EmptyChecker.isNotEmpty(str)){
				MenuMyFragment.setUser(this.fragment,JsonUtils.parseObject(str,User.class));
				MenuMyFragment.refreshUserView(this.fragment);
				//缓存对应的个人信息
				CacheHelper.getInstance(this.fragment.getHostActivity()).put("user"+MenuMyFragment.getUser(this.fragment).getId(), MenuMyFragment.getUser(this.fragment));
			}

		}else{
			ToastUtils.showToast(fragment.getContext(), result.getDesc());
		}
	}
}
