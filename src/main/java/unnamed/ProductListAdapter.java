/*
 * Binds each product to a list row: its first picture URL as the image, then name, barcode, item
 * number and class name as labelled text.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.gardarel.basiclib.R;
import com.gardarel.basiclib.activity.JxcBasicProductListActivity;
import com.gardarel.basiclib.model.Product;

public class ProductListAdapter extends BaseListAdapter<Product> {
    final JxcBasicProductListActivity activity;

    public ProductListAdapter(JxcBasicProductListActivity activity, Context context, int layoutRes) {
        super(context, layoutRes);
        this.activity = activity;
    }

    @Override
    protected void convert(ItemHolder holder, final Product item) {
        // 加载图片
        ImageView loader = (ImageView) holder.findViewById(R.id.imgProduct);
        // With no picture URLs the loader is still called with an empty URL, and the placeholder
        // resource is then set on the image view.
        if (EmptyChecker.isNotEmpty(item.getPicUrls())) {
            ImageLoaderUtils.loadImage(item.getPicUrls().get(0), loader);
        } else {
            ImageLoaderUtils.loadImage("", loader);
            loader.setImageResource(R.mipmap.loading_defalt_suquare);
        }

        // 商品名称
        holder.setText(R.id.txtProductName, item.getCname());
        // 商品条码
        holder.setText(R.id.txtTiaoMa, "条码：" + item.getBarCode());
        // txtHuoHao商品货号
        holder.setText(R.id.txtHuoHao, "货号：" + item.getCno());

        // 商品分类
        holder.setText(R.id.txtProductType, "商品分类：" + item.getClassName());

    }

}
