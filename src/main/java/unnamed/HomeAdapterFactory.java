package unnamed;

import com.gardarel.prod.fcloud.ui.fragment.MenuHomeFragment;

public class HomeAdapterFactory implements AdapterFactory{

	final MenuHomeFragment fragment;
	
	public HomeAdapterFactory( MenuHomeFragment fragment){
		this.fragment=fragment;
	}
	
	
	@Override
	public Object create() {
		return createAdapter();
	}

	public MenuHomeFragment.MenuHomeBannerHolder createAdapter(){
		MenuHomeFragment.MenuHomeBannerHolder holder=fragment.new MenuHomeBannerHolder();
		return holder;
	}
	
}
