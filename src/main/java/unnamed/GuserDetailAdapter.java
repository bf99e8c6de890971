/*
 * Binds each Guser to a detail row showing name, phone, optional job, email and department, a head
 * image and a dial button. Empty optional fields are hidden rather than shown blank, and a Guser
 * with id 1000000002 is drawn as a 暂无数据 row.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.BasicGuserDepartActivity;
import com.gardarel.basiclib.model.Guser;

public class GuserDetailAdapter extends BaseListAdapter<Guser> {
    final BasicGuserDepartActivity activity;

    public GuserDetailAdapter(BasicGuserDepartActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, Guser item) {
        // Each branch sets both relDept and linearDept, so a reused row never keeps the visibility
        // left by the other case.
        if ("1000000002".equals(item.getId())) {
            holder.setVisible(R.id.relDept, true);
            holder.setVisible(R.id.linearDept, false);
            holder.setText(R.id.txtStaffRightName, "暂无数据");
        } else {
            holder.setVisible(R.id.relDept, false);
            holder.setVisible(R.id.linearDept, true);
        }
        holder.setText(R.id.txtName, item.getFullname());
        if (EmptyUtils.isNotEmpty(item.getJob())) {
            holder.setText(R.id.txtJob, item.getJob());
            holder.setVisible(R.id.txtJob, true);
        } else {
            holder.setVisible(R.id.txtJob, false);
        }
        if (EmptyUtils.isNotEmpty(item.getEmail())) {
            holder.setText(R.id.txtEmail, item.getEmail());
            holder.setVisible(R.id.txtEmail, true);
        } else {
            holder.setVisible(R.id.txtEmail, false);
        }
        holder.setText(R.id.txtPhone, item.getMobile());
        // The department label prefers the second-level name, falls back to the top-level name and
        // is hidden when both are empty; for example, an empty second name with a top name of
        // Sales shows Sales.
        if (EmptyUtils.isNotEmpty(item.getSecondDeptName())) {
            holder.setText(R.id.txtDeptParent, item.getSecondDeptName());
            holder.setVisible(R.id.txtDeptParent, true);
        } else if (EmptyUtils.isNotEmpty(item.getTopDeptName())) {
            holder.setText(R.id.txtDeptParent, item.getTopDeptName());
            holder.setVisible(R.id.txtDeptParent, true);
        } else {
            holder.setVisible(R.id.txtDeptParent, false);
        }

        ImageView imgHead = (ImageView) holder.getView(R.id.imgHead);
        // Without a logo, the default head image is set explicitly, so a reused row does not keep
        // another user's picture.
        if (EmptyUtils.isNotEmpty(item.getLogo())) {
            ImageLoadHelper.displayFromServer(item.getLogo(), imgHead);
        } else {
            imgHead.setImageResource(R.mipmap.ic_head_default);
        }

        // A new listener on each bind captures this row's item, so the button dials that user's
        // mobile.
        holder.setOnClickListener2(R.id.imgGuserPhone, new PhoneDialClickListener(this,item));
    }


}
