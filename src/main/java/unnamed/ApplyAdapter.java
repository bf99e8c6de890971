/*
 * Binds each Apply item to a list row. It picks the icon image, shows the name, builds one tag
 * chip per Tag, and wires the entry button to an ApplyClickListener. The icon depends on the sort
 * number, the login state, the permission flag, the auth number and the join state. The hosting
 * MenuApplyFragment supplies the activity, resources and strings.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardarel.basiclib.model.Apply;
import com.gardarel.basiclib.model.Tag;
import com.gardarel.prod.fcloud.R;
import com.gardarel.prod.fcloud.ui.fragment.MenuApplyFragment;
import com.gardarel.prod.fcloud.widget.cascade.widget.CircularImageView;

import java.util.List;

public class ApplyAdapter  extends BaseListAdapter<Apply> {

	
	/**
	 * ApplyClickListener reads this fragment to open the detail view. Here it supplies context,
	 * resources and strings.
	 */
	final MenuApplyFragment fragment;
	
	
	public ApplyAdapter(MenuApplyFragment fragment,Context context, int layoutId) {
		super(context, layoutId);
		this.fragment=fragment;
	}

	@Override
	protected void convert(ItemHolder itemHolder, Apply apply) {
		CircularImageView imgIcon= (CircularImageView) itemHolder.getView(R.id.imgIcon);
		TextView btn_entry=(TextView) itemHolder.getView(R.id.btn_entry);
		// The "all applications" entry gets a fixed local icon instead of a remote picture.
		if(apply.getSortNum()==Apply.APP_ALL){
			imgIcon.setImageResource(com.gardarel.basiclib.R.mipmap.icon_alls);
		}else{
			if(UserSession.isLoggedIn(fragment.getHostActivity())){
        		// A logged-in user without permission sees the disabled picture only when the auth
        		// number is not APP_COMPANY and the join state is 1. Every other case loads
        		// getPicUrl().
        		if(!apply.isHasPermis()){
        			if(apply.getAuthNo()==Apply.APP_COMPANY){
        				ImageLoaderUtils.loadCportalImage(apply.getPicUrl(),imgIcon );
        			}else if(apply.getJoinState()==1){
        				ImageLoaderUtils.loadCportalImage(apply.getDisabledPicUrl(),imgIcon );
        			}else{
        				ImageLoaderUtils.loadCportalImage(apply.getPicUrl(),imgIcon );
        			}
        			
        		}else{
        			ImageLoaderUtils.loadCportalImage(apply.getPicUrl(),imgIcon );
        		}
        	}else{
        		ImageLoaderUtils.loadCportalImage(apply.getPicUrl(),imgIcon );
        	}
		}
		itemHolder.setText(R.id.txtName,apply.getSubAppName() );
		LinearLayout ll_tag = (LinearLayout) itemHolder.getView(R.id.tag_ll);
		List<Tag> tagList = apply.getTagList();
		// The tag container is emptied before chips are added, so chips from an earlier bind do
		// not stay. A null or empty tag list hides the container instead.
		if(tagList!=null&&tagList.size()>0){
			ll_tag.setVisibility(View.VISIBLE);
			ll_tag.removeAllViews();// 清除掉原有的视图
			for (Tag tag : tagList) {
				TextView tv = new TextView(fragment.getContext());
				tv.setText(tag.getTagName());
				// Horizontal padding is padding_8 and vertical padding is padding_3. Each
				// dimension resource is cast to int, which truncates any fraction.
				tv.setPadding((int)fragment.getHostActivity().getResources().getDimension(com.gardarel.basiclib.R.dimen.padding_8), (int)fragment.getHostActivity().getResources().getDimension(com.gardarel.basiclib.R.dimen.padding_3), (int)fragment.getHostActivity().getResources().getDimension(com.gardarel.basiclib.R.dimen.padding_8),(int)fragment.getHostActivity().getResources().getDimension(com.gardarel.basiclib.R.dimen.padding_3));
				tv.setTextSize(10);
				tv.setTextColor(fragment.getHostActivity().getResources().getColor(com.gardarel.basiclib.R.color.common_gray));
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
				// These margins are raw pixels, not dimension resources.
				lp.setMargins(3, 0, 3, 0);
				tv.setLayoutParams(lp);
				tv.setSingleLine();
				tv.setBackgroundResource(com.gardarel.basiclib.R.drawable.btn_gray_round);
				ll_tag.addView(tv);
			}
		}else{
			ll_tag.setVisibility(View.GONE);
		}
		btn_entry.setText(fragment.getStringById(R.string.click_know));
		btn_entry.setTextColor(fragment.getHostActivity().getResources().getColor(com.gardarel.mobilelib.R.color.outstick));
		btn_entry.setBackgroundResource(com.gardarel.basiclib.R.drawable.btn_blue_round);
		// A new listener is created on every bind and captures the Apply being bound now, so a
		// click opens the item the row currently shows.
		btn_entry.setOnClickListener(new ApplyClickListener(this,apply));
	}
	
}
