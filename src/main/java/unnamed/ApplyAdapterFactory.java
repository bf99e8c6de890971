/*
 * Supplies the banner widget with view holders: each createHolder call returns a new
 * MenuApplyBannerHolder, an inner-class instance bound to the given fragment.
 */
package unnamed;

import com.gardarel.prod.fcloud.ui.fragment.MenuApplyFragment;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class ApplyAdapterFactory implements CBViewHolderCreator{

	final MenuApplyFragment fragment;
	
	public ApplyAdapterFactory( MenuApplyFragment fragment){
		this.fragment=fragment;
	}
	
	
	@Override
	public Object createHolder() {
		return createAdapter();
	}

	public MenuApplyFragment.MenuApplyBannerHolder createAdapter(){
		// The qualified new ties each holder to this particular fragment instance.
		MenuApplyFragment.MenuApplyBannerHolder holder=fragment.new MenuApplyBannerHolder();
		return holder;
	}
	
}
