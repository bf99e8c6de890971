/*
 * Opens the advertisement behind a tapped banner page. The position indexes the list given at
 * construction. An ad with an empty URL is ignored; otherwise its trimmed URL and its title go to
 * WebLauncher.openWebCommon.
 */
package unnamed;

import com.gardarel.prod.fcloud.model.Advertisement;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.gardarel.prod.fcloud.ui.fragment.MenuApplyFragment;

import java.util.List;

public class BannerClickListener  implements OnItemClickListener{

	final MenuApplyFragment  fragment;
	final List  list;
	
	public   BannerClickListener( MenuApplyFragment  fragment,List  list){
		this.fragment=fragment;
		this.list=list;
	}
	
	
	@Override
	public void onItemClick(int position) {
		// Each element of the list must be an Advertisement for this cast to succeed.
		Advertisement ad=(Advertisement) list.get(position);
		if(EmptyChecker.isNotEmpty(ad.getUrl())){
			WebLauncher.openWebCommon(fragment.getHostActivity(),ad.getUrl().trim(),ad.getTitle(),true,false);
		}
	}
}
