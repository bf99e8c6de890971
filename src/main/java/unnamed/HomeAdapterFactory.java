/*
 * Supplies the home banner widget with view holders: each createHolder call returns a new
 * MenuHomeBannerHolder inner-class instance bound to the given MenuHomeFragment.
 */
package unnamed;

import com.gardarel.prod.fcloud.ui.fragment.MenuHomeFragment;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

public class HomeAdapterFactory implements CBViewHolderCreator{

	final MenuHomeFragment fragment;
	
	public HomeAdapterFactory( MenuHomeFragment fragment){
		this.fragment=fragment;
	}
	
	
	@Override
	public Object createHolder() {
		return createAdapter();
	}

	public MenuHomeFragment.MenuHomeBannerHolder createAdapter(){
		MenuHomeFragment.MenuHomeBannerHolder holder=fragment.new MenuHomeBannerHolder();
		return holder;
	}
	
}
