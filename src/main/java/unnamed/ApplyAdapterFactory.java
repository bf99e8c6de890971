package unnamed;

import com.gardarel.prod.fcloud.ui.fragment.MenuApplyFragment;

public class ApplyAdapterFactory implements AdapterFactory{

	final MenuApplyFragment fragment;
	
	public ApplyAdapterFactory( MenuApplyFragment fragment){
		this.fragment=fragment;
	}
	
	
	@Override
	public Object create() {
		return createAdapter();
	}

	public MenuApplyFragment.MenuApplyBannerHolder createAdapter(){
		MenuApplyFragment.MenuApplyBannerHolder holder=fragment.new MenuApplyBannerHolder();
		return holder;
	}
	
}
