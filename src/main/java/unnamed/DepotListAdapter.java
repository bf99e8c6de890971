package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicDepotsListActivity;
import com.gardarel.basiclib.model.Depots;

/**
 * Binds one depot row: a fixed depot icon, the name, and call and SMS buttons.
 */
public class DepotListAdapter extends BaseListAdapter<Depots> {

	final JxcBasicDepotsListActivity activity;

	public DepotListAdapter(JxcBasicDepotsListActivity activity, Context context, int layout) {
		super(context, layout);
		this.activity = activity;
	}

	@Override
	protected void convert(ItemHolder holder, Depots item) {
		holder.setImageResource2(R.id.img_manage, R.mipmap.icon_list_depot_light);
		holder.setText(R.id.txtName, item.getName());

		ImageView imgPhone = (ImageView) holder.getView(R.id.imgPhone);
		ImageView imgMsg = (ImageView) holder.getView(R.id.imgMsg);
		// The buttons show, with listeners, only when an admin phone exists (rows are reused, so
		// both ways are set). Otherwise they are made INVISIBLE, so they keep their space in the row.
		if (EmptyUtils.isNotEmpty(item.getAdminPhone())) {
			imgPhone.setVisibility(View.VISIBLE);
			imgMsg.setVisibility(View.VISIBLE);
			imgMsg.setOnClickListener(new DepotAdminSmsClickListener(this, item));
			imgPhone.setOnClickListener(new DepotAdminCallClickListener(this, item));
		} else {
			imgPhone.setVisibility(View.INVISIBLE);
			imgMsg.setVisibility(View.INVISIBLE);
		}
	}

}
